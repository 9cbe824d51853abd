/*
 * Drives timed page changes for several fragments, on the looper of the thread that creates it. A
 * fragment registers through its setter and posts its own message code. handleMessage then calls
 * that fragment's onPagerChange and posts the same code again, 3 s later (4 s for the room code),
 * so one post starts a loop that runs until the owner removes the message. If no fragment is
 * registered for a code, the loop still reposts without doing anything. The room code advances
 * both the room and the mixed-room fragments.
 */
package com.cyrolia.show.ui.presentation.ui.main.index;

import android.os.Handler;
import android.os.Message;

import com.cyrolia.show.ui.presentation.ui.main.bigman.index.BigManFragment;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.CircleLiveFragment;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.GuildFragment;
import com.cyrolia.show.ui.presentation.ui.room.RoomFragment;
import com.cyrolia.show.ui.presentation.ui.room.mixroom.MixRoomFragment;

public class HomeFragmentHandler extends Handler {
    /**
     * These are msg.what values, one per registered fragment. HomeFragment keeps its own copy of
     * the home code, 0.
     */
    public static final int SCROLL_VIEWPAGER_HOME = 0;
    public static final int SCROLL_VIEWPAGER_MOVIE = 1;
    public static final int SCROLL_VIEWPAGER_OTHER = 2;
    public static final int SCROLL_VIEWPAGER_CIRCLE = 3;
    public static final int SCROLL_VIEWPAGER_GUILD = 4;
    public static final int SCROLL_VIEWPAGER_ROOM = 5;
    public static final int SCROLL_VIEWPAGER_BIGMAN = 6;

    public HomeFragment mHomeFragment;
    public MovieFragment mMovieFragment;
    public HomeOtherFragment mHomeOtherFragment;
    public CircleLiveFragment mCircleFragment;
    public BigManFragment mBigManFragment;
    private GuildFragment guildFragment;
    private RoomFragment roomFragment;
    private MixRoomFragment mixRoomFragment;


    public void setHomeContext(HomeFragment mFragment) {
        mHomeFragment = mFragment;
    }

    public void setMovieContext(MovieFragment mFragment) {
        mMovieFragment = mFragment;
    }

    public void setOtherMovieContext(HomeOtherFragment mFragment) {
        mHomeOtherFragment = mFragment;
    }

    public void setCircleContext(CircleLiveFragment mFragment) {
        mCircleFragment = mFragment;
    }

    /**
     * This overload is chosen by argument type: it sets mBigManFragment, not mCircleFragment, and
     * serves the BIGMAN code.
     */
    public void setCircleContext(BigManFragment mFragment) {
        mBigManFragment = mFragment;
    }

    public void setGuildContext(GuildFragment mFragment) {
        guildFragment = mFragment;
    }

    public void setRoomContext(RoomFragment mFragment) {
        roomFragment = mFragment;
    }

    public void setMixRoomContext(MixRoomFragment mFragment) {
        mixRoomFragment = mFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case SCROLL_VIEWPAGER_HOME:
                if (mHomeFragment != null) {
                    mHomeFragment.onPagerChange();
                }
                // Posting again after each page change keeps the rotation going; removing this
                // message is the only way the loop stops.
                sendEmptyMessageDelayed(SCROLL_VIEWPAGER_HOME, 3000L);
                break;
            case SCROLL_VIEWPAGER_MOVIE:
                if (mMovieFragment != null) {
                    mMovieFragment.onPagerChange();
                }
                sendEmptyMessageDelayed(SCROLL_VIEWPAGER_MOVIE, 3000L);
                break;
            case SCROLL_VIEWPAGER_OTHER:
                if (mHomeOtherFragment != null) {
                    mHomeOtherFragment.onPagerChange();
                }
                sendEmptyMessageDelayed(SCROLL_VIEWPAGER_OTHER, 3000L);
                break;
            case SCROLL_VIEWPAGER_CIRCLE:
                if (mCircleFragment != null) {
                    mCircleFragment.onPagerChange();
                }
                sendEmptyMessageDelayed(SCROLL_VIEWPAGER_CIRCLE, 3000L);
                break;
            case SCROLL_VIEWPAGER_GUILD:
                if (guildFragment != null) {
                    guildFragment.onPagerChange();
                }
                sendEmptyMessageDelayed(SCROLL_VIEWPAGER_GUILD, 3000L);
                break;
            case SCROLL_VIEWPAGER_ROOM:
                if (roomFragment != null) {
                    roomFragment.onPagerChange();
                }
                if (mixRoomFragment != null) {
                    mixRoomFragment.onPagerChange();
                }
                // The room code uses a 4000 ms period, unlike the 3000 ms used by every other
                // code.
                sendEmptyMessageDelayed(SCROLL_VIEWPAGER_ROOM, 4000L);
                break;
            case SCROLL_VIEWPAGER_BIGMAN:
                if (mBigManFragment != null) {
                    mBigManFragment.onPagerChange();
                }
                sendEmptyMessageDelayed(SCROLL_VIEWPAGER_BIGMAN, 3000L);
                break;
        }
    }
}
