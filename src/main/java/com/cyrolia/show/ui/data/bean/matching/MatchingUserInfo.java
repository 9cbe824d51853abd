/*
 * Carries one matched user's profile as plain string fields plus a list of FavorableBean entries,
 * with one getter and setter per field. Every value is returned exactly as stored except role,
 * which getRole translates into a display code, and is_privilege_vip, which is reached only
 * through accessors named is_vip. Because it is Serializable, an instance can go through Java
 * serialization as long as its favorable list and that list's elements are serializable too.
 */
package com.cyrolia.show.ui.data.bean.matching;

import com.cyrolia.show.ui.data.bean.user_otheruser.FavorableBean;

import java.io.Serializable;
import java.util.List;

public class MatchingUserInfo implements Serializable{
    private String id;
    private String nickname;
    private String ali_avatar;
    private String tapeTime;
    private String tapeUrl;
    /**
     * Counts, age, height and weight stay as strings, so callers must parse them before any
     * arithmetic and allow for null or non-numeric text.
     */
    private String likeCount;
    private String is_privilege_vip;
    private String age;
    private String height;
    private String weights;
    private String is_Aman;


    private String lastlogtime;//最后一次登录时间
    private String distance;//距离
    private String matchingtime;//匹配时间
    /**
     * Holds the raw code as set; only getRole converts it, so reading the field directly and
     * calling getRole give different values.
     */
    private String role;//角色

    private String intro;
    private String is_live;//直播间正在直播


    private String type;//类型
    private String album_count;//相册数量
    private String curroomnum;//房间号


    private String attention;//关注
    private String is_approve;//是否认证

   private String emotion;
   /**
    * Null until set; getFavorable hands back this same list reference, so changes made through it
    * show up in this object.
    */
   private List<FavorableBean> favorable;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAli_avatar() {
        return ali_avatar;
    }

    public void setAli_avatar(String ali_avatar) {
        this.ali_avatar = ali_avatar;
    }

    public String getTapeTime() {
        return tapeTime;
    }

    public void setTapeTime(String tapeTime) {
        this.tapeTime = tapeTime;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Reads is_privilege_vip, not a field named is_vip; renaming either side breaks the pairing
     * between these accessors and that field.
     */
    public String getIs_vip() {
        return is_privilege_vip;
    }

    /**
     * Writes into is_privilege_vip, so getIs_vip returns whatever was passed here.
     */
    public void setIs_vip(String is_vip) {
        this.is_privilege_vip = is_vip;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWeights() {
        return weights;
    }

    public void setWeights(String weights) {
        this.weights = weights;
    }

    public String getIs_Aman() {
        return is_Aman;
    }

    public void setIs_Aman(String is_Aman) {
        this.is_Aman = is_Aman;
    }

    public String getTapeUrl() {
        return tapeUrl;
    }

    public void setTapeUrl(String tapeUrl) {
        this.tapeUrl = tapeUrl;
    }


    /**
     * Maps the stored code through a chain of equality checks: "1" gives "0", "2" gives "0.5", "3"
     * gives "1", and null or any other text gives "~". Example: after setRole("2") this returns
     * "0.5"; after setRole("4") it returns "~". Comparing with a literal on the left means a null
     * role reaches no equals call.
     */
    public String getRole() {
        return role==null?"~":"1".equals(role)?"0":"2".equals(role)?"0.5":"3".equals(role)?"1":"~";
    }

    /**
     * Stores the raw code unchanged, so setRole(getRole()) does not round-trip: setRole("1") reads
     * back as "0".
     */
    public void setRole(String role) {
        this.role = role;
    }

    public String getMatchingtime() {
        return matchingtime;
    }

    public void setMatchingtime(String matchingtime) {
        this.matchingtime = matchingtime;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getIs_live() {
        return is_live;
    }

    public void setIs_live(String is_live) {
        this.is_live = is_live;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getLastlogtime() {
        return lastlogtime;
    }

    public void setLastlogtime(String lastlogtime) {
        this.lastlogtime = lastlogtime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAlbum_count() {
        return album_count;
    }

    public void setAlbum_count(String album_count) {
        this.album_count = album_count;
    }

    public String getCurroomnum() {
        return curroomnum;
    }

    public void setCurroomnum(String curroomnum) {
        this.curroomnum = curroomnum;
    }

    public String getAttention() {
        return attention;
    }

    public void setAttention(String attention) {
        this.attention = attention;
    }

    public String getIs_approve() {
        return is_approve;
    }

    public void setIs_approve(String is_approve) {
        this.is_approve = is_approve;
    }

    public String getEmotion() {
        return emotion;
    }

    public void setEmotion(String emotion) {
        this.emotion = emotion;
    }

    public List<FavorableBean> getFavorable() {
        return favorable;
    }

    public void setFavorable(List<FavorableBean> favorable) {
        this.favorable = favorable;
    }
}
