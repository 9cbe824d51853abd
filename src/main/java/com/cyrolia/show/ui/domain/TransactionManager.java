/*
 * Gives the income and authentication screens three requests, each returning the data source's
 * Observable of a BaseResponse as it is, with no caching, retry or thread choice added here.
 */
package com.cyrolia.show.ui.domain;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.IncomeBean;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.main.me.transaction.HtmlUrlbean;

import rx.Observable;

/**
 * Income and authentication calls, each forwarded to SourceFactory.create().
 */
public class TransactionManager {

    public Observable<BaseResponse<IncomeBean>> getIncomeBean() {
        return SourceFactory.create().getIncomeBean();
    }

    /**
     * uid is passed on unchanged; nothing here checks it for null or empty.
     */
    public Observable<BaseResponse<Authenticationlnfo>> getAuthentication(String uid) {
        return SourceFactory.create().getAuthentication(uid);
    }

    public Observable<BaseResponse<HtmlUrlbean>> getHtmlUrl() {
        return SourceFactory.create().getHtmlUrl();
    }
}
