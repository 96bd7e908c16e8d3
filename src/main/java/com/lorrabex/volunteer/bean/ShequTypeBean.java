/*
 * Lists communities as read-only pairs of an integer cid and a display name. The list is null if
 * the answer omits it.
 */
package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

import java.util.List;

/**
 * Payload of getShequType: the communities to register in.
 */
public class ShequTypeBean extends BaseBean {

    private List<CommunityEntity> community;

    public List<CommunityEntity> getCommunity() {
        return community;
    }

    public static class CommunityEntity {

        /**
         * cid is an int here, while needs use string ids.
         */
        private int cid;
        private String name;

        public int getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }
    }
}
