/*
 * Fourteen read-only String fields describe one banner entry. Nine of them (actid, curroomnum,
 * f_id, f_typeName, is_live, serverType_id, title, uid and vid) share names with HeaderBanner's,
 * but the two classes have no common supertype, so code handling both must read each one
 * separately.
 */
package com.cyrolia.show.ui.data.bean;

public class LiveBanner {
    private String actid;
    private String addtype;
    /**
     * The image fields carry an ali_ prefix here, where HeaderBanner uses bimg and binfo.
     */
    private String ali_bimg;
    private String ali_binfo;
    private String ali_poster;
    private String curroomnum;
    private String f_id;
    private String f_typeName;
    private String is_live;
    private String name;
    private String serverType_id;
    private String title;
    private String uid;
    private String vid;

    public String getActid() {
        return actid;
    }

    public String getAddtype() {
        return addtype;
    }

    public String getAli_bimg() {
        return ali_bimg;
    }

    public String getAli_binfo() {
        return ali_binfo;
    }

    public String getAli_poster() {
        return ali_poster;
    }

    public String getCurroomnum() {
        return curroomnum;
    }

    public String getF_id() {
        return f_id;
    }

    public String getF_typeName() {
        return f_typeName;
    }

    public String getIs_live() {
        return is_live;
    }

    public String getName() {
        return name;
    }

    public String getServerType_id() {
        return serverType_id;
    }

    public String getTitle() {
        return title;
    }

    public String getUid() {
        return uid;
    }

    public String getVid() {
        return vid;
    }
}
