package com.cyrolia.show.ui.util.Event;

/**
 * Asks the home page to switch to the tab of a category id.
 */
public class EvenToMainTab {
    private String cid;

    public EvenToMainTab(String cid) {
        this.cid = cid;
    }

    public String getCid() {
        return cid;
    }
}
