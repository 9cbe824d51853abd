/*
 * Shows a row of uploaded photo paths, each loaded through SourceFactory.wrapPathToUcloudUri, and
 * marks the first photo with a poster label. A tap on a photo reports its position to an
 * OnItemClickLitener. A tap on its delete area first tells the listener and then removes that item
 * from the adapter's list. ServiceCreateHolder's views are filled in by ButterKnife.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.create;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class ServiceCreatePhotoAdapter extends BaseRecyclerAdapter<String> {


    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Public and also set through setOnItemClickLitener. Photo taps check it for null; delete taps
     * do not.
     */
    public OnItemClickLitener mOnItemClickLitener;


    public ServiceCreatePhotoAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new ServiceCreateHolder(LayoutInflater.from(mContext).inflate(R.layout.svc_create_photo_adapter, parent, false));
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final String entity = getItem(position);
        ServiceCreateHolder itemHolder = (ServiceCreateHolder) holder;
        // Only the item at position 0 gets the poster label. The else branch hides it on recycled
        // holders that once showed the first item.
        if (position == 0) {
            itemHolder.poster.setVisibility(View.VISIBLE);
        } else {
            itemHolder.poster.setVisibility(View.GONE);
        }

        itemHolder.mUserPortrait.setImageURI(SourceFactory.wrapPathToUcloudUri(entity));
        itemHolder.mUserPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                if (mOnItemClickLitener != null) {
                    mOnItemClickLitener.onItemClick(position);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        itemHolder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                // The listener is told before removal, so it can still read the item at this
                // position. A listener must be set before delete is tapped, since it is called
                // here without a null check.
                mOnItemClickLitener.onItemremove(position);
                removeItem(position);
                NBSEventTraceEngine.onClickEventExit();
            }
        });


    }

    /**
     * Protected, so the binder class in the same package can write its fields.
     */
    protected class ServiceCreateHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.sdv_photo)
        SimpleDraweeView mUserPortrait;
        @Bind(R.id.ll_delete)
        LinearLayout delete;
        @Bind(R.id.tv_poster)
        TextView poster;

        public ServiceCreateHolder(View itemView) {
            super(itemView);
            // Fills the three @Bind fields from itemView. A missing id fails here, when the holder
            // is created.
            ButterKnife.bind(this, itemView);
        }

    }


    public interface OnItemClickLitener {

        void onItemClick(int position);

        void onItemremove(int position);
    }
}
