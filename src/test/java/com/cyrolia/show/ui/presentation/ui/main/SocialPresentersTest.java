/*
 * Drives the user list, circle live tab, me screen, recharge and user card presenters against a
 * local backend. Its answers are built from each request's parameters, so returned ids name the
 * user, type and page asked for. One Ui object implements every presenter's interface and records
 * what arrives. showData and getLiveData replace its shown list while the append calls extend it,
 * so assertions see whether a load restarted or paged on. settle() runs the main looper until a
 * target count of finished loads is reached, last() reads the newest recorded request, and the
 * user card test also listens on the event bus.
 */
package com.cyrolia.show.ui.presentation.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.cyrolia.show.ui.CannedBackend;
import com.cyrolia.show.ui.data.bean.AnchorInfo;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.FollowResult;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.QuitGuildEntity;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.transaction.RechargeMapItem;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.CircleFragmentNewInterface;
import com.cyrolia.show.ui.presentation.ui.main.circle.circlefragment.CircleFragmentNewPresenter;
import com.cyrolia.show.ui.presentation.ui.main.me.IMe;
import com.cyrolia.show.ui.presentation.ui.main.me.IUserList;
import com.cyrolia.show.ui.presentation.ui.main.me.MePresenter;
import com.cyrolia.show.ui.presentation.ui.main.me.PlayBackBean;
import com.cyrolia.show.ui.presentation.ui.main.me.transaction.RechargeInterface;
import com.cyrolia.show.ui.presentation.ui.main.me.transaction.RechargePresenter;
import com.cyrolia.show.ui.presentation.ui.main.otheruser.UserListPresenter;
import com.cyrolia.show.ui.presentation.ui.widget.IUserInfoDialog;
import com.cyrolia.show.ui.presentation.ui.widget.UserInfoDialogPresenter;
import com.cyrolia.show.ui.data.bean.vod.VodAnchorBean;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The social side's presenters as the screens drive them, against a backend on this machine that
 * answers from what each request asks: which list, which page, which user.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialPresentersTest {

    /**
     * Fresh for each test. answer() binds a path to an Answer, and requests records each call as
     * path?{params}.
     */
    @Rule
    public final CannedBackend backend = new CannedBackend();
    private final Ui ui = new Ui();

    @Test
    public void userListPagesStarsOrFansAndShowsEmptyFirstPage() {
        // One answer serves both lists. uid "0" returns an empty list; any other uid gets two ids
        // per page, such as 9-1a and 9-1b.
        CannedBackend.Answer page = new CannedBackend.Answer() {
            @Override
            public String data(Map<String, String> p) {
                if ("0".equals(p.get("uid"))) {
                    return "{\"list\":[]}";
                }
                String who = p.get("uid") + "-" + p.get("page");
                return "{\"list\":[{\"id\":\"" + who + "a\"},{\"id\":\"" + who + "b\"}]}";
            }
        };
        backend.answer("Personal/followees", page);
        backend.answer("Personal/followers", page);
        UserListPresenter presenter = new UserListPresenter(ui);

        // Type 1 reads followees, and the first page replaces what was shown.
        presenter.queryFirstPage("9", 1);
        settle(1);
        assertEquals("[9-1a, 9-1b]", ui.ids());
        // The next page for the same user and type asks for page 2 and appends, giving four ids.
        presenter.queryNextPage("9", 1);
        settle(2);
        assertEquals("[9-1a, 9-1b, 9-2a, 9-2b]", ui.ids());
        assertEquals("Personal/followees?{page=2, uid=9}", last());

        // Switching to type 2 reads followers from page 1 again and replaces the list.
        presenter.queryFirstPage("9", 2);
        settle(3);
        assertEquals("Personal/followers?{page=1, uid=9}", last());
        assertEquals("[9-1a, 9-1b]", ui.ids());

        // An empty first page is reported through showEmptyResult rather than as an empty list.
        presenter.queryFirstPage("0", 1);
        settle(4);
        assertTrue(ui.empty);
    }

    @Test
    public void circleLiveTabPagesOneTypeAndRetriesAFailedPage() {
        final List<String> refusedPages = new ArrayList<String>();
        // Page 3 will be refused once and then served, since remove() clears the entry.
        refusedPages.add("3");
        backend.answer("live/getListFlow", new CannedBackend.Answer() {
            @Override
            public String data(Map<String, String> p) {
                if (refusedPages.remove(p.get("page"))) {
                    return null;
                }
                return "[{\"id\":\"t" + p.get("type") + "p" + p.get("page") + "\"}]";
            }
        });
        CircleFragmentNewPresenter presenter = new CircleFragmentNewPresenter(ui);

        // getLiveData loads page 1 of type 3; each append call asks for the next page.
        presenter.getLiveData("3");
        settle(1);
        presenter.appendLiveData("3");
        settle(2);
        // This call hits the refused page 3. The failure still counts as a finished load and
        // reports "refused".
        presenter.appendLiveData("3");
        settle(3);
        assertEquals("refused", ui.dataException);
        // The retry asks for page 3 again instead of moving on to page 4, so the list ends at
        // t3p3.
        presenter.appendLiveData("3");
        settle(4);
        assertEquals("[t3p1, t3p2, t3p3]", ui.ids());
        assertEquals("live/getListFlow?{page=3, type=3}", last());
    }

    @Test
    public void meScreenGetsInfoCountersAndGuildStatusOfTheUser() {
        backend.answer("Personal/profile", new CannedBackend.Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "{\"id\":\"" + p.get("uid") + "\",\"nickname\":\"Ann\"}";
            }
        });
        backend.answer("Personage/topUserInfo", new CannedBackend.Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "{\"dynamicsum\":\"4\"}";
            }
        });
        backend.answer("NewGuild/getUserCreateGuildApprove", new CannedBackend.Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "{\"familyid\":\"f" + p.get("uid") + "\",\"userStatus\":\"2\"}";
            }
        });
        MePresenter presenter = new MePresenter(ui);

        // The three loads start together and may end in any order. settle(3) waits for all of
        // them, and each lands in its own ui field.
        presenter.loadUserInfo("5");
        presenter.getTopUserInfo("5");
        presenter.getUserCreateGuildApprove("5");
        settle(3);
        assertEquals("5", ui.info.getId());
        assertEquals("Ann", ui.info.getNickname());
        assertEquals("4", ui.counters.getDynamicsum());
        assertEquals("f5", ui.guild.getFamilyid());
    }

    @Test
    public void rechargeShowsOptionsAndAnUnpaidAlipayOrderEndsCancelled() {
        backend.answer("Personal/getchargeoption", new CannedBackend.Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "{\"balance\":\"120\",\"rechargeMap\":[{\"currencyAmount\":\"60\",\"rmbAmount\":\"6\"},"
                        + "{\"currencyAmount\":\"300\",\"rmbAmount\":\"30\"}]}";
            }
        });
        backend.answer("LivePay/aliPay", new CannedBackend.Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "\"order-" + p.get("num") + "\"";
            }
        });
        // The recharge presenter needs an Activity, so a bare one is built and set up.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RechargePresenter presenter = new RechargePresenter(ui, activity);

        presenter.loadRechargeMap();
        settle(1);
        assertEquals("120", ui.balance);
        // The options keep their payload order, so the second one is 300 for 30.
        assertEquals("30", ui.options.get(1).getRmbAmount());

        // The order is posted with num=6. The test waits on payResult rather than the load count,
        // and expects the unpaid order to end in showPayCancelled.
        presenter.performRechargeAlipay("6");
        for (int i = 0; i < 500 && ui.payResult == null; i++) {
            idle();
        }
        assertEquals("LivePay/aliPay?{num=6}", last());
        assertEquals("cancelled", ui.payResult);
    }

    @Test
    public void userCardShowsTheUserAndPostsFollowsThatWentThrough() {
        backend.answer("Personage/anchorInfo", new CannedBackend.Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "{\"id\":\"" + p.get("uid") + "\",\"nickname\":\"Bo\"}";
            }
        });
        backend.answer("Personal/follow", new CannedBackend.Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "\"ok\"";
            }
        });
        // Keeps the list reference so counts can still be read after unregistering.
        FollowListener subscriber = new FollowListener();
        List<FollowResult> posted = subscriber.posted;
        // The default bus is shared, so the subscriber is removed in finally whatever the outcome.
        io.rong.eventbus.EventBus.getDefault().register(subscriber);
        try {
            UserInfoDialogPresenter presenter = new UserInfoDialogPresenter(ui);
            presenter.loadUserInfo("12");
            settle(1);
            assertEquals("Bo", ui.anchor.getNickname());

            // A follow that the backend accepts posts exactly one FollowResult on the bus.
            presenter.starUser("12");
            settle(2);
            assertEquals("Personal/follow?{uid=12}", last());
            assertEquals(1, posted.size());
            // The unfollow is expected to fail with "refused" and post nothing, leaving the count
            // at 1.
            presenter.unStarUser("12");
            settle(3);
            assertEquals("refused", ui.dataException);
            assertEquals(1, posted.size());
        } finally {
            io.rong.eventbus.EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Once registered, the bus calls onEvent for each posted FollowResult.
     */
    public static class FollowListener {
        final List<FollowResult> posted = new ArrayList<FollowResult>();

        public void onEvent(FollowResult result) {
            posted.add(result);
        }
    }

    /**
     * Locks the request list while reading, since the backend's server threads add to it as
     * requests arrive.
     */
    private String last() {
        synchronized (backend.requests) {
            return backend.requests.get(backend.requests.size() - 1);
        }
    }

    /**
     * Runs pending main-looper work, then sleeps 10 ms so background threads can post results
     * before the next pass.
     */
    private static void idle() {
        ShadowLooper.idleMainLooper();
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs the main looper until the ui has seen this many loads end.
     */
    private void settle(int completed) {
        // Up to 500 passes. The exact assertion afterwards fails on timeout and on any completion
        // beyond the target.
        for (int i = 0; i < 500 && ui.completed < completed; i++) {
            idle();
        }
        assertEquals(completed, ui.completed);
    }

    /**
     * What each screen shows, as the presenters hand it over.
     */
    private static class Ui implements BaseUiInterface, IUserList, CircleFragmentNewInterface, IMe, RechargeInterface,
            IUserInfoDialog {
        /**
         * Holds ids in arrival order; ids() prints them as the bracketed list the assertions
         * compare.
         */
        final List<String> shown = new ArrayList<String>();
        boolean empty;
        int completed;
        String dataException;
        UserInfo info;
        UserInfo counters;
        QuitGuildEntity guild;
        String balance;
        List<RechargeMapItem> options;
        String payResult;
        AnchorInfo anchor;

        String ids() {
            return shown.toString();
        }

        /**
         * A first page replaces the list, while appendData adds to it.
         */
        public void showData(List<AnchorSummary> list) {
            shown.clear();
            appendData(list);
        }

        public void appendData(List<AnchorSummary> list) {
            for (AnchorSummary summary : list) {
                shown.add(summary.getId());
            }
        }

        /**
         * Clears earlier ids so an empty result is not mixed with a previous list.
         */
        public void showEmptyResult() {
            shown.clear();
            empty = true;
        }

        public void getLiveData(List<HotAnchorSummary> list) {
            shown.clear();
            appendLiveData(list);
        }

        public void appendLiveData(List<HotAnchorSummary> list) {
            for (HotAnchorSummary summary : list) {
                shown.add(summary.getId());
            }
        }

        public void showInfo(UserInfo info) {
            this.info = info;
        }

        public void getTopUserInfoCallBack(UserInfo data) {
            counters = data;
        }

        public void showGuildApproveStatus(QuitGuildEntity data) {
            guild = data;
        }

        public void showAttentionAnchorList(List<HotAnchorSummary> data) {
        }

        public void showDownloadInfo(BaseResponse<VodAnchorBean> data) {
        }

        public void showplayback(PlayBackBean data) {
        }

        public void showBalance(String balance) {
            this.balance = balance;
        }

        public void showRechargeList(List<RechargeMapItem> list) {
            options = list;
        }

        public void showRechargeSuccess() {
            payResult = "paid";
        }

        public void showRechargeProcessing() {
            payResult = "processing";
        }

        /**
         * Keeps only the code, so assertions can tell failure codes apart.
         */
        public void showRechargeFailed(String code, String message) {
            payResult = "failed " + code;
        }

        public void showPayCancelled() {
            payResult = "cancelled";
        }

        public void showUserInfo(AnchorInfo info) {
            anchor = info;
        }

        public Dialog showLoadingDialog() {
            return null;
        }

        public Dialog showMianLoadingDialog() {
            return null;
        }

        public void dismissLoadingDialog() {
        }

        /**
         * Each failure kind gets its own text, so assertions can tell a network error from a data
         * error.
         */
        public void showNetworkException() {
            dataException = "network";
        }

        public void showUnknownException() {
            dataException = "unknown";
        }

        public void showDataException(String msg) {
            dataException = msg;
        }

        /**
         * Called once per finished load, failures included; settle() counts these calls.
         */
        public void showLoadingComplete() {
            completed++;
        }
    }
}
