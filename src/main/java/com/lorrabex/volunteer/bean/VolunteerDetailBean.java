/*
 * Describes one volunteer: profile strings, a role name, integer status and is_follow values, a
 * phone, and two nested lists of remarks and services. Its RemarkEntity has no time or star,
 * unlike MyPingjiaBean's, so the two remark types are not interchangeable.
 */
package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

import java.util.List;

/**
 * Payload of getVolunteerDetail. role is the role's name as shown.
 */
public class VolunteerDetailBean extends BaseBean {

    private String avatar;
    private String username;
    private String role;
    private int status;
    private String resume;
    private String length_of_service;
    /**
     * is_follow is a raw int, and this class does not say which values mean followed.
     */
    private int is_follow;
    private String phone;
    private List<RemarkEntity> remark;
    /**
     * Both lists are null when absent from the answer.
     */
    private List<ServicesEntity> services;

    public String getAvatar() {
        return avatar;
    }

    public String getUsername() {
        return username;
    }

    public String getRole() {
        return role;
    }

    public int getStatus() {
        return status;
    }

    public String getResume() {
        return resume;
    }

    public String getLength_of_service() {
        return length_of_service;
    }

    public int getIs_follow() {
        return is_follow;
    }

    public String getPhone() {
        return phone;
    }

    public List<RemarkEntity> getRemark() {
        return remark;
    }

    public List<ServicesEntity> getServices() {
        return services;
    }

    public static class RemarkEntity {

        private String remark;
        private String title;
        private String avatar;
        private String username;

        public String getRemark() {
            return remark;
        }

        public String getTitle() {
            return title;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }
    }

    /**
     * A service carries only a title and a description with no id, so entries cannot be matched
     * back to a service by key.
     */
    public static class ServicesEntity {

        private String title;
        private String describe;

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }
    }
}
