/*
 * View contract for the hot-anchor screen: showLove receives a response holding a list of
 * summaries, showInfo receives one holding a paged bean, and appendData takes a further page of
 * summaries.
 */
package com.cyrolia.show.ui.presentation.ui.main.Live;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.HotAnchorPageBean;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

import java.util.List;

public interface HotAnchorInterface extends BaseUiInterface {
    void showLove(BaseResponse<List<HotAnchorSummary>> response);

    void showInfo(BaseResponse<HotAnchorPageBean> response);

    void appendData(List<HotAnchorSummary> summaries);

}
