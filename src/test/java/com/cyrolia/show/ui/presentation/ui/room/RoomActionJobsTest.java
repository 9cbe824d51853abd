package com.cyrolia.show.ui.presentation.ui.room;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;
import com.cyrolia.show.ui.presentation.ui.main.backpacker.MyPackerActivity;
import com.cyrolia.show.ui.presentation.ui.room.gift.GiftTabPageAdapter;
import com.cyrolia.show.ui.presentation.ui.room.mixroom.MixRoomActivity;
import com.cyrolia.show.ui.presentation.ui.room.mixroom.PlayerMixFragment;
import com.cyrolia.show.ui.presentation.ui.room.player.PlayerFragment;
import com.cyrolia.show.ui.presentation.ui.room.publish.PublishFragment;
import com.cyrolia.show.ui.presentation.ui.widget.dialog.MixPlayerEndDialog;
import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.tencent.trtc.TRTCCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import io.rong.imlib.RongIMClient;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * What is done inside a live room against the stub backend, through the room's own screens: the
 * privilege gifts and the mounts bought from a viewer's gift panel, an anchor's PK invitation and
 * record, and a viewer's application for a co-host mic in a mix room. (The anchor gags a viewer
 * from a viewer's chat row, which only the chat relay of other devices brings; none reaches one.)
 */
@RunWith(RobolectricTestRunner.class)
public class RoomActionJobsTest {

    @Rule
    public final StubBackend backend = new StubBackend("10001");
    private Application app;
    private final List<ActivityController<? extends Activity>> rooms = new ArrayList<>();

    @Before
    public void bindServices() throws Exception {
        app = RuntimeEnvironment.getApplication();
        StubBackend.bindSocketService();
    }

    @After
    public void leaveRooms() {
        StubBackend.close(rooms);
    }

    /** A viewer's room of a live anchor, as the live lists open it. */
    private RoomActivity openRoom(String anchorUid) {
        HotAnchorSummary summary = new Gson().fromJson("{\"id\":\"" + anchorUid + "\",\"uid\":\"" + anchorUid
                + "\",\"currentRoomNum\":\"" + anchorUid + "\"}", HotAnchorSummary.class);
        rooms.add(Robolectric.buildActivity(RoomActivity.class, RoomActivity.createIntent(app, 1, anchorUid,
                anchorUid, PlayerFragment.createArgs(summary))).setup());
        return (RoomActivity) rooms.get(rooms.size() - 1).get();
    }

    /** Opens the room's gift panel on a page (1 the privilege gifts, 2 the mounts) and picks its first gift. */
    private void pickGift(RoomActivity room, final int page) throws Exception {
        room.findViewById(R.id.room_imgbtn_flash).performClick();
        ((ViewPager) room.findViewById(R.id.fu_viewpager)).setCurrentItem(page);
        final Fragment player = room.getSupportFragmentManager().findFragmentById(R.id.room_container);
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return grid(player, page) != null && grid(player, page).getAdapter().getCount() > 0;
            }
        });
        grid(player, page).performItemClick(null, 0, 0);
    }

    /** The grid of the gift page of this kind, once its gifts are loaded. */
    private static GridView grid(Fragment player, int kind) {
        for (Fragment page : player.getChildFragmentManager().getFragments()) {
            if (page instanceof GiftTabPageAdapter.GiftPageFragment && page.getView() != null
                    && page.getArguments().getInt("kind") == kind) {
                return find(page.getView(), GridView.class);
            }
        }
        return null;
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void vipViewerSendsAPrivilegeGiftForItsPrice() throws Exception {
        backend.get("SwitchPlay/newLive?uid=10001&live_type=1&title=x");
        backend.logIn("10002");
        final RoomActivity room = openRoom("10001");
        pickGift(room, 1);
        room.findViewById(R.id.layout_gift_tq_send).performClick();

        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return backend.server.store.byUid("10002").balance == 11500;
            }
        });
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return "11500".equals(((TextView) room.findViewById(R.id.layout_gift_charge_tv)).getText().toString());
            }
        });
    }

    @Test
    public void privilegeGiftIsRefusedToAViewerWithoutVip() throws Exception {
        RoomActivity room = openRoom("10002");
        pickGift(room, 1);
        room.findViewById(R.id.layout_gift_tq_send).performClick();
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing()
                && StubBackend.shows(dialog.getWindow().getDecorView(), "该特权礼物仅限VIP用户使用"));
        assertEquals(5000, backend.server.store.byUid("10001").balance);
    }

    @Test
    public void mountBoughtInTheRoomJoinsTheBackpack() throws Exception {
        RoomActivity room = openRoom("10002");
        pickGift(room, 2);
        room.findViewById(R.id.layout_gift_zuoji_send).performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.rl_zuiqi_one).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();

        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return "购买成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals(4700, backend.server.store.byUid("10001").balance);
        // the backpack, opened from the gift panel, shows it as bought by anyone (not given with VIP)
        room.findViewById(R.id.room_beibao).performClick();
        StubBackend.awaitShows(Robolectric.buildActivity(MyPackerActivity.class, StubBackend.awaitStarted()).setup().get(), "全员普通");
    }

    @Test
    public void theMountSetForTheEntranceShowsWhenTheUserEntersARoom() throws Exception {
        Activity backpack = Robolectric.buildActivity(MyPackerActivity.class, MyPackerActivity.createIntent(app)).setup().get();
        StubBackend.awaitShows(backpack, "设置入场");
        // its white word stands on a colour of its own
        TextView set = (TextView) backpack.findViewById(R.id.tv_set_mounts);
        int under = set.getBackground() == null ? 0
                : ((GradientDrawable) set.getBackground().getCurrent()).getColor().getDefaultColor();
        assertEquals(0xFF, Color.alpha(under));
        assertNotEquals(set.getCurrentTextColor(), under);
        set.performClick();
        StubBackend.awaitShows(backpack, "当前坐骑");

        // the mount's animation plays over the room
        final RoomActivity room = openRoom("10002");
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return ((LottieAnimationView) room.findViewById(R.id.room_lottie_anim)).getComposition() != null;
            }
        });
    }

    /** The backend's answer to a request made as the user logged in on this device. */
    private String asMe(String pathAndQuery) throws Exception {
        URLConnection connection = new URL(backend.server.baseUrl() + pathAndQuery).openConnection();
        connection.setRequestProperty("token", backend.server.store.byUid("10001").token);
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The user allows the permission that the room asks for, and the system hands the answer to the room. */
    private static void allow(Activity room, String permission) {
        ShadowActivity.PermissionsRequest asked = shadowOf(room).getLastRequestedPermission();
        assertArrayEquals(new String[]{permission}, asked.requestedPermissions);
        shadowOf(room).grantPermissions(permission);
        room.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    /** The user's own room, gone live from its create screen (after the count-down) once the microphone is allowed. */
    private RoomActivity goLive() throws Exception {
        rooms.add(Robolectric.buildActivity(RoomActivity.class, RoomActivity.createIntent(app, 2, "10001", "10001",
                PublishFragment.createArgs("stream_10001"))).setup());
        final RoomActivity room = (RoomActivity) rooms.get(rooms.size() - 1).get();
        // a tap before the room has its push address asks for it: the user taps again
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                room.findViewById(R.id.room_create_btn_start_live).performClick();
                return shadowOf(room).getLastRequestedPermission() != null;
            }
        });
        allow(room, Manifest.permission.RECORD_AUDIO);
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return backend.server.store.rooms.get("10001").live;
            }
        });
        return room;
    }

    private boolean popupShows(String text) {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() && StubBackend.shows(popup.getContentView(), text);
    }

    @Test
    public void anchorInvitesAFollowedAnchorToPkAndTheRecordShowsTheWin() throws Exception {
        asMe("Personal/follow?uid=10002");
        backend.get("Pk/setAllPkStatus?uid=10002&status=1");
        RoomActivity room = goLive();

        room.findViewById(R.id.image_lianmai_head).performClick();
        ShadowLooper.idleMainLooper();
        PopupWindow pkMenu = shadowOf(app).getLatestPopupWindow();
        pkMenu.getContentView().findViewById(R.id.ll_pk_friend).performClick();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return popupShows("阿美") && popupShows("发起PK");
            }
        });
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_type_desc).performClick();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return popupShows("已发起");
            }
        });
        assertEquals("发起成功，等待对方同意", ShadowToast.getTextOfLatestToast());

        // the other anchor accepts, sends the inviter a gift (the inviter now leads) and ends the PK
        backend.get("Pk/anchorConnectPkUser?uid=10002&touid=10001&type=1&all_pk_push=0");
        final RoomFragment inviter = (RoomFragment) room.getSupportFragmentManager().findFragmentById(R.id.room_container);
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return inviter.pkStutas == 1;
            }
        });
        backend.get("Gift/sendGift?uid=10002&to_uid=10001&gift_id=1&curroomnum=10001");
        backend.get("Pk/endPk?uid=10002&pid=1&type=3");

        // back from the list of friends to the PK menu, and on to the record
        shadowOf(app).getLatestPopupWindow().dismiss();
        pkMenu.getContentView().findViewById(R.id.tv_jilu).performClick();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                PopupWindow popup = shadowOf(app).getLatestPopupWindow();
                return popupShows("阿美") && "1".equals(((TextView) popup.getContentView()
                        .findViewById(R.id.tv_win_num)).getText().toString());
            }
        });
    }

    @Test
    public void beautyLevelsSetBeforeGoingLiveReachTheCamera() throws Exception {
        rooms.add(Robolectric.buildActivity(RoomActivity.class, RoomActivity.createIntent(app, 2, "10001", "10001",
                PublishFragment.createArgs("stream_10001"))).setup());
        RoomActivity room = (RoomActivity) rooms.get(rooms.size() - 1).get();
        ShadowLooper.idleMainLooper();
        room.findViewById(R.id.image_create_meiyan).performClick();
        ShadowLooper.idleMainLooper();
        Dialog beauty = ShadowDialog.getLatestDialog();
        beauty.findViewById(R.id.image_meiyan_type_two).performClick();
        ((SeekBar) beauty.findViewById(R.id.seekbar_two_two)).setProgress(7);

        Field kept = TRTCCloud.class.getDeclaredField("beauty");
        kept.setAccessible(true);
        assertArrayEquals(new int[]{1, 0, 7, 0}, (int[]) kept.get(TRTCCloud.sharedInstance(app)));
    }

    @Test
    public void viewerAppliesForTheAnchorsMicInANormalRoom() throws Exception {
        backend.get("Pk/setAllPkStatus?uid=10002&status=1");
        RoomActivity room = openRoom("10002");
        room.findViewById(R.id.image_lianmai_head).performClick();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                PopupWindow popup = shadowOf(app).getLatestPopupWindow();
                return popup != null && popup.isShowing() && popup.getContentView().findViewById(R.id.image_lianmai_sure) != null;
            }
        });
        // the popup offers the application alone, on its worded button
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals(View.VISIBLE, popup.findViewById(R.id.image_lianmai_sure).getVisibility());
        assertEquals("申请连麦", popup.findViewById(R.id.image_lianmai_sure).getContentDescription());
        assertEquals(View.GONE, popup.findViewById(R.id.image_lianmai_cancle).getVisibility());
        assertFalse(StubBackend.shows(popup, "连麦成功"));
        popup.findViewById(R.id.image_lianmai_sure).performClick();
        allow(room, Manifest.permission.CAMERA);
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                try {
                    return asMe("Pk/getAnchorConnectPkAuth?uid=10002").contains("\"connectVideoAuth\":\"4\"");
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
    }

    /** The main screen connects the chat, whose room the rooms join. */
    private void connectChat() throws Exception {
        rooms.add(Robolectric.buildActivity(MainActivity.class).setup());
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return RongIMClient.getInstance().getCurrentUserId() != null;
            }
        });
    }

    /** Whether a TextView under the view, not one being typed in, holds this text. */
    private static boolean holds(View view, String text) {
        if (view instanceof TextView && !(view instanceof EditText)) {
            return ((TextView) view).getText().toString().contains(text);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (holds(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void chatAndAGiftGoRoundTheRoomSocketAndTheAnchorsVotesRise() throws Exception {
        connectChat();
        final RoomActivity room = openRoom("10002");
        // the room socket tells the room who is in it
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return StubBackend.shows(room, "1人在线");
            }
        });

        // the soft keyboard's action key, which comes with no key event
        ((EditText) room.findViewById(R.id.room_edt_chat)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        ((EditText) room.findViewById(R.id.room_edt_chat)).setText("晚上好");
        room.findViewById(R.id.room_btn_send).performClick();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                StubBackend.shows(room, "");
                return holds(room.getWindow().getDecorView(), "晚上好");
            }
        });

        pickGift(room, 0);
        room.findViewById(R.id.layout_gift_btn_send).performClick();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                long votes = backend.server.store.byUid("10002").earned;
                return votes > 0 && (votes + "票").equals(((TextView) room.findViewById(R.id.txt_gold_count)).getText().toString());
            }
        });
    }

    /** The user's own mix room, gone live, once the room socket tells it who is in. */
    private MixRoomActivity goLiveInAMixRoom() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        connectChat();
        rooms.add(Robolectric.buildActivity(MixRoomActivity.class, MixRoomActivity.createIntent(app, 2, "x", "", 3, true,
                "stream_10001")).setup());
        final MixRoomActivity room = (MixRoomActivity) rooms.get(rooms.size() - 1).get();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return backend.server.store.rooms.get("10001") != null && backend.server.store.rooms.get("10001").live
                        && StubBackend.shows(room, "1人在线");
            }
        });
        return room;
    }

    @Test
    public void aMicApplicationReachesTheMixRoomsHost() throws Exception {
        final MixRoomActivity room = goLiveInAMixRoom();

        // a viewer (on another device, her own live ended) applies for a mic
        backend.get("SwitchPlay/closeLive?uid=10002&roomID=10002");
        URLConnection apply = new URL(backend.server.baseUrl() + "Smf/ask?to_uid=10001").openConnection();
        apply.setRequestProperty("token", backend.server.store.login(backend.server.store.byUid("10002")));
        apply.getInputStream().close();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return "1".equals(((TextView) room.findViewById(R.id.tv_lianmai_head)).getText().toString());
            }
        });
    }

    /** Whether the seat (rl_user_content_one or _two) shows this guest. */
    private static boolean seatShows(MixRoomActivity room, int seat, int name, String guest) {
        return room.findViewById(seat).getVisibility() == View.VISIBLE
                && guest.equals(((TextView) room.findViewById(name)).getText().toString());
    }

    /** The host opens his mic list on a page (1 上麦申请, 2 麦序管理) and taps the button of the row of this ID. */
    private static void tapRow(MixRoomActivity room, int page, String id) throws Exception {
        StubBackend.tap(room.findViewById(R.id.image_lianmai_head));
        ((ViewPager) room.findViewById(R.id.viewpager)).setCurrentItem(page, false);
        StubBackend.awaitShows(room, id);
        StubBackend.tap(((View) StubBackend.withText(room.getWindow().getDecorView(), id).getParent()).findViewById(R.id.tv_type_desc));
    }

    /** Runs the main looper without a pause until the seat is shown or gone, so the room's message is taken as it comes. */
    private static void awaitSeat(MixRoomActivity room, int seat, int visibility) {
        for (long end = System.currentTimeMillis() + 10000; room.findViewById(seat).getVisibility() != visibility; ) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void guestsKeepTheirSeatsAndTheHostTakesUpAndPutsDownFromTheMicList() throws Exception {
        MixRoomActivity room = goLiveInAMixRoom();
        backend.get("SwitchPlay/closeLive?uid=10004&roomID=10004");
        backend.get("SwitchPlay/closeLive?uid=10002&roomID=10002");
        backend.server.store.byUid("10003").balance = 100;
        // 星星 and 阿美 apply and are taken up; 星星 leaves
        for (String guest : new String[]{"10004", "10002"}) {
            backend.get("Smf/ask?uid=" + guest + "&to_uid=10001");
            backend.get("smf/mikeUp?uid=10001&to_uid=" + guest);
        }
        awaitSeat(room, R.id.rl_user_content_two, View.VISIBLE);
        backend.get("Smf/mikeDown?uid=10004");
        awaitSeat(room, R.id.rl_user_content_one, View.GONE);

        // 新人 applies; 上麦申请 → 同意上麦: he takes the free seat 1, 阿美 keeps seat 2, as a viewer entering is told
        backend.get("Smf/ask?uid=10003&to_uid=10001");
        tapRow(room, 1, "ID:10003");
        awaitSeat(room, R.id.rl_user_content_one, View.VISIBLE);
        assertTrue(seatShows(room, R.id.rl_user_content_one, R.id.tv_user_name_one, "新人"));
        assertTrue(seatShows(room, R.id.rl_user_content_two, R.id.tv_user_name_two, "阿美"));
        String seats = new Gson().toJson(new Gson().fromJson(backend.get("Qiniu/getLiveUser?uid=10001"),
                com.google.gson.JsonObject.class).getAsJsonObject("data").get("subUsers"));
        assertTrue(seats, seats.matches(".*\"uid\":\"10002\"[^}]*\"position\":\"2\".*\"uid\":\"10003\"[^}]*\"position\":\"1\".*"));

        // 麦序管理 → 踢麦 on 阿美 → 确定: seat 2 frees, and only her row leaves the list
        tapRow(room, 2, "ID:10002");
        StubBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        awaitSeat(room, R.id.rl_user_content_two, View.GONE);
        // an answer that came after the room's message is in by now
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowToast.showedToast("出错了，请稍后重试"));
        assertFalse(StubBackend.shows(room, "ID:10002"));
        assertTrue(StubBackend.shows(room, "ID:10003"));
        assertTrue(seatShows(room, R.id.rl_user_content_one, R.id.tv_user_name_one, "新人"));
    }

    /** Asks for a co-host mic in the mix room of 10002, from its mic popup. */
    private void applyForTheMic() throws Exception {
        backend.get("SwitchPlay/newLive?uid=10002&live_type=3&title=x");
        connectChat();
        // as a viewer's room hands on to the mix room (PlayerFragment)
        HotAnchorSummary summary = new HotAnchorSummary("10002", "阿美", "10002", "", "");
        rooms.add(Robolectric.buildActivity(MixRoomActivity.class, MixRoomActivity.createIntent(app, 1, "10002", "10002",
                PlayerMixFragment.createArgs(summary))).setup());
        final MixRoomActivity room = (MixRoomActivity) rooms.get(rooms.size() - 1).get();
        // the mic button offers the mics once the room's chat is joined
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                if (popupShows("申请上麦")) return true;
                room.findViewById(R.id.image_lianmai_head).performClick();
                return false;
            }
        });
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_apply_mix).performClick();
        allow(room, Manifest.permission.CAMERA);
    }

    @Test
    public void viewerAppliesForAMixMicAndIsTakenUpForItsPrice() throws Exception {
        applyForTheMic();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return "申请成功，等待主播翻牌".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // the anchor takes the applicant up from his list
        backend.get("smf/mikeUp?uid=10002&to_uid=10001");
        assertEquals(4950, backend.server.store.byUid("10001").balance);
    }

    @Test
    public void aViewerWhoLeavesTheMicGetsOutOfTheMixRoom() throws Exception {
        applyForTheMic();
        final MixRoomActivity room = (MixRoomActivity) rooms.get(rooms.size() - 1).get();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return "申请成功，等待主播翻牌".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        backend.get("smf/mikeUp?uid=10002&to_uid=10001");
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return room.findViewById(R.id.tv_lianmai_head).getVisibility() == View.GONE;
            }
        });
        // 星星 sends the guest a 爱心 (100) while he is on the mic
        backend.get("Gift/sendGift?uid=10004&to_uid=10001&gift_id=2&curroomnum=10002");

        // 关闭 → 确定关闭连麦直播间吗？ → 确定, then 确定 on the end of the co-hosting
        StubBackend.tap(room.findViewById(R.id.room_imgbtn_close));
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && StubBackend.shows(dialog.getWindow().getDecorView(), "确定关闭连麦直播间吗？");
            }
        });
        StubBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return ShadowDialog.getLatestDialog() instanceof MixPlayerEndDialog && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        // what he received on the mic, and the room's one viewer (himself), each named
        assertEquals("100", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_money)).getText().toString());
        assertEquals("1", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_num)).getText().toString());
        assertTrue(StubBackend.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "直播间当前观众："));
        StubBackend.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return room.isFinishing();
            }
        });
    }

    @Test
    public void applyingForAMixMicWithoutTheCoinsOffersTheRecharge() throws Exception {
        backend.logIn("10003");
        applyForTheMic();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing()
                        && StubBackend.shows(dialog.getWindow().getDecorView(), "余额不足，是否去充值？");
            }
        });
        assertTrue(backend.get("smf/mikeUp?uid=10002&to_uid=10003").contains("对方已取消申请"));
    }
}
