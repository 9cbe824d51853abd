/*
 * Builds the header view for another user's profile: it inflates a layout, fills its text labels
 * from a UserInfo, and feeds a horizontal list of video items. Only the constructor taking a uid
 * runs init, which looks up the views and creates the adapter bound to that uid. setData and
 * showPlayback rely on those fields. setData also stores the UserInfo that the video row's click
 * handler needs before it opens the playback screen.
 */
package com.cyrolia.show.ui.presentation.ui.main.otheruser;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.presentation.ui.main.me.MePlayBackActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.PlayBackBean;
import com.cyrolia.show.ui.presentation.ui.widget.OhterRecyclerView;
import com.jakewharton.rxbinding.view.RxView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

/**
 * 他的  header
 */

public class OtherUserHeader extends RelativeLayout {

    private TextView mRenzheng;
    private TextView mSex;
    private TextView me_city;
    private TextView mID;
    private TextView mSign;

    /**
     * Passed to the video adapter when init creates it.
     */
    private String mUid;

    private RelativeLayout rlVideo;
    /**
     * Stays null until setData gets a non-null value, and the video-row click does nothing while
     * it is null.
     */
    private UserInfo mUserInfo;
    private OhterRecyclerView mRecyclerView;
    private OtherUserVidoeAdapter adapter;

    private Context mContext;
    private TextView mPlaybackSum;


    /**
     * Neither this nor the next constructor calls init, so the child views and the adapter stay
     * null after them.
     */
    public OtherUserHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OtherUserHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OtherUserHeader(Context context, String mUid) {
        super(context);
        mContext = context;
        this.mUid = mUid;
        init();
    }


    private void init() {
        // Inflating with this view as root attaches the layout's children directly, so the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.otheruserheader_item, this);

        rlVideo = (RelativeLayout) findViewById(R.id.rl_video);
        mPlaybackSum = (TextView) findViewById(R.id.tv_video_sum);

        mID = (TextView) findViewById(R.id.other_tv_id);
        mSex = (TextView) findViewById(R.id.other_tv_sex);
        me_city = (TextView) findViewById(R.id.other_tv_loction);
        mSign = (TextView) findViewById(R.id.other_tv_sign);
        mRenzheng = (TextView) findViewById(R.id.other_tv_renzheng);
        mRecyclerView = (OhterRecyclerView) findViewById(R.id.rv_video);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        // throttleFirst lets the first click through and drops further clicks for 50 ms, so a
        // quick double tap opens the playback screen once.
        RxView.clicks(rlVideo)
                .throttleFirst(50, TimeUnit.MILLISECONDS)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        if (mUserInfo != null) {
                            MobclickAgent.onEvent(mContext, "me_video");
                            mContext.startActivity(MePlayBackActivity.createIntent(getContext(), mUserInfo.getId()));
                        }
                    }
                });

        if (mRecyclerView != null) {
            mRecyclerView.setLayoutManager(mLayoutManager);

            // adapter is always null on this first pass, so a new adapter bound to mUid is created
            // and kept for showPlayback.
            mRecyclerView.setAdapter(adapter == null ? adapter = new OtherUserVidoeAdapter(getContext(), mUid) : adapter);
        }
    }


    public void setData(UserInfo mUserInfo) {
        // A null argument leaves every label and the stored user unchanged.
        if (mUserInfo != null) {

            this.mUserInfo = mUserInfo;

            if (mUserInfo.getCity() != null) {
                me_city.setText(mUserInfo.getCity());
            }

            if (mUserInfo.getIntro() != null) {
                mSign.setText(mUserInfo.getIntro());
            }

            if (mUserInfo.getId() != null) {
                mID.setText(mUserInfo.getId());
            }

            // getSex must be non-null here. "0" shows 男 and any other value shows 女.
            if (mUserInfo.getSex().equals("0")) {
                mSex.setText("男");
            } else {
                mSex.setText("女");
            }

            // A null or "0" count hides the label. A later non-zero count shows it again.
            if (mUserInfo.getPlaybackCount() != null && !"0".equals(mUserInfo.getPlaybackCount())) {
                mPlaybackSum.setText(mUserInfo.getPlaybackCount());
                mPlaybackSum.setVisibility(VISIBLE);
            } else {
                mPlaybackSum.setVisibility(GONE);
            }

            // The status must parse as a decimal integer or parseInt throws NumberFormatException.
            // Values outside 0 to 3 leave the label's previous text.
            int mStatus = Integer.parseInt(this.mUserInfo.getStatus());
            switch (mStatus) {
                case 0://审核中
                    mRenzheng.setText("审核中");
                    break;
                case 1://通过
                    mRenzheng.setText("已认证");
                    break;
                case 2://未认证
                    mRenzheng.setText("未认证");
                    break;
                case 3://未通过
                    mRenzheng.setText("未通过");
                    break;
            }
        }
    }


    /**
     * 显示回放
     */
    protected List<HotAnchorSummary> mDatas;

    /**
     * Puts online items ahead of playback items in one list and hands it to the adapter: for
     * online [A, B] and playback [C] the adapter gets [A, B, C]. The playback list itself is
     * modified and kept in mDatas, and the adapter must already exist from init.
     */
    public void showPlayback(PlayBackBean mPlayBackBean) {
        List<HotAnchorSummary> online = mPlayBackBean.getOnline();
        mDatas = mPlayBackBean.getPlayback();
        mDatas.addAll(0, online);
        adapter.updateItems(mDatas);
    }
}
