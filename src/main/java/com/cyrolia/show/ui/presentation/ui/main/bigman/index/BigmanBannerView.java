/*
 * Builds the banner header: a ViewPager of banner images, a row of indicator dots and a name and
 * title line for the current banner. setData must be called with data before paging; it creates
 * the dots, the looping BannerAdapter and the page listener that moves the focused dot and updates
 * the text. showNextPage advances one page per call, while dispatchTouchEvent records touches so
 * that automatic paging pauses after the user touches the banner. Tapping a banner routes to a
 * live room, user page, service, web page, video or category depending on its addtype.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.index;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LiveBanner;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.ServerTypeBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.page.BasePagerAdapter;
import com.cyrolia.show.ui.presentation.ui.widget.ChildViewPager;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 顶部banner view
 *
 */
public class BigmanBannerView extends RelativeLayout {
    private TextView name, title;
    private List<LiveBanner> view_data;
    private ImageView[] indicators;
    private LinearLayout group;
    private ChildViewPager mViewPager;

    private BannerAdapter bannerAdapter;
    private Context mContext;
    /**
     * True between a finger down and up on this view; read and cleared by showNextPage.
     */
    private boolean onTouch = false;
    /**
     * False after a touch until showNextPage has skipped at least one call, which lets a user
     * swipe without the banner jumping right after.
     */
    private boolean onShowNext = true;
    private RelativeLayout rl_view;
    private LoginInfo loginInfo;

    /**
     * 自动翻页；用户触摸后跳过下一次翻页
     */
    public void showNextPage() {
        // After a touch: if the finger is already up, this call is skipped and paging resumes on
        // the next one; if it is still down, the touch flag is cleared and the call after that
        // re-enables paging, so a held touch skips two calls.
        if (!onShowNext) {
            if (!onTouch) {
                onShowNext = true;
            } else {
                onTouch = false;
            }
        } else {
            // Only advances with more than one banner; the adapter's very large count lets the
            // index simply increase.
            if (mViewPager != null && bannerAdapter != null && bannerAdapter.getList().size() > 1) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Watched here, before children see the event, so touches on the pager itself also pause
        // auto paging; the event is always passed on.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouch = true;
                onShowNext = false;
                break;
            case MotionEvent.ACTION_UP:
                onTouch = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public BigmanBannerView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }


    private void init() {
        // Login info is read once when the view is built and later used to build addtype 3 links.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        View view = LayoutInflater.from(mContext).inflate(R.layout.bigman_banner_header, this, false);
        addView(view);
        rl_view = (RelativeLayout) view.findViewById(R.id.rl_view);
        mViewPager = (ChildViewPager) view.findViewById(R.id.ad_viewpager);
        name = (TextView) view.findViewById(R.id.movie_name);
        title = (TextView) view.findViewById(R.id.movie_title);
        group = (LinearLayout) view.findViewById(R.id.dot_layout);
        // Keeps up to 3 pages on each side alive so nearby banners do not re-inflate while
        // swiping.
        mViewPager.setOffscreenPageLimit(3);
    }

    public void setData(List<LiveBanner> data) {
        if (data != null && data.size() > 0) {
            view_data = data;
            addIndicator(view_data.size());
            bannerAdapter = new BannerAdapter(view_data);
            mViewPager.setAdapter(bannerAdapter);
            mViewPager.setOnPageChangeListener(pagerChangeListener);
            // Starts near the middle of the looping range on a page whose index maps to the first
            // banner, e.g. with 3 banners 500 - 500 % 3 = 498 and 498 % 3 = 0, so the user can
            // also swipe backwards.
            mViewPager.setCurrentItem(500 - 500 % view_data.size());
            mViewPager.setVisibility(View.VISIBLE);
        } else {
            // With no data the text, dots and pager are cleared or hidden.
            name.setText("");
            title.setText("");
            group.removeAllViews();
            mViewPager.setVisibility(View.GONE);
        }
    }

    /**
     * Creates one 5dp dot per banner with 3dp side margins; the first dot starts focused to match
     * the start page chosen in setData.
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

    private class BannerAdapter extends BasePagerAdapter<LiveBanner> {

        public BannerAdapter(List<LiveBanner> list) {
            super(list);
        }

        @Override
        public int getCount() {
            // Reports Integer.MAX_VALUE pages for a non-empty list so the banner appears endless;
            // each page position is mapped back to a banner with modulo.
            return (getList() == null || getList().size() <= 0) ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public View getItemView(ViewGroup container, final int position) {
            final int i = position % getList().size();
            final LiveBanner item = view_data.get(i);
            // Inflated without a parent; the base pager adapter is responsible for adding the
            // returned view to the container.
            SimpleDraweeView view = (SimpleDraweeView) LayoutInflater.from(mContext).inflate(R.layout.view_bigman_banner, null);
            if(!TextUtils.isEmpty(item.getAli_bimg())) {
                view.setImageURI(SourceFactory.wrapPathToUri(item.getAli_bimg()));
            }
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MobclickAgent.onEvent(mContext,"bigman_service_home_banner");
                    // addtype 1 opens a live room, user page or service detail; 2 opens ali_binfo
                    // as a web page; 3 opens it with uid and actid query parameters appended; 4
                    // opens a video; 5 opens a service category; any other value only logs the
                    // analytics event.
                    if (item.getAddtype().equals("1")) {
                        // With no service id (empty or "0") the banner points at a user: a live
                        // room if is_live is "1", otherwise the user's page.
                        if (TextUtils.isEmpty(item.getF_id()) || "0".equals(item.getF_id())) {
                            if (!TextUtils.isEmpty(item.getIs_live()) && item.getIs_live().equals("1")) {
                                HotAnchorSummary data = new HotAnchorSummary(item.getUid(),"",item.getCurroomnum(), "", item.getAli_poster());
                                ActivityJumper.JumpToLive(mContext, data);
                            } else {
                                ActivityJumper.JumpToOtherUser(mContext, item.getUid());
                            }
                        } else {
                            ActivityJumper.jumpToServiceDetail(mContext, item.getF_id());
                        }
                    } else if (item.getAddtype().equals("2")) {
                        ActivityJumper.JumpToWebView(mContext, item.getAli_binfo());
                    }else if(item.getAddtype().equals("3")){
                        String htmlurl = item.getAli_binfo()+"?uid="+loginInfo.getUserId()+"&actid="+item.getActid();
                        ActivityJumper.JumpToWebView(mContext, htmlurl);
                    } else if ("4".equals(item.getAddtype())) {
                        ActivityJumper.JumpToVod(mContext, item.getVid(), "0");
                    } else if ("5".equals(item.getAddtype())) {
                        ServerTypeBean bean = new ServerTypeBean();
                        bean.setId(item.getServerType_id());
                        bean.setName(item.getF_typeName());
                        ActivityJumper.jumpToBigmanDetailClassify(mContext, bean);
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            return view;
        }
    }


    /**
     * Registered only in setData after indicators and view_data are filled with at least one item,
     * so the modulo and indexing here see a non-empty list.
     */
    private ViewPager.SimpleOnPageChangeListener pagerChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            for (int i = 0; i < indicators.length; i++) {
                indicators[i].setImageResource(position % view_data.size() == i ? R.drawable.advertise_dot_focus : R.drawable.advertise_dot_unfocus);
            }
            int mPosition = position % view_data.size();
            name.setText(view_data.get(mPosition).getName());
            title.setText(view_data.get(mPosition).getTitle());
            NBSEventTraceEngine.onPageSelectedExit();
        }
    };

    /**
     * Shows or hides the layout around the banner without changing its data.
     */
    public void isShowView(boolean IsShow){
        if(IsShow){
            rl_view.setVisibility(VISIBLE);
        }else{
            rl_view.setVisibility(GONE);
        }
    }

}
