/*
 * Part of the stub backend (see StubServer): the live rooms, computed from the request and the
 * store: a room's info for its viewers, going live and ending it (an ended live is kept as a
 * playback), entering, leaving and being put out of a room, the address to pull a room from, the
 * gifts with their prices, and sending one, which takes its price from the sender's balance and
 * adds it to the anchor's income. Rooms are seeded from the anchors of seed.json.
 */
package server;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
    }

    private RoomApi() {
    }

    static void register(final StubServer server) {
        final Store store = server.store;
        final Seed seed = seeded();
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
                data.put("live_type", "1");
                data.put("vip", anchor == null ? "0" : anchor.is_vip);
                data.put("is_Aman", "0");
                data.put("horn_coin", String.valueOf(UserApi.HORN_PRICE));
                data.put("horn_send_count", String.valueOf(viewer.horns));
                data.put("horn_image", "");
                data.put("allpk_switch", "0");
                data.put("fans_admin_status", "0");
                data.put("fans_status", "0");
                data.put("fans_exists", "0");
                data.put("fans_level", "1");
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
                    if (sender.balance < gift.price) throw new Failure(2, "糖豆余额不足");
                    sender.balance -= gift.price;
                    anchor.earned += gift.price;
                    Room room = store.rooms.get(r.get("curroomnum").isEmpty() ? anchor.uid : r.get("curroomnum"));
                    if (room != null && room.uid.equals(anchor.uid)) room.income += gift.price;
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("id", sender.uid);
                data.put("coinbalance", String.valueOf(sender.balance));
                data.put("anchorBalance", String.valueOf(anchor.earned));
                return data;
            }
        });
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
