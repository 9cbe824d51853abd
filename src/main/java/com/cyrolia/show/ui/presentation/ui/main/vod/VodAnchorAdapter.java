/*
 * Turns a list of VodAnchorBean sections into RecyclerView rows, choosing each row's layout from
 * the bean's title string. Rows for play, short videos and adverts inflate XML and are filled
 * through holder setData calls; list-style rows wrap custom views that receive the bean's videos
 * through addItems. Most holders relay clicks from their views to one VodOnClickInterface set by
 * OnAdapterClickLitener. The holders for videos, trailers and comments also store their view in
 * adapter fields, so outside code can update those sections later through the update and scroll
 * methods.
 */
package com.cyrolia.show.ui.presentation.ui.main.vod;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorBean;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorSummary;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.base.recycler.BaseRecyclerAdapter;
import com.cyrolia.show.ui.util.StringToInter;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.List;

public class VodAnchorAdapter extends BaseRecyclerAdapter<VodAnchorBean> {

    /**
     * View type ids returned by getItemViewType; the ten values 0 to 9 are distinct, and
     * onCreateViewHolder has a case for each.
     */
    private static final int TEMPLATE_PLAY = 0;
    private static final int SHORT_VIDEOS = 9;//简介
    private static final int TEMPLATE_VIDEOS = 1;
    private static final int TEMPLATE_ADVERT = 2;
    private static final int TEMPLATE_TRAILERS = 3;
    private static final int TEMPLATE_PERFORMER = 4;
    private static final int TEMPLATE_RECOMMEND = 5;
    private static final int TEMPLATE_COMMENTS = 6;
    private static final int TEMPLATE_OTHER = 7;
    private static final int TEMPLATE_NOOTHER = 8;


    /**
     * Section titles in the order getItemViewType tests them; the index is not the view type, e.g.
     * tabs[1] "shortvideos" maps to SHORT_VIDEOS (9) and tabs[2] "videos" to TEMPLATE_VIDEOS (1).
     */
    String[] tabs = {"play", "shortvideos", "videos", "advert", "trailers", "performer", "recommend", "comments", "other", "noother"};

    /**
     * Receives the relayed clicks; it is dereferenced without a null check, so it must be set
     * through OnAdapterClickLitener before the user can click a row.
     */
    private VodOnClickInterface mListener;
    /**
     * Set in the constructors of VodCommentsHolder, VodTrailersHolder and VodVideosHolder, so each
     * holds the view of the most recently created holder of that kind and stays null until one is
     * created.
     */
    public VodItemCommentsView vodItemCommentsView;
    public VodItemTrailersView vodItemTrailersView;
    public VodVideosItemView vodVideosItemView;
    /**
     * Passed with the videos to the videos view on each bind of a "videos" row, so they must be
     * assigned before that row binds.
     */
    public String aCid;
    public String aSentence;

    public VodAnchorAdapter(Context context) {
        super(context);

    }

    /**
     * Compares the item's title with each tabs entry in turn; the title must be non-null because
     * equals is called on it. A title of "advert" matches tabs[3] and yields TEMPLATE_ADVERT (2),
     * while "noother" and any unmatched title both yield TEMPLATE_NOOTHER (8).
     */
    @Override
    public int getItemViewType(int position) {
        int typeId;
        String id = getItem(position).getTitle();
        if (id.equals(tabs[0])) {
            typeId = TEMPLATE_PLAY;
        } else if (id.equals(tabs[1])) {
            typeId = SHORT_VIDEOS;
        } else if (id.equals(tabs[2])) {
            typeId = TEMPLATE_VIDEOS;
        } else if (id.equals(tabs[3])) {
            typeId = TEMPLATE_ADVERT;
        } else if (id.equals(tabs[4])) {
            typeId = TEMPLATE_TRAILERS;
        } else if (id.equals(tabs[5])) {
            typeId = TEMPLATE_PERFORMER;
        } else if (id.equals(tabs[6])) {
            typeId = TEMPLATE_RECOMMEND;
        } else if (id.equals(tabs[7])) {
            typeId = TEMPLATE_COMMENTS;
        } else if (id.equals(tabs[8])) {
            typeId = TEMPLATE_OTHER;
        } else if (id.equals(tabs[9])) {
            typeId = TEMPLATE_NOOTHER;
        } else {
            typeId = TEMPLATE_NOOTHER;
        }
        return typeId;
    }


    /**
     * SHORT_VIDEOS and TEMPLATE_PLAY share VodAbstractHodler over vod_abstracts; these and
     * TEMPLATE_ADVERT and TEMPLATE_NOOTHER inflate XML with attachToRoot false, leaving attachment
     * to the RecyclerView. The other six types build a custom view from the context. vh stays null
     * only for a type getItemViewType never returns.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case SHORT_VIDEOS:
                vh = new VodAbstractHodler(LayoutInflater.from(mContext).inflate(R.layout.vod_abstracts, parent, false));
                break;

            case TEMPLATE_PLAY:
                vh = new VodAbstractHodler(LayoutInflater.from(mContext).inflate(R.layout.vod_abstracts, parent, false));
                break;

            case TEMPLATE_ADVERT:
                vh = new VodAdvertHodler(LayoutInflater.from(mContext).inflate(R.layout.vod_advert, parent, false));
                break;

            case TEMPLATE_TRAILERS:
                vh = new VodTrailersHolder(new VodItemTrailersView(mContext));
                break;

            case TEMPLATE_RECOMMEND:
                vh = new VodRecommendHolder(new VodItemRecommendView(mContext));
                break;

            case TEMPLATE_PERFORMER:
                vh = new VodPerformerHolder(new VodItemPerformerView(mContext));
                break;

            case TEMPLATE_VIDEOS:
                vh = new VodVideosHolder(new VodVideosItemView(mContext));
                break;

            case TEMPLATE_COMMENTS:
                vh = new VodCommentsHolder(new VodItemCommentsView(mContext));
                break;

            case TEMPLATE_OTHER:
                vh = new VodOtherHolder(new VodItemOtherView(mContext));
                break;

            case TEMPLATE_NOOTHER:
                vh = new VodNOOtherHolder(LayoutInflater.from(mContext).inflate(R.layout.vod_noother, parent, false));
                break;

        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VodAnchorBean item = getItem(position);

        switch (getItemViewType(position)) {

            // Both abstract-style types fill the holder from getAbstracts, which must be non-null
            // because setData reads from it at once.
            case SHORT_VIDEOS:
            case TEMPLATE_PLAY:
                VodAbstractHodler banner_hodler = (VodAbstractHodler) holder;
                banner_hodler.setData(item.getAbstracts());
                break;

            case TEMPLATE_ADVERT:
                VodAdvertHodler vodAdvertHodler = (VodAdvertHodler) holder;
                vodAdvertHodler.setData(item.getAbstracts());
                break;

            // Trailers, videos and comments rows write to the adapter fields rather than to the
            // holder passed in, so the data goes to the most recently created view of that kind.
            case TEMPLATE_TRAILERS:
                vodItemTrailersView.addItems(item.getVideos());
                break;

            case TEMPLATE_RECOMMEND:
                VodRecommendHolder vodRecommendHolder = (VodRecommendHolder) holder;
                vodRecommendHolder.itemView.addItems(item.getVideos());
                break;

            case TEMPLATE_PERFORMER:
                VodPerformerHolder vodPerformerHolder = (VodPerformerHolder) holder;
                vodPerformerHolder.itemView.addItems(item.getVideos());
                break;

            case TEMPLATE_VIDEOS:

                vodVideosItemView.addItems(item.getVideos(), aCid, aSentence);
                break;

            case TEMPLATE_COMMENTS:
                vodItemCommentsView.addItems(item.getVideos());
                break;

            case TEMPLATE_OTHER:
                VodOtherHolder vodOtherHolder = (VodOtherHolder) holder;
                vodOtherHolder.itemView.addItems(item.getVideos());
                break;
        }

    }

    /**
     * Stores the listener every click relay forwards to; the relays read the field at click time,
     * so replacing it affects later clicks too.
     */
    public void OnAdapterClickLitener(VodOnClickInterface mOnClickLitener) {
        this.mListener = mOnClickLitener;
    }


    /**
     * Does nothing until a VodVideosHolder has been created; afterwards it scrolls the stored
     * videos view to pos.
     */
    public void scrollToPositionVideosItems(int pos) {
        if (vodVideosItemView != null) {
            vodVideosItemView.scrollToPositionVideosItems(pos);
        }
    }

    /**
     * These update methods replace the items of the stored section view when one exists and skip
     * silently otherwise; updateCommentsItems also passes num through.
     */
    public void updateVideosItems(List<VodAnchorSummary> data) {
        if (vodVideosItemView != null) {
            vodVideosItemView.updateItems(data);
        }
    }

    public void updateTrailersItems(List<VodAnchorSummary> data) {
        if (vodItemTrailersView != null) {
            vodItemTrailersView.updateItems(data);
        }
    }

    public void updateCommentsItems(String num, List<VodAnchorSummary> data) {
        if (vodItemCommentsView != null) {
            vodItemCommentsView.updateItems(num, data);
        }
    }

    /**
     * 影片详情
     */
    protected class VodAbstractHodler extends RecyclerView.ViewHolder {
        @Bind(R.id.tv_abstracts_name)
        TextView tv_abstracts_name;
        @Bind(R.id.tv_abstracts_num)
        TextView tv_abstracts_num;
        @Bind(R.id.linear_introduction)
        LinearLayout linear_introduction;
        VodAnchorSummary channelItem;

        /**
         * Binds the three annotated fields from itemView; binding fails if vod_abstracts lacks any
         * of those ids.
         */
        public VodAbstractHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Shows the name and a play count with the 次播放 suffix; a null watch sum skips
         * InterToString and shows "0次播放".
         */
        public void setData(final VodAnchorSummary channelItem) {
            this.channelItem = channelItem;
            tv_abstracts_name.setText(channelItem.getName());
            if (channelItem.getWatchsum() != null) {
                tv_abstracts_num.setText(StringToInter.InterToString(channelItem.getWatchsum()) + "次播放");
            } else {
                tv_abstracts_num.setText("0次播放");
            }
            // A new listener is set on every bind and captures this call's channelItem, so a
            // recycled holder opens the vid of its current item in VodIntroductionActivity.
            linear_introduction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    mContext.startActivity(VodIntroductionActivity.createIntent(mContext, channelItem.getVid()));
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * 广告位
     */
    protected class VodAdvertHodler extends RecyclerView.ViewHolder {

        @Bind(R.id.image_advert)
        ImageView image_advert;


        public VodAdvertHodler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The image path goes through SourceFactory.wrapPathToUcloudUri before Glide loads it;
         * movie_ic_advertl shows while loading and on failure.
         */
        public void setData(final VodAnchorSummary channelItem) {

            Glide.with(mContext)
                    .load(SourceFactory.wrapPathToUcloudUri(channelItem.getAdvertImg()))
                    .placeholder(R.drawable.movie_ic_advertl)
                    .error(R.drawable.movie_ic_advertl)
                    .into(image_advert);

            // The click passes the bound item's advert id and link to the listener's AdvertClick.
            image_advert.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v, this);
                    mListener.AdvertClick(channelItem.getAdvertId(), channelItem.getAdvertlink());
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
        }
    }

    /**
     * 视频列表
     */
    protected class VodVideosHolder extends RecyclerView.ViewHolder {

        public VodVideosHolder(VodVideosItemView itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Publishing the view in the adapter field lets updateVideosItems,
            // scrollToPositionVideosItems and onBindViewHolder reach it.
            vodVideosItemView = itemView;
            // Forwards an anchor click with its sid and position to VideosOnClick, and the more
            // button to VideosMoreOnClick.
            itemView.VodAnchorItemView(new VodVideosItemView.VodItemOnClickInterface() {
                @Override
                public void AnchorClick(String sid, int pos) {
                    mListener.VideosOnClick(sid, pos);
                }

                @Override
                public void MoreClick() {
                    mListener.VideosMoreOnClick();
                }
            });

        }
    }


    /**
     * 预告片
     */
    protected class VodTrailersHolder extends RecyclerView.ViewHolder {

        public VodTrailersHolder(VodItemTrailersView itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Stored for updateTrailersItems and binding; the listener relays item clicks with
            // vid, sid and position, and the all button, to the listener methods of the same name.
            vodItemTrailersView = itemView;
            itemView.VodItemTrailersView(new VodItemTrailersView.VodItemTrailersInterface() {
                @Override
                public void TrailersItemOnClick(String vid, String sid, int pos) {
                    mListener.TrailersItemOnClick(vid, sid, pos);
                }

                @Override
                public void TrailersAllOnClick() {
                    mListener.TrailersAllOnClick();
                }
            });

        }
    }


    /**
     * 演职员表
     */
    private class VodPerformerHolder extends RecyclerView.ViewHolder {

        /**
         * Hides the base itemView with a field of the custom view's type, so onBindViewHolder can
         * call addItems without a cast; this holder registers no click relay.
         */
        public VodItemPerformerView itemView;

        public VodPerformerHolder(VodItemPerformerView itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
        }
    }

    /**
     * 推介
     */
    private class VodRecommendHolder extends RecyclerView.ViewHolder {

        public VodItemRecommendView itemView;

        public VodRecommendHolder(VodItemRecommendView itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;
            // Relays recommend item clicks with vid and sid, and the all button, to the listener.
            itemView.VodItemRecommendView(new VodItemRecommendView.VodItemRecommendInterface() {
                @Override
                public void RecommendItemOnClick(String vid, String sid) {
                    mListener.RecommendItemOnClick(vid, sid);
                }

                @Override
                public void RecommendAllOnClick() {
                    mListener.RecommendAllOnClick();
                }
            });
        }
    }

    /**
     * 评论列表
     */
    public class VodCommentsHolder extends RecyclerView.ViewHolder {

        public VodCommentsHolder(VodItemCommentsView itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Stored for updateCommentsItems and binding; all four comment callbacks go to the
            // listener methods of the same name.
            vodItemCommentsView = itemView;
            itemView.OnItemClickLitener(new VodAdapterOnClickInterface() {
                @Override
                public void CommentClick() {
                    mListener.CommentClick();
                }

                @Override
                public void CommentReport(String cid, String uid, String vid) {
                    mListener.CommentReport(cid, uid, vid);
                }

                @Override
                public void CommentsYesClick(String cid, String uid, String vid) {
                    mListener.CommentsYesClick(cid, uid, vid);
                }

                @Override
                public void CommentsNoClick(String cid, String uid, String vid) {
                    mListener.CommentsNoClick(cid, uid, vid);
                }
            });

        }
    }

    protected class VodOtherHolder extends RecyclerView.ViewHolder {

        public VodItemOtherView itemView;

        public VodOtherHolder(VodItemOtherView itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;

            // Relays report, yes and no with cid, uid and vid to the listener; CommentClick is
            // empty, so a plain comment click in this section reaches no listener.
            itemView.VodItemOtherView(new VodAdapterOnClickInterface() {
                @Override
                public void CommentClick() {

                }

                @Override
                public void CommentReport(String cid, String uid, String vid) {
                    mListener.CommentReport(cid, uid, vid);
                }

                @Override
                public void CommentsYesClick(String cid, String uid, String vid) {
                    mListener.CommentsYesClick(cid, uid, vid);
                }

                @Override
                public void CommentsNoClick(String cid, String uid, String vid) {
                    mListener.CommentsNoClick(cid, uid, vid);
                }
            });
        }
    }

    /**
     * Holds the inflated vod_noother layout; onBindViewHolder has no case for its type, so the row
     * shows no per-item data.
     */
    protected class VodNOOtherHolder extends RecyclerView.ViewHolder {

        public VodNOOtherHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
