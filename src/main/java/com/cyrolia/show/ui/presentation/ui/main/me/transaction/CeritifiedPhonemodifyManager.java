/*
 * UI callback for an edit request's result, which arrives as the whole response.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.transaction;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface CeritifiedPhonemodifyManager extends BaseUiInterface {

    void getEditorSuccess(BaseResponse<Object> info);
}
