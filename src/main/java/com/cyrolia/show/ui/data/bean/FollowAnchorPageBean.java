/*
 * Wraps a single attentionList of HotAnchorSummary entries, returned directly by its only getter.
 */
package com.cyrolia.show.ui.data.bean;

import java.util.List;

public class FollowAnchorPageBean {
    private List<HotAnchorSummary> attentionList;

    public List<HotAnchorSummary> getAttentionList() {
        return attentionList;
    }
}
