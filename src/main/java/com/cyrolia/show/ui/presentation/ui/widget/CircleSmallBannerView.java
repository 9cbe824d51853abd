/*
 * Shows a looping banner of LiveBanner items in a ViewPager, with a caption, a title and one dot
 * per item. setData builds the adapter and dots, and starts the pager near position 500 so the
 * user can swipe either way. Each page change updates the dots and captions by mapping the pager
 * position back into the list with modulo. showNextPage advances one page each time it is called,
 * except that touch flags set in dispatchTouchEvent make it skip calls after the user touches the
 * banner. Clicking a page opens a screen or web page chosen by the item's addtype.
 */
package com.cyrolia.show.ui.presentation.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LiveBanner;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.ServerTypeBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.page.BasePagerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.PixelUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 小型广告栏
 */
public class CircleSmallBannerView extends RelativeLayout {
    private Context mContext;
    private ChildViewPager mViewPager;
    private BannerAdapter bannerAdapter;
    private ImageView[] indicators;
    private LinearLayout group;
    private TextView title, name;
    private List<LiveBanner> view_data;
    /**
     * Read once in init; the type 3 click link uses its user id even if the login changes later.
     */
    private LoginInfo loginInfo;//登录实体。

    /**
     * onTouch tracks whether a finger is down; onShowNext is cleared by any touch and is restored
     * only by showNextPage.
     */
    private boolean onTouch = false, onShowNext = true;

    /**
     * After a touch, the next call never advances. If the finger is still down it clears onTouch,
     * and the call after that restores onShowNext. If the finger was already lifted, that one call
     * restores onShowNext. Either way, auto-advance resumes on a later call.
     */
    public void showNextPage() {
        if (!onShowNext) {
            if (!onTouch) {
                onShowNext = true;
            } else {
                onTouch = false;
            }
        } else {
            // Advances only when the adapter holds more than one banner, so a single banner never
            // scrolls.
            if (mViewPager != null && bannerAdapter != null && bannerAdapter.getList().size() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouch = true;
                onShowNext = false;
                break;
            case MotionEvent.ACTION_UP:
                onTouch = false;
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
        }
        // The flags only observe the touch; the event is still passed on, so the pager keeps
        // handling swipes.
        return super.dispatchTouchEvent(ev);
    }

    public CircleSmallBannerView(Context context) {
        this(context, null);
    }

    public CircleSmallBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleSmallBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        LayoutInflater.from(getContext()).inflate(R.layout.widget_banner_header, this);
        mViewPager = (ChildViewPager) findViewById(R.id.ad_viewpager);
        name = (TextView) findViewById(R.id.movie_name);
        title = (TextView) findViewById(R.id.movie_title);
        // Keeps three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);

        group = (LinearLayout) findViewById(R.id.dot_layout);

        // Replaces any layout params from XML or the parent with full width and a fixed 120dp
        // height.
        setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                PixelUtil.dp2px(getContext(), 120)));
    }

    /**
     * 处理数据
     * @param list
     * @param type
     */
    public void setData(List<LiveBanner> list,String type) {
        if (null != list && list.size() > 0) {
            view_data = list;
            addIndicator(view_data.size());
            bannerAdapter = new BannerAdapter(view_data);
            mViewPager.setAdapter(bannerAdapter);
            mViewPager.setOnPageChangeListener(pagerChangeListener);
            // Starts on the largest multiple of the list size not above 500. With 3 items, 500 % 3
            // = 2 gives 498, and 498 % 3 = 0, so the first banner shows, matching the first dot
            // that addIndicator focuses.
            mViewPager.setCurrentItem(500 - 500 % view_data.size());
            mViewPager.setVisibility(VISIBLE);
        } else {
            // An empty or null list clears the captions and dots and hides the pager instead of
            // keeping old content.
            name.setText("");
            title.setText("");
            group.removeAllViews();
            mViewPager.setVisibility(GONE);
        }
    }

    /**
     * Rebuilds the dots from scratch: count 5dp square images with 3dp left and right margins, the
     * first one focused.
     */
    private void addIndicator(int count) {
        indicators = new ImageView[count];
        group.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView indicator = new ImageView(getContext());
            int margin = PixelUtil.dp2px(getContext(), 3);
            int width = PixelUtil.dp2px(getContext(), 5);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
            lp.setMargins(margin, 0, margin, 0);
            indicator.setLayoutParams(lp);
            indicators[i] = indicator;
            indicators[i].setImageResource(i == 0 ? R.drawable.advertise_dot_focus : R.drawable.advertise_dot_unfocus);
            group.addView(indicator);
        }
    }

    private ViewPager.SimpleOnPageChangeListener pagerChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Only the dot whose index equals position modulo the list size is focused. With 3
            // items, position 500 focuses dot 2.
            for (int i = 0; i < indicators.length; i++) {
                indicators[i].setImageResource(position % view_data.size() != i ? R.drawable.advertise_dot_unfocus : R.drawable.advertise_dot_focus);
            }
            int mPosition = position % view_data.size();
            name.setText(view_data.get(mPosition).getName());
            title.setText(view_data.get(mPosition).getTitle());
        }
    };

    private class BannerAdapter extends BasePagerAdapter<LiveBanner> {
        public BannerAdapter(List<LiveBanner> list) {
            super(list);
        }

        @Override
        public int getCount() {
            // An effectively endless count makes the pager loop. A null or empty list yields zero
            // pages.
            return null != getList() && getList().size() > 0 ? Integer.MAX_VALUE : 0;
        }

        @Override
        public View getItemView(ViewGroup container, int position) {
            // Maps the huge pager position to a real index, e.g. 499 with 3 items gives index 1.
            final int i = position % getList().size();
            final LiveBanner item = view_data.get(i);
            ImageView view = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_home_header, null);
            // The image is loaded only when a path exists; otherwise the view keeps what the
            // layout defines.
            if (!TextUtils.isEmpty(item.getAli_bimg())) {
                Glide.with(mContext)
                        .load(SourceFactory.wrapPathToUcloudUri(item.getAli_bimg()))
                        .placeholder(R.drawable.movie_ic_banner)
                        .error(R.drawable.movie_ic_banner)
                        .into(view);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The analytics event is logged on every click, before any navigation, even
                    // when no addtype branch matches.
                    MobclickAgent.onEvent(mContext, "live_item_banner");
                    //addtype为1跳转到服务详情、直播间或用户主页，为2、3跳转到网页
                    if (item.getAddtype().equals("1")) {
                        // A non-empty service id other than "0" wins over live status; the live
                        // room is chosen only when is_live is "1", and otherwise the user's page
                        // opens.
                        if (!TextUtils.isEmpty(item.getF_id()) && !"0".equals(item.getF_id())) {
                            ActivityJumper.jumpToServiceDetail(mContext, item.getF_id());
                        } else if (!TextUtils.isEmpty(item.getIs_live()) && item.getIs_live().equals("1")) {
                            HotAnchorSummary data = new HotAnchorSummary(item.getUid(), "", item.getCurroomnum(), "", item.getAli_poster());
                            ActivityJumper.JumpToLive(mContext, data);
                        } else {
                            ActivityJumper.JumpToOtherUser(mContext, item.getUid());
                        }
                    } else if (item.getAddtype().equals("2")) {
                        ActivityJumper.JumpToWebView(mContext, item.getAli_binfo());
                    } else if (item.getAddtype().equals("3")) {
                        // Type 3 appends the logged-in user id and the activity id as query
                        // parameters to the stored link.
                        String htmlurl = item.getAli_binfo() + "?uid=" + loginInfo.getUserId() + "&actid=" + item.getActid();
                        ActivityJumper.JumpToWebView(mContext, htmlurl);
                    } else if ("4".equals(item.getAddtype())) {//关联VOD，自制片
                        ActivityJumper.JumpToVod(mContext,item.getVid(),"0");
                    }else if("5".equals(item.getAddtype())){//关联大神
                        // Type 5 builds a ServerTypeBean from the item's server type id and type
                        // name to open that category.
                        ServerTypeBean serverTypeBean = new ServerTypeBean();
                        serverTypeBean.setId(item.getServerType_id());
                        serverTypeBean.setName(item.getF_typeName());
                        ActivityJumper.jumpToBigmanDetailClassify(mContext, serverTypeBean);
                    }
                }
            });
            return view;
        }
    }
}
