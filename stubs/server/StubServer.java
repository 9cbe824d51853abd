/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers the RetrofitApi paths the app's jobs call, in the {code, message, data} envelope the
 * beans read, computed from the request and an in-memory store seeded from seed.json.
 * Started by the README's start command and by the tests; `java ... server.StubServer` runs it alone.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.ArrayList;
import java.util.List;

public class StubServer {

    /** A handler answers the data of a request, or throws {@link Failure} for a refused one. */
    public interface Route {
        Object handle(Request request) throws Failure;
    }

    /** The lists' page size. */
    static final int PAGE_SIZE = 10;

    /** The page of a list that a request asks for (pages from 1); past the end, none. */
    static <T> List<T> page(List<T> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    /** A success whose message the app reads (code 0, this message, this data). */
    public static class Reply {
        final String message;
        final Object data;

        public Reply(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    /** A refused request: answered with the given non-zero code and message (and data, if any). */
    public static class Failure extends Exception {
        final int code;
        final Object data;

        public Failure(int code, String message) {
            this(code, message, null);
        }

        public Failure(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** Query and form parameters of one request, merged. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;
        /** The "token" header the app sends once logged in, or "". */
        public final String token;

        Request(String path, Map<String, String> params, String token) {
            this.path = path;
            this.params = params;
            this.token = token == null ? "" : token;
        }

        public String get(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public String require(String name) throws Failure {
            String value = params.get(name);
            if (value == null || value.isEmpty()) {
                throw new Failure(1, "缺少参数 " + name);
            }
            return value;
        }

        public int page() {
            try {
                return Math.max(1, Integer.parseInt(get("page")));
            } catch (NumberFormatException e) {
                return 1;
            }
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    public final Store store;
    /** The social state (follows, guilds, posts, services), set when SocialApi registers. */
    SocialApi.Social social;
    /** The users' own state (coupons, mounts, approvals), set when UserApi registers. */
    UserApi.Users users;
    /** The films' state (titles, memberships), set when VodApi registers. */
    VodApi.Vod vod;
    /** The rooms' WebSocket, to which the "ws" path hands a client over. */
    final RoomSocket socket;
    /** The files uploaded in form-data requests, by the path handed back for them. */
    public final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
    private static final Pattern PART_FILE = Pattern.compile("filename=\"([^\"]*)\"");
    /** The folder of the files that the data names, served by their path. */
    static final String FILES = System.getProperty("stub.files", "stubs/server/files");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private StubServer(Store store) throws IOException {
        this.store = store;
        socket = new RoomSocket(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        LoginApi.register(this);
        MainApi.register(this);
        SocialApi.register(this);
        UserApi.register(this);
        RoomApi.register(this);
        VodApi.register(this);
        LiveApi.register(this);
        CommunityApi.register(this);
        AccountApi.register(this);
        RankingApi.register(this);
    }

    /** Starts a server on a free port of 127.0.0.1 with a fresh store from seed.json. */
    public static StubServer start() throws IOException {
        StubServer server = new StubServer(Store.seeded());
        server.http.start();
        server.socket.begin();
        return server;
    }

    /** The API base the app's host setting is pointed at, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** A file of this server as the backend hands it on, whole on its host; "" stays "". */
    public String whole(String path) {
        return path.startsWith("/") ? baseUrl() + path.substring(1) : path;
    }

    public void stop() {
        http.stop(0);
        socket.end();
    }

    /** A handler of its own for the paths under a prefix, for what is not a {code, message, data} answer. */
    void context(String prefix, HttpHandler handler) {
        http.createContext(prefix, handler);
    }

    /** Paths are matched without case and without a trailing "/", as the app writes them both ways. */
    void route(String path, Route route) {
        routes.put(key(path), route);
    }

    private static String key(String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.toLowerCase();
    }

    private void answer(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8), params);
        } else if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(body, type, params);
        }
        String path = exchange.getRequestURI().getPath();
        if (key(path).equals("ws")) {
            exchange.getResponseHeaders().set("Location", socket.url());
            exchange.sendResponseHeaders(307, -1);
            exchange.close();
            return;
        }
        Route route = routes.get(key(path));
        if (route == null && serveFile(exchange, path)) return;
        Map<String, Object> envelope = new LinkedHashMap<>();
        int status = 200;
        if (route == null) {
            status = 404;
            envelope.put("code", 404);
            envelope.put("message", "no such path: " + path);
            envelope.put("data", null);
        } else {
            try {
                Object data = route.handle(new Request(path, params, exchange.getRequestHeaders().getFirst("token")));
                envelope.put("code", 0);
                envelope.put("message", data instanceof Reply ? ((Reply) data).message : "操作成功");
                envelope.put("data", data instanceof Reply ? ((Reply) data).data : data);
            } catch (Failure failure) {
                envelope.put("code", failure.code);
                envelope.put("message", failure.getMessage());
                envelope.put("data", failure.data);
            } catch (RuntimeException e) {
                status = 500;
                envelope.put("code", 500);
                envelope.put("message", String.valueOf(e));
                envelope.put("data", null);
            }
        }
        byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    /**
     * The files that the data names: an uploaded one, or one under {@link #FILES} (an HTML page
     * also without its ".html"), with a "bytes=from-[to]" Range answered by its part (206).
     */
    private boolean serveFile(HttpExchange exchange, String path) throws IOException {
        byte[] file = uploads.get(path);
        File found = new File(FILES, path);
        if (!found.isFile()) found = new File(FILES, path.replaceAll("/$", "") + ".html");
        if (file == null && found.isFile()) file = Files.readAllBytes(found.toPath());
        if (file == null) return false;
        int from = 0, to = file.length - 1, status = 200;
        Matcher range = RANGE.matcher(String.valueOf(exchange.getRequestHeaders().getFirst("Range")));
        if (range.matches()) {
            from = Integer.parseInt(range.group(1));
            if (!range.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(range.group(2)));
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
        }
        String type = URLConnection.guessContentTypeFromName(found.isFile() ? found.getName() : path);
        exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        exchange.sendResponseHeaders(status, to >= from ? to - from + 1 : -1);
        OutputStream os = exchange.getResponseBody();
        if (to >= from) os.write(file, from, to - from + 1);
        os.close();
        return true;
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /**
     * Form-data parts: a text part becomes a parameter; a file part is kept in {@link #uploads}
     * under a new path, and that path becomes its parameter (the paths of several files sent
     * under one name, one a line).
     */
    private void parseMultipart(byte[] body, String type, Map<String, String> into) {
        int at = type.indexOf("boundary=");
        if (at < 0) return;
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : raw.split(Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) continue;
            String headers = part.substring(0, headerEnd);
            Matcher name = PART_NAME.matcher(headers);
            if (!name.find()) continue;
            String content = part.substring(headerEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher file = PART_FILE.matcher(headers);
            if (file.find()) {
                String path = "/upload/" + (uploads.size() + 1) + "_" + file.group(1);
                uploads.put(path, content.getBytes(StandardCharsets.ISO_8859_1));
                String earlier = into.get(name.group(1));
                into.put(name.group(1), earlier == null ? path : earlier + "\n" + path);
            } else {
                into.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) buffer.write(chunk, 0, n);
        return buffer.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        StubServer server = start();
        System.out.println("stub backend at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
