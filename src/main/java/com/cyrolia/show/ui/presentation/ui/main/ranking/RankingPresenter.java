/*
 * Loads ranking data for a RankingInterface view: each public method starts one request,
 * subscribes on the io scheduler, delivers on the Android main thread and hands the response data
 * to the view. Three methods pass a Rankingbean list to showData(List), and guildRankingList
 * passes guild entries to guildRanking. getData uses the CurrencyManager created in the
 * constructor, while the other methods get a source from SourceFactory.create on each call. Each
 * subscription is registered with addSubscription on the base presenter, and errors are left to
 * BaseObserver, which is given the presenter's UI interface.
 */
package com.cyrolia.show.ui.presentation.ui.main.ranking;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.GuildRankingBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.CurrencyManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RankingPresenter extends BasePresenter {

    private RankingInterface rankingInterface;

    /**
     * Created once per presenter and used only by getData.
     */
    private CurrencyManager mManager;

    public RankingPresenter(RankingInterface rankingInterface) {
        super(rankingInterface);
        this.rankingInterface = rankingInterface;
        mManager = new CurrencyManager();
    }

    /**
     * Arguments are forwarded in the order token, page, type, user.
     */
    public void getData(String token, String page, String type, String user) {
        Subscription subscribe = mManager.getRankingBean(token, page, type, user)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<Rankingbean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<Rankingbean>> listBeanBaseResponse) {
                        rankingInterface.showData(listBeanBaseResponse.getData());
                    }
                });
        // Registers the request with the base presenter instead of discarding the handle.
        addSubscription(subscribe);
    }

    /**
     * Takes page, type, uid in that order, the same order as the source call.
     */
    public void getServerOrderRanking(String page,String type,String uid) {
        Subscription subscribe = SourceFactory.create().getServerOrderRanking(page,type,uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<Rankingbean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<Rankingbean>> listBeanBaseResponse) {
                        rankingInterface.showData(listBeanBaseResponse.getData());
                    }
                });
        addSubscription(subscribe);
    }

    /**
     * Takes uid before type, unlike getServerOrderRanking, so callers must pass arguments in this
     * order.
     */
    public void getRankingBean(String page,String uid,String type) {
        Subscription subscribe = SourceFactory.create().getRankingBean(page,uid,type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<Rankingbean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<Rankingbean>> listBeanBaseResponse) {
                        rankingInterface.showData(listBeanBaseResponse.getData());
                    }
                });
        addSubscription(subscribe);
    }


    /**
     * Type comes before page here, and the results go to guildRanking rather than showData.
     */
    public void guildRankingList(String type,String page) {
        Subscription subscribe = SourceFactory.create().guildRanking(type,page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<GuildRankingBean>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<GuildRankingBean>> listBeanBaseResponse) {
                        rankingInterface.guildRanking(listBeanBaseResponse.getData());
                    }
                });
        addSubscription(subscribe);
    }
}
