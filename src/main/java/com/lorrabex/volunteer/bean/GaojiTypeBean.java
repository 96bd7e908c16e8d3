/*
 * Read-only list of categories, each an int cid paired with a name; the list is null when not
 * filled.
 */
package com.lorrabex.volunteer.bean;

import com.lorrabex.volunteer.base.BaseBean;

import java.util.List;

/**
 * Payload of getGaojiType: the categories of needs and services.
 */
public class GaojiTypeBean extends BaseBean {

    private List<CategoryEntity> category;

    public List<CategoryEntity> getCategory() {
        return category;
    }

    public static class CategoryEntity {

        /**
         * cid is an int, so a missing value reads as 0.
         */
        private int cid;
        private String name;

        public int getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }
    }
}
