/*
 * Shows local image file paths as 70dp thumbnails, each with a delete button, and reports taps on
 * either to a listener by position. updata replaces the paths, appendData adds to the end,
 * removeData drops one, and getList returns the live list. A delete tap removes nothing by itself;
 * rows change only through these methods or through mList.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.create;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class CirclePhotoAdapter extends RecyclerView.Adapter<CirclePhotoAdapter.ViewHolder> {
    public List<String> mList = new ArrayList<>();
    public Context mContext;

    public CirclePhotoAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * onItemClick is for the thumbnail and onItemremove for the delete button; both receive the
     * position the row was bound at.
     */
    public interface OnItemClickLitener {
        void onItemClick(int position);
        void onItemremove(int position);
    }

    public OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Rebinds the shifted rows so their captured positions are refreshed; with 4 paths and
     * position 0, size becomes 3 and rows 0 to 2 are rebound.
     */
    public void removeData(int position) {

        mList.remove(position);
        notifyItemRemoved(position);
        if (mList != null) {
            notifyItemRangeChanged(position, mList.size() - position);
        }
    }

    public void updata(List<String> data) {
        if (data != null) {
            mList.clear();
            mList.addAll(data);
        }
        notifyDataSetChanged();
    }
    /**
     * Returns mList itself, not a copy, so edits made through it are not announced to the
     * RecyclerView.
     */
    public List<String> getList() {
        return mList;
    }
    /**
     * Null adds nothing but still redraws; appending 2 paths to 3 gives 5 rows in the order given.
     */
    public void appendData(List<String> datas) {
        if (datas != null) {
           mList.addAll(datas);
        }
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_photo_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.showData(mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mUserPortrait;
        private ImageButton delete;

        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        public void findView(View itemView) {
            mUserPortrait = (SimpleDraweeView) itemView.findViewById(R.id.circle_photo);
            delete = (ImageButton) itemView.findViewById(R.id.delete);
        }

        public void showData(String data, final int position) {
            FrescoUtil.frescoResize(Uri.parse("file://" + data),
                    PixelUtil.dp2px(mContext, 70),
                    PixelUtil.dp2px(mContext, 70)
                    , mUserPortrait);
            // position is fixed at bind time; it stays current because removeData rebinds every
            // row from the removed one to the end.
            mUserPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemClick(position);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The enter and exit calls bracket each click handler for the trace engine.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onItemremove(position);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }

    }
}
