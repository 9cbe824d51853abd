/*
 * UI callbacks for attestation: one receives the attestation details, the other the whole response
 * to a submission.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.transaction;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface Attestation extends BaseUiInterface {
       void getattestationinfo(CeritifiedreviseBean ceritifiedreviseBean);
       void getSuccess(BaseResponse<Object> loginbean);
}
