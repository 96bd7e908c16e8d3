package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

/**
 * Payload of getScanResult: the check-in outcome as shown to the scanner.
 */
public class ScanBean extends BaseBean {

    private String result;

    public String getResult() {
        return result;
    }
}
