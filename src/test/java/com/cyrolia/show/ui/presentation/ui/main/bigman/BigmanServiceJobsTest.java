/*
 * Drives the big man's own service screens, order reports, the real-name check and the guild page
 * under Robolectric against the stub backend. Tests that need another user switch with
 * backend.logIn. Shared static helpers turn each started intent into a live activity, reach the
 * first list row, and wait for dialogs and popups. Other helpers accept order terms, submit cancel
 * reasons and make an image file to hand back from a picker. BigmanOrderFlowTest reuses several of
 * these helpers.
 */
package com.cyrolia.show.ui.presentation.ui.main.bigman;

import static com.cyrolia.show.ui.StubBackend.awaitShows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.create.VoiceServiceCreateActivity;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.GuildDetailActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.manage.ServiceManageActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.myservice.ServiceMycreateActivity;
import com.cyrolia.show.ui.presentation.ui.main.bigman.other.ServiceReportingActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.authentication.IdentificationActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.authentication.IdentificationStatusActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.guild.MyGuildCreateActivity;
import com.cyrolia.show.ui.presentation.ui.main.webview.WebPagesTest;
import com.cyrolia.show.ui.presentation.ui.widget.OrderSureDiaLog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Base64;

/**
 * The big man's side of the services (an order taken to its end, a voice service's recording),
 * a problem reported on an order by its customer, the real-name check that creating a service or
 * a guild waits for, and the Me tab's guild page, driven through the screens against the stub
 * backend.
 */
@RunWith(RobolectricTestRunner.class)
public class BigmanServiceJobsTest {

    /**
     * Built with 10001; tests needing another user call backend.logIn before any activity is
     * built.
     */
    @Rule
    public final StubBackend backend = new StubBackend("10001");

    /** The activity that the app starts next, built and shown. */
    static <T extends Activity> T next(Class<T> type) throws InterruptedException {
        // Takes the next started intent, fails unless it targets type, and builds the activity
        // from that same intent so its extras carry over.
        Intent started = StubBackend.awaitStarted();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /** The first row of the activity's first list, laid out. */
    static View firstRow(Activity activity) {
        // The result of shows is discarded; the call comes first so that getChildAt(0) reads a
        // laid-out row, and an activity without a circle_recycler fails here.
        StubBackend.shows(activity, "");
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.circle_recycler);
        return list.getChildAt(0);
    }

    /** Taps a list row where a finger does: the listened view holds the row's text and has a height. */
    private static void tapRow(View content, int listId, int position, int listenedId, int textId, String text) {
        StubBackend.shows(content, text);
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // position must be on screen after the shows call above.
        View listened = ((RecyclerView) content.findViewById(listId)).findViewHolderForAdapterPosition(position)
                .itemView.findViewById(listenedId);
        TextView shown = (TextView) listened.findViewById(textId);
        assertTrue(shown != null && text.equals(shown.getText().toString()));
        assertTrue(listened.getHeight() > 0);
        listened.performClick();
    }

    /**
     * Only the latest dialog is checked, so an older dialog of the type does not count, and a null
     * latest dialog fails isInstance and polling goes on; the dialog is read again after the wait.
     */
    static Dialog awaitDialog(final Class<? extends Dialog> type) throws InterruptedException {
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return type.isInstance(dialog) && dialog.isShowing();
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /** Accepts the order terms of the dialog that asks for them, then confirms. */
    static void acceptTerms() throws InterruptedException {
        Dialog terms = awaitDialog(OrderSureDiaLog.class);
        // the user sees the confirm's word and a tick that a finger can hit
        assertTrue(StubBackend.shows(terms.getWindow().getDecorView(), "确认"));
        assertTrue(terms.findViewById(R.id.iv_dialog_agree_sel).getHeight() > 0);
        // The tick is clicked before the confirm button, in the order a user follows.
        terms.findViewById(R.id.iv_dialog_agree_sel).performClick();
        terms.findViewById(R.id.tv_dialog_confirm).performClick();
    }

    /** Sends the cancel page (a refusal or a cancellation) with its reason, and waits until it closes. */
    static void giveReason(final Activity page, String reason) throws InterruptedException {
        ((EditText) page.findViewById(R.id.et_cancel_reason)).setText(reason);
        // Waiting for isFinishing lets callers go on only once the submit's answer has closed the
        // page.
        page.findViewById(R.id.tv_cancel_submit).performClick();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return page.isFinishing();
            }
        });
    }

    /** A one-pixel PNG, as the picker hands it on. */
    static File photo() throws Exception {
        // Each call creates a new temp file and writes the bytes unchanged; the identification
        // test calls it once and hands the same file back for all three pictures.
        File photo = File.createTempFile("photo", ".png");
        Files.write(photo.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg=="));
        return photo;
    }

    /**
     * One paid order is walked through its states on a manage page that stays open throughout:
     * accepted, met after the service agreement is opened, then completed. The tab counts and the
     * summary line must follow.
     */
    @Test
    public void thePaidOrderIsTakenMetAndFinishedByTheBigManWithTheTabCounts() throws Exception {
        Activity mine = Robolectric.buildActivity(ServiceMycreateActivity.class).setup().get();
        awaitShows(mine, "王者荣耀上分陪玩");
        // the row's listened container is tapped
        firstRow(mine).findViewById(R.id.ll_svc_item).performClick();
        final Activity manage = next(ServiceManageActivity.class);
        awaitShows(manage, "进行中(1)");
        awaitShows(manage, "等待接单");

        // tv_svc_sure on the first row accepts the order; its confirmation is taken from whatever
        // dialog shows next, matched only as a Dialog.
        firstRow(manage).findViewById(R.id.tv_svc_sure).performClick();
        awaitDialog(Dialog.class).findViewById(R.id.tv_sure).performClick();
        awaitShows(manage, "等待双方见面");

        firstRow(manage).findViewById(R.id.ll_svc_item).performClick();
        Activity order = next(OrderActivity.class);
        awaitShows(order, "已接单，待见面");
        order.findViewById(R.id.tv_order_meet).performClick();
        // The agreement link in the terms dialog is tapped first, and WebPagesTest.assertServed
        // checks that the started page comes from about/serviceAgreement before the terms are
        // accepted.
        awaitDialog(OrderSureDiaLog.class).findViewById(R.id.tv_dialog_agree).performClick();
        WebPagesTest.assertServed(backend, StubBackend.awaitStarted(), "about/serviceAgreement", "服务协议");
        acceptTerms();
        awaitShows(order, "达人已确认见面");

        // The manage activity built earlier is not rebuilt, so it must refresh on its own to show
        // the confirm-completion step.
        awaitShows(manage, "确认完成");
        firstRow(manage).findViewById(R.id.tv_svc_sure).performClick();
        acceptTerms();
        // After the terms a second dialog holding tv_sure must show; any dialog class with that
        // view is accepted.
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog.isShowing() && dialog.findViewById(R.id.tv_sure) != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        awaitShows(manage, "进行中(0)");
        awaitShows(manage, "已结束(1)");
        awaitShows(manage, "已完成 1 单 · 进行中 0 单");
    }

    /**
     * The first waiting order is refused with a reason; a newly built page for order 601 must then
     * read the refused status.
     */
    @Test
    public void anOrderRefusedByTheBigManReadsRefusedOnItsPage() throws Exception {
        Activity mine = Robolectric.buildActivity(ServiceMycreateActivity.class).setup().get();
        awaitShows(mine, "王者荣耀上分陪玩");
        firstRow(mine).findViewById(R.id.ll_svc_item).performClick();
        Activity manage = next(ServiceManageActivity.class);
        awaitShows(manage, "拒绝接单");
        firstRow(manage).findViewById(R.id.tv_svc_cancel).performClick();
        giveReason(next(CancleOrderActivity.class), "时间冲突");
        awaitShows(Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("f_id", "501")
                .putExtra("orderId", "601").putExtra("serviceUid", "10002")).setup().get(), "已拒绝");
    }

    @Test
    public void aRotatedManagePageKeepsItsOrdersAndFollowsARefusal() throws Exception {
        Activity manage = Robolectric.buildActivity(ServiceManageActivity.class,
                ServiceManageActivity.createIntent(RuntimeEnvironment.getApplication(), "501")).setup().recreate().get();
        awaitShows(manage, "等待接单");
        // the refusal posts the "order" event, upon which the page reloads both of its tabs
        firstRow(manage).findViewById(R.id.tv_svc_cancel).performClick();
        giveReason(next(CancleOrderActivity.class), "时间冲突");
        // "已结束(1)" appears only after the reload that the refusal's event triggers in the
        // recreated instance.
        awaitShows(manage, "已结束(1)");
    }

    @Test
    public void aReportedOrderNoLongerOffersAReport() throws Exception {
        // Order 602 is rated straight through the backend before any screen is built, then user
        // 10002 opens the second tab, the orders taken part in.
        backend.get("Advertisement/OrderEvaluate?uid=10002&o_id=602&score=5");
        backend.logIn("10002");
        final ServiceMycreateActivity mine = Robolectric.buildActivity(ServiceMycreateActivity.class).setup().get();
        ((ViewPager) mine.findViewById(R.id.vp_social)).setCurrentItem(1);
        awaitShows(mine, "报告问题");
        // The second fragment's view holds that tab's list; it is read after awaitShows so its
        // rows exist, and tv_svc_phone on the first row opens the report page.
        View partaken = mine.getSupportFragmentManager().getFragments().get(1).getView();
        ((RecyclerView) partaken.findViewById(R.id.circle_recycler)).getChildAt(0).findViewById(R.id.tv_svc_phone).performClick();
        final Activity report = next(ServiceReportingActivity.class);
        ((RadioButton) report.findViewById(R.id.rb_reporting_met)).setChecked(true);
        ((RadioButton) ((RadioGroup) report.findViewById(R.id.rg_reporting_reason)).getChildAt(0)).setChecked(true);
        ((EditText) report.findViewById(R.id.et_reporting_content)).setText("没有按时到");
        report.findViewById(R.id.tv_reporting_submit).performClick();
        // Both must hold: the report page closes, and the same list, without being rebuilt, no
        // longer shows the report text.
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return report.isFinishing() && !StubBackend.shows(mine, "报告问题");
            }
        });
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aNewUserIsUnverifiedUntilTheIdentificationIsTaken() throws Exception {
        // User 10003 starts unverified; the storage permission is granted before MainActivity is
        // built.
        backend.logIn("10003");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_me).performClick();
        awaitShows(main, "未认证");
        main.findViewById(R.id.view_guild).performClick();
        Activity guild = next(MyGuildCreateActivity.class);
        awaitShows(guild, "创建公会需先通过实名认证");

        // The guild page above stays open while the Me tab's view_me_four leads to the
        // identification form.
        main.findViewById(R.id.view_me_four).performClick();
        final Activity ident = next(IdentificationActivity.class);
        ((EditText) ident.findViewById(R.id.ident_edt_name)).setText("张新");
        ((EditText) ident.findViewById(R.id.ident_edt_card)).setText("110101199003071234");
        ((EditText) ident.findViewById(R.id.ident_edt_phone)).setText("13800000003");
        ident.findViewById(R.id.ident_tv_send_code).performClick();
        // The captcha is read from the stub server's store for this phone number, so the wait ends
        // once the send-code request has been recorded.
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return backend.server.store.lastCaptcha("13800000003") != null;
            }
        });
        ((EditText) ident.findViewById(R.id.ident_edt_captcha)).setText(backend.server.store.lastCaptcha("13800000003"));
        File photo = photo();
        // For each picture, the tap starts a picker, receiveResult answers that intent with
        // RESULT_OK and the photo's file URI, and the loop waits until the latest dialog stops
        // showing before the next one.
        for (int view : new int[]{R.id.ident_img_hold, R.id.ident_img_front, R.id.ident_img_back}) {
            ident.findViewById(view).performClick();
            shadowOf(ident).receiveResult(shadowOf(ident).getNextStartedActivity(), Activity.RESULT_OK,
                    new Intent().setData(Uri.fromFile(photo)));
            StubBackend.await(new StubBackend.Condition() {
                @Override
                public boolean met() {
                    return !ShadowDialog.getLatestDialog().isShowing();
                }
            });
        }
        ident.findViewById(R.id.ident_btn_submit).performClick();
        Activity status = next(IdentificationStatusActivity.class);
        awaitShows(status, "已认证");
        awaitShows(status, "新人　110101199003071234");

        // A newly built guild page must now offer creating or joining, in place of the real-name
        // requirement.
        awaitShows(Robolectric.buildActivity(MyGuildCreateActivity.class).setup().get(), "你可以创建自己的公会，或凭邀请码加入一个公会");
    }

    @Test
    public void aVoiceServiceKeepsTheLengthOfItsRecording() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_bigman).performClick();
        awaitShows(main, "陪玩");
        main.findViewById(R.id.iv_publish_service).performClick();
        final VoiceServiceCreateActivity create = next(VoiceServiceCreateActivity.class);

        create.findViewById(R.id.sdv_voice_cover).performClick();
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo())));
        ((EditText) create.findViewById(R.id.et_create_title)).setText("睡前故事");
        // the type popup: a parent row on the left, then one of its subtypes, then confirm
        View types = typePopup(create);
        tapRow(types, R.id.recycler_class_one, 1, R.id.rl_parent, R.id.tv_city, "语音聊天");
        tapRow(types, R.id.recycler_class_two, 1, R.id.rl_parent, R.id.tv_city, "唱歌");
        types.findViewById(R.id.popup_item_sure).performClick();
        assertEquals("语音聊天 / 唱歌", ((TextView) create.findViewById(R.id.tv_create_type)).getText().toString());
        awaitShows(create, "20豆/分钟");
        tapRow(create.getWindow().getDecorView(), R.id.rv_voice_prices, 1, R.id.item_service_bg, R.id.item_service_account, "20豆/分钟");

        // seven seconds of recording, into the file the recorder was given (named by the clock)
        long from = System.currentTimeMillis();
        create.findViewById(R.id.tv_voice_record).performClick();
        for (long t = from; t <= System.currentTimeMillis(); t++) {
            Files.write(new File(create.getCacheDir(), "voice_" + t + ".aac").toPath(), new byte[]{1});
        }
        // Moving Robolectric's system clock on by seven seconds between the two taps makes the
        // recording last 7 s, shown later as "7s".
        ShadowSystemClock.advanceBy(Duration.ofSeconds(7));
        create.findViewById(R.id.tv_voice_record).performClick();
        awaitShows(create, "已录制，点击重新录制");
        create.findViewById(R.id.tv_create_submit).performClick();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return create.isFinishing();
            }
        });

        // ll_type_two is a sibling of list_ptr in the big-man tab, so it is searched among the
        // children of list_ptr's parent.
        ViewGroup tab = (ViewGroup) main.findViewById(R.id.list_ptr).getParent();
        for (int i = 0; i < tab.getChildCount(); i++) {
            if (tab.getChildAt(i).getId() == R.id.ll_type_two) tab.getChildAt(i).performClick();
        }
        awaitShows(next(BigmanClassifyDetailActivity.class), "7s");
        // The type list for type_id 2 and selType 22 is fetched straight from the backend and must
        // hold the new title and the coin of the picked price, 20.
        String listed = backend.get("Advertisement/getTypeList?type_id=2&selType=22");
        assertTrue(listed.contains("睡前故事") && listed.contains("\"coin\":\"20\""));
    }

    @Test
    public void theMeTabOpensTheGuildPageUnderTheGuildsName() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_me).performClick();
        awaitShows(main, "ID号：10001");
        main.findViewById(R.id.view_guild).performClick();
        awaitShows(next(GuildDetailActivity.class), "星光公会（2人）");
    }

    /** Taps the type field and returns the content of the type popup once it shows. */
    private static View typePopup(Activity create) throws InterruptedException {
        // Waits for the application's latest popup window to show, then reads it again for its
        // content view.
        create.findViewById(R.id.tv_create_type).performClick();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return popup != null && popup.isShowing();
            }
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    @Test
    public void aTypePickClosedUnconfirmedLeavesNoSubtypeOnTheNextConfirm() throws Exception {
        Activity create = Robolectric.buildActivity(VoiceServiceCreateActivity.class).setup().get();
        View types = typePopup(create);
        tapRow(types, R.id.recycler_class_one, 1, R.id.rl_parent, R.id.tv_city, "语音聊天");
        types.findViewById(R.id.popup_item_sure).performClick();
        assertEquals("语音聊天", ((TextView) create.findViewById(R.id.tv_create_type)).getText().toString());
        // another parent and its subtype are picked, then the popup is closed without confirming
        types = typePopup(create);
        tapRow(types, R.id.recycler_class_one, 0, R.id.rl_parent, R.id.tv_city, "陪玩");
        tapRow(types, R.id.recycler_class_two, 0, R.id.rl_parent, R.id.tv_city, "王者荣耀");
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        typePopup(create).findViewById(R.id.popup_item_sure).performClick();
        assertEquals("语音聊天", ((TextView) create.findViewById(R.id.tv_create_type)).getText().toString());
    }
}
