/*
 * Robolectric tests that start from MainActivity's Me tab and follow each job through the screens
 * it opens, against the StubBackend rule, logged in as 10001 unless a test switches user.
 * Activities the app starts are fished out of Robolectric's started-activity queues by started and
 * editRequest and then built by hand with open, so each hop between screens is explicit; results
 * are passed back with receiveResult. Waiting uses StubBackend.Condition factories for view text,
 * shown text, toasts, finishing, result codes and list rows. Outcomes are checked both on screen
 * and in backend.server.store or backend GET answers. The field main is set by meTab and read by
 * editRequest and the profile test.
 */
package com.cyrolia.show.ui.presentation.ui.main.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.presentation.ui.main.MainActivity;
import com.cyrolia.show.ui.presentation.ui.login.perfect.HobbyItemActivity;
import com.cyrolia.show.ui.presentation.ui.main.currency.CurrencyActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.profile.ProfileEditActivity;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.OtherUserActivity;
import com.cyrolia.show.ui.presentation.ui.main.vip.VipCenterActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.sublist.SubListActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.visiting.VistitiongActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.wallet.BigManIncomeActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.wallet.BindUnionInformationActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.wallet.BindUnionPayActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.wallet.MeWalletActivity;
import com.cyrolia.show.ui.presentation.ui.main.me.wallet.WidthdrawalWayActivity;

import com.yalantis.ucrop.UCrop;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The Me tab's jobs against the stub backend, from MainActivity's 我的 tab: editing the profile,
 * the header's counters, the visitors, recharging, withdrawing one's own income and the services',
 * and the currency ranking's slots.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabJobsTest {

    /**
     * Built with "10001", the uid the header must show before meTab returns.
     */
    @Rule
    public final StubBackend backend = new StubBackend("10001");

    /**
     * Set by meTab. It receives the edit screen's result and holds the started-for-result queue
     * that editRequest reads.
     */
    private MainActivity main;

    /** The Me tab of the main screen, once its header shows the logged-in user. */
    private View meTab() throws InterruptedException {
        // Clicking the tab alone is not enough: idling the main looper runs the pending fragment
        // work so the fragment tagged main_tab_5 has a view to search.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_tab_me).performClick();
        ShadowLooper.idleMainLooper();
        View me = main.getSupportFragmentManager().findFragmentByTag("main_tab_5").getView();
        StubBackend.await(text(me, R.id.me_id, "ID号：10001"));
        return me;
    }

    /**
     * The null check lets the condition wait for views that are not inflated yet, such as those in
     * a pager page, instead of throwing.
     */
    static StubBackend.Condition text(final View root, final int id, final String text) {
        return new StubBackend.Condition() {
            @Override
            public boolean met() {
                View view = root.findViewById(id);
                return view != null && text.equals(((TextView) view).getText().toString());
            }
        };
    }

    static StubBackend.Condition shown(final Activity activity, final String text) {
        return new StubBackend.Condition() {
            @Override
            public boolean met() {
                return StubBackend.shows(activity, text);
            }
        };
    }

    /**
     * String.valueOf turns a missing toast into "null", so the check stays false until a toast
     * with this exact text is the latest one.
     */
    static StubBackend.Condition toast(final String text) {
        return new StubBackend.Condition() {
            @Override
            public boolean met() {
                return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
            }
        };
    }

    /** The next activity the app started of this class, the others passed over. */
    static Intent started(final Class<?> type) throws InterruptedException {
        // A one-slot array, because the anonymous condition can write only to final captured
        // references.
        final Intent[] found = new Intent[1];
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // Each poll takes one intent off the application's started queue, so activities of
                // other classes started before the wanted one are consumed and dropped. Once
                // found[0] is set, met returns true and polling stops.
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && type.getName().equals(next.getComponent().getClassName())) found[0] = next;
                return found[0] != null;
            }
        });
        return found[0];
    }

    /**
     * Builds and sets up the next started activity of this class with the app's own intent, so it
     * sees the extras the app put on it.
     */
    static <T extends Activity> T open(Class<T> type) throws InterruptedException {
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    /** The edit screen the Me tab's edit icon starts for its result. */
    private ShadowActivity.IntentForResult editRequest() throws InterruptedException {
        meTab().findViewById(R.id.iv_edit).performClick();
        ShadowActivity.IntentForResult request;
        // Drains the main activity's started-for-result queue until the profile edit request turns
        // up. The returned request's intent is later used to deliver the result back.
        do {
            request = shadowOf(main).getNextStartedActivityForResult();
        } while (!ProfileEditActivity.class.getName().equals(request.intent.getComponent().getClassName()));
        return request;
    }

    private static StubBackend.Condition finishing(final Activity activity) {
        return new StubBackend.Condition() {
            @Override
            public boolean met() {
                return activity.isFinishing();
            }
        };
    }

    @Test
    public void profileEditedFromTheMeTabIsStoredAndShownOnItsResult() throws Exception {
        ShadowActivity.IntentForResult request = editRequest();
        // The edit screen is built from the request's intent and shows the stored nickname 小林
        // before any edit.
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class, request.intent).setup().get();
        TextView nickname = (TextView) edit.findViewById(R.id.profile_edit_nickname);
        assertEquals("小林", nickname.getText().toString());
        nickname.setText("林小满");
        ((TextView) edit.findViewById(R.id.profile_edit_intro)).setText("爱喝咖啡");
        // tv_right saves the profile. The test then waits for the screen to finish with RESULT_OK.
        edit.findViewById(R.id.tv_right).performClick();

        StubBackend.await(finishing(edit));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The edit screen's result is delivered to main by hand; the header's new name is what
        // proves the Me tab reacts to it. The intro is checked in the store because the header is
        // not read for it.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        View me = main.getSupportFragmentManager().findFragmentByTag("main_tab_5").getView();
        StubBackend.await(text(me, R.id.me_name, "林小满"));
        assertEquals("爱喝咖啡", backend.server.store.byUid("10001").intro);
    }

    private ProfileEditActivity openEdit() throws InterruptedException {
        return Robolectric.buildActivity(ProfileEditActivity.class, editRequest().intent).setup().get();
    }

    /** Picks an image in the album (the popup shown) and crops it, as the pickers hand them back. */
    private static void cropFromTheAlbum(ProfileEditActivity edit) throws Exception {
        // Precondition: the avatar or add-photo click has just shown the image popup, whose album
        // button starts the picker for a result.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_image_upload_btn_album).performClick();
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The files are written with a few bytes so the returned file URIs point at files that
        // exist.
        File picked = new File(edit.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // Accepting the picked image makes the screen start the crop step, so this request must be
        // read only after the picker's result has been received. The cropped file reaches the
        // screen through UCrop.EXTRA_OUTPUT_URI.
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        File cropped = new File(edit.getCacheDir(), "cropped.jpg");
        Files.write(cropped.toPath(), new byte[]{4, 5, 6});
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
    }

    /** A row of a list of the laid-out activity, once the list shows it. */
    static View row(final Activity activity, int listId, final int index) throws InterruptedException {
        final RecyclerView list = (RecyclerView) activity.findViewById(listId);
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // The result of shows is ignored. It is called before the children are counted, as
                // leftToRight calls it before reading positions.
                StubBackend.shows(activity, "");
                // A child at index is met only once at least index + 1 rows are attached, so index
                // 1 waits for a second row.
                return list.getChildCount() > index;
            }
        });
        return list.getChildAt(index);
    }

    private static StubBackend.Condition result(final Activity activity) {
        return new StubBackend.Condition() {
            @Override
            public boolean met() {
                return shadowOf(activity).getResultCode() == Activity.RESULT_OK;
            }
        };
    }

    @Test
    public void avatarPickedAndCroppedBecomesTheUsersAvatar() throws Exception {
        ProfileEditActivity edit = openEdit();
        edit.findViewById(R.id.profile_edit_avatar).performClick();
        cropFromTheAlbum(edit);

        StubBackend.await(result(edit));
        // The stored avatar ends with the cropped file's name, not the picked one's.
        assertTrue(backend.server.store.byUid("10001").avatar.endsWith("cropped.jpg"));
    }

    @Test
    public void photoAddedFromTheAlbumJoinsTheGridAndIsDeletedFromIt() throws Exception {
        ProfileEditActivity edit = openEdit();
        // Waits for the grid's first row, the seeded photo, so the later count starts from one.
        row(edit, R.id.profile_edit_photos, 0);
        edit.findViewById(R.id.profile_edit_add_photo).performClick();
        cropFromTheAlbum(edit);
        row(edit, R.id.profile_edit_photos, 1);
        // After the crop, a second row appears and the backend album holds cropped.jpg.
        assertTrue(backend.get("Album/selAlbum?uid=10001").contains("cropped.jpg"));

        // Deleting row 0 is what removes cropped.jpg from the album, so the new photo is listed
        // first in the grid.
        row(edit, R.id.profile_edit_photos, 0).findViewById(R.id.Edit_photo).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_image_upload_btn_deletephoto).performClick();
        final RecyclerView.Adapter<?> grid = ((RecyclerView) edit.findViewById(R.id.profile_edit_photos)).getAdapter();
        // Grid count back to 1 means only the seeded photo is left. Deleting also sets RESULT_OK
        // on the edit screen.
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return grid.getItemCount() == 1;
            }
        });
        assertFalse(backend.get("Album/selAlbum?uid=10001").contains("cropped.jpg"));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    @Test
    public void hobbyPickedInItsCategoryIsSavedWithTheProfile() throws Exception {
        // The user's like types are set to ["101"] so the hobby list shows that category's row.
        backend.server.store.byUid("10001").liketypes = Arrays.asList("101");
        ProfileEditActivity edit = openEdit();
        row(edit, R.id.profile_edit_hobbies, 0).findViewById(R.id.rl_root_item).performClick();
        HobbyItemActivity options = open(HobbyItemActivity.class);
        // Picks the category's second option. After saving, the store holds hobbies ["1","2","5"]
        // and the like types remain unchanged.
        row(options, R.id.rv_hobby_item, 1).performClick();
        options.findViewById(R.id.tv_hobby_done).performClick();
        edit.findViewById(R.id.tv_right).performClick();

        StubBackend.await(finishing(edit));
        assertEquals(Arrays.asList("1", "2", "5"), backend.server.store.byUid("10001").hobbies);
        assertEquals(Arrays.asList("101"), backend.server.store.byUid("10001").liketypes);
    }

    @Test
    public void headerShowsPostsPhotosAndTheWayToTheVipCentre() throws Exception {
        View me = meTab();
        // The seeded user has one post and one photo. The photo counter must also be visible, not
        // only hold "1".
        StubBackend.await(text(me, R.id.tv_recent_news, "1"));
        assertEquals("1", ((TextView) me.findViewById(R.id.tv_photo)).getText().toString());
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_photo).getVisibility());

        me.findViewById(R.id.ll_openVip).performClick();
        started(VipCenterActivity.class);
    }

    @Test
    public void visitorsOpenFromTheMeTab() throws Exception {
        backend.logIn("10002");
        // Building the page as 10002 records a visit to 10001; the backend's new-visit flag is
        // awaited before switching back.
        Robolectric.buildActivity(OtherUserActivity.class,
                OtherUserActivity.createIntent(RuntimeEnvironment.getApplication(), "10001", 0)).setup();
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return backend.get("Personage/selNewVisitUserStatus?uid=10001").contains("\"is_visit\":\"1\"");
            }
        });
        backend.logIn("10001");
        meTab().findViewById(R.id.view_me_thirteen).performClick();

        StubBackend.await(shown(open(VistitiongActivity.class), "阿美"));
    }

    @Test
    public void rechargeAmountChosenMakesItsUnpaidOrder() throws Exception {
        meTab().findViewById(R.id.view_me_two).performClick();
        MeWalletActivity wallet = open(MeWalletActivity.class);
        // Waits for the amount list to load before clicking its second entry.
        StubBackend.await(shown(wallet, "3000豆"));

        RecyclerView amounts = (RecyclerView) wallet.findViewById(R.id.wallet_sugar_recycler);
        amounts.getChildAt(1).findViewById(R.id.item_wallet_bg).performClick();
        wallet.findViewById(R.id.recharge_fl_alipay).performClick();

        // The payment ends in the 支付取消 toast, but the order it made stays in the backend.
        StubBackend.await(toast("支付取消"));
        // No answer exposes recharge orders, so reflection reads the static ACCOUNTS map of
        // server.AccountApi, keyed by the store, and then the first entry of that state's
        // rechargeOrders. The second amount makes an order with num "30" while the balance stays
        // at 5000.
        Field accounts = Class.forName("server.AccountApi").getDeclaredField("ACCOUNTS");
        accounts.setAccessible(true);
        Object state = ((Map<?, ?>) accounts.get(null)).get(backend.server.store);
        Field orders = state.getClass().getDeclaredField("rechargeOrders");
        orders.setAccessible(true);
        Object order = ((List<?>) orders.get(state)).get(0);
        Field num = order.getClass().getDeclaredField("num");
        num.setAccessible(true);
        assertEquals("30", num.get(order));
        assertEquals(5000, backend.server.store.byUid("10001").balance);
    }

    @Test
    public void ownIncomeIsWithdrawnFromItsOwnShare() throws Exception {
        // 100 yuan of own income; the services (user 10001 has two) earned 20
        backend.server.store.byUid("10001").earned = 1000;
        // Identity check with a fresh captcha, then a bank card upload. With both done, the
        // withdrawal form shows the card instead of asking for one.
        String code = backend.server.store.sendCaptcha("13800000001");
        backend.get("Approve/newApproveCheck?uid=10001&name=lin&idcard=110101199001011234&authorpic=/upload/a"
                + "&beforepic=/upload/b&reversepic=/upload/c&phone=13800000001&captcha=" + code);
        backend.get("LivePay/uploadBankcardInfo?uid=10001&bank_id=bank&bank_card=6222020202020202");

        meTab().findViewById(R.id.view_me_two).performClick();
        MeWalletActivity wallet = open(MeWalletActivity.class);
        ((ViewPager) wallet.findViewById(R.id.tab_pager_viewpager)).setCurrentItem(1);
        // The income tab shows a withdrawal limit of 100.00 for the seeded earnings.
        StubBackend.await(text(wallet.getWindow().getDecorView(), R.id.income_tv_withdraw_limit, "100.00"));
        wallet.findViewById(R.id.income_btn_withdrawal).performClick();

        WidthdrawalWayActivity way = open(WidthdrawalWayActivity.class);
        // the form shows once the bound card is loaded
        StubBackend.await(shown(way, "bank（尾号 0202）"));
        // A second captcha is sent from the form; lastCaptcha reads the code the store issued for
        // the phone.
        way.findViewById(R.id.withdraw_tv_send_code).performClick();
        StubBackend.await(toast("验证码已发送"));
        ((TextView) way.findViewById(R.id.withdraw_edt_amount)).setText("50");
        ((TextView) way.findViewById(R.id.withdraw_edt_captcha)).setText(backend.server.store.lastCaptcha("13800000001"));
        way.findViewById(R.id.withdraw_btn_submit).performClick();

        StubBackend.await(toast("提现申请已提交"));
        // The guild member record is expected to still say is_president "0".
        assertTrue(backend.get("NewGuild/getGuildMemberRecord?uid=10001").contains("\"is_president\":\"0\""));
    }

    /** The texts of these views by their left edge on the laid-out screen (views one above another share one). */
    private static List<String> leftToRight(Activity activity, int... ids) {
        StubBackend.shows(activity, "");
        // The TreeMap keeps keys in ascending order, so its values come out left to right. Two
        // views with the same left edge share one key, and the later id in ids overwrites the
        // earlier one. Example: left edges 300, 40 and 560 give texts in the order 40, 300, 560.
        TreeMap<Integer, String> texts = new TreeMap<>();
        for (int id : ids) {
            TextView view = (TextView) activity.findViewById(id);
            int[] at = new int[2];
            view.getLocationOnScreen(at);
            texts.put(at[0], view.getText().toString());
        }
        return new ArrayList<>(texts.values());
    }

    @Test
    public void serviceIncomeRowShowsWhenItsOrderWasMade() throws Exception {
        // 阿美's paid order of 小林's service 502 was made at 1700000000
        meTab().findViewById(R.id.view_me_two).performClick();
        final MeWalletActivity wallet = open(MeWalletActivity.class);
        // The pager and the income button are created after the wallet itself, so both are awaited
        // before use.
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return wallet.findViewById(R.id.tab_pager_viewpager) != null && wallet.findViewById(R.id.btn_bigman_income) != null;
            }
        });
        ((ViewPager) wallet.findViewById(R.id.tab_pager_viewpager)).setCurrentItem(1);
        wallet.findViewById(R.id.btn_bigman_income).performClick();

        // 1700000000 seconds become milliseconds. The expected text is formatted in the JVM's
        // default time zone.
        String made = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1700000000000L));
        StubBackend.await(shown(open(BigManIncomeActivity.class), made));
    }

    @Test
    public void fansRowReadsTheFansAgeHeightWeightAndRole() throws Exception {
        // 阿美 (24, 165cm, 48kg, role code "2") follows 小林
        meTab().findViewById(R.id.ll_fans).performClick();
        // The fans row joins age, height, weight and the fan's role as the list renders it.
        StubBackend.await(shown(open(SubListActivity.class), "24/165cm/48kg/0.5"));
    }

    @Test
    public void theServicesIncomeIsWithdrawnWithItsAmountShown() throws Exception {
        meTab().findViewById(R.id.view_me_two).performClick();
        final MeWalletActivity wallet = open(MeWalletActivity.class);
        ((ViewPager) wallet.findViewById(R.id.tab_pager_viewpager)).setCurrentItem(1);
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                // The services' income row is awaited visible before its button is clicked.
                View row = wallet.findViewById(R.id.rl_bigman_income);
                return row != null && row.getVisibility() == View.VISIBLE;
            }
        });
        wallet.findViewById(R.id.btn_bigman_income).performClick();
        // Kept as a controller so the screen can be stopped while the withdrawal runs and
        // restarted afterward.
        ActivityController<BigManIncomeActivity> incomeScreen =
                Robolectric.buildActivity(BigManIncomeActivity.class, started(BigManIncomeActivity.class)).setup();
        BigManIncomeActivity income = incomeScreen.get();
        StubBackend.await(text(income.getWindow().getDecorView(), R.id.income_tv_rmb, "可提现金额：20.00 元"));
        income.findViewById(R.id.income_btn_withdraw).performClick();
        // Pausing and stopping stand for the screen going behind the withdrawal screen. restart
        // and resume later make it show the new amount.
        incomeScreen.pause().stop();

        WidthdrawalWayActivity way = open(WidthdrawalWayActivity.class);
        // The withdrawal screen is handed the services' amount, 20.00, and shows it before any
        // card is loaded.
        assertEquals("可提现金额：20.00 元", ((TextView) way.findViewById(R.id.withdraw_tv_limit)).getText().toString());
        // no card is bound: binding one hands on to a new withdrawal screen, none is left under it
        way.findViewById(R.id.withdraw_tv_card).performClick();
        // With no card bound, tapping the card row finishes this withdrawal screen; a new one is
        // opened after binding.
        assertTrue(way.isFinishing());
        BindUnionPayActivity bind = open(BindUnionPayActivity.class);
        ((TextView) bind.findViewById(R.id.bind_edt_bank)).setText("bank");
        ((TextView) bind.findViewById(R.id.bind_edt_card)).setText("6222020202020202");
        bind.findViewById(R.id.bind_btn_submit).performClick();
        // The bind information screen leads straight on to withdrawing, which starts the new
        // withdrawal screen.
        open(BindUnionInformationActivity.class).findViewById(R.id.bind_btn_withdraw).performClick();
        way = open(WidthdrawalWayActivity.class);
        StubBackend.await(shown(way, "bank（尾号 0202）"));
        way.findViewById(R.id.withdraw_tv_send_code).performClick();
        StubBackend.await(toast("验证码已发送"));
        ((TextView) way.findViewById(R.id.withdraw_edt_amount)).setText("20");
        ((TextView) way.findViewById(R.id.withdraw_edt_captcha)).setText(backend.server.store.lastCaptcha("13800000001"));
        way.findViewById(R.id.withdraw_btn_submit).performClick();
        StubBackend.await(toast("提现申请已提交"));

        // back on the income screen, what is left shows
        incomeScreen.restart().resume();
        // 20.00 was withdrawn from 20.00, so 0.00 is left.
        StubBackend.await(text(income.getWindow().getDecorView(), R.id.income_tv_rmb, "可提现金额：0.00 元"));
    }

    @Test
    public void currencyRankingSlotOpensTheUserItShows() throws Exception {
        // a third giver: 星星 gives 阿美 a gift of 10
        backend.get("Gift/sendGift?uid=10004&to_uid=10002&gift_id=1&curroomnum=10002");
        // The ranking of 10002's givers, built with "0" as the second argument.
        Activity ranking = Robolectric.buildActivity(CurrencyActivity.class,
                CurrencyActivity.createIntent(RuntimeEnvironment.getApplication(), "10002", "0")).setup().get();
        StubBackend.await(shown(ranking, "小林"));
        // Slot 2 holds the top giver, 小林.
        assertEquals("小林", ((TextView) ranking.findViewById(R.id.item_xb_txt_username2)).getText().toString());
        // the podium reads, left to right, second, first (the largest portrait) and third
        assertEquals(Arrays.asList("新人", "小林", "星星"), leftToRight(ranking, R.id.item_xb_txt_username1,
                R.id.item_xb_txt_username2, R.id.item_xb_txt_username3));
        // Portrait heights rank the slots: slot 2 is tallest, then slot 1, then slot 3.
        int first = ranking.findViewById(R.id.item_xb_user_portrait2).getHeight();
        int second = ranking.findViewById(R.id.item_xb_user_portrait1).getHeight();
        assertTrue(first > second && second > ranking.findViewById(R.id.item_xb_user_portrait3).getHeight());

        // Clicking slot 2 opens the user page of the giver it shows, uid 10001.
        ranking.findViewById(R.id.view_relative_Click2).performClick();
        assertEquals("10001", started(OtherUserActivity.class).getStringExtra("uid"));
    }
}
