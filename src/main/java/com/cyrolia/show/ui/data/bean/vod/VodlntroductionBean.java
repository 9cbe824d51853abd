package com.cyrolia.show.ui.data.bean.vod;

public class VodlntroductionBean {

    public static class ActorInfo {
        private String img;
        private String name;
        private String type;

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }
    }
}
