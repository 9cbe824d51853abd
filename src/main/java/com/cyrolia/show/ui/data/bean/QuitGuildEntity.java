/*
 * Holds two read-only strings, familyid and userStatus, neither of which has a setter.
 */
package com.cyrolia.show.ui.data.bean;

public class QuitGuildEntity {
    private String familyid;
    private String userStatus;

    public String getFamilyid() {
        return familyid;
    }

    public String getUserStatus() {
        return userStatus;
    }
}
