/*
 * Lists the resident's own needs: id, image, title, description and status. Unlike
 * MyYingpinGaojiBean's entries, these carry identity instead of is_accepted.
 */
package com.lorrabex.volunteer.bean.jumin;

import com.lorrabex.volunteer.base.BaseBean;

import java.util.List;

/**
 * Payload of getJuminGaoji: the resident's needs. identity is the check-in QR content.
 */
public class JuminGaojiBean extends BaseBean {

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
        /**
         * QrActivity sends whatever text it decodes as the identity argument of getScanResult, so
         * this string must match the QR code's text exactly.
         */
        private String identity;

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

        public String getIdentity() {
            return identity;
        }
    }
}
