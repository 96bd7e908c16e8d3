/*
 * Read-only list of records; each row repeats the service's sid and title along with the user's
 * uid, avatar, name and time, so every row is self-contained.
 */
package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

import java.util.List;

/**
 * Payload of getFuwuRecord: attendance records of a service.
 */
public class FuwuRecordBean extends BaseBean {

    private List<ResultEntity> result;

    public List<ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {

        private String sid;
        private int uid;
        private String avatar;
        private String username;
        /**
         * time stays the received String; it is not parsed into a date here.
         */
        private String time;
        private String title;

        public String getSid() {
            return sid;
        }

        public int getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }
    }
}
