/*
 * Callbacks through which the identification presenter delivers results: the push stream id,
 * captcha sent, authentication state, an upload result with its slot, and the approval outcome.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.authentication;

import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;

public interface IdentificationInterface extends BaseUiInterface{

    void onPushStreamReady(String stream);

    void showData();
    void getstate(Authenticationlnfo authlnfo);
    void uploadApproveImage(String uploadId, int flag);
    void newApproveCheck(String result, String info);

}
