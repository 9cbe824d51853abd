/*
 * Callbacks for a largess screen: showInfo receives an anchor response, and the other two report
 * success or failure of a coin balance request, each with a string.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.vod.LargessAnchorBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface LargessInterface extends BaseUiInterface {
    void showInfo(BaseResponse<LargessAnchorBean> data);
    void getCoinbalanceSuccess(String coinbalance);
    void getCoinbalancefail(String data);


}
