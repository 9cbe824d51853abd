/*
 * Binds a ranked list of CurrencyRankItem entries to a RecyclerView, with the first three items
 * sharing one header row and each later item getting its own row. getItemCount and getItemViewType
 * set the row layout, onCreateViewHolder inflates the header or normal layout, and
 * onBindViewHolder fills it through ViewHolder.showData and attaches click listeners. All of them
 * read the shared mDatas list. Row p, for p of 1 or more, shows item p + 2. For example, 5 items
 * give row 0 (items 0 to 2), row 1 (item 3) and row 2 (item 4). Clicks go to an optional
 * OnItemClickLitener together with the clicked item's uid.
 */
package com.cyrolia.show.ui.presentation.ui.main.currency;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.CurrencyRankItem;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.PicUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

public class CurrencyListAdapter extends RecyclerView.Adapter<CurrencyListAdapter.ViewHolder> {
    /**
     * View type for row 0, the header that shows up to three items; every other row uses
     * TYPE_NORMAL.
     */
    public static final int TYPE_NO_ONE = 1;
    public static final int TYPE_NORMAL = 2;
    /**
     * Items in display order; update stores the caller's list object itself, so a later appendData
     * adds into that same list.
     */
    private List<CurrencyRankItem> mDatas = new ArrayList<>();


    /**
     * Optional click receiver; when it is null, bound rows get no listeners, though header slots
     * are still cleared.
     */
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * Listeners are created at bind time, so a receiver set here only reaches rows that are bound
     * after the call.
     */
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * Replaces the list and redraws every row; a null argument keeps the current list but still
     * triggers a full refresh.
     */
    public void update(List<CurrencyRankItem> datas) {
        if (datas != null) {
            mDatas = datas;
        }
        notifyDataSetChanged();
    }

    /**
     * Adds items after the current ones; once there are more than three items the row count grows
     * by the number added, e.g. 5 items plus 2 gives 5 rows instead of 3.
     */
    public void appendData(List<CurrencyRankItem> datas) {
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Row 0 always gets the header layout, even for an empty list, which matches
        // getItemCount's minimum of one row.
        return position == 0 ? TYPE_NO_ONE : TYPE_NORMAL;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;

        // Both layouts share one ViewHolder class, so each holder finds only the views its own
        // layout contains.
        switch (viewType) {
            case TYPE_NORMAL:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contributor_normal,parent,false);
                break;
            case TYPE_NO_ONE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contributor_header_item,parent,false);
                break;
        }

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final CurrencyListAdapter.ViewHolder holder, final int position) {
        // getItemCount reports one row even for an empty list. That header shows no item, and no
        // click listeners are attached.
        if (position == 0) {
            // Header slots without an item are hidden and have no listener.
            holder.relative_Click2.setOnClickListener(null);
            holder.relative_Click1.setOnClickListener(null);
            holder.relative_Click3.setOnClickListener(null);
            // View.INVISIBLE keeps an empty slot's space in the layout, so with two items Click3
            // is hidden but the other slots stay where they are.
            holder.relative_Click2.setVisibility(mDatas.size() >= 1 ? View.VISIBLE : View.INVISIBLE);
            holder.relative_Click1.setVisibility(mDatas.size() >= 2 ? View.VISIBLE : View.INVISIBLE);
            holder.relative_Click3.setVisibility(mDatas.size() >= 3 ? View.VISIBLE : View.INVISIBLE);
        }
        // Returning here keeps showData from indexing an empty list; the header stays up with all
        // its slots hidden.
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        // showData fills this row's views from mDatas by index; the index mapping is explained
        // there.
        holder.showData(mDatas.get(position), position);

        if (mOnItemClickLitener != null) {
            // Header slots open the items they show: Click2 item 0, Click1 item 1 and Click3 item
            // 2. Slots beyond the list size get no listener. Every header click reports position
            // 0.
            if (position == 0) {
                // These blocks run cumulatively, so with three items all three run; each
                // setOnClickListener call replaces the slot's earlier listener, leaving one
                // listener per slot.
                if (mDatas.size() >= 1) {
                    // Each listener reads its item only when clicked, so it sees mDatas as it is
                    // at that moment, not as it was at bind time.
                    holder.relative_Click2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tracing engine calls bracket the handler so that its entry and
                            // exit are recorded around the callback.
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            String userid = mDatas.get(0).getUid();
                            mOnItemClickLitener.onItemClick(holder.itemView, position, userid);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
                if (mDatas.size() >= 2) {
                    holder.relative_Click2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            String userid = mDatas.get(0).getUid();
                            mOnItemClickLitener.onItemClick(holder.itemView, position, userid);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    holder.relative_Click1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            String userid = mDatas.get(1).getUid();
                            mOnItemClickLitener.onItemClick(holder.itemView, position, userid);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
                if (mDatas.size() >= 3) {
                    holder.relative_Click2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            String userid = mDatas.get(0).getUid();
                            mOnItemClickLitener.onItemClick(holder.itemView, position, userid);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    holder.relative_Click1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            String userid = mDatas.get(1).getUid();
                            mOnItemClickLitener.onItemClick(holder.itemView, position, userid);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                    holder.relative_Click3.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSEventTraceEngine.onClickEventEnter(v, this);
                            String userid = mDatas.get(2).getUid();
                            mOnItemClickLitener.onItemClick(holder.itemView, position, userid);
                            NBSEventTraceEngine.onClickEventExit();
                        }
                    });
                }
            } else {

                // Normal rows take clicks on linear_click rather than on the whole itemView.
                holder.linear_click.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        // Row p maps to item p + 2, the same index showData uses; for example,
                        // clicking row 1 reports item 3's uid.
                        String userid = mDatas.get(position + 2).getUid();
                        mOnItemClickLitener.onItemClick(holder.itemView, position, userid);
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }

        }


    }


    /**
     * Receives the row's itemView, its adapter position (0 for every header slot) and the uid of
     * the item in the clicked slot.
     */
    public interface OnItemClickLitener {
        void onItemClick(View view, int position, String userId);
    }

    @Override
    public int getItemCount() {
        // One row covers up to three items, so 0 to 3 items give 1 row and n items, for n above 3,
        // give n - 2 rows. For example, 10 items give 8 rows: the header plus items 3 to 9.
        return (mDatas.size() <= 3 && mDatas.size() != 0) || mDatas.size() == 0 ? 1 : mDatas.size() - 2;
    }


    /**
     * Holds the views of either layout. Row 0 uses the numbered fields and the relative_Click
     * slots, and other rows use the unnumbered fields and linear_click.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout relative_Click1, relative_Click2, relative_Click3;
        private LinearLayout linear_click;
        private TextView mNameTv;
        private TextView mCoinCountTv;
        private TextView mRankTv;
        private SimpleDraweeView mUserPortrait;
        private ImageView mLevelImg;
        private ImageView mLevelImg1;
        private ImageView mLevelImg2;
        private ImageView mLevelImg3;
        private TextView mNameTv1;
        private TextView mCoinCountTv1;
        private SimpleDraweeView mUserPortrait1;

        private TextView mNameTv2;
        private TextView mCoinCountTv2;
        private SimpleDraweeView mUserPortrait2;

        private TextView mNameTv3;
        private TextView mCoinCountTv3;
        private SimpleDraweeView mUserPortrait3;

        public ViewHolder(View itemView) {
            super(itemView);

            findView(itemView);
        }

        /**
         * Looks up every id in whichever layout was inflated; findViewById returns null for ids
         * that layout lacks, so each row type touches only its own fields.
         */
        private void findView(View itemView) {
            mRankTv = (TextView) itemView.findViewById(R.id.item_xb_txt_rank);
            mNameTv = (TextView) itemView.findViewById(R.id.item_xb_txt_username);
            mNameTv1 = (TextView) itemView.findViewById(R.id.item_xb_txt_username1);
            mNameTv2 = (TextView) itemView.findViewById(R.id.item_xb_txt_username2);
            mNameTv3 = (TextView) itemView.findViewById(R.id.item_xb_txt_username3);
            mCoinCountTv = (TextView) itemView.findViewById(R.id.item_xb_txt_coin_count);
            mCoinCountTv1 = (TextView) itemView.findViewById(R.id.item_xb_txt_coin_count1);
            mCoinCountTv2 = (TextView) itemView.findViewById(R.id.item_xb_txt_coin_count2);
            mCoinCountTv3 = (TextView) itemView.findViewById(R.id.item_xb_txt_coin_count3);
            mUserPortrait = (SimpleDraweeView) itemView.findViewById(R.id.item_xb_user_portrait);
            mUserPortrait1 = (SimpleDraweeView) itemView.findViewById(R.id.item_xb_user_portrait1);
            mUserPortrait2 = (SimpleDraweeView) itemView.findViewById(R.id.item_xb_user_portrait2);
            mUserPortrait3 = (SimpleDraweeView) itemView.findViewById(R.id.item_xb_user_portrait3);
            mLevelImg = (ImageView) itemView.findViewById(R.id.item_xb_img_level);
            mLevelImg1 = (ImageView) itemView.findViewById(R.id.item_xb_img_level1);
            mLevelImg2 = (ImageView) itemView.findViewById(R.id.item_xb_img_level2);
            mLevelImg3 = (ImageView) itemView.findViewById(R.id.item_xb_img_level3);
            relative_Click2 = (RelativeLayout) itemView.findViewById(R.id.view_relative_Click2);
            relative_Click1 = (RelativeLayout) itemView.findViewById(R.id.view_relative_Click1);
            relative_Click3 = (RelativeLayout) itemView.findViewById(R.id.view_relative_Click3);
            linear_click = (LinearLayout) itemView.findViewById(R.id.view_linear_click);

        }

        //赋值
        public void showData(CurrencyRankItem data, int position) {
            // Item index for a normal row: row 1 shows item 3, because items 0 to 2 are in the
            // header.
            final int mPosition = position + 2;
            if (position == 0) {
                // Each branch fills only the slots that have items. Portrait sizes are 85 and 105
                // dp for item 0, 75 and 95 dp for item 1, and 70 and 80 dp for item 2.
                if (mDatas.size() == 1) {
                    FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar()), PixelUtil.dp2px(mUserPortrait2.getContext(), 85), PixelUtil.dp2px(mUserPortrait2.getContext(), 105), mUserPortrait2);
                    // The coin value is joined with "" to form the text placed in the contribution
                    // string; a null nickname joined the same way shows as the text null.
                    mCoinCountTv2.setText(itemView.getContext().getString(R.string.room_contributor_contribution, mDatas.get(0).getCoin() + "", itemView.getContext().getString(R.string.app_currency)));
                    mNameTv2.setText(mDatas.get(0).getNickname() + "");

                    // Integer.parseInt throws NumberFormatException for a null or non-numeric
                    // levelid, which aborts the bind of this row.
                    int level = Integer.parseInt(mDatas.get(0).getLevelid());
                    mLevelImg2.setImageResource(PicUtil.getLevelImageId(itemView.getContext(), level));
                    checkImageSize(mLevelImg2, level);
                } else if (mDatas.size() == 2) {
                    FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar()), PixelUtil.dp2px(mUserPortrait2.getContext(), 85), PixelUtil.dp2px(mUserPortrait2.getContext(), 105), mUserPortrait2);
                    mCoinCountTv2.setText(itemView.getContext().getString(R.string.room_contributor_contribution, mDatas.get(0).getCoin() + "", itemView.getContext().getString(R.string.app_currency)));
                    mNameTv2.setText(mDatas.get(0).getNickname() + "");

                    int level = Integer.parseInt(mDatas.get(0).getLevelid());
                    mLevelImg2.setImageResource(PicUtil.getLevelImageId(itemView.getContext(), level));
                    checkImageSize(mLevelImg2, level);

                    FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(mDatas.get(1).getAvatar()), PixelUtil.dp2px(mUserPortrait1.getContext(), 75), PixelUtil.dp2px(mUserPortrait1.getContext(), 95), mUserPortrait1);
                    mCoinCountTv1.setText(itemView.getContext().getString(R.string.room_contributor_contribution, mDatas.get(1).getCoin() + "", itemView.getContext().getString(R.string.app_currency)));
                    mNameTv1.setText(mDatas.get(1).getNickname() + "");
                    int level1 = Integer.parseInt(mDatas.get(1).getLevelid());
                    mLevelImg1.setImageResource(PicUtil.getLevelImageId(itemView.getContext(), level1));
                    checkImageSize(mLevelImg1, level1);
                } else if (mDatas.size() >= 3) {
                    FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(mDatas.get(0).getAvatar()), PixelUtil.dp2px(mUserPortrait2.getContext(), 85), PixelUtil.dp2px(mUserPortrait2.getContext(), 105), mUserPortrait2);
                    mCoinCountTv2.setText(itemView.getContext().getString(R.string.room_contributor_contribution, mDatas.get(0).getCoin() + "", itemView.getContext().getString(R.string.app_currency)));
                    mNameTv2.setText(mDatas.get(0).getNickname() + "");
                    int level2 = Integer.parseInt(mDatas.get(0).getLevelid());
                    mLevelImg2.setImageResource(PicUtil.getLevelImageId(itemView.getContext(), level2));
                    checkImageSize(mLevelImg2, level2);
                    FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(mDatas.get(1).getAvatar()), PixelUtil.dp2px(mUserPortrait1.getContext(), 75), PixelUtil.dp2px(mUserPortrait1.getContext(), 95), mUserPortrait1);
                    mCoinCountTv1.setText(itemView.getContext().getString(R.string.room_contributor_contribution, mDatas.get(1).getCoin() + "", itemView.getContext().getString(R.string.app_currency)));
                    mNameTv1.setText(mDatas.get(1).getNickname() + "");
                    int level1 = Integer.parseInt(mDatas.get(1).getLevelid());
                    mLevelImg1.setImageResource(PicUtil.getLevelImageId(itemView.getContext(), level1));
                    checkImageSize(mLevelImg1, level1);

                    FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(mDatas.get(2).getAvatar()), PixelUtil.dp2px(mUserPortrait3.getContext(), 70), PixelUtil.dp2px(mUserPortrait3.getContext(), 80), mUserPortrait3);
                    mCoinCountTv3.setText(itemView.getContext().getString(R.string.room_contributor_contribution, mDatas.get(2).getCoin() + "", itemView.getContext().getString(R.string.app_currency)));
                    mNameTv3.setText(mDatas.get(2).getNickname() + "");
                    int level3 = Integer.parseInt(mDatas.get(2).getLevelid());
                    mLevelImg3.setImageResource(PicUtil.getLevelImageId(itemView.getContext(), level3));
                    checkImageSize(mLevelImg3, level3);
                }

            } else if (mDatas.size() > 3) {
                // Only reached when there are more than three items, which getItemCount guarantees
                // for any row after 0.
                FrescoUtil.frescoResize(SourceFactory.wrapPathToUri(mDatas.get(mPosition).getAvatar()), PixelUtil.dp2px(mUserPortrait.getContext(), 40), PixelUtil.dp2px(mUserPortrait.getContext(), 40), mUserPortrait);
                mCoinCountTv.setText(itemView.getContext().getString(R.string.room_contributor_contribution, mDatas.get(mPosition).getCoin() + "", itemView.getContext().getString(R.string.app_currency)));
                mNameTv.setText(mDatas.get(mPosition).getNickname() + "");
                // The rank shown is one-based: row 1 shows item 3 as rank 4.
                mRankTv.setText(itemView.getContext().getString(R.string.room_contributor_rank, position + 3));
                int level = Integer.parseInt(mDatas.get(mPosition).getLevelid());
                mLevelImg.setImageResource(PicUtil.getLevelImageId(itemView.getContext(), level));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mLevelImg.getLayoutParams();
                // Level badges below 10 get a 14 dp square and badges from 10 up get a 16 dp
                // square; the cast needs the badge's parent to be a LinearLayout.
                if (level < 10) {
                    layoutParams.width = PixelUtil.dp2px(itemView.getContext(), 14f);
                    layoutParams.height = PixelUtil.dp2px(itemView.getContext(), 14f);
                } else {
                    layoutParams.width = PixelUtil.dp2px(itemView.getContext(), 16f);
                    layoutParams.height = PixelUtil.dp2px(itemView.getContext(), 16f);
                }
                mLevelImg.setLayoutParams(layoutParams);
            }

        }

        /**
         * Gives a header badge a fixed size of 25 by 14 dp for every level; like the normal-row
         * code, it casts to LinearLayout params.
         */
        private void checkImageSize(ImageView view, int level) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = PixelUtil.dp2px(itemView.getContext(), 14f);
            layoutParams.width = PixelUtil.dp2px(itemView.getContext(), 25f);
            view.setLayoutParams(layoutParams);
        }
    }


}
