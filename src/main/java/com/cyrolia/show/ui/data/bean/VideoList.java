/*
 * Holds a named group of VideoBean items with a cover, a type, two long values and two boolean
 * marks. It is Serializable, and every field but vid can be both read and written.
 */
package com.cyrolia.show.ui.data.bean;

import com.cyrolia.show.ui.db.VideoBean;
import java.io.Serializable;
import java.util.List;

public class VideoList implements Serializable {
    /**
     * allLength and duration are longs that start at 0; nothing here keeps them consistent with
     * the items in list.
     */
    private long allLength;
    private String cover;
    private long duration;
    private List<VideoBean> list;
    private String name;
    private String type;
    /**
     * check and flag both start false and change only through their setters.
     */
    private boolean check;
    private boolean flag;
    private String vid;

    public long getAllLength() {
        return allLength;
    }

    public void setAllLength(long allLength) {
        this.allLength = allLength;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public List<VideoBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list itself. The field is typed as List, so whether the whole object
     * serializes depends on the list implementation passed in.
     */
    public void setList(List<VideoBean> list) {
        this.list = list;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    /**
     * vid can be written but has no getter in this class.
     */
    public void setVid(String vid) {
        this.vid = vid;
    }

}
