/*
 * Holds two lists, take and watch, of the same nested WatchInfo type; each is returned by
 * reference and is null if never set.
 */
package com.cyrolia.show.ui.data.bean;

import java.util.List;

public class WatchTakeBean {
    private List<WatchInfo> take;
    private List<WatchInfo> watch;

    public List<WatchInfo> getTake() {
        return take;
    }

    public List<WatchInfo> getWatch() {
        return watch;
    }

    /** A title watched or followed: its video and source, name, cover and where it was left. */
    public static class WatchInfo {
        private String vid;
        private String sid;
        private String name;
        private String img;
        /**
         * watchtime is kept as a String, so any numeric use needs parsing and null must be
         * handled.
         */
        private String watchtime;

        public String getVid() {
            return vid;
        }

        public String getSid() {
            return sid;
        }

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getWatchtime() {
            return watchtime;
        }
    }
}
