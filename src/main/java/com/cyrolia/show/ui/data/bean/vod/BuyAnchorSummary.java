/*
 * Summary shown when buying an anchor's videos: name, collect state, video count, coin cost,
 * discount fields, coin balance, title and image. It is a plain holder built with the default
 * constructor, and every field is null until its setter runs.
 */
package com.cyrolia.show.ui.data.bean.vod;

public class BuyAnchorSummary {
    private String videoName;
    private String collect;

    private String videosum;
    /**
     * needcoin, discoin, discount and coinbalance are strings. A purchase calculation must parse
     * them, and null values fall through unparsed.
     */
    private String needcoin;

    private String discoin;
    private String discount;
    private String coinbalance;
    private String title;

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getCollect() {
        return collect;
    }

    public void setCollect(String collect) {
        this.collect = collect;
    }

    public String getVideosum() {
        return videosum;
    }

    public void setVideosum(String videosum) {
        this.videosum = videosum;
    }

    public String getNeedcoin() {
        return needcoin;
    }

    public void setNeedcoin(String needcoin) {
        this.needcoin = needcoin;
    }

    public String getCoinbalance() {
        return coinbalance;
    }

    public void setCoinbalance(String coinbalance) {
        this.coinbalance = coinbalance;
    }

    public String getDiscoin() {
        return discoin;
    }

    public void setDiscoin(String discoin) {
        this.discoin = discoin;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * getImg and setImg work on the field ali_img.
     */
    public String getImg() {
        return ali_img;
    }

    public void setImg(String img) {
        this.ali_img = img;
    }

    private String ali_img;

    /**
     * The output lists seven fields and leaves out title and ali_img.
     */
    @Override
    public String toString() {
        return "BuyAnchorSummary{" +
                "videoName='" + videoName + '\'' +
                ", collect='" + collect + '\'' +
                ", videosum='" + videosum + '\'' +
                ", needcoin='" + needcoin + '\'' +
                ", discoin='" + discoin + '\'' +
                ", discount='" + discount + '\'' +
                ", coinbalance='" + coinbalance + '\'' +
                '}';
    }
}
