/*
 * Carries one video or episode summary, filled by the Gson converter that RetrofitSource
 * configures for replies such as addSubscribe, getAliyunVideo and getPerformer. That converter has
 * no naming policy and the bean has no annotations, so each field name is the JSON key it is
 * filled from. Most fields are strings, even where they hold counts or flags. Only a few have
 * setters, so after parsing just these can change in place: likesum, tramplesum, isreport,
 * astrictType, isCheck and the two db_down values.
 */
package com.cyrolia.show.ui.data.bean.vod;

public class VodAnchorSummary {
    private String advertId;
    private String advertImg;
    private String advertlink;
    private String ali_poster;
    private String astrictType;
    private String aurl_down_status;
    private String avatar;
    private String bimg;
    private String burl_down_status;
    private String cid;
    private String collect;
    private String comments;
    private String curl_down_status;
    private String curroomnum;
    /**
     * These are ints, so a missing key leaves 0. setDb_down_check and setDb_down_status are the
     * only way code changes them after parsing.
     */
    private int db_down_check;
    private int db_down_status;
    private String discount;
    private String discuss;
    private String distime;
    private String durl_down_status;
    private String id;
    private String idxrec_title;
    /**
     * An int with a setter; a reply without the key gives 0, not null as for the String fields.
     */
    private int isCheck;
    private String is_power;
    private String is_show;
    private String is_vip;
    private String isreport;
    /**
     * A count kept as text, for example "12". Arithmetic needs Integer.parseInt first, which
     * throws on null or non-digit text, and setLikesum stores the result back as a String.
     */
    private String likesum;
    private String name;
    private String nickname;
    private String putawaytime;
    private String role;
    /**
     * An int without a setter, so it holds what the reply gave, or 0 when the key is absent.
     */
    private int scrollToPosition;
    private String sid;
    private String status;
    private String tramplesum;
    private int type;
    private String uid;
    private String vdimg;
    private String vdtitle;
    private String vice_title;
    private String vid;
    private String videoid;
    /**
     * watchsum has no setter, unlike likesum and tramplesum, so it stays as parsed.
     */
    private String watchsum;
    private String is_take;
    /**
     * Read-only along with videoid. getAliyunVideo is one reply typed to this bean, so these
     * fields are set when its JSON carries the keys.
     */
    private String playAuth;
    /** Where an episode of the download list downloads from. */
    private String url;

    public String getAdvertId() {
        return advertId;
    }

    public String getAdvertImg() {
        return advertImg;
    }

    public String getAdvertlink() {
        return advertlink;
    }

    public String getAli_poster() {
        return ali_poster;
    }

    public String getAstrictType() {
        return astrictType;
    }

    /**
     * Besides the counts and isreport, astrictType is the one String here that code can overwrite
     * after parsing.
     */
    public void setAstrictType(String astrictType) {
        this.astrictType = astrictType;
    }

    public String getAurl_down_status() {
        return aurl_down_status;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBimg() {
        return bimg;
    }

    public String getBurl_down_status() {
        return burl_down_status;
    }

    public String getCid() {
        return cid;
    }

    public String getCollect() {
        return collect;
    }

    public String getComments() {
        return comments;
    }

    public String getCurl_down_status() {
        return curl_down_status;
    }

    public String getCurroomnum() {
        return curroomnum;
    }

    public int getDb_down_check() {
        return db_down_check;
    }

    public int getDb_down_status() {
        return db_down_status;
    }

    /**
     * These setters are the only writers of the two download ints besides parsing, and the getters
     * read back whichever came last.
     */
    public void setDb_down_check(int db_down_check) {
        this.db_down_check = db_down_check;
    }

    public void setDb_down_status(int db_down_status) {
        this.db_down_status = db_down_status;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDiscuss() {
        return discuss;
    }

    public String getDistime() {
        return distime;
    }

    public String getDurl_down_status() {
        return durl_down_status;
    }

    public String getId() {
        return id;
    }

    public String getIdxrec_title() {
        return idxrec_title;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public String getIs_power() {
        return is_power;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getIsreport() {
        return isreport;
    }

    /**
     * isreport stays a String even when set, so the setter takes text, not a boolean.
     */
    public void setIsreport(String isreport) {
        this.isreport = isreport;
    }

    public String getLikesum() {
        return likesum;
    }

    public void setLikesum(String likesum) {
        this.likesum = likesum;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPutawaytime() {
        return putawaytime;
    }

    public String getRole() {
        return role;
    }

    public int getScrollToPosition() {
        return scrollToPosition;
    }

    public String getSid() {
        return sid;
    }

    public String getStatus() {
        return status;
    }

    public String getTramplesum() {
        return tramplesum;
    }

    public void setTramplesum(String tramplesum) {
        this.tramplesum = tramplesum;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getVdimg() {
        return vdimg;
    }

    public String getVdtitle() {
        return vdtitle;
    }

    public String getVice_title() {
        return vice_title;
    }

    public String getVid() {
        return vid;
    }

    public String getVideoid() {
        return videoid;
    }

    public String getWatchsum() {
        return watchsum;
    }

    public String getIs_take() {
        return is_take;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public String getUrl() {
        return url;
    }
}
