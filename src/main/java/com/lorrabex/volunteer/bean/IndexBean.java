/*
 * Groups four independent lists; each getter returns its own list, and any list not filled from
 * outside is null rather than empty, so each section needs its own null check.
 */
package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

import java.util.List;

/**
 * Payload of getIndex: the home page's banner, notices, newest needs and activities.
 */
public class IndexBean extends BaseBean {

    private List<RotatainEntity> rotatain;
    private List<NoticeEntity> notice;
    private List<NeedEntity> need;
    private List<ActivityEntity> activity;

    public List<RotatainEntity> getRotatain() {
        return rotatain;
    }

    public List<NoticeEntity> getNotice() {
        return notice;
    }

    public List<NeedEntity> getNeed() {
        return need;
    }

    public List<ActivityEntity> getActivity() {
        return activity;
    }

    /**
     * A banner entry: a thumb image, an int type, and both a tid and a link; this class does not
     * decide which of tid or link applies.
     */
    public static class RotatainEntity {

        private String thumb;
        private int type;
        private String tid;
        private String link;

        public String getThumb() {
            return thumb;
        }

        public int getType() {
            return type;
        }

        public String getTid() {
            return tid;
        }

        public String getLink() {
            return link;
        }
    }

    /**
     * Title, content, time and link all stay Strings; time is not parsed.
     */
    public static class NoticeEntity {

        private String title;
        private String content;
        private String time;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTime() {
            return time;
        }

        public String getLink() {
            return link;
        }
    }

    /**
     * A need row: a String nid, text fields, and int applications, days_remain and recruit.
     */
    public static class NeedEntity {

        private String nid;
        private String image;
        private String title;
        private String describe;
        private int applications;
        private int days_remain;
        private int recruit;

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

        public int getApplications() {
            return applications;
        }

        public int getDays_remain() {
            return days_remain;
        }

        public int getRecruit() {
            return recruit;
        }
    }

    /**
     * Unlike CommunityActivityBean.ResultEntity, which has an int days_remain, this row carries a
     * String time, so code shared between the two cannot read a remaining-days value from it.
     */
    public static class ActivityEntity {

        private String aid;
        private String image;
        private String title;
        private String intro;
        private int applications;
        private int amount;
        /**
         * Text as received; no date parsing happens here.
         */
        private String time;
        private int recruit;

        public String getAid() {
            return aid;
        }

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getIntro() {
            return intro;
        }

        public int getApplications() {
            return applications;
        }

        public int getAmount() {
            return amount;
        }

        public String getTime() {
            return time;
        }

        public int getRecruit() {
            return recruit;
        }
    }
}
