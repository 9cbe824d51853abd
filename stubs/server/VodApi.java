/*
 * Part of the stub backend (see StubServer): what the films and series screens ask for (a title's
 * details, episodes and what the user may watch of them, the play auth, performers, clips,
 * recommendations, comments with their likes and reports, danmaku, downloads, shares and tips),
 * their purchase (price, coupons, coins; Alipay and WeChat only create an order), the watch
 * history and subscriptions, the search of films, anchors and posts, the membership and privilege
 * membership paid in coins or ordered, and the upload address of a video; computed from the
 * request, the store's users, the films of seed.json ("videos") and its "vod" part.
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.page;

import server.MainApi.Video;
import server.StubServer.Failure;
import server.StubServer.Request;
import server.StubServer.Route;
import server.Store.User;

final class VodApi {

    /** Coins per yuan when a membership is paid in coins. */
    static final long COINS_PER_YUAN = 100;

    /** An episode or a clip; a free one plays whole to everybody. */
    static class Episode {
        String sid;
        String videoid;
        String title;
        String putawaytime = "";
        boolean free;
        int downloads;
    }

    /** Somebody in a title: a user of the app (uid) or only a name. */
    static class Person {
        String uid;
        String name = "";
        String role;
    }

    /** What the screens need of a title beside its video: price (coins), discount (tenths), trial (s). */
    static class Title {
        String vid;
        long price;
        String discount = "10";
        String trial = "0";
        List<Person> people = new ArrayList<>();
        List<Episode> episodes = new ArrayList<>();
        List<Episode> clips = new ArrayList<>();
        int shares;
    }

    static class Comment {
        String id;
        String vid;
        String uid;
        String discuss;
        boolean shortvideo;
        Set<String> likes = new LinkedHashSet<>();
        Set<String> tramples = new LinkedHashSet<>();
        Set<String> reports = new LinkedHashSet<>();
    }

    static class Barrage {
        String id;
        String sid;
        String uid;
        String content;
        String colour;
        String sendtime;
    }

    static class Tip {
        String vid;
        String uid;
        long coin;
    }

    static class Watch {
        String vid;
        String sid;
        String watchtime;
    }

    static class PrivilegePlan {
        String id;
        String name;
        String buy_price;
        String original_price;
        int days;
        String tag = "";
        String preferential_rules = "";
    }

    /** A membership plan (seed.json "vipPlans"). */
    static class VipPlan {
        String id;
        String realprice;
        /** The days a plan lasts. */
        String whenlong;
    }

    /** An Alipay or WeChat order: made here, never paid (the payment stand-ins never pay). */
    static class Order {
        String id;
        String uid;
        String what;
        String amount;
        String status = "unpaid";
    }

    static class Vod {
        List<String> tipAmounts = new ArrayList<>();
        List<Title> titles = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Barrage> barrages = new ArrayList<>();
        List<Tip> tips = new ArrayList<>();
        Map<String, List<Watch>> watched = new HashMap<>();
        Map<String, Set<String>> subscribed = new HashMap<>();
        List<PrivilegePlan> privilegePlans = new ArrayList<>();
        List<Map<String, String>> privilegeContent = new ArrayList<>();
        /** Per user: the titles bought, the privilege membership's end (yyyy-MM-dd). */
        final Map<String, Set<String>> bought = new HashMap<>();
        final Map<String, String> privilegeEnd = new HashMap<>();
        final List<Order> orders = new ArrayList<>();
        final List<String> uploads = new ArrayList<>();
        // filled from the other sections of seed.json
        transient List<Video> videos = new ArrayList<>();
        transient List<VipPlan> vipPlans = new ArrayList<>();
        int nextId = 100;

        String newId() {
            return String.valueOf(nextId++);
        }
    }

    /** The sections of seed.json read here. */
    static class Seed {
        Vod vod = new Vod();
        List<Video> videos = new ArrayList<>();
        List<VipPlan> vipPlans = new ArrayList<>();
    }

    private VodApi() {
    }

    static Vod seeded() {
        try {
            String json = new String(Files.readAllBytes(new File(Store.SEED).toPath()), StandardCharsets.UTF_8);
            Seed seed = new Gson().fromJson(json, Seed.class);
            seed.vod.videos = seed.videos;
            seed.vod.vipPlans = seed.vipPlans;
            return seed.vod;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void register(final StubServer server) {
        final Store store = server.store;
        final Vod v = seeded();
        server.vod = v;

        // ---- a title: details, episodes, play auth, performers, clips and recommendations
        server.route("Watch/New_abstracts", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = viewer(store, r);
                synchronized (v) {
                    Title title = title(v, r.require("vid"));
                    Video video = video(v, title.vid);
                    Episode playing = episode(title, r.get("sid"));
                    if (playing == null) playing = title.episodes.get(0);
                    Map<String, Object> abstracts = new LinkedHashMap<>();
                    abstracts.put("vid", title.vid);
                    abstracts.put("sid", playing.sid);
                    abstracts.put("cid", video.cid);
                    abstracts.put("name", video.name);
                    abstracts.put("vdimg", video.vdimg);
                    abstracts.put("watchsum", video.watchsum);
                    abstracts.put("vice_title", title.episodes.size() > 1
                            ? "更新至" + title.episodes.size() + "集" : video.typename);
                    List<Object> list = new ArrayList<>();
                    for (Episode e : title.episodes) {
                        Map<String, Object> row = episodeRow(v, me, title, e);
                        row.put("isCheck", e == playing ? 1 : 0);
                        list.add(row);
                    }
                    Map<String, Object> play = episodeRow(v, me, title, playing);
                    play.put("name", video.name + (title.episodes.size() > 1 ? " " + playing.title : ""));
                    play.put("is_take", me != null && subscribed(v, me.uid).contains(title.vid) ? "1" : "0");
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("abstracts", abstracts);
                    data.put("videolist", list);
                    data.put("play", play);
                    data.put("money", v.tipAmounts);
                    data.put("commentscount", String.valueOf(comments(v, title.vid, false).size()));
                    data.put("user_vip", me == null ? "0" : me.is_vip);
                    return data;
                }
            }
        });
        server.route("AliyunVideo/getvideo", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String videoid = r.require("videoid");
                synchronized (v) {
                    for (Title title : v.titles) {
                        for (Episode e : all(title)) {
                            if (e.videoid.equals(videoid)) {
                                Map<String, Object> data = new LinkedHashMap<>();
                                data.put("videoid", videoid);
                                // The play auth is built here from the videoid and the clock in
                                // hex; Aliyun's VOD service, unlike this stub, issues the play
                                // auth itself for a video it stores.
                                data.put("playAuth", "auth-" + videoid + "-" + Long.toHexString(System.currentTimeMillis()));
                                return data;
                            }
                        }
                    }
                }
                throw new Failure(1, "视频不存在");
            }
        });
        server.route("Watch/videoactor", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                synchronized (v) {
                    List<Object> list = new ArrayList<>();
                    for (Person p : title(v, r.require("vid")).people) {
                        User user = p.uid == null ? null : store.byUid(p.uid);
                        Store.Room room = user == null ? null : store.rooms.get(user.uid);
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", user == null ? "" : user.uid);
                        row.put("nickname", user == null ? p.name : user.nickname);
                        row.put("avatar", user == null ? "" : user.avatar);
                        row.put("ali_poster", user == null ? "" : user.avatar);
                        row.put("role", p.role);
                        // 1: a user of the app, whose page or live room opens
                        row.put("type", user == null ? 0 : 1);
                        row.put("status", room != null && room.live ? "y" : "n");
                        row.put("curroomnum", user == null ? "" : user.uid);
                        list.add(row);
                    }
                    return list;
                }
            }
        });
        server.route("Watch/videoIntro", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                synchronized (v) {
                    Title title = title(v, r.require("vid"));
                    Video video = video(v, title.vid);
                    List<Object> actors = new ArrayList<>();
                    for (Person p : title.people) {
                        User user = p.uid == null ? null : store.byUid(p.uid);
                        Map<String, Object> actor = new LinkedHashMap<>();
                        actor.put("img", user == null ? "" : user.avatar);
                        actor.put("name", user == null ? p.name : user.nickname);
                        actor.put("type", p.role);
                        actors.add(actor);
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("name", video.name);
                    data.put("introduce", video.introduce);
                    data.put("actors", actors);
                    return data;
                }
            }
        });
        server.route("Watch/recommend", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                synchronized (v) {
                    Title title = title(v, r.require("vid"));
                    Video video = video(v, title.vid);
                    List<Object> clips = new ArrayList<>();
                    for (Episode e : title.clips) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("vid", title.vid);
                        row.put("sid", e.sid);
                        row.put("vdimg", video.vdimg);
                        row.put("vice_title", e.title);
                        row.put("putawaytime", e.putawaytime);
                        clips.add(row);
                    }
                    // the other titles, those of the same category first
                    List<Video> others = new ArrayList<>();
                    for (Video o : v.videos) {
                        if (!o.vid.equals(title.vid) && findTitle(v, o.vid) != null) others.add(o);
                    }
                    final String cid = video.cid;
                    Collections.sort(others, new Comparator<Video>() {
                        @Override
                        public int compare(Video a, Video b) {
                            return (a.cid.equals(cid) ? 0 : 1) - (b.cid.equals(cid) ? 0 : 1);
                        }
                    });
                    List<Object> recommend = new ArrayList<>();
                    for (Video o : others) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("vid", o.vid);
                        row.put("sid", findTitle(v, o.vid).episodes.get(0).sid);
                        row.put("cid", o.cid);
                        row.put("name", o.name);
                        row.put("bimg", o.vdimg);
                        row.put("idxrec_title", o.typename);
                        row.put("watchsum", o.watchsum);
                        recommend.add(row);
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("movieClips", clips);
                    data.put("recommendvideo", recommend);
                    return data;
                }
            }
        });

        // ---- comments
        server.route("Watch/getcomment", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = viewer(store, r);
                synchronized (v) {
                    List<Comment> all = comments(v, r.require("vid"), "1".equals(r.get("is_shortvideo")));
                    List<Object> rows = new ArrayList<>();
                    for (Comment c : page(all, r.page())) {
                        User writer = store.byUid(c.uid);
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", c.id);
                        row.put("uid", c.uid);
                        row.put("vid", c.vid);
                        row.put("nickname", writer == null ? "" : writer.nickname);
                        row.put("avatar", writer == null ? "" : writer.avatar);
                        row.put("is_vip", writer == null ? "0" : writer.is_vip);
                        row.put("discuss", c.discuss);
                        row.put("likesum", String.valueOf(c.likes.size()));
                        row.put("tramplesum", String.valueOf(c.tramples.size()));
                        row.put("isreport", me != null && c.reports.contains(me.uid) ? "1" : "0");
                        row.put("comments", String.valueOf(all.size()));
                        rows.add(row);
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("comments", rows);
                    data.put("commentscount", String.valueOf(all.size()));
                    return data;
                }
            }
        });
        server.route("Watch/publishComment", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                String discuss = r.get("discuss").trim();
                if (discuss.isEmpty()) throw new Failure(1, "评论内容不能为空");
                synchronized (v) {
                    Comment c = new Comment();
                    c.id = v.newId();
                    c.vid = r.require("vid");
                    c.uid = me.uid;
                    c.discuss = discuss;
                    c.shortvideo = "1".equals(r.get("is_shortvideo"));
                    v.comments.add(c);
                }
                return "评论成功";
            }
        });
        server.route("Watch/evaluate", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                synchronized (v) {
                    Comment c = comment(v, r.require("cid"));
                    if (c.likes.contains(me.uid) || c.tramples.contains(me.uid)) {
                        throw new Failure(1, "已经评价过了");
                    }
                    ("2".equals(r.get("type")) ? c.tramples : c.likes).add(me.uid);
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("likesum", String.valueOf(c.likes.size()));
                    data.put("tramplesum", String.valueOf(c.tramples.size()));
                    return data;
                }
            }
        });
        server.route("Watch/reportdis", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                synchronized (v) {
                    comment(v, r.require("cid")).reports.add(me.uid);
                }
                return "举报成功";
            }
        });

        // ---- danmaku, downloads, shares and tips
        server.route("Barrage/getBarrage", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String sid = r.require("sid");
                synchronized (v) {
                    List<Object> list = new ArrayList<>();
                    for (Barrage b : v.barrages) {
                        if (!b.sid.equals(sid)) continue;
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", b.id);
                        row.put("uid", b.uid);
                        row.put("content", b.content);
                        row.put("colour", b.colour);
                        row.put("sendtime", b.sendtime);
                        list.add(row);
                    }
                    return list;
                }
            }
        });
        server.route("Barrage/publishBarrage", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                String content = r.get("content").trim();
                if (content.isEmpty()) throw new Failure(1, "弹幕内容不能为空");
                synchronized (v) {
                    Barrage b = new Barrage();
                    b.id = v.newId();
                    b.sid = r.require("sid");
                    b.uid = me.uid;
                    b.content = content;
                    b.colour = r.get("colour").isEmpty() ? "#FFFFFF" : r.get("colour");
                    b.sendtime = r.get("sendtime").isEmpty() ? "0" : r.get("sendtime");
                    v.barrages.add(b);
                }
                return "发送成功";
            }
        });
        server.route("CacheVideo/UserSupportCache", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = viewer(store, r);
                synchronized (v) {
                    Title title = title(v, r.require("vid"));
                    Video video = video(v, title.vid);
                    List<Object> list = new ArrayList<>();
                    for (Episode e : title.episodes) {
                        String power = power(v, me, title, e);
                        // "1" may be downloaded, "2" by members only, "0" once bought
                        String status = "1".equals(power) ? "1" : "3".equals(power) ? "2" : "0";
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("sid", e.sid);
                        row.put("vid", title.vid);
                        row.put("videoid", e.videoid);
                        row.put("name", video.name);
                        row.put("vdtitle", e.title);
                        row.put("vdimg", video.vdimg);
                        row.put("type", video.type);
                        row.put("url", "/video/" + e.videoid + ".mp4");
                        row.put("collect", title.episodes.size() > 1 ? String.valueOf(title.episodes.indexOf(e) + 1) : e.title);
                        row.put("aurl_down_status", status);
                        row.put("burl_down_status", status);
                        row.put("curl_down_status", status);
                        row.put("durl_down_status", status);
                        list.add(row);
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("cachelist", list);
                    data.put("defaultcache", "4");
                    return data;
                }
            }
        });
        server.route("CacheVideo/add_down_count", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                synchronized (v) {
                    Episode e = episode(title(v, r.require("vid")), r.require("sid"));
                    if (e == null) throw new Failure(1, "视频不存在");
                    e.downloads++;
                    return String.valueOf(e.downloads);
                }
            }
        });
        server.route("Favorable/videoshare", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                synchronized (v) {
                    title(v, r.require("vid")).shares++;
                }
                return "分享成功";
            }
        });
        server.route("Gratuity/coinbalance_ranking", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                synchronized (v) {
                    Title title = title(v, r.require("vid"));
                    final Map<String, Long> byUser = new LinkedHashMap<>();
                    long sum = 0;
                    for (Tip tip : v.tips) {
                        if (!tip.vid.equals(title.vid)) continue;
                        Long before = byUser.get(tip.uid);
                        byUser.put(tip.uid, (before == null ? 0 : before) + tip.coin);
                        sum += tip.coin;
                    }
                    List<String> uids = new ArrayList<>(byUser.keySet());
                    Collections.sort(uids, new Comparator<String>() {
                        @Override
                        public int compare(String a, String b) {
                            return Long.compare(byUser.get(b), byUser.get(a));
                        }
                    });
                    List<Object> list = new ArrayList<>();
                    for (String uid : uids) {
                        User user = store.byUid(uid);
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", uid);
                        row.put("coinbalance", String.valueOf(byUser.get(uid)));
                        row.put("ali_avatar", user == null ? "" : user.avatar);
                        list.add(row);
                    }
                    List<Object> amounts = new ArrayList<>();
                    for (String amount : v.tipAmounts) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("coinbalance", amount);
                        amounts.add(row);
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("ali_img", video(v, title.vid).vdimg);
                    data.put("coinbalancesum", sum);
                    data.put("coinall", amounts);
                    data.put("list", list);
                    return data;
                }
            }
        });
        server.route("Gratuity/send_coinbalance", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                long coin = positive(r.require("coinbalance"));
                synchronized (v) {
                    title(v, r.require("vid"));
                    synchronized (store) {
                        if (me.balance < coin) throw new Failure(1, "糖豆余额不足");
                        me.balance -= coin;
                    }
                    Tip tip = new Tip();
                    tip.vid = r.get("vid");
                    tip.uid = me.uid;
                    tip.coin = coin;
                    v.tips.add(tip);
                }
                return String.valueOf(me.balance);
            }
        });

        // ---- buying a title
        server.route("VideoPay/getPayPrice", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                synchronized (v) {
                    Title title = titleOfSid(v, r.require("sid"));
                    Video video = video(v, title.vid);
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("videoName", video.name);
                    data.put("title", video.name);
                    data.put("ali_img", video.vdimg);
                    data.put("collect", String.valueOf(title.episodes.size()));
                    data.put("videosum", String.valueOf(title.episodes.size()));
                    data.put("needcoin", String.valueOf(title.price));
                    data.put("discoin", String.valueOf(discounted(title)));
                    data.put("discount", title.discount);
                    data.put("coinbalance", String.valueOf(me.balance));
                    return data;
                }
            }
        });
        server.route("VideoPay/useCoin", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                synchronized (v) {
                    Title title = forSale(v, me, r.require("sid"));
                    long cost = discounted(title);
                    synchronized (store) {
                        if (me.balance < cost) throw new Failure(1, "糖豆余额不足");
                        me.balance -= cost;
                    }
                    bought(v, me.uid).add(title.vid);
                }
                return "购买成功";
            }
        });
        server.route("VideoPay/aliPay", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                synchronized (v) {
                    Title title = forSale(v, me, r.require("sid"));
                    return alipayOrder(order(v, me, "video:" + title.vid, String.valueOf(discounted(title))));
                }
            }
        });
        server.route("VideoPay/WxPay", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                synchronized (v) {
                    Title title = forSale(v, me, r.require("sid"));
                    return wxpayOrder(order(v, me, "video:" + title.vid, String.valueOf(discounted(title))));
                }
            }
        });
        server.route("Favorable/mybuycoupon", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                synchronized (v) {
                    List<Object> rows = new ArrayList<>();
                    for (UserApi.Coupon c : usableCoupons(server, me)) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", c.id);
                        row.put("title", c.title);
                        row.put("name", c.name);
                        row.put("sendtype", c.sendtype);
                        row.put("userule", c.userule);
                        row.put("endtime", c.endtime);
                        row.put("status", 1);
                        rows.add(row);
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("list", page(rows, r.page()));
                    return data;
                }
            }
        });
        server.route("Favorable/couponbuy", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                synchronized (v) {
                    Title title = forSale(v, me, r.require("sid"));
                    UserApi.Coupon coupon = null;
                    for (UserApi.Coupon c : usableCoupons(server, me)) {
                        if (c.id.equals(r.get("cid"))) coupon = c;
                    }
                    if (coupon == null) throw new Failure(1, "优惠券不可用");
                    synchronized (server.users) {
                        coupon.status = 2;
                    }
                    bought(v, me.uid).add(title.vid);
                }
                return "购买成功";
            }
        });

        // ---- the watch history and subscriptions
        server.route("Personage/addWatchHistory", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                synchronized (v) {
                    Title title = title(v, r.require("vid"));
                    List<Watch> list = watched(v, me.uid);
                    for (Watch w : new ArrayList<>(list)) {
                        if (w.vid.equals(title.vid)) list.remove(w);
                    }
                    Watch w = new Watch();
                    w.vid = title.vid;
                    w.sid = r.get("sid").isEmpty() ? title.episodes.get(0).sid : r.get("sid");
                    w.watchtime = r.get("watchtime");
                    list.add(0, w);
                    Video video = video(v, title.vid);
                    video.watchsum = String.valueOf(Long.parseLong(video.watchsum) + 1);
                }
                return "已记录";
            }
        });
        server.route("WatchTake/selWatchTake", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = UserApi.userOf(store, r.require("uid"));
                synchronized (v) {
                    List<Object> watch = new ArrayList<>();
                    for (Watch w : watched(v, user.uid)) {
                        watch.add(watchRow(v, w.vid, w.sid, w.watchtime));
                    }
                    List<Object> take = new ArrayList<>();
                    for (String vid : subscribed(v, user.uid)) {
                        take.add(watchRow(v, vid, findTitle(v, vid).episodes.get(0).sid, ""));
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("watch", watch);
                    data.put("take", take);
                    return data;
                }
            }
        });
        server.route("WatchTake/addTake", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                synchronized (v) {
                    Title title = title(v, r.require("vid"));
                    Set<String> set = subscribed(v, me.uid);
                    // a second tap takes the subscription back
                    boolean take = !set.remove(title.vid);
                    if (take) set.add(title.vid);
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("vid", title.vid);
                    data.put("is_take", take ? "1" : "0");
                    return data;
                }
            }
        });
        server.route("WatchTake/delWatHis", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                List<String> vids = vids(r);
                synchronized (v) {
                    List<Watch> list = watched(v, me.uid);
                    for (Watch w : new ArrayList<>(list)) {
                        if (vids.contains(w.vid)) list.remove(w);
                    }
                }
                return "删除成功";
            }
        });
        server.route("WatchTake/delTake", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                List<String> vids = vids(r);
                synchronized (v) {
                    subscribed(v, me.uid).removeAll(vids);
                }
                return "删除成功";
            }
        });

        // ---- search
        server.route("VideoList/hotwords", new Route() {
            @Override
            public Object handle(Request r) {
                synchronized (v) {
                    List<Video> hot = new ArrayList<>(v.videos);
                    Collections.sort(hot, new Comparator<Video>() {
                        @Override
                        public int compare(Video a, Video b) {
                            return Long.compare(Long.parseLong(b.watchsum), Long.parseLong(a.watchsum));
                        }
                    });
                    List<Object> list = new ArrayList<>();
                    for (Video o : hot) {
                        if (findTitle(v, o.vid) != null) list.add(searchRow(v, o));
                    }
                    return list;
                }
            }
        });
        server.route("VideoList/searchVideo", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String keyword = r.require("keyword");
                synchronized (v) {
                    List<Object> films = new ArrayList<>();
                    List<Object> series = new ArrayList<>();
                    for (Video o : v.videos) {
                        Title title = findTitle(v, o.vid);
                        if (title == null || !(o.name.contains(keyword) || o.typename.contains(keyword))) continue;
                        (title.episodes.size() > 1 ? series : films).add(searchRow(v, o));
                    }
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("filmlist", page(films, r.page()));
                    data.put("varietylist", page(series, r.page()));
                    return data;
                }
            }
        });
        server.route("Live/search", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String query = r.require("query");
                User me = store.byToken(r.token);
                Set<String> following = new HashSet<>();
                if (me != null) {
                    synchronized (server.social) {
                        Set<String> set = server.social.follows.get(me.uid);
                        if (set != null) following.addAll(set);
                    }
                }
                List<Object> rows = new ArrayList<>();
                synchronized (store) {
                    for (User user : store.users) {
                        if (!user.nickname.contains(query) && !user.uid.equals(query)) continue;
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", user.uid);
                        row.put("uid", user.uid);
                        row.put("nickname", user.nickname);
                        row.put("avatar", user.avatar);
                        row.put("ali_avatar", user.avatar);
                        row.put("age", number(user.age));
                        row.put("height", user.height);
                        row.put("weights", user.weights);
                        row.put("role", user.role);
                        row.put("authtype", "0");
                        row.put("is_vip", user.is_vip);
                        row.put("level", user.level);
                        row.put("emceeLevel", number(user.emceelevel));
                        row.put("isAttention", following.contains(user.uid) ? "1" : "0");
                        rows.add(row);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("list", page(rows, r.page()));
                return data;
            }
        });
        server.route("Community/searchtopic", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                String keyword = r.require("keyword");
                List<SocialApi.Post> found = new ArrayList<>();
                synchronized (server.social) {
                    for (SocialApi.Post post : server.social.posts) {
                        if (post.content.contains(keyword)) found.add(post);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("list", page(SocialApi.postRows(server.social, store, me, found), r.page()));
                return data;
            }
        });

        // ---- the membership (VipPay) and the privilege membership
        server.route("VipPay/useCoinvip", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                long cost = yuanInCoins(vipPlan(v, r.require("tid")).realprice);
                synchronized (store) {
                    if (me.balance < cost) throw new Failure(1, "糖豆余额不足");
                    me.balance -= cost;
                    me.is_vip = "1";
                    me.vipEnd = extended(me.vipEnd, Integer.parseInt(vipPlan(v, r.require("tid")).whenlong));
                }
                return "开通成功";
            }
        });
        server.route("VipPay/aliPay", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                VipPlan plan = vipPlan(v, r.require("tid"));
                synchronized (v) {
                    return alipayOrder(order(v, me, "vip:" + plan.id, plan.realprice));
                }
            }
        });
        server.route("VipPay/WxPay", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                VipPlan plan = vipPlan(v, r.require("tid"));
                synchronized (v) {
                    return wxpayOrder(order(v, me, "vip:" + plan.id, plan.realprice));
                }
            }
        });
        server.route("PrivilegeVip/privilege_vip_price", new Route() {
            @Override
            public Object handle(Request r) {
                List<Object> list = new ArrayList<>();
                for (PrivilegePlan plan : v.privilegePlans) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", plan.id);
                    row.put("name", plan.name);
                    row.put("buy_price", plan.buy_price);
                    row.put("original_price", plan.original_price);
                    row.put("preferential_rules", plan.preferential_rules);
                    row.put("tag", plan.tag);
                    list.add(row);
                }
                return list;
            }
        });
        server.route("PrivilegeVip/selUserVipStatus", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                synchronized (v) {
                    String end = v.privilegeEnd.get(me.uid);
                    boolean privileged = privileged(server, me.uid);
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("nickname", me.nickname);
                    info.put("ali_avatar", me.avatar);
                    info.put("is_vip", me.is_vip);
                    info.put("endtime", privileged ? end : "");
                    info.put("coinbalance", String.valueOf(me.balance));
                    info.put("is_privilege_vip", privileged ? "1" : "0");
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("userInfo", info);
                    data.put("vip_content", v.privilegeContent);
                    return data;
                }
            }
        });
        server.route("PrivilegeVip/coinPayPrivilegeVip", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                synchronized (v) {
                    PrivilegePlan plan = privilegePlan(v, r.require("tid"));
                    long cost = yuanInCoins(plan.buy_price);
                    synchronized (store) {
                        if (me.balance < cost) throw new Failure(1, "糖豆余额不足");
                        me.balance -= cost;
                    }
                    v.privilegeEnd.put(me.uid, extended(v.privilegeEnd.get(me.uid), plan.days));
                    return v.privilegeEnd.get(me.uid);
                }
            }
        });
        server.route("PrivilegeVip/aliPayPrivilegeVip", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                synchronized (v) {
                    PrivilegePlan plan = privilegePlan(v, r.require("tid"));
                    return alipayOrder(order(v, me, "privilege:" + plan.id, plan.buy_price));
                }
            }
        });
        server.route("PrivilegeVip/wxPayPrivilegeVip", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                synchronized (v) {
                    PrivilegePlan plan = privilegePlan(v, r.require("tid"));
                    return wxpayOrder(order(v, me, "privilege:" + plan.id, plan.buy_price));
                }
            }
        });

        // ---- the upload of a video (the upload stand-in takes the address and the auth)
        server.route("AliyunVideo/get_Upload_address", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = MainApi.loggedIn(store, r);
                synchronized (v) {
                    String videoId = "up" + v.newId();
                    v.uploads.add(videoId);
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("videoId", videoId);
                    data.put("uploadAddress", "/upload/video/" + videoId);
                    // Aliyun VOD, unlike this stub, issues the upload auth as a credential of its
                    // own; here it is the hex hashCode of uid and videoId, which the
                    // /upload/video/ handler recomputes for every user to check it.
                    data.put("uploadAuth", Integer.toHexString((me.uid + ":" + videoId).hashCode()));
                    return data;
                }
            }
        });
        // the upload stand-in sends the file to its address, where it is kept (once, with the
        // auth handed out for it) and then served; the answer names the video and its address
        server.context("/upload/video/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String path = exchange.getRequestURI().getPath();
                byte[] body = exchange.getRequestBody().readAllBytes();
                byte[] out = server.uploads.get(path);
                if (!"GET".equals(exchange.getRequestMethod())) {
                    String videoId = path.substring("/upload/video/".length());
                    String auth = String.valueOf(exchange.getRequestHeaders().getFirst("uploadAuth"));
                    boolean granted = false;
                    synchronized (v) {
                        for (User user : store.users) {
                            granted |= auth.equals(Integer.toHexString((user.uid + ":" + videoId).hashCode()));
                        }
                        granted &= v.uploads.remove(videoId);
                    }
                    if (granted) server.uploads.put(path, body);
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("videoId", videoId);
                    data.put("url", path);
                    Map<String, Object> answer = new LinkedHashMap<>();
                    answer.put("code", granted ? 0 : 1);
                    answer.put("message", granted ? "上传成功" : "上传地址无效");
                    answer.put("data", granted ? data : null);
                    out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
                }
                exchange.sendResponseHeaders(out == null ? 404 : 200, out == null ? -1 : out.length);
                if (out != null) exchange.getResponseBody().write(out);
                exchange.close();
            }
        });
    }

    // ---- helpers

    /** The user the answer is computed for: the logged-in one, else the uid asked for, else none. */
    private static User viewer(Store store, Request r) {
        User user = store.byToken(r.token);
        return user != null ? user : store.byUid(r.get("uid"));
    }

    private static Title findTitle(Vod v, String vid) {
        for (Title t : v.titles) if (t.vid.equals(vid)) return t;
        return null;
    }

    private static Title title(Vod v, String vid) throws Failure {
        Title t = findTitle(v, vid);
        if (t == null) throw new Failure(1, "视频不存在");
        return t;
    }

    private static Title titleOfSid(Vod v, String sid) throws Failure {
        for (Title t : v.titles) if (episode(t, sid) != null) return t;
        throw new Failure(1, "视频不存在");
    }

    private static Video video(Vod v, String vid) throws Failure {
        for (Video o : v.videos) if (o.vid.equals(vid)) return o;
        throw new Failure(1, "视频不存在");
    }

    private static List<Episode> all(Title t) {
        List<Episode> all = new ArrayList<>(t.episodes);
        all.addAll(t.clips);
        return all;
    }

    /** The episode or clip of the title with this sid, or null. */
    private static Episode episode(Title t, String sid) {
        for (Episode e : all(t)) if (e.sid.equals(sid)) return e;
        return null;
    }

    private static Comment comment(Vod v, String id) throws Failure {
        for (Comment c : v.comments) if (c.id.equals(id)) return c;
        throw new Failure(1, "评论不存在");
    }

    /** The comments on a title or short video, newest first. */
    private static List<Comment> comments(Vod v, String vid, boolean shortvideo) {
        List<Comment> list = new ArrayList<>();
        for (Comment c : v.comments) {
            if (c.vid.equals(vid) && c.shortvideo == shortvideo) list.add(0, c);
        }
        return list;
    }

    /**
     * What the user may watch of an episode (is_power): "1" whole (free, bought, or for members
     * and a member), "3" members only, "0" to be bought; a clip is free.
     */
    private static String power(Vod v, User me, Title title, Episode e) throws Failure {
        boolean vipOnly = "1".equals(video(v, title.vid).is_vip);
        boolean member = me != null && "1".equals(me.is_vip);
        if (e.free || title.clips.contains(e) || (title.price == 0 && !vipOnly)) return "1";
        if (me != null && bought(v, me.uid).contains(title.vid)) return "1";
        if (vipOnly) return member ? "1" : "3";
        return "0";
    }

    private static Map<String, Object> episodeRow(Vod v, User me, Title title, Episode e) throws Failure {
        String power = power(v, me, title, e);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("vid", title.vid);
        row.put("sid", e.sid);
        row.put("videoid", e.videoid);
        row.put("vdtitle", e.title);
        row.put("vice_title", e.title);
        row.put("vdimg", video(v, title.vid).vdimg);
        row.put("putawaytime", e.putawaytime);
        row.put("is_power", power);
        row.put("discount", title.discount);
        // the trial in seconds of what may not be watched whole, and the purchase it offers
        row.put("distime", "1".equals(power) ? "0" : title.trial);
        row.put("astrictType", "3".equals(power) ? "6" : "1");
        return row;
    }

    /** A title the user may buy with the episode sid: one priced and not yet bought. */
    private static Title forSale(Vod v, User me, String sid) throws Failure {
        Title title = titleOfSid(v, sid);
        if (title.price == 0) throw new Failure(1, "该影片无需购买");
        if (bought(v, me.uid).contains(title.vid)) throw new Failure(1, "已购买过该影片");
        return title;
    }

    /** The price after the discount (in tenths: "8" is 80 %). */
    private static long discounted(Title title) {
        return title.price * Long.parseLong(title.discount) / 10;
    }

    /** The user's film tickets still to use (UserApi keeps the coupons; a used one has status 2). */
    private static List<UserApi.Coupon> usableCoupons(StubServer server, User me) {
        String today = today();
        List<UserApi.Coupon> list = new ArrayList<>();
        synchronized (server.users) {
            for (UserApi.Coupon c : server.users.coupons) {
                if (c.uid.equals(me.uid) && "1".equals(c.sendtype) && c.endtime.compareTo(today) >= 0 && c.status == 1) {
                    list.add(c);
                }
            }
        }
        return list;
    }

    private static Set<String> bought(Vod v, String uid) {
        if (!v.bought.containsKey(uid)) v.bought.put(uid, new LinkedHashSet<String>());
        return v.bought.get(uid);
    }

    private static List<Watch> watched(Vod v, String uid) {
        if (!v.watched.containsKey(uid)) v.watched.put(uid, new ArrayList<Watch>());
        return v.watched.get(uid);
    }

    private static Set<String> subscribed(Vod v, String uid) {
        if (!v.subscribed.containsKey(uid)) v.subscribed.put(uid, new LinkedHashSet<String>());
        return v.subscribed.get(uid);
    }

    private static Map<String, Object> watchRow(Vod v, String vid, String sid, String watchtime) throws Failure {
        Video video = video(v, vid);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("vid", vid);
        row.put("sid", sid);
        row.put("name", video.name);
        row.put("img", video.vdimg);
        row.put("watchtime", watchtime);
        return row;
    }

    private static Map<String, Object> searchRow(Vod v, Video o) {
        Title title = findTitle(v, o.vid);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("vid", o.vid);
        row.put("sid", title.episodes.get(0).sid);
        row.put("name", o.name);
        row.put("img", o.vdimg);
        row.put("introduce", o.introduce);
        row.put("vice_title", o.typename);
        row.put("watchsum", o.watchsum);
        row.put("showtime", title.episodes.get(0).putawaytime);
        row.put("updatecount", title.episodes.size() > 1 ? "更新至" + title.episodes.size() + "集" : "");
        return row;
    }

    /** The data of the "data" parameter: a JSON array of vids. */
    private static List<String> vids(Request r) throws Failure {
        try {
            String[] vids = new Gson().fromJson(r.require("data"), String[].class);
            List<String> list = new ArrayList<>();
            for (String vid : vids) list.add(vid);
            return list;
        } catch (RuntimeException e) {
            throw new Failure(1, "参数错误");
        }
    }

    private static VipPlan vipPlan(Vod v, String id) throws Failure {
        for (VipPlan plan : v.vipPlans) if (plan.id.equals(id)) return plan;
        throw new Failure(1, "会员类型不存在");
    }

    private static PrivilegePlan privilegePlan(Vod v, String id) throws Failure {
        for (PrivilegePlan plan : v.privilegePlans) if (plan.id.equals(id)) return plan;
        throw new Failure(1, "会员类型不存在");
    }

    private static Order order(Vod v, User me, String what, String amount) {
        Order order = new Order();
        order.id = "VOD" + v.newId();
        order.uid = me.uid;
        order.what = what;
        order.amount = amount;
        v.orders.add(order);
        return order;
    }

    /** The order string the Alipay SDK is handed. */
    private static String alipayOrder(Order order) {
        // The string carries only the order id, subject and amount, unsigned; Alipay's app
        // payment, unlike this stub, takes an order string that the merchant's server has signed
        // with its app id and key.
        return "out_trade_no=" + order.id + "&subject=" + order.what + "&total_amount=" + order.amount;
    }

    /** The fields the WeChat SDK's PayReq is filled from. */
    private static Map<String, Object> wxpayOrder(Order order) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("appid", "YOUR_WECHAT_APP_ID");
        data.put("partnerid", "stub");
        data.put("prepayid", order.id);
        data.put("noncestr", Integer.toHexString(order.id.hashCode()));
        data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.put("package", "Sign=WXPay");
        // The sign is the hex hashCode of id plus amount; WeChat Pay, unlike this stub, checks a
        // sign computed over the request fields with the merchant's API key.
        data.put("sign", Integer.toHexString((order.id + order.amount).hashCode()));
        return data;
    }

    private static long yuanInCoins(String yuan) {
        return new java.math.BigDecimal(yuan).multiply(java.math.BigDecimal.valueOf(COINS_PER_YUAN)).longValue();
    }

    private static long positive(String number) throws Failure {
        try {
            long n = Long.parseLong(number);
            if (n > 0) return n;
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Failure(1, "金额不正确");
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A membership's end after buying days more: a renewal adds them to the running one. */
    private static String extended(String end, int days) {
        Calendar from = Calendar.getInstance();
        if (end != null && end.compareTo(today()) >= 0) {
            try {
                from.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(end));
            } catch (java.text.ParseException e) {
                throw new IllegalStateException(e);
            }
        }
        from.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("yyyy-MM-dd").format(from.getTime());
    }

    /** Whether the user's privilege membership runs today. */
    static boolean privileged(StubServer server, String uid) {
        synchronized (server.vod) {
            String end = server.vod.privilegeEnd.get(uid);
            return end != null && end.compareTo(today()) >= 0;
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
