/*
 * Presenter that asks LoginManager for the country list and passes it to the screen. The request
 * runs on the io scheduler, and the result is observed on the main thread so the UI callback can
 * touch views. The subscription is registered with the base presenter.
 */
package com.cyrolia.show.ui.presentation.ui.login.country;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.domain.LoginManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BasePresenter;
import com.cyrolia.show.ui.presentation.ui.login.country.city.CityEntity;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QueryCountryPresenter extends BasePresenter<QueryCountryInterface> {
    private LoginManager loginManager = new LoginManager();

    public QueryCountryPresenter(QueryCountryInterface uiInterface) {
        super(uiInterface);
    }


    public void QueryCountry() {

        Subscription subscribe = loginManager.QueryCountry()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<CityEntity>>>(getUiInterface()) {
                    @Override
                    public void onSuccess(BaseResponse<List<CityEntity>> response) {
                        // Only the success path is overridden, so failures fall through to
                        // BaseObserver's default handling and QueryAllCountry is not called.
                        getUiInterface().QueryAllCountry(response.getData());
                    }

                });
        // Registering the subscription lets the base presenter keep track of this request after
        // the method returns.
        addSubscription(subscribe);
    }

}
