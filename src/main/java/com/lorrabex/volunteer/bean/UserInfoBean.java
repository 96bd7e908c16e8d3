/*
 * A flat, read-only profile of one user. Avatar, name, phone, gender, address and resume are all
 * strings, gender included, so no code mapping happens here.
 */
package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

/**
 * Payload of getUserInfo.
 */
public class UserInfoBean extends BaseBean {

    private String avatar;
    private String username;
    private String phone;
    private String gender;
    private String address;
    private String resume;

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public String getGender() {
        return gender;
    }

    public String getAddress() {
        return address;
    }

    public String getResume() {
        return resume;
    }
}
