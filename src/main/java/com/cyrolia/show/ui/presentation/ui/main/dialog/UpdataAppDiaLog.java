/*
 * Shows an update dialog that lists message strings and forwards taps on its two images to a
 * listener supplied by the caller. Once onCreate sets the layout, findView wires the views and
 * starts the fetch. The data is loaded on the io scheduler and delivered on the main thread into
 * the adapter. The subscription is released when the dialog is dismissed. An int flag from the
 * constructor set to 1 hides the finish image, and the first press of the back key is consumed.
 */
package com.cyrolia.show.ui.presentation.ui.main.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.domain.AnchorManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@NBSInstrumented
public class UpdataAppDiaLog extends Dialog implements View.OnClickListener {
    /**
     * Used for the layout manager, the response observer and the dp-to-pixel conversion.
     */
    private MainActivity mContext;
    private AnchorManager am;
    private RecyclerView mRecyclerView;
    private DialogMessageAdapter mAdapter;
    private MessageDialogListener listener;
    private ImageView iv;
    private ImageView imageView;
    /**
     * Null until queryRoomInfo runs in onCreate, and unsubscribed in the dismiss listener.
     */
    private Subscription subscription;
    /**
     * Only the value 1 has an effect: findView then hides the finish image.
     */
    private int mUpdata;

    public UpdataAppDiaLog(MainActivity context, int updata) {
        super(context, R.style.DialogUpdataStyle);
        this.mContext = context;
        am = new AnchorManager();
        mUpdata = updata;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updata);
        findView();
    }

    /**
     * Call this before the dialog can be tapped, because onClick calls the listener directly.
     */
    public void setMessageDialogListener(MessageDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // The update image goes to onCancelClick. Any other view registered here goes to onfinish,
        // and findView registers only the finish image besides it.
        if (v == iv) {
            listener.onCancelClick(UpdataAppDiaLog.this);
        } else {
            listener.onfinish(UpdataAppDiaLog.this);
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void findView() {
        // Unsubscribing on dismiss stops a late response from updating the list after the dialog
        // has gone.
        setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (subscription != null) {
                    subscription.unsubscribe();
                }
            }
        });
        iv = (ImageView) findViewById(R.id.dialog_updata);
        iv.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.dialog_recycler);
        imageView = (ImageView) findViewById(R.id.dialog_finish);
        imageView.setOnClickListener(this);
        // With flag 1 the finish image is gone, so tapping the update image is the only way to
        // reach the listener.
        if (mUpdata == 1) {
            imageView.setVisibility(View.GONE);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new DialogMessageAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // This runs after the adapter is attached, so onSuccess always has an adapter to update.
        queryRoomInfo();
    }

    private void queryRoomInfo() {
        // The argument is passed on unchanged. Results are observed on the main thread so that the
        // RecyclerView and the adapter can be touched in onSuccess.
        subscription = am.getUpdataMessage("a")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse<List<String>>>(mContext) {

                    @Override
                    public void onSuccess(BaseResponse<List<String>> response) {
                        // Up to 5 strings, the list keeps its layout height. With 6 or more, it is
                        // capped at 120dp and scrolls. For example, 6 messages give a 120dp list.
                        if (response.getData().size() > 5) {
                            // These new LinearLayout params replace the list's params, with full
                            // width and the fixed height set just below.
                            LinearLayout.LayoutParams paramsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            paramsParams.height = PixelUtil.dp2px(mContext, 120);
                            mRecyclerView.setLayoutParams(paramsParams);
                        }
                        mAdapter.update(response.getData());

                    }
                });

    }

    public interface MessageDialogListener {
        void onCancelClick(UpdataAppDiaLog dialog);

        void onfinish(UpdataAppDiaLog updataAppDiaLog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the first back press means the default dialog handling never sees it, so back
        // does not cancel the dialog. Repeated presses and other keys fall through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
