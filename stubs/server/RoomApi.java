/*
 * Part of the stub backend (see StubServer): the live rooms, computed from the request and the
 * store: a room's info for its viewers, going live and ending it (an ended live is kept as a
 * playback, and its viewers are told), entering, leaving and being put out of a room, the address to pull a room from, the
 * gifts with their prices, and sending one, which takes its price from the sender's balance and
 * adds it to the anchor's income (and to the sender's intimacy with the anchor's fans club); the
 * fans clubs (opened and closed by their anchor, joined for coins, listed by intimacy). Rooms
 * are seeded from the anchors of seed.json, with their live types.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.page;

import server.StubServer.Failure;
import server.StubServer.Request;
import server.StubServer.Route;
import server.Store.Room;
import server.Store.User;

final class RoomApi {

    /** An anchor of seed.json: a room, live or not. */
    static class Anchor {
        String uid;
        String nickname = "";
        String avatar = "";
        String title = "";
        boolean live;
    }

    static class Gift {
        String id;
        String name;
        String type = "1";
        long price;
    }

    static class Seed {
        List<Anchor> anchors = new ArrayList<>();
        List<Gift> roomGifts = new ArrayList<>();
        /** The live type of the anchors whose room is not a single anchor's. */
        Map<String, String> liveTypes = new HashMap<>();
    }

    /** An anchor's fans club: whether it is open, and its members by uid. */
    static class FanClub {
        boolean open;
        final Map<String, Fan> fans = new LinkedHashMap<>();
    }

    /** A member of a fans club: the intimacy (coins of gifts sent since joining) and the day joined. */
    static class Fan {
        String uid;
        long coin;
        long joined = System.currentTimeMillis();
    }

    /** The price of joining a fans club, in coins. */
    static final long FANS_PRICE = 100;
    /** Intimacy coins per fans level. */
    static final long FANS_LEVEL_COINS = 1000;

    private RoomApi() {
    }

    static void register(final StubServer server) {
        final Store store = server.store;
        final Seed seed = seeded();
        final Map<String, FanClub> clubs = new HashMap<>();
        // the live type each anchor went live with ("1" a plain room, else a mix room)
        final Map<String, String> liveTypes = LiveApi.state(store).liveTypes;
        synchronized (store) {
            for (Anchor anchor : seed.anchors) {
                Room room = new Room();
                room.uid = anchor.uid;
                room.nickname = anchor.nickname;
                room.avatar = anchor.avatar;
                room.title = anchor.title;
                room.live = anchor.live;
                room.startedAt = System.currentTimeMillis();
                store.rooms.put(anchor.uid, room);
            }
        }
        synchronized (LiveApi.state(store)) {
            liveTypes.putAll(seed.liveTypes);
        }

        server.route("Qiniu/getLiveUser", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User viewer = UserApi.loggedIn(store, r);
                Room room = room(store, r.require("uid"));
                User anchor = store.byUid(room.uid);
                Map<String, Object> data = new LinkedHashMap<>();
                synchronized (store) {
                    data.put("uid", room.uid);
                    data.put("curroomnum", room.uid);
                    data.put("nickname", room.nickname);
                    data.put("avatar", room.avatar);
                    data.put("title", room.title);
                    data.put("is_live", room.live ? "1" : "0");
                    data.put("audienceCount", String.valueOf(room.audience.size()));
                    data.put("earnbean", String.valueOf(anchor == null ? 0 : anchor.earned));
                    data.put("level", anchor == null ? "1" : anchor.emceelevel);
                    data.put("is_black", room.blocked.contains(viewer.uid) ? "1" : "0");
                }
                synchronized (server.social) {
                    Set<String> followed = server.social.follows.get(viewer.uid);
                    data.put("is_attention", followed != null && followed.contains(room.uid) ? "1" : "0");
                }
                synchronized (LiveApi.state(store)) {
                    // the type the anchor went live with: "3" or "4" a mix room
                    String liveType = liveTypes.get(room.uid);
                    data.put("live_type", liveType == null ? "1" : liveType);
                    // the co-hosts on a mix room's mics, by mic position ("1", "2")
                    List<Object> subUsers = new ArrayList<>();
                    LiveApi.Mix mix = LiveApi.state(store).mixes.get(room.uid);
                    for (int i = 0; mix != null && i < mix.up.size(); i++) {
                        User up = store.byUid(mix.up.get(i));
                        Map<String, Object> sub = new LinkedHashMap<>();
                        sub.put("uid", up.uid);
                        sub.put("nickname", up.nickname);
                        sub.put("ali_avatar", up.avatar);
                        sub.put("position", String.valueOf(mix.seats.get(up.uid)));
                        subUsers.add(sub);
                    }
                    data.put("subUsers", subUsers);
                }
                data.put("vip", anchor == null ? "0" : anchor.is_vip);
                data.put("is_Aman", "0");
                data.put("horn_coin", String.valueOf(UserApi.HORN_PRICE));
                data.put("horn_send_count", String.valueOf(viewer.horns));
                data.put("horn_image", "");
                synchronized (LiveApi.state(store)) {
                    data.put("allpk_switch", LiveApi.state(store).pkOpen.contains(room.uid) ? "1" : "0");
                }
                data.put("fans_admin_status", "1");
                synchronized (clubs) {
                    FanClub club = clubs.get(room.uid);
                    Fan fan = club == null ? null : club.fans.get(viewer.uid);
                    data.put("fans_status", club != null && club.open ? "1" : "0");
                    data.put("fans_exists", fan != null ? "1" : "0");
                    data.put("fans_level", String.valueOf(fanLevel(fan)));
                    data.put("fans_number", club == null ? 0 : club.fans.size());
                }
                return data;
            }
        });
        server.route("SwitchPlay/newLive", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                synchronized (store) {
                    Room room = store.rooms.get(me.uid);
                    if (room == null) {
                        room = new Room();
                        room.uid = me.uid;
                        store.rooms.put(me.uid, room);
                    }
                    room.nickname = me.nickname;
                    room.avatar = me.avatar;
                    if (!r.get("title").trim().isEmpty()) room.title = r.get("title").trim();
                    room.live = true;
                    room.startedAt = System.currentTimeMillis();
                    room.income = 0;
                    room.peak = room.audience.size();
                }
                synchronized (LiveApi.state(store)) {
                    liveTypes.put(me.uid, r.get("live_type").isEmpty() ? "1" : r.get("live_type"));
                }
                return null;
            }
        });
        server.route("SwitchPlay/closeLive", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                Room room = room(store, r.require("roomID"));
                if (!room.uid.equals(me.uid)) throw new Failure(1, "只能关闭自己的直播间");
                Map<String, Object> data = new LinkedHashMap<>();
                synchronized (store) {
                    if (room.live) {
                        Store.Playback playback = new Store.Playback();
                        playback.pid = room.uid + "_" + room.startedAt;
                        playback.uid = room.uid;
                        playback.title = room.title;
                        playback.url = server.baseUrl() + "playback/" + playback.pid + ".mp4";
                        playback.endtime = String.valueOf(System.currentTimeMillis() / 1000);
                        playback.watchsum = room.peak;
                        store.playbacks.add(playback);
                        room.live = false;
                    }
                    data.put("nickname", room.nickname);
                    data.put("audienceCount", String.valueOf(room.peak));
                    data.put("coinIncome", String.valueOf(room.income));
                    room.audience.clear();
                }
                // the viewers are told that the live ended
                Map<String, Object> closed = new LinkedHashMap<>();
                closed.put("type", "closed");
                closed.put("uid", room.uid);
                closed.put("content", "直播已结束");
                server.socket.toRoom(room.uid, closed);
                return data;
            }
        });
        server.route("RyServer/selectChatRoom", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // uid names the room's anchor; the one entering is the caller
                User user = UserApi.loggedIn(store, r);
                Room room = room(store, r.require("roomID"));
                synchronized (store) {
                    if (room.blocked.contains(user.uid)) throw new Failure(1, "你已被移出该直播间");
                    room.audience.add(user.uid);
                    room.peak = Math.max(room.peak, room.audience.size());
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("userId", user.uid);
                data.put("is_vip", user.is_vip);
                data.put("level", user.level);
                return data;
            }
        });
        server.route("RyServer/exitChatRoom", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                Room room = room(store, r.require("roomID"));
                synchronized (store) {
                    room.audience.remove(r.require("uid"));
                }
                return null;
            }
        });
        server.route("RyServer/addBlockUser", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                Room room = room(store, r.require("roomID"));
                if (!room.uid.equals(me.uid)) throw new Failure(1, "只有主播可以踢人");
                String uid = r.require("uid");
                synchronized (store) {
                    room.audience.remove(uid);
                    room.blocked.add(uid);
                }
                return null;
            }
        });
        server.route("Qiniu/getPullAddress", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                Room room = room(store, r.require("roomID"));
                if (!room.live) throw new Failure(1, "主播不在直播");
                return server.baseUrl() + "live/" + room.uid + ".flv";
            }
        });

        // ---- gifts
        server.route("Gift/collection", new Route() {
            @Override
            public Object handle(Request r) {
                List<Object> gifts = new ArrayList<>();
                for (Gift gift : seed.roomGifts) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", gift.id);
                    row.put("name", gift.name);
                    row.put("displayName", gift.name);
                    row.put("type", gift.type);
                    row.put("price", gift.price);
                    gifts.add(row);
                }
                return gifts;
            }
        });
        server.route("Gift/sendGift", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User sender = UserApi.userOf(store, r.require("uid"));
                User anchor = UserApi.userOf(store, r.require("to_uid"));
                Gift gift = null;
                for (Gift g : seed.roomGifts) if (g.id.equals(r.require("gift_id"))) gift = g;
                if (gift == null) throw new Failure(1, "礼物不存在");
                if (sender == anchor) throw new Failure(1, "不能给自己送礼物");
                synchronized (store) {
                    if (sender.balance < gift.price) throw new Failure(7, "糖豆余额不足");
                    sender.balance -= gift.price;
                    anchor.earned += gift.price;
                    RankingApi.gift(store, sender.uid, anchor.uid, gift.price);
                    Room room = store.rooms.get(r.get("curroomnum").isEmpty() ? anchor.uid : r.get("curroomnum"));
                    if (room != null && room.uid.equals(anchor.uid)) room.income += gift.price;
                }
                synchronized (clubs) {
                    FanClub club = clubs.get(anchor.uid);
                    Fan fan = club == null ? null : club.fans.get(sender.uid);
                    if (fan != null) fan.coin += gift.price;
                }
                LiveApi.giftShown(server, sender, anchor, r.get("curroomnum").isEmpty() ? anchor.uid : r.get("curroomnum"),
                        gift.id, gift.name);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("id", sender.uid);
                data.put("coinbalance", String.valueOf(sender.balance));
                data.put("anchorBalance", String.valueOf(anchor.earned));
                return data;
            }
        });

        // ---- the fans clubs
        server.route("Fans/anchorOpen", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                synchronized (clubs) {
                    club(clubs, me.uid).open = true;
                }
                return null;
            }
        });
        server.route("Fans/anchorClose", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                synchronized (clubs) {
                    club(clubs, me.uid).open = false;
                }
                return null;
            }
        });
        server.route("Fans/explainStr", new Route() {
            @Override
            public Object handle(Request r) {
                return "加入主播的粉丝团需要" + FANS_PRICE + "糖豆；加入后给主播送礼物可增加亲密度，每"
                        + FANS_LEVEL_COINS + "亲密度升一级粉丝等级。";
            }
        });
        server.route("Fans/userAdd", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                User anchor = UserApi.userOf(store, r.require("anchor_uid"));
                if (anchor == me) throw new Failure(1, "不能加入自己的粉丝团");
                synchronized (clubs) {
                    FanClub club = clubs.get(anchor.uid);
                    if (club == null || !club.open) throw new Failure(1, "主播未开启粉丝团");
                    if (club.fans.containsKey(me.uid)) throw new Failure(1, "已加入该粉丝团");
                    synchronized (store) {
                        if (me.balance < FANS_PRICE) throw new Failure(7, "糖豆余额不足");
                        me.balance -= FANS_PRICE;
                        anchor.earned += FANS_PRICE;
                    }
                    Fan fan = new Fan();
                    fan.uid = me.uid;
                    club.fans.put(me.uid, fan);
                }
                return String.valueOf(me.balance);
            }
        });
        server.route("Fans/anchorInfo", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                User anchor = UserApi.userOf(store, r.require("anchor_uid"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("nickname", anchor.nickname);
                data.put("ali_avatar", anchor.avatar);
                data.put("decr_coin", String.valueOf(FANS_PRICE));
                synchronized (clubs) {
                    FanClub club = clubs.get(anchor.uid);
                    Fan fan = club == null ? null : club.fans.get(me.uid);
                    data.put("number", String.valueOf(club == null ? 0 : club.fans.size()));
                    data.put("user_exists", fan != null ? "1" : "0");
                    data.put("level", String.valueOf(fanLevel(fan)));
                    data.put("coin", String.valueOf(fan == null ? 0 : fan.coin));
                    data.put("day", String.valueOf(fan == null ? 0 : days(fan)));
                }
                return data;
            }
        });
        server.route("Fans/anchorList", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User anchor = UserApi.userOf(store, r.require("anchor_uid"));
                List<Fan> fans;
                synchronized (clubs) {
                    FanClub club = clubs.get(anchor.uid);
                    fans = club == null ? new ArrayList<Fan>() : new ArrayList<>(club.fans.values());
                    // the closest first
                    Collections.sort(fans, new Comparator<Fan>() {
                        @Override
                        public int compare(Fan a, Fan b) {
                            return Long.compare(b.coin, a.coin);
                        }
                    });
                    List<Object> list = new ArrayList<>();
                    for (Fan fan : page(fans, r.page())) {
                        User user = store.byUid(fan.uid);
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("nickname", user.nickname);
                        row.put("ali_avatar", user.avatar);
                        row.put("level", String.valueOf(fanLevel(fan)));
                        row.put("coin", String.valueOf(fan.coin));
                        row.put("day", String.valueOf(days(fan)));
                        row.put("user_exists", "1");
                        list.add(row);
                    }
                    return list;
                }
            }
        });
    }

    private static FanClub club(Map<String, FanClub> clubs, String uid) {
        FanClub club = clubs.get(uid);
        if (club == null) {
            club = new FanClub();
            clubs.put(uid, club);
        }
        return club;
    }

    private static int fanLevel(Fan fan) {
        return fan == null ? 1 : (int) (1 + fan.coin / FANS_LEVEL_COINS);
    }

    private static long days(Fan fan) {
        return 1 + (System.currentTimeMillis() - fan.joined) / (24L * 3600 * 1000);
    }

    private static Room room(Store store, String roomId) throws Failure {
        synchronized (store) {
            Room room = store.rooms.get(roomId);
            if (room == null) {
                User user = store.byUid(roomId);
                if (user == null) throw new Failure(1, "直播间不存在");
                room = new Room();
                room.uid = user.uid;
                room.nickname = user.nickname;
                room.avatar = user.avatar;
                store.rooms.put(user.uid, room);
            }
            return room;
        }
    }

    static Seed seeded() {
        try {
            String json = new String(Files.readAllBytes(new File(Store.SEED).toPath()), StandardCharsets.UTF_8);
            return new Gson().fromJson(json, Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
