/*
 * Pairs one PullAllCircleListBean detail with a likeList of AnchorSummary entries, and exposes
 * both only through getters.
 */
package com.cyrolia.show.ui.data.bean;

import java.util.List;

public class DetailBean {
    private PullAllCircleListBean detail;
    private List<AnchorSummary> likeList;

    public PullAllCircleListBean getDetail() {
        return detail;
    }

    public List<AnchorSummary> getLikeList() {
        return likeList;
    }
}
