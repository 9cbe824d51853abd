package com.cyrolia.show.ui.data.bean.mybackpacker;

public class MyPackerBean {

    public static class MountsBean {
        private String endtime;
        private String image;
        private String is_show;
        private String name;
        private String type;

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
