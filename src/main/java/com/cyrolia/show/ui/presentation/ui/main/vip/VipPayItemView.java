/*
 * Builds a payment panel: a vertical list of plan items, three payment rows that act as one
 * exclusive choice, a buy button and a clickable rule link. The constructor inflates the layout
 * and wires every handler once. addItems must follow before a plan is tapped, because the tap
 * handler reads the stored list. Each click is forwarded to the VipPayItemOnClickInterface set
 * through setVipPayItemView, and then the panel updates its own selection state. addItems compares
 * the user's balance with the first plan's price, converted by yuan2fen, to choose which payment
 * row starts selected.
 */
package com.cyrolia.show.ui.presentation.ui.main.vip;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vip.VipPayType;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.Const;
import com.cyrolia.show.ui.util.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.math.BigDecimal;
import java.util.List;

public class VipPayItemView extends RelativeLayout {

    @Bind(R.id.layout_recycler)
    RecyclerView mRecyclerView;
    @Bind(R.id.rl_buy_bean)
    RelativeLayout rl_buy_bean;
    @Bind(R.id.rl_buy_wechat)
    RelativeLayout rl_buy_wechat;
    @Bind(R.id.rl_buy_alipay)
    RelativeLayout rl_buy_alipay;
    @Bind(R.id.image_buy_bean)
    ImageView image_buy_bean;
    @Bind(R.id.image_buy_wechat)
    ImageView image_buy_wechat;
    @Bind(R.id.image_buy_alipay)
    ImageView image_buy_alipay;
    @Bind(R.id.tv_buy_bean)
    TextView tv_buy_bean;
    @Bind(R.id.tv_buy_coinbalance)
    TextView tv_buy_coinbalance;
    @Bind(R.id.ll_buy_pay)
    LinearLayout ll_buy_pay;
    @Bind(R.id.tv_vcard_rule)
    TextView tvVcardRule;
    /**
     * Held so TypeOnClick can rewrite each item's check flag. It is null until addItems runs.
     */
    protected List<VipPayType> data;
    private Context mContext;
    private String UserCoinbalance;
    private String PayCoinbalance;
    VipPayItemAdapter adapter;
    private VipPayItemOnClickInterface mListener;

    /**
     * Must be called before any click reaches the panel, because every handler calls mListener
     * without a null check.
     */
    public void setVipPayItemView(VipPayItemOnClickInterface mOnItemClickLitener) {
        mListener = mOnItemClickLitener;
    }


    private LinearLayoutManager mLayoutManager;

    public VipPayItemView(Context context) {
        super(context);
        mContext = context;
        init();

    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_vip_pay, this);
        ButterKnife.bind(this, view);
        mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);
            // Creates the adapter only when none exists yet and reuses the existing one otherwise.
            mRecyclerView.setAdapter(adapter == null ? (adapter = new VipPayItemAdapter(getContext())) : adapter);
        }
        adapter.setVipPayAdapterView(new VipPayItemAdapter.VipPayAdapterOnClickInterface() {
            @Override
            public void TypeOnClick(int position) {
                // The listener sees the position before the flags change. The loop leaves exactly
                // one item checked; for three items and position 1, the flags become 0, 1, 0.
                mListener.TypeOnClick(position);
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(position).setIsCheck(1);
                    } else {
                        data.get(i).setIsCheck(0);
                    }
                }
                // A full redraw, because two rows change: the newly checked one and the one
                // checked before.
                adapter.notifyDataSetChanged();
            }
        });
        rl_buy_bean.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.BeanOnClick();
                // After each row click exactly one of the three selector images is selected, so
                // the rows behave like a radio group.
                image_buy_bean.setSelected(true);
                image_buy_wechat.setSelected(false);
                image_buy_alipay.setSelected(false);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        rl_buy_wechat.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.WechatOnClick();
                image_buy_bean.setSelected(false);
                image_buy_wechat.setSelected(true);
                image_buy_alipay.setSelected(false);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        rl_buy_alipay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.AlipayOnClick();
                image_buy_bean.setSelected(false);
                image_buy_wechat.setSelected(false);
                image_buy_alipay.setSelected(true);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        ll_buy_pay.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                mListener.BuyOnClick();
                NBSEventTraceEngine.onClickEventExit();
            }
        });

        String content = getResources().getString(R.string.wallet_coupon_rule);
        SpannableString sp = new SpannableString(content);
        // Colors the ten characters that end just before the string's last character; for a
        // 30-character string that is indices 19 to 28. The string must have at least 11
        // characters, or setSpan throws.
        sp.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.rgb_fd9627)),
                content.length() - 11, content.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        sp.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                NBSEventTraceEngine.onClickEventEnter(widget, this);
                ActivityJumper.JumpToWebView(mContext, Const.VIP_CARD_SERVICE);
                NBSEventTraceEngine.onClickEventExit();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //去掉下划线
                ds.setUnderlineText(false);
                // The color is set again here because the superclass call applies the link color,
                // which would otherwise override the ForegroundColorSpan on the same range.
                ds.setColor(getResources().getColor(R.color.rgb_fd9627));

            }
        }, content.length() - 11, content.length() - 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        tvVcardRule.setMovementMethod(LinkMovementMethod.getInstance());
        tvVcardRule.setText(sp);
    }

    /**
     * Type 1 shows and selects the bean selector and hides tv_buy_bean. Type 2 swaps them and
     * preselects WeChat instead. Any other value leaves the views unchanged.
     */
    public void updateItemAdapterView(int type) {
        if (1 == type) {
            image_buy_bean.setVisibility(VISIBLE);
            image_buy_bean.setSelected(true);
            image_buy_wechat.setSelected(false);
            image_buy_alipay.setSelected(false);
            tv_buy_bean.setVisibility(GONE);
        } else if (2 == type) {
            tv_buy_bean.setVisibility(VISIBLE);
            image_buy_bean.setVisibility(GONE);
            image_buy_bean.setSelected(false);
            image_buy_wechat.setSelected(true);
            image_buy_alipay.setSelected(false);
        }
    }

    public void addItems(List<VipPayType> data) {
        this.data = data;
        adapter.updateItems(data);

        //用户哈咪豆
        UserCoinbalance = data.get(0).getCoinbalance();
        PayCoinbalance = yuan2fen(data.get(0).getRealprice());
        tv_buy_coinbalance.setText(mContext.getString(R.string.your_bean, UserCoinbalance));
        // Both strings must parse as ints. For example, a balance of "1500" and a price of "12"
        // (giving "1200" fen) yield 1500 >= 1200, which picks type 1.
        if (Integer.parseInt(UserCoinbalance) >= Integer.parseInt(PayCoinbalance)) {
            updateItemAdapterView(1);
        } else {
            updateItemAdapterView(2);
        }
    }

    /**
     * Multiplies a decimal amount by 100 and drops the scale, so "12.5" becomes "1250".
     * setScale(0) has no rounding mode, so input with more than two nonzero decimals, like
     * "12.345", throws ArithmeticException. When StringUtils.isNull is true for the input, the
     * initial returnMoney is returned unchanged.
     */
    public String yuan2fen(String money) {
        String returnMoney = "";
        if (!StringUtils.isNull(money)) {
            BigDecimal feedRate = new BigDecimal(100);
            returnMoney = new BigDecimal(money).multiply(feedRate).setScale(0).toString();
        }
        return returnMoney;
    }

    /**
     * Callbacks the host implements. TypeOnClick receives the adapter position of the tapped plan;
     * the others fire on the matching payment row or the buy button.
     */
    public interface VipPayItemOnClickInterface {

        void BuyOnClick();

        void BeanOnClick();

        void WechatOnClick();

        void AlipayOnClick();

        void TypeOnClick(int position);
    }
}
