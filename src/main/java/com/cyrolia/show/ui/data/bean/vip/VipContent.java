/*
 * Read-only image, name and title strings; nothing in the class assigns them, so parsing or
 * reflection must.
 */
package com.cyrolia.show.ui.data.bean.vip;

public class VipContent {
    private String image;
    private String name;
    private String title;

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }
}
