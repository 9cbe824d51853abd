/*
 * Loads a user's visitor list page by page, plus a guild's member applications, and hands each
 * result to a VisitiongListInterface view. Every request runs on the io scheduler and is delivered
 * on the Android main thread. It is registered through addSubscription, and on success the
 * matching view callback gets response.getData(). The two visitor-list methods share the page
 * counter: queryVisitionglist resets it to 1, each success moves it up by one, and
 * getMoreVisitList asks for its current value.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.visiting;

import android.support.annotation.NonNull;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.VisitUserBean;
import com.cyrolia.show.ui.data.bean.VisitiongBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.ProfileManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 来访者列表Presenter
 */
public class VisitiongListPresenter extends BasePresenter<VisitiongListInterface> {

    private ProfileManager pm;
    /**
     * Next visitor page to request: 0 before any query, set to 1 by queryVisitionglist, up by one
     * on each successful visitor load.
     */
    private int page;
    
    public VisitiongListPresenter(VisitiongListInterface uiInterface) {
        super(uiInterface);
        pm = new ProfileManager();
    }
    
    /**
     * 来访者列表
     * @param uid 用户 id
     */
    public void queryVisitionglist(@NonNull String uid) {
    	page = 1;
        Subscription subscription = pm.queryVisitionglist(uid,page)
        		.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<VisitiongBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<VisitiongBean> response) {
                    	// page rises only on success, so a failed first-page request leaves it at
                    	// 1, and a later getMoreVisitList asks for page 1 again.
                    	page++;
                        getUiInterface().showVisitongkList(response.getData());
                    }
                });
        addSubscription(subscription);
    }
	
	/**
	 * 加载更多访客记录
	 * 
	 * @param uid
	 *            用户 id
	 */
	public void getMoreVisitList(@NonNull String uid) {
		// page is not reset here; example: after one successful query page is 2, so this asks for
		// page 2 and a success moves it to 3.
		Subscription subscription = pm.queryVisitionglist(uid,page).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new BaseObserver<BaseResponse<VisitiongBean>>(getUiInterface()) {
					@Override
					public void onSuccess(BaseResponse<VisitiongBean> response) {
						page++;
						getUiInterface().getMoreVisitList(response.getData());
					}
				});
		addSubscription(subscription);
	}
    
    /**
     * This page argument goes straight to the repository as a string and leaves the page field of
     * the visitor list unchanged.
     */
    public void getGuildAddMember(@NonNull String uid,String family , String page) {
        Subscription subscription = SourceFactory.create().getGuildAddMember(uid,family,page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<VisitUserBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<VisitUserBean>> response) {
                        getUiInterface().showGuildApplyRecord(response.getData());
                    }
                });
        addSubscription(subscription);
    }
}
