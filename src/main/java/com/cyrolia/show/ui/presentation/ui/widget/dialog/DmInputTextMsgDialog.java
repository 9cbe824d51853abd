/*
 * Collects a single line of text and a text color, then hands both to an OnInputDialogListener
 * through onTextSend. The constructor inflates the layout and installs all handlers. The confirm
 * button and the keyboard's done action both trim the text, send it if it is non-empty or
 * otherwise report a prompt through onToastBack, then clear the field and dismiss. The color
 * button switches between the input row and a row of color swatches; white is open to everyone,
 * while the other swatches need userVip to equal "1". A layout listener tracks the keyboard height
 * and closes the dialog once the keyboard goes away, and show and dismiss both reset the panels so
 * each opening starts on the input row.
 */
package com.cyrolia.show.ui.presentation.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DmInputTextMsgDialog extends Dialog implements View.OnClickListener {

    private static final String TAG = DmInputTextMsgDialog.class.getSimpleName();
    private EditText messageTextView;
    private TextView confirmBtn;
    /**
     * Shows how many of 30 characters remain; it starts at "30" and is updated on every text
     * change.
     */
    private final TextView tvLength;
    private OnInputDialogListener mOnInputDialogListener;
    private final TextView tv_white_view;
    private final TextView tv_green_view;
    private final TextView tv_lite_blue_view;
    private final TextView tv_blue_view;
    private final TextView tv_orange_view;
    private final TextView tv_red_view;
    private final TextView tv_color_view;

    private final ImageView imgVip1;
    private final ImageView imgVip2;
    private final ImageView imgVip3;
    private final ImageView imgVip4;
    private final ImageView imgVip5;

    private final LinearLayout ll_input_view;
    private final LinearLayout ll_colorgroup_view;

    /**
     * Set when the color row is toggled open; show and dismiss reset it to false.
     */
    private boolean isColorShow = false;
    /**
     * Keyboard height seen at the previous layout pass; 0 means no keyboard has been seen since
     * the last dismiss.
     */
    private int mLastDiff = 0;
    /**
     * Color string sent with every message; it keeps this default until a swatch is picked, and is
     * then taken from that swatch's view tag.
     */
    private String mDanmakuTextColor = "ffffff";
    private RelativeLayout rlDlg;
    /**
     * Only the exact value "1" unlocks the colored swatches and hides the VIP badges; null or any
     * other value does not.
     */
    private String userVip = null;
    private InputMethodManager imm;
    private Context mContext;

    public DmInputTextMsgDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        setContentView(R.layout.dialog_input_text);
        tvLength = (TextView) findViewById(R.id.tv_length);
        messageTextView = (EditText) findViewById(R.id.et_input_message);
        confirmBtn = (TextView) findViewById(R.id.confrim_btn);
        tv_white_view = (TextView) findViewById(R.id.input_options_color_white);
        tv_green_view = (TextView) findViewById(R.id.input_options_color_green);
        tv_lite_blue_view = (TextView) findViewById(R.id.input_options_color_lite_blue);
        tv_blue_view = (TextView) findViewById(R.id.input_options_color_blue);
        tv_orange_view = (TextView) findViewById(R.id.input_options_color_orange);
        tv_red_view = (TextView) findViewById(R.id.input_options_color_red);

        tv_color_view = (TextView) findViewById(R.id.tv_color_view);

        imgVip1 = (ImageView) findViewById(R.id.img_vip1);
        imgVip2 = (ImageView) findViewById(R.id.img_vip2);
        imgVip3 = (ImageView) findViewById(R.id.img_vip3);
        imgVip4 = (ImageView) findViewById(R.id.img_vip4);
        imgVip5 = (ImageView) findViewById(R.id.img_vip5);

        ll_input_view = (LinearLayout) findViewById(R.id.ll_inputdlg_view);
        ll_colorgroup_view = (LinearLayout) findViewById(R.id.input_options_color_group);
        rlDlg = (RelativeLayout) findViewById(R.id.rl_dialog);
        tv_white_view.setOnClickListener(this);
        tv_green_view.setOnClickListener(this);
        tv_lite_blue_view.setOnClickListener(this);
        tv_blue_view.setOnClickListener(this);
        tv_orange_view.setOnClickListener(this);
        tv_red_view.setOnClickListener(this);
        tv_color_view.setOnClickListener(this);

        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        tvLength.setText("30");
        messageTextView.setInputType(InputType.TYPE_CLASS_TEXT);
        messageTextView.getBackground().setColorFilter(context.getResources().getColor(R.color.transparent), PorterDuff.Mode.CLEAR );// 去除EditText的下划线
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
                // The listener is called with no null check, so setmOnInputDialogListener must be
                // called before the user can tap confirm. Because the text is trimmed, input made
                // only of spaces counts as empty and gets the prompt instead.
                String msg = messageTextView.getText().toString().trim();
                if (!TextUtils.isEmpty(msg)) {
                    mOnInputDialogListener.onTextSend(msg, mDanmakuTextColor);
                    imm.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                    messageTextView.setText("");
                    dismiss();
                } else {
                    mOnInputDialogListener.onToastBack("请输入内容");
                }
                // Clears the field in both branches, so a rejected blank entry is wiped too.
                messageTextView.setText(null);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        messageTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key arrives here with an event. Any non-down event is consumed
                // by returning true, so the key acts once, and the down event is treated the same
                // as the done action.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    actionId = EditorInfo.IME_ACTION_DONE;
                }
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        String msg = messageTextView.getText().toString().trim();
                        if (!TextUtils.isEmpty(msg)) {
                            mOnInputDialogListener.onTextSend(msg, mDanmakuTextColor);
                            imm.showSoftInput(messageTextView, InputMethodManager.SHOW_FORCED);
                            imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                            messageTextView.setText("");
                            dismiss();

                        } else {
                            mOnInputDialogListener.onToastBack("请输入内容");
                        }
                        return true;
                    // The send action closes the dialog without sending the text and returns
                    // false, leaving the event to default handling.
                    case EditorInfo.IME_ACTION_SEND:
                        dismiss();
                        return false;
                }
                return false;
            }
        });
        messageTextView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Returning false lets every key go on to the EditText's normal handling.
                return false;
            }

        });

        rlDlg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
                // Taps on the outer layout close the dialog unless the tapped view has the
                // color-row id.
                if (v.getId() == R.id.ll_color) {

                } else {
                    dismiss();
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        LinearLayout rldlgview = (LinearLayout) findViewById(R.id.ll_inputdlg_view);
        // View.OnLayoutChangeListener exists only from API 11, so older devices get no detection
        // of the keyboard being hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            rldlgview.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right,
                                           int bottom, int oldLeft, int oldTop, int oldRight,
                                           int oldBottom) {
                    // The keyboard height is the root view height minus the bottom of the visible
                    // window frame. With a 1920 root and a visible bottom of 1200 the difference
                    // is 720; when the keyboard goes, the bottom returns to 1920 and the
                    // difference drops to 0.
                    Rect r = new Rect();
                    DmInputTextMsgDialog.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    int screenHeight = DmInputTextMsgDialog.this.getWindow().getDecorView().getRootView().getHeight();

                    //get keypad height
                    int heightDifference = screenHeight - r.bottom;

                    // keyboard was hidden
                    if (heightDifference <= 0 && mLastDiff > 0) {
                        // Dismisses only on a drop from a positive height to zero or less, so a
                        // dialog whose keyboard has not opened yet is not closed.
                        dismiss();
                    }
                    // Stored after the check so the next pass compares against this one; dismiss
                    // resets it to 0.
                    mLastDiff = heightDifference;
                }
            });
        }
        // Tapping the input row itself hides the keyboard and then closes the dialog.
        rldlgview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v,this);
                imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                dismiss();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        messageTextView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts untrimmed characters, so typing 12 characters shows "18".
                tvLength.setText(String.valueOf(30 - s.length()));
            }
        });

    }

    /**
     * Must be set before show, which reads it to choose the badge visibility; swatch clicks read
     * it at click time.
     */
    public void setUserVip(String userVip){
        this.userVip = userVip;
    }

    public void setmOnInputDialogListener(OnInputDialogListener mOnInputDialogListener) {
        this.mOnInputDialogListener = mOnInputDialogListener;
    }

    @Override
    public void dismiss() {
        // After closing, the color row is hidden and the input row shown so the next show starts
        // on text entry, and mLastDiff is cleared so keyboard tracking starts fresh.
        super.dismiss();
        isColorShow = false;
        ll_colorgroup_view.setVisibility(View.GONE);
        ll_input_view.setVisibility(View.VISIBLE);
        mLastDiff = 0;
    }

    @Override
    public void show() {
        isColorShow = false;
        ll_colorgroup_view.setVisibility(View.GONE);
        ll_input_view.setVisibility(View.VISIBLE);
        // VIP badge images are hidden for users whose userVip is "1" and shown for everyone else,
        // including when userVip was never set.
        if(userVip!=null && userVip.equals("1")){
            imgVip1.setVisibility(View.GONE);
            imgVip2.setVisibility(View.GONE);
            imgVip3.setVisibility(View.GONE);
            imgVip4.setVisibility(View.GONE);
            imgVip5.setVisibility(View.GONE);
        }else{
            imgVip1.setVisibility(View.VISIBLE);
            imgVip2.setVisibility(View.VISIBLE);
            imgVip3.setVisibility(View.VISIBLE);
            imgVip4.setVisibility(View.VISIBLE);
            imgVip5.setVisibility(View.VISIBLE);
        }
        super.show();


    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        switch (v.getId()) {
            case R.id.input_options_color_white:
                // White needs no VIP check: it updates the color button's drawable, takes the
                // color string from the swatch's tag and returns to the input row.
                tv_color_view.setBackgroundResource(R.drawable.colour);
                mDanmakuTextColor = (String) tv_white_view.getTag();
                ll_colorgroup_view.setVisibility(View.GONE);
                ll_input_view.setVisibility(View.VISIBLE);
                break;
            case R.id.input_options_color_green:
                // For non-VIP users the color is left unchanged and the color row stays open,
                // while a resource string is passed to onToastBack.
                if(userVip!=null && userVip.equals("1")){
                    tv_color_view.setBackgroundResource(R.drawable.colour_green);
                    mDanmakuTextColor = (String) tv_green_view.getTag();
                    ll_colorgroup_view.setVisibility(View.GONE);
                    ll_input_view.setVisibility(View.VISIBLE);
                }else{
                    mOnInputDialogListener.onToastBack(mContext.getResources().getString(R.string.danmu_color_select));
                }
                break;
            case R.id.input_options_color_lite_blue:
                if(userVip!=null && userVip.equals("1")){
                    tv_color_view.setBackgroundResource(R.drawable.colour_cyan);
                    mDanmakuTextColor = (String) tv_lite_blue_view.getTag();
                    ll_colorgroup_view.setVisibility(View.GONE);
                    ll_input_view.setVisibility(View.VISIBLE);
                }else{
                    mOnInputDialogListener.onToastBack(mContext.getResources().getString(R.string.danmu_color_select));
                }
                break;
            case R.id.input_options_color_blue:
                if(userVip!=null && userVip.equals("1")){
                    tv_color_view.setBackgroundResource(R.drawable.colour_purple);
                    mDanmakuTextColor = (String) tv_blue_view.getTag();
                    ll_colorgroup_view.setVisibility(View.GONE);
                    ll_input_view.setVisibility(View.VISIBLE);
                }else{
                    mOnInputDialogListener.onToastBack(mContext.getResources().getString(R.string.danmu_color_select));
                }
                break;
            case R.id.input_options_color_orange:
                if(userVip!=null && userVip.equals("1")){
                    tv_color_view.setBackgroundResource(R.drawable.colour_yellow);
                    mDanmakuTextColor = (String) tv_orange_view.getTag();
                    ll_colorgroup_view.setVisibility(View.GONE);
                    ll_input_view.setVisibility(View.VISIBLE);
                }else{
                    mOnInputDialogListener.onToastBack(mContext.getResources().getString(R.string.danmu_color_select));
                }
                break;
            case R.id.input_options_color_red:
                if(userVip!=null && userVip.equals("1")){
                    tv_color_view.setBackgroundResource(R.drawable.colour_red);
                    mDanmakuTextColor = (String) tv_red_view.getTag();
                    ll_colorgroup_view.setVisibility(View.GONE);
                    ll_input_view.setVisibility(View.VISIBLE);
                }else{
                    mOnInputDialogListener.onToastBack(mContext.getResources().getString(R.string.danmu_color_select));
                }
                break;
            case R.id.tv_color_view:
                // The current visibility of the color row decides the direction: if it was hidden
                // it is shown and the input row hidden, otherwise the reverse.
                isColorShow = ll_colorgroup_view.getVisibility() != View.VISIBLE;
                if (isColorShow) {
                    ll_colorgroup_view.setVisibility(View.VISIBLE);
                    ll_input_view.setVisibility(View.GONE);
                } else {
                    ll_colorgroup_view.setVisibility(View.GONE);
                    ll_input_view.setVisibility(View.VISIBLE);
                }
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Implemented by the caller: onTextSend gets the trimmed text and the current color string,
     * and onToastBack gets a message to show to the user.
     */
    public static interface OnInputDialogListener {
        void onTextSend(String msg, String danmakuTextColor);

        void onToastBack(String msg);
    }
}
