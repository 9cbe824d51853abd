/*
 * View contract for the followed-anchor list: playbacklist receives the first page, and
 * appendData, redeclared from the paged base interface, receives each later page.
 */
package com.cyrolia.show.ui.presentation.ui.main.Live;

import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.presentation.ui.base.page.PagedUiInterface;

import java.util.List;

public interface FollowedAnchorInterface extends PagedUiInterface<HotAnchorSummary> {
    void playbacklist(List<HotAnchorSummary> playbackSets);

    @Override
    void appendData(List<HotAnchorSummary> summaries);
}
