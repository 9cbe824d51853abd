/*
 * Fills rows of the mic management lists from SystemWelcome items, where each row shows a round
 * avatar, a level badge, a name, an ID and one action button. The type given to the constructor
 * decides which fields are shown and what the button says. A button press goes to the listener set
 * by setOnClickListener, together with the type, the row position, an id, and a name or a status.
 */
package com.cyrolia.show.ui.presentation.ui.room.mixroom;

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
import com.cyrolia.show.ui.data.bean.websocket.SystemWelcome;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.PicUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MixRoomApplyItemAdapter extends BaseRecyclerAdapter<SystemWelcome> {
    private setOnClickInterface onClickInterface;
    /**
     * 1 shows request rows with an agree button, 2 shows queue rows with a kick button, and any
     * other value shows viewer rows whose button follows the ask status.
     */
    private int mType ;
    public MixRoomApplyItemAdapter(Context context,int type) {
        super(context);
        mType  = type;
    }

    public void setOnClickListener(setOnClickInterface listener){
        onClickInterface = listener;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = new VodItemdRecommenHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mix_room_apply_manager, parent, false));

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final SystemWelcome item = getItem(position);

        VodItemdRecommenHolder itemHolder = (VodItemdRecommenHolder) holder;

        // load user header image
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(item.getAli_avatar()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(itemHolder.image_user_phone);

        // load user level image
        if (!TextUtils.isEmpty(item.getLevel())){
            // Only a non-empty level is parsed; parseInt throws NumberFormatException for
            // non-numeric text, and an empty level leaves the level image untouched.
            int level = Integer.parseInt(item.getLevel());
            itemHolder.image_level.setImageResource(PicUtil.getLevelImageId(mContext, level));
        }
        if(mType == 1){
            itemHolder.tv_name.setText(item.getNickname());
            itemHolder.tv_id.setText("ID:" + item.getUid());
            itemHolder.tv_type_desc.setText("同意上麦");
        }else if(mType == 2){
            itemHolder.tv_name.setText(item.getNickname());
            itemHolder.tv_id.setText("ID:" + item.getUid());
            itemHolder.tv_type_desc.setText("踢麦");
        }else{
            // Viewer rows use getName and getId rather than the nickname and uid used by the other
            // two types.
            itemHolder.tv_name.setText(item.getName());
            itemHolder.tv_id.setText("ID:" + item.getId());
            // Status 1 and 2 use the plain background, while 3 and any other value use the
            // selectable one; for example, status 0 shows invite to mic.
            if(item.getAsk_status()==1){
                itemHolder.tv_type_desc.setText("已邀请");
                itemHolder.tv_type_desc.setBackgroundResource(R.drawable.shape_room_send_stutas_bj);
            }else if(item.getAsk_status()==2){
                itemHolder.tv_type_desc.setText("已上麦");
                itemHolder.tv_type_desc.setBackgroundResource(R.drawable.shape_room_send_stutas_bj);
            }else if(item.getAsk_status()==3){
                itemHolder.tv_type_desc.setText("同意上麦");
                itemHolder.tv_type_desc.setBackgroundResource(R.drawable.selector_room_svc_bg);
            }else{
                itemHolder.tv_type_desc.setText("邀请上麦");
                itemHolder.tv_type_desc.setBackgroundResource(R.drawable.selector_room_svc_bg);
            }

        }


        itemHolder.tv_type_desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);

                // onClickInterface is used without a null check, so setOnClickListener must have
                // run before any press.
                if (mType == 1){
                    //将上麦
                    onClickInterface.OnClick(mType,position,item.getUid(),item.getName());

                }else if (mType ==2){
                    //将下麦
                    onClickInterface.OnClick(mType,position,item.getUid(),item.getNickname());

                }else{
                    // Invited or on-mic viewers ignore the press; others send their id and their
                    // status as text, so status 3 sends "3".
                    if (item.getAsk_status() == 1 || item.getAsk_status() == 2){
                        //已邀请或者已上麦
                    }else {
                        //未邀请  同意上麦
                        onClickInterface.OnClick(mType,position,item.getId(),item.getAsk_status()+"");
                    }

                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * Row views, bound by the generated ButterKnife binder when the holder is built.
     */
    protected class VodItemdRecommenHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_type_desc)
        TextView tv_type_desc;
        @Bind(R.id.image_user_phone)
        ImageView image_user_phone;
        @Bind(R.id.image_level)
        ImageView image_level;
        @Bind(R.id.tv_name)
        TextView tv_name;
        @Bind(R.id.tv_id)
        TextView tv_id;
        public VodItemdRecommenHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


    public interface setOnClickInterface{
        /**
         * loadpositon receives the adapter type, and name carries a name, a nickname or a status
         * string depending on that type.
         */
        public void OnClick(int loadpositon,int position,String id,String name);
    }
}
