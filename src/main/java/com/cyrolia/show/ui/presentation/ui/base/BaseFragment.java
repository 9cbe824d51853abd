/*
 * Meets BaseUiInterface for fragments with one progress dialog built on the host activity, and
 * with toasts that are skipped while the fragment is detached. Subclasses set up their views
 * inside initViews, which runs during onCreateView, before getView() returns the root. The dialog
 * is dismissed when the view is destroyed.
 */
package com.cyrolia.show.ui.presentation.ui.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.cyrolia.show.ui.R;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Inflates getLayoutId, hands the root to initViews, and gives its subclasses the default way of
 * showing loading and failures.
 */
public abstract class BaseFragment extends Fragment implements BaseUiInterface {

    /**
     * Read from the runtime class, so each subclass logs under its own simple name.
     */
    protected final String LOG_TAG = getClass().getSimpleName();

    private ProgressDialog mLoadingDialog;

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // false: the fragment manager attaches the returned view to the container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initViews(view);
        return view;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T $(View parent, int id) {
        // Unchecked: a wrong T fails with ClassCastException where the result is assigned, and an
        // id not in parent gives null.
        return (T) parent.findViewById(id);
    }

    /**
     * Clicks within 50 ms of the last accepted one are dropped.
     */
    protected void subscribeClick(View view, Action1<Void> action) {
        // throttleFirst lets the first click through and drops the rest of its window: clicks at
        // 0, 30 and 60 ms run the action at 0 and 60.
        RxView.clicks(view).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(action);
    }

    protected void toastShort(String msg) {
        if (getActivity() != null) Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    protected void toastShort(@StringRes int resId) {
        if (getActivity() != null) toastShort(getString(resId));
    }

    @Override
    public Dialog showLoadingDialog() {
        // Without a host activity there is nothing to show the dialog on, so null is returned and
        // no dialog is made.
        if (getActivity() == null) return null;
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(getActivity());
            mLoadingDialog.setMessage(getString(R.string.base_loading));
            mLoadingDialog.setCancelable(true);
        }
        mLoadingDialog.show();
        return mLoadingDialog;
    }

    @Override
    public Dialog showMianLoadingDialog() {
        return showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    @Override
    public void showNetworkException() {
        dismissLoadingDialog();
        toastShort(R.string.base_network_error);
    }

    @Override
    public void showUnknownException() {
        dismissLoadingDialog();
        toastShort(R.string.base_unknown_error);
    }

    @Override
    public void showDataException(String msg) {
        dismissLoadingDialog();
        // An empty message only closes the dialog.
        if (!TextUtils.isEmpty(msg)) toastShort(msg);
    }

    @Override
    public void showLoadingComplete() {
        dismissLoadingDialog();
    }

    @Override
    public void onDestroyView() {
        dismissLoadingDialog();
        super.onDestroyView();
    }
}
