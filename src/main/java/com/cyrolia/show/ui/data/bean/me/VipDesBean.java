/*
 * Wraps a single name string read through getName. The class never assigns it, so it stays null
 * unless set by reflection.
 */
package com.cyrolia.show.ui.data.bean.me;

public class VipDesBean {
    private String name;

    public String getName() {
        return name;
    }
}
