/*
 * Feeds a RecyclerView with a post's image paths. mList holds the paths drawn in each cell, and
 * mBigList holds the paths handed to the click listener. The two lists are kept index-aligned, so
 * a position in one names the same image in the other. updata replaces both lists, appendData
 * extends both with the same paths, and each change calls notifyDataSetChanged so all cells
 * rebind. The image count sets one layout for every cell, and each tap reports the context,
 * mBigList and the tapped position through OnItemClickLitener.
 */
package com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子图片适配器
 */

public class CircleFragmentPhotoAdapter extends RecyclerView.Adapter<CircleFragmentPhotoAdapter.ViewHolder> {
    /**
     * Optional; while it is null, a tap on an image runs only the trace calls and reports nothing.
     */
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Paths bound to the cells; its size is both the item count and the input that picks the view
     * type.
     */
    public List<String> mList = new ArrayList<>();
    /**
     * Paths given to the click listener; it needs at least as many entries as mList, because a
     * position taken from mList indexes it.
     */
    public List<String> mBigList = new ArrayList<>();

    public static final int TYPE_CIRCLE_ONE = 1;
    public static final int TYPE_CIRCLE_TWO = 2;
    public static final int TYPE_CIRCLE_THREE = 3;
    public static final int TYPE_CIRCLE_FOUR = 4;
    public static final int TYPE_CIRCLE_FVIE = 5;

    public Context mContext;

    public CircleFragmentPhotoAdapter(Context context) {
        mContext = context;
    }

    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        mOnItemClickLitener = onItemClickLitener;
    }
    /**
     * Uses only the list size, never position, so every cell in one list shares a layout: 1 image
     * gives TYPE_CIRCLE_ONE, 2 or 4 give TYPE_CIRCLE_TWO, and any other count, such as 3 or 9,
     * falls through to TYPE_CIRCLE_FVIE.
     */
    @Override
    public int getItemViewType(int position) {
        if (mList.size() == 1) {
            return TYPE_CIRCLE_ONE;
        }else if(mList.size() == 2){
            return TYPE_CIRCLE_TWO;
        }else if(mList.size() == 4){
            return TYPE_CIRCLE_TWO;
        }else if(mList.size() / 3 == 0){
            return TYPE_CIRCLE_FVIE;
        }else {
            return TYPE_CIRCLE_FVIE;
        }
    }

    /**
     * A null data leaves both lists as they were, but the views still refresh. A non-null data
     * needs a non-null mBigdata, or addAll throws after mList is already cleared. mBigdata should
     * match data in length and order.
     */
    public void updata(List<String> data,List<String> mBigdata) {
        if (data != null) {
            mList.clear();
            mBigList.clear();
            mList.addAll(data);
            mBigList.addAll(mBigdata);
        }
        notifyDataSetChanged();
    }

    /**
     * The appended images have no larger copy, so they go in both lists and the two stay lined up.
     */
    public void appendData(List<String> datas) {
        if (datas != null) {
            mList.addAll(datas);
            mBigList.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public CircleFragmentPhotoAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Maps the view type to a layout; each layout must hold an ImageView with id circle_photo
        // for findView to find.
        View v = null;
            if (viewType == TYPE_CIRCLE_ONE) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_lagephoto_item, parent, false);
            } else if (viewType == TYPE_CIRCLE_TWO) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_lagephototwo_item, parent, false);
            } else if (viewType == TYPE_CIRCLE_FVIE) {
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.circle_photo_fragment_item, parent, false);
            }
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CircleFragmentPhotoAdapter.ViewHolder holder, int position) {
        String data = mList.get(position);
        holder.showData(data, position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView mUserPortrait;//图片

        public ViewHolder(View itemView) {
            super(itemView);
            findView(itemView);
        }

        public void findView(View itemView) {
            mUserPortrait = (ImageView) itemView.findViewById(R.id.circle_photo);
        }

        public void showData(String data, final int position) {
            // With exactly one image, the cell loads the mBigList entry at position (0) instead of
            // the mList path. Both branches wrap the path with SourceFactory.wrapPathToUcloudUri
            // and use the same placeholder and error drawable.
            if (mBigList.size() == 1){
                Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(mBigList.get(position))).placeholder(R.drawable.movie_ic_smart_vertical).error(R.drawable.movie_ic_smart_vertical).into(mUserPortrait);
            }else {
                Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(data)).placeholder(R.drawable.movie_ic_smart_vertical).error(R.drawable.movie_ic_smart_vertical).into(mUserPortrait);
            }

            // A new listener is set on every bind, so a recycled view always reports the position
            // it was last bound to.
            mUserPortrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Enter and exit bracket the callback for event tracing; they must stay paired
                    // around it.
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    if (mOnItemClickLitener != null) {
                        mOnItemClickLitener.onitemOnclick(mContext,mBigList,position);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * The receiver gets the whole mBigList plus the tapped index, rather than a single path.
     */
    public interface OnItemClickLitener {
        void onitemOnclick(Context context, List<String> imageList, int position);
    }
}
