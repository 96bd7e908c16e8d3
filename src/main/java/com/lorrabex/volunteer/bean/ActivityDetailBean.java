package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

/**
 * Payload of getActivityDetail: the page link and the live (直播) page link.
 */
public class ActivityDetailBean extends BaseBean {

    private String link;
    private String conversation;

    public String getLink() {
        return link;
    }

    public String getConversation() {
        return conversation;
    }
}
