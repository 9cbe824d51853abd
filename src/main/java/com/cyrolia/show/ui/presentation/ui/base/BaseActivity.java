/*
 * Meets BaseUiInterface with one progress dialog and short toasts. The dialog is built on the
 * first show and reused after that. Every failure callback dismisses it before toasting either a
 * fixed string or the given message, and onDestroy dismisses it before the activity goes.
 */
package com.cyrolia.show.ui.presentation.ui.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.PermissionUtils;

/**
 * An activity that a presenter or a BaseObserver can report to directly.
 */
public class BaseActivity extends AppCompatActivity implements BaseUiInterface {

    private ProgressDialog mLoadingDialog;

    protected void toastShort(String msg) {
        // Null or empty text shows nothing, so showDataException without a message only dismisses
        // the dialog.
        if (!TextUtils.isEmpty(msg)) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Dialog showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage(getString(R.string.base_loading));
            mLoadingDialog.setCancelable(true);
        }
        // No show on a finishing activity, whose window may already be going; the dialog is
        // returned either way.
        if (!isFinishing()) mLoadingDialog.show();
        return mLoadingDialog;
    }

    @Override
    public Dialog showMianLoadingDialog() {
        // Same dialog as showLoadingDialog, so dismissLoadingDialog closes either one.
        return showLoadingDialog();
    }

    @Override
    public void dismissLoadingDialog() {
        // Checks first, so a call before any show or after a dismiss does nothing.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) mLoadingDialog.dismiss();
    }

    @Override
    public void showNetworkException() {
        dismissLoadingDialog();
        toastShort(getString(R.string.base_network_error));
    }

    @Override
    public void showUnknownException() {
        dismissLoadingDialog();
        toastShort(getString(R.string.base_unknown_error));
    }

    @Override
    public void showDataException(String msg) {
        dismissLoadingDialog();
        toastShort(msg);
    }

    @Override
    public void showLoadingComplete() {
        dismissLoadingDialog();
    }

    /** Hands the user's answer to a request of PermissionUtils on to what asked, in this activity or its fragments and views. */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.requestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }
}
