/*
 * Read-only list of activity rows; the activity list stays null if not filled, and both int codes
 * default to 0.
 */
package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

import java.util.List;

/**
 * Payload of getMyActivity: activities the volunteer enrolled in.
 */
public class MyActivityBean extends BaseBean {

    private List<ActivityBean> activity;

    public List<ActivityBean> getActivity() {
        return activity;
    }

    public static class ActivityBean {

        private String aid;
        private String image;
        private String title;
        private String intro;
        /**
         * status and is_accepted are separate int codes; this class gives neither a meaning, and
         * an absent one reads as 0.
         */
        private int status;
        private int is_accepted;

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

        public int getStatus() {
            return status;
        }

        public int getIs_accepted() {
            return is_accepted;
        }
    }
}
