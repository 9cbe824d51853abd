package com.cyrolia.show.ui.presentation.ui.base;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyrolia.show.ui.R;

/**
 * An activity that a presenter or a BaseObserver can report to directly.
 */
public class BaseActivity extends AppCompatActivity implements BaseUiInterface {

    private ProgressDialog mLoadingDialog;

    protected void toastShort(String msg) {
        if (!TextUtils.isEmpty(msg)) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Dialog showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = new ProgressDialog(this);
            mLoadingDialog.setMessage(getString(R.string.base_loading));
            mLoadingDialog.setCancelable(true);
        }
        if (!isFinishing()) mLoadingDialog.show();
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

    @Override
    protected void onDestroy() {
        dismissLoadingDialog();
        super.onDestroy();
    }
}
