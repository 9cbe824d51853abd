/*
 * Carries two separate HotAnchorSummary lists, pk_data and yl_data; each getter returns its own
 * field, which is null if it was never filled.
 */
package com.cyrolia.show.ui.data.bean;

import java.util.List;

public class LiveHotPkMixBean {
    private List<HotAnchorSummary> pk_data;
    private List<HotAnchorSummary> yl_data;

    public List<HotAnchorSummary> getPk_data() {
        return pk_data;
    }

    public List<HotAnchorSummary> getYl_data() {
        return yl_data;
    }
}
