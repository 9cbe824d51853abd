/*
 * Feeds a RecyclerView whose rows follow a fixed layout. Position 0 is a membership header built
 * from a VipBean, position 1 is a slot for a view supplied from outside, and every later position
 * is one movie category shown by a MovieItemView. The categories live in mDatas as a list of
 * lists, so row n, for n of two or more, shows mDatas[n - 2], and the count is always the category
 * count plus two. update, updatawatchinfo and setCsjView only store new data, and each row picks
 * it up the next time it is bound.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.MovieInfo;
import com.cyrolia.show.ui.data.bean.vip.VipBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.presentation.ui.main.vip.VipActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class MovieListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * 头部视图
   */
  public static final int TYPE_MOVIE_ONE = 0x1;
  /**
   * 广告视图
   */
  public static final int TYPE_MOVIE_TWO = 0x2;
  /**
   * 电影视图
   */
  public static final int TYPE_MOVIE_THREE = 0x3;

  /**
   * Null until updatawatchinfo receives a non-null value; the header row binds with null until
   * then.
   */
  private VipBean watchinfoList;
  private Context mContext;
  private List<List<MovieInfo>> mDatas;
  /**
   * Points at whichever movie-group holder was most recently created or bound.
   */
  private TwoViewHolder mTowViewHolder;
  private OnItemClickLitener mOnItemClickLitener;
  /**
   * The view shown in row 1; null leaves that row empty.
   */
  private View mViewCsjContainer;

  public MovieListAdapter(Context context) {
    this.mDatas = new ArrayList<List<MovieInfo>>();
    mContext = context;
  }

  public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
    mOnItemClickLitener = onItemClickLitener;
  }

  /**
   * A null argument keeps the current categories. Otherwise every entry in mDatas is replaced by
   * the given lists, and no change notification is sent here.
   */
  public void update(List<List<MovieInfo>> movieInfos) {
    if (movieInfos != null) {
      mDatas.clear();
      mDatas.addAll(movieInfos);
    }
  }

  /**
   * A null argument is ignored, so the last membership info stays.
   */
  public void updatawatchinfo(VipBean watchinfoList) {
    if (watchinfoList != null) {
      this.watchinfoList = watchinfoList;
    }
  }


  @Override
  public int getItemViewType(int position) {
    // The type depends only on position, which lets onBindViewHolder recompute it instead of
    // checking the holder's class.
    if (position == 0) {
      return TYPE_MOVIE_ONE;
    } else if (position == 1) {
      return TYPE_MOVIE_TWO;
    } else {
      return TYPE_MOVIE_THREE;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    RecyclerView.ViewHolder holder;
    if (viewType == TYPE_MOVIE_ONE) {
      holder = new OneViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_movie_one, parent, false));
    } else if (viewType == TYPE_MOVIE_TWO) {
      CsjViewHolder mCsjViewHolder = new CsjViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_movie_csj, parent, false));
      holder = mCsjViewHolder;
    } else {
      // Movie rows use no layout file, because the MovieItemView inflates its own.
      mTowViewHolder = new TwoViewHolder(new MovieItemView(mContext));
      holder = mTowViewHolder;
    }

    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (getItemViewType(position) == TYPE_MOVIE_ONE) {
      OneViewHolder mOneViewHolder = (OneViewHolder) holder;
      mOneViewHolder.setData(watchinfoList);
    } else if (getItemViewType(position) == TYPE_MOVIE_TWO) {
      CsjViewHolder mCsjViewHolder = (CsjViewHolder) holder;
      mCsjViewHolder.setData();
    } else if (getItemViewType(position) == TYPE_MOVIE_THREE) {
      mTowViewHolder = (TwoViewHolder) holder;
      // Rows start at position 2. With three categories the count is 5, and positions 2, 3 and 4
      // show mDatas indices 0, 1 and 2.
      mTowViewHolder.mMovieItemView.setData(mDatas.get(position - 2));
    }
  }

  @Override
  public int getItemCount() {
    // The two extra rows are the header and the slot, so an empty mDatas still yields two rows.
    return mDatas.size() + 2;
  }

  public class OneViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.image_advert)
    ImageView image_advert;
    @Bind(R.id.image_vip)
    ImageView image_vip;
    @Bind(R.id.tv_vip_type)
    TextView tTextView_vip_type;
    @Bind(R.id.tv_vip_state)
    TextView tv_vip_state;

    public OneViewHolder(View bannerView) {
      super(bannerView);
      ButterKnife.bind(this, bannerView);

    }

    public void setData(VipBean watchinfoList) {
      // With no membership info the views keep what they last showed, but the button listener
      // below is still set.
      if (watchinfoList != null) {
        Glide.with(mContext)
                .load(SourceFactory.wrapPathToUcloudUri(watchinfoList.getUserInfo().getAvatar()))
                .bitmapTransform(new CropCircleTransformation(mContext))
                .placeholder(R.drawable.ic_default_head_small)
                .error(R.drawable.ic_default_head_small)
                .into(image_advert);
        // An Is_vip of "1" shows the badge and the end time, "2" shows the expired text, and any
        // other value shows the not-opened text with a different button label.
        if (watchinfoList.getVipTime().getIs_vip().equals("1")) {
          image_vip.setVisibility(View.VISIBLE);
          tv_vip_state.setText("续费");
          tTextView_vip_type.setText("影视V卡：" + watchinfoList.getVipTime().getEndtime());
          tTextView_vip_type.setTextColor(mContext.getResources().getColor(R.color.rgb_333333));
        } else if (watchinfoList.getVipTime().getIs_vip().equals("2")) {
          image_vip.setVisibility(View.GONE);
          tv_vip_state.setText("续费");
          tTextView_vip_type.setText("影视V卡：已过期");
          tTextView_vip_type.setTextColor(mContext.getResources().getColor(R.color.text_57));
        } else {
          image_vip.setVisibility(View.GONE);
          tv_vip_state.setText("开通");
          tTextView_vip_type.setText("影视V卡：未开通");
          tTextView_vip_type.setTextColor(mContext.getResources().getColor(R.color.text_57));
        }
      }
      // The listener is replaced on every bind and opens the VIP screen in every membership state.
      tv_vip_state.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          NBSEventTraceEngine.onClickEventEnter(v, this);
          mContext.startActivity(VipActivity.createIntent(mContext));
          NBSEventTraceEngine.onClickEventExit();
        }
      });
    }




  }

  public class TwoViewHolder extends RecyclerView.ViewHolder {
    /**
     * Kept so that onBindViewHolder can pass a category to the row's view without casting
     * itemView.
     */
    public MovieItemView mMovieItemView;

    public TwoViewHolder(MovieItemView bannerView) {
      super(bannerView);
      ButterKnife.bind(this, bannerView);
      mMovieItemView = bannerView;
    }
  }

  public class CsjViewHolder extends RecyclerView.ViewHolder {
    @Bind(R.id.express_container)
    FrameLayout expressContainer;

    public CsjViewHolder(View bannerView) {
      super(bannerView);
      ButterKnife.bind(this, bannerView);
    }

    public void setData() {
      // Clearing first leaves at most one child in the container; with no view set, the row stays
      // empty.
      if (mViewCsjContainer != null) {
        expressContainer.removeAllViews();
        expressContainer.addView(mViewCsjContainer);
      } else {
        expressContainer.removeAllViews();
      }

    }
  }

  public interface OnItemClickLitener {
    void onItemClick(int position);
  }

  /**
   * Takes effect in row 1 only when that row is next bound.
   */
  public void setCsjView(View view) {
    mViewCsjContainer = view;
  }
public void removeCsjViews(){
  mViewCsjContainer=null;
}
}
