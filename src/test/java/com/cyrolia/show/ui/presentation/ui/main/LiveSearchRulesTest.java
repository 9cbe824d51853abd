package com.cyrolia.show.ui.presentation.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.Gridbean;
import com.cyrolia.show.ui.data.bean.HeaderBanner;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.PullAllCircleListBean;
import com.cyrolia.show.ui.data.bean.SearchBean;
import com.cyrolia.show.ui.data.bean.SearchCircleBean;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.data.repository.SourceFactory;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.main.index.HomeInterface;
import com.cyrolia.show.ui.presentation.ui.main.index.HomePresenter;
import com.cyrolia.show.ui.presentation.ui.main.receiver.DownloadListener;
import com.cyrolia.show.ui.presentation.ui.main.receiver.DownloadTask;
import com.cyrolia.show.ui.presentation.ui.main.search.Search;
import com.cyrolia.show.ui.presentation.ui.main.search.SearchPresenter;
import com.cyrolia.show.ui.presentation.ui.main.search.SearchUiInterface;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The search, live home and app update jobs against a backend on this machine that answers from
 * what each request asks.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSearchRulesTest {

    private HttpServer server;
    private String previousHost;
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
                Map<String, String> params = new TreeMap<String, String>();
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
        // SourceFactory keeps the source it made first; a new one reads this test's host.
        Field source = SourceFactory.class.getDeclaredField("source");
        source.setAccessible(true);
        source.set(null, null);
        LocalDataManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopBackend() {
        server.stop(0);
        if (previousHost == null) {
            System.clearProperty("showapp.host");
        } else {
            System.setProperty("showapp.host", previousHost);
        }
    }

    @Test
    public void searchPagesFromPageTwoRetriesARefusedPageAndRestartsForANewText() {
        final List<String> refused = new ArrayList<String>();
        answers.put("Live/search", new Answer() {
            @Override
            public String data(Map<String, String> p) {
                if (refused.remove(p.get("page"))) {
                    return null;
                }
                return "{\"list\":[{\"id\":\"" + p.get("query") + p.get("page") + "\"}]}";
            }
        });
        SearchPresenter presenter = new SearchPresenter(ui);

        presenter.queryNextPage("ann");
        settle(1);
        refused.add("3");
        presenter.queryNextPage("ann");
        settle(2);
        assertEquals("refused", ui.dataException);
        presenter.queryNextPage("ann");
        settle(3);
        presenter.queryNextPage("bob");
        settle(4);
        assertEquals("[ann2, ann3, bob2]", ui.users.toString());
        assertEquals("Live/search?{page=2, query=bob}", requests.get(3));

        answers.put("VideoList/searchVideo", new Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "{\"filmlist\":[{\"name\":\"" + p.get("keyword") + p.get("page") + "\"}],\"varietylist\":[]}";
            }
        });
        answers.put("Community/searchtopic", new Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "{\"list\":[{\"id\":\"" + p.get("keyword") + p.get("page") + "\"}]}";
            }
        });
        presenter.queryNextResults("sea");
        settle(5);
        presenter.queryNextResults("sea");
        settle(6);
        presenter.queryNextCircleResults("cat");
        settle(7);
        assertEquals("[sea2, sea3]", ui.films.toString());
        assertEquals("[cat2]", ui.posts.toString());
    }

    @Test
    public void searchShowsHotWordsAndTheLikeCountOfATappedPost() {
        answers.put("VideoList/hotwords", new Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "[{\"name\":\"hot1\"},{\"name\":\"hot2\"}]";
            }
        });
        answers.put("Tcomment/likeButton", new Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "\"" + p.get("p_id").length() + p.get("touid") + "\"";
            }
        });
        SearchPresenter presenter = new SearchPresenter(ui);

        presenter.queryInintal();
        settle(1);
        presenter.onlikeButton("post", "7");
        settle(2);
        assertEquals("[hot1, hot2]", ui.hot.toString());
        assertEquals("47", ui.likes);
    }

    @Test
    public void homeLiveSectionPutsLiveFirstWithTheirOnlineCountAndKeepsTen() {
        answers.put("Live/hotList", new Answer() {
            @Override
            public String data(Map<String, String> p) {
                StringBuilder live = new StringBuilder();
                for (int i = 1; i <= 7; i++) {
                    live.append(i > 1 ? "," : "").append("{\"id\":\"l").append(i)
                            .append("\",\"onlineCount\":").append(i * 10).append(",\"watchsum\":\"x\"}");
                }
                StringBuilder playback = new StringBuilder();
                for (int i = 1; i <= 6; i++) {
                    playback.append(i > 1 ? "," : "").append("{\"id\":\"p").append(i).append("\",\"watchsum\":\"5\"}");
                }
                return "{\"list\":[" + live + "],\"playbackList\":[" + playback + "]}";
            }
        });
        answers.put("Live/attentionList", new Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "{\"attentionList\":[{\"id\":\"f-" + p.get("uid") + "\",\"status\":\"online\"}]}";
            }
        });
        HomePresenter presenter = new HomePresenter(ui);

        presenter.loadlivePage();
        settle(1);
        presenter.loadFocusPage("9");
        settle(2);
        assertEquals(Arrays.asList("l1", "l2", "l3", "l4", "l5", "l6", "l7", "p1", "p2", "p3"), ids(ui.live));
        assertEquals("70", ui.live.get(6).getWatchsum());
        assertEquals("5", ui.live.get(7).getWatchsum());
        assertEquals(Arrays.asList("f-9"), ids(ui.followed));
        assertEquals("Focus", ui.followed.get(0).getStatus());
        assertEquals("无观看人数", ui.followed.get(0).getWatchsum());
    }

    @Test
    public void updateDownloadWritesTheApkWithProgressOrFails() throws Exception {
        final byte[] apk = new byte[50000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        server.createContext("/app.apk", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(200, apk.length);
                OutputStream out = exchange.getResponseBody();
                out.write(apk);
                out.close();
            }
        });
        server.createContext("/gone.apk", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update/new.apk");
        String host = System.getProperty("showapp.host");
        Listener listener = new Listener();

        new DownloadTask(listener).execute(host + "/app.apk", target.getPath());
        listener.await();
        assertEquals("success", listener.end);
        assertTrue(Arrays.equals(apk, Files.readAllBytes(target.toPath())));
        assertEquals(100, listener.lastProgress);
        assertEquals(apk.length, listener.lastLength);

        Listener missing = new Listener();
        File other = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update/other.apk");
        new DownloadTask(missing).execute(host + "/gone.apk", other.getPath());
        missing.await();
        assertEquals("failed", missing.end);
        assertTrue(!other.exists());
    }

    private static List<String> ids(List<HotAnchorSummary> list) {
        List<String> ids = new ArrayList<String>();
        for (HotAnchorSummary summary : list) {
            ids.add(summary.getId());
        }
        return ids;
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

    private static class Listener implements DownloadListener {
        String end;
        int lastProgress;
        int lastLength;

        void await() {
            for (int i = 0; i < 500 && end == null; i++) {
                idle();
            }
        }

        public void onProgress(int progress, int insuffiency, int contentLength) {
            lastProgress = progress;
            lastLength = contentLength;
        }

        public void onSuccess() {
            end = "success";
        }

        public void onFailed() {
            end = "failed";
        }

        public void onPaused() {
            end = "paused";
        }

        public void onCanceled() {
            end = "canceled";
        }
    }

    private static class Ui implements SearchUiInterface, HomeInterface {
        final List<String> users = new ArrayList<String>();
        final List<String> films = new ArrayList<String>();
        final List<String> posts = new ArrayList<String>();
        final List<String> hot = new ArrayList<String>();
        List<HotAnchorSummary> live;
        List<HotAnchorSummary> followed;
        String likes;
        String dataException;
        int completed;

        public void showData(List<AnchorSummary> list) {
        }

        public void appendData(List<AnchorSummary> list) {
            for (AnchorSummary summary : list) {
                users.add(summary.getId());
            }
        }

        public void showCircleResults(SearchCircleBean searchCircleBean, String s) {
        }

        public void appendResults(SearchBean bean) {
            for (Search search : bean.getFilmlist()) {
                films.add(search.getName());
            }
        }

        public void showInital(List<Search> history) {
            for (Search search : history) {
                hot.add(search.getName());
            }
        }

        public void showResults(SearchBean searchBean, String s) {
        }

        public void showDianzan(String type) {
            likes = type;
        }

        public void appendCircleResults(SearchCircleBean searchCircleBean) {
            for (PullAllCircleListBean post : searchCircleBean.getList()) {
                posts.add(post.getId());
            }
        }

        public void setonBannerlist(List<HeaderBanner> bannerlist) {
        }

        public void setinBannerlist(BaseResponse<List<HotAnchorSummary>> bannerlist) {
        }

        public void getGroominfo(List<Gridbean> data1) {
        }

        public void getUserInfo(UserInfo userInfo) {
        }

        public void onPushStreamReady(String mPushAddress) {
        }

        public void setHomelist1(List<HotAnchorSummary> homelist) {
            followed = homelist;
        }

        public void setHomelist2(List<HotAnchorSummary> homelist) {
            live = homelist;
        }

        public void setHomelist3(List<HotAnchorSummary> homelist) {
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
        }

        public void showUnknownException() {
        }

        public void showDataException(String msg) {
            dataException = msg;
        }

        public void showLoadingComplete() {
            completed++;
        }
    }
}
