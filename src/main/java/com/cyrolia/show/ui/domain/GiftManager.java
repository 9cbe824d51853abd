package com.cyrolia.show.ui.domain;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.gift.Gift;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;

import java.util.List;

import rx.Observable;

/**
 * Gift listing, sending and purchase calls. Every method forwards to SourceFactory.create()
 * without checking or converting its String arguments.
 */
public class GiftManager {

    public Observable<BaseResponse<List<Gift>>> getAvailableGifts() {
        return SourceFactory.create().getAvailableGifts();
    }

    /**
     * Leaving out room_no selects the three-argument overload. Both overloads keep gift_id before
     * gifts.
     */
    public Observable<BaseResponse<UserInfo>> sendGift(String token, String gift_id, String gifts, String room_no) {
        return SourceFactory.create().sendGift(token, gift_id, gifts, room_no);
    }
    public Observable<BaseResponse<UserInfo>> sendGift(String token, String gift_id, String gifts) {
        return SourceFactory.create().sendGift(token, gift_id, gifts);
    }
    /**
     * The order here is room_no, coin, gift_id, unlike sendGift. All arguments are Strings, so
     * swapping two of them still compiles.
     */
    public Observable<BaseResponse<UserInfo>> sendTqGift(String token, String room_no, String coin, String gift_id) {
        return SourceFactory.create().sendTqGift(token,room_no,coin,gift_id);
    }
    public Observable<BaseResponse<UserInfo>> sendTqGift(String token, String room_no, String coin) {
        return SourceFactory.create().sendTqGift(token,room_no,coin);
    }
    public Observable<BaseResponse<Gift>> isSendGift(String token, String room_no, String gift_id) {
        return SourceFactory.create().isSendGift(token,room_no,gift_id);
    }

    public Observable<BaseResponse<List<Gift>>> getTqGiftList() {
        return SourceFactory.create().getTqGiftList();
    }

    public Observable<BaseResponse<List<Gift>>> getZqGiftList() {
        return SourceFactory.create().getZqGiftList();
    }

    /**
     * day and coin are sent as given; they are neither parsed nor validated.
     */
    public Observable<BaseResponse<Gift>> buyZuoji(String token, String day, String room_no, String gift_id, String coin) {
        return SourceFactory.create().buyZuoji(token, day, room_no, gift_id, coin);
    }

}
