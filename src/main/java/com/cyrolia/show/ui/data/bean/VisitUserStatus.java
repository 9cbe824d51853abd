/*
 * Holds one read-only string, is_visit, with no setter.
 */
package com.cyrolia.show.ui.data.bean;

public class VisitUserStatus {
    private String is_visit;

    public String getIs_visit() {
        return is_visit;
    }
}
