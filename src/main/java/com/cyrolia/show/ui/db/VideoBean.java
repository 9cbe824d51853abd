/*
 * Holds one offline-video record: identifiers, display text and images, download progress and file
 * location, plus two screen-state flags. VideoBeanDao reads and writes it through the 20-argument
 * constructor and the getters and setters, so that constructor's parameter order is tied to the
 * table's column order. Identity in collections comes from vid and sid alone, so two records with
 * different ids but the same vid and sid count as the same video.
 */
package com.cyrolia.show.ui.db;

import java.io.Serializable;

/**
 * A video the user downloads for offline viewing (table VIDEO_BEAN). status follows
 * download.Status: 1 downloading, 2 paused, 3 finished, 4 waiting. flag (edit mode shown) and check
 * (selected) belong to the cache screens. Two beans are equal when vid and sid are.
 */
public class VideoBean implements Serializable {

    /**
     * Fixed so that beans serialized earlier still read back after compatible changes such as
     * added fields; changing the value makes those earlier serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until the bean is first inserted; VideoBeanDao then sets it to the row id SQLite
     * assigned.
     */
    private Long id;
    private String url;
    private String urlunique;
    private String videoId;
    private String vid;
    private String sid;
    private String name;
    private String title;
    private String type;
    private String picture;
    private String cover;
    private String collectionNum;
    private int duration;
    private int status;
    private boolean flag;
    private boolean check;
    /**
     * currentLength and allLength are primitive longs, so they start at 0 and are never null.
     */
    private long currentLength;
    private long allLength;
    private String filePath;
    private String fileName;

    public VideoBean(Long id, String url, String urlunique, String videoId, String vid, String sid, String name, String title, String type, String picture, String cover, String collectionNum, int duration, int status, boolean flag, boolean check, long currentLength, long allLength, String filePath, String fileName) {
        this.id = id;
        this.url = url;
        this.urlunique = urlunique;
        this.videoId = videoId;
        this.vid = vid;
        this.sid = sid;
        this.name = name;
        this.title = title;
        this.type = type;
        this.picture = picture;
        this.cover = cover;
        this.collectionNum = collectionNum;
        this.duration = duration;
        this.status = status;
        this.flag = flag;
        this.check = check;
        this.currentLength = currentLength;
        this.allLength = allLength;
        this.filePath = filePath;
        this.fileName = fileName;
    }

    public VideoBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlunique() {
        return urlunique;
    }

    public void setUrlunique(String urlunique) {
        this.urlunique = urlunique;
    }

    public String getVideoId() {
        return videoId;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(String collectionNum) {
        this.collectionNum = collectionNum;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * VideoBeanDao reads the field through getFlag; isFlag returns the same value.
     */
    public boolean getFlag() {
        return flag;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getCheck() {
        return check;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public long getCurrentLength() {
        return currentLength;
    }

    public void setCurrentLength(long currentLength) {
        this.currentLength = currentLength;
    }

    public long getAllLength() {
        return allLength;
    }

    public void setAllLength(long allLength) {
        this.allLength = allLength;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // VideoBean.
        if (o == null || getClass() != o.getClass()) return false;
        VideoBean that = (VideoBean) o;
        // id, status, progress and every other field are ignored. A bean reloaded from the
        // database therefore equals the one held in a list even after its progress changed, and
        // list contains or remove finds it by vid and sid.
        return same(vid, that.vid) && same(sid, that.sid);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal beans hash alike. For example, vid
        // "a" (hash 97) with sid null gives 31 * 97 + 0 = 3007, and both null gives 0.
        return 31 * (vid == null ? 0 : vid.hashCode()) + (sid == null ? 0 : sid.hashCode());
    }

    private static boolean same(String a, String b) {
        // Null-safe comparison: two nulls count as equal, so beans with neither vid nor sid are
        // all equal to each other.
        return a == null ? b == null : a.equals(b);
    }
}
