package com.lorrabex.volunteer.event;

/**
 * Posted by ItemFuwuRecord after a points application; FuwuRecordActivity refreshes on it.
 */
public class EventFuwuRecord {
    public EventFuwuRecord(String msg) {
    }
}
