/*
 * Fetches the income screens' data and passes each result to the Income view. Three requests go
 * through a TransactionManager that is created once with the presenter. The rest build a fresh
 * source with SourceFactory.create() on every call. Each chain runs the request on the io
 * scheduler and switches to the Android main thread for the callback. There it unwraps getData(),
 * calls one Income method and hands the subscription to addSubscription. The presenter keeps no
 * paging state, so callers pass the page they want.
 */
package com.cyrolia.show.ui.presentation.ui.main.me.transaction;

import com.cyrolia.show.ui.data.bean.BankcardInfo;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.GuildIncomeBean;
import com.cyrolia.show.ui.data.bean.GuildIncomeHistory;
import com.cyrolia.show.ui.data.bean.IncomeBean;
import com.cyrolia.show.ui.data.bean.ServerIncome;
import com.cyrolia.show.ui.data.bean.ServiceOrderIncome;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.TransactionManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class IncomePresenter extends BasePresenter {
    /**
     * The same view given to the base class; the callbacks call the view through this typed field.
     */
    private Income income;
    private TransactionManager mManager;
    /**
     * Public, unlike AttestationPresenter's constructor. The manager built here is shared by
     * getIncomeBean, getAuthentication and getHtmlUrl.
     */
    public IncomePresenter(Income uiInterface) {
        super(uiInterface);
        income= uiInterface;
        mManager=new TransactionManager();
    }

    public void getIncomeBean(){
        // Sends no arguments. getData() is passed on without a null check, as in every callback
        // here, so each Income method must accept null.
        Subscription subscription= mManager.getIncomeBean()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<IncomeBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<IncomeBean> incomeBeanBaseResponse) {
                        income.showIncome(incomeBeanBaseResponse.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void getAuthentication(String userid){
        // Delivers to getstate, the same view method that getUserAuthenticationInfo uses. If both
        // run, the view gets both results and cannot tell them apart.
        Subscription subscription=mManager.getAuthentication(userid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Authenticationlnfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Authenticationlnfo> authenticationlnfoBaseResponse) {
                        income.getstate(authenticationlnfoBaseResponse.getData());
                    }
                });
        addSubscription(subscription);
    }


    public void getHtmlUrl(){
        // The view receives the HtmlUrlbean itself, whose only content is rule_url.
        Subscription subscription=mManager.getHtmlUrl()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<HtmlUrlbean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<HtmlUrlbean> htmlUrlbeanBaseResponse) {
                       income.getHtmlUrl(htmlUrlbeanBaseResponse.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void getUserAuthenticationInfo(String userId) {
        // Same result type and view method as getAuthentication, but the request goes through a
        // new SourceFactory source instead of the shared manager.
        Subscription subscription = SourceFactory.create().getUserAuthenticationInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<Authenticationlnfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<Authenticationlnfo> response) {
                        income.getstate(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void guildIncome(String userId){
        // The guild income for the given user goes straight to showGuildIncomeBean.
        Subscription subscription = SourceFactory.create().guildIncome(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<GuildIncomeBean>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<GuildIncomeBean> response) {
                      income.showGuildIncomeBean(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    /**
     * 公会收入历史
     *
     * @param userId
     * @param page
     */
    public void getGuildIncomeHistory(String userId, String page) {
        // page is a String passed through unchanged, so the caller tracks paging: for example, it
        // sends "1" for the first screen of history and "2" for the next.
        Subscription subscription = SourceFactory.create().getGuildIncomeHistory(userId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<GuildIncomeHistory>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<GuildIncomeHistory>> info) {
                       income.showGuildIncomeHistory(info.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void getWithdrawInfo() {
        // Takes no user id. The data is a plain String handed to showGetWithdrawInfo.
        Subscription subscription = SourceFactory.create().getWithdrawInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<String>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<String> response) {
                       income.showGetWithdrawInfo(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void userBindingBankcardInfo(String userId) {
        // Reads the user's bound bank card. It returns the same type as uploadBankcardInfo but
        // reports to its own view method, so the view can tell a lookup from an upload.
        Subscription subscription = SourceFactory.create().userBindingBankcardInfo(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BankcardInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<BankcardInfo> response) {
                          income.userBindingBankcardInfo(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void uploadBankcardInfo(String userId, String img_card, String bank_id, String bank_card) {
        // The four arguments are forwarded in the same order, and the BankcardInfo in the reply
        // goes to uploadBankcardInfo.
        Subscription subscription = SourceFactory.create().uploadBankcardInfo(userId, img_card, bank_id, bank_card)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<BankcardInfo>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<BankcardInfo> response) {
                           income.uploadBankcardInfo(response.getData());
                    }
                });
        addSubscription(subscription);
    }

    public void serverIncome(String userId) {
        // The service income for the user is shown through serverIncome.
        Subscription subscription = SourceFactory.create().serverIncome(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<ServerIncome>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<ServerIncome> info) {
                           income.serverIncome(info.getData());
                    }
                });
        addSubscription(subscription);
    }
    /**
     * 服务订单列表记录
     */
    public void getServerListIncome(String page) {
        // Calls the source's getUserOrderProfitInfo with only a page and no user id, then passes
        // the resulting list to getSeverListIncome.
        Subscription subscription = SourceFactory.create().getUserOrderProfitInfo(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<ServiceOrderIncome>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<ServiceOrderIncome>> info) {
                       income.getSeverListIncome(info.getData());
                    }
                });
        addSubscription(subscription);
    }
}
