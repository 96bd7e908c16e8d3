/*
 * Carries two lists, individual volunteers and volunteer groups, which share one entry type: uid,
 * avatar, name and total.
 */
package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

import java.util.List;

/**
 * Payload of getStarVolunteerList: the top volunteers and volunteer groups.
 */
public class StarVolunteerBean extends BaseBean {

    private List<VolunteerEntity> volunteer;
    /**
     * The snake-case name matches the JSON key volunteer_group under default Gson naming, so
     * renaming the field would leave it null.
     */
    private List<VolunteerEntity> volunteer_group;

    public List<VolunteerEntity> getVolunteer() {
        return volunteer;
    }

    public List<VolunteerEntity> getVolunteer_group() {
        return volunteer_group;
    }

    public static class VolunteerEntity {

        private int uid;
        private String avatar;
        private String username;
        /**
         * total is kept as a string, so any ordering or arithmetic on it needs parsing first.
         */
        private String total;

        public int getUid() {
            return uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getTotal() {
            return total;
        }
    }
}
