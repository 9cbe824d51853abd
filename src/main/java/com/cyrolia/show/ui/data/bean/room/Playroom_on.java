/*
 * Carries a single status string, read through getStatus and never assigned by the class.
 */
package com.cyrolia.show.ui.data.bean.room;

public class Playroom_on {
    private String status;

    public String getStatus() {
        return status;
    }
}
