/*
 * Pairs a reason text, fixed at construction, with a selection flag that starts false and changes
 * only through setChoose.
 */
package com.cyrolia.show.ui.data.bean;

public class ReasonEntity {
    private String reason;
    private boolean choose;

    public ReasonEntity(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
