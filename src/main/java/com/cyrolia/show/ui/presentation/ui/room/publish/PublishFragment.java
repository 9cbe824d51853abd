/*
 * Runs the anchor's side of a live room: it sets up the camera preview and stream, shows a
 * pre-live setup view, and then starts broadcasting after a three-step countdown. initViews wires
 * the taps on buttons and popups to PublishFragmentPresenter requests. The presenter replies
 * through the PublishFragmentUiInterface callbacks such as getLiveUserInfo, onPushStreamReady and
 * loadPkJilu, and those callbacks fill or open the matching popups. Camera, beauty, mirror and PK
 * video calls all go through one TRTCCloudManager, which publishStream creates and TRTCFinish or
 * TRTCFinish2 releases. PK rounds are driven from outside through noticePkAnchor, and the pkStutas
 * and systemPkMsg state set there is later read by the tap handlers.
 */
package com.cyrolia.show.ui.presentation.ui.room.publish;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.room.LiveRoomInfo;
import com.cyrolia.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.cyrolia.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.cyrolia.show.ui.data.bean.room.RoomPkInfo;
import com.cyrolia.show.ui.data.bean.room.RoomPkJiluBean;
import com.cyrolia.show.ui.data.bean.websocket.SystemPkMsg;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.data.sharedpreference.PrefsHelper;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.photoselect.ImageUploadPopup;
import com.cyrolia.show.ui.presentation.ui.room.RoomActivity;
import com.cyrolia.show.ui.presentation.ui.room.RoomFragment;
import com.cyrolia.show.ui.presentation.ui.room.create.CreateRoomView;
import com.cyrolia.show.ui.presentation.ui.room.mixroom.MixRoomActivity;
import com.cyrolia.show.ui.presentation.ui.room.trtc.GenerateTestUserSig;
import com.cyrolia.show.ui.presentation.ui.room.trtc.TRTCCloudManager;
import com.cyrolia.show.ui.presentation.ui.widget.ClearChatDialog;
import com.cyrolia.show.ui.presentation.ui.widget.CustomToast;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.PublishPkAskDialog;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.PublishSendPkDialog;
import com.cyrolia.show.ui.presentation.ui.widget.popupwindow.PublishFansPopup;
import com.cyrolia.show.ui.presentation.ui.widget.popupwindow.PublishPkFriendPopup;
import com.cyrolia.show.ui.presentation.ui.widget.popupwindow.PublishPkJiluPopup;
import com.cyrolia.show.ui.presentation.ui.widget.popupwindow.PublishPkPopup;
import com.cyrolia.show.ui.presentation.ui.widget.popupwindow.PublishToolPopup;
import com.cyrolia.show.ui.presentation.ui.widget.popupwindow.RoomGuizePopup;
import com.cyrolia.show.ui.presentation.ui.widget.popupwindow.RoomMeiyanPopup;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.CropHelper;
import com.cyrolia.show.ui.util.Event.EventRoom;
import com.cyrolia.show.ui.util.PermissionUtils;
import com.cyrolia.show.ui.util.PicUtil;
import com.cyrolia.show.ui.util.PixelUtil;
import com.cyrolia.show.ui.util.SharedPreferencesUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.UCrop;

import de.greenrobot.event.EventBus;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Release Live Fragment
 */

public class PublishFragment extends RoomFragment
        implements PublishFragmentUiInterface, PopupWindow.OnDismissListener, ImageUploadPopup.OnSelectListener, CropHelper.OnImageCroppedListener, ActivityCompat.OnRequestPermissionsResultCallback {


    /**
     * Bundle key for the push address string; createArgs writes it and initViews reads it back
     * into streamJsonStrFromServer.
     */
    private static final String ARG_PUSH_ADDRESS = "addr";

    /**
     * Message code that mHandler acts on; the countdown in startStreaming sends it when it reaches
     * its last step.
     */
    protected static final int MSG_START_STREAMING = 0;
    protected static final int MSG_STOP_STREAMING = 1;

    private PublishFragmentPresenter presenter;

    private ImageUploadPopup uploadWindow;
    /**
     * Static so that the static onPublishActivityResult can reach it; initViews replaces it each
     * time a view is built, so results go to the latest instance.
     */
    private static CropHelper cropHelper;
    public static final int REQUSET = 10;
    public static final int RESULT_OK = 20;
    private CreateRoomView mCreateRoomView;
    /**
     * One-shot gate for the countdown: it starts at 1, startStreaming raises it to 2, and any
     * later startStreaming call skips the countdown.
     */
    private int Countdown = 1;
    private RelativeLayout rl_room_layout;
    private TextView tvPublishCountDown;
    public String user_id = null;
    public String user_token = null;

    /**
     * Dialog type passed to showUserInfoDialog for every profile this fragment opens.
     */
    private int PublishDialog = 2;//主播类型的dialog

    private boolean mCamera = true;//是否前置

    private boolean mIsTorchOn = false;//是否打开闪光灯
    private boolean mIsImageOn = true;//是否开启镜像


    private String mTitle = "";
    private String mPicCover = "";

    private int Video_Width = 540;
    private int Video_Heigh = 960;

    /**
     * Tick counter for the PK start timer; it is reset to 0 before each timer start and again in
     * onFinish, so each run shows the images in order from the first.
     */
    private int Timer = 0;

    /**
     * Starts as the push address from the arguments and is replaced by onPushStreamReady. It is
     * handed to startPublishing and to MixRoomActivity.
     */
    private String streamJsonStrFromServer;
    /**
     * Set by newInstance together with mActivity; initViews, analytics calls and the progress
     * dialog depend on these, so newInstance must run before the view is created.
     */
    private static BaseActivity mBaseActivity;

    private static Activity mActivity;

    private View mRoomOwner;

    private TRTCCloud mTRTCCloud;
    private TRTCCloudManager mTRTCCloudManager;
    private TRTCCloudDef.TRTCParams mTRTCParams;

    private TXCloudVideoView textureview_pk;
    private RelativeLayout rl_textureview_pk;

    /**
     * Peer anchor of the current PK, set when type 2 reaches noticePkAnchor; the PK view tap and
     * the end-PK dialog read its uid and pid.
     */
    private SystemPkMsg systemPkMsg;

    private CountDownTimer startPkTimer;


    /**
     * Position text sent with startLive and to MixRoomActivity. setLoction fills it, and it is
     * cleared to empty whenever mCreateRoomView.isShowCity is true at send time.
     */
    private String p_position;

    private TXCloudVideoView textureView;

    /**
     * Set to true by showRank just before it opens another screen; nothing in this class resets
     * it.
     */
    public boolean isCameraManagerPause;


    private PublishFansPopup mPublishFansPopup;

    private Subscription countdownSubscription;

    private RoomMeiyanPopup roomMeiyanPopup;
    private RoomGuizePopup roomPkGuizePopup;

    private RoomGuizePopup roomFansGuizePopup;

    private ProgressDialog mProgressDialog;

    private PublishToolPopup popupWindowCamera;

    private PublishPkPopup publishPkPopup;

    private PublishPkJiluPopup publishPkJiluPopup;

    private PublishPkFriendPopup publishPkFriendPopup;

    private PublishPkAskDialog publishPkAskDialog;//PK请求邀请人弹框


    private PublishSendPkDialog publishSendPkPopup;//一键PK


    /**
     * Room data from the last getLiveUserInfo callback; the PK-switch popups and the fans toggle
     * read and write its switches, so they expect it to be loaded first.
     */
    private LiveRoomInfo liveRoomInfo;


    /**
     * Stores both activities in static fields shared by every instance before building the
     * fragment, so the most recent call wins for all of them.
     */
    public static PublishFragment newInstance(BaseActivity baseActivity, Activity activity, @NonNull Bundle bundle) {
        mBaseActivity = baseActivity;
        mActivity = activity;
        PublishFragment fragment = new PublishFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Wraps the push address in a Bundle under ARG_PUSH_ADDRESS; pass the result to newInstance.
     */
    public static Bundle createArgs(@NonNull String pushAddress) {
        Bundle bundle = new Bundle();
        bundle.putString(ARG_PUSH_ADDRESS, pushAddress);
        return bundle;
    }

    @Override
    protected
    @LayoutRes
    int getLayoutId() {
        return R.layout.frag_room_publish;
    }

    @Override
    protected void parseArguments(Bundle arguments) {
    }

    /**
     * Builds the whole screen. It starts the presenter requests (chat room, anchor info, push
     * address), then wires the tap handlers and opens the camera preview. It reads the push
     * address last and leaves the room if that address is empty.
     */
    @Override
    protected void initViews(View root) {
        super.initViews(root);
        // Lets onEvent receive EventRoom posts; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        presenter = new PublishFragmentPresenter(this);

        mCreateRoomView = $(root, R.id.room_create_view);
        mCreateRoomView.CreateRoomInit(mActivity);
        // Asked once per view, using the logged-in user id as the room owner.
        presenter.createChatRoom(loginInfo.getUserId());

        // Records 1 as the preferred room type each time the publish screen opens.
        PrefsHelper.savePreferredRoomType(1);

        setLoction();

        String myAvatar = loginInfo.getAvatar();
        if (!TextUtils.isEmpty(myAvatar)) {
            draweeAnchor.setImageURI(SourceFactory.wrapPathToUri(myAvatar));
        }

        user_id = loginInfo.getUserId();
        user_token = loginInfo.getToken();

        tvUserid.setText("方糖ID: " + user_id);

        tvUserName.setText(loginInfo.getNickname());
        tvOnlineCount.setText("0人");
        uploadWindow = new ImageUploadPopup(getContext());
        uploadWindow.setOnSelectListener(this);
        uploadWindow.setOnDismissListener(this);
        cropHelper = new CropHelper(mBaseActivity, getActivity(), this);


        //获取主播信息
        presenter.getLiveUserInfo(user_id);
        // The reply arrives in onPushStreamReady, which overwrites streamJsonStrFromServer with
        // the new address.
        presenter.generatePushStreaming();

        rl_room_layout = $(root, R.id.rl_room_layout);

        tvPublishCountDown = $(root, R.id.room_live_publish_tv_countdown);

        // throttleFirst passes only the first tap in each 50 ms window, so a double tap does not
        // open a popup twice; every click binding here uses the same pattern.
        RxView.clicks(imgbtnCamera)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        // getRoomType in this class always returns 2, so this branch runs on every
                        // accepted tap.
                        if (getRoomType() == 2) {//判断是不是自己房间


                            MobclickAgent.onEvent(mActivity, "live_room_function");


                            // The tool popup is built and shown on the first tap; later taps only
                            // reshow it if it is hidden.
                            if (popupWindowCamera == null) {
                                initPopupWindowCamera();
                            } else {
                                if (!popupWindowCamera.isShowing()) {
                                    popupWindowCamera.show();
                                }
                            }

                        }
                    }
                });

        RxView.clicks(rl_room_laba)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        labaClick();
                    }
                });

        // Registering a click handler makes the setup view clickable, so taps on it are consumed;
        // the handler does nothing.
        RxView.clicks(mCreateRoomView)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                    }
                });


        RxView.clicks(room_svc)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        MobclickAgent.onEvent(getActivity(), "room_service_identification");
                        ActivityJumper.JumpYoiToOtherUser(getActivity(), loginInfo.getUserId());
                    }
                });


        // Routes the pre-live setup view's actions to the stream, the camera, the beauty popup and
        // the presenter.
        mCreateRoomView.setCreateRoomCallback(new CreateRoomView.Callback() {
            @Override
            public void onPhotoClick() {
                // Request code 8 must match the case in mPermissionGrant, which opens the image
                // upload popup once permission is granted.
                PermissionUtils.requestPermission(mActivity, 8, mPermissionGrant);
            }

            @Override
            public void getPushAddressClick() {
                // The spinner stays up until onPushStreamReady dismisses it.
                showProgressDialog("开播准备中...");
                presenter.generatePushStreaming();
            }

            @Override
            public void enterLiveRoomClick(final String title, int type, int mixtype) {
                mTitle = title;
                // Type 1 goes live in this fragment. Type 2 hands off to MixRoomActivity and
                // closes the host activity. Any other value does nothing.
                if (type == 1) {

                    startStreaming();

                } else if (type == 2) {

                    // Releases the camera and engine with TRTCFinish2 before the next activity
                    // starts. Because the manager is then null, TRTCFinish in onDestroyView skips
                    // a second destroy.
                    TRTCFinish2();

                    // When isShowCity is true the position is sent empty instead of the stored
                    // one.
                    if (mCreateRoomView.isShowCity) {
                        p_position = "";
                    }

                    startActivity(MixRoomActivity.createIntent(getActivity(), 2, mTitle, p_position, mixtype, mCamera, streamJsonStrFromServer));
                    getActivity().finish();
                }
            }

            @Override
            public void callBackTitle(String title) {
                mTitle = title;
            }

            @Override
            public void callCameraClick() {
                // mCamera tracks which camera faces the user, so it flips together with the real
                // switch and is later passed to MixRoomActivity.
                mCamera = !mCamera;

                mTRTCCloudManager.switchCamera();
            }

            @Override
            public void isMixLive() {
                // The comma list names the fields that getMixOtherInfo reads back: check_up,
                // check_switch, text_switch and text_check_up.
                presenter.getMixOtherInfo("check_up,check_switch,text_switch,text_check_up");
            }


            @Override
            public void onMeiyanClick() {
                // Acts only while the setup view is visible. It hides the view and its popup
                // before showing the beauty popup, whose dismiss callback restores them if the
                // broadcast has not started.
                if (mCreateRoomView.getVisibility() == View.VISIBLE) {
                    mCreateRoomView.setVisibility(View.GONE);
                    mCreateRoomView.hindPopupWindow();
                    showMeiyanPopup();
                }
            }


            @Override
            public void isOpenCloseFans(String type) {//fans_status

                // The status is stored locally before the request, so liveRoomInfo shows the new
                // value even before the server replies.
                liveRoomInfo.setFans_status(type);

                if (type.equals("1")) {
                    presenter.anchorOpenFans();
                } else {
                    presenter.anchorCloseFans();
                }
            }

        });

        // The rank area may be absent from the layout, so the binding is skipped when the view is
        // null.
        if (mRankLay != null) {
            RxView.clicks(mRankLay)
                    .throttleFirst(50, TimeUnit.MILLISECONDS)
                    .subscribe(new Action1<Void>() {
                        @Override
                        public void call(Void v) {
                            MobclickAgent.onEvent(getActivity(), "liveroom_fans_rank");
                            showRank();
                        }
                    });
        }

        textureView = $(root, R.id.textureView);
        textureview_pk = $(root, R.id.textureview_pk);

        rl_textureview_pk = $(root, R.id.rl_textureview_pk);

        // Must run after textureView is found, because the preview is attached to it.
        publishStream();


        // Read after publishStream, so the preview starts even when the address is missing.
        streamJsonStrFromServer = getArguments().getString(ARG_PUSH_ADDRESS);


        // An empty or missing push address ends the session through the host RoomActivity with a
        // network error message.
        if (TextUtils.isEmpty(streamJsonStrFromServer)) {

            ((RoomActivity) getActivity()).KickoutLiveRoom(1, "当前网络异常,请重新开播!");
        }

        mRoomOwner = $(root, R.id.room_owner);
        //主播个人信息
        RxView.clicks(mRoomOwner)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        showUserInfoDialog(loginInfo.getUserId(), PublishDialog);
                    }
                });

        //主播个人信息
        RxView.clicks(view_anchor_one)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        // The anchor's own card in the PK layout only opens the profile while a PK
                        // is starting or running.
                        if (pkStutas != 0) {
                            showUserInfoDialog(loginInfo.getUserId(), PublishDialog);
                        }
                    }
                });

        RxView.clicks(textureview_pk)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        // Only while pkStutas is non-zero, because systemPkMsg is set when a PK
                        // starts.
                        if (pkStutas != 0) {
                            showUserInfoDialog(systemPkMsg.getUid(), PublishDialog);
                        }
                    }
                });

        // PK请求按钮
        RxView.clicks(inage_lianmai_head)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void v) {
                        //关闭PK状态就是0,发起PK状态是1,PK中是2


                        if (pkStutas != 0) {


                            String title = "";

                            // Status 2 (in PK) and status 1 (starting) each use their own confirm
                            // text, and each sends a different reason code to endPk: "3" for a
                            // running PK and "1" otherwise.
                            if (pkStutas == 2) {
                                title = getResources().getString(R.string.back_room_pk_end_two);
                            } else {
                                title = getResources().getString(R.string.back_room_pk_end_one);
                            }


                            ClearChatDialog clearChatDialog = new ClearChatDialog(getContext(), title, 0);
                            clearChatDialog.setiCallBack(new ClearChatDialog.ICallBack() {
                                @Override
                                public void onClick() {

                                    if (pkStutas == 2) {
                                        presenter.endPk(loginInfo.getUserId(), systemPkMsg.getUid(), systemPkMsg.getPid(), "3");
                                    } else {
                                        presenter.endPk(loginInfo.getUserId(), systemPkMsg.getUid(), systemPkMsg.getPid(), "1");
                                    }
                                }
                            });
                            clearChatDialog.show();
                        } else {
                            // With no PK active, the tap opens the PK menu, which is built once
                            // and reused.
                            if (publishPkPopup != null) {
                                if (!publishPkPopup.isShowing()) {
                                    publishPkPopup.show();
                                }
                            } else {
                                publishPkPopup = new PublishPkPopup(getContext(), new PublishPkPopup.setOnCliceListener() {
                                    @Override
                                    public void isOpenCloseSelected(int type) {
                                        // Menu choices: 1 loads the PK record, 2 shows the rules,
                                        // 3 lists friends to challenge, and 4 opens the one-tap PK
                                        // dialog.
                                        if (type == 1) {
                                            presenter.loadPkJilu(loginInfo.getUserId());
                                        } else if (type == 2) {//PK规则


                                            // The first rules tap asks the server.
                                            // getAnchorConnectVideoAuth then builds
                                            // roomPkGuizePopup, and later taps just reshow it.
                                            if (roomPkGuizePopup == null) {
                                                presenter.getPkGz();
                                            } else {
                                                if (!roomPkGuizePopup.isShowing()) {
                                                    roomPkGuizePopup.show();
                                                }
                                            }
                                        } else if (type == 3) {
                                            presenter.getFriendPk(loginInfo.getUserId());
                                        } else if (type == 4) {
                                            if (publishSendPkPopup == null) {
                                                initSendPkPopup();
                                            } else {
                                                if (!publishSendPkPopup.isShowing()) {
                                                    publishSendPkPopup.show();
                                                }
                                            }
                                        }
                                    }
                                });
                                publishPkPopup.show();
                            }
                        }


                    }
                });


        //主播粉丝
        RxView.clicks(room_guanzhu)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {

                    @Override
                    public void call(Void v) {
                        // Asks for the anchor's fans data; the fans popup is opened by
                        // getAnchorFansInfo.
                        anchorFansInfo(user_id);
                    }
                });
    }


    /**
     * Creates the shared engine and the manager, then starts the microphone and the camera preview
     * in textureView. TRTCFinish or TRTCFinish2 must run later to release them.
     */
    protected void publishStream() {

        mTRTCCloud = TRTCCloud.sharedInstance(this.getActivity());

        // 1400291638 is the TRTC SDKAppID
        mTRTCParams = new TRTCCloudDef.TRTCParams(1400291638, loginInfo.getUserId(), GenerateTestUserSig.genTestUserSig(loginInfo.getUserId()), Integer.parseInt(loginInfo.getUserId()), "", "");
        // Joins with the anchor role. The room id is the user id parsed as an int, so a
        // non-numeric id fails here with NumberFormatException.
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAnchor;

        // The manager wraps the engine and these params, and every later camera, beauty, mirror,
        // publish and link-mic call goes through it.
        mTRTCCloudManager = new TRTCCloudManager(getContext(), mTRTCCloud, mTRTCParams, 1, loginInfo.getTx_beauty());
        mTRTCCloudManager.initTRTCManager();

        // The preview view must be attached before startLocalPreview so the camera has a surface
        // to draw on.
        mTRTCCloudManager.startLocalAudio();
        mTRTCCloudManager.setLocalPreviewView(textureView);
        mTRTCCloudManager.startLocalPreview();
    }

    /**
     * Joins the app id, room id and user id with "_" and adds "_main". For user id "123" the room
     * id is also 123, giving "<app id>_123_123_main".
     */
    public String getDefaultPlayUrl() {
        String url = mTRTCParams.sdkAppId + "_" + mTRTCParams.roomId + "_" + mTRTCParams.userId + "_main";
        try {
            // Digits and underscores are left unchanged by URL encoding, so for numeric ids the
            // string comes back as built. An encoding failure only prints the trace and returns
            // the raw string.
            url = URLEncoder.encode(url, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }


    /**
     * Takes the saved location and city from preferences. When no location is saved, a fixed
     * placeholder city is used both for display and as p_position.
     */
    public void setLoction() {

        String location = SharedPreferencesUtils.getLocation(getActivity());
        String city = SharedPreferencesUtils.getCity(getActivity());


        // Only the location decides this branch. With a location saved, the city shown is the
        // stored one even when it is empty.
        if (TextUtils.isEmpty(location)) {
            city = "火星";
            p_position = city;
        } else {
            p_position = location;
        }


        // The setup view shows the city, while p_position keeps the full location string.
        mCreateRoomView.updateLication(city);
    }

    /**
     * Static entry point for activity results. It passes them to the CropHelper created by the
     * last initViews call, which reports back through onImageCropped or onCropError.
     */
    public static void onPublishActivityResult(int requestCode, int resultCode, Intent data) {
        cropHelper.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Builds the one-tap PK dialog, then sets its switch from liveRoomInfo, so the anchor info
     * must already be loaded. Its switch is kept in step with the one in the tool popup.
     */
    private void initSendPkPopup() {
        publishSendPkPopup = new PublishSendPkDialog(getActivity());
        publishSendPkPopup.setiCallBack(new PublishSendPkDialog.setOnCliceListener() {
            @Override
            public void isOpenCloseSelected(String type) {

                // "1" turns the switch on and "0" turns it off. The value is sent to the server
                // and stored in liveRoomInfo, so a dialog built later starts in the same state.
                presenter.setAnchorConnectVideoAuth(user_id, type);

                liveRoomInfo.setAllpk_switch(type);

                if (type.equals("1")) {
                    publishSendPkPopup.updateLianmai(true);
                } else if (type.equals("0")) {
                    publishSendPkPopup.updateLianmai(false);
                }

                // Mirrors the new value into the tool popup if it exists, so both switches agree.
                if (popupWindowCamera != null) {

                    popupWindowCamera.mType = type;


                    if (type.equals("1")) {
                        popupWindowCamera.updateLianmai(true);
                    } else if (type.equals("0")) {
                        popupWindowCamera.updateLianmai(false);
                    }
                }


            }

            @Override
            public void sendPKSelected(int type) {

                if (type == 1) {
                    presenter.sendAllPk(loginInfo.getUserId());
                } else if (type == 2) {
                    presenter.cancelAllPk(loginInfo.getUserId());
                }
            }
        });
        publishSendPkPopup.show();
        // mType and the switch display are set after show(), taken from liveRoomInfo; any value
        // other than "0" shows the switch as on.
        publishSendPkPopup.mType = liveRoomInfo.getAllpk_switch();
        if (liveRoomInfo.getAllpk_switch().equals("0")) {
            publishSendPkPopup.updateLianmai(false);
        } else {
            publishSendPkPopup.updateLianmai(true);
        }

    }


    /**
     * Builds the beauty popup once and reuses it. Each slider is passed straight to the manager,
     * and the calls are skipped while the manager is null (after TRTCFinish or TRTCFinish2).
     */
    private void showMeiyanPopup() {
        if (roomMeiyanPopup == null) {
            roomMeiyanPopup = new RoomMeiyanPopup(getActivity());

            roomMeiyanPopup.setRoomMeiyanCallback(new RoomMeiyanPopup.MeiyanCallback() {
                @Override//美颜框消失回调
                public void onDisessCallback() {
                    // Brings the setup view back only before the broadcast has started, which is
                    // the case that onMeiyanClick hid it for.
                    if (!isStart) {
                        mCreateRoomView.setVisibility(View.VISIBLE);
                        mCreateRoomView.showPopupWindow();
                    }
                }

                @Override
                public void onTypeeChanged(int type) {

                    if (mTRTCCloudManager != null) {
                        mTRTCCloudManager.setBeautifyType(type);

                    }
                }

                // The first argument picks the slider group: the "One" callbacks pass 0 and the
                // "Two" callbacks pass 1, each with its progress value.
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

        // The popup is only shown when it is not already showing.
        if (!roomMeiyanPopup.isShowing()) {
            roomMeiyanPopup.show();
        }
    }

    /**
     * 打开排行榜页面
     */
    private void showRank() {
        // Sets the pause flag, then opens another screen for the anchor's user id; it does nothing
        // if the id was never set.
        if (user_id != null) {
            isCameraManagerPause = true;
            ActivityJumper.jumpToWatch(getActivity(), user_id);
        }
    }

    /**
     * Returns 2 to mark the anchor's own room; the camera tool tap checks for this value.
     */
    @Override
    protected int getRoomType() {
        return 2;
    }

    /**
     * The chat room joined when the broadcast starts is the current room number saved in the login
     * info.
     */
    @Override
    protected String getWsRoomId() {
        return LocalDataManager.getInstance().getLoginInfo().getCurrentRoomNum();
    }

    @Override
    protected String getis_oneself() {
        // "1" marks this room as the user's own.
        return "1";
    }

    @Override
    protected String getRoomUserId() {
        return LocalDataManager.getInstance().getLoginInfo().getUserId();
    }

    /**
     * Handles EventRoom posts. Index "5" with message "2" switches to the mix room using the
     * event's share way as the mix type; index "5" with any other message starts streaming here.
     * Index "laba" updates the laba display.
     */
    public void onEvent(final EventRoom event) {
        if (event.getIndex().equals("5")) {
            if (event.getMessage().equals("2")) {
                //关闭推流

                TRTCFinish2();

                if (mCreateRoomView.isShowCity) {
                    p_position = "";
                }
                // getShareway must be a numeric string, or parseInt throws before the activity
                // starts.
                startActivity(MixRoomActivity.createIntent(getActivity(), 2, mTitle, p_position, Integer.parseInt(event.getShareway()), mCamera, streamJsonStrFromServer));
                getActivity().finish();
            } else {
                startStreaming();

            }
        } else if (event.getIndex().equals("laba")) {
            updateLaba(event.getMessage());
        }
    }

    /**
     * Stops the timers, the countdown and the queued handler messages, so none of them run against
     * a destroyed view. It then releases the engine and the presenter tasks.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (startPkTimer != null) {
            startPkTimer.cancel();
            startPkTimer = null;
        }

        if (countdownSubscription != null && !countdownSubscription.isUnsubscribed()) {
            countdownSubscription.unsubscribe();
        }

        // After this, mHandler is null, so startStreaming must not run on this instance again.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }

        mCreateRoomView.enterLiveRoom();

        EventBus.getDefault().unregister(this);
        // If TRTCFinish2 already ran during the mix-room hand-off, the manager is null and this
        // call only clears the field.
        TRTCFinish();

        presenter.unsubscribeTasks();
    }

    /**
     * Destroys the manager and the shared engine, then clears the field. Calling it again is
     * harmless because of the null check.
     */
    public void TRTCFinish() {
        if (mTRTCCloudManager != null) {
            mTRTCCloudManager.destroy();
            TRTCCloud.destroySharedInstance();
        }
        mTRTCCloudManager = null;
    }


    /**
     * Same as TRTCFinish but uses destroy2; it is used before handing off to MixRoomActivity.
     */
    public void TRTCFinish2() {
        if (mTRTCCloudManager != null) {
            mTRTCCloudManager.destroy2();
            TRTCCloud.destroySharedInstance();
        }
        mTRTCCloudManager = null;
    }

    /**
     * Builds the tool popup, whose flash, camera, mirror and link-mic actions all toggle a local
     * flag and call the manager. If room info is loaded, the link-mic switch is then set from it.
     */
    private void initPopupWindowCamera() {
        popupWindowCamera = new PublishToolPopup(getActivity(), new PublishToolPopup.OnSelectListener() {
            @Override
            public void onFlashSelected() {

                // mIsTorchOn holds the last requested state. It starts false, so the first tap
                // turns the light on.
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

                // The same toggle as the setup view's camera button, so mCamera stays correct
                // whichever control was used.
                mCamera = !mCamera;
                mTRTCCloudManager.switchCamera();
                popupWindowCamera.updateCamera(mCamera);
            }

            @Override
            public void onImageSelected() {
                // Mirror starts on. Each tap flips it and sets both the local view mode (1 when
                // on, 2 when off) and the encoder mirror together.
                mIsImageOn = !mIsImageOn;

                if (mIsImageOn) {
                    mTRTCCloudManager.setLocalViewMirror(1);
                    mTRTCCloudManager.enableVideoEncMirror(true);
                } else {
                    mTRTCCloudManager.setLocalViewMirror(2);
                    mTRTCCloudManager.enableVideoEncMirror(false);
                }


                popupWindowCamera.updateImage(mIsImageOn);
            }


            @Override
            public void onLianmaiSelected(String type) {
                // The same switch logic as the one-tap PK dialog, in the other direction: it
                // stores the value, updates this popup, then mirrors it into that dialog if it
                // exists.
                presenter.setAnchorConnectVideoAuth(user_id, type);

                liveRoomInfo.setAllpk_switch(type);
                if (type.equals("1")) {
                    popupWindowCamera.updateLianmai(true);
                } else if (type.equals("0")) {
                    popupWindowCamera.updateLianmai(false);
                }

                if (publishSendPkPopup != null) {
                    publishSendPkPopup.mType = type;

                    if (type.equals("1")) {
                        publishSendPkPopup.updateLianmai(true);
                    } else if (type.equals("0")) {
                        publishSendPkPopup.updateLianmai(false);
                    }


                }

            }
        });
        popupWindowCamera.show();
        // Without room info the switch keeps the popup's own default.
        if (liveRoomInfo != null) {
            popupWindowCamera.mType = liveRoomInfo.getAllpk_switch();
            if (liveRoomInfo.getAllpk_switch().equals("0")) {
                popupWindowCamera.updateLianmai(false);
            } else {
                popupWindowCamera.updateLianmai(true);
            }
        }
        // Shows the current camera choice, including any switch made from the setup view.
        popupWindowCamera.updateCamera(mCamera);

    }

    /**
     * Pre exit.
     */
    public void prepareExit() {
        // On an io thread, destroys the manager only if the broadcast has started. The filter
        // reads the isStart field, not the emitted value.
        Observable.just(isStart).filter(new Func1<Boolean, Boolean>() {
            @Override
            public Boolean call(Boolean aBoolean) {
                return isStart;
            }
        }).subscribeOn(Schedulers.io())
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

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart and onPageEnd are paired across onResume and onPause so the analytics track
        // time spent on this page.
        MobclickAgent.onPageStart("PublishFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PublishFragment");
    }

    /**
     * Start streaming.
     */
    protected void startStreaming() {

        // Drops any queued start message so one from an earlier countdown cannot fire twice.
        mHandler.removeCallbacksAndMessages(null);


        // The setup view is finalised and hidden before the live UI appears.
        mCreateRoomView.enterLiveRoom();

        mCreateRoomView.setVisibility(View.GONE);

        //获取主播信息
        if (liveRoomInfo != null) {
            // Replays the stored room info so the share data picks up the title typed on the setup
            // view.
            getLiveUserInfo(liveRoomInfo);
        }

        /** 用于显示主播下麦时改变UI和保存标志位*/
        ((RoomActivity) getActivity()).isStartPlay = true;
        //// 友盟统计号
        MobclickAgent.onEvent(mActivity, "enter_live_room");
        rl_room_layout.setVisibility(View.VISIBLE);


        //上报房间内最新ID
        presenter.post_Uid(loginInfo.getUserId());


        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.create_room_count_down);
        // The countdown runs only on the first call; see the Countdown field.
        if (Countdown == 1) {
            Countdown++;
            //延迟500毫秒,间隔1秒
            countdownSubscription = Observable.interval(500, 1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Long>() {
                        @Override
                        public void call(Long sequence) {
                            // The first tick comes at 500 ms and then one each second. Sequence 0,
                            // 1 and 2 show 3, 2 and 1 at 500, 1500 and 2500 ms; sequence 3 at 3500
                            // ms ends the countdown.
                            if (sequence <= 2) {
                                tvPublishCountDown.setText(String.valueOf(3 - sequence));
                                tvPublishCountDown.clearAnimation();
                                tvPublishCountDown.startAnimation(animation);

                            } else {
                                // Unsubscribing here stops the interval, so the start message is
                                // sent exactly once.
                                countdownSubscription.unsubscribe();
                                countdownSubscription = null;
                                tvPublishCountDown.setVisibility(View.INVISIBLE);
                                // This callback and mHandler both run on the main looper, so the
                                // message is handled after this callback returns. By then isStart
                                // is already true, which handleMessage requires.
                                mHandler.sendEmptyMessage(MSG_START_STREAMING);
                                isStart = true;

                            }
                        }
                    });
        }
    }


    /**
     * Starts the live session once the countdown has finished.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        // On MSG_START_STREAMING, and only when isStart is set, it reports the room as live, shows
        // the rank entry, loads the banner and joins the chat room. It then starts publishing to
        // the stored address and enters the engine room, in that order.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_STREAMING:
                    if (isStart) {
                        if (mCreateRoomView.isShowCity) {
                            p_position = "";
                        }

                        // "1" and the current title and position are sent with the live-start
                        // request.
                        presenter.startLive(loginInfo.getUserId(), "1", mTitle, p_position);


                        room_total_rank.setVisibility(View.VISIBLE);


                        getbanner(user_id);
                        // 加入聊天室
                        joinChatRoom(getWsRoomId());


                        // Uses the address last stored in streamJsonStrFromServer, either from the
                        // arguments or from onPushStreamReady.
                        mTRTCCloudManager.startPublishing(streamJsonStrFromServer);



                        mTRTCCloudManager.enterRoom();
                    }
                    break;
                default:
                    break;
            }

        }
    };


    /**
     * Dispatches PK events by type: 1 is an incoming invite, 2 starts a PK, 3 ends it, and 4
     * withdraws an invite. The anchorInfo argument carries the peer anchor's data.
     */
    public void noticePkAnchor(int type, SystemPkMsg anchorInfo) {

        //邀请
        if (type == 1) {


            // The invite dialog is built once. Reject (1) shows a toast and answers "2", accept
            // (2) answers "1", and each answer carries the peer id and all_pk_push value.
            if (publishPkAskDialog == null) {
                publishPkAskDialog = new PublishPkAskDialog(getActivity());
                publishPkAskDialog.setiCallBack(new PublishPkAskDialog.setOnCliceListener() {
                    @Override
                    public void ApplyMixSelected(int type, String touid, String all_pk_push, String name) {
                        if (type == 1) {

                            toastShort("已拒绝" + name + "的PK邀请");
                            presenter.anchorPkUser(loginInfo.getUserId(), touid, "2", all_pk_push);

                        } else if (type == 2) {

                            presenter.anchorPkUser(loginInfo.getUserId(), touid, "1", all_pk_push);

                        }
                    }
                });
            }

            // Shown before updateApply fills it with the new invite's data.
            publishPkAskDialog.show();
            publishPkAskDialog.updateApply(anchorInfo);


        } else if (type == 2) {//开始pk

            // Status 1 means starting; the tap handlers use any non-zero value to treat a PK as
            // active.
            pkStutas = 1;

            if (publishSendPkPopup != null) {

                if (publishSendPkPopup.isShowing()) {
                    publishSendPkPopup.hindDialog();
                    publishSendPkPopup.dismiss();
                }
            }

            if (publishPkPopup != null) {

                if (publishPkPopup.isShowing()) {
                    publishPkPopup.dismiss();
                }
            }


            if (publishPkFriendPopup != null) {
                if (publishPkFriendPopup.isShowing()) {
                    publishPkFriendPopup.dismiss();
                }
            }


            // Resets the tick count so the timer starts from the first countdown image.
            Timer = 0;

            image_pk_start_time.setVisibility(View.VISIBLE);

            // The timer is created on first use; later it is cancelled and restarted so a new PK
            // always gets a full four-second run.
            if (startPkTimer == null) {
                startPkTimer = startPkTimer();
                startPkTimer.start();
            } else {
                startPkTimer.cancel();
                startPkTimer.start();
            }

            // Stored before the link-mic calls because they, the tap handlers and endPk all read
            // the peer uid from it.
            systemPkMsg = anchorInfo;
            initPkInfo(1, systemPkMsg);//PK信息主播数据加载

            inage_lianmai_head.setBackgroundResource(R.drawable.icon_pk_status_end);


            // The peer uid is passed for both arguments. The remote video then plays in
            // textureview_pk, which stays hidden until the timer's onFinish shows it.
            mTRTCCloudManager.startLinkMic(systemPkMsg.getUid(), systemPkMsg.getUid());

            mTRTCCloud.startRemoteView(systemPkMsg.getUid(), textureview_pk);


            mTRTCCloudManager.updateCloudPkTureParams(loginInfo.getUserId(), systemPkMsg.getUid());
        } else if (type == 3) {// PK结束回调


            // Undoes the start steps: it resets the icon, hides the peer view, returns the local
            // preview to full screen, then stops remote video, link-mic and the cloud mix.
            stopPk();

            inage_lianmai_head.setBackgroundResource(R.drawable.icon_pk_status);
            rl_textureview_pk.setVisibility(View.GONE);

            setOneViewSize(1, textureView);


            // Uses the uid from this event rather than systemPkMsg, so the event must name the
            // same peer that was shown.
            mTRTCCloud.stopRemoteView(anchorInfo.getUid());

            mTRTCCloudManager.stopLinkMic();

            mTRTCCloudManager.stopCloudMixture();

        } else if (type == 4) {//取消请求回调 如果弹窗未消失则消失
            // Only closes a dialog that is showing; the dialog object is kept for the next invite.
            if (publishPkAskDialog != null) {
                if (publishPkAskDialog.isShowing()) {
                    publishPkAskDialog.dismiss();
                }
            }
        }
    }


    /**
     * Closes the spinner opened by getPushAddressClick, stores the new address and gives it to the
     * setup view.
     */
    @Override
    public void onPushStreamReady(String rtmpPushUrl) {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        streamJsonStrFromServer = rtmpPushUrl;
        mCreateRoomView.onPushStreamReady(rtmpPushUrl);
    }

    /**
     * Stores the room info, then fills the header, share data and badges from it. Text fields such
     * as vip, is_Aman and the fans flags are compared to "1".
     */
    @Override
    public void getLiveUserInfo(LiveRoomInfo data) {

        liveRoomInfo = data;

        updatemLabaDate(liveRoomInfo);


        String roomname = mTitle;
        String shareImg;
        // A non-empty title is wrapped in 【】 for sharing; "Night" becomes "【Night】", and an empty
        // title stays empty.
        if (!TextUtils.isEmpty(roomname)) {
            roomname = "【" + roomname + "】";
        }
        // Share image precedence is uploaded cover, then poster, then avatar. For example, an
        // empty poster and no cover gives the avatar.
        if (TextUtils.isEmpty(data.getPoster())) {
            shareImg = data.getAvatar();
        } else {
            shareImg = data.getPoster();
        }

        if (!TextUtils.isEmpty(mPicCover)) {

            shareImg = mPicCover;
        }


        initShareCrrangement(data.getCurroomnum(), shareImg, loginInfo.getNickname(), roomname);
        tvGold.setText(data.getEarnbean() + "票");

        mCreateRoomView.getRoomPic(shareImg, data.getFans_admin_status(), data.getFans_status());


        // The fans entry shows only when both fans_admin_status and fans_status are "1".
        if (data.getFans_admin_status().equals("1") && data.getFans_status().equals("1")) {
            room_guanzhu.setVisibility(View.VISIBLE);
        } else {
            room_guanzhu.setVisibility(View.GONE);
        }


        // An empty family name hides the guild bar; a non-empty one only sets the text and leaves
        // the bar's visibility as it was.
        if (TextUtils.isEmpty(data.getFamilyname())) {
            llGuildBar.setVisibility(View.GONE);
        } else {
            tvGuildName.setText(data.getFamilyname());

        }


        //主播vip
        if (data.getVip().equals("1")) {
            ima_user_vip.setVisibility(View.VISIBLE);
        } else {
            ima_user_vip.setVisibility(View.GONE);
        }
        //主播等级
        if (!TextUtils.isEmpty(data.getLevel())) {

            // The level must be numeric, or parseInt throws; an empty level leaves the rank image
            // unchanged.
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
     * Saves the new balance into the login info; an empty string is ignored and a non-numeric one
     * throws NumberFormatException.
     */
    public void getCoinbalance(String coinbalance) {
        if (!TextUtils.isEmpty(coinbalance)) {
            loginInfo.setTotalBalance(Long.parseLong(coinbalance));
            LocalDataManager.getInstance().saveLoginInfo(loginInfo);
        }
    }

    /**
     * The uploaded cover becomes mPicCover, which getLiveUserInfo prefers over the poster and
     * avatar for sharing.
     */
    @Override
    public void uploadRoomPic(String picUrl) {
        mPicCover = picUrl;
        mCreateRoomView.updateView(mPicCover);
        CustomToast.makeCustomText(mActivity, "上传成功", Toast.LENGTH_SHORT).show();
    }

    /**
     * Type 1 builds and shows the PK rules popup with the given title, type 2 confirms a sent PK
     * request and reloads the friend list, and type 5 builds and shows the fans rules popup. The
     * popups are stored, so later taps reuse them.
     */
    @Override
    public void getAnchorConnectVideoAuth(int type, String title, String explain) {
        if (type == 1) {
            roomPkGuizePopup = new RoomGuizePopup(getContext(), 1, title);
            roomPkGuizePopup.show();
        } else if (type == 2) {
            toastShort("发起成功，等待对方同意");
            presenter.getFriendPk(loginInfo.getUserId());
        } else if (type == 5) {
            roomFansGuizePopup = new RoomGuizePopup(getContext(), 2, title);
            roomFansGuizePopup.show();
        }

    }

    /**
     * A check_switch of "0" shows text_switch. Otherwise a check_up of "1" lets the setup view
     * start publishing, and any other value shows text_check_up.
     */
    @Override
    public void getMixOtherInfo(MixPlayerOtherInfo data) {
        if (data.getCheck_switch().equals("0")) {
            toastShort(data.getText_switch());
        } else {
            if (data.getCheck_up().equals("1")) {

                mCreateRoomView.checkAndStartPublish();
            } else {
                //text_check_up
                toastShort(data.getText_check_up());
            }
        }
    }

    /**
     * Type 1 replaces the record list and type 2 appends a page. The popup's refresh reloads page
     * one and load-more asks for the given page.
     */
    @Override
    public void loadPkJilu(int type, RoomPkJiluBean data) {

        if (publishPkJiluPopup == null) {


            publishPkJiluPopup = new PublishPkJiluPopup(getActivity(), new PublishPkJiluPopup.setOnCliceListener() {
                @Override
                public void LoadMoreBeginSelected(int curpage) {
                    presenter.appPkJilu(loginInfo.getUserId(), curpage);
                }

                @Override
                public void onRefreshBeginSelected() {
                    presenter.loadPkJilu(loginInfo.getUserId());
                }


            });
        }

        if (!publishPkJiluPopup.isShowing()) {
            publishPkJiluPopup.show();
        }

        if (type == 1) {
            publishPkJiluPopup.updateDate(data);
        } else if (type == 2) {
            publishPkJiluPopup.appDate(data);
        }

    }

    /**
     * Builds the friend PK popup once; tapping a friend sends a PK request to that uid. Each reply
     * replaces the list shown.
     */
    @Override
    public void getFriendPk(List<RoomPkInfo> data) {


        if (publishPkFriendPopup == null) {


            publishPkFriendPopup = new PublishPkFriendPopup(getContext(), new PublishPkFriendPopup.setOnCliceListener() {
                @Override
                public void sendPk(String pktouid) {
                    presenter.sendPk(loginInfo.getUserId(), pktouid);
                }
            });

        }
        if (!publishPkFriendPopup.isShowing()) {
            publishPkFriendPopup.show();
        }
        publishPkFriendPopup.updateDate(data);
    }

    @Override
    public void showdate() {

    }

    /**
     * Builds the fans popup once; its rules button fetches the rules the first time and reuses the
     * popup after that.
     */
    @Override
    public void getAnchorFansInfo(RoomAnchorInfoFansInfo data) {

        if (mPublishFansPopup == null) {
            mPublishFansPopup = new PublishFansPopup(getActivity(), true, new PublishFansPopup.setOnCliceListener() {
                @Override
                public void isOpenFansSelected() {
                    if (roomFansGuizePopup == null) {
                        //获取粉丝团规则
                        presenter.getExplainStr();
                    } else {
                        if (!roomFansGuizePopup.isShowing()) {
                            roomFansGuizePopup.show();
                        }
                    }
                }

                @Override
                public void LoadMoreBeginSelected(int curpage) {
                    appFansList(user_id, curpage);
                }

                @Override
                public void onRefreshBeginSelected() {
                    loadFansList(user_id);
                }
            });

        }

        // The list request is made before the popup is shown; its reply goes to getFansList, which
        // depends on mPublishFansPopup existing.
        loadFansList(user_id);

        mPublishFansPopup.updateInfo(data);
        if (!mPublishFansPopup.isShowing()) {
            mPublishFansPopup.show();
        }

    }

    /**
     * Type 1 replaces the fans list and type 2 appends a page; other types are ignored.
     */
    @Override
    public void getFansList(int type, List<RoomAnchorInfoFansInfo> data) {
        if (type == 1) {
            mPublishFansPopup.updateDate(data);
        } else if (type == 2) {
            //滑动
            mPublishFansPopup.appDate(data);
        }
    }

    @Override
    public void onImageCropped(Intent result) {
        handleCropResult(result);
    }

    @Override
    public void onCropError(Throwable throwable) {
        CustomToast.makeCustomText(mActivity, "上传失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Takes the cropped file from the UCrop result and uploads it. If there is no output Uri, only
     * a toast is shown.
     */
    public void handleCropResult(@NonNull Intent result) {
        final Uri resultUri = UCrop.getOutput(result);
        if (resultUri != null) {
            updateAvatar(resultUri.getPath());
        } else {
            CustomToast.makeCustomText(mActivity, R.string.toast_cannot_retrieve_cropped_image, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void onCameraSelected() {
        cropHelper.getImageFromCamera();
    }

    @Override
    public void onAlbumSelected() {
        cropHelper.getImageFromAlbum();
    }

    /**
     * Handles only request code 8, from onPhotoClick, by opening the camera-or-album popup; other
     * codes are ignored.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {

        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 8:
                    uploadWindow.show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the upload spinner and calls presenter.uploadRoomPic on an io thread. The spinner is
     * dismissed on the main thread once that call returns; uploadRoomPic delivers the resulting
     * URL.
     */
    private void updateAvatar(final String path) {
        showProgressDialog("上传中...");
        Observable.just(path).doOnNext(new Action1<String>() {
            @Override
            public void call(String path) {
                presenter.uploadRoomPic(path);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String path) {
                        if (mProgressDialog != null && mProgressDialog.isShowing()) {
                            mProgressDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * Builds a four-second timer that ticks once a second. Each tick shows the next countdown
     * image (ticks 2 to 4 also animate), and onFinish switches to the split PK layout.
     */
    private CountDownTimer startPkTimer() {
        final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.create_room_count_down);
        return new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Timer counts ticks from 0, so the first tick shows image 0 and the fourth shows
                // image 3.
                Timer++;

                if (Timer == 1) {
                    image_pk_start_time.setBackgroundResource(R.drawable.icon_pk_start_time_0);
                } else if (Timer == 2) {
                    image_pk_start_time.setBackgroundResource(R.drawable.icon_pk_start_time_1);
                    image_pk_start_time.clearAnimation();
                    image_pk_start_time.startAnimation(animation);
                } else if (Timer == 3) {
                    image_pk_start_time.setBackgroundResource(R.drawable.icon_pk_start_time_2);
                    image_pk_start_time.clearAnimation();
                    image_pk_start_time.startAnimation(animation);
                } else if (Timer == 4) {
                    image_pk_start_time.setBackgroundResource(R.drawable.icon_pk_start_time_3);
                    image_pk_start_time.clearAnimation();
                    image_pk_start_time.startAnimation(animation);

                }


            }

            // Hides the countdown image and clears its background so the next PK starts blank.
            @Override
            public void onFinish() {
                Timer = 0;
                image_pk_start_time.setVisibility(View.GONE);
                image_pk_start_time.setBackgroundResource(R.color.black_trans_00);

                // The layout switches only if the PK was not ended during the countdown, which
                // would have set pkStutas back to 0.
                if (pkStutas != 0) {

                    setOneViewSize(2, textureView);
                    rl_textureview_pk.setVisibility(View.VISIBLE);

                    startPk();
                    setTwoViewSize(textureview_pk);
                }
            }
        };
    }

    /**
     * Reuses one dialog, updating its message each time; it is cancelable, so the user can close
     * it before the work finishes.
     */
    private void showProgressDialog(String message) {
        if (null == mProgressDialog) {
            mProgressDialog = new ProgressDialog(mActivity);
        }
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mProgressDialog.setMessage(message);
        mProgressDialog.setIcon(android.R.drawable.btn_star);
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setCancelable(true);
        mProgressDialog.show();
    }

    /**
     * Type 1 makes the view fill its parent. Type 2 shrinks it to half of width, at 1.5 times that
     * height, with a 133 dp top margin.
     */
    private void setOneViewSize(int type, TextureView linearLayout) {
        if (type == 1) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayout.setLayoutParams(lp);
        } else if (type == 2) {

            // Copying the current params keeps the view's existing size and margins as the base
            // before the top margin is set.
            ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(linearLayout.getLayoutParams());


            int top = PixelUtil.dp2px(getContext(), 133);
            marginParams.setMargins(0, top, 0, 0);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(marginParams);


            // For a width of 1080 this gives 540 by 810. width / 2 is integer division, so 1081
            // also gives 540 by 810.
            lp.width = width / 2;
            lp.height = (int) (width / 2 * 1.5);

            linearLayout.setLayoutParams(lp);
        }
    }


    /**
     * Same sizing as the TextureView overload, for the video views; type 1 restores the preview
     * after a PK and type 2 makes room for the peer view.
     */
    private void setOneViewSize(int type, TXCloudVideoView linearLayout) {
        if (type == 1) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            linearLayout.setLayoutParams(lp);
        } else if (type == 2) {

            ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(linearLayout.getLayoutParams());


            int top = PixelUtil.dp2px(getContext(), 133);
            marginParams.setMargins(0, top, 0, 0);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(marginParams);


            lp.width = width / 2;
            lp.height = (int) (width / 2 * 1.5);

            linearLayout.setLayoutParams(lp);
        }
    }

    /**
     * Sets half-width, 1.5-ratio size on the view's existing RelativeLayout params, keeping its
     * rules and margins. The cast requires a RelativeLayout parent.
     */
    private void setTwoViewSize(TextureView linearLayout) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        lp.width = width / 2;
        lp.height = (int) (width / 2 * 1.5);
        linearLayout.setLayoutParams(lp);
    }

    /**
     * Used in the timer's onFinish to size the peer view next to the shrunken local preview.
     */
    private void setTwoViewSize(TXCloudVideoView linearLayout) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) linearLayout.getLayoutParams();
        lp.width = width / 2;
        lp.height = (int) (width / 2 * 1.5);
        linearLayout.setLayoutParams(lp);
    }
}
