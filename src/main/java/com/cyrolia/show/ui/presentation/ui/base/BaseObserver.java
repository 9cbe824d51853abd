package com.cyrolia.show.ui.presentation.ui.base;

import android.util.Log;

import com.cyrolia.show.ui.data.bean.BaseResponse;

import java.io.IOException;

import retrofit2.HttpException;
import rx.Subscriber;

/**
 * Routes a server response: code 0 goes to onSuccess, any other code to onDataFailure, and a
 * failed call to onError. The load ends on the ui in either case.
 */
public abstract class BaseObserver<T extends BaseResponse> extends Subscriber<T> {

    private static final String LOG_TAG = "BaseObserver";
    public static final int CODE_SUCCESS = 0;

    private final BaseUiInterface mUiInterface;

    public BaseObserver(BaseUiInterface uiInterface) {
        mUiInterface = uiInterface;
    }

    /**
     * A network failure (no connection, timeout, HTTP error) shows the network message; anything
     * else, such as a response that does not parse, shows the unknown one.
     */
    public static void handleError(Throwable throwable, BaseUiInterface uiInterface, String tag) {
        Log.e(tag, "request failed", throwable);
        if (uiInterface == null) return;
        if (throwable instanceof IOException || throwable instanceof HttpException) {
            uiInterface.showNetworkException();
        } else {
            uiInterface.showUnknownException();
        }
    }

    @Override
    public void onNext(T response) {
        if (response.getCode() == CODE_SUCCESS) {
            onSuccess(response);
        } else {
            onDataFailure(response);
        }
    }

    @Override
    public void onCompleted() {
        if (mUiInterface != null) mUiInterface.showLoadingComplete();
    }

    @Override
    public void onError(Throwable throwable) {
        handleError(throwable, mUiInterface, LOG_TAG);
        if (mUiInterface != null) mUiInterface.showLoadingComplete();
    }

    public abstract void onSuccess(T response);

    /**
     * By default the server's message is shown.
     */
    protected void onDataFailure(T response) {
        if (mUiInterface != null) mUiInterface.showDataException(response.getMsg());
    }
}
