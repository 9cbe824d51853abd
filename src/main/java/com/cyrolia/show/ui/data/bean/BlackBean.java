/*
 * The outer class holds no data itself; its only member is the static nested class Black, which
 * can be created without an outer instance.
 */
package com.cyrolia.show.ui.data.bean;

public class BlackBean {

    /**
     * One user entry: id, avatar, nickname, role and vip flag, with age, height, weights and
     * userlevel also kept as text. Every field is a string with only a getter, so an absent key
     * reads as null.
     */
    public static class Black {
        private String age;
        private String avatar;
        private String height;
        private String id;
        private String is_vip;
        private String nickname;
        private String role;
        private String userlevel;
        private String weights;

        public String getAge() {
            return age;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getHeight() {
            return height;
        }

        public String getId() {
            return id;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRole() {
            return role;
        }

        public String getUserlevel() {
            return userlevel;
        }

        public String getWeights() {
            return weights;
        }
    }
}
