/*
 * Filled by Gson from the loadlntroduction reply in RetrofitSource, using field names as JSON
 * keys.
 */
package com.cyrolia.show.ui.data.bean.vod;

import java.util.List;

/** A title's introduction: its name, synopsis and the people in it. */
public class VodlntroductionBean {
    private String name;
    private String introduce;
    /**
     * A reply without an actors key leaves this null rather than an empty list.
     */
    private List<ActorInfo> actors;

    public String getName() {
        return name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public List<ActorInfo> getActors() {
        return actors;
    }

    /**
     * Static, so Gson can create each actor on its own, with no enclosing VodlntroductionBean
     * instance.
     */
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
