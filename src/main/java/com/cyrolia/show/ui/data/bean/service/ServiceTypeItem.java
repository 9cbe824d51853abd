/*
 * Holds an id, a mutable name and a choose flag. The flag starts false and changes only through
 * setChoose.
 */
package com.cyrolia.show.ui.data.bean.service;

public class ServiceTypeItem {
    private String id;
    private String name;
    private boolean choose;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
