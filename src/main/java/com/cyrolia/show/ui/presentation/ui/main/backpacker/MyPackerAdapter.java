/*
 * Adapter for the backpack mount list. Each row shows a mount's name, acquisition label, end time
 * and image, plus an action button whose state depends on the adapter's type. With type 1, the row
 * flagged is_show "1" is shown as the current mount: it is highlighted, its button is disabled,
 * and its position is remembered. Other rows offer a button to set that mount for entry. Any other
 * type shows every button as expired and disabled. Button clicks are throttled and passed to the
 * listener the screen sets, together with the row and the remembered current position.
 */
package com.cyrolia.show.ui.presentation.ui.main.backpacker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.mybackpacker.MyPackerBean;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.GlideUtils;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 我的背包adapter
 */
public class MyPackerAdapter extends BaseRecyclerAdapter<MyPackerBean.MountsBean> {

    private Context context;
    /**
     * A value of 1 selects set-entry button mode in onBindViewHolder; any other value renders
     * every row as expired.
     */
    private int type;


    /**
     * 设置/取消设置入场座驾接口
     */
    private OnSelectEnterMountsClickListener onSelectEnterMountsClickListener;

    /**
     * Position of the most recently bound row whose is_show is "1", or -1 until such a row is
     * bound. It is read at click time and passed to the listener as the current position.
     */
    private int currentPosition = -1;

    public MyPackerAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyPackerViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_muypacker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        //设置每个item的数据和UI
        final MyPackerBean.MountsBean item = getItem(position);
        MyPackerViewHolder myPackerViewHolder = (MyPackerViewHolder) holder;
        if (!TextUtils.isEmpty(item.getName())) {
            myPackerViewHolder.tvMountsName.setText(item.getName());
        }

        // Only a non-empty type touches the label; setMountsBuyType then sets its text or hides
        // it.
        if(!TextUtils.isEmpty(item.getType())){
            setMountsBuyType(item.getType(),myPackerViewHolder.tvMountsBuy);
        }

        // The end time is placed into the end_time_mounts format string. With no end time the text
        // is cleared, so a recycled row does not keep another mount's date.
        if (!TextUtils.isEmpty(item.getEndtime())) {
            myPackerViewHolder.tvMountsTime.setText(String.format(context.getString(R.string.end_time_mounts), item.getEndtime()));
        } else {
            myPackerViewHolder.tvMountsTime.setText("");
        }

        if (!TextUtils.isEmpty(item.getName())) {
            myPackerViewHolder.tvMountsName.setText(item.getName());
        } else {
            myPackerViewHolder.tvMountsName.setText("");
        }

        // With no image the drawable is cleared, so a recycled row does not show another mount's
        // picture.
        if (!TextUtils.isEmpty(item.getImage())) {
            GlideUtils.loadImageView(context, item.getImage(), myPackerViewHolder.ivMountsHeader);
        } else {
            myPackerViewHolder.ivMountsHeader.setImageDrawable(null);
        }


        if (type == 1) {// 设置入场按钮展示
            // Example: if the row at position 2 has is_show "1", binding it sets currentPosition
            // to 2. Its button is also selected, disabled and labelled as the current mount.
            if (TextUtils.equals(item.getIs_show(), "1")) {
                currentPosition = position;
                myPackerViewHolder.tvSetMount.setSelected(true);
                myPackerViewHolder.tvSetMount.setEnabled(false);
                myPackerViewHolder.llMyPackerItem.setBackgroundColor(context.getResources().getColor(R.color.color_FFFEEED9));
                setEnterMountsTextColor(context, myPackerViewHolder.tvSetMount, R.color.rgb_FF8800, "当前坐骑");
            } else {
                myPackerViewHolder.tvSetMount.setSelected(false);
                myPackerViewHolder.tvSetMount.setEnabled(true);
                myPackerViewHolder.llMyPackerItem.setBackgroundColor(context.getResources().getColor(R.color.white));
                setEnterMountsTextColor(context, myPackerViewHolder.tvSetMount, R.color.white, "设置入场");
            }
        } else {
            // Expired rows get a fixed label, a disabled button and the expiry background
            // drawable.
            myPackerViewHolder.tvSetMount.setEnabled(false);
            myPackerViewHolder.tvSetMount.setText("已失效");
            myPackerViewHolder.tvSetMount.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape_expiry_mounts_bg));
        }

        //处理按钮事件

        RxView.clicks(myPackerViewHolder.tvSetMount)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The clicks above pass through throttleFirst, which lets the first click
                        // through and drops any others within 50 ms, so a quick double tap gives
                        // one callback. With no listener set, clicks are ignored.
                        if (onSelectEnterMountsClickListener != null) {
                            onSelectEnterMountsClickListener.onClickSelectEnter(item, position, currentPosition);
                        }


                    }
                });


    }

    /**
     * Maps the codes "1" to "4" to a visible label. "0" and any unknown code hide the view with
     * INVISIBLE, which keeps its space in the row layout.
     */
    private void setMountsBuyType(String type, TextView textView) {
        switch (type) {
            case "1"://VIP赠送
                textView.setVisibility(View.VISIBLE);
                textView.setText("VIP赠送");
                break;
            case "2"://VIP专属
                textView.setVisibility(View.VISIBLE);
                textView.setText("VIP专属");
                break;
            case "3"://全员普通
                textView.setVisibility(View.VISIBLE);
                textView.setText("全员普通");
                break;
            case "4"://活动限定
                textView.setVisibility(View.VISIBLE);
                textView.setText("活动限定");
                break;
            case "0":
            default:
                textView.setVisibility(View.INVISIBLE);
                break;

        }
    }

    /**
     * 设置入场文字
     *
     * @param text
     */
    public void setEnterMountsTextColor(Context context, TextView text, int color, String content) {
        text.setTextColor(context.getResources().getColor(color));
        text.setText(content);
    }


    class MyPackerViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ll_my_packer_item)
        LinearLayout llMyPackerItem;
        @Bind(R.id.iv_mounts_header)
        ImageView ivMountsHeader;
        @Bind(R.id.tv_mounts_name)
        TextView tvMountsName;
        @Bind(R.id.tv_mounts_buy)
        TextView tvMountsBuy;
        @Bind(R.id.tv_mounts_time)
        TextView tvMountsTime;
        @Bind(R.id.tv_set_mounts)
        TextView tvSetMount;

        public MyPackerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    /**
     * 设置/取消设置入场座驾接口
     */
    interface OnSelectEnterMountsClickListener {
        /**
         * Receives the clicked item, its position, and the current-mount position, which is -1 if
         * no row flagged as current has been bound yet.
         */
        void onClickSelectEnter(MyPackerBean.MountsBean item, int position, int current);
    }

    public void setOnSelectEnterMountsClickListener(OnSelectEnterMountsClickListener onSelectEnterMountsClickListener) {
        this.onSelectEnterMountsClickListener = onSelectEnterMountsClickListener;
    }
}
