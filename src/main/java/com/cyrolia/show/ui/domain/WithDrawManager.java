package com.cyrolia.show.ui.domain;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.me.PresentIcomebean;
import com.cyrolia.show.ui.data.repository.SourceFactory;

import rx.Observable;

/**
 * Pass-through to SourceFactory.create(). No validation or threading is applied here.
 */
public class WithDrawManager {

    /**
     * 账户提现
     *
     * @param openid
     * @param num
     * @param name
     * @param uid
     * @param is_president
     * @param md5
     * @param withdrawType
     * @param is_Aman
     * @return
     */
    public Observable<BaseResponse<Object>> withDraw(String openid, String num, String name, String uid, String is_president, String md5, String withdrawType, String is_Aman) {
        // Eight String arguments are forwarded by position, so num, md5 and the flags must be
        // given in exactly this order.
        return SourceFactory.create().withDraw(openid, num, name, uid, is_president, md5, withdrawType, is_Aman);
    }

    /**
     * 提现记录
     *
     * @return
     */
    public Observable<BaseResponse<PresentIcomebean>> getPresentRecord() {
        return SourceFactory.create().getPresentRecord();
    }

    /**
     * 验证码
     *
     * @param userid
     * @return
     */
    public Observable<BaseResponse<String>> sendcode(String userid) {
        return SourceFactory.create().sendcode(userid);
    }
}
