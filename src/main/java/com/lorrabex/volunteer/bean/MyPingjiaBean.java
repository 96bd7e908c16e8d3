/*
 * Holds a list of remarks. Each one is read-only and has the reviewer's avatar and name, the
 * remark text, a title, a time string and an integer star count. There are no setters, so every
 * value comes from the parsed JSON answer.
 */
package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

import java.util.List;

/**
 * Payload of getMyPingjia and getOtherPingjiaList: remarks on a volunteer.
 */
public class MyPingjiaBean extends BaseBean {

    /**
     * Stays null when the answer has no such key, so callers check it before iterating.
     */
    private List<RemarkEntity> remark;

    public List<RemarkEntity> getRemark() {
        return remark;
    }

    public static class RemarkEntity {

        private String avatar;
        private String username;
        private String remark;
        private String title;
        private String time;
        private int star;

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getRemark() {
            return remark;
        }

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public int getStar() {
            return star;
        }
    }
}
