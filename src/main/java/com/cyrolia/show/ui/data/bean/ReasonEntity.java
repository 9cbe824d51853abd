package com.cyrolia.show.ui.data.bean;

public class ReasonEntity {
    private String reason;
    private boolean choose;

    public String getReason() {
        return reason;
    }

    public boolean isChoose() {
        return choose;
    }
}
