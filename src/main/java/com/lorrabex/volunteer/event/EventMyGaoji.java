package com.lorrabex.volunteer.event;

/**
 * Posted by ItemMyGaoji after a points application; MyGaojiActivity refreshes on it.
 */
public class EventMyGaoji {
    public EventMyGaoji(String msg) {
    }
}
