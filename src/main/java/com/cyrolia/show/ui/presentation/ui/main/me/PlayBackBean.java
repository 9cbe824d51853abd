/*
 * Holds two anchor lists, playback and online. PlayBackAdapter.Updata reads only the playback list
 * and never reads online.
 */
package com.cyrolia.show.ui.presentation.ui.main.me;

import com.cyrolia.show.ui.data.bean.HotAnchorSummary;

import java.util.List;

public class PlayBackBean {
    private List<HotAnchorSummary> playback;
    private List<HotAnchorSummary> online;

    public void setPlayback(List<HotAnchorSummary> playback) {
        this.playback = playback;
    }

    public List<HotAnchorSummary> getPlayback() {
        return playback;
    }

    public List<HotAnchorSummary> getOnline() {
        return online;
    }

    public void setOnline(List<HotAnchorSummary> online) {
        this.online = online;
    }
}
