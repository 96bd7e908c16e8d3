/*
 * Carries one page of services as read-only data; fields not filled from outside keep Java
 * defaults, null for strings and the list, 0 for num and days_remain.
 */
package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

import java.util.List;

/**
 * Payload of getCommunityServiceList, one page of services.
 */
public class CommunityServiceBean extends BaseBean {

    /**
     * getResult returns null, not an empty list, when nothing was filled in.
     */
    private List<ResultEntity> result;

    public List<ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {

        /**
         * sid is a String id; compare it with equals.
         */
        private String sid;
        private String image;
        private String title;
        private String describe;
        private int num;
        private int days_remain;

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

        public int getNum() {
            return num;
        }

        public int getDays_remain() {
            return days_remain;
        }
    }
}
