package com.lorrabex.volunteer.event;

/**
 * Posted by ItemMyGaoji after a points application; MyGaojiActivity refreshes on it.
 */
public class EventMyGaoji {
    private final String msg;

    public EventMyGaoji(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
