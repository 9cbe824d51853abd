/*
 * Shows a tipping screen in a RecyclerView. Position 0 is a header where the user picks one of six
 * coin amounts and taps a button to tip it; every later position is a LargessBottomView filled
 * from the item's list. getItemViewType maps each position to one of two view types,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts it back and fills it.
 * The chosen amount lives in the header holder's Coinbalance field, which its click listeners
 * share. The tip button passes that amount to the listener set through LargessAdapterClickLitener,
 * so that setter must run before the button is tapped.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vod.LargessAnchorBean;
import com.cyrolia.show.ui.data.bean.vod.LargessAnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class LargessAdapter extends BaseRecyclerAdapter<LargessAnchorBean> {

    /**
     * View type of the header row at position 0, inflated from R.layout.activity_largess.
     */
    public static final int TYPE_BANNER_ONE = 1;

    /**
     * View type of every row after the first, each one a LargessBottomView.
     */
    public static final int TYPE_RANKONG_TWO = 2;

    /**
     * Receives the tip button's clicks; it stays null until LargessAdapterClickLitener is called.
     */
    private LargessOnClickInterface mListener;

    /**
     * Callback for the tip button. It receives the bare amount string of the selected option,
     * without the 豆 suffix shown on the labels.
     */
    public interface LargessOnClickInterface {

        void Coinbalance1Click(String Coinbalance);
    }

    public LargessAdapter(Context context) {
        super(context);
    }

    /**
     * Position 0 yields 1 (TYPE_BANNER_ONE); position 1 and every later position yield 2
     * (TYPE_RANKONG_TWO), so the header appears only once, at the top.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        switch (position) {
            case 0:
                type = 1;
                break;
            case 1:
                type = 2;
                break;
            default:
                type = 2;
        }
        return type;
    }

    /**
     * Only the two types from getItemViewType arrive here; any other value would leave holder
     * null. The header is inflated against parent without being attached to it, while the bottom
     * row is a LargessBottomView built in code.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case TYPE_BANNER_ONE:
                holder = new LargessTopHolder(LayoutInflater.from(mContext).inflate(R.layout.activity_largess, parent, false));
                break;
            case TYPE_RANKONG_TWO:
                holder = new LargessBottomHolder(new LargessBottomView(mContext));
                break;
        }
        return holder;
    }

    /**
     * Dispatches on getItemViewType(position) rather than on the holder's class. The two agree
     * because RecyclerView hands back a holder created for that same view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LargessAnchorBean item = getItem(position);
        switch (getItemViewType(position)) {
            case TYPE_BANNER_ONE:
                LargessTopHolder top_hodler = (LargessTopHolder) holder;
                top_hodler.setData(item);
                break;
            case TYPE_RANKONG_TWO:
                LargessBottomHolder bottom_hodler = (LargessBottomHolder) holder;
                // Uses the holder's LargessBottomView-typed itemView so addItems can take the
                // item's list without a cast. The list is passed again on every bind, because
                // holders are reused.
                bottom_hodler.itemView.addItems(item.getList());

                break;
        }
    }


    /**
     * Stores the callback used by the header's tip button; calling this again replaces the
     * previous callback.
     */
    public void LargessAdapterClickLitener(LargessOnClickInterface mOnClickLitener){
        this.mListener = mOnClickLitener;

    }

    /**
     * Header row with six amount labels that act as a single-choice group, plus a total label, a
     * tip button and an image. setData rebuilds all of its state and listeners on each bind.
     */
    protected class LargessTopHolder extends RecyclerView.ViewHolder {
        /**
         * Amount of the currently selected option. setData and the six label listeners write it,
         * and the tip button reads it.
         */
        String Coinbalance;

        @Bind(R.id.tv_coinbalancesum)
        TextView tv_coinbalancesum;

        @Bind(R.id.tv_coinbalance1)
        TextView tv_coinbalance1;

        @Bind(R.id.tv_coinbalance2)
        TextView tv_coinbalance2;

        @Bind(R.id.tv_coinbalance3)
        TextView tv_coinbalance3;

        @Bind(R.id.tv_coinbalance4)
        TextView tv_coinbalance4;

        @Bind(R.id.tv_coinbalance5)
        TextView tv_coinbalance5;

        @Bind(R.id.tv_coinbalance6)
        TextView tv_coinbalance6;

        @Bind(R.id.btn_coinbalance1)
        Button btn_coinbalance1; //打赏豆豆

        @Bind(R.id.img_coinbalance1)
        SimpleDraweeView img_coinbalance1;

        public LargessTopHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Resets the header to the first option each time it is bound. Texts come from the first
         * six entries of channelItem.getCoinall(), label 1 is marked selected, and fresh listeners
         * replace any left from an earlier bind.
         */
        public void setData(final LargessAnchorBean channelItem) {
            //加载图片
            FrescoUtil.frescoResize(SourceFactory.wrapPathToUcloudUri(channelItem.getImg()),
                    DvAppUtil.getWidth(mContext), PixelUtil.dp2px(mContext, 240), img_coinbalance1);
            // getCoinall() must hold at least six entries, because get(5) is read unconditionally.
            // Each label shows its amount with a 豆 suffix; for example, "10" becomes "10豆".
            tv_coinbalance1.setText(channelItem.getCoinall().get(0).getCoinbalance() + "豆");
            tv_coinbalance2.setText(channelItem.getCoinall().get(1).getCoinbalance() + "豆");
            tv_coinbalance3.setText(channelItem.getCoinall().get(2).getCoinbalance() + "豆");
            tv_coinbalance4.setText(channelItem.getCoinall().get(3).getCoinbalance() + "豆");
            tv_coinbalance5.setText(channelItem.getCoinall().get(4).getCoinbalance() + "豆");
            tv_coinbalance6.setText(channelItem.getCoinall().get(5).getCoinbalance() + "豆");
            // Appending "" turns the total into a String, so setText receives text whatever type
            // getCoinbalancesum returns.
            tv_coinbalancesum.setText(channelItem.getCoinbalancesum() + "");
            // The selected state marks the chosen option; here and in each listener, exactly one
            // of the six labels is selected.
            tv_coinbalance1.setSelected(true);
            tv_coinbalance2.setSelected(false);
            tv_coinbalance3.setSelected(false);
            tv_coinbalance4.setSelected(false);
            tv_coinbalance5.setSelected(false);
            tv_coinbalance6.setSelected(false);
            // The button text reuses the selected label's text. For example, label "10豆" gives
            // "打赏10豆", while Coinbalance keeps the bare "10".
            btn_coinbalance1.setText("打赏" + tv_coinbalance1.getText().toString());
            Coinbalance = channelItem.getCoinall().get(0).getCoinbalance();
            // Each of the six label listeners does the same three things for its own index: it
            // stores that entry's amount in Coinbalance, copies its label into the button text and
            // selects only itself.
            tv_coinbalance1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The enter and exit calls bracket the click body for the event tracing
                    // engine.
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Coinbalance = channelItem.getCoinall().get(0).getCoinbalance();
                    btn_coinbalance1.setText("打赏" + tv_coinbalance1.getText().toString());
                    tv_coinbalance1.setSelected(true);
                    tv_coinbalance2.setSelected(false);
                    tv_coinbalance3.setSelected(false);
                    tv_coinbalance4.setSelected(false);
                    tv_coinbalance5.setSelected(false);
                    tv_coinbalance6.setSelected(false);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            tv_coinbalance2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Coinbalance = channelItem.getCoinall().get(1).getCoinbalance();
                    btn_coinbalance1.setText("打赏" + tv_coinbalance2.getText().toString());
                    tv_coinbalance2.setSelected(true);
                    tv_coinbalance1.setSelected(false);
                    tv_coinbalance3.setSelected(false);
                    tv_coinbalance4.setSelected(false);
                    tv_coinbalance5.setSelected(false);
                    tv_coinbalance6.setSelected(false);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });


            tv_coinbalance3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Coinbalance = channelItem.getCoinall().get(2).getCoinbalance();
                    btn_coinbalance1.setText("打赏" + tv_coinbalance3.getText().toString());
                    tv_coinbalance3.setSelected(true);
                    tv_coinbalance1.setSelected(false);
                    tv_coinbalance2.setSelected(false);
                    tv_coinbalance4.setSelected(false);
                    tv_coinbalance5.setSelected(false);
                    tv_coinbalance6.setSelected(false);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });


            tv_coinbalance4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Coinbalance = channelItem.getCoinall().get(3).getCoinbalance();
                    btn_coinbalance1.setText("打赏" + tv_coinbalance4.getText().toString());
                    tv_coinbalance4.setSelected(true);
                    tv_coinbalance1.setSelected(false);
                    tv_coinbalance2.setSelected(false);
                    tv_coinbalance3.setSelected(false);
                    tv_coinbalance5.setSelected(false);
                    tv_coinbalance6.setSelected(false);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });


            tv_coinbalance5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Coinbalance = channelItem.getCoinall().get(4).getCoinbalance();
                    btn_coinbalance1.setText("打赏" + tv_coinbalance5.getText().toString());
                    tv_coinbalance5.setSelected(true);
                    tv_coinbalance1.setSelected(false);
                    tv_coinbalance2.setSelected(false);
                    tv_coinbalance3.setSelected(false);
                    tv_coinbalance4.setSelected(false);
                    tv_coinbalance6.setSelected(false);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });


            tv_coinbalance6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    Coinbalance = channelItem.getCoinall().get(5).getCoinbalance();
                    btn_coinbalance1.setText("打赏" + tv_coinbalance6.getText().toString());
                    tv_coinbalance6.setSelected(true);
                    tv_coinbalance1.setSelected(false);
                    tv_coinbalance2.setSelected(false);
                    tv_coinbalance3.setSelected(false);
                    tv_coinbalance4.setSelected(false);
                    tv_coinbalance5.setSelected(false);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });



            // Reports the amount selected at tap time rather than at bind time, because
            // Coinbalance is read inside the click.
            btn_coinbalance1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    // LargessAdapterClickLitener must have been called before this runs.
                    mListener.Coinbalance1Click(Coinbalance);
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

        }
    }

    /**
     * Holder for every row from position 1 onward.
     */
    protected class LargessBottomHolder extends RecyclerView.ViewHolder {

        /**
         * Shadows the inherited itemView with the LargessBottomView type so onBindViewHolder can
         * call addItems directly; both fields refer to the same view.
         */
        public LargessBottomView itemView;

        public LargessBottomHolder(LargessBottomView itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }
}
