/*
 * One group with tid, title, colour and image, holding a list of HobbyInfoContents entries; the
 * group's colour is stored apart from each entry's own colour.
 */
package com.cyrolia.show.ui.data.bean;

import java.util.List;

public class HobbyInfo {
    private String colour;
    private List<HobbyInfoContents> contents;
    private String image;
    private String tid;
    private String title;

    public String getColour() {
        return colour;
    }

    public List<HobbyInfoContents> getContents() {
        return contents;
    }

    public String getImage() {
        return image;
    }

    public String getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }
}
