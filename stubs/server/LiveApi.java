/*
 * Part of the stub backend (see StubServer): what goes on inside a live room beside RoomApi's
 * basics, computed from the request and the state kept here by uid: the push stream of one's own
 * room, its chat room and gagging, the anchor's PK switch, PK invitations, one-key PK matching,
 * the PK itself (won by the gifts received during it) and its record, the viewers' mic link
 * applications, the co-host ("mix") mic (applying, inviting, going up and down, paid in coins),
 * the privilege gifts and mounts (bought from the balance), horns, shares, whether a user is
 * followed, the followers told of a live, the playbacks' audience and watch counts, and the
 * circle's lists of live mix rooms and of the PKs going on.
 * The privilege gifts and the mounts on sale are seeded from the "live" key of seed.json.
 */
package server;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import static server.StubServer.page;

import server.StubServer.Failure;
import server.StubServer.Request;
import server.StubServer.Route;
import server.Store.Playback;
import server.Store.Room;
import server.Store.User;

final class LiveApi {

    /** The refusal code the room screens answer with the recharge dialog. */
    static final int NO_BALANCE = 7;
    /** The price of going up to a co-host mic, in coins. */
    static final long LINE_COIN = 50;
    /** The co-host mics of a mix room. */
    static final int MICS = 2;

    static class PrivilegeGift {
        String id;
        String name;
        long price;
    }

    static class Price {
        String day;
        String money;
    }

    /** A mount on sale, with its prices by the days it is kept. */
    static class MountOffer {
        String id;
        String name;
        List<Price> buy_price_list = new ArrayList<>();
    }

    static class Seed {
        List<PrivilegeGift> privilegeGifts = new ArrayList<>();
        List<MountOffer> mountShop = new ArrayList<>();
    }

    static class SeedFile {
        Seed live = new Seed();
    }

    /** A PK between two anchors, won by the one whose room took the most gift coins during it. */
    static class Pk {
        String id;
        String a;
        String b;
        long startA;
        long startB;
        /** "1" a won, "0" b won, "2" a draw; null while it runs. */
        String result;
    }

    /** A mix room's co-host mics: who applied, who the anchor invited, who is up. */
    static class Mix {
        final Set<String> applied = new LinkedHashSet<>();
        final Set<String> invited = new LinkedHashSet<>();
        final List<String> up = new ArrayList<>();
        /** The seat (from 1) each guest up keeps until he leaves, and what he had received when he went up. */
        final Map<String, Integer> seats = new HashMap<>();
        final Map<String, Long> earnedAtUp = new HashMap<>();
    }

    /** The live state of one store, by uid. */
    static class State {
        /** The live type each anchor went live with (RoomApi sets it). */
        final Map<String, String> liveTypes = new HashMap<>();
        /** The anchors who take PK invitations and mic link applications. */
        final Set<String> pkOpen = new HashSet<>();
        /** The PK invitation each anchor sent: inviter to invitee. */
        final Map<String, String> invitations = new HashMap<>();
        /** The anchors waiting for a one-key PK. */
        final Set<String> waiting = new LinkedHashSet<>();
        final List<Pk> pks = new ArrayList<>();
        /** The mic link applications per anchor. */
        final Map<String, Set<String>> linkApplied = new HashMap<>();
        final Map<String, Mix> mixes = new HashMap<>();
        final Map<String, Set<String>> gagged = new HashMap<>();
        final Map<String, Integer> shares = new HashMap<>();
        /** The stream each user pushes once on the co-host mic. */
        final Map<String, String> streams = new HashMap<>();
        int nextPk = 1;
    }

    private static final Map<Store, State> STATES = new WeakHashMap<>();

    private LiveApi() {
    }

    static synchronized State state(Store store) {
        State state = STATES.get(store);
        if (state == null) {
            state = new State();
            STATES.put(store, state);
        }
        return state;
    }

    static void register(final StubServer server) {
        final Store store = server.store;
        final State s = state(store);
        final Seed seed = seeded();

        // ---- one's own room
        server.route("Qiniu/getPushAddress", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                if (!me.uid.equals(r.require("roomID"))) throw new Failure(1, "只能在自己的直播间推流");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("tx_stream_id", "stream_" + me.uid + (r.get("type").isEmpty() ? "" : "_" + r.get("type")));
                return data;
            }
        });
        server.route("RyServer/createChatRoom", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.userOf(store, r.require("uid"));
                synchronized (store) {
                    if (!store.rooms.containsKey(me.uid)) {
                        Room room = new Room();
                        room.uid = me.uid;
                        room.nickname = me.nickname;
                        room.avatar = me.avatar;
                        store.rooms.put(me.uid, room);
                    }
                }
                return null;
            }
        });
        server.route("RyServer/destroyChatRoom", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                String roomId = r.require("roomID");
                if (!roomId.equals(me.uid)) throw new Failure(1, "只能关闭自己的聊天室");
                synchronized (store) {
                    Room room = store.rooms.get(roomId);
                    if (room != null) room.audience.clear();
                }
                synchronized (s) {
                    s.gagged.remove(roomId);
                    s.linkApplied.remove(roomId);
                    s.mixes.remove(roomId);
                }
                return null;
            }
        });
        server.route("RyServer/addGagUser", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                String roomId = r.require("roomID");
                String uid = UserApi.userOf(store, r.require("uid")).uid;
                if (!roomId.equals(me.uid)) throw new Failure(1, "只有主播可以禁言");
                if (uid.equals(me.uid)) throw new Failure(1, "不能禁言自己");
                synchronized (s) {
                    if (!set(s.gagged, roomId).add(uid)) throw new Failure(1, "该用户已被禁言");
                }
                return null;
            }
        });
        server.route("Jpush/attention_push", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String uid = UserApi.userOf(store, r.require("uid")).uid;
                int told = 0;
                synchronized (server.social) {
                    for (Set<String> followed : server.social.follows.values()) {
                        if (followed.contains(uid)) told++;
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("count", told);
                return data;
            }
        });
        server.route("Live/userShareLiveSuccuess", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String anchor = UserApi.userOf(store, r.require("uid")).uid;
                synchronized (s) {
                    Integer count = s.shares.get(anchor);
                    s.shares.put(anchor, count == null ? 1 : count + 1);
                    return String.valueOf(s.shares.get(anchor));
                }
            }
        });
        server.route("Chat/is_attention", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                User other = UserApi.userOf(store, r.require("attuid"));
                synchronized (server.social) {
                    Set<String> followed = server.social.follows.get(me.uid);
                    if (followed == null || !followed.contains(other.uid)) return null;
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("id", other.uid);
                data.put("nickname", other.nickname);
                data.put("avatar", other.avatar);
                data.put("age", other.age);
                data.put("height", other.height);
                data.put("weights", other.weights);
                data.put("role", other.role);
                data.put("is_vip", other.is_vip);
                data.put("userlevel", other.level);
                return data;
            }
        });

        // ---- PK
        server.route("Pk/setAllPkStatus", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                synchronized (s) {
                    if ("1".equals(r.require("status"))) {
                        s.pkOpen.add(me.uid);
                    } else {
                        s.pkOpen.remove(me.uid);
                        s.linkApplied.remove(me.uid);
                    }
                }
                return null;
            }
        });
        server.route("live/getPkGz", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // the screen shows the answer's message
                throw new Failure(0, "PK时长5分钟，PK期间收到礼物糖豆多的一方获胜；双方相同为平局。"
                        + "开启PK开关后其他主播才能邀请你PK。");
            }
        });
        server.route("Pk/userApplicationConnectPk", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                User other = UserApi.userOf(store, r.require("touid"));
                if (other == me) throw new Failure(1, "不能和自己PK");
                if (!live(store, me.uid)) throw new Failure(1, "开播后才能发起PK");
                if (!live(store, other.uid)) throw new Failure(1, "对方不在直播");
                synchronized (s) {
                    if (!s.pkOpen.contains(other.uid)) throw new Failure(1, "对方未开启PK");
                    if (running(s, me.uid) != null || running(s, other.uid) != null) {
                        throw new Failure(1, "正在PK中");
                    }
                    s.invitations.put(me.uid, other.uid);
                }
                server.socket.toRoom(other.uid, RoomSocket.pk("applyForConnectPk", me, "", me.uid));
                return other.uid;
            }
        });
        server.route("Pk/anchorConnectPkUser", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                User inviter = UserApi.userOf(store, r.require("touid"));
                synchronized (s) {
                    if (!me.uid.equals(s.invitations.get(inviter.uid))) throw new Failure(1, "PK邀请已失效");
                    s.invitations.remove(inviter.uid);
                    if (!"1".equals(r.require("type"))) {
                        Map<String, Object> refused = RoomSocket.pk("connectPkFail", me, "", inviter.uid);
                        refused.put("content", me.nickname + "拒绝了你的PK邀请");
                        server.socket.toRoom(inviter.uid, refused);
                        return null;
                    }
                    if (running(s, me.uid) != null || running(s, inviter.uid) != null) {
                        throw new Failure(1, "正在PK中");
                    }
                    Pk pk = start(store, s, inviter.uid, me.uid);
                    server.socket.toRoom(inviter.uid, RoomSocket.pk("connectPkSuccess", me, pk.id, inviter.uid));
                    server.socket.toRoom(me.uid, RoomSocket.pk("connectPkSuccess", inviter, pk.id, inviter.uid));
                    return pkRow(inviter, pk.id, null, "1");
                }
            }
        });
        server.route("Pk/allPk", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                if (!live(store, me.uid)) throw new Failure(1, "开播后才能发起PK");
                synchronized (s) {
                    if (running(s, me.uid) != null) throw new Failure(1, "正在PK中");
                    for (String other : s.waiting) {
                        if (!other.equals(me.uid) && live(store, other)) {
                            s.waiting.remove(other);
                            Pk pk = start(store, s, other, me.uid);
                            server.socket.toRoom(other, RoomSocket.pk("connectPkSuccess", me, pk.id, other));
                            server.socket.toRoom(me.uid, RoomSocket.pk("connectPkSuccess", store.byUid(other), pk.id, other));
                            return pk.id;
                        }
                    }
                    s.waiting.add(me.uid);
                    return "";
                }
            }
        });
        server.route("Pk/cancelPk", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                synchronized (s) {
                    if (!s.waiting.remove(me.uid)) throw new Failure(1, "没有在匹配PK");
                }
                return null;
            }
        });
        server.route("Pk/endPk", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                synchronized (s) {
                    Pk pk = running(s, me.uid);
                    if (pk == null || !(pk.id.equals(r.get("pid")) || r.get("pid").isEmpty())) {
                        throw new Failure(1, "PK已结束");
                    }
                    long a = income(store, pk.a) - pk.startA;
                    long b = income(store, pk.b) - pk.startB;
                    pk.result = a > b ? "1" : a < b ? "0" : "2";
                    server.socket.toRoom(pk.a, RoomSocket.pk("applyForConnectPkEnd", store.byUid(pk.b), pk.id, pk.a));
                    server.socket.toRoom(pk.b, RoomSocket.pk("applyForConnectPkEnd", store.byUid(pk.a), pk.id, pk.a));
                    return result(pk, me.uid);
                }
            }
        });
        server.route("Pk/getPkList", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.userOf(store, r.require("uid"));
                List<Object> rows = new ArrayList<>();
                int win = 0;
                int lose = 0;
                int draw = 0;
                synchronized (s) {
                    for (int i = s.pks.size() - 1; i >= 0; i--) {
                        Pk pk = s.pks.get(i);
                        if (pk.result == null || !(pk.a.equals(me.uid) || pk.b.equals(me.uid))) continue;
                        String result = result(pk, me.uid);
                        if ("1".equals(result)) win++;
                        else if ("0".equals(result)) lose++;
                        else draw++;
                        User other = store.byUid(pk.a.equals(me.uid) ? pk.b : pk.a);
                        rows.add(pkRow(other, other.uid, result,
                                live(store, other.uid) && s.pkOpen.contains(other.uid) ? "1" : "0"));
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("data", page(rows, r.page()));
                data.put("sumcount", String.valueOf(rows.size()));
                data.put("wincount", String.valueOf(win));
                data.put("losercount", String.valueOf(lose));
                data.put("drawcount", String.valueOf(draw));
                return data;
            }
        });
        server.route("live/getFriendPk", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.userOf(store, r.require("uid"));
                Set<String> followed;
                synchronized (server.social) {
                    followed = server.social.follows.get(me.uid);
                    followed = followed == null ? new LinkedHashSet<String>() : new LinkedHashSet<>(followed);
                }
                List<Object> rows = new ArrayList<>();
                synchronized (s) {
                    for (String uid : followed) {
                        User other = store.byUid(uid);
                        if (other == null || !live(store, uid) || !s.pkOpen.contains(uid)) continue;
                        rows.add(pkRow(other, uid, null, uid.equals(s.invitations.get(me.uid)) ? "1" : "0"));
                    }
                }
                return rows;
            }
        });

        // ---- the viewers' mic link
        server.route("Pk/getAnchorConnectPkAuth", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                String anchor = UserApi.userOf(store, r.require("uid")).uid;
                Map<String, Object> data = new LinkedHashMap<>();
                synchronized (s) {
                    Set<String> applied = s.linkApplied.get(anchor);
                    String auth = applied != null && applied.contains(me.uid) ? "4" : s.pkOpen.contains(anchor) ? "3" : "2";
                    data.put("connectVideoAuth", auth);
                    Mix mix = s.mixes.get(anchor);
                    data.put("connectVideoUid", mix == null || mix.up.isEmpty() ? "" : mix.up.get(0));
                }
                data.put("level", "0");
                // a phone is bound before linking ("4" asks for one)
                data.put("status", me.phone.isEmpty() ? "4" : "1");
                return data;
            }
        });
        server.route("Live/userApplicationConnectVideo", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                String anchor = UserApi.userOf(store, r.require("anchorUid")).uid;
                if (anchor.equals(me.uid)) throw new Failure(1, "不能和自己连麦");
                synchronized (s) {
                    if (!s.pkOpen.contains(anchor)) throw new Failure(1, "主播未开启连麦");
                    set(s.linkApplied, anchor).add(me.uid);
                }
                return null;
            }
        });
        server.route("Live/userCancelConnectVideo", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                String anchor = UserApi.userOf(store, r.require("anchorUid")).uid;
                synchronized (s) {
                    if (!set(s.linkApplied, anchor).remove(me.uid)) throw new Failure(1, "没有连麦申请");
                }
                return null;
            }
        });

        // ---- the co-host mics of a mix room
        server.route("smf/getOther", new Route() {
            @Override
            public Object handle(Request r) {
                Map<String, Object> all = new LinkedHashMap<>();
                all.put("check_switch", "1");
                all.put("check_up", "1");
                all.put("close_time", "30");
                all.put("line_coin", String.valueOf(LINE_COIN));
                all.put("text_switch", "开启后观众需经你同意才能上麦");
                all.put("text_check_up", "上麦需要主播同意");
                all.put("text_agree", "同意");
                all.put("text_cancel", "主播同意前可随时取消申请，不扣糖豆");
                all.put("text_up", "上麦每次" + LINE_COIN + "糖豆");
                all.put("text_down", "下麦");
                if (r.get("fields").isEmpty()) return all;
                Map<String, Object> data = new LinkedHashMap<>();
                for (String field : r.get("fields").split(",")) {
                    if (all.containsKey(field.trim())) data.put(field.trim(), all.get(field.trim()));
                }
                return data;
            }
        });
        server.route("Smf/ask", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                String to = r.get("to_uid");
                synchronized (s) {
                    if (to.isEmpty()) {
                        // a viewer withdraws his applications
                        for (Mix mix : s.mixes.values()) mix.applied.remove(me.uid);
                    } else if (live(store, me.uid) && !to.equals(me.uid)) {
                        // the anchor invites a viewer
                        UserApi.userOf(store, to);
                        Mix mix = mix(s, me.uid);
                        if (mix.up.contains(to)) throw new Failure(1, "对方已在麦上");
                        mix.invited.add(to);
                    } else {
                        // a viewer applies to the anchor's mics
                        if (!live(store, to)) throw new Failure(1, "主播不在直播");
                        if (me.balance < LINE_COIN) throw new Failure(NO_BALANCE, "糖豆余额不足");
                        Mix mix = mix(s, to);
                        if (mix.up.contains(me.uid)) throw new Failure(1, "你已在麦上");
                        mix.applied.add(me.uid);
                        server.socket.toRoom(to, RoomSocket.welcome("askUp", me));
                    }
                }
                return balance(me);
            }
        });
        server.route("Smf/askRefuse", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                synchronized (s) {
                    if (!mix(s, r.require("to_uid")).invited.remove(me.uid)) throw new Failure(1, "邀请已失效");
                }
                return null;
            }
        });
        server.route("smf/mikeUp", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                String to = r.require("to_uid");
                User payer;
                Mix mix;
                synchronized (s) {
                    if (live(store, me.uid) && !to.equals(me.uid)) {
                        // the anchor takes an applicant up
                        mix = mix(s, me.uid);
                        if (!mix.applied.contains(to)) throw new Failure(1, "对方已取消申请");
                        payer = UserApi.userOf(store, to);
                    } else {
                        // a viewer takes the anchor's invitation
                        mix = mix(s, to);
                        if (!mix.invited.contains(me.uid)) throw new Failure(1, "邀请已失效");
                        payer = me;
                    }
                    if (mix.up.size() >= MICS) throw new Failure(10, "麦位已满");
                    synchronized (store) {
                        if (payer.balance < LINE_COIN) throw new Failure(NO_BALANCE, "糖豆余额不足");
                        payer.balance -= LINE_COIN;
                        User anchor = store.byUid(payer == me ? to : me.uid);
                        anchor.earned += LINE_COIN;
                        mix.earnedAtUp.put(payer.uid, payer.earned);
                    }
                    mix.applied.remove(payer.uid);
                    mix.invited.remove(payer.uid);
                    mix.up.add(payer.uid);
                    // he takes the first free seat
                    int seat = 1;
                    while (mix.seats.containsValue(seat)) seat++;
                    mix.seats.put(payer.uid, seat);
                    Map<String, Object> up = RoomSocket.welcome("mikeUp", payer);
                    up.put("position", String.valueOf(seat));
                    server.socket.toRoomAfterAnswer(payer == me ? to : me.uid, up);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("line_coin", String.valueOf(LINE_COIN));
                return data;
            }
        });
        server.route("Smf/mikeDown", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                String to = r.get("to_uid");
                synchronized (s) {
                    String room = me.uid;
                    if (to.isEmpty() || to.equals(me.uid)) {
                        // one leaves the mic he is on
                        room = null;
                        for (Map.Entry<String, Mix> mix : s.mixes.entrySet()) {
                            if (mix.getValue().up.contains(me.uid)) room = mix.getKey();
                        }
                        if (room == null) throw new Failure(1, "你不在麦上");
                    } else if (!mix(s, me.uid).up.contains(to)) {
                        throw new Failure(1, "对方不在麦上");
                    }
                    User down = UserApi.userOf(store, room.equals(me.uid) ? to : me.uid);
                    // the room takes him off his seat: "mikeKick" when the anchor puts him down
                    Map<String, Object> message = RoomSocket.welcome(room.equals(me.uid) ? "mikeKick" : "mikeDown", down);
                    message.put("position", String.valueOf(s.mixes.get(room).seats.remove(down.uid)));
                    // what he received while on the mic, and the room's viewers now, for his end dialog
                    synchronized (store) {
                        message.put("inc_coin", String.valueOf(down.earned - s.mixes.get(room).earnedAtUp.remove(down.uid)));
                        message.put("audiencenum", String.valueOf(store.rooms.get(room).audience.size()));
                    }
                    s.mixes.get(room).up.remove(down.uid);
                    s.streams.remove(down.uid);
                    server.socket.toRoomAfterAnswer(room, message);
                }
                return null;
            }
        });
        server.route("Smf/upSuccess", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                synchronized (s) {
                    boolean up = false;
                    for (Mix mix : s.mixes.values()) up |= mix.up.contains(me.uid);
                    if (!up) throw new Failure(1, "你不在麦上");
                    s.streams.put(me.uid, r.get("stream_id"));
                }
                return balance(me);
            }
        });

        // ---- privilege gifts, mounts and horns
        server.route("PrivilegeVip/privilege_gift", new Route() {
            @Override
            public Object handle(Request r) {
                List<Object> rows = new ArrayList<>();
                for (PrivilegeGift gift : seed.privilegeGifts) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", gift.id);
                    row.put("name", gift.name);
                    row.put("displayName", gift.name);
                    // "1": for VIPs only, as the room's gift panel and sending both hold
                    row.put("type", "1");
                    row.put("level", "1");
                    row.put("price", gift.price);
                    rows.add(row);
                }
                return rows;
            }
        });
        server.route("PrivilegeVip/mounts_gift", new Route() {
            @Override
            public Object handle(Request r) {
                List<Object> rows = new ArrayList<>();
                for (MountOffer offer : seed.mountShop) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", offer.id);
                    row.put("name", offer.name);
                    row.put("displayName", offer.name);
                    row.put("type", "3");
                    row.put("price", Long.parseLong(offer.buy_price_list.get(0).money));
                    row.put("buy_price_list", offer.buy_price_list);
                    rows.add(row);
                }
                return rows;
            }
        });
        server.route("Gift/send_privilege_gift", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User sender = UserApi.userOf(store, r.require("uid"));
                User anchor = UserApi.userOf(store, r.require("to_uid"));
                PrivilegeGift gift = null;
                for (PrivilegeGift g : seed.privilegeGifts) if (g.id.equals(r.require("gift_id"))) gift = g;
                if (gift == null) throw new Failure(1, "礼物不存在");
                if (sender == anchor) throw new Failure(1, "不能给自己送礼物");
                if (!"1".equals(sender.is_vip)) throw new Failure(1, "开通VIP后才能赠送特权礼物");
                synchronized (store) {
                    if (sender.balance < gift.price) throw new Failure(NO_BALANCE, "糖豆余额不足");
                    sender.balance -= gift.price;
                    anchor.earned += gift.price;
                    Room room = store.rooms.get(r.get("curroomnum").isEmpty() ? anchor.uid : r.get("curroomnum"));
                    if (room != null && room.uid.equals(anchor.uid)) room.income += gift.price;
                }
                giftShown(server, sender, anchor, r.get("curroomnum").isEmpty() ? anchor.uid : r.get("curroomnum"),
                        gift.id, gift.name);
                Map<String, Object> data = balance(sender);
                data.put("anchorBalance", String.valueOf(anchor.earned));
                return data;
            }
        });
        server.route("PrivilegeVip/send_mounts_gift", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.userOf(store, r.require("uid"));
                MountOffer offer = null;
                for (MountOffer o : seed.mountShop) if (o.id.equals(r.require("mounts_id"))) offer = o;
                if (offer == null) throw new Failure(1, "座驾不存在");
                Price price = null;
                for (Price p : offer.buy_price_list) if (p.day.equals(r.require("day"))) price = p;
                if (price == null) throw new Failure(1, "没有这个期限");
                long coin = Long.parseLong(price.money);
                synchronized (store) {
                    if (me.balance < coin) throw new Failure(NO_BALANCE, "糖豆余额不足");
                    me.balance -= coin;
                }
                // the mount joins the user's backpack (UserApi), or its days are added to the one there
                String until;
                synchronized (server.users) {
                    UserApi.Mount owned = null;
                    for (UserApi.Mount m : server.users.mounts) {
                        if (m.uid.equals(me.uid) && m.id.equals(offer.id)) owned = m;
                    }
                    if (owned == null) {
                        owned = new UserApi.Mount();
                        owned.id = offer.id;
                        owned.uid = me.uid;
                        owned.name = offer.name;
                        // bought with coins, as the shop offers it (mounts_gift)
                        owned.type = "3";
                        server.users.mounts.add(owned);
                    }
                    LocalDate from = LocalDate.now();
                    if (owned.endtime != null && LocalDate.parse(owned.endtime).isAfter(from)) {
                        from = LocalDate.parse(owned.endtime);
                    }
                    until = from.plusDays(Long.parseLong(price.day)).toString();
                    owned.endtime = until;
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("id", offer.id);
                data.put("name", offer.name);
                data.put("price", coin);
                data.put("endtime", until);
                return data;
            }
        });
        server.route("PrivilegeVip/send_horn", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.userOf(store, r.require("uid"));
                String content = r.require("content");
                synchronized (store) {
                    if (me.horns < 1) throw new Failure(1, "喇叭已用完，请先购买", new LinkedHashMap<String, Object>());
                    me.horns--;
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("coinIncome", String.valueOf(me.balance));
                data.put("horn_send_count", String.valueOf(me.horns));
                data.put("content", content);
                return data;
            }
        });

        // ---- playbacks
        server.route("Playback/robot", new Route() {
            @Override
            public Object handle(Request r) {
                List<Object> rows = new ArrayList<>();
                synchronized (store) {
                    for (User user : store.users) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("uid", user.uid);
                        row.put("nickname", user.nickname);
                        row.put("avatar", user.avatar);
                        row.put("level", user.level);
                        rows.add(row);
                    }
                }
                return rows;
            }
        });
        server.route("Playback/watchsum", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String pid = r.require("pid");
                synchronized (store) {
                    for (Playback playback : store.playbacks) {
                        if (playback.pid.equals(pid)) {
                            playback.watchsum++;
                            return null;
                        }
                    }
                }
                throw new Failure(1, "回放不存在");
            }
        });

        // ---- the circle's live lists: "2" the live mix rooms, "3" the PKs going on
        server.route("live/getListFlow", new Route() {
            @Override
            public Object handle(Request r) {
                List<Object> rows = new ArrayList<>();
                synchronized (s) {
                    if ("3".equals(r.get("type"))) {
                        for (Pk pk : s.pks) {
                            if (pk.result != null) continue;
                            Map<String, Object> row = new LinkedHashMap<>();
                            row.put("uInfo", summary(store, s, pk.a));
                            row.put("tInfo", summary(store, s, pk.b));
                            rows.add(row);
                        }
                    } else if ("2".equals(r.get("type"))) {
                        for (Map.Entry<String, String> e : s.liveTypes.entrySet()) {
                            if (!"1".equals(e.getValue()) && live(store, e.getKey())) rows.add(summary(store, s, e.getKey()));
                        }
                    }
                }
                return page(rows, r.page());
            }
        });
        server.route("live/getListCount", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                Set<String> followed;
                synchronized (server.social) {
                    followed = server.social.follows.get(me.uid);
                    followed = followed == null ? new HashSet<String>() : new HashSet<>(followed);
                }
                boolean mixLive = false;
                boolean followedLive = false;
                synchronized (s) {
                    for (Map.Entry<String, String> e : s.liveTypes.entrySet()) {
                        mixLive |= !"1".equals(e.getValue()) && live(store, e.getKey());
                    }
                    for (String uid : followed) followedLive |= live(store, uid);
                    Map<String, Object> data = new LinkedHashMap<>();
                    data.put("is_yl", mixLive ? "1" : "0");
                    data.put("is_pk", running(s) ? "1" : "0");
                    data.put("is_atten", followedLive ? "1" : "0");
                    return data;
                }
            }
        });
    }

    /** A gift to the anchor reaches his room, and in a PK the other side's, with both sides' scores. */
    static void giftShown(StubServer server, User sender, User anchor, String roomId, String giftId, String giftName) {
        State s = state(server.store);
        long[] scores = {0, 0};
        String other = null;
        synchronized (s) {
            Pk pk = running(s, anchor.uid);
            if (pk != null) {
                long a = income(server.store, pk.a) - pk.startA;
                long b = income(server.store, pk.b) - pk.startB;
                boolean first = pk.a.equals(anchor.uid);
                scores = first ? new long[]{a, b} : new long[]{b, a};
                other = first ? pk.b : pk.a;
            }
        }
        server.socket.gift(sender, anchor, roomId, giftId, giftName, scores, other);
    }

    /** A live room as the circle's lists show it, with the co-hosts on its mics. */
    private static Map<String, Object> summary(Store store, State s, String uid) {
        Map<String, Object> m = new LinkedHashMap<>();
        List<Object> up = new ArrayList<>();
        synchronized (store) {
            Room room = store.rooms.get(uid);
            m.put("id", uid);
            m.put("uid", uid);
            m.put("currentRoomNum", uid);
            m.put("nickname", room.nickname);
            m.put("avatar", room.avatar);
            m.put("ali_avatar", room.avatar);
            m.put("title", room.title);
            m.put("watchsum", String.valueOf(room.audience.size()));
            Mix mix = s.mixes.get(uid);
            for (String on : mix == null ? new ArrayList<String>() : mix.up) {
                Map<String, Object> sub = new LinkedHashMap<>();
                sub.put("uid", on);
                sub.put("ali_avatar", store.byUid(on).avatar);
                up.add(sub);
            }
        }
        m.put("live_type", s.liveTypes.containsKey(uid) ? s.liveTypes.get(uid) : "1");
        m.put("sub_users", up);
        return m;
    }

    private static boolean running(State s) {
        for (Pk pk : s.pks) if (pk.result == null) return true;
        return false;
    }

    private static Set<String> set(Map<String, Set<String>> sets, String key) {
        Set<String> set = sets.get(key);
        if (set == null) {
            set = new LinkedHashSet<>();
            sets.put(key, set);
        }
        return set;
    }

    private static Mix mix(State s, String anchor) {
        Mix mix = s.mixes.get(anchor);
        if (mix == null) {
            mix = new Mix();
            s.mixes.put(anchor, mix);
        }
        return mix;
    }

    private static boolean live(Store store, String uid) {
        synchronized (store) {
            Room room = store.rooms.get(uid);
            return room != null && room.live;
        }
    }

    private static long income(Store store, String uid) {
        synchronized (store) {
            Room room = store.rooms.get(uid);
            return room == null ? 0 : room.income;
        }
    }

    private static Pk running(State s, String uid) {
        for (Pk pk : s.pks) {
            if (pk.result == null && (pk.a.equals(uid) || pk.b.equals(uid))) return pk;
        }
        return null;
    }

    private static Pk start(Store store, State s, String a, String b) {
        Pk pk = new Pk();
        pk.id = String.valueOf(s.nextPk++);
        pk.a = a;
        pk.b = b;
        pk.startA = income(store, a);
        pk.startB = income(store, b);
        s.pks.add(pk);
        s.invitations.remove(b);
        s.waiting.remove(a);
        s.waiting.remove(b);
        return pk;
    }

    /** The PK's result for one side: "1" won, "0" lost, "2" a draw. */
    private static String result(Pk pk, String uid) {
        if ("2".equals(pk.result) || pk.a.equals(uid)) return pk.result;
        return "1".equals(pk.result) ? "0" : "1";
    }

    private static Map<String, Object> pkRow(User other, String id, String win, String send) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", id);
        row.put("uid", other.uid);
        row.put("nickname", other.nickname);
        row.put("ali_avatar", other.avatar);
        row.put("level", other.emceelevel);
        row.put("is_win", win == null ? "" : win);
        row.put("is_send", send);
        return row;
    }

    private static Map<String, Object> balance(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.uid);
        data.put("coinbalance", String.valueOf(user.balance));
        return data;
    }

    static Seed seeded() {
        try {
            String json = new String(Files.readAllBytes(new File(Store.SEED).toPath()), StandardCharsets.UTF_8);
            SeedFile file = new Gson().fromJson(json, SeedFile.class);
            return file.live == null ? new Seed() : file.live;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
