/*
 * Passes identity-check calls to the data source. Each method gets a source from
 * SourceFactory.create() and forwards its arguments unchanged.
 */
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
     * The order phone, areacode, sign must match the source.
     */
    public Observable<BaseResponse<String>> SMsendCaptcha(String phone, String areacode,String sign) {
        return SourceFactory.create().SMsendCaptcha(phone,areacode,sign);
    }

    /**
     * The payload is typed as Object, so callers have no typed result to read beyond BaseResponse
     * itself.
     */
    public Observable<BaseResponse<Object>> SubmitCertification(String uid, String phone,String captcha) {
        return SourceFactory.create().SubmitCertification(uid,phone,captcha);
    }


    /**
     * Only roomId is sent here, with no token.
     */
    public Observable<BaseResponse<PushStreamInfo>> generatePushStreaming(String roomId) {
        return SourceFactory.create().generatePushStreaming(roomId);
    }

    /**
     * The data comes back as Authenticationlnfo keyed by uid alone, with no token or phone sent.
     */
    public Observable<BaseResponse<Authenticationlnfo>> getAuthentication(String uid) {
        return SourceFactory.create().getAuthentication(uid);
    }
}
