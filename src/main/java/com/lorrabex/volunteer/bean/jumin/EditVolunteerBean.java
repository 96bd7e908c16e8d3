package com.lorrabex.volunteer.bean.jumin;

import java.util.List;

/**
 * Sent as JSON by postGaojiVolunteer: the uids of the accepted applicants.
 */
public class EditVolunteerBean {

    private List<String> uid;

    public void setUid(List<String> uid) {
        this.uid = uid;
    }
}
