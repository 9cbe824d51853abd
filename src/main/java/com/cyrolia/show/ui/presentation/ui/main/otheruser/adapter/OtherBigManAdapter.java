/*
 * Binds a user's list of services into a RecyclerView. Each ServerInfo becomes a card with cover,
 * title, location, view count, price or coin figure, score and an action badge, and lists longer
 * than three items get one extra footer row. getItemCount and getItemViewType together decide
 * where that footer sits, onCreateViewHolder picks the holder by type, and onBindViewHolder fills
 * it. Taps and paging go out through OnItemClickLitener, which the host sets with
 * setOnItemClickListener; binding the footer is what asks it to load more. The host reports the
 * end of data with setNoMoreData, then calls updateFoot so the footer redraws.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.ServerInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.presentation.ui.widget.RateView;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

public class OtherBigManAdapter extends BaseRecyclerAdapter<ServerInfo> {
    private Context mContext;
    /**
     * View types returned by getItemViewType; onCreateViewHolder builds a footer holder for any
     * type other than TYPE_ITEM.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER_ITEM = 2;
    /**
     * Null until setOnItemClickListener is called; each use checks for null, so taps and paging do
     * nothing without a listener.
     */
    private OnItemClickLitener onItemClickLitener;
    /**
     * Read by the footer only when it is bound, so a change shows after the footer rebinds, for
     * example through updateFoot.
     */
    private boolean isNoMoreData = false;
    /**
     * Logged-in user, read once at construction; compared with each item's owner id to hide the
     * action badge on the user's own services.
     */
    private LoginInfo info;

    public void setOnItemClickListener(OnItemClickLitener onItemClickLitener) {
        this.onItemClickLitener = onItemClickLitener;
    }


    public OtherBigManAdapter(Context context) {
        super(context);
        this.mContext = context;
        info = LocalDataManager.getInstance().getLoginInfo();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Card layouts are inflated from the constructor's context, while the footer uses the
        // parent's context.
        return (viewType == TYPE_ITEM ? new OtherBigManHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recycler_otheruser_bigman, parent, false))
                : new FooterHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_otheruser_item, parent, false)));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ITEM) {
            final OtherBigManHolder otherBigManHolder = (OtherBigManHolder) holder;
            // Item positions map directly to list indexes, because the footer row always comes
            // after the last item.
            final ServerInfo serverInfo = getItem(position);

            String url = serverInfo.getF_cover();
            // The cover path is wrapped into a URI before it is handed to the image view.
            otherBigManHolder.sdv_photo.setImageURI(SourceFactory.wrapPathToUri(url));

            otherBigManHolder.tvPosition.setText(serverInfo.getF_position());
            otherBigManHolder.tvServiceContent.setText(serverInfo.getF_title());

            // The view-count row shows only for positive counts. Both branches set visibility
            // because holders are reused across positions.
            if (serverInfo.getHave_seen() > 0) {
                otherBigManHolder.ll_seeNum.setVisibility(View.VISIBLE);
                otherBigManHolder.tvSeeNum.setText(serverInfo.getHave_seen() + "");
            } else {
                otherBigManHolder.ll_seeNum.setVisibility(View.GONE);
            }
            // Tapping the cover records an analytics event and opens the service detail screen by
            // id, whether or not a listener is set.
            otherBigManHolder.sdv_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    MobclickAgent.onEvent(mContext, "bigman_userpage_list_onitemclick");
                    ActivityJumper.jumpToServiceDetail(mContext, serverInfo.getId());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });

            otherBigManHolder.tvPrice.setText(serverInfo.getF_price());
            otherBigManHolder.tvServiceType.setText(serverInfo.getTypeName());
            // Server type 1 shows the coin figure and a voice-chat badge with a phone icon. Any
            // other type shows the price and a badge driven by review status, and first clears the
            // phone icon that a reused holder may still carry. In both cases the badge is shown
            // only when the item's owner id differs from the logged-in user's id.
            if (1 == serverInfo.getServer_type()) {
                //1:是语音
                if (!(serverInfo.getF_uid()).equals(info.getUserId())) {
                    otherBigManHolder.tvProject.setVisibility(View.VISIBLE);
                    otherBigManHolder.tvProject.setBackgroundResource(R.drawable.shape_corner_green_bigman);
                    otherBigManHolder.tvProject.setTextColor(Color.WHITE);
                    otherBigManHolder.tvProject.setText("语聊");
                    otherBigManHolder.tvProject.setCompoundDrawablePadding(6);
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.icon_voice_chat_phone);
                    otherBigManHolder.tvProject.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    otherBigManHolder.tvProject.setVisibility(View.GONE);
                }
                otherBigManHolder.tvCoin.setText(serverInfo.getCoin());
                otherBigManHolder.llcoin.setVisibility(View.VISIBLE);
                otherBigManHolder.llPrice.setVisibility(View.GONE);
            } else {
                //是项目
                otherBigManHolder.tvProject.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                otherBigManHolder.llcoin.setVisibility(View.GONE);
                otherBigManHolder.llPrice.setVisibility(View.VISIBLE);
                if (!(serverInfo.getF_uid()).equals(info.getUserId())) {
                    otherBigManHolder.tvProject.setVisibility(View.VISIBLE);
                    // Status "1" gets the yellow badge with white text and is the only status
                    // whose tap books. Statuses "0", "2", "3" and "4" get grey badges with grey
                    // text.
                    if ("0".equals(serverInfo.getF_status())) {
                        otherBigManHolder.tvProject.setText("审核中");
                        otherBigManHolder.tvProject.setBackgroundResource(R.drawable.shape_corner_grey_bigman);
                        otherBigManHolder.tvProject.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
                    } else if ("1".equals(serverInfo.getF_status())) {
                        otherBigManHolder.tvProject.setBackgroundResource(R.drawable.shape_corner_yellow_bigman);
                        otherBigManHolder.tvProject.setTextColor(Color.WHITE);
                        otherBigManHolder.tvProject.setText("立即预约");
                    } else if ("2".equals(serverInfo.getF_status())) {
                        otherBigManHolder.tvProject.setText("未通过");
                        otherBigManHolder.tvProject.setBackgroundResource(R.drawable.shape_corner_grey_bigman);
                        otherBigManHolder.tvProject.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
                    } else if ("3".equals(serverInfo.getF_status())) {
                        otherBigManHolder.tvProject.setText("项目暂停");
                        otherBigManHolder.tvProject.setBackgroundResource(R.drawable.shape_corner_grey_bigman);
                        otherBigManHolder.tvProject.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
                    } else if ("4".equals(serverInfo.getF_status())) {
                        otherBigManHolder.tvProject.setText("下架");
                        otherBigManHolder.tvProject.setBackgroundResource(R.drawable.shape_corner_grey_bigman);
                        otherBigManHolder.tvProject.setTextColor(mContext.getResources().getColor(R.color.rgb_999999));
                    }
                } else {
                    otherBigManHolder.tvProject.setVisibility(View.GONE);
                }
            }
            // The color field holds two hex values without '#', separated by a comma, and only the
            // first two are used. For example, "FF8800,FF3300" becomes a top-left to bottom-right
            // gradient from #FF8800 to #FF3300.
            String colors = serverInfo.getColor();
            if (!TextUtils.isEmpty(colors)) {
                String[] colorList = colors.split(",");
                int[] colorArr = new int[]{Color.parseColor("#" + colorList[0]), Color.parseColor("#" + colorList[1])};// 分别为开始颜色，结束颜色
                int conner = PixelUtil.dp2px(mContext, 12);
                // GradientDrawable takes radii as x,y pairs for top-left, top-right, bottom-right
                // and bottom-left. With 12dp set only on the first and last pairs, the two left
                // corners are rounded and the right edge stays square.
                float[] cornerRadii = new float[]{conner, conner, 0, 0, 0, 0, conner, conner};
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR, colorArr);
                gradientDrawable.setCornerRadii(cornerRadii);
                otherBigManHolder.tvServiceType.setBackgroundDrawable(gradientDrawable);
            }
            if (!TextUtils.isEmpty(serverInfo.getF_position())) {
                otherBigManHolder.tvPosition.setText(serverInfo.getF_position());
                otherBigManHolder.tvPosition.setVisibility(View.VISIBLE);
            } else {
                otherBigManHolder.tvPosition.setVisibility(View.GONE);
            }

            // The score row is hidden for an empty score or one that parses to zero, so "0" and
            // "0.0" both hide it, while "4.5" fills the rate view and shows the text.
            if (TextUtils.isEmpty(serverInfo.getF_score()) || 0 == Float.valueOf(serverInfo.getF_score())) {
                otherBigManHolder.llScore.setVisibility(View.GONE);
            } else {
                otherBigManHolder.rateView.setOrderProgress(serverInfo.getF_score());
                otherBigManHolder.llScore.setVisibility(View.VISIBLE);
                otherBigManHolder.tvScore.setText(serverInfo.getF_score());
            }

            // On a badge tap, voice items pass the whole ServerInfo to onItemVoice. Other items
            // call onItemAppoint with the id only when status is "1", so taps on grey badges do
            // nothing.
            otherBigManHolder.tvProject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    if (1 == serverInfo.getServer_type()) {// 类型  1：实时   2：项目
                        if (onItemClickLitener != null) {
                            onItemClickLitener.onItemVoice(serverInfo);
                        }
                    } else {
                        if (onItemClickLitener != null && "1".equals(serverInfo.getF_status())) {
                            onItemClickLitener.onItemAppoint(serverInfo.getId());
                        }
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        } else if (getItemViewType(position) == TYPE_FOOTER_ITEM) {
            // The footer is bound when it scrolls into view or the list is refreshed. Each bind
            // shows the current end-of-data state and then asks the listener to load more.
            FooterHolder footerHolder = (FooterHolder) holder;
            footerHolder.showData(isNoMoreData);
            if (onItemClickLitener != null)
                onItemClickLitener.onLoadMore();
        }
    }

    /**
     * Only stores the flag; call updateFoot afterwards so the footer is rebound with it.
     */
    public void setNoMoreData(boolean isNoMoreData) {
        this.isNoMoreData = isNoMoreData;
    }

    /**
     * The footer type goes only to the last position, and only when the count exceeds three, which
     * is exactly when getItemCount added the extra row. For example, five items give a count of
     * six, and position 5 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        return (position == getItemCount() - 1 && getItemCount() > 3 ? TYPE_FOOTER_ITEM : getItemCount() > 0 ? TYPE_ITEM : super.getItemViewType(position));
    }

    @Override
    public int getItemCount() {
        // Lists of three or fewer items have no footer row, so 2 items give a count of 2 and 4
        // items give 5. A null or empty list gives 0.
        if (getList() == null || getList().size() == 0)
            return 0;
        else
            return getList().size() > 3 ? getList().size() + 1 : getList().size();
    }

    /**
     * Refreshes the whole list rather than one row so the footer picks up isNoMoreData; it is
     * skipped when the list is empty.
     */
    public void updateFoot() {
        if (getItemCount() > 0)
            notifyDataSetChanged();
    }

    /**
     * The footer row shows either a spinner with a load-more label, or no spinner with a
     * no-more-data label, chosen by the flag passed to showData.
     */
    private class FooterHolder extends RecyclerView.ViewHolder {
        private TextView tv_footer;
        private ProgressBar progressbar_footer;

        public FooterHolder(View itemView) {
            super(itemView);
            tv_footer = (TextView) itemView.findViewById(R.id.tv_footer);
            progressbar_footer = (ProgressBar) itemView.findViewById(R.id.progressbar_footer);
        }

        public void showData(boolean isNoMoreData) {
            if (isNoMoreData) {
                progressbar_footer.setVisibility(View.GONE);
                tv_footer.setText("没有更多了~");
            } else {
                progressbar_footer.setVisibility(View.VISIBLE);
                tv_footer.setText("加载更多");
            }
        }
    }

    /**
     * Looks up the card's child views once per inflated layout, so binding a reused holder needs
     * no further lookups.
     */
    class OtherBigManHolder extends RecyclerView.ViewHolder {
        private TextView tvPosition;
        private TextView tvServiceContent;
        private SimpleDraweeView sdv_photo;
        private TextView tvProject;
        private TextView tvSeeNum;
        private TextView tvServiceType;
        private TextView tvPrice;
        private RateView rateView;
        private LinearLayout llScore;
        private TextView tvScore;
        private LinearLayout ll_seeNum;
        private LinearLayout llcoin;
        private LinearLayout llPrice;
        private TextView tvCoin;

        public OtherBigManHolder(View itemView) {
            super(itemView);
            tvPosition = (TextView) itemView.findViewById(R.id.tv_location_position);
            tvServiceContent = (TextView) itemView.findViewById(R.id.tvServiceContent);
            sdv_photo = (SimpleDraweeView) itemView.findViewById(R.id.sdv_photo);
            tvProject = (TextView) itemView.findViewById(R.id.tv_project);
            tvSeeNum = (TextView) itemView.findViewById(R.id.tv_seeNum);
            tvServiceType = (TextView) itemView.findViewById(R.id.tv_service_type);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            rateView = (RateView) itemView.findViewById(R.id.rateView);
            llScore = (LinearLayout) itemView.findViewById(R.id.ll_score);
            tvScore = (TextView) itemView.findViewById(R.id.tv_score);
            ll_seeNum = (LinearLayout) itemView.findViewById(R.id.ll_bigman_seenum);
            llcoin = (LinearLayout) itemView.findViewById(R.id.ll_coin);
            llPrice = (LinearLayout) itemView.findViewById(R.id.ll_price);
            tvCoin = (TextView) itemView.findViewById(R.id.tv_coin);
        }
    }

    /**
     * Callbacks for the host: onItemVoice and onItemAppoint come from badge taps, and onLoadMore
     * comes from footer binding.
     */
    public interface OnItemClickLitener {
        void onItemVoice(ServerInfo serverInfo);

        void onItemAppoint(String id);

        void onLoadMore();
    }


}
