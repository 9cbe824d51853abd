/*
 * An entry whose id and name can be read and whose colour callers can set.
 */
package com.cyrolia.show.ui.data.bean;

public class HobbyInfoContents {
    private String id;
    private String name;
    private String colour;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setColour(String colour) {
        this.colour = colour;
    }
}
