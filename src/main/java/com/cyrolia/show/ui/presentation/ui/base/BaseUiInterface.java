package com.cyrolia.show.ui.presentation.ui.base;

import android.app.Dialog;

/**
 * What every screen that a presenter drives can show: loading dialogs, the end of a load, and
 * the three kinds of failure that BaseObserver reports.
 */
public interface BaseUiInterface {

    Dialog showLoadingDialog();

    Dialog showMianLoadingDialog();

    void dismissLoadingDialog();

    void showNetworkException();

    void showUnknownException();

    void showDataException(String msg);

    void showLoadingComplete();
}
