/*
 * Gives callers one place to reach the gift calls. Every method calls SourceFactory.create() anew
 * and hands its arguments straight to the source method of the same name, returning that
 * Observable with no mapping, caching or checks. No fields are held, so calls share no state and
 * need no order.
 */
package com.cyrolia.show.ui.domain;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.gift.Gift;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;

import java.util.List;

import rx.Observable;

public class GiftManager {

    public Observable<BaseResponse<List<Gift>>> getAvailableGifts() {
        return SourceFactory.create().getAvailableGifts();
    }

    /**
     * Leaving out curroomnum selects the three-argument overload. Both overloads keep to_uid before
     * gift_id.
     */
    public Observable<BaseResponse<UserInfo>> sendGift(String uid, String to_uid, String gift_id, String curroomnum) {
        return SourceFactory.create().sendGift(uid, to_uid, gift_id, curroomnum);
    }
    public Observable<BaseResponse<UserInfo>> sendGift(String uid, String to_uid, String gift_id) {
        return SourceFactory.create().sendGift(uid, to_uid, gift_id);
    }
    /**
     * The order here is to_uid, gift_id, curroomnum, as in sendGift. All arguments are Strings, so
     * swapping two of them still compiles.
     */
    public Observable<BaseResponse<UserInfo>> sendTqGift(String uid, String to_uid, String gift_id, String curroomnum) {
        return SourceFactory.create().sendTqGift(uid,to_uid,gift_id,curroomnum);
    }
    public Observable<BaseResponse<UserInfo>> sendTqGift(String uid, String to_uid, String gift_id) {
        return SourceFactory.create().sendTqGift(uid,to_uid,gift_id);
    }
    /**
     * touid is spelled without the underscore that sendGift uses, but it still sits second, after
     * uid, so callers must keep that order.
     */
    public Observable<BaseResponse<Gift>> isSendGift(String uid, String touid, String gift_id) {
        return SourceFactory.create().isSendGift(uid,touid,gift_id);
    }

    public Observable<BaseResponse<List<Gift>>> getTqGiftList() {
        return SourceFactory.create().getTqGiftList();
    }

    public Observable<BaseResponse<List<Gift>>> getZqGiftList() {
        return SourceFactory.create().getZqGiftList();
    }

    /**
     * All five values are Strings, day and coin included, so the caller must format any number
     * first. The order token, day, room_no, gift_id, coin must match the source.
     */
    public Observable<BaseResponse<Gift>> buyZuoji(String token, String day, String room_no, String gift_id, String coin) {
        return SourceFactory.create().buyZuoji(token, day, room_no, gift_id, coin);
    }

}
