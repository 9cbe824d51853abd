/*
 * Shows one line of text with the space taken by cached videos and the free space left. The
 * constructors only store the context, so init must be called to inflate the layout and start a
 * database query for the cached length. The query callback turns the sizes into strings, stores
 * them in fields and posts a message. The handler then picks which free-space figure to show and
 * writes the text.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.BeautyLiveApplication;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.db.DbUtil;
import com.cyrolia.show.ui.db.ResultCallBack;
import com.cyrolia.show.ui.util.AppUtil;

/**
 * 存储空间
 */

public class StorageView extends RelativeLayout {
    private Context mContext;
    private TextView tvStorage;
    private String available = "";
    /**
     * sdSize starts at 0. mresult stays null until the callback runs, and the handler reads it
     * only after that.
     */
    private Long sdSize = 0L, mresult;
    private String storage = "";
    private String sd = "";
    public StorageView(Context context) {
        super(context);
        this.mContext = context;
    }
    public StorageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }
    public StorageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }
    public void init() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.widget_storage_view,
                null);
        tvStorage = (TextView) mView.findViewById(R.id.tv_storage_length);
        addView(mView);
        // Calling init twice adds a second inflated layout and starts a second query.
        DbUtil.getInstance(BeautyLiveApplication
                .getContextInstance())
                .getVideoBeanStoragLength(new ResultCallBack<Long>() {

                    @Override
                    public void OnSuccess(Long result) {
                        available = AppUtil.getSystemAvailableStorage();
                        sdSize = AppUtil.getSDAvailableSize();
                        storage = AppUtil.fileSize(result);
                        sd = AppUtil.fileSize(sdSize);
                        mresult = result;
                        // The text update goes through the handler, which is bound to the looper
                        // of the thread that built the view, instead of touching tvStorage inside
                        // the callback.
                        Message message = Message.obtain();
                        message.what = 0;
                        handler.sendMessage(message);
                    }
                });
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0){
                // SD free space is shown when it is positive; otherwise system free storage is
                // shown. A cached length of 0 or less is written as 0M instead of the formatted
                // size. For example, sdSize 0 and result 0 give the 0M text followed by the system
                // figure.
                if (sdSize > 0){
                    if (mresult > 0){
                        tvStorage.setText("已缓存" + storage + ","
                                + sd + "可用");
                    } else {
                        tvStorage.setText("已缓存0M,"
                                + sd + "可用");
                    }
                } else {
                    if (mresult > 0){
                        tvStorage.setText("已缓存" + storage + ","
                                + available + "可用");
                    } else {
                        tvStorage.setText("已缓存0M,"
                                + available + "可用");
                    }
                }
            }
        }
    };

}
