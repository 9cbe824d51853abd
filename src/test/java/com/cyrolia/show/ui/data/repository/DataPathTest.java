/*
 * Drives the app's data path against an HTTP server inside the test JVM. Each test points the
 * showapp.host system property at that server, makes password logins through RetrofitSource, and
 * routes each answer through a BaseObserver bound to a recording Ui. The server's handler records
 * the token header of every request. It answers code 0 with a user only when the query carries
 * password=right, and code 1 with a message otherwise. Teardown restores the earlier property
 * value and clears the stored login, so no test sees another's settings.
 */
package com.cyrolia.show.ui.data.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.cyrolia.show.ui.data.bean.BaseResponse;
import com.cyrolia.show.ui.data.bean.LoginInfo;
import com.cyrolia.show.ui.domain.LocalDataManager;
import com.cyrolia.show.ui.presentation.ui.base.BaseObserver;
import com.cyrolia.show.ui.presentation.ui.base.BaseUiInterface;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * The data path as the presenters use it: RetrofitSource against a backend on this machine, the
 * answer routed by BaseObserver, the login kept by LocalDataManager.
 */
@RunWith(RobolectricTestRunner.class)
public class DataPathTest {

    /**
     * observerRoutesSuccessFailureAndNetworkError stops this server partway through to force a
     * transport failure.
     */
    private HttpServer server;
    /**
     * The property's value before the test, or null, so that stopBackend can put it back.
     */
    private String previousHost;
    /**
     * The token header of each login request, in arrival order; an entry is null when the request
     * had no such header.
     */
    private final List<String> tokens = new ArrayList<String>();
    /**
     * Every login call shares this Ui, so its fields add up across all the calls in one test.
     */
    private final Ui ui = new Ui();
    private final List<LoginInfo> logins = new ArrayList<LoginInfo>();

    @Before
    public void startBackend() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/Login/passwordLogin", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                // getFirst gives null when the header is absent, which is what the first and third
                // checks in loginIsKeptSentAsTokenAndCleared expect.
                tokens.add(exchange.getRequestHeaders().getFirst("token"));
                // The password travels in the URL query. Only a query containing password=right
                // gets code 0 with userId 7 and token t7; any other query gets code 1 and the
                // message that the Ui records.
                String body = exchange.getRequestURI().getQuery().contains("password=right")
                        ? "{\"code\":0,\"message\":\"ok\",\"data\":{\"userId\":\"7\",\"token\":\"t7\"}}"
                        : "{\"code\":1,\"message\":\"wrong password\"}";
                byte[] bytes = body.getBytes("UTF-8");
                // Sending the exact byte count makes this a fixed-length body, not a chunked one.
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        previousHost = System.getProperty("showapp.host");
        LocalDataManager.init(RuntimeEnvironment.getApplication());
        // The port is the one the system picked for the server started above.
        System.setProperty("showapp.host", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopBackend() {
        server.stop(0);
        // The property is cleared instead of being set to null, because System.setProperty throws
        // on a null value.
        if (previousHost == null) {
            System.clearProperty("showapp.host");
        } else {
            System.setProperty("showapp.host", previousHost);
        }
        // Saving null drops any login a test stored, so the next test starts logged out.
        LocalDataManager.getInstance().saveLoginInfo(null);
    }

    /**
     * Only onSuccess is overridden. The assertions after each call show that the answer arrives
     * before subscribe returns. They also show that BaseObserver sends code-1 messages to
     * showDataException and transport failures to showNetworkException, and that it calls
     * showLoadingComplete every time.
     */
    private void login(ISource source, String password) {
        source.passwordLogin("13800000000", password).subscribe(new BaseObserver<BaseResponse<LoginInfo>>(ui) {
            @Override
            public void onSuccess(BaseResponse<LoginInfo> response) {
                logins.add(response.getData());
            }
        });
    }

    @Test
    public void pathsFollowTheHostSetting() {
        String host = System.getProperty("showapp.host");
        // With the property set, wrapPath joins host and path with one slash. wrapUcloudPath puts
        // the host before a path that starts with a slash, passes a full URL through unchanged,
        // and turns null into an empty string.
        assertEquals(host + "/About/vipService", SourceFactory.wrapPath("About/vipService"));
        assertEquals(host + "/a.jpg", SourceFactory.wrapUcloudPath("/a.jpg"));
        assertEquals("https://cdn.example/b.jpg", SourceFactory.wrapUcloudPath("https://cdn.example/b.jpg"));
        assertEquals("", SourceFactory.wrapUcloudPath(null));
        // Without the property, each wrapper falls back to its own fixed default host, one for the
        // API and one for media.
        System.clearProperty("showapp.host");
        assertEquals("https://api.showapp.example/About/vipService", SourceFactory.wrapPath("About/vipService"));
        assertEquals("http://media.showapp.example/a.jpg", SourceFactory.wrapUcloudPath("/a.jpg"));
    }

    @Test
    public void observerRoutesSuccessFailureAndNetworkError() {
        RetrofitSource source = new RetrofitSource();
        login(source, "right");
        assertEquals(1, logins.size());
        assertEquals("7", logins.get(0).getUserId());
        assertEquals(1, ui.completed);

        // A code-1 answer never reaches onSuccess; its message ends up in dataException.
        login(source, "wrong");
        assertEquals(1, logins.size());
        assertEquals("wrong password", ui.dataException);

        // The server is down, so the request fails in transport. completed reaches 3, which shows
        // the completion callback runs after a success, a data error and a network error alike.
        server.stop(0);
        login(source, "right");
        assertEquals(1, logins.size());
        assertTrue(ui.networkException);
        assertEquals(3, ui.completed);
    }

    @Test
    public void loginIsKeptSentAsTokenAndCleared() {
        RetrofitSource source = new RetrofitSource();
        login(source, "right");
        // Storing the first login means the next request should carry its token, t7.
        LocalDataManager.getInstance().saveLoginInfo(logins.get(0));
        assertEquals("t7", LocalDataManager.getInstance().getLoginInfo().getToken());

        login(source, "right");
        LocalDataManager.getInstance().saveLoginInfo(null);
        assertNull(LocalDataManager.getInstance().getLoginInfo());
        login(source, "right");

        // Request one had no login, request two carried t7, and request three came after the
        // clear.
        assertEquals(null, tokens.get(0));
        assertEquals("t7", tokens.get(1));
        assertEquals(null, tokens.get(2));
    }

    /**
     * Records the three callbacks the tests check; the dialog methods do nothing and return null.
     */
    private static class Ui implements BaseUiInterface {
        String dataException;
        boolean networkException;
        int completed;

        public Dialog showLoadingDialog() {
            return null;
        }

        public Dialog showMianLoadingDialog() {
            return null;
        }

        public void dismissLoadingDialog() {
        }

        public void showNetworkException() {
            networkException = true;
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
