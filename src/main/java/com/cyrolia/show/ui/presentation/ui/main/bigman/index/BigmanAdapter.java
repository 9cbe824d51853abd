/*
 * Shows the big-shot service list in a RecyclerView, or a single placeholder row when there is no
 * data. getItemCount and getItemViewType both test the same empty-list condition, so an empty list
 * yields exactly one item of the placeholder type. onBindViewHolder fills service rows from each
 * BigManEntity and wires their images and nickname to the OnItemListener set through
 * setOnItemListener.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.index;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BigManEntity;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.presentation.ui.widget.RateView;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

/**
 * 大咖服务列表适配器，无数据时显示占位项
 */
public class BigmanAdapter extends BaseRecyclerAdapter<BigManEntity> {
    /**
     * View type for the placeholder row; getItemCount also returns this value (1) as the row count
     * when the list is null or empty.
     */
    private static final int DEFAULT_NO_DATA = 1;
    /**
     * May be null; every click handler checks it before calling, so clicks before
     * setOnItemListener are ignored.
     */
    OnItemListener onItemClickListener;
    private Context context;

    public BigmanAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        onItemClickListener = onItemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Only the placeholder type gets the no-data layout; every other type returned by
        // getItemViewType gets a service row.
        if (viewType == DEFAULT_NO_DATA) {
            holder = new NoDataHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_bigman_nodata, parent, false));
        } else {
            BigmanHolder bigmanHolder = new BigmanHolder(LayoutInflater.from(context).inflate(R.layout.item_recycler_bigman, parent, false));
            holder = bigmanHolder;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Same emptiness test as getItemCount, so the single position 0 shown for an empty list
        // maps to the placeholder type; a non-empty list uses the base class's type.
        if (getList() == null || getList().size() == 0) {
            return DEFAULT_NO_DATA;
        }
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        if (getList() == null || getList().size() == 0) {
            return DEFAULT_NO_DATA;
        }
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The placeholder row has no views to bind, so only service rows are filled and cast to
        // BigmanHolder.
        if (getItemViewType(position) != DEFAULT_NO_DATA) {
            BigmanHolder bigmanHolder = (BigmanHolder) holder;
            final BigManEntity entity = getItem(position);
            // Listeners are set again on every bind so a recycled holder reports its current
            // position and entity, not those of the row it showed before.
            bigmanHolder.sdvimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, entity);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            bigmanHolder.tvNickName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position, entity);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            // The cover image opens the service (onItemServiceClick), while the avatar and
            // nickname above report onItemClick.
            bigmanHolder.sdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemServiceClick(position, entity);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            bigmanHolder.sdvimg.setImageURI(SourceFactory.wrapPathToUri(entity.getAli_avatar()));
            bigmanHolder.sdv.setImageURI(SourceFactory.wrapPathToUri(entity.getF_cover()));
            bigmanHolder.tvNickName.setText(entity.getNickname());
            // Titles over 10 characters are cut to their first 10 followed by "...", e.g. a
            // 12-character title shows as 13 characters.
            if (!TextUtils.isEmpty(entity.getF_title()) && entity.getF_title().length() > 10) {
                SpannableString buffer = new SpannableString(entity.getF_title());
                bigmanHolder.tvTitle.setText(buffer.subSequence(0, 10) + "...");
            } else {
                bigmanHolder.tvTitle.setText(entity.getF_title());
            }
            // The distance label is hidden when there is no distance text instead of showing an
            // empty label.
            if (TextUtils.isEmpty(entity.getDistance())) {
                bigmanHolder.tvLocationPosition.setVisibility(View.GONE);
            } else {
                bigmanHolder.tvLocationPosition.setText(entity.getDistance());
                bigmanHolder.tvLocationPosition.setVisibility(View.VISIBLE);
            }
            // The completed count row is shown only for non-empty text other than "0".
            if (!TextUtils.isEmpty(entity.getF_completecount()) && !"0".equals(entity.getF_completecount())) {
                bigmanHolder.ll_seeNum.setVisibility(View.VISIBLE);
                bigmanHolder.tvSeeNum.setText(entity.getF_completecount());
            } else {
                bigmanHolder.ll_seeNum.setVisibility(View.GONE);
            }
            // The score must be numeric text here, as Float.valueOf parses it; a score of 0 hides
            // the rating row just like an empty score.
            if (!TextUtils.isEmpty(entity.getF_score()) && 0f != Float.valueOf(entity.getF_score())) {
                bigmanHolder.rateView.setOrderProgress(entity.getF_score());
                bigmanHolder.tvScore.setText(entity.getF_score());
                bigmanHolder.llrateView.setVisibility(View.VISIBLE);
            } else {
                bigmanHolder.llrateView.setVisibility(View.GONE);
            }
            bigmanHolder.tvServiceType.setText(entity.getType_name());
            String colorString = entity.getColor();
            if (!TextUtils.isEmpty(colorString)) {
                // Expects at least two comma-separated hex values without '#', e.g.
                // "FF8800,FF0044" gives start color #FF8800 and end color #FF0044.
                String[] colorList = colorString.split(",");
                int[] colors = {Color.parseColor("#" + colorList[0]),
                        Color.parseColor("#" + colorList[1])};//分别为开始颜色，结束颜色
                int conner = PixelUtil.dp2px(mContext, 12);
                // Corner radii come in x/y pairs for top-left, top-right, bottom-right and
                // bottom-left, so only the two left corners are rounded by 12dp.
                float[] connerPadding = new float[]{conner, conner, 0, 0, 0, 0, conner, conner};
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colors);//创建drawable
                gradientDrawable.setCornerRadii(connerPadding);
                bigmanHolder.tvServiceType.setBackgroundDrawable(gradientDrawable);
            }
        }
    }


    /**
     * Caches the views of one service row, looked up once per inflated layout.
     */
    class BigmanHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView sdv;
        private TextView tvNickName, tvSeeNum;
        private TextView tvLocationPosition;
        private RateView rateView;

        private TextView tvScore;
        private LinearLayout llrateView;
        private LinearLayout ll_seeNum;
        private TextView tvServiceType;
        private SimpleDraweeView sdvimg;
        private TextView tvTitle;

        public BigmanHolder(View itemView) {
            super(itemView);
            sdv = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            tvNickName = (TextView) itemView.findViewById(R.id.tv_nickname);
            tvSeeNum = (TextView) itemView.findViewById(R.id.tv_seeNum);
            tvLocationPosition = (TextView) itemView.findViewById(R.id.tv_location_position);
            rateView = (RateView) itemView.findViewById(R.id.rateView);
            tvScore = (TextView) itemView.findViewById(R.id.tv_score);
            llrateView = (LinearLayout) itemView.findViewById(R.id.ll_score_parent);
            ll_seeNum = (LinearLayout) itemView.findViewById(R.id.ll_seeNum);
            tvServiceType = (TextView) itemView.findViewById(R.id.tv_service_type);
            sdvimg = (SimpleDraweeView) itemView.findViewById(R.id.sdv_img);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }

    class NoDataHolder extends RecyclerView.ViewHolder {

        public NoDataHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Implemented by the screen hosting the list; both methods receive the adapter position and
     * the bound entity.
     */
    public interface OnItemListener {
        void onItemClick(int position, BigManEntity item);

        void onItemServiceClick(int position, BigManEntity item);
    }

}
