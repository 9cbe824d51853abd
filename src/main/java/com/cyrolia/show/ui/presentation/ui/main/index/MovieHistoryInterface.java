/*
 * View callback through which the history presenter hands a loaded list of watch entries to the
 * screen.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import com.cyrolia.show.ui.data.bean.WatchTakeBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface MovieHistoryInterface extends BaseUiInterface {
    void showWatchInfo(List<WatchTakeBean.WatchInfo> info);
}
