package com.cyrolia.show.ui;

import com.cyrolia.show.ui.domain.LocalDataManager;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A backend on this machine that answers each path as the test says, for the rules that branch on
 * answers the stub backend does not give (refusals, odd codes). A path with no answer is refused
 * (code 1). A test holds it as a rule: {@code @Rule public final CannedBackend backend = new CannedBackend();}
 */
public final class CannedBackend extends ExternalResource {

    /** The data of a success for the request's parameters, or null to refuse it. */
    public interface Answer {
        String data(Map<String, String> params);
    }

    /** Each request as "path?{param=value, ...}", params sorted by name. */
    public final List<String> requests = new ArrayList<String>();
    public HttpServer server;
    private final Map<String, Answer> answers = new HashMap<String, Answer>();
    private final Map<String, String> bodies = new HashMap<String, String>();
    private String previousHost;

    public void answer(String path, Answer answer) {
        answers.put(path, answer);
    }

    /** The whole answer's body ({code, message, data}) for the path. */
    public void answerBody(String path, String body) {
        bodies.put(path, body);
    }

    /** The path is refused again. */
    public void refuse(String path) {
        answers.remove(path);
        bodies.remove(path);
    }

    @Override
    protected void before() throws Exception {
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
                String body = bodies.get(path);
                if (body == null) {
                    Answer answer = answers.get(path);
                    String data = answer == null ? null : answer.data(params);
                    body = data == null ? "{\"code\":1,\"message\":\"refused\"}"
                            : "{\"code\":0,\"message\":\"ok\",\"data\":" + data + "}";
                }
                byte[] bytes = body.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        previousHost = System.getProperty("showapp.host");
        StubBackend.pointAppAt("http://127.0.0.1:" + server.getAddress().getPort());
        LocalDataManager.init(RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        server.stop(0);
        if (previousHost == null) {
            System.clearProperty("showapp.host");
        } else {
            System.setProperty("showapp.host", previousHost);
        }
        try {
            StubBackend.forgetSource();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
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
}
