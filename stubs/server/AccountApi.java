/*
 * Part of the stub backend (see StubServer): the account settings and recharge orders, computed
 * from the request and the state: the QQ, WeChat and Weibo accounts bound to a user (seeded from
 * the bindings of seed.json), binding and unbinding one (at least one way to log in is kept), the
 * login through a bound account (a new account for an unknown one), the switch that hides the
 * user's visits from the visited; the balance and the recharge options (yuan amounts and the coins
 * each buys); and the Alipay and WeChat recharge orders, which are only
 * created: the payment stand-ins never pay, so no order adds coins.
 */
package server;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import server.StubServer.Failure;
import server.StubServer.Request;
import server.StubServer.Route;
import server.Store.User;

final class AccountApi {

    /** The platforms an account can be bound to, and the binding info's name of each. */
    private static final String[][] PLATFORMS = {{"qq", "qopenid"}, {"wechat", "weixinid"}, {"sina", "sinaid"}};

    /** The yuan amounts the recharge screen offers; each buys the coins it is worth. */
    private static final String[] RECHARGE_YUAN = {"6", "30", "98", "298", "588", "998"};

    /** A recharge order: yuan to pay through a channel; never paid here. */
    static class Order {
        String id;
        String uid;
        String num;
        String channel;
        boolean paid;
    }

    /** The account state, seeded from the section of seed.json of the same name. */
    static class Accounts {
        /** A uid to its bound platforms ("qq", "wechat", "sina") and their open ids. */
        Map<String, Map<String, String>> bindings = new HashMap<>();
        /** "1" for the users who hide their visits. */
        final Map<String, String> hiddenVisits = new HashMap<>();
        final List<Order> rechargeOrders = new ArrayList<>();
    }

    /** The account state of each running server's store. */
    private static final Map<Store, Accounts> ACCOUNTS = new WeakHashMap<>();

    private AccountApi() {
    }

    /** Whether the user has switched on hiding the own visits. */
    static boolean hidesVisits(Store store, String uid) {
        Accounts a;
        synchronized (ACCOUNTS) {
            a = ACCOUNTS.get(store);
        }
        if (a == null) return false;
        synchronized (a) {
            return "1".equals(a.hiddenVisits.get(uid));
        }
    }

    static void register(StubServer server) {
        final Store store = server.store;
        final Accounts a = seeded();
        synchronized (ACCOUNTS) {
            ACCOUNTS.put(store, a);
        }
        server.route("Personage/user_binding_info", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("id", me.uid);
                data.put("mobile", me.phone);
                synchronized (a) {
                    Map<String, String> bound = bindingsOf(a, me.uid);
                    for (String[] platform : PLATFORMS) {
                        data.put(platform[1], bound.containsKey(platform[0]) ? bound.get(platform[0]) : "");
                    }
                    data.put("switch", "1".equals(a.hiddenVisits.get(me.uid)) ? "1" : "2");
                }
                return data;
            }
        });
        server.route("Personage/user_binding_account_number", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = UserApi.userOf(store, r.require("uid"));
                String type = platform(r.require("type"));
                String openid = r.require("openid");
                synchronized (a) {
                    String owner = ownerOf(a, type, openid);
                    if (owner != null && !owner.equals(user.uid)) {
                        throw new Failure(1, "该账号已绑定其他用户", status("1"));
                    }
                    bindingsOf(a, user.uid).put(type, openid);
                }
                return status("0");
            }
        });
        server.route("Personage/untying_account_number", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = UserApi.userOf(store, r.require("uid"));
                String type = platform(r.require("type"));
                synchronized (a) {
                    Map<String, String> bound = bindingsOf(a, user.uid);
                    if (!r.require("openid").equals(bound.get(type))) {
                        throw new Failure(1, "未绑定该账号", status("0"));
                    }
                    boolean byPassword = !user.password.isEmpty() && (!user.phone.isEmpty() || !user.email.isEmpty());
                    if (bound.size() == 1 && user.phone.isEmpty() && !byPassword) {
                        throw new Failure(1, "至少保留一种登录方式", status("1"));
                    }
                    bound.remove(type);
                }
                return status("0");
            }
        });
        server.route("Personage/watchJurisdiction", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // type "1" hides the user's visits from the visited, "2" shows them
                User me = UserApi.loggedIn(store, r);
                String type = r.require("type");
                if (!"1".equals(type) && !"2".equals(type)) throw new Failure(3, "参数错误");
                synchronized (a) {
                    a.hiddenVisits.put(me.uid, type);
                }
                return type;
            }
        });
        server.route("login/thirdPartyLogin", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String type = platform(r.require("type"));
                String openid = r.require("openid");
                User user;
                synchronized (a) {
                    String owner = ownerOf(a, type, openid);
                    user = owner == null ? null : store.byUid(owner);
                    if (user == null) {
                        user = store.newUser();
                        Map<?, ?> payload = r.get("payload").isEmpty() ? null : new Gson().fromJson(r.get("payload"), Map.class);
                        Object name = payload == null ? null : payload.get("nickname") != null ? payload.get("nickname") : payload.get("name");
                        if (name != null && !name.toString().trim().isEmpty()) user.nickname = name.toString().trim();
                        bindingsOf(a, user.uid).put(type, openid);
                    }
                }
                return LoginApi.loginInfo(user, store.login(user));
            }
        });
        server.route("Personal/getchargeoption", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                List<Object> options = new ArrayList<>();
                for (String yuan : RECHARGE_YUAN) {
                    Map<String, Object> option = new LinkedHashMap<>();
                    option.put("rmbAmount", yuan);
                    option.put("currencyAmount", String.valueOf(Long.parseLong(yuan) * VodApi.COINS_PER_YUAN));
                    options.add(option);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("balance", String.valueOf(UserApi.loggedIn(store, r).balance));
                data.put("rechargeMap", options);
                return data;
            }
        });
        server.route("LivePay/aliPay", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                Order order = order(a, me, r.get("num"), "alipay");
                return "out_trade_no=" + order.id + "&total_amount=" + order.num + "&subject=" + order.num + "元充值";
            }
        });
        server.route("LivePay/appWeixin", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.userOf(store, r.require("uid"));
                Order order = order(a, me, r.get("num"), "wechat");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("appid", "YOUR_WECHAT_APP_ID");
                data.put("partnerid", "stub");
                data.put("prepayid", order.id);
                data.put("package", "Sign=WXPay");
                data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                data.put("sign", LoginApi.md5(order.id + data.get("noncestr") + data.get("timestamp")));
                return data;
            }
        });
    }

    private static Order order(Accounts a, User me, String num, String channel) throws Failure {
        try {
            if (Double.parseDouble(num) <= 0) throw new NumberFormatException();
        } catch (NumberFormatException e) {
            throw new Failure(1, "请选择充值金额");
        }
        Order order = new Order();
        order.uid = me.uid;
        order.num = num;
        order.channel = channel;
        synchronized (a) {
            order.id = "R" + (100000 + a.rechargeOrders.size() + 1);
            a.rechargeOrders.add(order);
        }
        return order;
    }

    private static String platform(String type) throws Failure {
        for (String[] platform : PLATFORMS) if (platform[0].equals(type)) return type;
        throw new Failure(1, "不支持的平台");
    }

    private static Map<String, String> bindingsOf(Accounts a, String uid) {
        Map<String, String> bound = a.bindings.get(uid);
        if (bound == null) a.bindings.put(uid, bound = new HashMap<>());
        return bound;
    }

    private static String ownerOf(Accounts a, String type, String openid) {
        for (Map.Entry<String, Map<String, String>> e : a.bindings.entrySet()) {
            if (openid.equals(e.getValue().get(type))) return e.getKey();
        }
        return null;
    }

    private static Map<String, Object> status(String status) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("status", status);
        return data;
    }

    private static Accounts seeded() {
        try {
            String json = new String(Files.readAllBytes(new File(Store.SEED).toPath()), StandardCharsets.UTF_8);
            return new Gson().fromJson(json, Accounts.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
