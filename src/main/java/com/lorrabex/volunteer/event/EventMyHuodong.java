package com.lorrabex.volunteer.event;

/**
 * Posted by ItemMyActivity after a points application; MyActivityActivity refreshes on it.
 */
public class EventMyHuodong {
    private final String msg;

    public EventMyHuodong(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
