/*
 * Each entry names a volunteer by uid, avatar and name, with a time and title, plus the id and
 * integer type of the served item.
 */
package com.lorrabex.volunteer.bean.jumin;

import com.lorrabex.volunteer.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Payload of getJuminPingjia: volunteers who served the resident, to be rated.
 * id and type name what was served (as in applyJifen).
 */
public class JuminPingjiaBean extends BaseBean {

    private List<ResultEntity> result;

    public List<ResultEntity> getResult() {
        return result;
    }

    /**
     * Unlike the outer bean, the entry is Serializable, so a single entry can go into an Intent or
     * Bundle on its own. Its fields are only strings and ints, which Java serialization handles
     * directly.
     */
    public static class ResultEntity implements Serializable {

        private int uid;
        private String id;
        private int type;
        private String avatar;
        private String username;
        private String time;
        private String title;

        public int getUid() {
            return uid;
        }

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getUsername() {
            return username;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }
    }
}
