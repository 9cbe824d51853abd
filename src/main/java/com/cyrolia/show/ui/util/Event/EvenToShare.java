/*
 * Mutable holder pairing a message string with a share-way string; the constructor sets both, and
 * either can be replaced later through its setter.
 */
package com.cyrolia.show.ui.util.Event;

public class EvenToShare {
    private String msg;
    private String shareway;
    public EvenToShare(String msg, String shareway) {
        this.msg = msg;
        this.shareway = shareway;
    }

    public String getMsg() {

        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getShareway() {

        return shareway;
    }

    public void setShareway(String shareway) {
        this.shareway = shareway;
    }
}
