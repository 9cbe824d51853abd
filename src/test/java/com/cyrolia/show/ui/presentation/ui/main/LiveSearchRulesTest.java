/*
 * Drives the search and home presenters and the update download against a local backend whose
 * answers are built from each request's parameters. Every id or name the ui receives therefore
 * spells out the query and page that produced it. A small Ui object implements both presenter
 * interfaces and records what each callback hands over. settle() runs the main looper until the
 * recorded count of finished loads reaches a target. The download test instead serves raw bytes
 * from two extra contexts on the same server and waits on a DownloadListener.
 */
package com.cyrolia.show.ui.presentation.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.cyrolia.show.ui.CannedBackend;
import com.cyrolia.show.ui.R;
import com.cyrolia.show.ui.StubBackend;
import com.cyrolia.show.ui.data.bean.AnchorSummary;
import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.Gridbean;
import com.cyrolia.show.ui.data.bean.HeaderBanner;
import com.cyrolia.show.ui.data.bean.HotAnchorSummary;
import com.cyrolia.show.ui.data.bean.PullAllCircleListBean;
import com.cyrolia.show.ui.data.bean.SearchBean;
import com.cyrolia.show.ui.data.bean.SearchCircleBean;
import com.cyrolia.show.ui.data.bean.me.UserInfo;
import com.cyrolia.show.ui.presentation.ui.main.index.HomeInterface;
import com.cyrolia.show.ui.presentation.ui.main.index.HomePresenter;
import com.cyrolia.show.ui.presentation.ui.main.receiver.DownloadListener;
import com.cyrolia.show.ui.presentation.ui.main.receiver.DownloadTask;
import com.cyrolia.show.ui.presentation.ui.main.search.Search;
import com.cyrolia.show.ui.presentation.ui.main.search.SearchActivity;
import com.cyrolia.show.ui.presentation.ui.main.search.SearchPresenter;
import com.cyrolia.show.ui.presentation.ui.main.search.SearchUiInterface;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * The search, live home and app update jobs against a backend on this machine that answers from
 * what each request asks.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveSearchRulesTest {

    /**
     * JUnit rule, so each test gets a fresh backend. answer() binds a request path to an Answer,
     * and requests records each call as path?{params}, which the assertions compare against.
     */
    @Rule
    public final CannedBackend backend = new CannedBackend();
    /**
     * Single receiver for every presenter in a test; its completed counter is what settle() waits
     * on.
     */
    private final Ui ui = new Ui();

    @Test
    public void searchPagesFromPageTwoRetriesARefusedPageAndRestartsForANewText() {
        // Pages listed here are refused once: remove() both checks and clears the entry, so the
        // next request for the same page succeeds.
        final List<String> refused = new ArrayList<String>();
        backend.answer("Live/search", new CannedBackend.Answer() {
            @Override
            public String data(Map<String, String> p) {
                if (refused.remove(p.get("page"))) {
                    return null;
                }
                // Echoing query and page into the id lets the result list show which page each
                // load fetched; for example, "ann" page 2 gives ann2.
                return "{\"list\":[{\"id\":\"" + p.get("query") + p.get("page") + "\"}]}";
            }
        });
        SearchPresenter presenter = new SearchPresenter(ui);

        // The first next-page call for a new text asks for page 2, giving ann2.
        presenter.queryNextPage("ann");
        settle(1);
        refused.add("3");
        // Page 3 is refused here. The failed load still counts as finished, hence settle(2), and
        // the ui receives the data error "refused".
        presenter.queryNextPage("ann");
        settle(2);
        assertEquals("refused", ui.dataException);
        // Asking again requests page 3 once more, so a refused page is retried rather than
        // skipped, giving ann3.
        presenter.queryNextPage("ann");
        settle(3);
        // A different text restarts at page 2, so bob2 follows ann3 and the fourth recorded
        // request is page 2 for bob.
        presenter.queryNextPage("bob");
        settle(4);
        assertEquals("[ann2, ann3, bob2]", ui.users.toString());
        assertEquals("Live/search?{page=2, query=bob}", backend.requests.get(3));

        backend.answer("VideoList/searchVideo", new CannedBackend.Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "{\"filmlist\":[{\"name\":\"" + p.get("keyword") + p.get("page") + "\"}],\"varietylist\":[]}";
            }
        });
        backend.answer("Community/searchtopic", new CannedBackend.Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "{\"list\":[{\"id\":\"" + p.get("keyword") + p.get("page") + "\"}]}";
            }
        });
        // Movie and circle searches page the same way by keyword: two calls for "sea" give pages 2
        // and 3, and a first call for "cat" gives page 2.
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
    public void theSameTextSearchedAgainPagesOnFromItsSecondPage() throws Exception {
        backend.answer("VideoList/searchVideo", new CannedBackend.Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "{\"filmlist\":[{\"name\":\"" + p.get("keyword") + p.get("page") + "\"}],\"varietylist\":[]}";
            }
        });
        // Builds the real search screen in movie mode, so its search button and list are driven as
        // a user would drive them.
        final SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
                SearchActivity.createIntent(RuntimeEnvironment.getApplication(), SearchActivity.TYPE_MOVIE)).setup().get();
        ((EditText) search.findViewById(R.id.search_edit)).setText("sea");
        search.findViewById(R.id.search_go).performClick();
        // A search started from the screen shows page 1, unlike the direct presenter calls in the
        // first test, which start from page 2.
        StubBackend.awaitShows(search, "sea1");
        XRecyclerView films = (XRecyclerView) search.findViewById(R.id.search_movie_recycler);
        // An idle scroll state on the list is what triggers the next page here, first sea2 and
        // then sea3.
        films.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        StubBackend.awaitShows(search, "sea2");
        films.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        StubBackend.awaitShows(search, "sea3");

        // searched again, its next page is the second
        search.findViewById(R.id.search_go).performClick();
        // The list must be reset to page 1 alone: sea1 back and sea3 gone, rather than the old
        // pages kept.
        StubBackend.await(new StubBackend.Condition() {
            @Override
            public boolean met() {
                return StubBackend.shows(search, "sea1") && !StubBackend.shows(search, "sea3");
            }
        });
        // After the repeated search, the next scroll loads page 2 again, which shows the page
        // count restarted.
        films.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        StubBackend.awaitShows(search, "sea2");
    }

    @Test
    public void searchShowsHotWordsAndTheLikeCountOfATappedPost() {
        backend.answer("VideoList/hotwords", new CannedBackend.Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "[{\"name\":\"hot1\"},{\"name\":\"hot2\"}]";
            }
        });
        backend.answer("Tcomment/likeButton", new CannedBackend.Answer() {
            @Override
            public String data(Map<String, String> p) {
                // The answer encodes the request so one assertion checks both parameters: p_id
                // "post" has length 4 and touid is "7", giving "47".
                return "\"" + p.get("p_id").length() + p.get("touid") + "\"";
            }
        });
        SearchPresenter presenter = new SearchPresenter(ui);

        // Loads the hot words shown before any search; the ui collects their names in order.
        presenter.queryInintal();
        settle(1);
        presenter.onlikeButton("post", "7");
        settle(2);
        assertEquals("[hot1, hot2]", ui.hot.toString());
        assertEquals("47", ui.likes);
    }

    @Test
    public void homeLiveSectionPutsLiveFirstWithTheirOnlineCountAndKeepsTen() {
        backend.answer("Live/hotList", new CannedBackend.Answer() {
            @Override
            public String data(Map<String, String> p) {
                // Seven live entries whose onlineCount runs from 10 to 70 and whose watchsum is
                // "x", then six playback entries whose watchsum is "5".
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
        backend.answer("Live/attentionList", new CannedBackend.Answer() {
            @Override
            public String data(Map<String, String> p) {
                return "{\"attentionList\":[{\"id\":\"f-" + p.get("uid") + "\",\"status\":\"online\"}]}";
            }
        });
        HomePresenter presenter = new HomePresenter(ui);

        // The live section must hold the seven live entries first, then only p1 to p3 to reach
        // ten. Live entries take their watchsum from onlineCount, so l7 reads "70" where the
        // payload said "x", while playback keeps "5".
        presenter.loadlivePage();
        settle(1);
        // The followed list is built from the uid passed here, so "9" yields f-9. Its status
        // "online" comes back as "Focus", and with no count given its watchsum is the fixed text
        // asserted below.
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
        // Each byte is its index cut down to a byte, so a shifted or truncated copy fails the byte
        // comparison.
        final byte[] apk = new byte[50000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        backend.server.createContext("/app.apk", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // Declaring the exact length lets the download report a content length of 50000
                // and reach progress 100.
                exchange.sendResponseHeaders(200, apk.length);
                OutputStream out = exchange.getResponseBody();
                out.write(apk);
                out.close();
            }
        });
        backend.server.createContext("/gone.apk", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        File target = new File(RuntimeEnvironment.getApplication().getCacheDir(), "update/new.apk");
        // Both contexts live on the backend's server, reached through the host this system
        // property names.
        String host = System.getProperty("showapp.host");
        Listener listener = new Listener();

        // Arguments are the url and then the target path. The task reports through the listener,
        // whose end field records which final callback ran.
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
        // A 404 must end in onFailed and leave no file at the target path.
        assertEquals("failed", missing.end);
        assertTrue(!other.exists());
    }

    /**
     * Collects ids in list order, so assertions check order as well as content.
     */
    private static List<String> ids(List<HotAnchorSummary> list) {
        List<String> ids = new ArrayList<String>();
        for (HotAnchorSummary summary : list) {
            ids.add(summary.getId());
        }
        return ids;
    }

    /**
     * Runs pending main-looper work, then sleeps 10 ms so background threads can post their
     * results before the next pass.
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
        // Up to 500 passes, at least five seconds of sleeping. The exact assertEquals afterwards
        // fails both on timeout and on any completion beyond the target.
        for (int i = 0; i < 500 && ui.completed < completed; i++) {
            idle();
        }
        assertEquals(completed, ui.completed);
    }

    /**
     * Records the final download callback and the last progress report.
     */
    private static class Listener implements DownloadListener {
        String end;
        int lastProgress;
        int lastLength;

        /**
         * Polls up to 500 idle passes without failing on timeout itself; the caller's assertion on
         * end catches a null.
         */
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

    /**
     * Records what the search and home presenters deliver; callbacks no test checks are left
     * empty.
     */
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

        /**
         * First-page results are ignored, so users holds only what appendData receives, which is
         * where next-page search results arrive.
         */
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

        /**
         * Per the home test, list 1 carries followed anchors and list 2 the live section.
         */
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

        /**
         * Called once per finished load, failed ones included, and counted by settle().
         */
        public void showLoadingComplete() {
            completed++;
        }
    }
}
