/*
 * Shows one user's page: a header and four tabs, with a bottom bar for acting on the user. The
 * uid, the starting tab and the matching flag come from the intent. MePresenter loads the user's
 * details and played-back lives into the header and bar, while OtherUserPresenter loads posts and
 * album pages once their fragments attach and handles follow, chat blacklisting, likes and voice
 * calls. Follow results sent over EventBus keep the follow button current. The activity also owns
 * a MediaPlayerUtil for post voice clips; the posts tab starts and stops it through startPlayer
 * and stopPlayer. onDestroy releases the player and all subscriptions.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.FollowResult;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.OrderPhoneEntity;
import com.cyrolia.show.ui.data.bean.QuitGuildEntity;
import com.cyrolia.show.ui.data.bean.ServerInfo;
import com.cyrolia.show.ui.data.bean.VoiceStatus;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.user_otheruser.LatestNewsBean;
import com.cyrolia.show.ui.data.bean.user_otheruser.OtherUserBean;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorBean;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.chat.ChatUiActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.IMe;
import com.cyrolia.show.ui.presentation.ui.main.me.MePresenter;
import com.cyrolia.show.ui.presentation.ui.main.me.PlayBackBean;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.presenter.OtherUserPresenter;
import com.cyrolia.show.ui.presentation.ui.widget.ClearChatDialog;
import com.cyrolia.show.ui.presentation.ui.widget.FloatingBottomBar;
import com.cyrolia.show.ui.presentation.ui.widget.VoiceSureDialog;
import com.cyrolia.show.ui.util.ActivityJumper;
import com.cyrolia.show.ui.util.MediaPlayerUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * A user's page (also the user's own): the header with name, avatar and counts, and the tabs of
 * posts, profile, album and services. The page's posts and album are loaded here and handed to
 * their tabs; the bottom bar follows the user, opens the chat, and calls the user by voice.
 */
public class OtherUserActivity extends BaseActivity implements OtherUserInterface, IMe {

    /**
     * Keys of the extras written by createIntent and read by onCreate, initBottomBar and
     * initPager.
     */
    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_FROM = "from";
    private static final String EXTRA_MATCHING = "matching";

    /**
     * The tabs, in this order: posts, profile, album, services.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_INFO = 1;
    private static final int TAB_PHOTO = 2;
    private static final int TAB_BIGMAN = 3;

    /**
     * Covers the page while the album is being changed.
     */
    public LoadingLayout fl_loading;

    /**
     * The user whose page this is. It may be null when the extra is missing, in which case isSelf
     * is false.
     */
    private String mUid;
    /**
     * True on the user's own page, which drops the more button and the whole bottom bar.
     */
    private boolean isSelf;
    /**
     * Null until showInfo receives the first details. Chat falls back to the uid as its title, and
     * the voice and quiet-follow buttons do nothing until it is set.
     */
    private UserInfo mUserInfo;
    /**
     * 1 means not followed and 2 means followed. showInfo and onEventMainThread set one of these
     * two, and followClick also treats 4 as followed.
     */
    private int mFollowStatus = 1;

    private OtherUserPresenter presenter;
    private MePresenter mePresenter;
    private ViewPager viewPager;
    private FloatingBottomBar bottomBar;
    private SimpleDraweeView sdvAvatar;
    private TextView tvTitle;
    private TextView tvInfo;
    /**
     * Set by initPager on a fresh start, or by onAttachFragment when the fragment manager brings
     * back saved tabs.
     */
    private UserHomePageFragment homeFragment;
    private UserHomePagePhotoFragment photoFragment;
    private OtherUserHeader header;
    private MediaPlayerUtil mediaPlayerUtil;

    /**
     * Opens with the matching buttons off.
     */
    public static Intent createIntent(Context context, String uid, int from) {
        return createIntent(context, uid, false, from);
    }

    /**
     * matching: opened from the sound matching, whose like and pass buttons then show.
     */
    public static Intent createIntent(Context context, String uid, boolean matching) {
        // Opens on the posts tab, since 0 maps to no other tab.
        return createIntent(context, uid, matching, 0);
    }

    /**
     * The same as the four-argument form, with its parameters in a different order.
     */
    public static Intent createIntent(Context context, String uid, int from, boolean matching) {
        return createIntent(context, uid, matching, from);
    }

    /**
     * from picks the tab shown first: 1 the profile, 10 the album, 12 the services, else the posts.
     */
    public static Intent createIntent(Context context, String uid, boolean matching, int from) {
        Intent intent = new Intent(context, OtherUserActivity.class);
        intent.putExtra(EXTRA_UID, uid);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_MATCHING, matching);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The uid and the presenter must exist before super.onCreate. Restored tabs are attached
        // inside that call, and onAttachFragment then asks the presenter for their data with mUid.
        mUid = getIntent().getStringExtra(EXTRA_UID);
        presenter = new OtherUserPresenter(this);
        // a turned page's tabs come back here, attached
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_user);
        // A page counts as the user's own only when its uid equals the logged-in user's id.
        isSelf = mUid != null && mUid.equals(LocalDataManager.getInstance().getLoginInfo().getUserId());
        mePresenter = new MePresenter(this);
        mediaPlayerUtil = new MediaPlayerUtil();
        // Registers so that onEventMainThread receives FollowResult events; onDestroy unregisters.
        EventBus.getDefault().register(this);

        fl_loading = (LoadingLayout) findViewById(R.id.other_fl_loading);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvInfo = (TextView) findViewById(R.id.other_tv_info);
        sdvAvatar = (SimpleDraweeView) findViewById(R.id.other_sdv_avatar);
        bottomBar = (FloatingBottomBar) findViewById(R.id.other_bottom_bar);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView tvMore = (TextView) findViewById(R.id.tv_right);
        // The more button, with report and blacklist, appears only on other users' pages.
        if (!isSelf) {
            tvMore.setVisibility(View.VISIBLE);
            tvMore.setText(R.string.other_user_more);
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMorePopup();
                }
            });
        }
        // The bottom bar depends on isSelf, and the pager must come before the header, which is
        // placed by the tabs' position.
        initBottomBar();
        initPager();
        // the user's details and lives played back, above the tabs
        header = new OtherUserHeader(this, mUid);
        // Inserts the header into the tabs' parent at the tabs' index, which puts it directly
        // above them.
        ViewGroup column = (ViewGroup) findViewById(R.id.other_tabs).getParent();
        column.addView(header, column.indexOfChild(findViewById(R.id.other_tabs)));

        // The cover stays until getUserDataAndPhotoCallBack, the only place that hides it.
        fl_loading.showLoadingView();
        // The details answer in showInfo and the played-back lives answer in showplayback, and
        // both fill the header.
        mePresenter.loadUserInfo(mUid);
        mePresenter.showPlayBackInfo(mUid);
    }

    /**
     * The posts and the album are asked for once their tab is there to take them, and go to the
     * tabs that are there.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Each request is sent when its tab attaches, so the answer always finds a fragment to
        // receive it. This covers tabs restored during super.onCreate as well as tabs newly added
        // by the pager.
        if (fragment instanceof UserHomePageFragment) {
            homeFragment = (UserHomePageFragment) fragment;
            presenter.getLatestNewsData(mUid);
        } else if (fragment instanceof UserHomePagePhotoFragment) {
            photoFragment = (UserHomePagePhotoFragment) fragment;
            presenter.getUserDataAndPhoto(mUid);
        }
    }

    private void initPager() {
        // After a restore both fields may already hold the restored fragments, which are then
        // reused instead of being created again.
        if (homeFragment == null) {
            homeFragment = UserHomePageFragment.newInstance(mUid);
            photoFragment = UserHomePagePhotoFragment.newInstance(mUid);
        }
        // The listener is set on reused fragments too, so the album's callbacks reach this
        // activity. A refresh and an upload both reload the first page, and reaching the end loads
        // the next one.
        photoFragment.setListener(new UserHomePagePhotoFragment.OnFragmentCallBack() {
            @Override
            public void onRefreshPhotoListCallBack(int isRefreshPhoto) {
                presenter.getUserDataAndPhoto(mUid);
            }

            @Override
            public void onUploadPhotoPageCallBack(int isUploadPhotoPage) {
                presenter.getUserDataAndPhoto(mUid);
            }

            @Override
            public void onLoadPhoto() {
                presenter.getMorePhotoData(mUid);
            }
        });
        // The position in this array is the tab index used by the TAB_ constants.
        // FragmentPagerAdapter calls getItem only for positions whose fragment the manager does
        // not already hold.
        final Fragment[] pages = {homeFragment, UserHomePageInformationFragment.newInstance(mUid), photoFragment,
                UserPageBigManFragment.newInstance(mUid)};
        // The string array must list the titles in the same order as pages.
        final String[] titles = getResources().getStringArray(R.array.other_user_tabs);
        viewPager = (ViewPager) findViewById(R.id.other_viewpager);
        // With the limit at four, every tab stays alive. All of them attach when the pager is
        // first laid out, so each sends its data request right away.
        viewPager.setOffscreenPageLimit(pages.length);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.other_tabs)).setupWithViewPager(viewPager);
        // Any value other than 1, 10 and 12, including a missing extra (0), opens the posts tab.
        int from = getIntent().getIntExtra(EXTRA_FROM, 0);
        if (from == 1) {
            viewPager.setCurrentItem(TAB_INFO);
        } else if (from == 10) {
            viewPager.setCurrentItem(TAB_PHOTO);
        } else if (from == 12) {
            viewPager.setCurrentItem(TAB_BIGMAN);
        } else {
            viewPager.setCurrentItem(TAB_HOME);
        }
    }

    private void initBottomBar() {
        // The user's own page has no bottom bar, so none of the listeners below are set.
        if (isSelf) {
            bottomBar.setVisibility(View.GONE);
            return;
        }
        // The like and pass buttons are added only when the page was opened from the matching.
        if (getIntent().getBooleanExtra(EXTRA_MATCHING, false)) {
            bottomBar.showMatching();
        }
        bottomBar.setListener(new FloatingBottomBar.OnBtnClickListener() {
            @Override
            public void followClick() {
                // Unfollows when the user is followed (status 2 or 4) and follows otherwise. The
                // status then changes only through showInfo or a FollowResult event.
                if (mFollowStatus == 2 || mFollowStatus == 4) {
                    presenter.unStarUser(mUid);
                } else {
                    presenter.starUser(mUid);
                }
            }

            @Override
            public void chatClick() {
                // The title is the nickname once details have loaded, and the uid before that.
                String title = mUserInfo == null ? mUid : mUserInfo.getNickname();
                if (mUserInfo != null) {
                    // Puts the user's name and avatar into the chat library's cache so that the
                    // conversation shows them.
                    RongIM.getInstance().refreshUserInfoCache(new io.rong.imlib.model.UserInfo(mUid,
                            mUserInfo.getNickname(), SourceFactory.wrapPathToUri(mUserInfo.getAvatar())));
                }
                Intent intent = new Intent(OtherUserActivity.this, ChatUiActivity.class);
                intent.putExtra("mTargetId", mUid);
                intent.putExtra("conversationType", Conversation.ConversationType.PRIVATE);
                intent.putExtra("title", title);
                startActivity(intent);
            }

            @Override
            public void silfollowClick() {
                if (mUserInfo != null) {
                    // Toggles the quiet follow between "1" and "2"; any other value, including
                    // null, becomes "1". The local value and the button change before the request
                    // is answered.
                    mUserInfo.setIs_silfollow("1".equals(mUserInfo.getIs_silfollow()) ? "2" : "1");
                    presenter.silFollow(mUid, mUserInfo.getIs_silfollow());
                    bottomBar.toggleSilfollowUI(mUserInfo.getIs_silfollow());
                }
            }

            @Override
            public void onVoiceChat() {
                if (mUserInfo != null) {
                    // The caller is the logged-in user. The answer comes back through
                    // invitationVoiceCall(VoiceStatus, UserInfo).
                    presenter.invitationVoiceCall(LocalDataManager.getInstance().getLoginInfo().getUserId(), mUid, mUserInfo);
                }
            }

            @Override
            public void onMatchingNoLike() {
                // Passing on a match simply closes the page.
                finish();
            }

            @Override
            public void onMatchingLike() {
                // The answer arrives in thumbUpLikeYouCallBack.
                presenter.thumbUpLikeYouClick(mUid);
            }
        });
    }

    private void showMorePopup() {
        new OtherUserMorePopup(this, new OtherUserMorePopup.OnSelectListener() {
            @Override
            public void onReportSelected() {
                startActivity(ReportActivity.createIntent(OtherUserActivity.this, mUid));
            }

            @Override
            public void onDefriendSelected() {
                // The toast follows the request straight away, without waiting for its answer.
                presenter.addChatBlack(LocalDataManager.getInstance().getLoginInfo().getUserId(), mUid);
                toastShort(getString(R.string.other_user_blacked));
            }
        }).show();
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * INVISIBLE keeps the bar's space in the layout, and the call does nothing on the user's own
     * page.
     */
    public void hiddenBottomFloatView() {
        if (!isSelf && bottomBar.getVisibility() == View.VISIBLE) {
            bottomBar.setVisibility(View.INVISIBLE);
        }
    }

    public void showBottomFloatView() {
        if (!isSelf && bottomBar.getVisibility() != View.VISIBLE) {
            bottomBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The posts tab reached its end: the next page of posts.
     */
    public void onLoadmore() {
        presenter.getMoreLatestNewsData(mUid);
    }

    /**
     * Plays a post's voice clip, counting its seconds down on tv.
     */
    public void startPlayer(String url, final TextView tv, final int voiceLength) {
        // The clip is prepared first; playback and the countdown start only once it is ready, and
        // the end of the clip resets the posts tab.
        mediaPlayerUtil.getPlayer(url, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlayer(1);
            }
        }, new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                mediaPlayerUtil.startCountDownTimer(voiceLength, tv);
            }
        });
    }

    /**
     * 1: the clip is over or tapped again, and the posts tab resets it; 2: another clip follows.
     */
    public void stopPlayer(int mode) {
        // The player is stopped in both modes, but only mode 1 tells the posts tab to reset its
        // clip.
        mediaPlayerUtil.stopPlayer();
        if (mode == 1) {
            homeFragment.stopPlayer();
        }
    }

    /**
     * A voice call to the user of one of the listed services.
     */
    public void invitationVoiceCall(ServerInfo info) {
        if (mUserInfo != null) {
            // The call goes to the service's own user (f_uid), while the page's details are passed
            // along for the confirmation dialog.
            presenter.invitationVoiceCall(LocalDataManager.getInstance().getLoginInfo().getUserId(), info.getF_uid(), mUserInfo);
        }
    }

    @Override
    public void showInfo(UserInfo info) {
        // A null answer leaves the page as it was.
        if (info == null) {
            return;
        }
        mUserInfo = info;
        header.setData(info);
        tvTitle.setText(info.getNickname());
        sdvAvatar.setImageURI(SourceFactory.wrapPathToUri(info.getAvatar()));
        // Fills the uid and the fan and followed counts, with an empty count shown as "0".
        tvInfo.setText(getString(R.string.other_user_counts, mUid, nonNull(info.getFanssum()), nonNull(info.getConcernssum())));
        if (!isSelf) {
            // An isAttention of 1 makes the user followed (2); any other value makes the user not
            // followed (1).
            mFollowStatus = info.getIsAttention() == 1 ? 2 : 1;
            bottomBar.toggleFollowUI(mFollowStatus);
            if (info.getIs_silfollow() != null) {
                bottomBar.toggleSilfollowUI(info.getIs_silfollow());
            }
            // The voice call button appears only when is_voice is 1 and is never hidden again
            // here.
            if (info.getIs_voice() == 1) {
                bottomBar.showVoiceChat(info.getIs_voice());
            }
        }
    }

    /**
     * Turns null or "" into "0" and returns any other text unchanged, so "" gives "0" and "12"
     * gives "12".
     */
    private static String nonNull(String s) {
        return TextUtils.isEmpty(s) ? "0" : s;
    }

    /**
     * A follow or unfollow made here or elsewhere: "1" followed, "2" unfollowed.
     */
    public void onEventMainThread(FollowResult result) {
        // Events for other users, and every event on the user's own page, are ignored. mUid must
        // be non-null here.
        if (isSelf || !mUid.equals(result.getUserId())) {
            return;
        }
        // The type "1" means followed (2), and every other type means not followed (1).
        mFollowStatus = "1".equals(result.getType()) ? 2 : 1;
        bottomBar.toggleFollowUI(mFollowStatus);
        // Reloads the details so that the fan count includes the change.
        mePresenter.loadUserInfo(mUid);
    }

    @Override
    public void getUserDataAndPhotoCallBack(OtherUserBean userDataAndPhotoList) {
        // Hides the cover on any answer; a null answer leaves the album as it was.
        fl_loading.hideLoadingView();
        if (userDataAndPhotoList != null) {
            photoFragment.setHttpDataCallBack(userDataAndPhotoList.getAlbum());
        }
    }

    @Override
    public void getMorePhotoDataCallBack(OtherUserBean userDataAndPhotoList) {
        // Passes the page on as it is, null included.
        photoFragment.setMorePhotoHttpData(userDataAndPhotoList);
    }

    @Override
    public void getLatestNewsDataCallBack(LatestNewsBean latestNewsBean) {
        // Posts for the first page go to the posts tab, which stores its own list.
        homeFragment.setHttpCallBackData(latestNewsBean);
    }

    @Override
    public void getMoreLatestNewsDataCallBack(LatestNewsBean latestNewsBean) {
        // Only a page that carries a post list is appended.
        if (latestNewsBean != null && latestNewsBean.getDynamicList() != null) {
            homeFragment.setHttpLoadMoreData(latestNewsBean);
        }
    }

    /**
     * The like of the matching's like button: "2" needs the VIP first.
     */
    @Override
    public void thumbUpLikeYouCallBack(String type) {
        if ("2".equals(type)) {
            ActivityJumper.jumpToVipOpenActivity(this);
        } else {
            toastShort(getString(R.string.other_user_liked));
            finish();
        }
    }

    /**
     * A voice call asked for: a status says why it can't be made, none lets the user confirm it.
     */
    @Override
    public void invitationVoiceCall(VoiceStatus voiceStatus, UserInfo userInfo) {
        // A null status means the call is possible, and the dialog's confirmation places it.
        // Status "6" means the balance is too low and offers the wallet. Any other status from 1
        // to the array's length picks its reason, so "3" shows reasons[2]. An out-of-range number
        // shows nothing, and text that is not a number is shown as it is.
        if (voiceStatus == null) {
            VoiceSureDialog dialog = new VoiceSureDialog(this, userInfo);
            dialog.setiCallBack(new VoiceSureDialog.ICallBack() {
                @Override
                public void onClick(UserInfo info) {
                    // The callee's id is taken from the info the dialog hands back.
                    presenter.sureUserVoiceCall(LocalDataManager.getInstance().getLoginInfo().getUserId(), info.getUid(), info);
                }
            });
            dialog.show();
        } else if ("6".equals(voiceStatus.getStatus())) {
            ClearChatDialog dialog = new ClearChatDialog(this, getString(R.string.other_user_voice_no_money), 8);
            dialog.setiCallBack(new ClearChatDialog.ICallBack() {
                @Override
                public void onClick() {
                    ActivityJumper.jumpTomeWallet(OtherUserActivity.this);
                }
            });
            dialog.show();
        } else {
            String[] reasons = getResources().getStringArray(R.array.other_user_voice_status);
            try {
                int status = Integer.parseInt(voiceStatus.getStatus());
                if (status >= 1 && status <= reasons.length) {
                    toastShort(reasons[status - 1]);
                }
            } catch (NumberFormatException e) {
                toastShort(voiceStatus.getStatus());
            }
        }
    }

    @Override
    public void sureUserVoiceCall(UserInfo userInfo) {
        toastShort(getString(R.string.other_user_voice_sent));
    }

    /**
     * IMe callbacks that this page has no use for; the page relies only on showInfo and
     * showplayback.
     */
    @Override
    public void getServerInfoList(List<ServerInfo> serverInfoList) {
    }

    @Override
    public void is_bindingPhone(OrderPhoneEntity orderPhoneEntity, String mobile) {
    }

    @Override
    public void commentIsAnonymous(String isAnonymous) {
    }

    @Override
    public void publishComment(Anonymous anonymous) {
    }

    @Override
    public void deleteDynamicCallBack(Object object) {
    }

    @Override
    public void showAttentionAnchorList(List<HotAnchorSummary> data) {
    }

    @Override
    public void showGuildApproveStatus(QuitGuildEntity data) {
    }

    @Override
    public void getTopUserInfoCallBack(UserInfo data) {
    }

    @Override
    public void showDownloadInfo(BaseResponse<VodAnchorBean> data) {
    }

    @Override
    public void showplayback(PlayBackBean data) {
        // The lives played back go to the header.
        header.showPlayback(data);
    }

    @Override
    protected void onDestroy() {
        // Stops events, the clip and both presenters before the views go away.
        EventBus.getDefault().unregister(this);
        mediaPlayerUtil.releasePlayer();
        presenter.unsubscribeTasks();
        mePresenter.unsubscribeTasks();
        super.onDestroy();
    }

    /**
     * A cover over the page with a progress wheel.
     */
    public static class LoadingLayout extends FrameLayout {

        /**
         * The two-argument constructor lets the layout inflate this view from XML.
         */
        public LoadingLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public void showLoadingView() {
            setVisibility(VISIBLE);
        }

        public void hideLoadingView() {
            setVisibility(GONE);
        }
    }
}
