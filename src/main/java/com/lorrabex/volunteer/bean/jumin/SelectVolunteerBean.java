/*
 * Lists the applicants to one need by uid, avatar and name, with an integer is_accepted for each.
 */
package com.lorrabex.volunteer.bean.jumin;

import com.lorrabex.volunteer.base.BaseBean;

import java.util.List;

/**
 * Payload of getJuminGaojiVolunteer: the applicants to a need.
 */
public class SelectVolunteerBean extends BaseBean {

    private List<ApplyEntity> apply;

    public List<ApplyEntity> getApply() {
        return apply;
    }

    public static class ApplyEntity {

        private int uid;
        private String avatar;
        private String username;
        private int is_accepted;

        public int getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public int getIs_accepted() {
            return is_accepted;
        }

        /**
         * The only field with a setter, so acceptance can be changed on the parsed entries without
         * copying them. No range is enforced on the value.
         */
        public void setIs_accepted(int is_accepted) {
            this.is_accepted = is_accepted;
        }
    }
}
