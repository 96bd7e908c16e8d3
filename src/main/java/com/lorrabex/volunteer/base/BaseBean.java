package com.lorrabex.volunteer.base;

import java.io.Serializable;

/**
 * Superclass of the server's payload beans and of ResponseBodyBean.
 */
public class BaseBean implements Serializable {
}
