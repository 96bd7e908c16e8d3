package com.lorrabex.volunteer.event;

/**
 * Posted by ZhiboService when a live message is sent; HuodongZhiboActivity reloads on it.
 */
public class EventZhibo {
    private final String msg;

    public EventZhibo(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
