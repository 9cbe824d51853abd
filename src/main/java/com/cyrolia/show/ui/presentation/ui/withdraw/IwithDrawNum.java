/*
 * Callback contract for the withdrawal screen: commitSuccess hands the implementing view a
 * BaseResponse<Object> once a commit succeeds.
 */
package com.cyrolia.show.ui.presentation.ui.withdraw;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

/**
 * 提现接口
 */
public interface IwithDrawNum extends BaseUiInterface{
    void commitSuccess(BaseResponse<Object> baseResponse);
}
