/*
 * RecyclerView adapter that shows service types as tiles, each with a logo and a name, sized to a
 * third of the width reported by DvAppUtil. Items come from BaseRecyclerAdapter through getItem:
 * onCreateViewHolder inflates the item layout and caches its views in the holder, and
 * onBindViewHolder fills them and sets the tile width. Tapping a tile records analytics events and
 * opens the detail classification screen for that type.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.ServerTypeBean;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

public class BigmanClassifyAdapter extends BaseRecyclerAdapter<ServerTypeBean> {

    /**
     * Tile width, computed once in the constructor with integer division, e.g. 1080 / 3 = 360 and
     * 1000 / 3 = 333.
     */
    private int parmWidth;

    public BigmanClassifyAdapter(Context context) {
        super(context);
        parmWidth = DvAppUtil.getWidth(context) / 3;
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BigmanClassifyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bigman_classify, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder bigmanClassifyHolder, int position) {
        BigmanClassifyHolder holder = (BigmanClassifyHolder) bigmanClassifyHolder;
        // The cast requires the parent of ll_parent in item_bigman_classify to be a
        // RelativeLayout; otherwise binding throws ClassCastException.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.llParent.getLayoutParams();
        lp.width = parmWidth;

        // serverType is final so that the click listener captures the item bound at this position.
        final ServerTypeBean serverType = getItem(position);
        holder.sdv.setImageURI(serverType.getType_logo());
        holder.tvProjectName.setText(serverType.getName());

        holder.llParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                MobclickAgent.onEvent(mContext, "classfy_service_more_onitemclick");

                ActivityJumper.jumpToBigmanDetailClassify(mContext, serverType);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    class BigmanClassifyHolder extends RecyclerView.ViewHolder {

        private TextView tvProjectName;
        private SimpleDraweeView sdv;
        private LinearLayout llParent;

        public BigmanClassifyHolder(View itemView) {
            super(itemView);
            tvProjectName = (TextView) itemView.findViewById(R.id.tv_projectName);
            sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            llParent = (LinearLayout) itemView.findViewById(R.id.ll_parent);
        }
    }

}
