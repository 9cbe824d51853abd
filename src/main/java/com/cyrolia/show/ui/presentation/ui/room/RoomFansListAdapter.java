/*
 * A RecyclerView adapter that shows one row per RoomAnchorInfoFansInfo: name, companion days, coin
 * amount, circular avatar and level badge. onCreateViewHolder inflates the row layout into a
 * HomeOtherHolder whose views ButterKnife binds. onBindViewHolder fills those views from the item
 * at the bound position.
 */
package com.cyrolia.show.ui.presentation.ui.room;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.PicUtil;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class RoomFansListAdapter  extends BaseRecyclerAdapter<RoomAnchorInfoFansInfo> {
    private setOnCliceListener onSelectListener;

    public RoomFansListAdapter(Context context) {
        super(context);
    }

    // 点击事件监听
    public void RoomFansListAdapter(setOnCliceListener mOnClickLitener) {
        this.onSelectListener = mOnClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itemHolder = new HomeOtherHolder(LayoutInflater.from(mContext).inflate(R.layout.item_room_fans_list, parent, false));
        return itemHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RoomAnchorInfoFansInfo fanInfo = getItem(position);
        final HomeOtherHolder itemHolder = (HomeOtherHolder) holder;
        itemHolder.tv_name.setText(fanInfo.getNickname());
        // Labels wrap the raw values in Chinese text. For example, day 12 shows as 陪伴值：12天 and
        // coin 30 shows as 30糖票.
        itemHolder.tv_day.setText("陪伴值：" + fanInfo.getDay() + "天");
        itemHolder.tv_coin.setText(fanInfo.getCoin() + "糖票");
        // The avatar is cropped to a circle. The default head image shows while it loads and if
        // loading fails.
        Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(fanInfo.getAli_avatar()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small).error(R.drawable.ic_default_head_small)
                .into(itemHolder.image_user_phone);
        // A present level must be a decimal integer, since Integer.parseInt throws otherwise. A
        // null or empty level leaves the badge as it was.
        if (!TextUtils.isEmpty(fanInfo.getLevel())) {
            int level = Integer.parseInt(fanInfo.getLevel());
            itemHolder.image_level.setImageResource(PicUtil.getLevelImageId(mContext,level));
        }

    }

    /**
     * Fields are package-visible so the generated ViewBinder in this package can assign them.
     */
    protected class HomeOtherHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)TextView tv_name;//名字
        @Bind(R.id.tv_coin)TextView tv_coin;//糖票
        @Bind(R.id.tv_day)TextView tv_day;//陪伴值
        @Bind(R.id.image_user_phone)ImageView image_user_phone;
        @Bind(R.id.image_level)ImageView image_level;
        public HomeOtherHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated
            // RoomFansListAdapter$HomeOtherHolder$$ViewBinder.
            ButterKnife.bind(this, itemView);

        }
    }
    public interface setOnCliceListener {
        void sendPk(String userId);
    }
}
