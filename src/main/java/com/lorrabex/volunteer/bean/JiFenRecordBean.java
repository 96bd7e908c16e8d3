/*
 * Read-only list of point entries, each a title, a String time and an int point; history is null
 * when not filled.
 */
package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

import java.util.List;

/**
 * Payload of getJifenRecord: the points diary.
 */
public class JiFenRecordBean extends BaseBean {

    private List<HistoryBean> history;

    public List<HistoryBean> getHistory() {
        return history;
    }

    public static class HistoryBean {

        private String title;
        private String time;
        /**
         * point is a plain int; its sign is kept as received.
         */
        private int point;

        public String getTitle() {
            return title;
        }

        public String getTime() {
            return time;
        }

        public int getPoint() {
            return point;
        }
    }
}
