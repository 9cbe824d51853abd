/*
 * Shows a bottom popup listing up to five purchase options, each a row with a day text and a price
 * text. The caller builds the popup with a selection listener and then calls updateDate with the
 * option list. updateDate shows that many rows, fills them in order and styles the first and last
 * rows. A row click passes the matching entry's day and money to the listener method for that row
 * position. Every click, whether on a row, cancel or the content area, ends by dismissing the
 * popup. show places the popup at the bottom of the screen.
 */
package com.cyrolia.show.ui.presentation.ui.room.player;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.gift.Gift;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 坐骑时间对话框
 */
@NBSInstrumented
public class PlayerGiftZuoqiPopup extends PopupWindow implements
        android.view.View.OnClickListener {

    /**
     * Used only by show, to compute the vertical offset.
     */
    private Context mContext;
    /**
     * Holds the inflated root at first. It is then reassigned to the child view
     * popup_otheruser_more, whose clicks only dismiss the popup.
     */
    private View mMenuView;
    private TextView btn_cancel, tv_zuiqi_day_one, tv_zuiqi_day_two,
            tv_zuiqi_day_three, tv_zuiqi_day_four, tv_zuiqi_day_five,
            tv_zuiqi_money_one, tv_zuiqi_money_two, tv_zuiqi_money_three,
            tv_zuiqi_money_four, tv_zuiqi_money_five;
    private RelativeLayout rl_zuiqi_one, rl_zuiqi_two, rl_zuiqi_three,
            rl_zuiqi_four, rl_zuiqi_five;
    /**
     * Starts empty and is replaced by reference in updateDate. onClick indexes it directly, so the
     * list must hold at least as many entries as the clicked row's position.
     */
    private List<Gift.buyList> buyPriceList = new ArrayList<>();
    private OnSelectListener onSelectListener;

    public PlayerGiftZuoqiPopup(final Context context, OnSelectListener onSelectListener) {
        // The popup is created with no content, so the content view must be set before any
        // lookups.
        super();

        mMenuView = View.inflate(context, R.layout.popup_gift_zuoqi, null);
        super.setContentView(mMenuView);

        mContext = context;
        this.onSelectListener = onSelectListener;

        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take key events such as back. Outside-touchable, together with
        // the background drawable set next, lets a tap outside dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.black_transparent_70)));
        // Uses the platform input-method animation, so the popup slides in from the bottom like a
        // soft keyboard.
        setAnimationStyle(android.R.style.Animation_InputMethod);

        // From here on, mMenuView refers to this child view, not to the root inflated above.
        mMenuView = getContentView().findViewById(R.id.popup_otheruser_more);
        btn_cancel = (TextView) getContentView().findViewById(R.id.popup_image_upload_btn_cancel);
        rl_zuiqi_one = (RelativeLayout) getContentView().findViewById(R.id.rl_zuiqi_one);
        rl_zuiqi_two = (RelativeLayout) getContentView().findViewById(R.id.rl_zuiqi_two);
        rl_zuiqi_three = (RelativeLayout) getContentView().findViewById(R.id.rl_zuiqi_three);
        rl_zuiqi_four = (RelativeLayout) getContentView().findViewById(R.id.rl_zuiqi_four);
        rl_zuiqi_five = (RelativeLayout) getContentView().findViewById(R.id.rl_zuiqi_five);

        tv_zuiqi_day_one = (TextView) getContentView().findViewById(R.id.tv_zuiqi_day_one);
        tv_zuiqi_day_two = (TextView) getContentView().findViewById(R.id.tv_zuiqi_day_two);
        tv_zuiqi_day_three = (TextView) getContentView().findViewById(R.id.tv_zuiqi_day_three);
        tv_zuiqi_day_four = (TextView) getContentView().findViewById(R.id.tv_zuiqi_day_four);
        tv_zuiqi_day_five = (TextView) getContentView().findViewById(R.id.tv_zuiqi_day_five);

        tv_zuiqi_money_one = (TextView) getContentView().findViewById(R.id.tv_zuiqi_money_one);
        tv_zuiqi_money_two = (TextView) getContentView().findViewById(R.id.tv_zuiqi_money_two);
        tv_zuiqi_money_three = (TextView) getContentView().findViewById(R.id.tv_zuiqi_money_three);
        tv_zuiqi_money_four = (TextView) getContentView().findViewById(R.id.tv_zuiqi_money_four);
        tv_zuiqi_money_five = (TextView) getContentView().findViewById(R.id.tv_zuiqi_money_five);

        btn_cancel.setOnClickListener(this);

        rl_zuiqi_one.setOnClickListener(this);
        rl_zuiqi_two.setOnClickListener(this);
        rl_zuiqi_three.setOnClickListener(this);
        rl_zuiqi_four.setOnClickListener(this);
        rl_zuiqi_five.setOnClickListener(this);

        // The child view's id matches no case in onClick, so tapping it falls to default and only
        // dismisses.
        mMenuView.setOnClickListener(this);
    }

    /**
     * The list size picks how many rows show. Sizes 1 to 5 show that many rows from the top, each
     * labelled "购买" + day + "天" and money + "糖豆". For example, three entries (7,100), (30,300) and
     * (90,800) show rows one to three reading 购买7天/100糖豆, 购买30天/300糖豆 and 购买90天/800糖豆, with rows
     * four and five gone. A null list throws at size().
     */
    public void updateDate(List<Gift.buyList> buy_price_list) {
        // The reference is stored rather than copied. Later changes to the caller's list alter
        // what onClick passes on.
        buyPriceList = buy_price_list;

        // A single row gets the cancel background instead of the top and bottom pair used when
        // there are several rows.
        if (buy_price_list.size() == 1) {
            rl_zuiqi_one.setVisibility(View.VISIBLE);
            rl_zuiqi_two.setVisibility(View.GONE);
            rl_zuiqi_three.setVisibility(View.GONE);
            rl_zuiqi_four.setVisibility(View.GONE);
            rl_zuiqi_five.setVisibility(View.GONE);

            tv_zuiqi_day_one.setText("购买" + buyPriceList.get(0).getDay() + "天");
            tv_zuiqi_money_one.setText(buyPriceList.get(0).getMoney() + "糖豆");

            rl_zuiqi_one.setBackgroundResource(R.drawable.popup_gift_zuoqi_cancel_bg);
        } else if (buy_price_list.size() == 2) {
            rl_zuiqi_one.setVisibility(View.VISIBLE);
            rl_zuiqi_two.setVisibility(View.VISIBLE);
            rl_zuiqi_three.setVisibility(View.GONE);
            rl_zuiqi_four.setVisibility(View.GONE);
            rl_zuiqi_five.setVisibility(View.GONE);

            tv_zuiqi_day_one.setText("购买" + buyPriceList.get(0).getDay() + "天");
            tv_zuiqi_money_one.setText(buyPriceList.get(0).getMoney() + "糖豆");

            tv_zuiqi_day_two.setText("购买" + buyPriceList.get(1).getDay() + "天");
            tv_zuiqi_money_two.setText(buyPriceList.get(1).getMoney() + "糖豆");

            // With several rows, the first takes the top drawable and the last the bottom
            // drawable. Any rows in between get the flat rgb_f9f9f9 colour.
            rl_zuiqi_one.setBackgroundResource(R.drawable.popup_gift_zuoqi_top_bg);
            rl_zuiqi_two.setBackgroundResource(R.drawable.popup_gift_zuoqi_below_bg);
        } else if (buy_price_list.size() == 3) {
            rl_zuiqi_one.setVisibility(View.VISIBLE);
            rl_zuiqi_two.setVisibility(View.VISIBLE);
            rl_zuiqi_three.setVisibility(View.VISIBLE);
            rl_zuiqi_four.setVisibility(View.GONE);
            rl_zuiqi_five.setVisibility(View.GONE);

            tv_zuiqi_day_one.setText("购买" + buyPriceList.get(0).getDay() + "天");
            tv_zuiqi_money_one.setText(buyPriceList.get(0).getMoney() + "糖豆");

            tv_zuiqi_day_two.setText("购买" + buyPriceList.get(1).getDay() + "天");
            tv_zuiqi_money_two.setText(buyPriceList.get(1).getMoney() + "糖豆");

            tv_zuiqi_day_three.setText("购买" + buyPriceList.get(2).getDay() + "天");
            tv_zuiqi_money_three.setText(buyPriceList.get(2).getMoney() + "糖豆");

            rl_zuiqi_one.setBackgroundResource(R.drawable.popup_gift_zuoqi_top_bg);
            rl_zuiqi_two.setBackgroundResource(R.color.rgb_f9f9f9);
            rl_zuiqi_three.setBackgroundResource(R.drawable.popup_gift_zuoqi_below_bg);
        } else if (buy_price_list.size() == 4) {
            rl_zuiqi_one.setVisibility(View.VISIBLE);
            rl_zuiqi_two.setVisibility(View.VISIBLE);
            rl_zuiqi_three.setVisibility(View.VISIBLE);
            rl_zuiqi_four.setVisibility(View.VISIBLE);
            rl_zuiqi_five.setVisibility(View.GONE);

            tv_zuiqi_day_one.setText("购买" + buyPriceList.get(0).getDay() + "天");
            tv_zuiqi_money_one.setText(buyPriceList.get(0).getMoney() + "糖豆");

            tv_zuiqi_day_two.setText("购买" + buyPriceList.get(1).getDay() + "天");
            tv_zuiqi_money_two.setText(buyPriceList.get(1).getMoney() + "糖豆");

            tv_zuiqi_day_three.setText("购买" + buyPriceList.get(2).getDay() + "天");
            tv_zuiqi_money_three.setText(buyPriceList.get(2).getMoney() + "糖豆");

            tv_zuiqi_day_four.setText("购买" + buyPriceList.get(3).getDay() + "天");
            tv_zuiqi_money_four.setText(buyPriceList.get(3).getMoney() + "糖豆");

            rl_zuiqi_one.setBackgroundResource(R.drawable.popup_gift_zuoqi_top_bg);
            rl_zuiqi_two.setBackgroundResource(R.color.rgb_f9f9f9);
            rl_zuiqi_three.setBackgroundResource(R.color.rgb_f9f9f9);
            rl_zuiqi_four.setBackgroundResource(R.drawable.popup_gift_zuoqi_below_bg);
        } else if (buy_price_list.size() == 5) {
            rl_zuiqi_one.setVisibility(View.VISIBLE);
            rl_zuiqi_two.setVisibility(View.VISIBLE);
            rl_zuiqi_three.setVisibility(View.VISIBLE);
            rl_zuiqi_four.setVisibility(View.VISIBLE);
            rl_zuiqi_five.setVisibility(View.VISIBLE);

            tv_zuiqi_day_one.setText("购买" + buyPriceList.get(0).getDay() + "天");
            tv_zuiqi_money_one.setText(buyPriceList.get(0).getMoney() + "糖豆");

            tv_zuiqi_day_two.setText("购买" + buyPriceList.get(1).getDay() + "天");
            tv_zuiqi_money_two.setText(buyPriceList.get(1).getMoney() + "糖豆");

            tv_zuiqi_day_three.setText("购买" + buyPriceList.get(2).getDay() + "天");
            tv_zuiqi_money_three.setText(buyPriceList.get(2).getMoney() + "糖豆");

            tv_zuiqi_day_four.setText("购买" + buyPriceList.get(3).getDay() + "天");
            tv_zuiqi_money_four.setText(buyPriceList.get(3).getMoney() + "糖豆");

            tv_zuiqi_day_five.setText("购买" + buyPriceList.get(4).getDay() + "天");
            tv_zuiqi_money_five.setText(buyPriceList.get(4).getMoney() + "糖豆");

            rl_zuiqi_one.setBackgroundResource(R.drawable.popup_gift_zuoqi_top_bg);
            rl_zuiqi_two.setBackgroundResource(R.color.rgb_f9f9f9);
            rl_zuiqi_three.setBackgroundResource(R.color.rgb_f9f9f9);
            rl_zuiqi_four.setBackgroundResource(R.color.rgb_f9f9f9);
            rl_zuiqi_five.setBackgroundResource(R.drawable.popup_gift_zuoqi_below_bg);
        } else {
            rl_zuiqi_one.setVisibility(View.GONE);
            rl_zuiqi_two.setVisibility(View.GONE);
            rl_zuiqi_three.setVisibility(View.GONE);
            rl_zuiqi_four.setVisibility(View.GONE);
            rl_zuiqi_five.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.rl_zuiqi_one:
                // When no listener is set, the row click only dismisses the popup.
                if (onSelectListener != null)
                    onSelectListener.onZuiqiOneSelected(buyPriceList.get(0).getDay(), buyPriceList.get(0).getMoney());

                break;
            case R.id.rl_zuiqi_two:
                if (onSelectListener != null)
                    onSelectListener.onZuiqiTwoSelected(buyPriceList.get(1).getDay(), buyPriceList.get(1).getMoney());
                break;
            case R.id.rl_zuiqi_three:
                if (onSelectListener != null)
                    onSelectListener.onZuiqiThreeSelected(buyPriceList.get(2).getDay(), buyPriceList.get(2).getMoney());
                break;
            case R.id.rl_zuiqi_four:
                if (onSelectListener != null)
                    onSelectListener.onZuiqiFourSelected(buyPriceList.get(3).getDay(), buyPriceList.get(3).getMoney());
                break;
            case R.id.rl_zuiqi_five:
                if (onSelectListener != null)
                    onSelectListener.onZuiqiFiveSelected(buyPriceList.get(4).getDay(), buyPriceList.get(4).getMoney());
                break;
            default:
                break;
        }

        dismiss();
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * One method for each row position. Each receives that entry's day and money exactly as the
     * strings the entry returns.
     */
    public interface OnSelectListener {
        void onZuiqiOneSelected(String day, String money);

        void onZuiqiTwoSelected(String day, String money);

        void onZuiqiThreeSelected(String day, String money);

        void onZuiqiFourSelected(String day, String money);

        void onZuiqiFiveSelected(String day, String money);
    }

    public void show() {
        // The popup is bottom-centred and raised from the bottom edge by the height
        // DvAppUtil.getVirtualBarHeigh returns for mContext.
        super.showAtLocation(getContentView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DvAppUtil.getVirtualBarHeigh(mContext));
    }
}
