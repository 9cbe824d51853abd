/*
 * Builds and drives the user's own profile tab. initViews finds each row and wires its click, and
 * initData sets the fixed labels and icons and creates the MePresenter. On every resume the
 * fragment either asks the presenter for user info and summary counts (when online) or renders a
 * cached UserInfo, or one built from the stored LoginInfo (when offline). The presenter answers
 * through showInfo and getTopUserInfoCallBack, which fill the header, badges, balance,
 * certification state and rotating VIP descriptions. showInfo also stores the result and copies
 * key fields back into LoginInfo. Pull-to-refresh, refresh() and a successful profile edit all
 * repeat the same two presenter loads.
 */
package com.cyrolia.show.ui.presentation.ui.main.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.QuitGuildEntity;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.me.VipDesBean;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.base.ptr.BasePtr;
import com.cyrolia.show.ui.presentation.ui.login.PhoneBindingActivity;
import com.cyrolia.show.ui.presentation.ui.main.backpacker.MyPackerActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.authentication.IdentificationActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.authentication.IdentificationStatusActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.profile.ProfileEditActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.sublist.SubListActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.visiting.VistitiongActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.wallet.MeWalletActivity;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.OtherUserActivity;
import com.cyrolia.show.ui.presentation.ui.main.setting.SettingActivity;
import com.cyrolia.show.ui.presentation.ui.main.vip.VipActivity;
import com.cyrolia.show.ui.presentation.ui.main.vip.VipCenterActivity;
import com.cyrolia.show.ui.presentation.ui.main.webview.SimpleWebViewActivity;
import com.cyrolia.show.ui.presentation.ui.widget.AutoVerticalView;
import com.cyrolia.show.ui.presentation.ui.widget.MyCustScrollView;
import com.cyrolia.show.ui.presentation.ui.widget.guide.Guide;
import com.cyrolia.show.ui.presentation.ui.widget.guide.GuideBuilder;
import com.cyrolia.show.ui.presentation.ui.widget.guide.MePrivacyComponent;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.AutoVerticalScrollTextView.AutoVerticalScrollTextViewUtil;
import com.cyrolia.show.ui.util.AutoVerticalScrollTextView.GradientColorTextViewForManagerName;
import com.cyrolia.show.ui.util.DvAppUtil;
import com.cyrolia.show.ui.util.FrescoUtil;
import com.cyrolia.show.ui.util.L;
import com.cyrolia.show.ui.util.LocaleFormats;
import com.cyrolia.show.ui.util.PermissionUtils;
import com.cyrolia.show.ui.util.PicUtil;
import com.cyrolia.show.ui.util.SharedPreferencesUtils;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * Acts as the IMe view for MePresenter. The presenter is created in initData, and its results
 * arrive through the IMe callbacks further down.
 */
public class MeFragment extends BaseFragment implements IMe {

    private static final String IS_FIRST_IN_ME = "is_first_in_me";

    /**
     * Request code for the profile editor (0x1001 = 4097). An OK result for it reloads both the
     * user info and the summary counts.
     */
    private static final int CODE_EDIT_PROFILE = 0x1001;
    /**
     * Request code 0x4b0 (1200). An OK result for it carries an image Uri in the Intent data,
     * which is put straight onto the avatar view.
     */
    private static final int CODE_EDIT_AVATER = 0x4b0;
    /**
     * Row containers. The rows share one item layout, so each row's children are found by the same
     * ids (item_me_txt, item_tip, me_activity_image) inside that row's container.
     */
    private View mLine_info, mline_two, mline_three, mline_four, mline_five;
    private LinearLayout mLl_recent_news;//最近动态
    private LinearLayout mLl_photo;//相册
    private LinearLayout mLl_fans;//粉丝
    private ImageView mDetails;//编辑
    private SimpleDraweeView mPhoto;
    private TextView mName;
    private TextView mId;
    private ImageView mVip;
    private ImageView mSex;
    private TextView mSign;
    private TextView mTow_text;
    private TextView mTow_tip;
    private TextView mThree_text;
    private TextView mThree_tip;
    private TextView mFour_text;
    private TextView mFour_tip;
    private TextView mFive_text;
    private ImageView mFive_tip;
    private TextView mSix_text;
    private TextView mSix_tip;
    private TextView mTen_text;
    private TextView mTen_tip;
    private TextView tvBackpack;
    private ImageView mFive_image;
    private ImageView mFour_image;
    private ImageView mEight_image;
    private ImageView mSix_image;
    private ImageView mTen_image;
    private ImageView mNine_image;
    private ImageView mEleven_image;
    private ImageView ivBackpack;
    private View mline_eight, mline_nine, mline_ten, mline_eleven, mline_six, ll_guild;
    private TextView mEight_text, viewVideoCardDex, tvGuildName;

    private TextView mTwelve_text, mTwelve_tip;
    private TextView mEleven_text, tvHelpText;
    private TextView mEleven_tip;
    private TextView mNine_text;
    private TextView mNine_tip;
    private TextView mEight_tip;
    private View viewHelp, viewVideoCard;

    private ImageView mThirteen_image_tip;
    private TextView mThirteen_tip;
    private ImageView mThirteen_image;
    private TextView mThirteen_text;

    private ImageView ivGuild;


    private View mline_thirteen, viewBackpack;
    private TextView mTv_RecentNews;//最近动态
    private TextView mTv_Photo;//相册
    private TextView mTv_fans;//粉丝
    private ImageView me_vip_iamge;
    private MePresenter mePresenter;
    /**
     * Stays null until showInfo first receives non-null data. Click handlers that need the user id
     * check it and do nothing while it is still null.
     */
    private UserInfo mUserInfo;
    private MyCustScrollView scrollView;
    private boolean isShowingGuidePrivacy = false;
    /**
     * Certification state parsed from UserInfo status (0 to 4), and it picks the action of the
     * certification row. Its default of 0 only matters once mUserInfo is set, because case 0 also
     * checks mUserInfo.
     */
    private int mStatus;
    private ImageView ivHelpImageView;
    private ImageView ivVisitBack;
    private PtrFrameLayout mPtr;
    private LinearLayout ll_focus, ll_openVip;
    private TextView tvFocus;
    private AutoVerticalView vipDes;
    private AutoVerticalScrollTextViewUtil aUtil;
    /**
     * Reused holder for the rotating VIP description views. showInfo clears and refills it on each
     * load that carries descriptions.
     */
    private List<View> vipDesList = new ArrayList<>();
    /**
     * Captured once in initViews from the stored login. Every presenter load below uses this value
     * rather than reading LoginInfo again.
     */
    private String userId;

    public static MeFragment newInstance() {
        return new MeFragment();
    }


    /**
     * Handles permission request code 8, which the certification row sends for statuses 2 and 3.
     * Those statuses can only be set by showInfo, which assigns mUserInfo first, so mUserInfo is
     * already set when this opens the identification form in mode 0.
     */
    private PermissionUtils.PermissionGrant mPermissionGrant = new PermissionUtils.PermissionGrant() {
        @Override
        public void onPermissionGranted(int requestCode) {
            switch (requestCode) {
                case 8:
                    startActivity(IdentificationActivity.createIntent(getActivity(), mUserInfo.getId(), 0));
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.frag_main_me;
    }

    /**
     * Order matters: first every view lookup, then initData (which writes into those views and
     * creates the presenter), then userId, then the click wiring that uses all three.
     */
    @Override
    protected void initViews(View mContentView) {
        // The views are found through the base class's $ helper, searching either the whole
        // content view or a single row container.
        scrollView = (MyCustScrollView) $(mContentView, R.id.scrollView);
        mPtr = (PtrFrameLayout) mContentView.findViewById(R.id.fragment_me_ptr);
        // The header block holds the avatar, name, id, level and VIP icons, plus the four counter
        // cells for news, photos, fans and follows.
        mLine_info = $(mContentView, R.id.view_me_info);
        mPhoto = (SimpleDraweeView) $(mLine_info, R.id.me_photo);
        mName = (TextView) $(mLine_info, R.id.me_name);
        mId = (TextView) $(mLine_info, R.id.me_id);
        mDetails = (ImageView) $(mLine_info, R.id.iv_edit);
        mVip = (ImageView) $(mLine_info, R.id.me_vip);
        me_vip_iamge = (ImageView) $(mLine_info, R.id.me_vip_iamge);
        mSex = (ImageView) $(mLine_info, R.id.me_sex);
        mTv_RecentNews = (TextView) $(mLine_info, R.id.tv_recent_news);
        mTv_Photo = (TextView) $(mLine_info, R.id.tv_photo);
        mTv_fans = (TextView) $(mLine_info, R.id.tv_fans);
        mLl_recent_news = (LinearLayout) $(mLine_info, R.id.ll_recent_news);
        mLl_photo = (LinearLayout) $(mLine_info, R.id.ll_photo);
        mLl_fans = (LinearLayout) $(mLine_info, R.id.ll_fans);
        tvFocus = (TextView) $(mLine_info, R.id.tv_focus);
        ll_focus = (LinearLayout) $(mLine_info, R.id.ll_focus);

        mline_two = $(mContentView, R.id.view_me_two);
        mTow_text = (TextView) $(mline_two, R.id.item_me_txt);
        mTow_tip = (TextView) $(mline_two, R.id.item_tip);


        mline_three = $(mContentView, R.id.view_me_three);
        mThree_text = (TextView) $(mline_three, R.id.item_me_txt);
        mThree_tip = (TextView) $(mline_three, R.id.item_tip);

        mline_four = $(mContentView, R.id.view_me_four);
        mFour_text = (TextView) $(mline_four, R.id.item_me_txt);
        mFour_tip = (TextView) $(mline_four, R.id.item_tip);

        mline_five = $(mContentView, R.id.view_me_five);
        mFive_text = (TextView) $(mline_five, R.id.item_me_txt);
        mFive_tip = (ImageView) $(mline_five, R.id.item_me_img);

        mline_eight = $(mContentView, R.id.view_me_eight);
        mEight_text = (TextView) $(mline_eight, R.id.item_me_txt);
        mEight_tip = (TextView) $(mline_eight, R.id.item_tip);

        mline_nine = $(mContentView, R.id.view_me_nine);
        mNine_text = (TextView) $(mline_nine, R.id.item_me_txt);
        mNine_tip = (TextView) $(mline_nine, R.id.item_tip);

        // The field names do not match the layout ids here: mline_ten uses view_me_offline_video,
        // while mline_six further down uses view_me_ten.
        mline_ten = $(mContentView, R.id.view_me_offline_video);
        mTen_text = (TextView) $(mline_ten, R.id.item_me_txt);
        mTen_tip = (TextView) $(mline_ten, R.id.item_tip);
        ll_guild = $(mContentView, R.id.view_guild);
        ivGuild = (ImageView) $(ll_guild, R.id.me_activity_image);
        tvGuildName = (TextView) $(ll_guild, R.id.item_me_txt);
        viewHelp = $(mContentView, R.id.view_me_help);
        tvHelpText = (TextView) $(viewHelp, R.id.item_me_txt);
        ivHelpImageView = (ImageView) $(viewHelp, R.id.me_activity_image);

        mline_eleven = $(mContentView, R.id.view_me_eleven);
        mEleven_text = (TextView) $(mline_eleven, R.id.item_me_txt);
        mEleven_tip = (TextView) $(mline_eleven, R.id.item_tip);

        mline_six = $(mContentView, R.id.view_me_ten);
        mSix_text = (TextView) $(mline_six, R.id.item_me_txt);
        mSix_tip = (TextView) $(mline_six, R.id.item_tip);

        mline_thirteen = $(mContentView, R.id.view_me_thirteen);
        mThirteen_text = (TextView) $(mline_thirteen, R.id.item_me_txt);
        mThirteen_tip = (TextView) $(mline_thirteen, R.id.item_tip);
        mThirteen_image_tip = (ImageView) $(mline_thirteen, R.id.item_me_img);

        mEight_image = (ImageView) $(mline_eight, R.id.me_activity_image);
        mNine_image = (ImageView) $(mline_nine, R.id.me_activity_image);
        mSix_image = (ImageView) $(mline_six, R.id.me_activity_image);
        mTen_image = (ImageView) $(mline_ten, R.id.me_activity_image);
        mEleven_image = (ImageView) $(mline_eleven, R.id.me_activity_image);
        mFour_image = (ImageView) $(mline_four, R.id.me_activity_image);
        mFive_image = (ImageView) $(mline_five, R.id.me_activity_image);
        mThirteen_image = (ImageView) $(mline_thirteen, R.id.me_activity_image);
        // The visits row has two possible indicators, and showInfo switches between them: this
        // back arrow and the mThirteen_image_tip dot.
        ivVisitBack = (ImageView) $(mline_thirteen, R.id.item_visit_back);

        viewBackpack = $(mContentView, R.id.view_me_backpack);
        viewVideoCard = $(mContentView, R.id.ll_vip);
        viewVideoCardDex = (TextView) $(viewVideoCard, R.id.tv_vip);
        tvBackpack = (TextView) $(viewBackpack, R.id.item_me_txt);
        ivBackpack = (ImageView) $(viewBackpack, R.id.me_activity_image);

        ll_openVip = (LinearLayout) $(mContentView, R.id.ll_openVip);
        vipDes = (AutoVerticalView) $(ll_openVip, R.id.tv_vip_des);


        // Must follow the lookups above, because it sets text and backgrounds on those views;
        // before this point they would still be null.
        initData();

        // Read after initData, which is safe: the pull-to-refresh handler reads userId only when a
        // refresh actually starts.
        userId = LocalDataManager.getInstance().getLoginInfo().getUserId();


        // click & process logic
        RxView.clicks(mline_eleven)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    // throttleFirst passes the first click and drops any further clicks within the
                    // next 50 ms, so a quick double tap opens only one screen.
                    @Override
                    public void call(Void aVoid) {
                        // Settings, help and visit history open only after user info has loaded at
                        // least once.
                        if (mUserInfo != null) {
                            MobclickAgent.onEvent(getActivity(), "item_setup");
                            startActivity(SettingActivity.createIntent(getActivity()));
                        }
                    }
                });

        RxView.clicks(viewHelp)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {

                    @Override
                    public void call(Void aVoid) {
                        if (mUserInfo != null) {
                            MobclickAgent.onEvent(getActivity(), "user_help");

                            // The help page address is built by SourceFactory.wrapPath from the
                            // relative path.
                            startActivity(SimpleWebViewActivity.createIntent(getActivity(), SourceFactory.wrapPath("About/userHelp")));
                        }
                    }
                });

        RxView.clicks(mline_thirteen)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mUserInfo != null) {
                            startActivity(VistitiongActivity.createIntent(getActivity()));
                        }
                    }
                });

        RxView.clicks(mLine_info)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The analytics event is logged on every tap, even when the profile page
                        // cannot open yet.
                        MobclickAgent.onEvent(getActivity(), "me_info");
                        if (mUserInfo != null) {
                            // The last argument selects the OtherUserActivity mode: 1 from the
                            // header, 11 from the recent-news cell, 10 from the photo cell.
                            startActivity(OtherUserActivity.createIntent(getActivity(), mUserInfo.getId(), 1));
                        }
                    }
                });


        RxView.clicks(mline_nine)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // History, the QiaoqiaoFollowActivity screen, offline cache and
                        // subscriptions do not depend on the loaded user, so they have no
                        // mUserInfo check.
                        ActivityJumper.JumpToHistory(getActivity());
                    }
                });
        RxView.clicks(mline_six)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        startActivity(QiaoqiaoFollowActivity.createIntent(getActivity()));
                    }
                });
        RxView.clicks(mline_ten)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "item_offline");
                        ActivityJumper.JumpToCache(getActivity());
                    }
                });

        RxView.clicks(mline_eight)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MobclickAgent.onEvent(getActivity(), "me_mysubscribe");
                        ActivityJumper.JumpToSubscribe(getActivity());
                    }
                });


        subscribeClick(mDetails, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mUserInfo != null) {
                    // Started for a result so that onActivityResult can reload the profile after a
                    // save.
                    startActivityForResult(ProfileEditActivity.createIntent(getActivity()), CODE_EDIT_PROFILE);
                }
            }
        });

        // Goes to the same VipCenterActivity that the rotating description items open.
        subscribeClick(ll_openVip, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                Intent intent = new Intent(getActivity(), VipCenterActivity.class);
                startActivity(intent);
            }
        });


        subscribeClick(viewVideoCard, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "item_vip");
                startActivity(VipActivity.createIntent(getActivity()));
            }
        });

        subscribeClick(viewBackpack, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "item_packer");
                startActivity(MyPackerActivity.createIntent(getActivity()));
            }
        });

        subscribeClick(mline_two, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {

                MobclickAgent.onEvent(getActivity(), "item_wallet");
                startActivity(MeWalletActivity.createIntent(getActivity()));
            }
        });

        subscribeClick(mline_four, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "me__anchor_authentication");
                // For example, mStatus 1 opens the status screen in mode 1. Statuses 2 and 3 both
                // request permission 8 and continue in mPermissionGrant, and 4 opens phone
                // binding. Any other parsed value, such as 5, shows the maintenance toast.
                switch (mStatus) {
                    case 0://审核中
                        if (mUserInfo != null) {
                            startActivity(IdentificationStatusActivity.createIntent(getActivity(), mUserInfo.getId(), 0));
                        }
                        break;
                    case 1://已认证
                        if (mUserInfo != null) {
                            startActivity(IdentificationStatusActivity.createIntent(getActivity(), mUserInfo.getId(), 1));
                        }
                        break;
                    case 2://未通过
                        // PermissionUtils calls mPermissionGrant.onPermissionGranted(8) once the
                        // permission is granted.
                        PermissionUtils.requestPermission(getActivity(), 8, mPermissionGrant);
                        break;
                    case 3://未认证
                        PermissionUtils.requestPermission(getActivity(), 8, mPermissionGrant);
                        break;
                    case 4://绑定手机号认证
                        if (mUserInfo != null) {
                            // The "2" flag is passed to PhoneBindingActivity as given here.
                            startActivity(PhoneBindingActivity.createIntent(getActivity(), mUserInfo.getId(), "2"));
                        }

                        break;
                    default:
                        toastShort("系统维护中，请稍后再试！");
                        break;
                }

            }
        });

        subscribeClick(mline_five, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getActivity(), "me_sound_matching");
                // The first tap writes a marker whose value equals its key and hides the badge.
                // After that the preference is non-empty, so initData keeps the badge hidden on
                // later views.
                if (TextUtils.isEmpty(SharedPreferencesUtils.getString(getActivity(), "guide_me_voice"))) {
                    SharedPreferencesUtils.putExtra(getActivity(), "guide_me_voice", "guide_me_voice");
                    mFive_tip.setVisibility(View.GONE);
                }
                ActivityJumper.JumpToSoundMatching(getActivity());
            }
        });

        subscribeClick(mLl_recent_news, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mUserInfo != null) {
                    // Mode 11 opens the user's recent news and mode 10 (below) the photos, both on
                    // the user's own id.
                    startActivity(OtherUserActivity.createIntent(getActivity(), mUserInfo.getId(), 11));
                }
            }
        });

        subscribeClick(mLl_photo, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mUserInfo != null) {
                    startActivity(OtherUserActivity.createIntent(getActivity(), mUserInfo.getId(), 10));
                }
            }
        });

        subscribeClick(mLl_fans, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mUserInfo != null) {
                    MobclickAgent.onEvent(getActivity(), "me_me_fans");
                    // Fans and follows open the same SubListActivity, told apart only by KEY_FANS
                    // and KEY_STAR.
                    startActivity(SubListActivity.createIntent(getActivity(), mUserInfo.getId(), SubListActivity.KEY_FANS));
                }
            }
        });

        subscribeClick(ll_focus, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mUserInfo != null) {
                    MobclickAgent.onEvent(getActivity(), "me_me_focus");
                    startActivity(SubListActivity.createIntent(getActivity(), mUserInfo.getId(), SubListActivity.KEY_STAR));
                }
            }
        });

        subscribeClick(ll_guild, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (mUserInfo != null) {
                    MobclickAgent.onEvent(getActivity(), "me_me_guild");
                    // Does not navigate directly. The presenter looks up the guild status, and
                    // showGuildApproveStatus picks the screen once the answer arrives.
                    mePresenter.getUserCreateGuildApprove(mUserInfo.getId());//请求公会状态
                }
            }
        });
    }

    private void showGuideView2() {
        if (!isShowingGuidePrivacy) {

            isShowingGuidePrivacy = true;
            GuideBuilder builder = new GuideBuilder();
            builder.setTargetView(mline_eleven)
                    .setAlpha(150)
                    .setHighTargetCorner(20)
                    .setHighTargetPadding(10)
                    .setOverlayTarget(false)
                    .setOutsideTouchable(false);
            builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                @Override
                public void onShown() {
                }

                @Override
                public void onDismiss() {
                    isShowingGuidePrivacy = false;
                    SharedPreferencesUtils.putExtra(getActivity(), IS_FIRST_IN_ME, IS_FIRST_IN_ME);
                    scrollView.setOnScrollToEndListener(null);//只执行一次
                }
            });
            MePrivacyComponent privacyComponent = new MePrivacyComponent();
            builder.addComponent(privacyComponent);
            Guide guide = builder.createGuide();
            guide.setShouldCheckLocInWindow(true);
            guide.show(getActivity());
        }
    }

    private void initData() {
        // Created here, so mePresenter stays null until initViews has run; refresh and
        // onActivityResult check for that.
        mePresenter = new MePresenter(this);

        mTow_text.setText("我的钱包");
        mThree_text.setText("开通VIP");

        mFive_text.setText("声音匹配");
        mSix_text.setText("悄悄关注");

        tvGuildName.setText("我的公会");
        mFour_text.setText("主播认证");
        mEight_text.setText("我的订阅");
        mNine_text.setText("观看历史");
        mTen_text.setText("离线视频");
        mEleven_text.setText("设置");
        tvHelpText.setText("用户帮助");

        mThirteen_text.setText("访问记录");

        tvBackpack.setText("我的背包");
        // Each row gets its icon as a background drawable looked up through the activity's
        // Resources.
        ivBackpack.setBackground(getActivity().getResources().getDrawable(R.drawable.me_activity_packsack));
        mEight_image.setBackground(getActivity().getResources().getDrawable(R.drawable.me_activity_eight));
        mNine_image.setBackground(getActivity().getResources().getDrawable(R.drawable.me_activity_nine));
        mSix_image.setBackground(getActivity().getResources().getDrawable(R.drawable.me_activity_qiaoqiao));
        mTen_image.setBackground(getActivity().getResources().getDrawable(R.drawable.me_activity_ten));
        mEleven_image.setBackground(getActivity().getResources().getDrawable(R.drawable.me_activity_eleven));
        mFour_image.setBackground(getActivity().getResources().getDrawable(R.drawable.me_activity_four));
        mFive_image.setBackground(getActivity().getResources().getDrawable(R.drawable.me_activity_five));

        mThirteen_image.setBackground(getActivity().getResources().getDrawable(R.drawable.me_activity_thirteen));
        ivHelpImageView.setBackground(getActivity().getResources().getDrawable(R.drawable.icon_me_help));

        ivGuild.setBackground(getActivity().getResources().getDrawable(R.drawable.me_activity_six));

        // A pull starts both presenter loads, and showLoadingComplete later ends the refresh
        // animation.
        BasePtr.setPagedPtrStyle(mPtr);
        mPtr.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Both requests use the userId captured in initViews. The header data and the
                // counters come back through separate callbacks.
                mePresenter.loadUserInfo(userId);
                mePresenter.getTopUserInfo(userId);
            }
        });

        // The voice badge shows only while the "guide_me_voice" preference is empty, meaning the
        // row has never been tapped.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getString(getActivity(), "guide_me_voice"))) {
            mFive_tip.setBackground(getActivity().getResources().getDrawable(R.drawable.me_tab_sound));
            mFive_tip.setVisibility(View.VISIBLE);
        } else {
            mFive_tip.setVisibility(View.GONE);
        }
    }

    @Override
    public void showInfo(UserInfo data) {
        // Null data is ignored entirely, so the screen keeps whatever it showed before.
        if (data != null) {
            // Stored before the views are filled, so an offline onResume can later redraw from
            // this copy.
            LocalDataManager.getInstance().saveUserInfo(data);
            mUserInfo = data;
            // An is_visit of "0" shows the back arrow and hides the unread dot. Any other value,
            // including null or empty, shows the dot instead.
            if (!TextUtils.isEmpty(mUserInfo.getIs_visit()) && mUserInfo.getIs_visit().equals("0")) {
                mThirteen_image_tip.setVisibility(View.INVISIBLE);
                ivVisitBack.setVisibility(View.VISIBLE);
            } else {
                ivVisitBack.setVisibility(View.INVISIBLE);
                mThirteen_image_tip.setVisibility(View.VISIBLE);
                mThirteen_image_tip.setBackground(getActivity().getResources().getDrawable(R.drawable.rc_unread_count_bg));
            }
            // An empty status leaves mStatus and the tip text as they were. Status 4 shows the
            // same label as 3, but its tap goes to phone binding instead.
            if (!TextUtils.isEmpty(mUserInfo.getStatus())) {
                mStatus = Integer.parseInt(mUserInfo.getStatus());
                switch (mStatus) {
                    case 0://审核中
                        mFour_tip.setText("审核中");
                        break;
                    case 1://已认证
                        mFour_tip.setText("已认证");
                        break;
                    case 2://未通过
                        mFour_tip.setText("未通过");
                        break;
                    case 3://未认证
                        mFour_tip.setText("未认证");
                        break;
                    case 4://未认证
                        mFour_tip.setText("未认证");
                        break;
                }
            }

            if (mUserInfo.getSnap() != null) {
                // The snap path is turned into a full Uri and then resized by Fresco to the screen
                // width in both dimensions.
                Uri imageUrl = SourceFactory.wrapPathToUcloudUri(mUserInfo.getSnap());
                FrescoUtil.frescoResize(imageUrl, DvAppUtil.getWidth(getActivity()), DvAppUtil.getWidth(getActivity()), mPhoto);
            }
            if (data.getNickname() != null) {
                mName.setText(data.getNickname());
            }

            // Comparing with the literal on the left handles a null is_vip. "1" and "2" pick two
            // different badge drawables, and anything else hides the badge.
            if ("1".equals(data.getIs_vip())) {
                me_vip_iamge.setVisibility(View.VISIBLE);
                me_vip_iamge.setBackgroundResource(R.drawable.is_vip_sel);
            } else if ("2".equals(data.getIs_vip())) {
                me_vip_iamge.setVisibility(View.VISIBLE);
                me_vip_iamge.setBackgroundResource(R.drawable.is_vip_nul);
            } else {
                me_vip_iamge.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getId())) {
                mId.setText("ID号：" + data.getId());
            }
            // The numeric level picks the level icon drawable through PicUtil.
            mVip.setImageResource(PicUtil.getLevelImageId(getActivity(), Integer.parseInt(data.getLevel())));
            if (!TextUtils.isEmpty(data.getCoinBalance())) {
                // The balance is formatted for the locale with the unit suffix added. An empty
                // balance leaves the previous text.
                mTow_tip.setText(LocaleFormats.formatMoney(getActivity(), data.getCoinBalance()) + "豆");

            }


            List<VipDesBean> privilege_vip_describe = data.getPrivilege_vip_describe();

            // A null or empty description list leaves the previous rotation in place. Otherwise
            // flipping is stopped before the views are swapped, and it starts again from onResume
            // or when the fragment becomes visible.
            if (data.getPrivilege_vip_describe() != null && data.getPrivilege_vip_describe().size() > 0) {
                stopScrollTextUtils();
                if (data.getPrivilege_vip_describe() != null && privilege_vip_describe.size() > 0) {
                    if (vipDesList == null) {
                        vipDesList = new ArrayList<>();
                    } else {
                        vipDesList.clear();
                    }


                    // One gradient text view per description, in list order, so three descriptions
                    // give three rotating lines.
                    for (int i = 0; i < privilege_vip_describe.size(); i++) {

                        TextView textView = getGradientTextView();
                        textView.setText(privilege_vip_describe.get(i).getName());
                        vipDesList.add(textView);
                    }

                    vipDes.setViews(vipDesList);
                    // Every item opens VipCenterActivity; the position is not used.
                    vipDes.setOnItemClickListener(new AutoVerticalView.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position, View view) {

                            Intent intent = new Intent(getActivity(), VipCenterActivity.class);
                            startActivity(intent);
                        }
                    });

                }
            }


            // The VIP card subtitle keeps its previous text when the content is empty.
            if (!TextUtils.isEmpty(data.getContent())) {

                viewVideoCardDex.setText(data.getContent());

            }

            // Runs last, after the screen has been filled, and copies part of this UserInfo into
            // the stored LoginInfo.
            savaMeInfo(data);
        }
    }


    @NonNull
    private TextView getGradientTextView() {
        TextView textView = new GradientColorTextViewForManagerName(getContext());
        textView.setEllipsize(TextUtils.TruncateAt.END);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(layoutParams);
        textView.setLines(1);
        textView.setTextColor(getContext().getResources().getColor(R.color.color_9C8768));
        textView.setTextSize(14);
        return textView;
    }

    @Override
    public void showplayback(PlayBackBean data) {

    }

    @Override
    public void showDownloadInfo(BaseResponse<VodAnchorBean> data) {

    }


    /**
     * Fills the four header counters. Each counter is shown only when its value is non-empty, so a
     * missing count hides the number instead of showing a blank.
     */
    @Override
    public void getTopUserInfoCallBack(UserInfo data) {


//动态
        if (!TextUtils.isEmpty(data.getDynamicsum())) {
            mTv_RecentNews.setText(data.getDynamicsum());
            mTv_RecentNews.setVisibility(View.VISIBLE);
        } else {
            mTv_RecentNews.setVisibility(View.GONE);

        }

//相册
        if (!TextUtils.isEmpty(data.getAlbumsum())) {
            mTv_Photo.setText(data.getAlbumsum());
            mTv_Photo.setVisibility(View.VISIBLE);
        } else {
            mTv_Photo.setVisibility(View.GONE);

        }

        //粉丝
        if (!TextUtils.isEmpty(data.getFanssum())) {
            mTv_fans.setText(data.getFanssum());
            mTv_fans.setVisibility(View.VISIBLE);
        } else {
            mTv_fans.setVisibility(View.GONE);

        }
        //关注
        if (!TextUtils.isEmpty(data.getConcernssum())) {
            tvFocus.setText(data.getConcernssum());
            tvFocus.setVisibility(View.VISIBLE);
        } else {
            tvFocus.setVisibility(View.GONE);

        }


        // Only a vip_auth of exactly "1" shows the open-VIP row. Null, empty or any other value
        // hides it.
        if (!TextUtils.isEmpty(data.getVip_auth()) && ll_openVip != null) {
            if (TextUtils.equals(data.getVip_auth(), "1")) {
                ll_openVip.setVisibility(View.VISIBLE);
            } else {
                ll_openVip.setVisibility(View.GONE);
            }
        } else {
            ll_openVip.setVisibility(View.GONE);
        }
    }

    /**
     * Guarded because vipDes is null until initViews has found it.
     */
    private void stopScrollTextUtils() {
        if (vipDes != null) {
            vipDes.stopFlipping();
        }
    }

    private void startScrollTextUtils() {
        if (vipDes != null) {
            vipDes.startFlipping();

        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads both the header info and the counters, so the edited name or avatar show at
        // once.
        if (requestCode == CODE_EDIT_PROFILE && resultCode == Activity.RESULT_OK) {
            if (mePresenter != null) {
                mePresenter.loadUserInfo(userId);
                mePresenter.getTopUserInfo(userId);
            } else {
                L.e(LOG_TAG, "What, presenter is already null?");
            }
        }
        if (requestCode == CODE_EDIT_AVATER && resultCode == Activity.RESULT_OK) {
            // The returned Uri is shown directly, without waiting for a reload from the presenter.
            Uri uri = data.getData();
            mPhoto.setImageURI(uri);
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (vipDes != null) {
            // Pauses the VIP text rotation while the fragment is hidden (for example, behind
            // another tab) and resumes it when it is shown again.
            if (hidden) {
                stopScrollTextUtils();
            } else {
                startScrollTextUtils();
            }

        }
    }

    // 把最新的用户信息同步到本地登录信息
    private void savaMeInfo(UserInfo data) {
        // Updates the stored LoginInfo in place and saves it, so other screens that read LoginInfo
        // see the latest avatar, nickname, level, VIP flag and room number.
        LoginInfo localInfo = LocalDataManager.getInstance().getLoginInfo();
        localInfo.setAvatar(data.getAvatar());
        localInfo.setCurrentRoomNum(data.getCurrentRoomNum());
        localInfo.setNickname(data.getNickname());
        localInfo.setEmceelevel(data.getLevel());
        localInfo.setIs_vip(data.getIs_vip());
        // The balance string is parsed as a long, so "1200" becomes 1200L. An empty balance leaves
        // the stored total unchanged.
        if (!TextUtils.isEmpty(data.getCoinBalance())) {
            localInfo.setTotalBalance(Long.parseLong(data.getCoinBalance()));
        }
        LocalDataManager.getInstance().saveLoginInfo(localInfo);
    }

    @Override
    public void showLoadingComplete() {
        super.showLoadingComplete();
        // Stops the pull-to-refresh animation that onRefreshBegin started.
        mPtr.refreshComplete();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Offline: the cached UserInfo is used first. Without one, a minimal UserInfo is built
        // from LoginInfo that has no status, balance or visit flag, so those parts of the screen
        // keep their defaults.
        if (!DvAppUtil.isNetworkAvailable(getActivity())) {
            UserInfo local = LocalDataManager.getInstance().getUserInfo();
            if (local != null) {
                showInfo(local);
            } else {
                UserInfo info = new UserInfo();
                LoginInfo localInfo = LocalDataManager.getInstance().getLoginInfo();
                info.setId(localInfo.getUserId());
                info.setNickname(localInfo.getNickname());
                info.setAvatar(localInfo.getAvatar());
                info.setCity(localInfo.getCity());
                info.setCurrentRoomNum(localInfo.getCurrentRoomNum());
                info.setSex(localInfo.getSex());
                info.setLevel(localInfo.getEmceelevel());
                info.setIs_vip(localInfo.getIs_vip());
                showInfo(info);
            }
        } else {
            // Online: both loads run on every resume, so the screen refreshes each time the tab
            // comes back.
            mePresenter.loadUserInfo(userId);
            mePresenter.getTopUserInfo(userId);
        }
        // Rotation is restarted in both branches, picking up any views set by an earlier showInfo.
        startScrollTextUtils();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the presenter's pending work while the fragment is being destroyed.
        mePresenter.unsubscribeTasks();
        MobclickAgent.onEvent(getActivity(), "me_return");
        stopScrollTextUtils();
    }


    /**
     * Public entry for the host to reload both parts of the screen. It is guarded because the
     * presenter exists only after initViews.
     */
    public void refresh() {
        if (mePresenter != null) {
            mePresenter.loadUserInfo(userId);
            mePresenter.getTopUserInfo(userId);
        }
    }

    /**
     * Marks certification as under review right away without reloading. The next tap on the row
     * then opens the status screen in mode 0.
     */
    public void updateIdentification() {
        mStatus = 0;
        mFour_tip.setText("审核中");
    }

    public void scrollToBottom() {
        if (scrollView != null) {
            // Scrolls the profile list all the way to its bottom row.
            scrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    @Override
    public void showAttentionAnchorList(List<HotAnchorSummary> data) {

    }

    @Override
    public void showGuildApproveStatus(QuitGuildEntity guildEntity) {
        // A userStatus of "1" opens the guild detail with the guild name from mUserInfo, "2" the
        // shared-guild screen and "3" guild creation. A null entity or any other status does
        // nothing.
        if (guildEntity != null) {
            if ("1".equals(guildEntity.getUserStatus())) {
                ActivityJumper.jumpGuildDetailList(getActivity(), guildEntity.getFamilyid(), mUserInfo.getFamilyname());
            } else if ("2".equals(guildEntity.getUserStatus())) {
                ActivityJumper.JumpToSharedGuild(getActivity(), guildEntity.getFamilyid());
            } else if ("3".equals(guildEntity.getUserStatus())) {
                ActivityJumper.JumpToMyGuildCreate(getActivity());
            }
        }
    }

}
