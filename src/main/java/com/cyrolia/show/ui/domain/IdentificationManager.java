package com.cyrolia.show.ui.domain;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.PushStreamInfo;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;

import rx.Observable;

/**
 * 实名认证相关
 */

public class IdentificationManager {
    /**
     * The order push_address, real_name, id_card must match the source.
     * MeFragmentManager.getattestationsubmit takes card before name instead.
     */
    public Observable<BaseResponse<String>> SMsendCaptcha(String push_address, String real_name,String id_card) {
        return SourceFactory.create().SMsendCaptcha(push_address,real_name,id_card);
    }

    public Observable<BaseResponse<Object>> SubmitCertification(String token, String captcha,String code) {
        return SourceFactory.create().SubmitCertification(token,captcha,code);
    }


    /**
     * Only uid is sent here, with no token.
     */
    public Observable<BaseResponse<PushStreamInfo>> generatePushStreaming(String uid) {
        return SourceFactory.create().generatePushStreaming(uid);
    }

    public Observable<BaseResponse<Authenticationlnfo>> getAuthentication(String uid) {
        return SourceFactory.create().getAuthentication(uid);
    }
}
