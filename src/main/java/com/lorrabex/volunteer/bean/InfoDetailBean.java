/*
 * Read-only detail record with a page link, the publisher's int uid, avatar, name and phone, and a
 * message list; it has the same shape as FuwuDetailBean, but its MessageEntity is a distinct
 * class.
 */
package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

import java.util.List;

/**
 * Payload of getInfoDetail: a need's page link, its publisher and its messages.
 */
public class InfoDetailBean extends BaseBean {

    private String link;
    private int uid;
    private String avatar;
    private String publisher;
    /**
     * phone is text, so leading zeros are kept.
     */
    private String phone;
    /**
     * Null when no messages were filled in, so a missing list and an empty one look different to
     * callers.
     */
    private List<MessageEntity> message;

    public String getLink() {
        return link;
    }

    public int getUid() {
        return uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getPhone() {
        return phone;
    }

    public List<MessageEntity> getMessage() {
        return message;
    }

    public static class MessageEntity {

        private String avatar;
        private String username;
        private String time;
        private String content;

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }
    }
}
