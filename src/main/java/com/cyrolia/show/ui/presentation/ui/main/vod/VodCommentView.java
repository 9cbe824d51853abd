/*
 * Comment entry bar with a text box, a publish button and a back area, which reports clicks to a
 * VodCommentViewListener supplied by its owner. ButterKnife binds its views once inflation
 * finishes, and the click handlers are installed after that.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class VodCommentView extends LinearLayout {

    @Bind(R.id.edit_comment)
    EditText edit_comment;

    @Bind(R.id.bottom_back)
    ImageView bottom_back;

    @Bind(R.id.btn_publish)
    Button btn_publish;

    @Bind(R.id.rl_back)
    RelativeLayout rl_back;
    /**
     * 事件处理
     */
    private VodCommentViewListener mListener;
    public VodCommentView(Context context) {
        this(context, null);
    }

    public VodCommentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VodCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch that reaches it, so touches do not fall through to whatever lies
        // under the bar.
        return true;
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding must come before init, because init uses the bound views.
        ButterKnife.bind(this);

        init();

    }

    public void init(){
        rl_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each handler wraps its listener call in NBSEventTraceEngine enter and exit
                // calls.
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The listener is called without a null check, so OnItemClickLitener must have
                // been called before the first click.
                mListener.CommentBackClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        btn_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The current text is passed as-is; this view does not trim it or check for empty
                // input.
                mListener.CommentPublishClick(edit_comment.getText().toString());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    public interface VodCommentViewListener {
        void CommentBackClick();
        void CommentPublishClick(String content);
    }
    public void OnItemClickLitener(final VodCommentViewListener OnCommentClickLitener) {
        this.mListener = OnCommentClickLitener;
    }

    public void updateCommentView(){
        // Empties the text box and leaves the listener and views as they are.
        edit_comment.setText("");
    }
}
