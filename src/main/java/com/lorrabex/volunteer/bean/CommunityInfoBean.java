/*
 * Holds the data that Api.getCommunityInfoList returns inside ResponseBodyBean: a list of
 * ResultEntity records, each a plain mutable holder for one listed item's fields.
 */
package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

import java.util.List;

public class CommunityInfoBean extends BaseBean {

    /**
     * Stays null until setResult is called; getResult hands back the same list object it was
     * given, so changes a caller makes to that list show up here too.
     */
    private List<ResultEntity> result;

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * Static nested, so it can be created without an outer instance; each setter stores its value
     * with no checks, so null strings or any int are kept as given.
     */
    public static class ResultEntity {

        private String image;
        /**
         * Shares its key name with the nid parameter that Api.getInfoDetail, postDetailApply and
         * stopGaoji send.
         */
        private String nid;
        private String title;
        /**
         * The int fields default to 0 when never set, so a 0 here cannot be told apart from a
         * missing value.
         */
        private int deadline;
        private int time;
        private String describe;
        private int applications;
        private int recruit;
        private int days_remain;

        public void setImage(String image) {
            this.image = image;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setDeadline(int deadline) {
            this.deadline = deadline;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setApplications(int applications) {
            this.applications = applications;
        }

        public void setRecruit(int recruit) {
            this.recruit = recruit;
        }

        public void setDays_remain(int days_remain) {
            this.days_remain = days_remain;
        }

        public String getImage() {
            return image;
        }

        public String getNid() {
            return nid;
        }

        public String getTitle() {
            return title;
        }

        public int getDeadline() {
            return deadline;
        }

        public int getTime() {
            return time;
        }

        public String getDescribe() {
            return describe;
        }

        public int getApplications() {
            return applications;
        }

        public int getRecruit() {
            return recruit;
        }

        public int getDays_remain() {
            return days_remain;
        }
    }
}
