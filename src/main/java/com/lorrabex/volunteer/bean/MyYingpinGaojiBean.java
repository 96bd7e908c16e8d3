/*
 * Holds needs as read-only entries: id, image, title, description and two plain ints, status and
 * is_accepted. This class gives those two ints no meaning.
 */
package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

import java.util.List;

/**
 * Payload of getMyGaoji and getOtherGaojiList: needs a volunteer applied to.
 */
public class MyYingpinGaojiBean extends BaseBean {

    /**
     * Null when the answer carries no need list, which is not the same as an empty list.
     */
    private List<NeedEntity> need;

    public List<NeedEntity> getNeed() {
        return need;
    }

    public static class NeedEntity {

        private String nid;
        private String image;
        private String title;
        private String describe;
        private int status;
        private int is_accepted;

        public String getNid() {
            return nid;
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

        public int getStatus() {
            return status;
        }

        public int getIs_accepted() {
            return is_accepted;
        }
    }
}
