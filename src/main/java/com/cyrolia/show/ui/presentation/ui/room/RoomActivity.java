package com.cyrolia.show.ui.presentation.ui.room;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.websocket.SystemPkMsg;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.room.playback.PlaybackFragment;
import com.cyrolia.show.ui.presentation.ui.room.player.PlayerFragment;
import com.cyrolia.show.ui.presentation.ui.room.publish.PublishFragment;
import com.cyrolia.show.ui.presentation.ui.widget.ClearChatDialog;

/**
 * The live room: room type 1 watches an anchor (PlayerFragment), 2 is the user's own live
 * (PublishFragment) and 3 plays a recorded live back (PlaybackFragment). The fragment runs the
 * room and calls back here to leave it, to be put out of it, and for what needs the other side.
 */
public class RoomActivity extends BaseActivity {

    private static final String EXTRA_ROOM_TYPE = "roomType";
    private static final String EXTRA_ROOM_NUM = "roomNum";
    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_ARGS = "args";

    /**
     * A room whose chat input closes when the room is touched outside it.
     */
    public interface HasInputLayout {
        void showInputLayout(boolean show);

        ViewGroup getInputLayout();
    }

    /**
     * Set by the anchor's fragment once its count-down ends and the stream starts.
     */
    public boolean isStartPlay;

    private int mRoomType;
    private Fragment mFragment;
    private RoomFinishDialog mEndDialog;

    public static Intent createIntent(Context context, int roomType, String roomNum, String userId, Bundle args) {
        Intent intent = new Intent(context, RoomActivity.class);
        intent.putExtra(EXTRA_ROOM_TYPE, roomType);
        intent.putExtra(EXTRA_ROOM_NUM, roomNum);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_ARGS, args);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_room);
        mRoomType = getIntent().getIntExtra(EXTRA_ROOM_TYPE, 1);
        mFragment = getSupportFragmentManager().findFragmentById(R.id.room_container);
        if (mFragment == null) {
            Bundle args = getIntent().getBundleExtra(EXTRA_ARGS);
            if (args == null) {
                args = new Bundle();
            }
            if (mRoomType == 2) {
                mFragment = PublishFragment.newInstance(this, this, args);
            } else if (mRoomType == 3) {
                mFragment = PlaybackFragment.newInstance(args);
            } else {
                mFragment = PlayerFragment.newInstance(args);
            }
            getSupportFragmentManager().beginTransaction().add(R.id.room_container, mFragment).commit();
        }
    }

    /**
     * A touch outside the open chat input closes it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return closeInputOutside(mFragment, ev) || super.dispatchTouchEvent(ev);
    }

    /**
     * Closes the room's open chat input when the touch goes down outside it; true when it did.
     */
    public static boolean closeInputOutside(Fragment fragment, MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && fragment instanceof HasInputLayout) {
            HasInputLayout room = (HasInputLayout) fragment;
            ViewGroup input = room.getInputLayout();
            if (input != null && input.getVisibility() == View.VISIBLE) {
                Rect rect = new Rect();
                input.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    room.showInputLayout(false);
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mRoomType == 2) {
            PublishFragment.onPublishActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        if (mRoomType == 2) {
            exitLiveRoom(true);
        } else {
            userClickCloseLive();
        }
    }

    /**
     * Type 2 only tells the user; type 1 tells and then leaves the room; type 3 (put out of the
     * room's chat) also stops the player first.
     */
    public void KickoutLiveRoom(int type, String msg) {
        if (isFinishing()) {
            return;
        }
        if (type == 2) {
            toastShort(msg);
            return;
        }
        if (type == 3 && mFragment instanceof PlayerFragment) {
            ((PlayerFragment) mFragment).updateChatRoomKicked();
            ((PlayerFragment) mFragment).onPauseVideoView();
        }
        if (mFragment instanceof PublishFragment) {
            ((PublishFragment) mFragment).prepareExit();
        }
        ClearChatDialog dialog = new ClearChatDialog(this, msg, 1);
        dialog.setCancelable(false);
        dialog.setiCallBack(new ClearChatDialog.ICallBack() {
            @Override
            public void onClick() {
                finishRoomActivity();
            }
        });
        dialog.show();
    }

    /**
     * The anchor has ended the live: a viewer gets the end dialog, other rooms close.
     */
    public void UserExitAction(boolean isPlayer) {
        if (isPlayer && mFragment instanceof PlayerFragment) {
            PlayerFragment player = (PlayerFragment) mFragment;
            if (player.mFinishInfoDialog == null) {
                player.initOffDialog();
            }
            player.showFinishDialog();
        } else {
            finishRoomActivity();
        }
    }

    /**
     * Leaving the own live, after asking when ask is set: the stream stops and the end dialog
     * shows the live's results. Other rooms simply close.
     */
    public void exitLiveRoom(boolean ask) {
        if (!(mFragment instanceof PublishFragment)) {
            finishRoomActivity();
            return;
        }
        if (!isStartPlay) {
            finishRoomActivity();
            return;
        }
        if (ask) {
            ClearChatDialog dialog = new ClearChatDialog(this, getString(R.string.room_end_live_ask), 12);
            dialog.setiCallBack(new ClearChatDialog.ICallBack() {
                @Override
                public void onClick() {
                    showEndDialog();
                }
            });
            dialog.show();
        } else {
            showEndDialog();
        }
    }

    private void showEndDialog() {
        ((PublishFragment) mFragment).prepareExit();
        if (mEndDialog == null) {
            LoginInfo info = LocalDataManager.getInstance().getLoginInfo();
            mEndDialog = new RoomFinishDialog(this, info.getCurrentRoomNum(), 2, info.getNickname(), info.getAvatar());
            mEndDialog.setListener(new RoomFinishDialog.FinishDialogListener() {
                @Override
                public void onFinish() {
                    finishRoomActivity();
                }

                @Override
                public void onFinishToOther() {
                    finishRoomActivity();
                }
            });
        }
        if (!mEndDialog.isShowing()) {
            mEndDialog.show();
        }
    }

    /**
     * A viewer closes the room (the player may first ask to follow the anchor).
     */
    public void userClickCloseLive() {
        if (mFragment instanceof PlayerFragment) {
            ((PlayerFragment) mFragment).exitLiveRoom();
        } else {
            finishRoomActivity();
        }
    }

    public void noticePkAnchor(int type, SystemPkMsg msg) {
        if (mFragment instanceof PublishFragment) {
            ((PublishFragment) mFragment).noticePkAnchor(type, msg);
        } else if (mFragment instanceof PlayerFragment) {
            ((PlayerFragment) mFragment).noticePkUser(type, msg);
        }
    }

    /**
     * The anchor leaves the room's screen for a while (a user's page): the camera is marked paused.
     */
    public void upadatePublishManagerPause() {
        if (mFragment instanceof PublishFragment) {
            ((PublishFragment) mFragment).isCameraManagerPause = true;
        }
    }

    /**
     * The user's new balance after a purchase in the room.
     */
    public void updatePlayerCoin(String coin) {
        if (mFragment instanceof PlayerFragment) {
            ((PlayerFragment) mFragment).getCoinbalance(coin);
        } else if (mFragment instanceof PublishFragment) {
            ((PublishFragment) mFragment).getCoinbalance(coin);
        }
    }

    public void finishRoomActivity() {
        if (mEndDialog != null && mEndDialog.isShowing()) {
            mEndDialog.dismiss();
        }
        finish();
    }
}
