/*
 * A cid and typename pair, both read-only Strings.
 */
package com.cyrolia.show.ui.data.bean;

public class HomeTabItem {
    private String cid;
    private String typename;

    public String getCid() {
        return cid;
    }

    public String getTypename() {
        return typename;
    }
}
