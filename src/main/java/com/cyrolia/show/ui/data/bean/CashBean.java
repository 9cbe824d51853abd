/*
 * One cash record: the amount, status and time as text, plus the is_president flag. It has getters
 * only, and fields read as null when absent.
 */
package com.cyrolia.show.ui.data.bean;

public class CashBean {
    private String cash;
    private String is_president;
    private String status;
    private String time;

    public String getCash() {
        return cash;
    }

    public String getIs_president() {
        return is_president;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }
}
