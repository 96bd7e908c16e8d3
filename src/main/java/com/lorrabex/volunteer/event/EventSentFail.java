/*
 * Field-free counterpart of EventSentSuccess; only its type tells the two apart.
 */
package com.lorrabex.volunteer.event;

public class EventSentFail {
}
