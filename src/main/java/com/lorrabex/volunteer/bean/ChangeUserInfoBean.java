package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

/**
 * Payload of changeUserInfo: the saved avatar's URL.
 */
public class ChangeUserInfoBean extends BaseBean {

    private String avatar;

    public String getAvatar() {
        return avatar;
    }
}
