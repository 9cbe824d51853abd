/*
 * Holds two lists, hotTheme and newTheme, of the same element type HotThemeBean; both are
 * read-only here and returned by reference.
 */
package com.cyrolia.show.ui.data.bean;

import java.util.List;

public class PullCoreListBean {
    private List<HotThemeBean> hotTheme;
    private List<HotThemeBean> newTheme;

    public List<HotThemeBean> getHotTheme() {
        return hotTheme;
    }

    public List<HotThemeBean> getNewTheme() {
        return newTheme;
    }

    /**
     * Static nested, so instances need no enclosing PullCoreListBean. All six fields are Strings
     * with getters only, so they stay null unless assigned from outside these methods.
     */
    public static class HotThemeBean {
        private String comment_num;
        private String id;
        private String t_contents;
        private String t_img;
        private String t_name;
        private String theme_num;

        public String getComment_num() {
            return comment_num;
        }

        public String getId() {
            return id;
        }

        public String getT_contents() {
            return t_contents;
        }

        public String getT_img() {
            return t_img;
        }

        public String getT_name() {
            return t_name;
        }

        public String getTheme_num() {
            return theme_num;
        }
    }
}
