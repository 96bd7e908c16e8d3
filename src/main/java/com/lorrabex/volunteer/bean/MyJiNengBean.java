/*
 * A list of abilities, each a String aid, a name and an int is_selected; the list is null when not
 * filled.
 */
package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

import java.util.List;

/**
 * Payload of getMyJiNeng: every ability, with the user's marked.
 */
public class MyJiNengBean extends BaseBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private String aid;
        private String name;
        private int is_selected;

        public String getAid() {
            return aid;
        }

        public String getName() {
            return name;
        }

        public int getIs_selected() {
            return is_selected;
        }

        /**
         * The only setter in the class, so selection can be flipped in place on the rows already
         * held.
         */
        public void setIs_selected(int is_selected) {
            this.is_selected = is_selected;
        }
    }
}
