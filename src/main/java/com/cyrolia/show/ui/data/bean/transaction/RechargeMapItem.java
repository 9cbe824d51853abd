/*
 * Holds currencyAmount and rmbAmount as strings, with a choose flag that starts false and changes
 * only through setChoose.
 */
package com.cyrolia.show.ui.data.bean.transaction;

public class RechargeMapItem {
    private String currencyAmount;
    private String rmbAmount;
    private boolean choose;

    public String getCurrencyAmount() {
        return currencyAmount;
    }

    public String getRmbAmount() {
        return rmbAmount;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
