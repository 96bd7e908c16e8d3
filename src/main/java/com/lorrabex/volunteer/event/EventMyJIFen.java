package com.lorrabex.volunteer.event;

/**
 * Posted by ItemMyJiFen after a prize exchange; MyJifenActivity refreshes on it.
 */
public class EventMyJIFen {
    private final String msg;

    public EventMyJIFen(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
