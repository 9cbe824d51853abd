/*
 * Screen callback that receives the loaded film introduction response, on top of the base UI
 * callbacks.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.vod.VodlntroductionBean;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface VodlntroductionInterface extends BaseUiInterface {
    void showInfo(BaseResponse<VodlntroductionBean> data);
}
