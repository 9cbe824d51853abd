/*
 * Holds seven read-only Strings for one order line, among them o_price and o_addtime. Both stay
 * text, so any numeric or time use needs parsing by the caller.
 */
package com.cyrolia.show.ui.data.bean;

public class ServiceOrderIncome {
    private String ali_avatar;
    private String f_id;
    private String nickname;
    private String o_addtime;
    private String o_price;
    private String orderId;
    private String type;

    public String getAli_avatar() {
        return ali_avatar;
    }

    public String getF_id() {
        return f_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getO_addtime() {
        return o_addtime;
    }

    public String getO_price() {
        return o_price;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getType() {
        return type;
    }
}
