/*
 * Holds one type with an id, a mutable name, a replaceable list of ServiceTypeItem entries, and a
 * choose flag that defaults to false.
 */
package com.cyrolia.show.ui.data.bean.service;

import java.util.List;

public class ServiceType {
    private String id;
    private String name;
    private List<ServiceTypeItem> twoType;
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

    public List<ServiceTypeItem> getTwoType() {
        return twoType;
    }

    /**
     * Replaces the list reference rather than copying its entries, so later changes to the passed
     * list show here.
     */
    public void setTwoType(List<ServiceTypeItem> twoType) {
        this.twoType = twoType;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
