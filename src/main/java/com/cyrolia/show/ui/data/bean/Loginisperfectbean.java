/*
 * Six read-only String fields. isNewUser and is_new_user are distinct fields with distinct
 * getters, so each holds only the value stored under its own name; is_back and tapeUrl also appear
 * in LoginInfo.
 */
package com.cyrolia.show.ui.data.bean;

public class Loginisperfectbean {
    private String isNewUser;
    private String is_back;
    private String is_bindingPhone;
    private String is_new_user;
    private String is_perfect;
    private String tapeUrl;

    public String getIsNewUser() {
        return isNewUser;
    }

    public String getIs_back() {
        return is_back;
    }

    public String getIs_bindingPhone() {
        return is_bindingPhone;
    }

    public String getIs_new_user() {
        return is_new_user;
    }

    public String getIs_perfect() {
        return is_perfect;
    }

    public String getTapeUrl() {
        return tapeUrl;
    }
}
