/*
 * Part of the stub backend (see StubServer): what the main screen and its home tab ask for (the
 * popup status with the agreement consent and the youth notice, the reported position, the gift
 * files, the home categories with their films, banners and rows, the member status, and the live
 * home: followed, hot, liked and recommended anchors, the hot ones of the circle's live tab, its
 * matchmaking rooms and its paged list of the rooms live now), computed from the request, the
 * store's users and rooms and the home part of seed.json.
 */
package server;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.page;

import server.StubServer.Failure;
import server.StubServer.Request;
import server.StubServer.Route;
import server.Store.User;

final class MainApi {


    /** A home category (a tab of the home page). */
    static class HomeTab {
        String cid;
        String typename;
    }

    /** A film or series of a category (cid); banner puts it in the banners. */
    static class Video {
        String vid;
        String sid;
        String cid;
        String name;
        String vdimg;
        String introduce;
        String typename;
        /** "1" a film, "2" a series. */
        String type = "1";
        String watchsum = "0";
        String is_vip = "0";
        boolean banner;
    }

    /** A short video that a user uploaded. */
    static class ShortVideo {
        String id;
        String uid;
        String name;
        String playurl;
        String coverurl;
        String tag;
        String watchsum = "0";
        String commentsum = "0";
        /** "0" shows its author; the title (vid, sid) that it is taken from. */
        String is_anonymous = "0";
        String vid;
        String sid;
    }

    /** An anchor: live with its audience, or off with a replay. */
    static class Anchor {
        String uid;
        String nickname;
        String avatar = "";
        String city = "";
        String title = "";
        boolean live;
        int onlineCount;
        /** "1" a single anchor, "2" a PK, "3" and "4" the matchmaking (mix) rooms: as RoomApi keeps it. */
        String live_type = "1";
    }

    /** A membership plan. */
    static class VipPlan {
        String id;
        String membertype;
        String realprice;
        String originalprice;
        String whenlong;
    }

    static class Gift {
        String id;
        String giftUrl;
    }

    static class Home {
        List<HomeTab> homeTabs = new ArrayList<>();
        List<Video> videos = new ArrayList<>();
        List<ShortVideo> shortVideos = new ArrayList<>();
        List<Anchor> anchors = new ArrayList<>();
        List<VipPlan> vipPlans = new ArrayList<>();
        List<Gift> gifts = new ArrayList<>();
        /** The agreement's current version: a user who consented to another one is asked again. */
        String agreementVersion = "1";
        /** Per user: the agreement version consented to, the youth notice known, the position. */
        final Map<String, String> consented = new HashMap<>();
        final Set<String> knowQsn = new HashSet<>();
        final Map<String, String[]> positions = new HashMap<>();
    }

    private MainApi() {
    }

    static Home seeded() {
        try {
            String json = new String(Files.readAllBytes(new File(Store.SEED).toPath()), StandardCharsets.UTF_8);
            return new Gson().fromJson(json, Home.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void register(StubServer server) {
        final Store store = server.store;
        final Home h = seeded();

        // ---- the main screen
        server.route("Personage/getPopupStatus", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = loggedIn(store, r);
                synchronized (h) {
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("is_agreement", h.agreementVersion.equals(h.consented.get(user.uid)) ? "0" : "1");
                    data.put("is_qsn", h.knowQsn.contains(user.uid) ? "0" : "1");
                    return data;
                }
            }
        });
        server.route("Personage/consentAgreement", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = loggedIn(store, r);
                synchronized (h) {
                    h.consented.put(user.uid, h.agreementVersion);
                }
                return "已同意";
            }
        });
        server.route("Personage/knowQsn", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = loggedIn(store, r);
                synchronized (h) {
                    h.knowQsn.add(user.uid);
                }
                return "已知晓";
            }
        });
        server.route("Personage/getPosition", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = loggedIn(store, r);
                synchronized (h) {
                    h.positions.put(user.uid, new String[]{r.require("lng"), r.require("lat"), r.get("city")});
                }
                if (!r.get("city").isEmpty()) user.city = r.get("city");
                return "已更新";
            }
        });
        server.route("Gift/getMountsGiftUrl", new Route() {
            @Override
            public Object handle(Request r) {
                // each gift's file, served by this backend
                List<Gift> files = new ArrayList<>();
                for (Gift g : h.gifts) {
                    Gift file = new Gift();
                    file.id = g.id;
                    file.giftUrl = server.whole(g.giftUrl);
                    files.add(file);
                }
                // and the file of each mount that a user owns
                Set<String> mounts = new HashSet<>();
                synchronized (server.users) {
                    for (UserApi.Mount m : server.users.mounts) {
                        if (!mounts.add(m.id)) continue;
                        Gift file = new Gift();
                        file.id = m.id;
                        file.giftUrl = UserApi.mountFile(server, m.id);
                        files.add(file);
                    }
                }
                return files;
            }
        });
        server.route("AppVersion/getContent", new Route() {
            @Override
            public Object handle(Request r) {
                return store.appVersion.content;
            }
        });

        // ---- the home categories and their films
        server.route("NewVideoList/videoTopTag", new Route() {
            @Override
            public Object handle(Request r) {
                return h.homeTabs;
            }
        });
        server.route("NewVideoList/videoTypeData", new Route() {
            @Override
            public Object handle(Request r) {
                String cid = r.get("cid");
                // the first tab features every category, a row each
                boolean featured = cid.equals(h.homeTabs.get(0).cid);
                List<Map<String, Object>> banners = new ArrayList<>();
                List<Map<String, Object>> all = new ArrayList<>();
                Map<String, List<Map<String, Object>>> rows = new LinkedHashMap<>();
                for (Video v : h.videos) {
                    if (!featured && !v.cid.equals(cid)) continue;
                    Map<String, Object> info = movieInfo(v);
                    all.add(info);
                    if (v.banner) banners.add(banner(v));
                    if (!rows.containsKey(v.cid)) rows.put(v.cid, new ArrayList<Map<String, Object>>());
                    rows.get(v.cid).add(info);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("bannerData", banners);
                data.put("vdpropertyData", all);
                data.put("videoData", new ArrayList<>(rows.values()));
                data.put("videoTypeData", all);
                return data;
            }
        });
        server.route("VideoList/Allvideo", new Route() {
            @Override
            public Object handle(Request r) {
                List<Map<String, Object>> all = new ArrayList<>();
                for (Video v : h.videos) {
                    if (v.cid.equals(r.get("cid"))) all.add(movieInfo(v));
                }
                return page(all, r.page());
            }
        });

        // ---- the short videos
        server.route("NewVideoList/getShortVideoList", new Route() {
            @Override
            public Object handle(Request r) {
                List<Map<String, Object>> all = new ArrayList<>();
                synchronized (h) {
                    for (ShortVideo v : h.shortVideos) {
                        User owner = store.byUid(v.uid);
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("id", v.id);
                        m.put("uid", v.uid);
                        m.put("nickname", owner == null ? "" : owner.nickname);
                        m.put("avatar", owner == null ? "" : owner.avatar);
                        m.put("name", v.name);
                        m.put("playurl", v.playurl);
                        m.put("coverurl", v.coverurl);
                        m.put("tag", v.tag);
                        m.put("watchsum", v.watchsum);
                        m.put("commentsum", v.commentsum);
                        m.put("is_anonymous", v.is_anonymous);
                        m.put("vid", v.vid);
                        m.put("sid", v.sid);
                        all.add(m);
                    }
                }
                return page(all, r.page());
            }
        });
        server.route("Watch/addwatchsum", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                synchronized (h) {
                    ShortVideo v = shortVideo(h, r.require("shortvideoid"));
                    v.watchsum = String.valueOf(Long.parseLong(v.watchsum) + 1);
                }
                return "已记录";
            }
        });
        server.route("ShortVideo/delShortVideo", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = loggedIn(store, r);
                synchronized (h) {
                    ShortVideo v = shortVideo(h, r.require("shortvideoid"));
                    if (!v.uid.equals(user.uid)) throw new Failure(1, "只能删除自己的短视频");
                    h.shortVideos.remove(v);
                }
                return "删除成功";
            }
        });
        server.route("VipPay/selVip", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = store.byUid(r.require("uid"));
                if (user == null) throw new Failure(LoginApi.CODE_BAD_ACCOUNT, "用户不存在");
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("nickname", user.nickname);
                info.put("ali_avatar", user.avatar);
                info.put("is_vip", user.is_vip);
                info.put("endtime", user.vipEnd);
                info.put("coinbalance", String.valueOf(user.balance));
                List<Map<String, Object>> types = new ArrayList<>();
                for (VipPlan plan : h.vipPlans) {
                    Map<String, Object> type = new LinkedHashMap<>();
                    type.put("id", plan.id);
                    type.put("membertype", plan.membertype);
                    type.put("realprice", plan.realprice);
                    type.put("originalprice", plan.originalprice);
                    type.put("whenlong", plan.whenlong);
                    type.put("coinbalance", String.valueOf(user.balance));
                    type.put("isCheck", types.isEmpty() ? 1 : 0);
                    types.add(type);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("userInfo", info);
                data.put("vipTime", info);
                data.put("vipType", types);
                return data;
            }
        });

        // ---- the live home
        server.route("Live/hotList", new Route() {
            @Override
            public Object handle(Request r) {
                List<Map<String, Object>> playback = new ArrayList<>();
                synchronized (store) {
                    for (Store.Playback p : store.playbacks) {
                        User owner = store.byUid(p.uid);
                        if (owner != null) playback.add(0, UserApi.playbackRow(owner, p));
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("list", page(liveNow(store, h), r.page()));
                data.put("playbackList", page(playback, r.page()));
                return data;
            }
        });
        server.route("Live/attentionList", new Route() {
            @Override
            public Object handle(Request r) {
                Set<String> followed;
                followed = followed(server, r.get("uid"));
                // the followed anchors live now, then the others with a room
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> row : liveNow(store, h)) {
                    if (followed.contains(row.get("uid"))) list.add(row);
                }
                synchronized (store) {
                    for (Store.Room room : store.rooms.values()) {
                        if (!room.live && followed.contains(room.uid)) list.add(summary(anchor(store, h, room)));
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("attentionList", page(list, r.page()));
                return data;
            }
        });
        server.route("Islove/islove", new Route() {
            @Override
            public Object handle(Request r) {
                // the replays of the anchors the user does not follow
                Set<String> followed = followed(server, r.get("uid"));
                List<Map<String, Object>> list = new ArrayList<>();
                synchronized (store) {
                    for (Store.Room room : store.rooms.values()) {
                        if (room.live || followed.contains(room.uid) || room.uid.equals(r.get("uid"))) continue;
                        // the anchor's newest replay, as the hot list's replay rows carry it
                        Store.Playback replay = null;
                        for (Store.Playback p : store.playbacks) {
                            if (p.uid.equals(room.uid)) replay = p;
                        }
                        User owner = store.byUid(room.uid);
                        if (replay != null && owner != null) list.add(UserApi.playbackRow(owner, replay));
                    }
                }
                return list;
            }
        });
        server.route("Live/recommend", new Route() {
            @Override
            public Object handle(Request r) {
                int size = StubServer.PAGE_SIZE;
                try {
                    size = Integer.parseInt(r.get("size"));
                } catch (NumberFormatException e) {
                    // the default size
                }
                List<Map<String, Object>> list = liveNow(store, h);
                int from = Math.min(list.size(), (r.page() - 1) * size);
                return list.subList(from, Math.min(list.size(), from + size));
            }
        });
        server.route("VideoList/directseeding", new Route() {
            @Override
            public Object handle(Request r) {
                List<Map<String, Object>> banners = new ArrayList<>();
                for (Anchor a : h.anchors) {
                    if (!a.live) continue;
                    Map<String, Object> b = new LinkedHashMap<>();
                    // 2: the anchor's room while it is live, else the anchor's page
                    b.put("type", "2");
                    b.put("uid", a.uid);
                    b.put("curroomnum", a.uid);
                    b.put("nickname", a.nickname);
                    b.put("title", a.title);
                    b.put("is_live", live(store, a) ? "1" : "0");
                    b.put("bimg", a.avatar);
                    banners.add(b);
                }
                return banners;
            }
        });

        // ---- the circle's live tab
        server.route("Live/HotRecommendUser", new Route() {
            @Override
            public Object handle(Request r) {
                // the anchors live now, the most watched first
                return liveNow(store, h);
            }
        });
        server.route("Live/hotSingleList", new Route() {
            @Override
            public Object handle(Request r) {
                // the matchmaking rooms live now; no PK is kept here, so there is no PK pair
                List<Map<String, Object>> mix = new ArrayList<>();
                for (Map<String, Object> row : liveNow(store, h)) {
                    if ("3".equals(row.get("live_type")) || "4".equals(row.get("live_type"))) mix.add(row);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("pk_data", new ArrayList<>());
                data.put("yl_data", mix);
                return data;
            }
        });
        server.route("Live/liveList", new Route() {
            @Override
            public Object handle(Request r) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("list", page(liveNow(store, h), r.page()));
                return data;
            }
        });
    }

    /** Whether the anchor's room is live now (as RoomApi keeps it), else as seeded. */
    private static boolean live(Store store, Anchor a) {
        synchronized (store) {
            Store.Room room = store.rooms.get(a.uid);
            return room == null ? a.live : room.live;
        }
    }

    /** The rooms live now, as RoomApi keeps them, the most watched first. */
    private static List<Map<String, Object>> liveNow(Store store, Home h) {
        List<Anchor> live = new ArrayList<>();
        synchronized (store) {
            for (Store.Room room : store.rooms.values()) {
                if (room.live) live.add(anchor(store, h, room));
            }
        }
        synchronized (LiveApi.state(store)) {
            for (Anchor a : live) {
                String type = LiveApi.state(store).liveTypes.get(a.uid);
                if (type != null) a.live_type = type;
            }
        }
        Collections.sort(live, new Comparator<Anchor>() {
            @Override
            public int compare(Anchor a, Anchor b) {
                return Integer.compare(b.onlineCount, a.onlineCount);
            }
        });
        List<Map<String, Object>> list = new ArrayList<>();
        for (Anchor a : live) list.add(summary(a));
        return list;
    }

    /** An anchor's room as RoomApi keeps it, counting those in it as the room does. Under the store's lock. */
    private static Anchor anchor(Store store, Home h, Store.Room room) {
        Anchor a = new Anchor();
        a.uid = room.uid;
        a.nickname = room.nickname;
        a.avatar = room.avatar;
        a.title = room.title;
        a.live = room.live;
        a.onlineCount = room.audience.size();
        User user = store.byUid(room.uid);
        a.city = user == null ? "" : user.city;
        for (Anchor seeded : h.anchors) {
            if (!seeded.uid.equals(a.uid)) continue;
            a.city = seeded.city;
        }
        return a;
    }

    static User loggedIn(Store store, Request r) throws Failure {
        User user = store.byToken(r.token);
        if (user == null) throw new Failure(LoginApi.CODE_EXPIRED, "登录已过期，请重新登录");
        return user;
    }

    /** The uids the user follows, as SocialApi keeps them. */
    private static Set<String> followed(StubServer server, String uid) {
        synchronized (server.social) {
            Set<String> followed = server.social.follows.get(uid);
            return followed == null ? new HashSet<String>() : new HashSet<>(followed);
        }
    }

    private static ShortVideo shortVideo(Home h, String id) throws Failure {
        for (ShortVideo v : h.shortVideos) {
            if (v.id.equals(id)) return v;
        }
        throw new Failure(1, "短视频不存在");
    }

    private static Map<String, Object> movieInfo(Video v) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", v.vid);
        m.put("vid", v.vid);
        m.put("sid", v.sid);
        m.put("cid", v.cid);
        m.put("name", v.name);
        m.put("vdtitle", v.name);
        m.put("img", v.vdimg);
        m.put("vdimg", v.vdimg);
        m.put("introduce", v.introduce);
        m.put("typename", v.typename);
        m.put("type", v.type);
        m.put("watchsum", v.watchsum);
        m.put("is_vip", v.is_vip);
        m.put("ischarge", "0");
        m.put("discount", "0");
        // 6: for members only, 0: free
        m.put("watchtype", "1".equals(v.is_vip) ? "6" : "0");
        m.put("is_anonymous", "0");
        return m;
    }

    private static Map<String, Object> banner(Video v) {
        Map<String, Object> b = new LinkedHashMap<>();
        // 3: a film's page
        b.put("type", "3");
        b.put("vid", v.vid);
        b.put("sid", v.sid);
        b.put("title", v.name);
        b.put("bimg", v.vdimg);
        return b;
    }

    /** An anchor as the live lists read it (HotAnchorSummary); a replay has status "playback". */
    private static Map<String, Object> summary(Anchor a) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", a.uid);
        m.put("uid", a.uid);
        m.put("nickname", a.nickname);
        m.put("avatar", a.avatar);
        m.put("snap", a.avatar);
        m.put("currentRoomNum", a.uid);
        m.put("title", a.title);
        m.put("city", a.city);
        m.put("location", a.city);
        m.put("is_live", a.live ? "1" : "0");
        m.put("broadcasting", a.live ? "y" : "n");
        m.put("status", a.live ? "online" : "playback");
        m.put("live_type", a.live_type);
        m.put("onlineCount", a.live ? a.onlineCount : 0);
        m.put("watchsum", String.valueOf(a.onlineCount));
        return m;
    }
}
