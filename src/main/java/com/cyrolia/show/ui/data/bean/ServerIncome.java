package com.cyrolia.show.ui.data.bean;

/**
 * What a user's services have earned: in all, and what can still be withdrawn.
 */
public class ServerIncome {
    private String total;
    private String rmb;

    public String getTotal() {
        return total;
    }

    public String getRmb() {
        return rmb;
    }
}
