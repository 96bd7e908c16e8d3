/*
 * Carries one page of activities as read-only data: nothing in the class sets its fields, so an
 * absent list stays null and an absent number stays 0.
 */
package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

import java.util.List;

/**
 * Payload of getCommunityActivityList, one page of activities.
 */
public class CommunityActivityBean extends BaseBean {

    /**
     * Null, not an empty list, when no result was filled in; check before iterating.
     */
    private List<ResultEntity> result;

    public List<ResultEntity> getResult() {
        return result;
    }

    public static class ResultEntity {

        /**
         * aid is a String while the counts are ints, so compare ids with equals.
         */
        private String aid;
        private String image;
        private String title;
        private String intro;
        private int applications;
        private int amount;
        private int days_remain;
        private int recruit;

        public String getAid() {
            return aid;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

        public int getApplications() {
            return applications;
        }

        public int getAmount() {
            return amount;
        }

        public int getDays_remain() {
            return days_remain;
        }

        public int getRecruit() {
            return recruit;
        }
    }
}
