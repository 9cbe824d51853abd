package com.cyrolia.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.cyrolia.show.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

/**
 * The app's own dislike dialog for a template ad: one row per reason the ad offers. Choosing a
 * reason reports it and closes the dialog.
 */
public class DislikeDialog extends Dialog {

    private final List<FilterWord> mWords;
    private OnDislikeItemClick mOnDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context, R.style.DialogStyle);
        mWords = words;
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        mOnDislikeItemClick = onDislikeItemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dislike);
        LinearLayout list = (LinearLayout) findViewById(R.id.ll_dislike_words);
        for (final FilterWord word : mWords) {
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_dislike_word, list, false);
            row.setText(word.getName());
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (mOnDislikeItemClick != null) {
                        mOnDislikeItemClick.onItemClick(word);
                    }
                    dismiss();
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            list.addView(row);
        }
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
