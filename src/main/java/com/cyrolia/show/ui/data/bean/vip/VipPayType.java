/*
 * Describes one membership purchase option: its id, member type, discount text, prices, duration,
 * order, coin balance, an Apple Pay value and a selection flag. Every field except isCheck is a
 * String, so any price comparison or arithmetic needs parsing, and that parsing must handle null.
 */
package com.cyrolia.show.ui.data.bean.vip;

public class VipPayType  {
    private String id;
    /**
     * As an int, isCheck starts at 0 on every new instance. No constructor is declared, so the
     * default no-arg one builds instances.
     */
    private  int isCheck;
    private String membertype;
    private String favourable;

    public String getCoinbalance() {
        return coinbalance;
    }

    public void setCoinbalance(String coinbalance) {
        this.coinbalance = coinbalance;
    }

    /**
     * coinbalance is declared below its accessors and starts null like the other strings.
     */
    private String coinbalance;

    private String realprice;
    private String whenlong;
    private String order;

    /**
     * originalprice and realprice are separate strings. Nothing here derives one from the other or
     * from favourable.
     */
    public String getOriginalprice() {
        return originalprice;
    }

    public void setOriginalprice(String originalprice) {
        this.originalprice = originalprice;
    }

    private String originalprice;

    public String getApplepay() {
        return applepay;
    }

    public void setApplepay(String applepay) {
        this.applepay = applepay;
    }

    private String applepay;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMembertype() {
        return membertype;
    }

    public void setMembertype(String membertype) {
        this.membertype = membertype;
    }

    public String getFavourable() {
        return favourable;
    }

    public void setFavourable(String favourable) {
        this.favourable = favourable;
    }

    public String getRealprice() {
        return realprice;
    }

    public void setRealprice(String realprice) {
        this.realprice = realprice;
    }

    public String getWhenlong() {
        return whenlong;
    }

    public void setWhenlong(String whenlong) {
        this.whenlong = whenlong;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * getIsCheck returns 0 until setIsCheck stores another value.
     */
    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

}
