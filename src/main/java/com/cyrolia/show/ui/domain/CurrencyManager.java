package com.cyrolia.show.ui.domain;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.CurrencyRankItem;
import com.cyrolia.show.ui.data.bean.PageBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.main.ranking.RankingListbean;
import com.cyrolia.show.ui.presentation.ui.main.ranking.Rankingbean;

import java.util.List;

import rx.Observable;

/**
 * Forwards every ranking and currency call to SourceFactory.create(). The class has no fields, so
 * one instance can serve any number of callers.
 */
public class CurrencyManager {
    /**
     * 获取用户的余额信息
     */
    public Observable<BaseResponse<PageBean<CurrencyRankItem>>> getCurrentByUser(String uid, int pageNum) {
        // Despite the method name, this returns one page of CurrencyRankItem from
        // getCurrencyRankList. pageNum is passed through unchanged.
        return SourceFactory.create().getCurrencyRankList(uid, pageNum);
    }

    /**
     * All six ranking methods share one response type, so calling the wrong variant still
     * compiles. page is forwarded untouched and is never checked here.
     */
    public Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_dayRaningList(int page) {
        return SourceFactory.create().getAll_dayRaningList(page);
    }

    public Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_weekRaningList(int page) {
        return SourceFactory.create().getAll_weekRaningList(page);
    }

    public Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_monthRaningList(int page) {
        return SourceFactory.create().getAll_monthRaningList(page);
    }

    public Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_day1RaningList(int page) {
        return SourceFactory.create().getAll_day1RaningList(page);
    }

    public Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_week1RaningList(int page) {
        return SourceFactory.create().getAll_week1RaningList(page);
    }

    public Observable<BaseResponse<RankingListbean<Rankingbean>>> getAll_month1RaningList(int page) {
        return SourceFactory.create().getAll_month1RaningList(page);
    }

    /**
     * page is a String here, unlike the int pages of the ranking lists. The order token, page,
     * type, uid must match the source method.
     */
    public Observable<BaseResponse<List<Rankingbean>>> getRankingBean(String token, String page, String type, String uid) {
        return SourceFactory.create().getRankingBean(token,page,type,uid);
    }
}
