/*
 * A banner carousel for entering a room. setData hands a list of LiveBanner items to a ViewPager
 * whose adapter reports Integer.MAX_VALUE pages. Each position maps back to an item by modulo, so
 * paging appears endless. Dot indicators are built only for two or more items, and the page
 * listener focuses the dot for position modulo the list size. showNextPage is the auto-advance
 * step, and the touch flags set in dispatchTouchEvent make it skip advances around a user touch.
 * Tapping a banner logs an analytics event, then opens a user page or a web page depending on the
 * item's add type.
 */
package com.cyrolia.show.ui.presentation.ui.room;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.LiveBanner;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.page.BasePagerAdapter;
import com.cyrolia.show.ui.presentation.ui.widget.ChildViewPager;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.GlideRoundTransform;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 进入直播间的广告位
 */
public class RoomBannerView extends RelativeLayout {
    private Context mContext;
    private ChildViewPager mViewPager;
    //底部广告轮播图的点
    private LinearLayout group;
    //指示器
    private ImageView[] indicators;
    private BannerAdapter bannerAdapter;
    /**
     * Set only by setData with a non-empty list. The page listener and the adapter both divide by
     * its size, so they rely on that.
     */
    private List<LiveBanner> view_data;
    /**
     * Read once in init. Its user id is appended to the links of type "1" banners.
     */
    private LoginInfo loginInfo;
    public RoomBannerView(Context context) {
        this(context,null);
    }

    public RoomBannerView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }
    public RoomBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context,attrs,defStyle);
        mContext = context;
        init();
    }

    private float click_x = 0;
    /**
     * A touch-down clears onShowNext and sets onTouch. showNextPage sets onShowNext back to true
     * only on a call that finds onTouch false.
     */
    private boolean onTouch =  false;
    private boolean onShowNext = true;
    private ViewPager.SimpleOnPageChangeListener pagerChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            // Indicators exist only when there are two or more items, so a single banner never
            // enters this loop.
            if (indicators != null && indicators.length>0 ) {
                for(int i=0;i<indicators.length;i++) {
                    // Position modulo the list size picks the dot. For example, 3 items at page
                    // 499 gives 499 % 3 = 1, so the second dot is focused.
                    indicators[i].setImageResource( position%view_data.size() != i ?R.drawable.advertise_dot_unfocus: R.drawable.advertise_dot_focus);
                }
            }
            NBSEventTraceEngine.onPageSelectedExit();
        }
    };
    /**
     * Trace after a touch-down. If the finger is still down at the next call, that call resets
     * onTouch and returns. The call after it restores onShowNext and also returns, so advancing
     * resumes on the third call. If ACTION_UP came first, only one call is skipped.
     */
    public void showNextPage() {
        if (!onShowNext) {
            if(!onTouch) {
                onShowNext = true;
            }else {
                onTouch = false;
            }
            return ;
        }
        // Needs an adapter installed by setData and more than one item, so a single banner never
        // scrolls.
        if (mViewPager != null && bannerAdapter != null && bannerAdapter.getList().size() > 1) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem()+1);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only records touch state. Returning the superclass result leaves delivery to child views
        // unchanged.
        switch (ev.getAction())
        {
            case MotionEvent.ACTION_DOWN:
                click_x = ev.getX();
                onTouch = true;
                onShowNext = false;
                break;
            case MotionEvent.ACTION_UP:
                onTouch = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
    private void init() {
    	loginInfo = LocalDataManager.getInstance().getLoginInfo();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int w = Math.min(dm.widthPixels, dm.heightPixels);
        LayoutInflater.from(getContext()).inflate( R.layout.widget_banner_room, this);
        mViewPager = (ChildViewPager) findViewById(R.id.ad_viewpager);
        // Keeps up to three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);
        group = (LinearLayout) findViewById(R.id.dot_layout);
        // Fixes the height at 120 dp, replacing any layout params given by XML or by the parent.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, PixelUtil.dp2px(getContext(), 120)));
    }

    public void setData(List<LiveBanner> list){
    	// A null or empty list installs no adapter and shrinks the pager to 1 px high instead of
    	// hiding the view.
    	if (list != null && list.size() > 0) {
        	view_data = list;
            if(view_data.size()>=2){
            	addIndicator(view_data.size());
            }
            bannerAdapter = new BannerAdapter(view_data);
			mViewPager.setAdapter(bannerAdapter);
			mViewPager.setOnPageChangeListener(pagerChangeListener);
			// Starts near page 500, at a multiple of the list size, so the first item shows and
			// there is room to swipe backwards. For example, 3 items gives 500 - 2 = 498, and 498
			// % 3 = 0.
			mViewPager.setCurrentItem(500 - 500 % view_data.size());
		}else {
			mViewPager.getLayoutParams().height = 1;
		}

    }
    /**
     * 为viewPager生成底部的点
     */
    private void addIndicator(int nums) {
        // A fresh array, and the old dots are removed first, so repeated calls don't stack dots.
        indicators = new ImageView[nums];
        group.removeAllViews();
        for (int i = 0; i < nums; i++) {
            ImageView imageView = new ImageView(getContext());
            int w = PixelUtil.dp2px(getContext(), 3);
            int h = PixelUtil.dp2px(getContext(), 5);
            // Each dot is a square of h (5 dp) with w (3 dp) of margin on its left and right.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(h, h);
            lp.setMargins(w, 0, w, 0);
            imageView.setLayoutParams(lp);
            indicators[i] = imageView;
            // The first dot starts focused, matching the start page chosen in setData, which maps
            // to index 0.
            indicators[i].setImageResource( (i==0) ? R.drawable.advertise_dot_focus : R.drawable.advertise_dot_unfocus);
            group.addView(imageView);
        }
    }

    private class BannerAdapter extends BasePagerAdapter<LiveBanner> {

        public BannerAdapter(List<LiveBanner> list) {
            super(list);
        }

        @Override
        public int getCount() {
        	// Any non-empty list reports Integer.MAX_VALUE pages, so in practice the pager never
        	// reaches an end.
        	if (this.getList() != null && this.getList().size() > 0) {
        		return Integer.MAX_VALUE;
			}else {
				return 0;
			}


        }

        @Override
        public View getItemView(ViewGroup container, int position) {
            // 实现循环切换
            final int index = position % this.getList().size();
            final LiveBanner item = view_data.get(index);
            ImageView banner = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_room_banner, null);
            // With no image path nothing is loaded, and the inflated view is returned without a
            // picture.
            if(!TextUtils.isEmpty(item.getAli_bimg())){
                Glide.with(mContext)
                        .load(SourceFactory.wrapPathToUcloudUri(item.getAli_bimg()))
                        .transform(new GlideRoundTransform(mContext))
                        .override(PixelUtil.dp2px(mContext, 70),PixelUtil.dp2px(mContext, 80))
                        .error(R.drawable.movie_ic_smart_vertical)
                        .into(banner);
            }
            banner.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTraceEngine.onClickEventEnter(v,this);
                    //友盟 轮播图
                    MobclickAgent.onEvent(mContext,"room_live_banner");
                    // Add type "0" opens another user's page by uid. "1" opens the info URL with
                    // the logged-in user's id added as a uid query parameter. Any other value
                    // opens the info URL as it is.
                    if(item.getAddtype().equals("0")){
                        ActivityJumper.JumpToOtherUser(mContext, item.getUid());
                    }else if(item.getAddtype().equals("1")){
                        //1 H5活动页
                        String htmlurl = item.getAli_binfo()+"?uid="+loginInfo.getUserId();
                        ActivityJumper.JumpToWebView(mContext, htmlurl);
                    }else {
                        ActivityJumper.JumpToWebView(mContext, item.getAli_binfo());
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }});

            return banner;
        }
    }
}
