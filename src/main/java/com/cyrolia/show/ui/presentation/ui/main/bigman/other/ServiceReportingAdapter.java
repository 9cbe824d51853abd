/*
 * Shows a list of image path strings as clickable evidence thumbnails, turning each path into a
 * URI through SourceFactory.wrapPathToUcloudUri. Each row's holder binds its image view with
 * ButterKnife. A click passes the row position and its path to the listener set through
 * setOnItemClickLitener.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.other;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

public class ServiceReportingAdapter extends BaseRecyclerAdapter<String> {

    private OnItemClickLitener mOnItemClickLitener;

    public ServiceReportingAdapter(Context context) {
        super(context);
    }

    public interface OnItemClickLitener {
        void onItemClick(int position, String url);
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = new ServiceMycreateHolder(LayoutInflater.from(mContext).inflate(R.layout.fargment_svc_reporting_adapter, parent, false));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final String item = getItem(position);
        ServiceMycreateHolder itemHolder = (ServiceMycreateHolder) holder;
        itemHolder.image_evidence.setImageURI(SourceFactory.wrapPathToUcloudUri(item));
        itemHolder.image_evidence.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // The listener is read at click time, so it must be set before the user taps; a
                // null listener throws here. The NBSEventTraceEngine calls bracket the callback.
                mOnItemClickLitener.onItemClick(position, item);
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    /** Shows at most three images. */
    @Override
    public int getItemCount() {
        // Example: five paths give 3 rows, and two paths give the superclass count.
        return getList().size() < 3 ? super.getItemCount() : 3;
    }


    protected class ServiceMycreateHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.image_evidence)
        SimpleDraweeView image_evidence;

        public ServiceMycreateHolder(View itemView) {
            super(itemView);
            // Fills the @Bind field image_evidence from itemView before onBindViewHolder uses it.
            ButterKnife.bind(this, itemView);
        }
    }
}
