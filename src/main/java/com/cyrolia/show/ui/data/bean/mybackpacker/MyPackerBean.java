/*
 * Holds a list of MountsBean entries, each a set of string fields read through getters with no
 * setters.
 */
package com.cyrolia.show.ui.data.bean.mybackpacker;

import java.util.List;

public class MyPackerBean {
    /**
     * Returned as the same list reference, not a copy, so changes a caller makes to it show in
     * this object.
     */
    private List<MountsBean> list;

    public List<MountsBean> getList() {
        return list;
    }

    public static class MountsBean {
        private String id;
        private String endtime;
        private String image;
        private String is_show;
        private String name;
        private String type;

        public String getId() {
            return id;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getImage() {
            return image;
        }

        public String getIs_show() {
            return is_show;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
