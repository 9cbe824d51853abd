package com.cyrolia.show.ui.util.Event;

/**
 * Tells the service lists what changed: "create", "order" or "evaluate".
 */
public class EvenToServie {
    private String msg;

    public EvenToServie(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
