/*
 * Wraps a list of HotAnchorSummary items; the field is null if it was never filled.
 */
package com.cyrolia.show.ui.data.bean;

import java.util.List;

public class CircleLiveBean {
    private List<HotAnchorSummary> list;

    public List<HotAnchorSummary> getList() {
        return list;
    }
}
