/*
 * Empty payload type, used where an Api call's response data goes unread.
 */
package com.lorrabex.volunteer.bean;

public class CommonBean {
}
