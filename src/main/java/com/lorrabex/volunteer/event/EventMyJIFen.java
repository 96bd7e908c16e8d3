package com.lorrabex.volunteer.event;

/**
 * Posted by ItemMyJiFen after a prize exchange; MyJifenActivity refreshes on it.
 */
public class EventMyJIFen {
    public EventMyJIFen(String msg) {
    }
}
