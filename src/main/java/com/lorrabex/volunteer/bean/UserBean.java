/*
 * Pairs the session token with a nested user_info record: uid, integer role, alias, avatar, name
 * and length of service.
 */
package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

/**
 * Payload of login and resetPassword: the token and the logged-in user.
 */
public class UserBean extends BaseBean {

    private String token;
    private UserInfoEntity user_info;

    public String getToken() {
        return token;
    }

    public UserInfoEntity getUser_info() {
        return user_info;
    }

    public static class UserInfoEntity {

        private int uid;
        /**
         * role is a raw int, and no values are defined for it in this class.
         */
        private int role;
        private String alias;
        private String avatar;
        private String username;
        private String length_of_service;

        public int getUid() {
            return uid;
        }

        public int getRole() {
            return role;
        }

        public String getAlias() {
            return alias;
        }

        public String getAvatar() {
            return avatar;
        }

        /**
         * The only mutator in this bean, so the avatar is the one field that can change after
         * parsing without replacing the record.
         */
        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getLength_of_service() {
            return length_of_service;
        }
    }
}
