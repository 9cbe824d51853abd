/*
 * A playback quality menu of four rows (lg, cd, hd, bd), each a RelativeLayout holding a TextView
 * label. After inflation, onFinishInflate binds the fields and puts one click listener on each
 * label. Each click is forwarded to the OnSelectListener registered through DefinitionCallback.
 * Callers fill the menu through one of the showMenuView overloads, which set row visibility, label
 * text via showVip and the highlighted choice via switchDefintion. In both showVip and
 * switchDefintion, the codes "1" to "4" mean the lg, cd, hd and bd rows.
 */
package com.cyrolia.show.ui.presentation.ui.ucloud.playerView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class UDefinitionView extends RelativeLayout {

    /**
     * Visibility is toggled on the rl_ row containers, while the tv_ labels carry the text,
     * enabled state, background and colour.
     */
    @Bind(R.id.rl_menu_lg)
    RelativeLayout rl_menu_lg;
    @Bind(R.id.tv_menu_lg)
    TextView tv_menu_lg;
    @Bind(R.id.rl_menu_cd)
    RelativeLayout rl_menu_cd;
    @Bind(R.id.tv_menu_cd)
    TextView tv_menu_cd;
    @Bind(R.id.rl_menu_hd)
    RelativeLayout rl_menu_hd;
    @Bind(R.id.tv_menu_hd)
    TextView tv_menu_hd;
    @Bind(R.id.rl_menu_bd)
    RelativeLayout rl_menu_bd;
    @Bind(R.id.tv_menu_bd)
    TextView tv_menu_bd;
    /**
     * 选择切换线路的接口回调对象
     */
    private OnSelectListener onSelectListener;

    /**
     * 切换线路接口回调
     *
     * @param callback
     */
    public void DefinitionCallback(OnSelectListener callback) {
        // Replaces any earlier listener; passing null turns every click into a no-op because each
        // click handler checks for null.
        this.onSelectListener = callback;
    }

    /**
     * 切换线路接口
     */
    public interface OnSelectListener {
        /**
         * 蓝光
         */
        public void onLdSelected();

        /**
         * 超清
         */
        public void onCdSelected();

        /**
         * 高清
         */
        public void onHdSelected();

        /**
         * 标清
         */
        public void onBdSelected();
    }

    /**
     * All constructors chain here, but the view fields are set only in onFinishInflate, so the
     * show and switch methods need the view to have come from layout inflation first.
     */
    public UDefinitionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public UDefinitionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UDefinitionView(Context context) {
        this(context, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must follow inflation of the children; without it the tv_ fields are null and
        // the next four lines throw. Listeners go on the labels, not the rows.
        butterknife.ButterKnife.bind(this);
        tv_menu_lg.setOnClickListener(mLgClickListener);
        tv_menu_cd.setOnClickListener(mCdClickListener);
        tv_menu_hd.setOnClickListener(mHdClickListener);
        tv_menu_bd.setOnClickListener(mBdClickListener);
    }

    /**
     * 按地址是否为空显示或隐藏各线路
     */
    public void showMenuView(String Aurl, String Burl, String Curl, String Durl, String default_definition,String vip_watch_auth) {
        showVip(vip_watch_auth);
        // Labels are set first, then each row is shown only when its URL is non-empty;
        // TextUtils.isEmpty treats null and "" alike. For example, Aurl=null, Burl="x", Curl=""
        // and Durl="y" hide lg and hd and show cd and bd.
        if (TextUtils.isEmpty(Aurl)) {
            rl_menu_lg.setVisibility(GONE);
        } else {
            rl_menu_lg.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(Burl)) {
            rl_menu_cd.setVisibility(GONE);
        } else {
            rl_menu_cd.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(Curl)) {
            rl_menu_hd.setVisibility(GONE);
        } else {
            rl_menu_hd.setVisibility(VISIBLE);
        }
        if (TextUtils.isEmpty(Durl)) {
            rl_menu_bd.setVisibility(GONE);
        } else {
            rl_menu_bd.setVisibility(VISIBLE);
        }
        // The highlight is applied regardless of visibility, so a default code that points at a
        // hidden row still highlights that hidden label.
        switchDefintion(default_definition);
    }

    /**
     * Leaves row visibility as it was and only refreshes the labels and the highlighted choice.
     */
    public void showMenuView(String default_definition,String vip_watch_auth) {
        showVip(vip_watch_auth);
        switchDefintion(default_definition);
    }
    public void showMenuView(List<String> qualities) {
        // Four entries show every row whatever their content. For one to three entries, each
        // string goes through isQualitie, which only ever makes rows visible, so rows hidden
        // earlier stay hidden unless named. For example, ["HD","LD"] shows the lg and hd rows. An
        // empty list or more than four entries changes nothing, and a null list throws.
        if(qualities.size() == 4){
            rl_menu_lg.setVisibility(VISIBLE);
            rl_menu_cd.setVisibility(VISIBLE);
            rl_menu_hd.setVisibility(VISIBLE);
            rl_menu_bd.setVisibility(VISIBLE);
        }else if(qualities.size() == 3){
            for (int i = 0; i < qualities.size(); i++) {
                isQualitie(qualities.get(i));
            }
        }else if(qualities.size() == 2){
            for (int i = 0; i < qualities.size(); i++) {
                isQualitie(qualities.get(i));
            }
        }else if(qualities.size() == 1){
            for (int i = 0; i < qualities.size(); i++) {
                isQualitie(qualities.get(i));
            }
        }
    }
    /**
     * At most one label gets the exclusive-access suffix, chosen by the code; null or any other
     * value gives the four plain labels.
     */
    public void showVip(String vip_watch_auth) {
        if ("1".equals(vip_watch_auth)) {
            tv_menu_lg.setText("蓝光（影视V卡专享）");
            tv_menu_cd.setText("超清");
            tv_menu_hd.setText("高清");
            tv_menu_bd.setText("标清");
        } else if ("2".equals(vip_watch_auth)) {
            tv_menu_lg.setText("蓝光");
            tv_menu_cd.setText("超清（影视V卡专享）");
            tv_menu_hd.setText("高清");
            tv_menu_bd.setText("标清");
        } else if ("3".equals(vip_watch_auth)) {
            tv_menu_lg.setText("蓝光");
            tv_menu_cd.setText("超清");
            tv_menu_hd.setText("高清（影视V卡专享）");
            tv_menu_bd.setText("标清");
        } else if ("4".equals(vip_watch_auth)) {
            tv_menu_lg.setText("蓝光");
            tv_menu_cd.setText("超清");
            tv_menu_hd.setText("高清");
            tv_menu_bd.setText("标清（影视V卡专享）");
        } else {
            tv_menu_lg.setText("蓝光");
            tv_menu_cd.setText("超清");
            tv_menu_hd.setText("高清");
            tv_menu_bd.setText("标清");
        }
    }

    /**
     * 选中是哪个线路
     *
     * @param type
     */
    public void switchDefintion(String type) {
        // The chosen label is disabled, so a tap on the current choice does not reach its click
        // listener. It also gets the drawable background and the rgb_fd9627 colour, while the
        // other three are enabled, cleared with background resource 0 and set white. An unknown or
        // null code leaves all four labels unchanged.
        if ("1".equals(type)) {
            //蓝光
            tv_menu_lg.setEnabled(false);
            tv_menu_cd.setEnabled(true);
            tv_menu_hd.setEnabled(true);
            tv_menu_bd.setEnabled(true);
            tv_menu_lg.setBackgroundResource(R.drawable.sel_bg_btn_startlive);
            tv_menu_cd.setBackgroundResource(0);
            tv_menu_hd.setBackgroundResource(0);
            tv_menu_bd.setBackgroundResource(0);
            tv_menu_lg.setTextColor(getResources().getColor(R.color.rgb_fd9627));
            tv_menu_cd.setTextColor(getResources().getColor(R.color.white));
            tv_menu_hd.setTextColor(getResources().getColor(R.color.white));
            tv_menu_bd.setTextColor(getResources().getColor(R.color.white));
        } else if ("2".equals(type)) {
            //超清
            tv_menu_lg.setEnabled(true);
            tv_menu_cd.setEnabled(false);
            tv_menu_hd.setEnabled(true);
            tv_menu_bd.setEnabled(true);
            tv_menu_lg.setBackgroundResource(0);
            tv_menu_cd.setBackgroundResource(R.drawable.sel_bg_btn_startlive);
            tv_menu_hd.setBackgroundResource(0);
            tv_menu_bd.setBackgroundResource(0);
            tv_menu_lg.setTextColor(getResources().getColor(R.color.white));
            tv_menu_cd.setTextColor(getResources().getColor(R.color.rgb_fd9627));
            tv_menu_hd.setTextColor(getResources().getColor(R.color.white));
            tv_menu_bd.setTextColor(getResources().getColor(R.color.white));
        } else if ("3".equals(type)) {
            //高清
            tv_menu_lg.setEnabled(true);
            tv_menu_cd.setEnabled(true);
            tv_menu_hd.setEnabled(false);
            tv_menu_bd.setEnabled(true);
            tv_menu_lg.setBackgroundResource(0);
            tv_menu_cd.setBackgroundResource(0);
            tv_menu_hd.setBackgroundResource(R.drawable.sel_bg_btn_startlive);
            tv_menu_bd.setBackgroundResource(0);
            tv_menu_lg.setTextColor(getResources().getColor(R.color.white));
            tv_menu_cd.setTextColor(getResources().getColor(R.color.white));
            tv_menu_hd.setTextColor(getResources().getColor(R.color.rgb_fd9627));
            tv_menu_bd.setTextColor(getResources().getColor(R.color.white));
        } else if ("4".equals(type)) {
            //标清
            tv_menu_lg.setEnabled(true);
            tv_menu_cd.setEnabled(true);
            tv_menu_hd.setEnabled(true);
            tv_menu_bd.setEnabled(false);
            tv_menu_lg.setBackgroundResource(0);
            tv_menu_cd.setBackgroundResource(0);
            tv_menu_hd.setBackgroundResource(0);
            tv_menu_bd.setBackgroundResource(R.drawable.sel_bg_btn_startlive);
            tv_menu_lg.setTextColor(getResources().getColor(R.color.white));
            tv_menu_cd.setTextColor(getResources().getColor(R.color.white));
            tv_menu_hd.setTextColor(getResources().getColor(R.color.white));
            tv_menu_bd.setTextColor(getResources().getColor(R.color.rgb_fd9627));
        }
    }


    /**
     * Each of the four listeners wraps its dispatch in NBSEventTraceEngine enter and exit calls
     * and calls the matching OnSelectListener method only when a listener is set; this one, for
     * the lg label, calls onLdSelected.
     */
    View.OnClickListener mLgClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (onSelectListener != null) {
                onSelectListener.onLdSelected();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    View.OnClickListener mCdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (onSelectListener != null) {
                onSelectListener.onCdSelected();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    View.OnClickListener mHdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (onSelectListener != null) {
                onSelectListener.onHdSelected();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };
    View.OnClickListener mBdClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTraceEngine.onClickEventEnter(v, this);
            if (onSelectListener != null) {
                onSelectListener.onBdSelected();
            }
            NBSEventTraceEngine.onClickEventExit();
        }
    };


    /**
     * Maps a quality name to a row: "HD" shows lg, "SD" shows cd, "LD" shows hd and "FD" shows bd.
     * Matching is case-sensitive, other names do nothing, and a null name throws because equals is
     * called on it.
     */
    public void isQualitie(String qualitie){
        if(qualitie.equals("HD")){
            rl_menu_lg.setVisibility(VISIBLE);
        }else if(qualitie.equals("SD")){
            rl_menu_cd.setVisibility(VISIBLE);
        }else if(qualitie.equals("LD")){
            rl_menu_hd.setVisibility(VISIBLE);
        }else if(qualitie.equals("FD")){
            rl_menu_bd.setVisibility(VISIBLE);
        }
    }
}
