/*
 * Read-only list of the user's service rows: String sid, image, title and describe, an int recruit
 * and an identity string; service is null when not filled.
 */
package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

import java.util.List;

/**
 * Payload of getMyFuwu: the volunteer's services. identity is the check-in QR content.
 */
public class MyFuwuBean extends BaseBean {

    private List<ServiceEntity> service;

    public List<ServiceEntity> getService() {
        return service;
    }

    public static class ServiceEntity {

        private String sid;
        private String image;
        private String title;
        private String describe;
        private int recruit;
        /**
         * Passed through as a String; this class neither builds nor checks it, and it is null if
         * absent.
         */
        private String identity;

        public String getSid() {
            return sid;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getDescribe() {
            return describe;
        }

        public int getRecruit() {
            return recruit;
        }

        public String getIdentity() {
            return identity;
        }
    }
}
