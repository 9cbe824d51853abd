/*
 * Bundles the data for one video-on-demand page: the current play item, an abstract, several lists
 * of VodAnchorSummary, money strings, a cover image, a VIP flag, a default cache value and a
 * comment count. Each constructor fills the title plus either abstracts or videos, and every other
 * field stays null until its setter runs. There is no derived state: each getter returns exactly
 * what was last stored.
 */
package com.cyrolia.show.ui.data.bean.vod;

import java.util.List;

public class VodAnchorBean {
    /**
     * Both constructors assign title, so this initial value is always replaced.
     */
    private String title = "频道";
    private VodAnchorSummary play;
    private VodAnchorSummary abstracts;
    /**
     * Six lists share the element type VodAnchorSummary. An item's role comes only from the setter
     * it was stored through, not from the item itself.
     */
    private List<VodAnchorSummary> cachelist;
    private List<VodAnchorSummary> videolist;
    private List<VodAnchorSummary> videos;
    private List<VodAnchorSummary> comments;
    private List<VodAnchorSummary> movieClips; //往期精彩片段
    private List<VodAnchorSummary> recommendvideo;
    /**
     * money holds plain strings. Nothing here parses or validates them.
     */
    private List<String> money;
    private String coverimage;
    private String user_vip;
    private String defaultcache;
    private String commentscount;


    /**
     * Only abstracts is set here. play, the lists and the string fields start null.
     */
    public VodAnchorBean(String title, VodAnchorSummary programs) {
        this.abstracts = programs;
        this.title = title;
    }

    /**
     * Only videos is set here. A bare null as the second argument does not compile because both
     * overloads match.
     */
    public VodAnchorBean(String title, List<VodAnchorSummary> programs) {
        this.videos = programs;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public VodAnchorSummary getPlay() {
        return play;
    }

    public void setPlay(VodAnchorSummary play) {
        this.play = play;
    }

    public VodAnchorSummary getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(VodAnchorSummary abstracts) {
        this.abstracts = abstracts;
    }

    public List<VodAnchorSummary> getVideos() {
        return videos;
    }

    public void setVideos(List<VodAnchorSummary> videos) {
        this.videos = videos;
    }

    public List<VodAnchorSummary> getComments() {
        return comments;
    }

    public void setComments(List<VodAnchorSummary> comments) {
        this.comments = comments;
    }

    public List<VodAnchorSummary> getMovieClips() {
        return movieClips;
    }

    public void setMovieClips(List<VodAnchorSummary> movieClips) {
        this.movieClips = movieClips;
    }

    public List<VodAnchorSummary> getRecommendvideo() {
        return recommendvideo;
    }

    public void setRecommendvideo(List<VodAnchorSummary> recommendvideo) {
        this.recommendvideo = recommendvideo;
    }

    public List<String> getMoney() {
        return money;
    }

    public void setMoney(List<String> money) {
        this.money = money;
    }

    public List<VodAnchorSummary> getCachelist() {
        return cachelist;
    }

    public void setCachelist(List<VodAnchorSummary> cachelist) {
        this.cachelist = cachelist;
    }

    public List<VodAnchorSummary> getVideolist() {
        return videolist;
    }

    public void setVideolist(List<VodAnchorSummary> videolist) {
        this.videolist = videolist;
    }

    public String getCoverimage() {
        return coverimage;
    }

    public void setCoverimage(String coverimage) {
        this.coverimage = coverimage;
    }

    public String getUser_vip() {
        return user_vip;
    }

    public void setUser_vip(String user_vip) {
        this.user_vip = user_vip;
    }

    public String getDefaultcache() {
        return defaultcache;
    }

    public void setDefaultcache(String defaultcache) {
        this.defaultcache = defaultcache;
    }

    /**
     * commentscount is stored separately and is not derived from the comments list, so the two can
     * disagree.
     */
    public String getCommentscount() {
        return commentscount;
    }

    public void setCommentscount(String commentscount) {
        this.commentscount = commentscount;
    }
}
