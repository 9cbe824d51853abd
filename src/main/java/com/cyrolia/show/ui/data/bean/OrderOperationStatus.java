package com.cyrolia.show.ui.data.bean;

/**
 * Carries an orderStatus String read through its getter and a code String assigned through
 * setCode.
 */
public class OrderOperationStatus {
    private String orderStatus;
    private String code;

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
