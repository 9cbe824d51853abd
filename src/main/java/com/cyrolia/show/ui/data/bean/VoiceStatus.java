/*
 * Holds one read-only status string with no setter.
 */
package com.cyrolia.show.ui.data.bean;

public class VoiceStatus {
    private String status;

    public String getStatus() {
        return status;
    }
}
