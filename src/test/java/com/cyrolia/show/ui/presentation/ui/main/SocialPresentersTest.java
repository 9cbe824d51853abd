package com.cyrolia.show.ui.presentation.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.cyrolia.show.ui.data.bean.AnchorInfo;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.FollowResult;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.QuitGuildEntity;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.bean.transaction.RechargeMapItem;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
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
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The social side's presenters as the screens drive them, against a backend on this machine that
 * answers from what each request asks: which list, which page, which user.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialPresentersTest {

    private HttpServer server;
    private String previousHost;
    /** Each request as "path?param=value&...", params sorted by name. */
    private final List<String> requests = new ArrayList<String>();
    private final Map<String, Answer> answers = new HashMap<String, Answer>();
    private final Ui ui = new Ui();

    private interface Answer {
        String data(Map<String, String> params);
    }

    @Before
    public void startBackend() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> params = new java.util.TreeMap<String, String>();
                parse(exchange.getRequestURI().getRawQuery(), params);
                parse(read(exchange.getRequestBody()), params);
                String path = exchange.getRequestURI().getPath().replaceAll("^/|/$", "");
                synchronized (requests) {
                    requests.add(path + "?" + params);
                }
                Answer answer = answers.get(path);
                String data = answer == null ? null : answer.data(params);
                String body = data == null ? "{\"code\":1,\"message\":\"refused\"}"
                        : "{\"code\":0,\"message\":\"ok\",\"data\":" + data + "}";
                byte[] bytes = body.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        previousHost = System.getProperty("showapp.host");
        System.setProperty("showapp.host", "http://127.0.0.1:" + server.getAddress().getPort());
        forgetSource();
        LocalDataManager.init(RuntimeEnvironment.getApplication());
    }

    /**
     * SourceFactory keeps the source it made first; a new one reads the host set now.
     */
    private static void forgetSource() throws Exception {
        Field source = SourceFactory.class.getDeclaredField("source");
        source.setAccessible(true);
        source.set(null, null);
    }

    @After
    public void stopBackend() throws Exception {
        server.stop(0);
        forgetSource();
        if (previousHost == null) {
            System.clearProperty("showapp.host");
        } else {
            System.setProperty("showapp.host", previousHost);
        }
    }

    @Test
    public void userListPagesStarsOrFansAndShowsEmptyFirstPage() {
        Answer page = new Answer() {
            @Override
            public String data(Map<String, String> p) {
                if ("0".equals(p.get("uid"))) {
                    return "{\"list\":[]}";
                }
                String who = p.get("uid") + "-" + p.get("page");
                return "{\"list\":[{\"id\":\"" + who + "a\"},{\"id\":\"" + who + "b\"}]}";
            }
        };
        answers.put("Personal/followees", page);
        answers.put("Personal/followers", page);
        UserListPresenter presenter = new UserListPresenter(ui);

        presenter.queryFirstPage("9", 1);
        settle(1);
        assertEquals("[9-1a, 9-1b]", ui.ids());
        presenter.queryNextPage("9", 1);
        settle(2);
        assertEquals("[9-1a, 9-1b, 9-2a, 9-2b]", ui.ids());
        assertEquals("Personal/followees?{page=2, uid=9}", last());

        presenter.queryFirstPage("9", 2);
        settle(3);
        assertEquals("Personal/followers?{page=1, uid=9}", last());
        assertEquals("[9-1a, 9-1b]", ui.ids());

        presenter.queryFirstPage("0", 1);
        settle(4);
        assertTrue(ui.empty);
    }

    @Test
    public void circleLiveTabPagesOneTypeAndRetriesAFailedPage() {
        final List<String> refusedPages = new ArrayList<String>();
        refusedPages.add("3");
        answers.put("live/getListFlow", new Answer() {
            @Override
            public String data(Map<String, String> p) {
                if (refusedPages.remove(p.get("page"))) {
                    return null;
                }
                return "[{\"id\":\"t" + p.get("type") + "p" + p.get("page") + "\"}]";
            }
        });
        CircleFragmentNewPresenter presenter = new CircleFragmentNewPresenter(ui);

        presenter.getLiveData("3");
        settle(1);
        presenter.appendLiveData("3");
        settle(2);
        presenter.appendLiveData("3");
        settle(3);
        assertEquals("refused", ui.dataException);
        presenter.appendLiveData("3");
        settle(4);
        assertEquals("[t3p1, t3p2, t3p3]", ui.ids());
        assertEquals("live/getListFlow?{page=3, type=3}", last());
    }

    @Test
    public void meScreenGetsInfoCountersAndGuildStatusOfTheUser() {
        answers.put("Personal/profile", new Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "{\"id\":\"" + p.get("uid") + "\",\"nickname\":\"Ann\"}";
            }
        });
        answers.put("Personage/topUserInfo", new Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "{\"dynamicsum\":\"4\"}";
            }
        });
        answers.put("NewGuild/getUserCreateGuildApprove", new Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "{\"familyid\":\"f" + p.get("uid") + "\",\"userStatus\":\"2\"}";
            }
        });
        MePresenter presenter = new MePresenter(ui);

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
        answers.put("Personal/getchargeoption", new Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "{\"balance\":\"120\",\"rechargeMap\":[{\"currencyAmount\":\"60\",\"rmbAmount\":\"6\"},"
                        + "{\"currencyAmount\":\"300\",\"rmbAmount\":\"30\"}]}";
            }
        });
        answers.put("LivePay/aliPay", new Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "\"order-" + p.get("num") + "\"";
            }
        });
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RechargePresenter presenter = new RechargePresenter(ui, activity);

        presenter.loadRechargeMap();
        settle(1);
        assertEquals("120", ui.balance);
        assertEquals("30", ui.options.get(1).getRmbAmount());

        presenter.performRechargeAlipay("6");
        for (int i = 0; i < 500 && ui.payResult == null; i++) {
            idle();
        }
        assertEquals("LivePay/aliPay?{num=6}", last());
        assertEquals("cancelled", ui.payResult);
    }

    @Test
    public void userCardShowsTheUserAndPostsFollowsThatWentThrough() {
        answers.put("Personage/anchorInfo", new Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "{\"id\":\"" + p.get("uid") + "\",\"nickname\":\"Bo\"}";
            }
        });
        answers.put("Personal/follow", new Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "\"ok\"";
            }
        });
        FollowListener subscriber = new FollowListener();
        List<FollowResult> posted = subscriber.posted;
        io.rong.eventbus.EventBus.getDefault().register(subscriber);
        try {
            UserInfoDialogPresenter presenter = new UserInfoDialogPresenter(ui);
            presenter.loadUserInfo("12");
            settle(1);
            assertEquals("Bo", ui.anchor.getNickname());

            presenter.starUser("12");
            settle(2);
            assertEquals("Personal/follow?{uid=12}", last());
            assertEquals(1, posted.size());
            presenter.unStarUser("12");
            settle(3);
            assertEquals("refused", ui.dataException);
            assertEquals(1, posted.size());
        } finally {
            io.rong.eventbus.EventBus.getDefault().unregister(subscriber);
        }
    }

    public static class FollowListener {
        final List<FollowResult> posted = new ArrayList<FollowResult>();

        public void onEvent(FollowResult result) {
            posted.add(result);
        }
    }

    private String last() {
        synchronized (requests) {
            return requests.get(requests.size() - 1);
        }
    }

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
        for (int i = 0; i < 500 && ui.completed < completed; i++) {
            idle();
        }
        assertEquals(completed, ui.completed);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    private static void parse(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /**
     * What each screen shows, as the presenters hand it over.
     */
    private static class Ui implements BaseUiInterface, IUserList, CircleFragmentNewInterface, IMe, RechargeInterface,
            IUserInfoDialog {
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

        public void showData(List<AnchorSummary> list) {
            shown.clear();
            appendData(list);
        }

        public void appendData(List<AnchorSummary> list) {
            for (AnchorSummary summary : list) {
                shown.add(summary.getId());
            }
        }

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

        public void showNetworkException() {
            dataException = "network";
        }

        public void showUnknownException() {
            dataException = "unknown";
        }

        public void showDataException(String msg) {
            dataException = msg;
        }

        public void showLoadingComplete() {
            completed++;
        }
    }
}
