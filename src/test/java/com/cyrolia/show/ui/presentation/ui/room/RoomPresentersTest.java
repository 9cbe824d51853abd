/*
 * Drives the live room's player and publish presenters against CannedBackend, a JUnit rule that
 * answers each path with a given body or refuses it. The rule records each request as the path,
 * "?" and its parameters. Stub screens append one line per UI callback to shown and count
 * showLoadingComplete calls. settle waits on that count, so each request must end in one
 * completion call before its assertions run. The login saved before each test supplies the room
 * number and balance the presenters read.
 */
package com.cyrolia.show.ui.presentation.ui.room;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;

import com.cyrolia.show.ui.CannedBackend;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.data.bean.room.LiveRoomInfo;
import com.cyrolia.show.ui.data.bean.room.MixPlayerOtherInfo;
import com.cyrolia.show.ui.data.bean.room.RoomAnchorInfoFansInfo;
import com.cyrolia.show.ui.data.bean.room.RoomLianmai;
import com.cyrolia.show.ui.data.bean.room.RoomPkInfo;
import com.cyrolia.show.ui.data.bean.room.RoomPkJiluBean;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.room.player.PlayerPresenter;
import com.cyrolia.show.ui.presentation.ui.room.player.PlayerUiInterface;
import com.cyrolia.show.ui.presentation.ui.room.publish.PublishFragmentPresenter;
import com.cyrolia.show.ui.presentation.ui.room.publish.PublishFragmentUiInterface;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The live room presenters as the room screens drive them, against a backend on this machine that
 * answers each path with the body the test gives it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RoomPresentersTest {

    @Rule
    public final CannedBackend backend = new CannedBackend();
    /** What the screens were shown, one line a call. */
    private final List<String> shown = new ArrayList<String>();
    /**
     * Counts showLoadingComplete calls across both stub screens for the whole test. settle
     * compares it with a running total, not a per-call count.
     */
    private int completed;

    @Before
    public void logIn() {
        LoginInfo login = new LoginInfo();
        login.setCurrentRoomNum("88");
        login.setTotalBalance(500);
        // generatePushStreaming sends room 88 from this login, and buyZuoji's "380" is the saved
        // 500 less its coin of 120.
        LocalDataManager.getInstance().saveLoginInfo(login);
    }

    @Test
    public void viewerGiftsReportTheNewBalanceOrTheWalletPrompt() {
        PlayerPresenter presenter = new PlayerPresenter(new PlayerUi());
        backend.answerBody("Gift/sendGift", "{\"code\":0,\"data\":{\"coinbalance\":\"90\"}}");
        // The arguments map to uid=7, to_uid=5 and gift_id=3; the answer's coinbalance reaches the
        // screen as "balance 90".
        presenter.sendGift("7", "5", "3");
        settle(1);
        assertEquals("Gift/sendGift?{gift_id=3, to_uid=5, uid=7}", last());

        // A non-zero code here reaches the screen as onDataFailure with operation 2, not as the
        // server's message.
        backend.answerBody("Gift/send_privilege_gift", "{\"code\":7,\"message\":\"no coins\"}");
        presenter.sendTqGift("7", "5", "4", "88");
        settle(2);
        assertEquals("Gift/send_privilege_gift?{curroomnum=88, gift_id=4, to_uid=5, uid=7}", last());

        backend.answerBody("PrivilegeVip/send_mounts_gift", "{\"code\":0,\"data\":{}}");
        presenter.buyZuoji("7", "5", "30", "120", "9");
        settle(3);
        assertEquals("PrivilegeVip/send_mounts_gift?{coin=120, day=30, mounts_id=9, touid=5, uid=7}", last());

        // For this path a non-zero code is shown as a data exception carrying the server message
        // "closed".
        backend.answerBody("Smf/ask", "{\"code\":3,\"message\":\"closed\"}");
        presenter.mixAsk("5", "1");
        settle(4);
        assertEquals("[balance 90, failure 2, success 1 380, exception closed]", shown.toString());
    }

    @Test
    public void followStateOfACoHostIsAnsweredByHisFollowRecord() {
        PlayerPresenter player = new PlayerPresenter(new PlayerUi());
        PublishFragmentPresenter publish = new PublishFragmentPresenter(new PublishUi());
        // An answer whose data holds an id is reported by the player presenter as "success 3 1".
        backend.answerBody("Chat/is_attention", "{\"code\":0,\"data\":{\"id\":\"5\"}}");
        player.isFollow(3, "5");
        settle(1);
        assertEquals("Chat/is_attention?{attuid=5}", last());
        // Once the path is refused, the player presenter still reports success with "0", and the
        // publish presenter reports "auth 3 0 6" for the uid it asked about.
        backend.refuse("Chat/is_attention");
        player.isFollow(4, "6");
        settle(2);
        publish.isFollow(3, "6");
        settle(3);
        // A null data is also read as not followed: "auth 4 0 5".
        backend.answerBody("Chat/is_attention", "{\"code\":0,\"data\":null}");
        publish.isFollow(4, "5");
        settle(4);
        assertEquals("[success 3 1, success 4 0, auth 3 0 6, auth 4 0 5]", shown.toString());
    }

    @Test
    public void anchorGetsTheStreamOfHisRoomAndPagesThePkRecord() {
        PublishFragmentPresenter presenter = new PublishFragmentPresenter(new PublishUi());
        // All three answers are set up front, and each presenter call below hits one of them.
        backend.answerBody("Qiniu/getPushAddress", "{\"code\":0,\"data\":{\"tx_stream_id\":\"stream-88\"}}");
        backend.answerBody("Pk/getPkList", "{\"code\":0,\"data\":{\"wincount\":\"2\"}}");
        backend.answerBody("live/getPkGz", "{\"code\":0,\"message\":\"PK rules\",\"data\":{}}");
        presenter.generatePushStreaming();
        settle(1);
        assertEquals("Qiniu/getPushAddress?{roomID=88}", last());
        presenter.loadPkJilu("7");
        settle(2);
        // loadPkJilu always asks for page 1 and reports with type 1; appPkJilu asks for the page
        // it is given and reports with type 2.
        assertEquals("Pk/getPkList?{page=1, uid=7}", last());
        presenter.appPkJilu("7", 3);
        settle(3);
        assertEquals("Pk/getPkList?{page=3, uid=7}", last());
        presenter.getPkGz();
        settle(4);
        // getPkGz reports through the auth callback with operation 1, the server message and an
        // empty value, hence the trailing space.
        assertEquals("[stream stream-88, pk 1 2, pk 2 2, auth 1 PK rules ]", shown.toString());
    }

    private String last() {
        // Reads the newest request while holding the list's own monitor; an empty list would throw
        // here.
        synchronized (backend.requests) {
            return backend.requests.get(backend.requests.size() - 1);
        }
    }

    /** Runs the main looper until this many backend.requests have ended on the screen. */
    private void settle(int count) {
        // Each round runs the main looper and then sleeps 10 ms, for up to 500 rounds, so that a
        // reply can arrive and post its callbacks. Because count is the running total, the calls
        // in one test pass 1, 2, 3 and 4 in turn.
        for (int i = 0; i < 500 && completed < count; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Fails when the wait ran out, and also when more requests than expected have completed.
        assertEquals(count, completed);
    }

    /**
     * Holds the parts both stub screens share: dialogs return null, errors are logged, and
     * completion only bumps the counter.
     */
    private abstract class Ui {
        public Dialog showLoadingDialog() {
            return null;
        }

        public Dialog showMianLoadingDialog() {
            return null;
        }

        public void dismissLoadingDialog() {
        }

        public void showNetworkException() {
            shown.add("network");
        }

        public void showUnknownException() {
            shown.add("unknown");
        }

        public void showDataException(String msg) {
            shown.add("exception " + msg);
        }

        public void showLoadingComplete() {
            completed++;
        }
    }

    /**
     * Records only the balance, success and failure callbacks; the other callbacks do nothing.
     */
    private class PlayerUi extends Ui implements PlayerUiInterface {
        public void getMixOtherInfo(MixPlayerOtherInfo info) {
        }

        public void getLiveUserInfo(int type, LiveRoomInfo room) {
        }

        public void getAnchorConnectVideoAuth(int type, RoomLianmai lianmai) {
        }

        public void getAnchorFansInfo(RoomAnchorInfoFansInfo info) {
        }

        public void getFansList(int totalCount, List<RoomAnchorInfoFansInfo> list) {
        }

        public void getCoinbalance(String balance) {
            shown.add("balance " + balance);
        }

        public void onSuccess(int operation, String message, String value) {
            // value is added only when it is non-empty, so a call with an empty value leaves just
            // the operation and the message.
            shown.add("success " + operation + " " + message + (value.isEmpty() ? "" : " " + value));
        }

        public void onDataFailure(int operation) {
            shown.add("failure " + operation);
        }

        public void onPlaybackReady(String url) {
        }
    }

    private class PublishUi extends Ui implements PublishFragmentUiInterface {
        public void getLiveUserInfo(LiveRoomInfo info) {
        }

        public void getMixOtherInfo(MixPlayerOtherInfo info) {
        }

        public void onPushStreamReady(String stream) {
            shown.add("stream " + stream);
        }

        public void getFriendPk(List<RoomPkInfo> friends) {
        }

        public void uploadRoomPic(String url) {
        }

        public void loadPkJilu(int type, RoomPkJiluBean record) {
            shown.add("pk " + type + " " + record.getWincount());
        }

        public void getAnchorConnectVideoAuth(int operation, String message, String value) {
            // All three fields are printed even when empty, which is why the expected line "auth 1
            // PK rules " ends in a space.
            shown.add("auth " + operation + " " + message + " " + value);
        }
    }
}
