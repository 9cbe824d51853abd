/*
 * Mutable holder carrying one of two groups of strings: a message with a share way, or a vid, sid
 * and watch time. Each constructor fills only its own group and leaves the other fields null until
 * a setter fills them.
 */
package com.cyrolia.show.ui.util.Event;

public class EvenToVod {

    private String msg;
    private String shareway;
    private String vid;
    private String sid;
    private String watchtime;
    /**
     * Leaves vid, sid and watchtime null, so their getters return null for objects built this way.
     */
    public EvenToVod(String msg, String shareway) {
        this.msg = msg;
        this.shareway = shareway;
    }

    /**
     * Leaves msg and shareway null; watchtime is kept as a plain string and is not parsed.
     */
    public EvenToVod(String vid,String sid,String watchtime) {
        this.vid = vid;
        this.sid = sid;
        this.watchtime = watchtime;
    }

    public String getMsg() {

        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getShareway() {

        return shareway;
    }

    public void setShareway(String shareway) {
        this.shareway = shareway;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getWatchtime() {
        return watchtime;
    }

    public void setWatchtime(String watchtime) {
        this.watchtime = watchtime;
    }


}
