/*
 * Runs a two-column grid of service listings topped by four header views: a ranking carousel, a
 * recommendation strip, a banner and a fixed view. It also has a row of service-type shortcuts and
 * a publish button. initViews wires the adapters, listeners and pull-to-refresh, then getNetData
 * fires presenter requests. The presenter answers through the BigManInterface callbacks, and each
 * callback redraws one part of the screen. Only one voice clip plays at a time; its URL, icon,
 * label and length live in fields that stopPlayer resets. A voice call runs from a list callback,
 * through the presenter's status check and a confirm dialog, to the voice chat screen.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman.index;

import android.media.MediaPlayer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.AgreementEntity;
import com.cyrolia.show.ui.data.bean.LiveBanner;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.RankingListBean;
import com.cyrolia.show.ui.data.bean.ServerTypeBean;
import com.cyrolia.show.ui.data.bean.VoiceMsg;
import com.cyrolia.show.ui.data.bean.VoiceStatus;
import com.cyrolia.show.ui.data.bean.me.Authenticationlnfo;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.service.ServiceInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.db.ResultCallBack;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.BaseWrapAdapter;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.login.PhoneBindingActivity;
import com.cyrolia.show.ui.presentation.ui.main.index.HomeFragmentHandler;
import com.cyrolia.show.ui.presentation.ui.main.me.authentication.IdentificationActivity;
import com.cyrolia.show.ui.presentation.ui.widget.AutoVerticalView;
import com.cyrolia.show.ui.presentation.ui.widget.ClearChatDialog;
import com.cyrolia.show.ui.presentation.ui.widget.OrderAgreementView;
import com.cyrolia.show.ui.presentation.ui.widget.VoiceSureDialog;
import com.cyrolia.show.ui.presentation.ui.widget.pagehome.ScrollableHelper;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.HomeListener;
import com.cyrolia.show.ui.util.MediaPlayerUtil;
import com.cyrolia.show.ui.util.SharedPreferencesUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 大神界面
 */

public class BigManFragment extends BaseFragment implements BigManInterface, ScrollableHelper.ScrollableContainer {

    /**
     * Publish button; its click sets serviceType to 1 before asking the presenter for
     * authentication, so getstate takes the voice-service branch.
     */
    private ImageView ivPublish;
    /**
     * Given this fragment as context; onResume posts SCROLL_VIEWPAGER_BIGMAN to it after 3000 ms
     * and onPause removes it.
     */
    private HomeFragmentHandler handler;
    /**
     * Read once in initViews; getNetData does nothing while it is null, and the user id it carries
     * goes into most presenter requests.
     */
    private LoginInfo info;
    private BigmanBannerView bigmanBannerView;
    private BigmanRecommendView bigmanRecommendView;
    private AutoVerticalView autoVerticalView;
    private RecyclerView mRecyclerView;
    /**
     * Reused list of the six ranking views handed to autoVerticalView; showThreeRanking clears and
     * refills it on every load.
     */
    private List<View> mListView = new ArrayList<>();
    /**
     * Page sent with getAmanRecommend; getRecommend increments it on every reply, even an empty
     * one, so after the first reply (1 to 2) a refresh asks for page 2.
     */
    private int page = 1;
    private BigManHomePresenter presenter;
    private PtrFrameLayout ptrFrameLayout;
    private BigManHomeAdapter adapter;
    private BaseWrapAdapter packagingAdapter;
    private LinearLayout ll_type_one,ll_type_two,ll_type_three,ll_type_four,ll_type_five;
    private ImageView image_type_one,image_type_two,image_type_three,image_type_four;
    private TextView tv_type_one,tv_type_two,tv_type_three,tv_type_four;
    private RelativeLayout rlLoading;
    /**
     * Only the publish click sets this (to 1); getstate treats any other value as the general
     * create-service path.
     */
    private int serviceType;
    /**
     * Set when the home key is pressed; onResume consumes it once to reload the recommendations.
     */
    private boolean isOnClick;
    /**
     * Created lazily on the first clip tap, so stopPlayer checks it for null.
     */
    private MediaPlayerUtil mediaPlayerUtil;
    /**
     * URL of the clip now playing, or empty when none; a tap on the same URL stops playback
     * instead of restarting it.
     */
    private String mediaUrl;
    private ImageView mVoiceImageView;
    private TextView mTvVoice;
    /**
     * Length in seconds of the current clip, used to put back its "Ns" label after the countdown
     * has changed the text.
     */
    private int mVoiceLength;
    private HomeListener mHomeListen = null;//监听home键广播
    /**
     * Overlay that shows the agreement from serverAgreement; initViews makes it consume all
     * touches.
     */
    private OrderAgreementView orderAgreementView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_bigman;
    }

    @Override
    protected void initViews(View view) {
        // Read before any presenter call, because getNetData and the click handlers need the user
        // id.
        info = LocalDataManager.getInstance().getLoginInfo();
        handler = new HomeFragmentHandler();
        handler.setCircleContext(this);
        // The presenter gets this fragment as its view and replies through the interface methods
        // below; service types are requested first and arrive in getServerType(list).
        presenter = new BigManHomePresenter(this);

        presenter.getServerType();
        bigmanBannerView = new BigmanBannerView(getActivity());
        bigmanRecommendView = new BigmanRecommendView(getActivity());
        adapter = new BigManHomeAdapter(getActivity());
        // The call button on a grid item starts the same invitation flow as the recommendation
        // strip.
        adapter.setCallBack(new ResultCallBack<ServiceInfo>() {
            @Override
            public void OnSuccess(ServiceInfo result) {
                invitationVoiceCall(result);
            }
        });
        // A tap on the playing clip stops it. Otherwise the old clip is stopped and its icon and
        // label reset, then the new clip is recorded and started. Example: with clip A (10 s)
        // playing, a tap on clip B sets A's label back to "10s" before B's fields replace A's.
        adapter.OnItemMediaClickLitener(new BigManHomeAdapter.BigManHomeListener() {
            @Override
            public void onItemMediaClick(final String url, final ImageView mImageView, final TextView tv_length, final int voiceLength) {
                if (mediaPlayerUtil == null) {
                    mediaPlayerUtil = new MediaPlayerUtil();
                }
                if (url.equals(mediaUrl)) {
                    stopPlayer();
                } else {
                    mediaPlayerUtil.stopPlayer();

                    // Skips the reset when the same view is about to play, so its icon is not
                    // overwritten.
                    if (mVoiceImageView != null && mVoiceImageView != mImageView) {
                        mVoiceImageView.setImageResource(R.drawable.icon_voice_play_yeallow_loading_2);
                    }
                    if (mTvVoice != null) {
                        // Runs before mVoiceLength is overwritten, so the old label gets the old
                        // clip's length.
                        mTvVoice.setText(mVoiceLength + "s");
                    }
                    mVoiceImageView = mImageView;
                    mTvVoice = tv_length;
                    mediaUrl = url;
                    mVoiceLength = voiceLength;
                    mediaPlayerUtil.getPlayer(url, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            // Clearing the URL on completion means the next tap on the same clip
                            // plays it again rather than taking the stop branch.
                            mediaUrl = "";
                            adapter.updateDrawable();
                            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_yeallow_loading_2);
                            mediaPlayerUtil.cancleCountDownTimer();
                            mTvVoice.setText(mVoiceLength + "s");

                        }
                    }, new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            // The countdown starts only once the player is prepared, so the label
                            // counts down from voiceLength while the audio actually plays.
                            mediaPlayerUtil.startCountDownTimer(voiceLength, tv_length);
                            mp.start();

                        }
                    });
                }

            }
        });
        rlLoading = (RelativeLayout) $(view, R.id.rl_loading);
        image_type_one = (ImageView) $(view, R.id.image_type_one);
        image_type_two = (ImageView) $(view, R.id.image_type_two);
        image_type_three = (ImageView) $(view, R.id.image_type_three);
        image_type_four = (ImageView) $(view, R.id.image_type_four);
        tv_type_one = (TextView) $(view, R.id.tv_type_one);
        tv_type_two = (TextView) $(view, R.id.tv_type_two);
        tv_type_three = (TextView) $(view, R.id.tv_type_three);
        tv_type_four = (TextView) $(view, R.id.tv_type_four);
        ll_type_one = (LinearLayout) $(view, R.id.ll_type_one);
        ll_type_two = (LinearLayout) $(view, R.id.ll_type_two);
        ll_type_three = (LinearLayout) $(view, R.id.ll_type_three);
        ll_type_four = (LinearLayout) $(view, R.id.ll_type_four);
        ll_type_five = (LinearLayout) $(view, R.id.ll_type_five);
        ivPublish = (ImageView) $(view, R.id.iv_publish_service);
        orderAgreementView = (OrderAgreementView) $(view,R.id.orderBigmanView);
        ptrFrameLayout = (PtrFrameLayout) $(view, R.id.list_ptr);
        BasePtr.setPagedPtrStyle(ptrFrameLayout);
        mRecyclerView = (RecyclerView) $(view, R.id.recyclerView);
        // The wrapper puts header views ahead of the adapter's grid items; the headers below are
        // added in the order they appear.
        packagingAdapter = new BaseWrapAdapter
                (adapter);
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.item_circle_recycler_ranking_headview, null);
        ImageView image_ic = (ImageView) headView.findViewById(R.id.image_ic);
        image_ic.setBackgroundResource(R.drawable.ic_bigman_ranking);
        View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.view_bigman_tv, null);
        autoVerticalView = (AutoVerticalView) headView.findViewById(R.id.autoVerticalView);
        // Two columns for the service grid; headers are then made to take up the full row.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        mLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);

        packagingAdapter.addHeaderView(headView);

        packagingAdapter.addHeaderView(bigmanRecommendView);

        packagingAdapter.addHeaderView(bigmanBannerView);

        packagingAdapter.addHeaderView(view2);
        packagingAdapter.adjustSpanSize(mRecyclerView);//调整头部view占的空间
        mRecyclerView.setAdapter(packagingAdapter);
        ivPublish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Logs an analytics event, then records that the coming authentication reply
                // belongs to the publish button.
                MobclickAgent.onEvent(getActivity(), "bigman_publish_service");
                serviceType = 1;
                presenter.getAuthentication(info.getUserId());
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        // Returning true consumes every touch, so while the agreement overlay is shown the views
        // beneath it get no input.
        orderAgreementView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });
        // Installs the refresh handler before the first load, so a pull during that load already
        // has a handler.
        setRefresh();
        getNetData();
        mHomeListen = new HomeListener(getActivity());
        // Only the home key does anything: it flags a reload for the next onResume. Listening
        // starts in onResume and stops in onPause.
        mHomeListen.setInterface(new HomeListener.KeyFun() {
            @Override
            public void home() {
                isOnClick = true;
            }

            @Override
            public void recent() {

            }

            @Override
            public void longHome() {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isVisibleToUser) {
            stopPlayer();
        }
    }

    /**
     * Resets all voice state: it stops the player, clears the URL, puts back the icon and "Ns"
     * label, refreshes the grid's drawables and stops the recommendation strip's player. Each step
     * checks for null, so it can run before initViews or before any clip was played.
     */
    public void stopPlayer() {
        if (mediaPlayerUtil != null) {
            mediaPlayerUtil.stopPlayer();
        }
        mediaUrl = "";
        if (mVoiceImageView != null) {
            mVoiceImageView.setImageResource(R.drawable.icon_voice_play_yeallow_loading_2);
        }
        if (mTvVoice != null) {
            mTvVoice.setText(mVoiceLength + "s");
        }
        if (adapter != null) {
            adapter.updateDrawable();
        }
        if (bigmanRecommendView != null) {
            bigmanRecommendView.stopPlayer();
        }
    }

    /**
     * Sends four independent requests; their replies arrive in showThreeRanking, getRecommend,
     * showBanner and hotAnchor. The recommendation page goes out as a string.
     */
    public void getNetData() {
        if (presenter != null && info != null) {
            presenter.getBigmanRanking();
            presenter.getAmanRecommend(info.getUserId(), page + "");
            presenter.getbanner();
            presenter.getHotAmanAnchor(info.getUserId());
        }
    }

    public void setRefresh() {
        // Pull down reloads every section; pull up appends more hot listings. Both checks test
        // mRecyclerView rather than the given content view, so the gesture depends on the grid's
        // scroll position.
        ptrFrameLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return super.checkCanDoLoadMore(frame, mRecyclerView, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return super.checkCanDoRefresh(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getNetData();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                presenter.appendHotAmanAnchor(info.getUserId());
            }
        });

    }

    @Override
    public void showLoadingComplete() {
        if (ptrFrameLayout.isRefreshing()) {
            ptrFrameLayout.refreshComplete();
        }
    }

    @Override
    public void showBanner(List<LiveBanner> data) {
        if (data != null && data.size() != 0) {
            bigmanBannerView.isShowView(true);
            bigmanBannerView.setData(data);
        } else {
            bigmanBannerView.isShowView(false);
        }
        packagingAdapter.notifyDataSetChanged();
    }

    @Override//服务类型
    public void getServerType(final List<ServerTypeBean> list) {
        if (list.size() == 0) {
            ll_type_one.setVisibility(View.GONE);
            ll_type_two.setVisibility(View.GONE);
            ll_type_three.setVisibility(View.GONE);
            ll_type_four.setVisibility(View.GONE);
        } else if (list.size() == 1) {
            ll_type_one.setVisibility(View.VISIBLE);
            ll_type_two.setVisibility(View.GONE);
            ll_type_three.setVisibility(View.GONE);
            ll_type_four.setVisibility(View.GONE);
            Glide.with(getContext()).load(SourceFactory.wrapPathToUcloudUri(list.get(0).getType_logo())).placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).into(image_type_one);
            tv_type_one.setText(list.get(0).getName());
        } else if (list.size() == 2) {
            ll_type_one.setVisibility(View.VISIBLE);
            ll_type_two.setVisibility(View.VISIBLE);
            ll_type_three.setVisibility(View.GONE);
            ll_type_four.setVisibility(View.GONE);
            Glide.with(getContext()).load(SourceFactory.wrapPathToUcloudUri(list.get(0).getType_logo())).placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).into(image_type_one);
            Glide.with(getContext()).load(SourceFactory.wrapPathToUcloudUri(list.get(1).getType_logo())).placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).into(image_type_two);
            tv_type_one.setText(list.get(0).getName());
            tv_type_two.setText(list.get(1).getName());
        } else if (list.size() == 3) {
            ll_type_one.setVisibility(View.VISIBLE);
            ll_type_two.setVisibility(View.VISIBLE);
            ll_type_three.setVisibility(View.VISIBLE);
            ll_type_four.setVisibility(View.GONE);
            Glide.with(getContext()).load(SourceFactory.wrapPathToUcloudUri(list.get(0).getType_logo())).placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).into(image_type_one);
            Glide.with(getContext()).load(SourceFactory.wrapPathToUcloudUri(list.get(1).getType_logo())).placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).into(image_type_two);
            Glide.with(getContext()).load(SourceFactory.wrapPathToUcloudUri(list.get(2).getType_logo())).placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).into(image_type_three);
            tv_type_one.setText(list.get(0).getName());
            tv_type_two.setText(list.get(1).getName());
            tv_type_three.setText(list.get(2).getName());
        } else if (list.size() >= 4) {
            ll_type_one.setVisibility(View.VISIBLE);
            ll_type_two.setVisibility(View.VISIBLE);
            ll_type_three.setVisibility(View.VISIBLE);
            ll_type_four.setVisibility(View.VISIBLE);
            Glide.with(getContext()).load(SourceFactory.wrapPathToUcloudUri(list.get(0).getType_logo())).placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).into(image_type_one);
            Glide.with(getContext()).load(SourceFactory.wrapPathToUcloudUri(list.get(1).getType_logo())).placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).into(image_type_two);
            Glide.with(getContext()).load(SourceFactory.wrapPathToUcloudUri(list.get(2).getType_logo())).placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).into(image_type_three);
            Glide.with(getContext()).load(SourceFactory.wrapPathToUcloudUri(list.get(3).getType_logo())).placeholder(R.drawable.ic_default_head).error(R.drawable.ic_default_head).into(image_type_four);
            tv_type_one.setText(list.get(0).getName());
            tv_type_two.setText(list.get(1).getName());
            tv_type_three.setText(list.get(2).getName());
            tv_type_four.setText(list.get(3).getName());
        }
        // Listeners are bound on every reply, so they always use the latest list.
        ll_type_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                MobclickAgent.onEvent(getActivity(), "voice_find_classfy");
                ActivityJumper.jumpToBigmanDetailClassify(getContext(), list.get(0));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        ll_type_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                MobclickAgent.onEvent(getContext(), "bigman_service_home_itemtype");
                ActivityJumper.jumpToBigmanDetailClassify(getContext(), list.get(1));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        ll_type_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                MobclickAgent.onEvent(getContext(), "bigman_service_home_itemtype");
                ActivityJumper.jumpToBigmanDetailClassify(getContext(), list.get(2));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        ll_type_four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                MobclickAgent.onEvent(getContext(), "bigman_service_home_itemtype");
                ActivityJumper.jumpToBigmanDetailClassify(getContext(), list.get(3));
                NBSEventTraceEngine.onClickEventExit();
            }
        });
        ll_type_five.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTraceEngine.onClickEventEnter(view, this);
                MobclickAgent.onEvent(getContext(), "bigman_service_home_moretype");
                ActivityJumper.jumpToBigmanClassify(getContext());
                NBSEventTraceEngine.onClickEventExit();
            }
        });

    }

    @Override//榜单
    public void showThreeRanking(RankingListBean bean) {
        BigmanRankingView viewComtributeDay = new BigmanRankingView(getActivity());
        BigmanRankingView viewComtributeWeek = new BigmanRankingView(getActivity());
        BigmanRankingView viewComtributeAll = new BigmanRankingView(getActivity());
        BigmanRankingView viewIncomeday = new BigmanRankingView(getActivity());
        BigmanRankingView viewIncomeWeek = new BigmanRankingView(getActivity());
        BigmanRankingView viewIncomeAll = new BigmanRankingView(getActivity());
        viewComtributeDay.setDataSource(bean.getComtribute_day_list(), 1);
        viewComtributeWeek.setDataSource(bean.getComtribute_week_list(), 2);
        viewComtributeAll.setDataSource(bean.getComtribute_all_list(), 3);
        viewIncomeday.setDataSource(bean.getIncome_day_list(), 4);
        viewIncomeWeek.setDataSource(bean.getIncome_week_list(), 5);
        viewIncomeAll.setDataSource(bean.getIncome_week_list(), 6);
        // drop the views of the previous load so a refresh does not repeat them
        mListView.clear();
        mListView.add(viewComtributeDay);
        mListView.add(viewComtributeWeek);
        mListView.add(viewComtributeAll);
        mListView.add(viewIncomeday);
        mListView.add(viewIncomeWeek);
        mListView.add(viewIncomeAll);
        autoVerticalView.setViews(mListView);
    }

    /**
     * Copies the service fields the call flow needs into a UserInfo. Both id and uid hold the
     * provider's f_uid, and f_id holds the service id. The presenter passes this object back in
     * invitationVoiceCall(status, userInfo).
     */
    private void invitationVoiceCall(final ServiceInfo result) {
        final UserInfo info = new UserInfo();
        info.setId((result).getF_uid());
        info.setAvatar((result).getAli_avatar());
        info.setNickname((result).getNickname());
        info.setUid((result).getF_uid());
        info.setCoin(result.getCoin());
        info.setF_id(result.getId());
        MobclickAgent.onEvent(getActivity(), "voice_list_call");
        presenter.invitationVoiceCall(result.getId(), result.getF_uid(), info);

    }

    @Override
    public void getRecommend(List<ServiceInfo> list) {
        page++;
        if (list != null && list.size() != 0) {
            bigmanRecommendView.isShowView(true);
            bigmanRecommendView.setSourceData(list);
            bigmanRecommendView.setCallBack(new ResultCallBack<ServiceInfo>() {
                @Override
                public void OnSuccess(ServiceInfo result) {
                    invitationVoiceCall(result);
                }
            });
        } else {
            bigmanRecommendView.isShowView(false);
        }
        packagingAdapter.notifyDataSetChanged();
    }

    @Override
    public void hotAnchor(List<ServiceInfo> list) {
        if (rlLoading.getVisibility() == View.VISIBLE) {
            rlLoading.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rlLoading.setVisibility(View.GONE);
                }
            }, 500);
        }
        adapter.updateItems(list);
        packagingAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendHotAnchor(List<ServiceInfo> list) {
        adapter.addItems(list);
        packagingAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopPlayer();
        mHomeListen.stopListen();
        // Removing SCROLL_VIEWPAGER_BIGMAN on pause keeps it from firing while the fragment is
        // paused. onResume posts it again after 3000 ms, so at most one is pending per resume.
        handler.removeMessages(HomeFragmentHandler.SCROLL_VIEWPAGER_BIGMAN);
    }

    @Override
    public void onResume() {
        super.onResume();
        mHomeListen.startListen();
        if (isOnClick) {
            isOnClick = false;
            presenter.getAmanRecommend(info.getUserId(), page + "");
        }
        handler.sendEmptyMessageDelayed(HomeFragmentHandler.SCROLL_VIEWPAGER_BIGMAN, 3000);
    }

    /**
     * Advances the banner header by one page.
     */
    public void onPagerChange() {
        bigmanBannerView.showNextPage();
    }

    @Override
    public View getScrollableView() {
        return mRecyclerView;
    }

    @Override//服务创建判断，
    public void getstate(final Authenticationlnfo state) {
        if (serviceType == 1) {
            MobclickAgent.onEvent(getActivity(), "voice_service_create");

            if (state.getStatus().equals("0") || state.getStatus().equals("1")) {
                if ("1".equals(state.getCreateTapeServerAuth())) {
                    ActivityJumper.jumpToVoiceCreateService(getActivity(), "");
                } else {
                    String voiceServerStatus = "";
                    if ("2".equals(state.getCreateTapeServerAuth())) {
                        voiceServerStatus = "您的语音服务正在审核中";
                    } else if ("3".equals(state.getCreateTapeServerAuth())) {
                        voiceServerStatus = "您创建的语音服务审核未通过，可编辑后重新提交";
                    } else if ("4".equals(state.getCreateTapeServerAuth())) {
                        voiceServerStatus = "您已创建语音服务";
                    }
                    ClearChatDialog tv = new ClearChatDialog(getActivity(), voiceServerStatus, 11);
                    tv.setiCallBack(new ClearChatDialog.ICallBack() {
                        @Override
                        public void onClick() {
                            ActivityJumper.jumpToVoiceManage(getActivity(), state.getF_id());
                        }
                    });
                    tv.show();
                }
            } else if (state.getStatus().equals("2") || state.getStatus().equals("3")) {
                startActivity(IdentificationActivity.createIntent(getActivity(), info.getUserId(), 3));
            } else if (state.getStatus().equals("4")) {
                startActivity(PhoneBindingActivity.createIntent(getActivity(), info.getUserId(), "3"));
            }
        } else {
            if (state.getCreateServerAuth().equals("1")) {
                if (state.getStatus().equals("0") || state.getStatus().equals("1")) {
                    ActivityJumper.JumpToCreateService(getActivity(), "");
                } else if (state.getStatus().equals("2") || state.getStatus().equals("3")) {
                    startActivity(IdentificationActivity.createIntent(getActivity(), info.getUserId(), 3));
                } else if (state.getStatus().equals("4")) {
                    startActivity(PhoneBindingActivity.createIntent(getActivity(), info.getUserId(), "3"));
                }
            } else {
                toastShort("超出创建服务数量限制");
            }
        }
    }

    @Override//弹出上线协议
    public void serverAgreement(AgreementEntity entity) {
        if (entity != null){
            orderAgreementView.setListener(new OrderAgreementView.OnListener() {
                @Override
                public void onSure() {
                    orderAgreementView.setVisibility(View.GONE);
                    List<String> list = SharedPreferencesUtils.getBigmanPermissionList
                            (getActivity(),"dialog_agree_order");
                    list.add(info.getUserId());
                    SharedPreferencesUtils.
                            setBigmanPermissionList(getActivity(),
                                    "dialog_agree_order",list);
                }
            });
            orderAgreementView.setData(entity);
            orderAgreementView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending requests so no reply reaches this fragment after it is
        // destroyed.
        presenter.unsubscribeTasks();
    }

    /**
     * Kept so that another reply while the confirm dialog is showing does not open a second one.
     */
    VoiceSureDialog dialog;

    @Override
    public void invitationVoiceCall(VoiceStatus status, UserInfo userInfo) {
        if (status != null) {
            if ("1".equals(status.getStatus())) {
                toastShort("您已被达人拉黑");
            } else if ("2".equals(status.getStatus())) {
                toastShort("达人服务已关闭");
            } else if ("3".equals(status.getStatus())) {
                toastShort("达人直播中，请稍后再试");
            } else if ("4".equals(status.getStatus())) {
                toastShort("达人正在通话中 (正在通话)");
            } else if ("5".equals(status.getStatus())) {
                toastShort("当前达人不在线");
            } else if ("6".equals(status.getStatus())) {
                final ClearChatDialog tv = new ClearChatDialog(getActivity(), "糖豆余额不足，充值后立即通话~", 8);
                tv.setiCallBack(new ClearChatDialog.ICallBack() {
                    @Override
                    public void onClick() {
                        MobclickAgent.onEvent(getActivity(), "voice_dialog_chongzhi");
                        ActivityJumper.jumpTomeWallet(getActivity());
                    }
                });
                tv.show();
            } else if ("7".equals(status.getStatus())) {
                toastShort("达人正在通话中 (正在邀请中)");
            } else if ("8".equals(status.getStatus())) {
                toastShort("未绑定手机号");
            } else if ("9".equals(status.getStatus())) {
                toastShort("您在直播中,不可以通话");
            }
        } else if (dialog == null || !dialog.isShowing()) {
            dialog = new VoiceSureDialog(getActivity(), userInfo);
            dialog.setiCallBack(new VoiceSureDialog.ICallBack() {
                @Override
                public void onClick(UserInfo userInfo) {
                    presenter.sureUserVoiceCall(userInfo.getUid(), userInfo);
                }
            });
            dialog.show();
        }
    }

    @Override//最终跳转到语音通话页面。
    public void sureUserVoiceCall(UserInfo userInfo) {
        VoiceMsg msg = new VoiceMsg();
        msg.setAli_avatar(userInfo.getAvatar());
        msg.setF_uid(userInfo.getId());
        msg.setNickname(userInfo.getNickname());
        LoginInfo inf = LocalDataManager.getInstance().getLoginInfo();
        msg.setSendUserUid(inf.getUserId());
        msg.setAndroidCoin(userInfo.getCoin());
        msg.setF_id(userInfo.getF_id());
        ActivityJumper.jumpToVoiceChat(getActivity(), msg, 0);
    }
}
