/*
 * Callbacks through which a view on BaseUiInterface receives HotAnchorSummary lists, by two
 * separate methods.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface CircleFragmentNewInterface extends BaseUiInterface {
    void getLiveData(List<HotAnchorSummary> list);

    void appendLiveData(List<HotAnchorSummary> list);
}
