package com.cyrolia.show.ui.presentation.ui.room.mixroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.websocket.SystemWelcome;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseActivity;
import com.cyrolia.show.ui.presentation.ui.room.RoomActivity;
import com.cyrolia.show.ui.presentation.ui.room.RoomFinishDialog;
import com.cyrolia.show.ui.presentation.ui.widget.ClearChatDialog;

/**
 * The co-host (mix) room: room type 1 watches an anchor who takes guests on the mic
 * (PlayerMixFragment), 2 is the user's own such live (PublishMixFragment). The room's fragment
 * hands the mic events of its chat here, and they go to the side that acts on them.
 */
public class MixRoomActivity extends BaseActivity {

    private static final String EXTRA_ROOM_TYPE = "roomType";
    private static final String EXTRA_ROOM_NUM = "roomNum";
    private static final String EXTRA_USER_ID = "userId";
    private static final String EXTRA_ARGS = "args";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_MIX_TYPE = "mixType";
    private static final String EXTRA_CAMERA = "camera";
    private static final String EXTRA_PUSH_ADDRESS = "pushAddress";

    /**
     * A room whose chat input closes when the room is touched outside it (as in RoomActivity).
     */
    public interface HasInputLayout extends RoomActivity.HasInputLayout {
    }

    private int mRoomType;
    private Fragment mFragment;
    private RoomFinishDialog mEndDialog;

    /**
     * Watching a mix room.
     */
    public static Intent createIntent(Context context, int roomType, String roomNum, String userId, Bundle args) {
        Intent intent = new Intent(context, MixRoomActivity.class);
        intent.putExtra(EXTRA_ROOM_TYPE, roomType);
        intent.putExtra(EXTRA_ROOM_NUM, roomNum);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_ARGS, args);
        return intent;
    }

    /**
     * Going live in a mix room, with the title, place, mix type, camera side and push address that
     * the live's set-up chose.
     */
    public static Intent createIntent(Context context, int roomType, String title, String position, int mixType,
                                      boolean camera, String pushAddress) {
        Intent intent = new Intent(context, MixRoomActivity.class);
        intent.putExtra(EXTRA_ROOM_TYPE, roomType);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putExtra(EXTRA_MIX_TYPE, mixType);
        intent.putExtra(EXTRA_CAMERA, camera);
        intent.putExtra(EXTRA_PUSH_ADDRESS, pushAddress);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_room);
        Intent intent = getIntent();
        mRoomType = intent.getIntExtra(EXTRA_ROOM_TYPE, 1);
        mFragment = getSupportFragmentManager().findFragmentById(R.id.room_container);
        if (mFragment == null) {
            if (mRoomType == 2) {
                mFragment = PublishMixFragment.newInstance(mRoomType, intent.getStringExtra(EXTRA_PUSH_ADDRESS),
                        intent.getIntExtra(EXTRA_MIX_TYPE, 0), intent.getStringExtra(EXTRA_TITLE),
                        intent.getStringExtra(EXTRA_POSITION), intent.getBooleanExtra(EXTRA_CAMERA, true));
            } else {
                Bundle args = intent.getBundleExtra(EXTRA_ARGS);
                mFragment = PlayerMixFragment.newInstance(intent.getStringExtra(EXTRA_ROOM_NUM),
                        intent.getStringExtra(EXTRA_USER_ID), args == null ? new Bundle() : args);
            }
            getSupportFragmentManager().beginTransaction().add(R.id.room_container, mFragment).commit();
        }
    }

    /**
     * A touch outside the open chat input closes it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return RoomActivity.closeInputOutside(mFragment, ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        if (mFragment instanceof PublishMixFragment) {
            exitLiveRoom(true);
        } else {
            exitLiveRoomMix();
        }
    }

    /**
     * Type 2 only tells the user; the others tell and then leave the room.
     */
    public void KickoutLiveRoom(int type, String msg) {
        if (isFinishing()) {
            return;
        }
        if (type == 2) {
            toastShort(msg);
            return;
        }
        if (mFragment instanceof PublishMixFragment) {
            ((PublishMixFragment) mFragment).prepareExit();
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
     * The anchor has ended the live: a viewer gets the end dialog.
     */
    public void UserExitAction(boolean isPlayer) {
        if (isPlayer && mFragment instanceof PlayerMixFragment) {
            ((PlayerMixFragment) mFragment).showFinishDialog();
        } else {
            finishRoomActivity();
        }
    }

    /**
     * Leaving the own live, after asking when ask is set; a viewer leaves as from the close button.
     */
    public void exitLiveRoom(boolean ask) {
        if (!(mFragment instanceof PublishMixFragment)) {
            exitLiveRoomMix();
            return;
        }
        if (ask) {
            ClearChatDialog dialog = new ClearChatDialog(this, getString(R.string.room_end_live_ask), 12);
            dialog.setiCallBack(new ClearChatDialog.ICallBack() {
                @Override
                public void onClick() {
                    showRoomEndInfoDialog();
                }
            });
            dialog.show();
        } else {
            showRoomEndInfoDialog();
        }
    }

    /**
     * A viewer leaves; one on the mic is asked first.
     */
    public void exitLiveRoomMix() {
        if (mFragment instanceof PlayerMixFragment) {
            ((PlayerMixFragment) mFragment).exitIsMix();
        } else {
            finishRoomActivity();
        }
    }

    /**
     * Ends the own live: the stream stops and the end dialog shows the live's results.
     */
    public void showRoomEndInfoDialog() {
        if (isFinishing()) {
            return;
        }
        if (mFragment instanceof PublishMixFragment) {
            ((PublishMixFragment) mFragment).prepareExit();
        }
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
     * The anchor's list of guests: 1 one entered the room, 2 one asks for the mic, 3 one withdrew
     * the request, 4 one refused an invitation, 5 one was invited.
     */
    public void updatePublishInfo(int type, SystemWelcome data) {
        if (mFragment instanceof PublishMixFragment) {
            ((PublishMixFragment) mFragment).updatePublishInfo(type, data);
        }
    }

    /**
     * 1: the anchor invites a viewer on the mic.
     */
    public void updatePlayerInfo(int type, SystemWelcome data) {
        if (type == 1 && mFragment instanceof PlayerMixFragment) {
            ((PlayerMixFragment) mFragment).inviteMix(data);
        }
    }

    /**
     * A guest has gone on the mic.
     */
    public void mikeMix(SystemWelcome data) {
        if (mFragment instanceof PublishMixFragment) {
            ((PublishMixFragment) mFragment).mikeMix(data);
        } else if (mFragment instanceof PlayerMixFragment) {
            ((PlayerMixFragment) mFragment).mikeMix(data);
        }
    }

    /**
     * A guest has left the mic or was put off it.
     */
    public void mikeDown(SystemWelcome data) {
        if (mFragment instanceof PublishMixFragment) {
            ((PublishMixFragment) mFragment).mikeDown(data);
        } else if (mFragment instanceof PlayerMixFragment) {
            ((PlayerMixFragment) mFragment).mikeKick(data);
        }
    }

    public void joinChatRoomSuccess() {
        if (mFragment instanceof PlayerMixFragment) {
            ((PlayerMixFragment) mFragment).joinChatRoomSuccess();
        }
    }

    /**
     * The user's new balance after a purchase in the room.
     */
    public void updatePlayerCoin(String coin) {
        if (mFragment instanceof PlayerMixFragment) {
            ((PlayerMixFragment) mFragment).getCoinbalance(coin);
        } else if (mFragment instanceof PublishMixFragment) {
            ((PublishMixFragment) mFragment).getCoinbalance(coin);
        }
    }

    public void finishRoomActivity() {
        if (mEndDialog != null && mEndDialog.isShowing()) {
            mEndDialog.dismiss();
        }
        finish();
    }
}
