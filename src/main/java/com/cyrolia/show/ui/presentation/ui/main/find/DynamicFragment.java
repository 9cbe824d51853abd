/*
 * Hosts two child pages in one container, a followed-feed page and a hot-circle page, and switches
 * between them by hiding both and then showing the chosen one or adding it the first time. Both
 * pages report reply and comment taps back here: the fragment records which page asked in
 * page_flag, asks the presenter whether the user comments anonymously, then opens one shared
 * CommentDialog whose send goes to the presenter and comes back through publishComment to that
 * page. It also receives CardInfo posts over EventBus. Photos are converted on a worker thread and
 * uploaded one at a time through showUploadPath before the post is published. A video first
 * fetches upload credentials, then goes through the VOD upload client and is published on success.
 */
package com.cyrolia.show.ui.presentation.ui.main.find;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.Anonymous;
import com.cyrolia.show.ui.data.bean.CardInfo;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.Reply;
import com.cyrolia.show.ui.data.bean.ResultCode;
import com.cyrolia.show.ui.data.bean.ZanEntity;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseFragment;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.CircleHostFragment;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.CommentDialog;
import com.cyrolia.show.ui.util.BitmapPhotoUtils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 找玩伴fragment
 *
 */
@NBSInstrumented
public class DynamicFragment extends BaseFragment implements DynamicInterface {

    /**
     * Container view id that both child pages are added into; hideFragment keeps only one of them
     * visible at a time.
     */
    @IdRes
    private static final int DT_CONTAINER = R.id.fl_container;
    /**
     * Tags given to the children when they are added, so that initViews can find instances the
     * child manager recreated.
     */
    private static final String DT_TAG_FOLLOW = "follow";
    private static final String DT_TAG_HOT = "hot";
    private TextView tv_follow, tv_hot;
    /**
     * Both are reassigned on every setSelect call and carry no state from one call to the next.
     */
    private FragmentManager manager;
    private FragmentTransaction transaction;

    /**
     * 发现关注的所有主播界面
     */
    private DynamicFollowFragment mDynamicFollowFragment;

    /**
     * 热门圈子
     */
    private CircleHostFragment mCircleHostFragment;

    public static DynamicFragment newInstance() {
        return new DynamicFragment();
    }

    private DynamicPresenter presenter;
    /**
     * Read by publishComment to pick which page receives the finished reply; set by each page's
     * listener just before the dialog flow starts.
     */
    private int page_flag = 0;//记录评论的请求页（如果是热门圈子界面1；关注界面0）

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    protected void initViews(View rootView) {
        tv_follow = $(rootView, R.id.tv_follow);
        tv_hot = $(rootView, R.id.tv_hot);
        // Registered here and unregistered in onDestroyView; onEventMainThread only receives
        // CardInfo posts between the two.
        EventBus.getDefault().register(this);
        presenter = new DynamicPresenter(this);
        // Read once; its user id goes with every anonymity query and becomes the sender uid in
        // published replies.
        loginInfo = LocalDataManager.getInstance().getLoginInfo();
        // Children restored by the child manager have no reply listener, so they are removed and
        // setSelect adds fresh ones.
        FragmentManager childManager = getChildFragmentManager();
        // The lookup only runs while the field is still null, which is the case when the child
        // manager recreated a child that this instance holds no reference to.
        Fragment restoredFollow = mDynamicFollowFragment == null ? childManager.findFragmentByTag(DT_TAG_FOLLOW) : null;
        Fragment restoredHot = mCircleHostFragment == null ? childManager.findFragmentByTag(DT_TAG_HOT) : null;
        if (restoredFollow != null || restoredHot != null) {
            FragmentTransaction cleanup = childManager.beginTransaction();
            if (restoredFollow != null) {
                cleanup.remove(restoredFollow);
            }
            if (restoredHot != null) {
                cleanup.remove(restoredHot);
            }
            // Transactions on one manager run in commit order, so this removal is applied before
            // the add that setSelect commits next.
            cleanup.commitAllowingStateLoss();
        }
        // The hot page, index 1, is the one shown first.
        setSelect(1);
        // throttleFirst keeps the first tap and drops any further taps within 50 ms, so a quick
        // double tap does not commit two transactions.
        RxView.clicks(tv_follow).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getContext(), "find_dynamic_follow");
                setSelect(0);
            }
        });

        RxView.clicks(tv_hot).throttleFirst(50, TimeUnit.MILLISECONDS).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                MobclickAgent.onEvent(getContext(), "find_dynamic_hot");
                setSelect(1);
            }
        });
    }

    /**
     * An index of 0 selects the follow page and 1 the hot page; any other value only hides both.
     * For example, the first setSelect(0) hides hot and adds follow under tag "follow" with its
     * listener, and a later setSelect(0) hides hot and shows the existing follow page.
     */
    private void setSelect(int i) {

        manager = getChildFragmentManager();
        transaction = manager.beginTransaction();
        hideFragment(transaction);

        switch (i) {
            case 0:
                // The selected tab gets rgb_333333 and the other tab rgb_999999.
                tv_follow.setTextColor(getResources().getColor(R.color.rgb_333333));
                tv_hot.setTextColor(getResources().getColor(R.color.rgb_999999));
                if (mDynamicFollowFragment == null) {
                    mDynamicFollowFragment = DynamicFollowFragment.newInstance();
                    transaction.add(DT_CONTAINER, mDynamicFollowFragment, DT_TAG_FOLLOW);
                    // The listener is attached only when the child is created here. onReply
                    // answers an existing Reply, while onComment builds a new top-level Reply with
                    // the defaults from setDefaultInitComment. The dialog opens only once the
                    // presenter answers through commentIsAnonymous.
                    mDynamicFollowFragment.setOnItemClickLitener(new DynamicFollowFragment.OnItemClickLitener() {
                        @Override
                        public void onReply(Reply reply, String p_id) {
                            page_flag = 0;
                            initCommentDialog();
                            commentDialog.setReply(reply);
                            presenter.commentIsAnonymous(p_id, loginInfo.getUserId());
                        }

                        @Override
                        public void onComment(String p_id, String p_uid) {
                            page_flag = 0;
                            initCommentDialog();
                            Reply reply = new Reply();
                            reply.setP_id(p_id);
                            reply.setUid(p_uid);
                            setDefaultInitComment(reply);
                            commentDialog.setReply(reply);
                            presenter.commentIsAnonymous(p_id, loginInfo.getUserId());
                        }
                    });
                } else {
                    transaction.show(mDynamicFollowFragment);
                }
                break;
            case 1:
                tv_follow.setTextColor(getResources().getColor(R.color.rgb_999999));
                tv_hot.setTextColor(getResources().getColor(R.color.rgb_333333));
                if (mCircleHostFragment == null) {
                    mCircleHostFragment = CircleHostFragment.newInstance();
                    transaction.add(DT_CONTAINER, mCircleHostFragment, DT_TAG_HOT);
                    // Same flow as the follow page's listener, except that page_flag is set to 1
                    // so that publishComment routes the result to the hot page.
                    mCircleHostFragment.setOnItemClickLitener(new CircleHostFragment.OnItemClickLitener() {
                        @Override
                        public void onReply(Reply reply, String p_id) {
                            page_flag = 1;
                            initCommentDialog();
                            commentDialog.setReply(reply);
                            presenter.commentIsAnonymous(p_id, loginInfo.getUserId());
                        }

                        @Override
                        public void onComment(String p_id, String p_uid) {
                            page_flag = 1;
                            initCommentDialog();
                            Reply reply = new Reply();
                            reply.setP_id(p_id);
                            reply.setUid(p_uid);
                            setDefaultInitComment(reply);
                            commentDialog.setReply(reply);
                            presenter.commentIsAnonymous(p_id, loginInfo.getUserId());
                        }
                    });
                } else {
                    transaction.show(mCircleHostFragment);
                }
                break;
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only children that have already been created are hidden; a null field means that page was
     * never added.
     */
    private void hideFragment(FragmentTransaction transaction) {

        if (mDynamicFollowFragment != null) {
            transaction.hide(mDynamicFollowFragment);
        }

        if (mCircleHostFragment != null) {
            transaction.hide(mCircleHostFragment);
        }
    }

    /**
     * Reloads every child that has been created, whether or not it is visible.
     */
    public void refresh() {
        if (mCircleHostFragment != null) {
            mCircleHostFragment.getNetData();
        }
        if (mDynamicFollowFragment != null) {
            mDynamicFollowFragment.getNetData();
        }
    }

    /**
     * These defaults describe a new top-level text comment: type "2" sends sendComment down its
     * text branch with "0" as the parent id.
     */
    private void setDefaultInitComment(Reply reply) {
        reply.setC_id("0");
        reply.setTocid("0");
        reply.setId("0");
        reply.setImage("");
        reply.setAnonymous("0");
        reply.setType("2");
    }

    /**
     * The result data is cast to ZanEntity and given to every created page, so each page can
     * update its own matching item.
     */
    public void updateItemZan(ResultCode resultCode) {
        ZanEntity zanEntity = (ZanEntity) resultCode.getData();
        if (mDynamicFollowFragment != null) {
            mDynamicFollowFragment.updateItemZan(zanEntity);
        }
        if (mCircleHostFragment != null) {
            mCircleHostFragment.updateItemZan(zanEntity);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Playback is stopped in both pages when this fragment becomes hidden; nothing restarts it
        // when the fragment becomes visible again.
        if (!isVisibleToUser) {
            if (mDynamicFollowFragment != null) {
                mDynamicFollowFragment.stopPlayer();
            }
            if (mCircleHostFragment != null) {
                mCircleHostFragment.stopPlayer();
            }
        }
    }

    private CommentDialog commentDialog;
    private Reply mReply;
    private LoginInfo loginInfo;

    /**
     * The dialog is built once and reused; the listener is replaced on each call with one that
     * behaves the same way.
     */
    private void initCommentDialog() {
        if (null == commentDialog) {
            commentDialog = new CommentDialog(getActivity());
        }

        commentDialog.setListenerDialog(new CommentDialog.ListenerDialog() {
            @Override
            public void sendComment(Reply reply) {
                // Kept so that publishComment can fill in the ids the server returns for this
                // reply.
                mReply = reply;
                // For a reply, the parent id is C_id when it is not "0", which marks a reply
                // inside a thread, and otherwise the reply's own Id. For example, C_id "15" gives
                // parent "15", while C_id "0" with Id "42" gives parent "42".
                if ("2".equals(mReply.getType())) {//评论的是文字
                    presenter.publishComment(reply.getP_id(), reply.getUid(), "0", reply.getAnonymous(), reply.getImage(), reply.getContent(), "0");
                } else {
                    if (!"0".equals(reply.getC_id())) {//楼中楼评论
                        presenter.publishComment(reply.getP_id(), reply.getUid(), reply.getC_id(), reply.getAnonymous(), reply.getImage(), reply.getContent(), reply.getC_id());
                    } else {
                        presenter.publishComment(reply.getP_id(), reply.getUid(), reply.getId(), reply.getAnonymous(), reply.getImage(), reply.getContent(), reply.getId());
                    }
                }

            }
        });
    }


    @Override
    public void commentIsAnonymous(String anonymous) {
        // Makes sure the dialog exists even if the presenter answers before any page tap created
        // it.
        initCommentDialog();
        commentDialog.setAnonymous(anonymous);
        commentDialog.show();
        commentDialog.initRely();
    }

    @Override
    public void publishComment(Anonymous anonymous) {
        // Swaps the roles on the stored reply: the old nickname and uid become the recipient, the
        // logged-in user becomes the sender, and the comment ids come from the server's Anonymous
        // result. If mReply is null, null is still passed to the page.
        if (mReply != null) {
            commentDialog.hidden();
            mReply.setTonickname(mReply.getNickname());
            mReply.setNickname(anonymous.getP_nick());
            mReply.setTouid(mReply.getUid());
            mReply.setUid(loginInfo.getUserId());
            mReply.setTo_anonymous(anonymous.getTo_anonymous());
            mReply.setP_nick(anonymous.getP_nick());
            mReply.setC_id(anonymous.getC_id());
            mReply.setTocid(anonymous.getTocid());
            mReply.setId(String.valueOf(anonymous.getT_id()));
        }
        // Uses the page_flag value set by the tap that opened the dialog.
        if (page_flag == 0) {
            mDynamicFollowFragment.updateItemComment(mReply);
        } else if (page_flag == 1) {
            mCircleHostFragment.updateItemComment(mReply);
        }
    }


    /**
     * These fields are copied from the latest CardInfo and read later by the photo-upload chain
     * and the video upload callback when the post is published.
     */
    private String mContext;
    private String mID;
    private String mNameID;
    private String mlication;
    private String mPosition;
    private String mVideoPath;
    private String mToken;
    private ArrayList<String> mPhotoList = new ArrayList<>();


    /**
     * Called once per uploaded photo with its remote path and index, and starts the upload of the
     * next one. For example, with three photos, positions 0 and 1 upload photos 1 and 2, and
     * position 2 publishes the JSON list of all three paths. An empty path ends the chain without
     * publishing.
     */
    @Override
    public void showUploadPath(String data, int position) {
        if (!TextUtils.isEmpty(data)) {
            netList.add(data);
            if (position < mPhotoList.size() - 1) {
                presenter.uploadPostsImage(mPhotoList.get(position + 1), position + 1);
            } else {
                Gson gson = new Gson();
                String toJson;
                if (gson instanceof Gson) {
                    toJson = NBSGsonInstrumentation.toJson(gson, netList);
                } else {
                    toJson = gson.toJson(netList);
                }
                presenter.PushCircleList(mToken, toJson, mContext, mID, mlication, mNameID, mPosition, mVideoPath, "", "");
            }
        }


    }

    private String mVid;
    private String mUploadAddress;
    private String mUploadAuth;

    @Override
    public void getUploadInfo(String uploadAuth, String uploadAddress, String vid) {
        // The credentials are stored before start because onUploadStarted reads mUploadAuth and
        // mUploadAddress. The uploader was created by initUpLoadFile before GetUploadInfo was
        // requested.
        this.mUploadAuth = uploadAuth;
        this.mUploadAddress = uploadAddress;
        this.mVid = vid;
        uploader.addFile(mVideoPath, getVodInfo());
        // The file is uploaded in parts of 2,097,152 bytes.
        uploader.setPartSize(1024 * 1024 * 2);
        uploader.start();
    }

    @Override
    public void showProfileUpdated() {
        toastShort("上传成功");
        // Removes the temporary image files that bitmapToPath wrote for this post.
        if (null != mPhotoList) {
            BitmapPhotoUtils.deleteImgTmp(mPhotoList);
        }
    }

    private VODUploadClient uploader;

    private VodInfo getVodInfo() {
        VodInfo vodInfo = new VodInfo();
        return vodInfo;
    }

    /**
     * Holds the remote photo paths in upload order; it is serialized as the photo list of the
     * post.
     */
    private List<String> netList = new ArrayList<>();

    public void onEventMainThread(final CardInfo cardInfo) {

        // Acts only when the card has text, a video, photos or a persistent id, and only when
        // isToMainActivity is true.
        if (!TextUtils.isEmpty(cardInfo.getmContext()) || !TextUtils.isEmpty(cardInfo.getmVideoPath()) || cardInfo.getmPhotoList().size() > 0 || !TextUtils.isEmpty(cardInfo.getPersistentId())) {
            if (cardInfo.isToMainActivity()) {
                // Both lists are cleared so that paths from an earlier post do not end up in this
                // one.
                mPhotoList.clear();
                netList.clear();

                final List<String> PhotoList = cardInfo.getmPhotoList();
                mToken = cardInfo.getmToken();
                mContext = cardInfo.getmContext();
                mID = cardInfo.getmID();
                mlication = cardInfo.getMlication();
                mNameID = cardInfo.getmNameID();
                mPosition = cardInfo.getmPosition();
                mVideoPath = cardInfo.getmVideoPath();

                // Without a video, the photos are converted off the main thread. If none of them
                // convert, the post is published right away with the persistent id and wav url and
                // no photos. With a video, the photo list is not used.
                if (TextUtils.isEmpty(mVideoPath)) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String tmepName;
                            // A photo that throws IOException is skipped, so mPhotoList can end up
                            // shorter than the input list.
                            for (String photo : PhotoList) {
                                try {
                                    if (!TextUtils.isEmpty(photo)) {
                                        tmepName = BitmapPhotoUtils.bitmapToPath(photo);
                                        mPhotoList.add(tmepName);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            if (mPhotoList.size() > 0) {
                                presenter.uploadPostsImage(mPhotoList.get(0), 0);
                            } else {
                                presenter.PushCircleList(mToken, "", mContext, mID, mlication, mNameID, mPosition, mVideoPath, cardInfo.getPersistentId(), cardInfo.getWav_url());
                            }
                        }
                    }).start();

                } else {
                    initUpLoadFile();
                    presenter.GetUploadInfo(mToken);
                }
            }
        }

    }

    /**
     * A new client is built for each video post. On success the post is published with mVid in the
     * video field. On failure the user only gets a toast, and the post is not published.
     */
    private void initUpLoadFile() {
        uploader = new VODUploadClientImpl(getActivity().getApplicationContext());
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo uploadFileInfo) {
                presenter.PushCircleList(mToken, "", mContext, mID, mlication, mNameID, mPosition, mVid, "", "");
            }

            @Override
            public void onUploadFailed(UploadFileInfo uploadFileInfo, String errorCode, String errorMessage) {
                toastShort("上传失败");
            }

            @Override
            public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {

            }

            @Override
            public void onUploadTokenExpired() {

            }

            @Override
            public void onUploadRetry(String code, String message) {

            }

            @Override
            public void onUploadRetryResume() {

            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                // Auth and address are applied to each file as it starts, using the values that
                // getUploadInfo stored.
                uploader.setUploadAuthAndAddress(uploadFileInfo, mUploadAuth, mUploadAddress);
            }
        };

        uploader.init(callback);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initViews, so events stop before the views go away;
        // pending presenter work is then cancelled.
        EventBus.getDefault().unregister(this);
        presenter.unsubscribeTasks();
    }
}
