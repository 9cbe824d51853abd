/*
 * RecyclerView adapter that lists RoomPkInfo rows in one of two modes fixed at construction. Every
 * row shows a nickname, a circle-cropped avatar and, when present, a level icon. In type 2 the row
 * shows the item's id and a PK send button whose tap passes that id to the listener's sendPk. In
 * type 1 it shows the uid and a win, lose or draw icon instead. The listener is stored by a
 * separate method and must be set before a type 2 button is tapped.
 */
package com.cyrolia.show.ui.presentation.ui.room.publish;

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
import com.cyrolia.show.ui.data.bean.room.RoomPkInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.PicUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class PublishPkJiluAdapter extends BaseRecyclerAdapter<RoomPkInfo> {
    private setOnCliceListener onSelectListener;
    /**
     * Row mode: 2 shows the send button, 1 shows the result icon, and any other value fills only
     * the shared fields.
     */
    private int mType;
    public PublishPkJiluAdapter(Context context,int type) {
        super(context);
        mType = type;
    }
    /**
     * A plain void method, not a constructor, that stores the listener used by the type 2 send
     * buttons.
     */
    public void PublishPkJiluAdapter(final setOnCliceListener mOnClickLitener) {
        this.onSelectListener = mOnClickLitener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout whatever viewType is, so the cast in onBindViewHolder
        // always holds.
        RecyclerView.ViewHolder viewHolder = new HomeOtherHolder(LayoutInflater.from(mContext).inflate(
                R.layout.item_mix_room_apply_manager, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RoomPkInfo item = getItem(position);
        HomeOtherHolder itemHolder = (HomeOtherHolder) holder;

        itemHolder.tv_name.setText(item.getNickname());
        // The avatar path is first wrapped by SourceFactory.wrapPathToUcloudUri. The default head
        // image shows while the avatar loads and if loading fails.
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(item.getAli_avatar()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(itemHolder.image_user_phone);

        // Level must be integer text: "12" maps to PicUtil.getLevelImageId(mContext, 12), null or
        // "" skips the icon, and a value such as "v3" makes parseInt throw NumberFormatException.
        if(!TextUtils.isEmpty(item.getLevel())){
            int level = Integer.parseInt(item.getLevel());
            itemHolder.image_level.setImageResource(PicUtil.getLevelImageId(mContext,level));
        }

        if(mType == 2){
            itemHolder.tv_id.setText("ID:" + item.getId());
            itemHolder.tv_type_desc.setVisibility(View.VISIBLE);
            itemHolder.image_win.setVisibility(View.GONE);

            // is_send "0" gives the active white "发起PK" button, and any other value, for example
            // "1", gives the grey "已发起" label.
            if(item.getIs_send().equals("0")){
            itemHolder.tv_type_desc.setText("发起PK");
            itemHolder.tv_type_desc.setTextColor(mContext.getResources().getColor(R.color.white));
            itemHolder.tv_type_desc.setBackgroundResource(R.drawable.selector_room_svc_bg);
            }else{
            itemHolder.tv_type_desc.setText("已发起");
            itemHolder.tv_type_desc.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
            itemHolder.tv_type_desc.setBackgroundResource(R.drawable.shape_room_send_stutas_bj);
}
            // The click listener is attached in both branches, so tapping "已发起" still calls
            // sendPk.
            itemHolder.tv_type_desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    // The id is sent here, while type 1 rows display uid instead.
                    onSelectListener.sendPk(item.getId());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }else if(mType == 1){
            // Type 1 shows uid where type 2 shows id, and it hides the send button in favour of
            // the result icon.
            itemHolder.tv_id.setText("ID:" + item.getUid());
            itemHolder.tv_type_desc.setVisibility(View.GONE);
            itemHolder.image_win.setVisibility(View.VISIBLE);
            if(item.getIs_win().equals("0")){//PK输
                itemHolder.image_win.setBackgroundResource(R.drawable.icon_pk_end_loser);
            }else if(item.getIs_win().equals("1")){
                itemHolder.image_win.setBackgroundResource(R.drawable.icon_pk_end_win);
            }else{
                itemHolder.image_win.setBackgroundResource(R.drawable.icon_pk_end_ping);
            }

        }
    }

    /**
     * The constructor's ButterKnife.bind call fills the annotated fields, so they are ready before
     * onBindViewHolder reads them.
     */
    protected class HomeOtherHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_id)
        TextView tv_id;
        @Bind(R.id.tv_type_desc)
        TextView tv_type_desc;
        @Bind(R.id.image_user_phone)
        ImageView image_user_phone;
        @Bind(R.id.image_level)
        ImageView image_level;
        @Bind(R.id.image_win)
        ImageView image_win;

        public HomeOtherHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the id of the row whose PK button was tapped.
     */
    public interface setOnCliceListener{
        void sendPk(String id);
    }
}
