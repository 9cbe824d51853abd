/*
 * Holds two lists, see and visit, of the nested Visitiongbean type. Each element carries a user's
 * fields as Strings. Its getRole runs the raw role through UserInfo, while every other getter
 * returns its field unchanged.
 */
package com.cyrolia.show.ui.data.bean;

import com.cyrolia.show.ui.data.bean.me.UserInfo;

import java.util.List;

public class VisitiongBean {
    private List<Visitiongbean> see;
    private List<Visitiongbean> visit;

    public List<Visitiongbean> getSee() {
        return see;
    }

    public List<Visitiongbean> getVisit() {
        return visit;
    }

    /**
     * Static nested class whose name differs from the outer VisitiongBean only in letter case.
     */
    public static class Visitiongbean {
        private String age;
        private String authtype;
        private String avatar;
        private String height;
        private String id;
        private String is_vip;
        private String nickname;
        private String role;
        private String userlevel;
        private String visittime;
        private String weights;

        public String getAge() {
            return age;
        }

        public String getAuthtype() {
            return authtype;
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

        /** The role as it is shown, mapped from the stored code as UserInfo maps it. */
        public String getRole() {
            // A new UserInfo is built on every call, so nothing is cached and the stored role
            // field is never changed.
            UserInfo shown = new UserInfo();
            // Passes the raw value, null included; what comes back depends entirely on UserInfo's
            // setRole and getRole.
            shown.setRole(role);
            return shown.getRole();
        }

        public String getUserlevel() {
            return userlevel;
        }

        public String getVisittime() {
            return visittime;
        }

        public String getWeights() {
            return weights;
        }
    }
}
