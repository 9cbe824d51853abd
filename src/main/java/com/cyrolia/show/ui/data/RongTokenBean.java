/*
 * Carries one token string; nothing here sets it, so it stays null unless it is filled from
 * outside.
 */
package com.cyrolia.show.ui.data;

public class RongTokenBean {
    private String token;

    public String getToken() {
        return token;
    }
}
