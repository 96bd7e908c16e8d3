/*
 * Field-free counterpart of EventSentFail; only its type tells the two apart.
 */
package com.lorrabex.volunteer.event;

public class EventSentSuccess {
}
