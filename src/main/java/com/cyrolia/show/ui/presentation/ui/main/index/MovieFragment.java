/*
 * A fragment that lists movies for one category id. The list is a RecyclerView whose
 * MovieListAdapter is wrapped by BaseWrapAdapter, with a banner header and a footer banner.
 * MoviePresenter loads VIP info and page 1 of movie info on start and on every pull-to-refresh. It
 * answers through setMovieInfo and showInfo, which fill the header, the list and the footer.
 * onResume posts a delayed auto-scroll message to a HomeFragmentHandler and onPause removes it;
 * onPagerChange moves the banner on by one page. One express ad is also requested. Its rendered
 * view goes into the list adapter, and a dislike removes it again.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.MovieInfo;
import com.cyrolia.show.ui.data.bean.Moviebean;
import com.cyrolia.show.ui.data.bean.vip.VipBean;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.BaseWrapAdapter;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.main.circle.create.CreateCircleActivity;
import com.cyrolia.show.ui.presentation.ui.main.search.SearchActivity;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.DislikeDialog;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.cyrolia.show.ui.util.csjad.TTAdManagerHolder;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MovieFragment extends BaseFragment implements MovieInterface {
    private Context mContext;
    private RecyclerView mRecyclerView;
    private PtrFrameLayout ptrFrameLayout;
    /**
     * Wraps adapter so the header and footer can sit around the movie rows. Changes that touch the
     * header, footer or ad go through this wrapper's notifyDataSetChanged.
     */
    private BaseWrapAdapter packagingAdapter;
    private MovieListAdapter adapter;
    private ProgressDialog mProgressDialog;
    private MovieHeaderBannerView bannerView;
    private FootBannerView footView;
    private String mCid;
    private MoviePresenter presenter;
    /**
     * Holds the delayed SCROLL_VIEWPAGER_MOVIE message. It is given this fragment through
     * setMovieContext.
     */
    private HomeFragmentHandler handler;
    public static final int SCROLL_VIEWPAGER_MOVIE = 1;
    private TTAdNative mTTAdNative;
    private LoginInfo loginInfo;
    /**
     * Index last picked in the footer banner, starting at 1. It is updated by the footer's
     * selection callback and handed back to footView.setData on every load, so a refresh keeps the
     * footer on the item chosen last.
     */
    private int position=1;


    /**
     * The express ad once loaded; it stays null if the load fails or returns nothing. It is kept
     * so that onDestroy can destroy it.
     */
    private TTNativeExpressAd mTTAd;
    private ImageButton iv_Left,iv_Right;

    @Override
    protected int getLayoutId() {
        return R.layout.movie_activity;
    }
    /**
     * cid goes in the arguments, so a fragment the framework restores keeps it, and is passed to
     * every movie load.
     */
    public static MovieFragment newInstance(String  cid) {
        MovieFragment fragment = new MovieFragment();
        Bundle args = new Bundle();
        args.putString("cid", cid);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected void initViews(View view) {
        // Needs the arguments set by newInstance; a fragment built any other way has no "cid" to
        // read.
        mCid=getArguments().getString("cid");
        mContext=getActivity();
        handler = new HomeFragmentHandler();
        handler.setMovieContext(this);
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        presenter=new MoviePresenter(this);
        bannerView=new MovieHeaderBannerView(mContext);
        footView=new FootBannerView(getActivity());
        // The dialog is shown only when a network is available. setMovieInfo dismisses it when the
        // first result arrives.
        if (DvAppUtil.isNetworkAvailable(getActivity())){
            showProgressDialog();
        }
        mRecyclerView=(RecyclerView) $(view, R.id.movie_recyclerview);
        ptrFrameLayout=(PtrFrameLayout) $(view, R.id.base_list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        //加载穿山甲Ad
        loadExpressAd("YOUR_AD_CODE_ID",DvAppUtil.getScreenWidth(mContext),250);

        // Needs stored login info, because getUserId is called on it directly. setMovieInfo and
        // showInfo use adapter, which init() creates at the end of this method, so those callbacks
        // must not run before initViews returns.
        presenter.loadVip(loginInfo.getUserId());
        presenter.loadMovieInfo(mCid,1);
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is judged on mRecyclerView instead of the content view passed in. A
                // refresh starts only when the list itself is at its top.
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(final PtrFrameLayout frame) {
                presenter.loadVip(loginInfo.getUserId());
                presenter.loadMovieInfo(mCid,1);
                // The refresh indicator closes after 200 ms whether or not the loads have
                // finished. showLoadingComplete closes it too if it is still open.
                frame.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        frame.refreshComplete();
                    }
                }, 200);
            }
        });
        iv_Right=(ImageButton) $(view, R.id.movie_history);
        iv_Left=(ImageButton) $(view, R.id.movie_search);
        // throttleFirst keeps the first click and drops any others within 50 ms, so a quick double
        // tap starts only one activity.
        RxView.clicks(iv_Right)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(CreateCircleActivity.createIntent(mContext));
                    }
                });
        RxView.clicks(iv_Left)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "item_search");
                        // Logs the "item_search" analytics event, then opens search with the
                        // argument "1".
                        startActivity(SearchActivity.createIntent(getActivity(), "1"));
                    }
                });

        init();
    }
    /**
     * Order matters here. The inner adapter is wrapped, the span size is adjusted and the adapter
     * is attached before the header and footer are added. bannerView and footView must already
     * exist when this runs.
     */
    protected void init() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        adapter=new MovieListAdapter(mContext);
        packagingAdapter=new BaseWrapAdapter<>(adapter);

        packagingAdapter.adjustSpanSize(mRecyclerView);
        mRecyclerView.setAdapter(packagingAdapter);
        packagingAdapter.addHeaderView(bannerView);
        packagingAdapter.addFooterView(footView);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the pending message stops the banner from paging while the fragment is paused.
        handler.removeMessages(SCROLL_VIEWPAGER_MOVIE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume schedules one paging message 3000 ms later.
        handler.sendEmptyMessageDelayed(SCROLL_VIEWPAGER_MOVIE, 3000);
    }

    public void onPagerChange(){
        bannerView.showNextPage();
    }
    @Override
    public void setMovieInfo(Moviebean info) {
        // Closes the loading dialog if it was shown; results that come from a refresh find it
        // already closed.
        if(mProgressDialog!=null&&mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }

        bannerView.setData(info.getBannerData());

        adapter.update(info.getVideoData());
        // The selection callback is set again on every result, so the footer always reports into
        // position.
        footView.onItemSelected(new FootBannerView.OnPositionSelected() {
            @Override
            public void onItemSelected(int pos) {
                position=pos;
            }
        });
        footView.setData(info.getVdpropertyData(),position);
        // Notifies the wrapper because the header and footer data changed along with the rows.
        packagingAdapter.notifyDataSetChanged();

    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the presenter's pending tasks and releases the ad when the fragment goes away.
        presenter.unsubscribeTasks();
        if (null != mTTAd) {
            mTTAd.destroy();
        }
    }

    @Override
    public void ShortNextMoviePage(List<MovieInfo> data) {

    }

    @Override
    public void NextMoviePage(Moviebean data) {

    }

    @Override
    public void ShortMovieInfo(List<MovieInfo> data) {}

    @Override
    public void showLoadingComplete() {
        // Closes the pull indicator only while a refresh is running.
        if (ptrFrameLayout.isRefreshing()){
            ptrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void showInfo(VipBean info) {
        adapter.updatawatchinfo(info);
    }

    @Override
    public void delShortVideo(int position, String type) {

    }

    /**
     * Reuses one dialog across calls and resets its style each time. The user can cancel it with
     * back.
     */
    private void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(getActivity());
        }
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage("加载中...");
        mProgressDialog.setIcon(android.R.drawable.btn_star);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }
    /**
     * 加载穿山甲Ad
     */
    private void loadExpressAd(String codeId, int expressViewWidth, int expressViewHeight) {

        // Creates the native ad loader for this context, and asks the ad manager for any
        // permissions it needs before the request.
        mTTAdNative = TTAdManagerHolder.get().createAdNative(mContext);
        TTAdManagerHolder.get().requestPermissionIfNecessary(mContext);

        // With an ad count of 1, the success callback only uses the first ad in the list.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth,expressViewHeight) //期望个性化模板广告view的size,单位dp
                .build();

        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            //请求失败的回调
            @Override
            public void onError(int code, String message) {
                Log.e("___", "________onError: "+ code +", "+ message );
            }

            //请求成功的回调，返回ad的list，默认返回一个view
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty result leaves mTTAd null, so no ad view is added and nothing
                // needs destroying.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // Sets the carousel interval to 30 * 1000 = 30000 ms.
                mTTAd.setSlideIntervalTime(30 * 1000);
                bindAdListener(mTTAd);
                // Rendering is asynchronous; the view arrives in onRenderSuccess set up by
                // bindAdListener.
                mTTAd.render();
            }
        });
    }

    /**
     * 和Ad绑定
     *
     * @param ad
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        // Wires render, dislike and, for download-type ads only, download callbacks onto the
        // loaded ad.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            //广告点击响应
            @Override
            public void onAdClicked(View view, int type) {

            }

            //广告显示
            @Override
            public void onAdShow(View view, int type) {
                Log.e("_________","_____onAdShow: ");
            }
            //渲染失败的回调
            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:");
            }
            //渲染成功的回调
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:");
                // Hands the rendered ad view to the list adapter, and then redraws the wrapper so
                // that the view appears.
                adapter.setCsjView(view);
                packagingAdapter.notifyDataSetChanged();
                Log.e("_________","____________onRenderSuccess: ");
            }
        });
        //dislike设置
        bindDislike(ad, false);

        //可选，下载监听设置（4：下载类广告）
        if (ad.getInteractionType() != 4){
            // Ads of any other interaction type stop here without a download listener.
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }
            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }
            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }
            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }
            @Override
            public void onInstalled(String fileName, String appName) {

            }
            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
        });
    }

    /**
     * 设置广告的不喜欢
     * @param ad
     * @param customStyle 是否自定义样式，true:样式自定义
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // With customStyle, an ad with no filter words gets no dislike dialog and keeps showing.
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(mContext, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    adapter.removeCsjViews();
                    // Removing the ad views changes the inner rows, so the wrapper is notified to
                    // redraw.
                    packagingAdapter.notifyDataSetChanged();
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {

                // Any chosen dislike reason removes the ad from the list; onCancel and onRefuse
                // leave it showing.
                adapter.removeCsjViews();
                packagingAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {}
            @Override
            public void onRefuse() {}
        });
    }


}
