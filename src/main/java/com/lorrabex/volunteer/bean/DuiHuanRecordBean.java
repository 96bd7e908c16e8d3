/*
 * Read-only list of exchange rows, each an image, a prize name and an int status; history is null
 * when not filled.
 */
package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

import java.util.List;

/**
 * Payload of getDuiHuanRecord: prize exchanges.
 */
public class DuiHuanRecordBean extends BaseBean {

    private List<HistoryBean> history;

    public List<HistoryBean> getHistory() {
        return history;
    }

    public static class HistoryBean {

        private String image;
        private String prize;
        /**
         * Codes pass through as received; this class gives them no meaning.
         */
        private int status;

        public String getImage() {
            return image;
        }

        public String getPrize() {
            return prize;
        }

        public int getStatus() {
            return status;
        }
    }
}
