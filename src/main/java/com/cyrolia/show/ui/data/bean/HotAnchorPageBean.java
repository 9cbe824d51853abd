/*
 * Carries two independent HotAnchorSummary lists, list and playbackList; neither getter merges or
 * copies them.
 */
package com.cyrolia.show.ui.data.bean;

import java.util.List;

public class HotAnchorPageBean {
    private List<HotAnchorSummary> list;
    private List<HotAnchorSummary> playbackList;

    public List<HotAnchorSummary> getList() {
        return list;
    }

    public List<HotAnchorSummary> getPlaybackList() {
        return playbackList;
    }
}
