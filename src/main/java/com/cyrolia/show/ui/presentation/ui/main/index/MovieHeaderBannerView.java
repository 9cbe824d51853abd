/*
 * Shows a looping banner carousel at the top of a movie list, with a row of indicator dots and two
 * text lines for the current item. setData builds the dots and a pager adapter that reports
 * Integer.MAX_VALUE pages. The adapter maps each page to an item by position modulo list size, so
 * swiping never reaches an end. The page-change listener uses the same modulo to move the focused
 * dot and update the texts. showNextPage advances one page per call, while dispatchTouchEvent
 * pauses that advance during a touch through the onTouch and onShowNext flags; tapping a page
 * opens a screen chosen by the item's type.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.content.Context;
import android.content.res.Resources;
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
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HeaderBanner;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.ServerTypeBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.page.BasePagerAdapter;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.PixelUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class MovieHeaderBannerView extends RelativeLayout {

    private Context mContext;
    private ViewPager mViewPager;
    private TextView mTitle, mInfo;
    private BannerAdapter bannerAdapter;
    private List<HeaderBanner> view_data;
    private LinearLayout group;
    private ImageView[] indicators;
    /**
     * Time of the last ACTION_DOWN in milliseconds; it is static, so every instance of this view
     * shares it.
     */
    private static long click_time = 0;
    /**
     * Press window in milliseconds that the ACTION_UP branch compares against, together with the
     * distance from click_x.
     */
    private static final long click_timeout = 110;
    private float click_x = 0;
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL.
     */
    private boolean onTouch = false;
    /**
     * Cleared on ACTION_DOWN; while it is false, showNextPage does not move the pager, and only a
     * showNextPage call made after the finger is lifted sets it back to true.
     */
    private boolean onShowNext = true;
    private TextView name, title;
    private LoginInfo loginInfo;
    /**
     * Pager height taken from the layout, kept so setData can restore it after an empty list
     * collapsed the pager to 1px.
     */
    private int pagerHeight;
    private ViewPager.SimpleOnPageChangeListener pagerChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            NBSEventTraceEngine.onPageSelectedEnter(position, this);
            // Example with three items: position 499 gives 499 % 3 = 1, so only the second dot
            // gets the focus drawable and the texts come from view_data.get(1).
            for (int i = 0; i < indicators.length; i++) {
                if(position%view_data.size() != i)
                    indicators[i].setImageResource(R.drawable.advertise_dot_unfocus);
                else
                    indicators[i].setImageResource(R.drawable.advertise_dot_focus);
            }
            int mPosition=position%view_data.size();
            name.setText(view_data.get(mPosition).getTitle());
            title.setText(view_data.get(mPosition).getIdxrec_title());
            NBSEventTraceEngine.onPageSelectedExit();
        }
    };

    public MovieHeaderBannerView(Context context) {
        this(context, null);
    }

    public MovieHeaderBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieHeaderBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    /**
     * Auto-advance step. While a touch is in progress, calls do nothing. The first call after
     * release only sets onShowNext back to true and returns, so the banner waits one extra call
     * before it moves. With one item or none, the pager stays put.
     */
    public void showNextPage() {
        if (!onShowNext) {
            if (!onTouch)
                onShowNext = true;
            return;
        }
        if (null == mViewPager || null == bannerAdapter || bannerAdapter.getList().size() <= 1)
            return;
        // Because pages map to items by modulo, moving on from the last item's page shows the
        // first item again.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only records touch state; the event always goes on to super, so the ViewPager still
        // handles swipes and taps.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                click_time = System.currentTimeMillis();
                click_x = ev.getX();
                onTouch = true;
                // Pauses auto-advance; see showNextPage for how it resumes.
                onShowNext = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                onTouch = false;
                break;
            case MotionEvent.ACTION_UP:
                // Clearing onTouch lets the next showNextPage call re-enable auto-advance.
                onTouch = false;
                if (null == bannerAdapter || null == mViewPager || bannerAdapter.getCount() <= mViewPager.getCurrentItem())
                    break;
                if (((click_time + click_timeout) >= System.currentTimeMillis())
                        && (Math.abs(ev.getX() - click_x) < 50)) {

                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void init() {
        loginInfo= LocalDataManager.getInstance().getLoginInfo();
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        int min = Math.min(dm.widthPixels, dm.heightPixels);

        // Inflating with this view as root attaches the layout's children here, so the
        // findViewById calls below search the inflated layout.
        LayoutInflater.from(getContext()).inflate(R.layout.recyclerview_header, this);
        mViewPager = (ViewPager) findViewById(R.id.ad_viewpager);
        // Read in init, before any setData call, so it holds the layout's declared height and not
        // the collapsed 1px value.
        pagerHeight = mViewPager.getLayoutParams().height;
        name = (TextView) findViewById(R.id.movie_name);
        title = (TextView) findViewById(R.id.movie_title);

        // 20px gap between pages; an offscreen limit of 3 keeps three pages on each side alive, so
        // nearby banner images stay loaded.
        mViewPager.setPageMargin(20);
        mViewPager.setOffscreenPageLimit(3);
        group = (LinearLayout) findViewById(R.id.dot_layout);

    }

    /**
     * Replaces the banner contents. A null or empty list only collapses the pager to 1px height,
     * and the old adapter and dots stay in place.
     */
    public void setData(List<HeaderBanner> list) {
        if (null != list && list.size() > 0) {
            view_data = list;
            // Restores the height in case an earlier empty list collapsed it.
            mViewPager.getLayoutParams().height = pagerHeight;
            mViewPager.requestLayout();
            addIndicator(view_data.size());//添加indicator
            bannerAdapter = new BannerAdapter(view_data);
            mViewPager.setAdapter(bannerAdapter);
            // setOnPageChangeListener replaces any listener set before, so repeated setData calls
            // don't stack listeners.
            mViewPager.setOnPageChangeListener(pagerChangeListener);
            // Starts near page 500 on a multiple of the list size, so the first item shows and
            // there are about 500 pages to swipe back through. With three items, 500 % 3 = 2, so
            // the pager starts at 498, and 498 % 3 = 0.
            mViewPager.setCurrentItem((500 - 500 % view_data.size()));
        } else {
            mViewPager.getLayoutParams().height = 1;
        }
    }

    /**
     * Pager adapter over the banner list. Each page is a freshly inflated ImageView with its own
     * click routing.
     */
    private class BannerAdapter extends BasePagerAdapter<HeaderBanner> {


        public BannerAdapter(List<HeaderBanner> data) {
            super(data);
        }

        @Override
        public int getCount() {
            // Integer.MAX_VALUE makes the carousel effectively endless; a null or empty list shows
            // no pages.
            return getList() == null || getList().size() <= 0 ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public View getItemView(final ViewGroup container, final int position) {
            final int index = position % getList().size();
            final HeaderBanner item = view_data.get(index);
            ImageView itemView = (ImageView) LayoutInflater.from(mContext).inflate(R.layout.item_home_header, null);
            String Banner=item.getBimg();
            if(!TextUtils.isEmpty(Banner))
            {
                // The path is wrapped by SourceFactory.wrapPathToUcloudUri before loading; the
                // default banner drawable shows while the image loads and if loading fails.
                Glide.with(mContext).load(SourceFactory.wrapPathToUcloudUri(Banner))
                        .placeholder(R.drawable.movie_ic_banner)
                        .error(R.drawable.movie_ic_banner)
                        .into(itemView);
            }

            itemView.setOnClickListener(new View.OnClickListener()

            {
                @Override
                public void onClick(View view) {
                    NBSEventTraceEngine.onClickEventEnter(view, this);
                    MobclickAgent.onEvent(mContext,"index_movie_banner");
                    // Routes by type: "1" opens a web page; "2" opens a live room, a user profile
                    // or a service detail; "3" opens video playback; "4" opens a category page.
                    // Any other type only records the analytics event.
                    switch (item.getType()) {
                        case "1":
                            // The user id and actid are appended after a literal "?". loginInfo
                            // was read once in init, so this is the user id stored when the view
                            // was built.
                            final String htmlurl = item.getBinfo() + "?uid=" + loginInfo.getUserId() + "&actid=" + item.getActid();
                            ActivityJumper.JumpToWebView(mContext, htmlurl);
                            break;
                        case "2":
                            // An empty or "0" f_id leads to the user: the live room when is_live
                            // is "1", otherwise the profile. Any other f_id opens that service's
                            // detail.
                            if (TextUtils.isEmpty(item.getF_id()) || "0".equals(item.getF_id())) {
                                if ("1".equals(item.getIs_live())) {

                                    HotAnchorSummary data = new HotAnchorSummary(item.getUid(), item.getNickname(), item.getCurroomnum(), item.getAvatar(), item.getSnap());
                                    ActivityJumper.JumpToLive(mContext, data);
                                } else {
                                    ActivityJumper.JumpToOtherUser(mContext, item.getUid());
                                }

                            } else {
                                ActivityJumper.jumpToServiceDetail(mContext, item.getF_id());
                            }
                            break;
                        case "3":
                            ActivityJumper.JumpToVod(mContext, item.getVid(), item.getSid());
                            break;
                        case "4":
                            // The category page gets a ServerTypeBean built from the item's server
                            // type id and type name.
                            ServerTypeBean bean = new ServerTypeBean();
                            bean.setId(item.getServerType_id());
                            bean.setName(item.getF_typeName());
                            ActivityJumper.jumpToBigmanDetailClassify(mContext, bean);
                            break;
                    }
                    NBSEventTraceEngine.onClickEventExit();
                }
            });
            return itemView;
        }

    }

    /**
     * Rebuilds one dot per item, calling removeAllViews first so repeated setData calls don't add
     * dots twice. Each dot is 5dp square with 5dp left and right margins. The first dot starts
     * focused to match the start page, whose index is 0.
     */
    private void addIndicator(int size) {
        indicators = new ImageView[size];
        group.removeAllViews();
        for (int i = 0; i < size; i++) {
            final ImageView indicator = new ImageView(getContext());
            int item_width=PixelUtil.dp2px(getContext(), 5);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(item_width,item_width );
            params.setMargins(item_width, 0, item_width, 0);
            indicator.setLayoutParams(params);
            indicators[i] = indicator;
            indicators[i].setImageResource(i == 0 ? R.drawable.advertise_dot_focus : R.drawable.advertise_dot_unfocus
            );
            group.addView(indicator);
        }
    }

}
