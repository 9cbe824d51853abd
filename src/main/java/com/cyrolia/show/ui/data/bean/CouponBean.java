/*
 * One coupon: id, title, name, usage rule, item type and count, status and end time, with a choose
 * flag. It is Serializable, so it can be passed whole, and all its fields are read through getters
 * only.
 */
package com.cyrolia.show.ui.data.bean;

import java.io.Serializable;

public class CouponBean implements Serializable {
    /** The coupon's id, which a purchase with the coupon names. */
    private String id;
    private String endtime;
    private int itemCount;
    private int itemType;
    private String name;
    private String sendtype;
    /**
     * status and itemType are ints, so a missing value reads as 0.
     */
    private int status;
    private String title;
    private String userule;
    /**
     * choose has a getter but no setter, so within this class it only holds what was filled in
     * from outside, false by default.
     */
    private boolean choose;

    public String getId() {
        return id;
    }

    public String getEndtime() {
        return endtime;
    }

    public int getItemCount() {
        return itemCount;
    }

    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getSendtype() {
        return sendtype;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUserule() {
        return userule;
    }

    public boolean isChoose() {
        return choose;
    }
}
