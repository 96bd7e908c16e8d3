/*
 * Holds one page of volunteer rows as read-only data; an unfilled result stays null.
 */
package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

import java.util.List;

/**
 * Payload of the volunteer search, one page of volunteers.
 */
public class CommunityVolunteerBean extends BaseBean {

    private List<ResultEntity> result;

    public List<ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {

        /**
         * uid is an int, unlike the String ids of the activity and service beans;
         * length_of_service is kept as text, not a number.
         */
        private int uid;
        private String avatar;
        private String username;
        private String length_of_service;

        public int getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getLength_of_service() {
            return length_of_service;
        }
    }
}
