package com.lorrabex.volunteer.event;

/**
 * Posted by ZhiboService when a live message is sent; HuodongZhiboActivity reloads on it.
 */
public class EventZhibo {
    public EventZhibo(String msg) {
    }
}
