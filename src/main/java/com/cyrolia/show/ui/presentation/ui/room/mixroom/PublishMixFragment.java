/*
 * Runs the host side of a co-hosting live room. When the view is built it wires the tap handlers,
 * asks the presenter for the host's profile, pushes the local camera and microphone through the
 * TRTC SDK in publishStream, sets up the pager of mic applicants and plays a 3-2-1 countdown.
 * After the first local audio frame is sent, and each time a guest goes up or down the mic
 * (mikeMix, mikeDown), updateCloudMixtureParams rebuilds the cloud-mix layout from mixUserOneInfo
 * and mixUserTwoInfo. Presenter callbacks fill in profile, follow, fan and close-time data, and
 * getMixOtherInfo arms endMixTimer, which ends the session. publishStream must run before any mix
 * update because it assigns mTRTCCloud, and onDestroyView undoes the setup in reverse.
 */
package com.cyrolia.show.ui.presentation.ui.room.mixroom;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.room.LiveRoomInfo;
import com.cyrolia.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.cyrolia.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.cyrolia.show.ui.data.bean.room.RoomPkInfo;
import com.cyrolia.show.ui.data.bean.room.RoomPkJiluBean;
import com.cyrolia.show.ui.data.bean.websocket.SystemWelcome;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.data.sharedpreference.PrefsHelper;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.room.publish.PublishFragmentPresenter;
import com.cyrolia.show.ui.presentation.ui.room.publish.PublishFragmentUiInterface;
import com.cyrolia.show.ui.presentation.ui.room.trtc.GenerateTestUserSig;
import com.cyrolia.show.ui.presentation.ui.room.trtc.TRTCCloudManager;
import com.cyrolia.show.ui.presentation.ui.room.trtc.TRTCCloudManagerListener;
import com.cyrolia.show.ui.presentation.ui.widget.ClearChatDialog;
import com.cyrolia.show.ui.presentation.ui.widget.popupwindow.PublishFansPopup;
import com.cyrolia.show.ui.presentation.ui.widget.popupwindow.PublishToolPopup;
import com.cyrolia.show.ui.presentation.ui.widget.popupwindow.RoomGuizePopup;
import com.cyrolia.show.ui.presentation.ui.widget.popupwindow.RoomMeiyanPopup;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.Event.EventRoom;
import com.cyrolia.show.ui.util.PicUtil;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PublishMixFragment extends MixRoomFragment implements PublishFragmentUiInterface{
    /**
     * Passed as the SDK app id when publishStream builds the TRTC enter-room parameters.
     */
    private static final int SDKAPPID = 0; // TRTC SDKAppID
    /**
     * Copied into every transcoding config that updateCloudMixtureParams builds, together with
     * MIX_BIDID.
     */
    private static final int MIX_APPID = 0; // cloud mixing appId
    private static final int MIX_BIDID = 0; // cloud mixing bizId

    /**
     * Set only by newInstance. roomTag and mTitle are forwarded to presenter.startLive once the
     * TRTC room has been entered.
     */
    private int roomType;
    private int roomTag;
    private String mTitle;

    /**
     * Panel of mic applicants. Several tap handlers first hide it when it is visible, so that one
     * tap closes one overlay before any other action runs.
     */
    private LinearLayout room_mix_apply;//连麦
    private SlidingTabLayout customTabLayout;
    private ViewPager viewPager;
    private MixApplyViewPagerAdapter adapter;


    private TRTCCloudManager mTRTCCloudManager;
    private TRTCCloud mTRTCCloud;
    private TRTCCloudDef.TRTCParams mTRTCParams;


    /**
     * Flash state toggled by the camera tool popup and echoed back to it through updateFlash.
     */
    private boolean mIsTorchOn = false;
    /**
     * Read only by the filter in prepareExit. The manager is destroyed there only while this is
     * true.
     */
    private boolean isStart;

    /**
     * Mirror state. Each toggle flips the local preview mirror and the encoder mirror together, so
     * viewers see the same orientation as the host.
     */
    private boolean mIsImageOn = true;
    private boolean mBeautiful = true;
    /**
     * When false on entry, publishStream switches away from the SDK's default camera before the
     * preview starts. The camera popup flips it on each switch.
     */
    private boolean mCamera = true;

    private String mCity;
    /**
     * Push address given to newInstance and used as the TRTC streamId in publishStream.
     */
    private String streamJsonStrFromServer;
    private PublishFragmentPresenter presenter;
    /**
     * Set by prepareExit. While it is true, mikeDown skips its toast, so guests dropped during
     * exit raise no messages.
     */
    private boolean mExitRoom = false;

    private TextView tvPublishCountDown;
    private Subscription countdownSubscription;
    /**
     * Once-only guard for startStreaming. The first call raises it from 1 to 2, so later calls
     * skip the countdown.
     */
    private int Countdown = 1;
    private RoomMeiyanPopup roomMeiyanPopup;
    private PublishToolPopup popupWindowCamera;

    private View mRoomOwner;


    private PublishFansPopup mPublishFansPopup;

    private RoomGuizePopup roomFansGuizePopup;


    /**
     * Stores the values directly on the new instance rather than in an arguments bundle.
     * parseArguments reads nothing, so these fields are the only source of the room settings.
     */
    public static PublishMixFragment newInstance(int roomType,String mPushAddress, int roomTag,String title, String p_position,boolean camera){
        PublishMixFragment publishFragment = new PublishMixFragment();
        publishFragment.roomType = roomType;
        publishFragment.roomTag = roomTag;
        publishFragment.mTitle = title;
        publishFragment.mCity = p_position;
        publishFragment.mCamera = camera;
        publishFragment.streamJsonStrFromServer = mPushAddress;
        return publishFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_room_mix_publish;
    }

    @Override
    protected int getRoomType() {
        return roomType;
    }

    @Override
    protected void parseArguments(Bundle bundle) {

    }

    @Override
    protected void initViews(View view) {
        super.initViews(view);

        // Registers onEvent with EventBus. The matching unregister is in onDestroyView, so these
        // two calls must stay paired.
        EventBus.getDefault().register(this);


        tvUserid.setText("方糖ID: " + loginInfo.getUserId());
        tvUserName.setText(loginInfo.getNickname());
        tvOnlineCount.setText(String.valueOf(0) + "人");


        room_mix_apply = (LinearLayout) $(view, R.id.room_mix_apply);
        tvPublishCountDown = (TextView) $(view, R.id.room_live_publish_tv_countdown);
        customTabLayout = (SlidingTabLayout) view.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);

        String myAvatar = loginInfo.getAvatar();

        // Records this room kind as the user's preferred room type in shared preferences.
        PrefsHelper.savePreferredRoomType(2);

        if (!TextUtils.isEmpty(myAvatar)) {
            draweeAnchor.setImageURI(SourceFactory.wrapPathToUri(myAvatar));
        }

        // A tap on the root area runs the base-class root action and also collapses the applicant
        // panel.
        RxView.clicks(mRoot_move)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        PublishMixFragment.this.onRootClickAction();
                        room_mix_apply.setVisibility(View.GONE);
                    }
                });

        mRoomOwner = $(view, R.id.room_owner);

        // throttleFirst passes the first tap and drops any others within 50 ms, so a quick double
        // tap opens one dialog.
        RxView.clicks(mRoomOwner).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                PublishMixFragment.this.showUserInfoDialog(loginInfo.getUserId(), getRoomType());
            }
        });

        /**
         * 切换连麦列表
         */
        RxView.clicks(image_lianmai_head)
                .throttleFirst(50,TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Logs an analytics event, then slides the applicant panel in.
                        MobclickAgent.onEvent(PublishMixFragment.this.getActivity(),"liveroom_wait_lianmai");
                        room_mix_apply.setVisibility(View.VISIBLE);
                        showAnimIn(room_mix_apply);
                    }
                });
        /**
         * camera tools
         */
        RxView.clicks(imgbtnCamera)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The first tap builds the popup; every tap shows it if it is hidden.
                        if (popupWindowCamera == null) {
                            PublishMixFragment.this.initPopupWindowCamera();
                        }
                        if (!popupWindowCamera.isShowing()) {
                            popupWindowCamera.show();
                        }
                    }
                });

       /**
         * 公聊
         */
        RxView.clicks(rl_room_laba)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Close-one-thing-per-tap order: hide the applicant panel if it is shown,
                        // else hide the share layout, and only when neither is visible open the
                        // broadcast (laba) input.
                        if (room_mix_apply.getVisibility() == View.VISIBLE) {
                            room_mix_apply.setVisibility(View.GONE);
                        } else if (shareLayout.getVisibility() == View.VISIBLE) {
                            shareLayout.setVisibility(View.GONE);
                        } else {
                            labaClick();
                        }
                    }
                });

        RxView.clicks(room_guanzhu).throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Opens the host's fan info. The presenter's reply arrives in
                        // getAnchorFansInfo, which builds and shows the fans popup.
                        anchorFansInfo(loginInfo.getUserId());
                    }
                });


        RxView.clicks(rl_user_one)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // An occupied seat shows that guest's profile. An empty seat acts as a
                        // toggle for the applicant panel, with the same overlay-closing order as
                        // the other buttons.
                        if (mixUserOneInfo != null) {
                            PublishMixFragment.this.showUserInfoDialog(mixUserOneInfo.getUid(),getRoomType());
                        } else {
                            if (room_mix_apply.getVisibility() == View.VISIBLE) {
                                room_mix_apply.setVisibility(View.GONE);
                            } else if (shareLayout.getVisibility() == View.VISIBLE) {
                                shareLayout.setVisibility(View.GONE);
                            } else {
                                room_mix_apply.setVisibility(View.VISIBLE);
                                showAnimIn(room_mix_apply);
                            }
                        }
                    }
                });

        RxView.clicks(rl_user_two)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Same behaviour as seat one, but keyed on mixUserTwoInfo.
                        if (mixUserTwoInfo != null) {
                            PublishMixFragment.this.showUserInfoDialog(mixUserTwoInfo.getUid(), getRoomType());
                        } else {
                            if (room_mix_apply.getVisibility() == View.VISIBLE) {
                                room_mix_apply.setVisibility(View.GONE);
                            } else if (shareLayout.getVisibility() == View.VISIBLE) {
                                shareLayout.setVisibility(View.GONE);
                            } else {
                                room_mix_apply.setVisibility(View.VISIBLE);
                                showAnimIn(room_mix_apply);
                            }
                        }
                    }
                });

        /**
         * 榜单
         */
        RxView.clicks(room_total_rank)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // Opens the ranking screen only when no overlay is left to dismiss.
                        MobclickAgent.onEvent(PublishMixFragment.this.getActivity(),"room_rank");
                        if (room_mix_apply.getVisibility() == View.VISIBLE) {
                            room_mix_apply.setVisibility(View.GONE);
                        } else if (shareLayout.getVisibility() == View.VISIBLE) {
                            shareLayout.setVisibility(View.GONE);
                        } else {
                            ActivityJumper.JumpToRanking(getActivity());
                        }
                    }
                });

        /**
         * 关闭
         */
        RxView.clicks($(view, R.id.room_imgbtn_close))
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // On the final branch the activity's exitLiveRoom receives false when the
                        // room type is 1 and true for any other type.
                        MobclickAgent.onEvent(PublishMixFragment.this.getActivity(),"liveroom_close");
                        if (room_mix_apply.getVisibility() == View.VISIBLE) {
                            room_mix_apply.setVisibility(View.GONE);
                        } else if (shareLayout.getVisibility() == View.VISIBLE) {
                            shareLayout.setVisibility(View.GONE);
                        } else {
                            ((MixRoomActivity) getActivity()).exitLiveRoom(getRoomType() == 1 ? false : true);
                        }
                    }
                });
        // The presenter is created before publishStream because the TRTC listener's onEnterRoom
        // calls presenter.startLive.
        presenter = new PublishFragmentPresenter(this);
        // The profile reply comes back through getLiveUserInfo.
        presenter.getLiveUserInfo(loginInfo.getUserId());
        tvLianmaiHead.setText("邀请");
        // Builds the TRTC objects and enters the room. Every later use of mTRTCCloud and
        // mTRTCCloudManager depends on this call.
        publishStream();


        // The adapter holds the applicant and on-mic lists. updateCloudMixtureParams and
        // updatePublishInfo read getMixUserNum from it to show either the count or the invite
        // label.
        adapter = new MixApplyViewPagerAdapter(getChildFragmentManager(), getContext());
        adapter.setOnClickListener(new MixApplyViewPagerAdapter.setOnClickInterface() {
            @Override
            public void OnMikeUpClick() {
                // Shows the number when at least one user is counted, for example "2"; at zero it
                // falls back to the invite text.
                if(adapter.getMixUserNum() >= 1){
                    tvLianmaiHead.setText(""+adapter.getMixUserNum());
                }else {
                    tvLianmaiHead.setText("邀请");
                }
            }
        });

        viewPager.setAdapter(adapter);
        customTabLayout.setViewPager(viewPager);

        startStreaming();

        // Requests the close_time setting. The reply is handled by getMixOtherInfo, which creates
        // and starts endMixTimer.
        presenter.getMixOtherInfo("close_time");
    }

    @Override
    protected String getWsRoomId() {
        return LocalDataManager.getInstance().getLoginInfo().getCurrentRoomNum();
    }

    @Override
    protected String getis_oneself() {
        return "1";
    }

    @Override
    protected String getRoomUserId() {
        // The room's owner id is the logged-in user's id, because this fragment is the host's.
        return LocalDataManager.getInstance().getLoginInfo().getUserId();
    }

    /**
     * greenrobot EventBus delivers EventRoom posts to this method by its onEvent name. Only the
     * "laba" index is handled, and any other index is ignored.
     */
    public void onEvent(EventRoom event) {
        if (event.getIndex().equals("laba")) {
            updateLaba(event.getMessage());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }
        if(endMixTimer != null){
            endMixTimer.cancel();
        }

        EventBus.getDefault().unregister(this);

        TRTCFinish();
        presenter.unsubscribeTasks();
    }

    /**
     * The host's user id serves both as the TRTC user id and, through Integer.parseInt, as the
     * numeric room id. A non-numeric id therefore throws NumberFormatException here. Guests join
     * this same room, which is why updateCloudMixtureParams sets each guest's roomId to the host's
     * id.
     */
    protected void publishStream() {

        mTRTCCloud = TRTCCloud.sharedInstance(getActivity());
        mTRTCParams = new TRTCCloudDef.TRTCParams(SDKAPPID, loginInfo.getUserId(), GenerateTestUserSig.genTestUserSig(loginInfo.getUserId()), Integer.parseInt(loginInfo.getUserId()), "", "");
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor;
        mTRTCParams.streamId = streamJsonStrFromServer;

        // The manager wraps the shared TRTCCloud and takes the login's beauty settings.
        // initMixTRTCManager and setTRTCListener must come before enterRoom so that onEnterRoom is
        // delivered to trtcCloudListener.
        mTRTCCloudManager = new TRTCCloudManager(getContext(), mTRTCCloud, mTRTCParams, 1, loginInfo.getTx_beauty());
        mTRTCCloudManager.initMixTRTCManager();
        mTRTCCloudManager.setTRTCListener(trtcCloudListener);

        // The camera is switched before the preview starts, so the first frames already come from
        // the chosen camera.
        if (!mCamera) {
            mTRTCCloudManager.switchCamera();
        }
        // Audio starts, the preview is bound to textureView and starts, then the room is entered.
        // The first sent audio frame later triggers the first mix config.
        mTRTCCloudManager.startLocalAudio();
        mTRTCCloudManager.setLocalPreviewView(textureView);
        mTRTCCloudManager.startLocalPreview();
        mTRTCCloudManager.enterRoom();

        room_total_rank.setVisibility(View.VISIBLE);
        getbanner(loginInfo.getUserId());
        // Joins the chat socket for the room number returned by getWsRoomId.
        joinChatRoom(getWsRoomId());
    }

    /**
     * Stops cloud mixing, destroys the manager and releases the shared TRTCCloud, then nulls the
     * manager. A second call finds it null and skips all of this.
     */
    public void TRTCFinish(){
            if (mTRTCCloudManager != null) {
                stopCloudMixture();
                mTRTCCloudManager.destroy();
                TRTCCloud.destroySharedInstance();
            }
            mTRTCCloudManager = null;

    }

    /**
     * Builds a 375x375 mix canvas. The host tile is 175x175 at x=100, y=0, centred because 100 +
     * 175 + 100 = 375. Guest seat one sits at x=10 and seat two at x=190, both at y=180. Seat one
     * spans 10..185 and seat two 190..365, with a 5 px gap, and both bottoms end at 355.
     */
    public void updateCloudMixtureParams() {

            TRTCCloudDef.TRTCTranscodingConfig config = new TRTCCloudDef.TRTCTranscodingConfig();

            config.appId = MIX_APPID;
            config.bizId = MIX_BIDID;
            config.videoWidth = 375;
            config.videoHeight = 375;
            config.videoGOP = 1;

            // The bitrate comes from the login's beauty settings when present, otherwise 400. A
            // non-numeric string makes Integer.parseInt throw.
            if (loginInfo.getTx_beauty() != null && !TextUtils.isEmpty(loginInfo.getTx_beauty().getSanmBitrate())) {
                config.videoBitrate = Integer.parseInt(loginInfo.getTx_beauty().getSanmBitrate());
            } else {
                config.videoBitrate = 400;
            }

            // The frame rate follows the same rule, defaulting to 15 when no value is stored.
            if (loginInfo.getTx_beauty() != null && !TextUtils.isEmpty(loginInfo.getTx_beauty().getSanmFps())) {
                config.videoFramerate = Integer.parseInt(loginInfo.getTx_beauty().getSanmFps());
            } else {
                config.videoFramerate = 15;
            }


            // Mixed audio: 48000 Hz sample rate, 64 kbps bitrate, one channel.
            config.audioSampleRate = 48000;
            config.audioBitrate = 64;
            config.audioChannels = 1;

            config.backgroundColor = 0x110D1C;

            TRTCCloudDef.TRTCMixUser mixUser = new TRTCCloudDef.TRTCMixUser();
            // The host is always the first entry, so the list never holds fewer than one user.
            mixUser.userId = loginInfo.getUserId();
            mixUser.zOrder = 1;
            mixUser.x = 100;
            mixUser.y = 0;
            mixUser.width = 175;
            mixUser.height = 175;

            config.mixUsers = new ArrayList<>();
            config.mixUsers.add(mixUser);

        mTRTCCloud.startRemoteView(loginInfo.getUserId(),textureView);
        if (mixUserOneInfo != null) {
                image_user_one.setVisibility(View.GONE);
                // Swaps the seat's placeholder image for the live video container before rendering
                // the guest.
                rl_user_content_one.setVisibility(View.VISIBLE);
                mTRTCCloud.startRemoteView(mixUserOneInfo.getUid(),textureView_one);

                TRTCCloudDef.TRTCMixUser _mixUser = new TRTCCloudDef.TRTCMixUser();
                // A guest stream is pulled from the host's room, matching the numeric room id
                // publishStream entered.
                _mixUser.roomId = loginInfo.getUserId();
                _mixUser.userId = mixUserOneInfo.getUid();
                _mixUser.zOrder = 2;
                _mixUser.x = 10;
                _mixUser.y = 180;
                _mixUser.width = 175;
                _mixUser.height = 175;
                config.mixUsers.add(_mixUser);
            }

            if (mixUserTwoInfo != null) {
                image_user_two.setVisibility(View.GONE);
                rl_user_content_two.setVisibility(View.VISIBLE);
                mTRTCCloud.startRemoteView(mixUserTwoInfo.getUid(), textureView_two);

                TRTCCloudDef.TRTCMixUser _mixUser = new TRTCCloudDef.TRTCMixUser();
                _mixUser.roomId = loginInfo.getUserId();
                _mixUser.userId = mixUserTwoInfo.getUid();
                _mixUser.zOrder = 3;
                _mixUser.x = 190;
                _mixUser.y = 180;
                _mixUser.width = 175;
                _mixUser.height = 175;
                config.mixUsers.add(_mixUser);
            }

            // Size 1 means the host alone, 2 means one guest and 3 means both seats are taken.
            // Only a full layout switches to the two-guest icon and hides the count label.
            int size = config.mixUsers.size();

            if (size == 3) {
                image_lianmai_head.setBackgroundResource(R.drawable.icon_mix_status_two);
                tvLianmaiHead.setVisibility(View.GONE);
            } else {
                image_lianmai_head.setBackgroundResource(R.drawable.icon_mix_status_one);
                tvLianmaiHead.setVisibility(View.VISIBLE);
                if(adapter.getMixUserNum() >= 1){
                    tvLianmaiHead.setText(""+adapter.getMixUserNum());
                }else {
                    tvLianmaiHead.setText("邀请");
                }
            }
            // Once the host is alone again, cancel followed by start restarts the CountDownTimer
            // from its full length. For example, with close_time "300" the 300 s wait begins again
            // after the last guest leaves. mikeMix cancels the timer whenever a guest goes up.
            if(size == 1 && endMixTimer != null){
               endMixTimer.cancel();
                endMixTimer.start();
            }
            // The config is sent only after the whole user list is built, so one call replaces the
            // previous layout.
            mTRTCCloud.setMixTranscodingConfig(config);

    }

    public void stopCloudMixture(){
        // A null config cancels cloud mixing in the TRTC SDK. This relies on publishStream having
        // set mTRTCCloud.
        mTRTCCloud.setMixTranscodingConfig(null);
    }


    @Override
    public void onPushStreamReady(String address) {
    }

    private void startMixStream() {

    }

    /**
     * Flags the exit for mikeDown, then destroys the manager on an io thread, but only when
     * isStart is true at filter time.
     */
    public void prepareExit() {
        mExitRoom = true;
        Observable.just(isStart)
                .filter(new Func1<Boolean, Boolean>() {
                    @Override
                    public Boolean call(Boolean aBoolean) {
                        return isStart;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        if (mTRTCCloudManager != null) {
                            mTRTCCloudManager.destroy();
                        }
                    }
                });
    }

    /**
     * 连麦数据
     *
     * @param type
     * @param data
     */
    public void updatePublishInfo(int type, SystemWelcome data) {
        if (type == 1) {
            adapter.userJoinRoom(type, data);
        } else if (type == 2) {
            adapter.userJoinRoom(type, data);
            // Type 2 always writes the raw count, even when it is 0.
            tvLianmaiHead.setText(""+adapter.getMixUserNum());
        } else if (type == 3) { //关闭连麦

            adapter.askDown(data);
            // After a removal the label shows the remaining count, or the invite text when none
            // remain.
            if(adapter.getMixUserNum() >= 1){
                tvLianmaiHead.setText(""+adapter.getMixUserNum());
            }else {
                tvLianmaiHead.setText("邀请");
            }
        } else if (type == 4) {
            adapter.askRefuse(data);
        } else if (type == 5) {
            adapter.userJoinRoom(type, data);
        }
    }


    /**
     * A guest taking a seat closes the panel, updates the adapter, and stops the end timer so the
     * session cannot close while guests are on. The position "1" or "2" picks the seat. Any other
     * position fills no seat but still rebuilds the mix.
     */
    public void mikeMix(SystemWelcome data) {
        room_mix_apply.setVisibility(View.GONE);
        adapter.userJoinRoom(3, data);

        if(endMixTimer != null){
            endMixTimer.cancel();
        }
        if (data.getPosition().equals("1")) {
            mixUserOneInfo = data;
            tv_user_name_one.setText(data.getNickname());
            // The follow-state reply returns through getAnchorConnectVideoAuth with the same type,
            // 3 for seat one and 4 for seat two, and toggles that seat's follow button.
            presenter.isFollow(3, mixUserOneInfo.getUid());
        } else if (data.getPosition().equals("2")) {
            mixUserTwoInfo = data;
            tv_user_name_two.setText(data.getNickname());
            presenter.isFollow(4, mixUserTwoInfo.getUid());
        }
        updateCloudMixtureParams();
    }

    /**
     * Frees the seat named by position and restores its placeholder. Rebuilding the mix then
     * restarts endMixTimer if no guest remains.
     */
    public void mikeDown(SystemWelcome data) {
        adapter.userJoinRoom(4, data);
        if (data.getPosition().equals("1")) {
            mixUserOneInfo = null;
            image_user_one.setVisibility(View.VISIBLE);
            rl_user_content_one.setVisibility(View.GONE);
        } else if (data.getPosition().equals("2")) {
            mixUserTwoInfo = null;
            image_user_two.setVisibility(View.VISIBLE);
            rl_user_content_two.setVisibility(View.GONE);
        }
        if(!mExitRoom){
            toastShort(data.getNickname()+"结束上麦");
        }
        updateCloudMixtureParams();
    }

    @Override
    public void getLiveUserInfo(LiveRoomInfo data) {

        // Passes the profile to the base class's laba (broadcast) handling before the header
        // fields are filled in.
        updatemLabaDate(data);

        String roomname = "aa";

        if (!TextUtils.isEmpty(roomname)) {
            // Wraps the room name in 【】 brackets for the share title.
            roomname = "【" + roomname + "】";
        }

        String shareImg;
        // The poster is preferred as the share image, and the avatar is used when no poster is
        // set.
        if (TextUtils.isEmpty(data.getPoster())) {
            shareImg = data.getAvatar();
        } else {
            shareImg = data.getPoster();
        }

        initShareCrrangement(data.getCurroomnum(),
                shareImg,
                loginInfo.getNickname(),
                roomname);


        tvGold.setText(data.getEarnbean() + "票");

        // With no family name the guild bar is hidden entirely; otherwise its name is shown.
        if (TextUtils.isEmpty(data.getFamilyname())) {
            llGuildBar.setVisibility(View.GONE);
        } else {
            tvGuildName.setText(data.getFamilyname());
        }

        if (data.getVip().equals("1")) {
            ima_user_vip.setVisibility(View.VISIBLE);
        } else {
            ima_user_vip.setVisibility(View.GONE);
        }

        // The level string is parsed only when present, and PicUtil maps it to a badge image.
        if (!TextUtils.isEmpty(data.getLevel())) {
            int level = Integer.parseInt(data.getLevel());
            room_rank.setImageResource(PicUtil.getLevelImageId(getContext(), level));
        }

        if (data.getIs_Aman().equals("1")) {
            room_svc.setVisibility(View.VISIBLE);
        } else {
            room_svc.setVisibility(View.GONE);
        }

    }

    /**
     * Stores the new coin balance in the persisted login info. An empty value leaves the stored
     * balance unchanged.
     */
    public void getCoinbalance(String coinbalance) {
        if(!TextUtils.isEmpty(coinbalance)){
            loginInfo.setTotalBalance(Long.parseLong(coinbalance));
            LocalDataManager.getInstance().saveLoginInfo(loginInfo);
        }
    }

    /**
     * Built once on the first camera-button tap and then reused. Each item both drives
     * mTRTCCloudManager and pushes the new state back into the popup so its icons stay in step.
     */
    private void initPopupWindowCamera() {
        popupWindowCamera = new PublishToolPopup(getActivity(), new PublishToolPopup.OnSelectListener() {
            @Override
            public void onFlashSelected() {
                if (!mIsTorchOn) {
                    mTRTCCloudManager.openFlashlight(true);
                } else {
                    mTRTCCloudManager.openFlashlight(false);
                }
                mIsTorchOn = !mIsTorchOn;
                popupWindowCamera.updateFlash(mIsTorchOn);
            }

            @Override
            public void onBeautifulSelected() {
                showMeiyanPopup();
            }

            @Override
            public void onCameraSelected() {
                // The state flips before the switch, so updateCamera shows the camera now in use.
                mCamera = !mCamera;
                mTRTCCloudManager.switchCamera();
                popupWindowCamera.updateCamera(mCamera);
            }

            @Override
            public void onImageSelected() {
                mIsImageOn = !mIsImageOn;
                if (mIsImageOn) {
                    mTRTCCloudManager.setLocalViewMirror(TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_ENABLE);
                    mTRTCCloudManager.enableVideoEncMirror(true);
                } else {
                    mTRTCCloudManager.setLocalViewMirror(TRTCCloudDef.TRTC_VIDEO_MIRROR_TYPE_DISABLE);
                    mTRTCCloudManager.enableVideoEncMirror(false);
                }
                popupWindowCamera.updateImage(mIsImageOn);
            }

            @Override
            public void onLianmaiSelected(String type) {

            }

        });
        // The popup is seeded with the current camera state before its first show.
        popupWindowCamera.updateLianmai();
        popupWindowCamera.updateCamera(mCamera);
    }

    /**
     * Built once and then reused. Each slider callback checks mTRTCCloudManager for null, so
     * changes made after TRTCFinish are dropped. Sliders in the first group pass 0 as the first
     * argument and those in the second group pass 1.
     */
    private void showMeiyanPopup() {
        if (roomMeiyanPopup == null) {
            roomMeiyanPopup = new RoomMeiyanPopup(getActivity());
            roomMeiyanPopup.setRoomMeiyanCallback(new RoomMeiyanPopup.MeiyanCallback() {
                @Override
                public void onDisessCallback() {

                }
                @Override
                public void onTypeeChanged(int type) {
                    if (mTRTCCloudManager != null) {
                        mTRTCCloudManager.setBeautifyType(type);
                    }
                }

                @Override
                public void onOneOneChanged(int progress) {
                    if (mTRTCCloudManager != null) {
                        mTRTCCloudManager.setBeautyLevel(0, progress);
                    }
                }

                @Override
                public void onOneTwoChanged(int progress) {
                    if (mTRTCCloudManager != null) {
                        mTRTCCloudManager.setWhitenessLevel(0, progress);
                    }
                }

                @Override
                public void onOneThreeChanged(int progress) {
                    if (mTRTCCloudManager != null) {
                        mTRTCCloudManager.setRuddyLevel(0, progress);
                    }
                }

                @Override
                public void onTwoOneChanged(int progress) {
                    if (mTRTCCloudManager != null) {
                        mTRTCCloudManager.setBeautyLevel(1, progress);
                    }
                }

                @Override
                public void onTwoTwoChanged(int progress) {
                    if (mTRTCCloudManager != null) {
                        mTRTCCloudManager.setWhitenessLevel(1, progress);
                    }
                }

                @Override
                public void onTwoThreeChanged(int progress) {
                    if (mTRTCCloudManager != null) {
                        mTRTCCloudManager.setRuddyLevel(1, progress);
                    }
                }
            });

        }
        if (!roomMeiyanPopup.isShowing()) {
            roomMeiyanPopup.show();
        }
    }

    /**
     * The ticks fire at 0.5 s, 1.5 s and 2.5 s (sequence 0, 1, 2) and show 3, 2 and 1. At 3.5 s
     * (sequence 3) the subscription ends and the label is hidden.
     */
    protected void startStreaming() {
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.create_room_count_down);
        if (Countdown == 1) {
            Countdown += 1;
            // 3-2-1 countdown before the stream goes live
            countdownSubscription = Observable.interval(500, 1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long sequence) {
                            if (sequence <= 2) {
                                tvPublishCountDown.setText(String.valueOf(3 - sequence));
                                tvPublishCountDown.clearAnimation();
                                tvPublishCountDown.startAnimation(animation);
                            } else {
                                // Unsubscribes from inside the callback and nulls the field, so
                                // onDestroyView finds nothing left to cancel.
                                countdownSubscription.unsubscribe();
                                countdownSubscription = null;
                                tvPublishCountDown.setVisibility(View.INVISIBLE);
                            }
                        }
                    });
        }
    }

    @Override
    public void uploadRoomPic(String data) {

    }

    /**
     * Receives the TRTC events. Only room entry and the first local audio frame act; every other
     * callback is ignored apart from a log line.
     */
    private TRTCCloudManagerListener trtcCloudListener = new TRTCCloudManagerListener() {
        @Override
        public void onError(int errCode, String errMsg,Bundle extraInfo) {

        }
        @Override
        public void onEnterRoom(long result) {
              // A non-negative result means the room was entered. Only then does the presenter
              // announce the live start with the tag, title and city.
              if (result >= 0) {
                  presenter.startLive(loginInfo.getUserId(),""+roomTag,mTitle, mCity);
                  presenter.post_Uid(loginInfo.getUserId());
            }

        }

        @Override
        public void onExitRoom(int reason) {
        }

        @Override
        public void onUserVideoAvailable(String userId, boolean available) {
            Log.e("_________", "_________onUserVideoAvailable: " + userId);
        }

        @Override
        public void onUserSubStreamAvailable(String userId, boolean available) {
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
        }

        @Override
        public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
        }

        @Override
        public void onAudioEffectFinished(int effectId, int code) {
        }

        @Override
        public void onUserEnter(String userId) {
        }

        @Override
        public void onUserExit(String userId, int reason) {
        }

        @Override
        public void onStatistics(TRTCStatistics statics) {
        }

        @Override
        public void onConnectOtherRoom(String userID, int err, String errMsg) {
        }

        @Override
        public void onDisConnectOtherRoom(int err, String errMsg) {
        }

        @Override
        public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
        }

        @Override
        public void onRecvSEIMsg(String userId, byte[] data) {
        }

        @Override
        public void onSendFirstLocalAudioFrame() {
            // The first sent audio frame installs the initial host-only mix. It also restarts
            // endMixTimer if that timer already exists.
            updateCloudMixtureParams();
        }

    };

    @Override
    public void getAnchorConnectVideoAuth(int type, String connectVideoAuth, String uid) {
        if(type == 3){
            if(connectVideoAuth.equals("1")){
                image_user_follow_one.setVisibility(View.GONE);
            }else {
                image_user_follow_one.setVisibility(View.VISIBLE);
            }
        }else if(type == 4){
            if(connectVideoAuth.equals("1")){
                image_user_follow_two.setVisibility(View.GONE);
            }else {
                image_user_follow_two.setVisibility(View.VISIBLE);
            }
        }else if(type == 5){
            roomFansGuizePopup = new RoomGuizePopup(getContext(), 2, connectVideoAuth);
            roomFansGuizePopup.show();
        }
    }

    @Override
    public void loadPkJilu(int type, RoomPkJiluBean data) {
    }

    @Override
    public void getFriendPk(List<RoomPkInfo> data) {

    }

    /**
     * Session end timer. It is created in getMixOtherInfo, cancelled while guests are on the mic
     * or the view is destroyed, and restarted once the host is alone.
     */
    private CountDownTimer endMixTimer;

    @Override
    public void getMixOtherInfo(MixPlayerOtherInfo data) {
        mixPlayerOtherInfo = data;
       if(!TextUtils.isEmpty(mixPlayerOtherInfo.getClose_time())){
           // close_time is taken in seconds and multiplied by 1000 to get milliseconds, ticking
           // each second. For example, "600" gives 600000 ms. An empty close_time leaves the timer
           // null.
           endMixTimer = new CountDownTimer(Integer.parseInt(mixPlayerOtherInfo.getClose_time()) * 1000,1000) {
               @Override
               public void onTick(long millisUntilFinished) { }
               @Override
               public void onFinish() {
                   ((MixRoomActivity) getActivity()).showRoomEndInfoDialog();
                   ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(),getResources().getString(R.string.room_mix_end_tip),1);
                   clearChatDialog.show();
               }
           };
           endMixTimer.start();
       }
    }

    @Override
    public void getFansList(int type, List<RoomAnchorInfoFansInfo> data) {
        if (type == 1) {
            mPublishFansPopup.updateDate(data);
        } else if (type == 2) {
            mPublishFansPopup.appDate(data);
        }
    }

    @Override
    public void getAnchorFansInfo(RoomAnchorInfoFansInfo date) {
        if (mPublishFansPopup == null) {
            mPublishFansPopup = new PublishFansPopup(getActivity(), true, new PublishFansPopup.setOnCliceListener() {
                @Override
                public void isOpenFansSelected() {
                    if (roomFansGuizePopup == null) {
                        presenter.getExplainStr();
                    } else if (!roomFansGuizePopup.isShowing()) {
                        roomFansGuizePopup.show();
                    }
                }

                @Override
                public void LoadMoreBeginSelected(int page) {
                    appFansList(loginInfo.getUserId(), page);
                }

                @Override
                public void onRefreshBeginSelected() {
                    loadFansList(loginInfo.getUserId());
                }
            });
        }
        // Each call reloads the list and refreshes the header info, then shows the popup only if
        // it is hidden.
        loadFansList(loginInfo.getUserId());
        mPublishFansPopup.updateInfo(date);
        if (!mPublishFansPopup.isShowing()) {
            mPublishFansPopup.show();
        }
    }

}
