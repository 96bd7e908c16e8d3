package com.lorrabex.volunteer.event;

/**
 * Posted by ItemMyActivity after a points application; MyActivityActivity refreshes on it.
 */
public class EventMyHuodong {
    public EventMyHuodong(String msg) {
    }
}
