/*
 * Holds one avatar string; getAvatar and setAvatar access the ali_avatar field.
 */
package com.cyrolia.show.ui.data.bean.me;

public class EditPhotoBean {

    private String ali_avatar;

    public String getAvatar() {
        return ali_avatar;
    }

    public void setAvatar(String avatar) {
        this.ali_avatar = avatar;
    }

}
