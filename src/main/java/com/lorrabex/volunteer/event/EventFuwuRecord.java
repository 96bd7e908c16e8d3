package com.lorrabex.volunteer.event;

/**
 * Posted by ItemFuwuRecord after a points application; FuwuRecordActivity refreshes on it.
 */
public class EventFuwuRecord {
    private final String msg;

    public EventFuwuRecord(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
