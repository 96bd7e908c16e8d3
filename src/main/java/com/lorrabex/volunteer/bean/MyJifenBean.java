/*
 * Read-only point totals and a prize list; the two totals are separate ints, and nothing here
 * derives one from the other.
 */
package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

import java.util.List;

/**
 * Payload of getMyJifen: point totals and the prizes on offer.
 */
public class MyJifenBean extends BaseBean {

    private int total_point;
    private int availd_point;
    private List<PrizeBean> prize;

    public int getTotal_point() {
        return total_point;
    }

    public int getAvaild_point() {
        return availd_point;
    }

    public List<PrizeBean> getPrize() {
        return prize;
    }

    public static class PrizeBean {

        private String pid;
        private String image;
        private String name;
        /**
         * pid is a String id while point is an int; this class does no comparison against
         * availd_point.
         */
        private int point;

        public String getPid() {
            return pid;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public int getPoint() {
            return point;
        }
    }
}
