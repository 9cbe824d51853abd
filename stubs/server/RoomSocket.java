/*
 * Part of the stub backend (see StubServer): the rooms' WebSocket, on Java-WebSocket's server, on
 * a free port of 127.0.0.1; the HTTP server's "ws" path hands a client over to it. It speaks the
 * app's room protocol (data/websocket, SocketConstants): JSON objects named by their "type". A
 * client's "login" joins it to a room as the user whose token it shows, and the room is told of
 * the entry ("join", with the user's entrance mount) and, when the socket closes, of the leaving ("exit"), with the audience
 * count. A public message ("SendPubMsg") is handed back to its sender, who passes it on to the
 * room's chat. What the backend computes reaches a room from the HTTP endpoints through toRoom:
 * gifts with the anchor's new votes (gift), PK invitations, starts, refusals and ends, the
 * co-host mics' applications and moves (the moves once their request is answered), and the end of
 * the live ("closed").
 */
package server;

import com.google.gson.Gson;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import server.Store.User;

final class RoomSocket extends WebSocketServer {

    /** Who a connection is, once logged in: the user and the room. */
    private static final class Member {
        final String uid;
        final String roomId;

        Member(String uid, String roomId) {
            this.uid = uid;
            this.roomId = roomId;
        }
    }

    private static final Gson GSON = new Gson();

    private final Store store;
    /** The server whose users' entrance mounts the joins name. */
    private final StubServer server;
    /** The connections logged in to each room, by room number. */
    private final Map<String, Set<WebSocket>> rooms = new HashMap<>();
    private final CountDownLatch started = new CountDownLatch(1);
    /** Sends the messages that follow a request's answer, and makes the write demands again (send). */
    private final ScheduledExecutorService afterAnswer = Executors.newSingleThreadScheduledExecutor();

    RoomSocket(StubServer server) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.server = server;
        this.store = server.store;
        setReuseAddr(true);
    }

    /** Starts listening and returns once it does. */
    void begin() {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("room socket did not start");
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    void end() {
        afterAnswer.shutdownNow();
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Where the HTTP server's "ws" path sends a client. */
    String url() {
        return "http://127.0.0.1:" + getPort() + "/ws";
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        Map<?, ?> message;
        try {
            message = GSON.fromJson(text, Map.class);
        } catch (RuntimeException e) {
            return;
        }
        if (message == null) return;
        Object type = message.get("type");
        if ("login".equals(type)) {
            login(conn, String.valueOf(message.get("uid")), String.valueOf(message.get("token")),
                    String.valueOf(message.get("roomID")));
        } else if ("SendPubMsg".equals(type) && conn.getAttachment() != null) {
            send(conn, text);
        }
    }

    private void login(WebSocket conn, String uid, String token, String roomId) {
        User user = store.byToken(token);
        if (user == null || !user.uid.equals(uid)) {
            conn.close(1008, "login refused");
            return;
        }
        int count;
        synchronized (rooms) {
            leave(conn);
            conn.setAttachment(new Member(uid, roomId));
            Set<WebSocket> room = rooms.get(roomId);
            if (room == null) {
                room = new LinkedHashSet<>();
                rooms.put(roomId, room);
            }
            room.add(conn);
            count = room.size();
        }
        Map<String, Object> join = welcome("join", user);
        // the entrance mount the user set in the backpack, and its file
        synchronized (server.users) {
            String mount = server.users.shownMount.get(user.uid);
            if (mount != null) {
                join.put("gift_id", mount);
                join.put("mounts_url", UserApi.mountFile(server, mount));
            }
        }
        join.put("content", "进入了直播间");
        join.put("audiencenum", String.valueOf(count));
        toRoom(roomId, join);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Member member;
        int count;
        boolean stays = false;
        synchronized (rooms) {
            member = conn.getAttachment();
            if (member == null) return;
            count = leave(conn);
            for (WebSocket other : rooms.get(member.roomId)) {
                if (member.uid.equals(((Member) other.getAttachment()).uid)) stays = true;
            }
        }
        // the one leaving is out of the room's audience, as exitChatRoom drops him, unless another
        // of his connections is still in the room
        if (!stays) {
            synchronized (store) {
                Store.Room room = store.rooms.get(member.roomId);
                if (room != null) room.audience.remove(member.uid);
            }
        }
        if (stays) return;
        User user = store.byUid(member.uid);
        Map<String, Object> exit = new LinkedHashMap<>();
        exit.put("type", "exit");
        exit.put("name", user == null ? member.uid : user.nickname);
        exit.put("content", "离开了直播间");
        exit.put("audiencenum", String.valueOf(count));
        toRoom(member.roomId, exit);
    }

    /** Takes the connection out of its room; the count left there. */
    private int leave(WebSocket conn) {
        Member member = conn.getAttachment();
        if (member == null) return 0;
        Set<WebSocket> room = rooms.get(member.roomId);
        if (room == null) return 0;
        room.remove(conn);
        return room.size();
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();
    }

    /** Sends the message to every connection in the room. */
    void toRoom(String roomId, Map<String, Object> message) {
        List<WebSocket> in;
        synchronized (rooms) {
            Set<WebSocket> room = rooms.get(roomId);
            in = room == null ? new ArrayList<WebSocket>() : new ArrayList<>(room);
        }
        String json = GSON.toJson(message);
        for (WebSocket conn : in) {
            if (conn.isOpen()) send(conn, json);
        }
    }

    /**
     * Sends the text to the connection. Java-WebSocket's selector thread takes a connection's
     * write demand back when it ends a write pass of it, and a frame queued by another thread
     * while that pass found nothing to write then waits for the connection's next read: a
     * viewer's welcome, sent as the login was read, stayed unsent so. The demand is made again
     * once that pass is over.
     */
    private void send(final WebSocket conn, String text) {
        conn.send(text);
        afterAnswer.schedule(new Runnable() {
            @Override
            public void run() {
                onWriteDemand(conn);
            }
        }, 50, TimeUnit.MILLISECONDS);
    }

    /**
     * Sends the message to the room a moment after the request that made it is answered, as the
     * app takes the answer first: a mic move's answer takes out the row that was tapped.
     */
    void toRoomAfterAnswer(final String roomId, final Map<String, Object> message) {
        afterAnswer.schedule(new Runnable() {
            @Override
            public void run() {
                toRoom(roomId, message);
            }
        }, 300, TimeUnit.MILLISECONDS);
    }

    /** A user as the room events name him (SystemWelcome). */
    static Map<String, Object> welcome(String type, User user) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("id", user.uid);
        m.put("uid", user.uid);
        m.put("nickname", user.nickname);
        m.put("name", user.nickname);
        m.put("ali_avatar", user.avatar);
        m.put("level", user.level);
        m.put("is_vip", user.is_vip);
        m.put("mounts_url", "");
        m.put("gift_id", "");
        return m;
    }

    /**
     * A gift received in the anchor's room: the room sees it with the anchor's votes (his income)
     * and, in a PK, both sides' scores; the other side's room sees the scores too.
     */
    void gift(User sender, User anchor, String roomId, String giftId, String giftName, long[] scores, String other) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", "sendGift");
        m.put("uid", sender.uid);
        m.put("nickName", sender.nickname);
        m.put("avatar", sender.avatar);
        m.put("ali_avatar", sender.avatar);
        m.put("level", sender.level);
        m.put("gift_id", giftId);
        m.put("giftName", giftName);
        m.put("giftNameTemp", giftName);
        m.put("giftIcon", "");
        m.put("giftUrl", "");
        m.put("giftAnimetionType", "");
        m.put("gift_count", 1);
        m.put("anchorUid", anchor.uid);
        m.put("anchorBalance", String.valueOf(anchor.earned));
        m.put("anchorLevel", anchor.emceelevel);
        m.put("uscore", String.valueOf(scores[0]));
        m.put("tscore", String.valueOf(scores[1]));
        toRoom(roomId, m);
        if (other != null) {
            m.put("type", "pkOtherSendGift");
            m.put("uscore", String.valueOf(scores[1]));
            m.put("tscore", String.valueOf(scores[0]));
            toRoom(other, m);
        }
    }

    /** A PK event for one side's room: the other side is named by uid. */
    static Map<String, Object> pk(String type, User other, String pid, String senduid) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("uid", other.uid);
        m.put("nickname", other.nickname);
        m.put("ali_avatar", other.avatar);
        m.put("curroomnum", other.uid);
        m.put("pid", pid);
        m.put("senduid", senduid);
        m.put("all_pk_push", "0");
        // the PK runs 5 minutes, then a minute of interaction (epoch seconds)
        long now = System.currentTimeMillis() / 1000;
        m.put("pk_endtime", String.valueOf(now + 300));
        m.put("pk_interact_endtime", String.valueOf(now + 360));
        m.put("uscore", "0");
        m.put("tscore", "0");
        return m;
    }
}
