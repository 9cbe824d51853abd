/*
 * Part of the stub backend (see StubServer): the big-man home (service types, hot and recommended
 * voice services), a user's page (its dynamics with pinning and deleting, the user card, the
 * matching's like, the album's uploads and deletions), fans and recommended users, the hot topics,
 * the guild list, shares of posts and rooms, and the notifications (comments, replies, likes and
 * shares of one's posts, likes of oneself), computed from the request, the store, the social state
 * and the "community" part of seed.json.
 */
package server;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import server.SocialApi.Comment;
import server.SocialApi.Guild;
import server.SocialApi.Post;
import server.SocialApi.Service;
import server.SocialApi.Social;
import server.SocialApi.Theme;
import server.StubServer.Failure;
import server.StubServer.Request;
import server.StubServer.Route;
import server.Store.User;

/**
 * Registers the community routes on a StubServer and keeps one Community per server in STATES.
 * album and dynamics look that state up by server, so register must have run for the same server
 * first. Posts, follows, services and guilds live in the server's Social and users in its Store;
 * this class adds albums, pins, deletions and shares on top of them.
 */
final class CommunityApi {

    /** A post shared by a user to another. */
    static class Share {
        /**
         * Id of the shared post, which the share route checks exists before recording it.
         */
        String pid;
        String uid;
        /**
         * Stays "" unless the share route sets it from the request; notifications do not read it.
         */
        String touid = "";
        /**
         * Epoch seconds as a decimal string; notifications sort on it and then turn it into a time
         * of day.
         */
        String addtime;
    }

    /** A photo of a user's album. */
    static class Photo {
        /**
         * Given by Community.newId on upload; delAlbum finds the photo by it.
         */
        String id;
        /**
         * The uploaded path exactly as the request sent it.
         */
        String ali_thumb;
    }

    /** The community state, seeded from the "community" part of seed.json. */
    static class Community {
        /**
         * Each list is newest first, because uploads insert every photo at index 0.
         */
        Map<String, List<Photo>> albums = new HashMap<>();
        /** The dynamic each user has pinned on the top of the page. */
        Map<String, String> pinned = new HashMap<>();
        /** The dynamics (lives and replays) each user has deleted from the page. */
        Map<String, Set<String>> deleted = new HashMap<>();
        /**
         * Kept in the order shared; notifications scan the whole list on every request.
         */
        List<Share> shares = new ArrayList<>();
        /** How many times each user has shared a live room or a replay. */
        Map<String, Integer> roomShares = new HashMap<>();
        /**
         * Gson builds Community through its default constructor, so a seed without nextId starts
         * at 3000 and one with it continues from there: the first upload then gets "3000", the
         * next "3001".
         */
        int nextId = 3000;

        /**
         * Synchronized on the Community itself, the lock uploadAlbum already holds when it calls
         * this, so the call re-enters that lock instead of waiting.
         */
        synchronized String newId() {
            return String.valueOf(nextId++);
        }
    }

    /**
     * Wraps seed.json so that Gson fills only its "community" key; other top-level keys match no
     * field and are ignored.
     */
    static class Seed {
        Community community = new Community();
    }

    /** The salt of the room share's sign, as the app writes it. */
    static final String SHARE_SALT = "SHARE_SIGN_SALT_PLACEHOLDER";

    /**
     * Weak keys let a server's state go once the server itself is unreachable; every access
     * synchronizes on the map, since WeakHashMap is not synchronized.
     */
    private static final Map<StubServer, Community> STATES = new WeakHashMap<>();

    private CommunityApi() {
    }

    /**
     * Reads seed.json afresh on each call, so each registered server starts from its own copy. A
     * read error surfaces as IllegalStateException, and a "community" key that is explicitly null
     * gives an empty state.
     */
    static Community seeded() {
        try {
            String json = new String(Files.readAllBytes(new File(Store.SEED).toPath()), StandardCharsets.UTF_8);
            Community c = new Gson().fromJson(json, Seed.class).community;
            return c == null ? new Community() : c;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Null for a server whose routes were never registered.
     */
    private static Community state(StubServer server) {
        synchronized (STATES) {
            return STATES.get(server);
        }
    }

    /** The album of a user, as a user's page lists it. */
    static List<Map<String, String>> album(StubServer server, String uid) {
        // Rows are built under the Community lock, so the caller gets a list that later uploads or
        // deletions do not change; a user without an album gets an empty list.
        Community c = state(server);
        List<Map<String, String>> rows = new ArrayList<>();
        synchronized (c) {
            List<Photo> photos = c.albums.get(uid);
            if (photos == null) return rows;
            for (Photo photo : photos) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("id", photo.id);
                row.put("ali_thumb", photo.ali_thumb);
                rows.add(row);
            }
        }
        return rows;
    }

    static void register(final StubServer server) {
        // The handlers below close over these three, so every route of this server works on the
        // same store, social state and community state.
        final Store store = server.store;
        final Social s = server.social;
        // Stored before any route is added, so album and dynamics calls made from handlers find
        // it.
        final Community c = seeded();
        synchronized (STATES) {
            STATES.put(server, c);
        }

        // ---- the big-man home
        server.route("Advertisement/serverType", new Route() {
            @Override
            public Object handle(Request r) {
                return s.serviceTypes;
            }
        });
        server.route("Advertisement/getHotAmanList", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // Hot list: every listed voice service, most completed orders first; b minus a
                // gives descending order, and Collections.sort is stable, so ties keep the order
                // of s.services.
                List<Service> voices = voices(s, "");
                Collections.sort(voices, new Comparator<Service>() {
                    @Override
                    public int compare(Service a, Service b) {
                        return SocialApi.completed(s, b) - SocialApi.completed(s, a);
                    }
                });
                // The whole list is sorted before paging, so page 2 continues the same ranking;
                // rows are built only for the requested page.
                return serviceRows(s, store, StubServer.page(voices, r.page()));
            }
        });
        server.route("Advertisement/getRecommend", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // Recommendations leave out the caller's own services and rank the rest by
                // SocialApi.score, highest first.
                List<Service> voices = voices(s, UserApi.loggedIn(store, r).uid);
                Collections.sort(voices, new Comparator<Service>() {
                    @Override
                    public int compare(Service a, Service b) {
                        return Double.compare(SocialApi.score(b), SocialApi.score(a));
                    }
                });
                return serviceRows(s, store, StubServer.page(voices, r.page()));
            }
        });

        // ---- a user's page
        server.route("personage/topDynamic", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                String id = r.require("dynamicid");
                // Only is_vip "1" passes, and the check applies to unpinning as well as pinning.
                if (!"1".equals(me.is_vip)) throw new Failure(1, "开通会员后才能置顶");
                boolean mine = false;
                // The id must be one of the caller's own dynamics as dynamics lists them, so a
                // playback already removed by del_Dynamic cannot be pinned.
                for (Object row : dynamics(server, me, me)) {
                    if (id.equals(((Map<?, ?>) row).get("dynamicid"))) mine = true;
                }
                if (!mine) throw new Failure(1, "动态不存在");
                synchronized (c) {
                    // Type "1" pins the id and replaces any earlier pin, because a user keeps one
                    // pin. Any other type unpins, but only when the id is the current pin, so
                    // unpinning a different id changes nothing.
                    if ("1".equals(r.get("type"))) {
                        c.pinned.put(me.uid, id);
                    } else if (id.equals(c.pinned.get(me.uid))) {
                        c.pinned.remove(me.uid);
                    }
                }
                return null;
            }
        });
        server.route("Personage/del_Dynamic", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                String id = r.require("dynamicid");
                // Same ownership check as pinning: the id must appear among the caller's listed
                // dynamics.
                boolean mine = false;
                for (Object row : dynamics(server, me, me)) {
                    if (id.equals(((Map<?, ?>) row).get("dynamicid"))) mine = true;
                }
                if (!mine) throw new Failure(1, "动态不存在");
                // The set is created on the first deletion; deleting the same id twice leaves one
                // entry.
                synchronized (c) {
                    Set<String> deleted = c.deleted.get(me.uid);
                    if (deleted == null) {
                        deleted = new LinkedHashSet<>();
                        c.deleted.put(me.uid, deleted);
                    }
                    deleted.add(id);
                    // Clearing the pin here stops the pinned map from naming a deleted dynamic.
                    if (id.equals(c.pinned.get(me.uid))) c.pinned.remove(me.uid);
                }
                return null;
            }
        });
        server.route("Personage/anchorInfo", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                User user = UserApi.userOf(store, r.require("uid"));
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("id", user.uid);
                info.put("nickname", user.nickname);
                info.put("ali_avatar", user.avatar);
                info.put("city", user.city);
                info.put("level", user.level);
                info.put("is_vip", user.is_vip);
                // An empty age gives 0; any other value must parse as an int.
                info.put("age", user.age.isEmpty() ? 0 : Integer.parseInt(user.age));
                info.put("height", user.height);
                info.put("weights", user.weights);
                info.put("role", user.role);
                info.put("emotion", "");
                // Rooms are keyed by the owner's uid, so the room number shown is the uid.
                info.put("currentRoomNum", user.uid);
                Store.Room room = store.rooms.get(user.uid);
                info.put("is_live", room != null && room.live ? "1" : "0");
                info.put("earnbean", String.valueOf(user.earned));
                info.put("spendcoin", 0);
                int followers = 0;
                boolean aman = false;
                String family = "";
                // All social reads happen under one lock, so the counts and flags come from the
                // same state.
                synchronized (s) {
                    // Followers are counted by scanning every user's follow set for this uid.
                    for (Map.Entry<String, Set<String>> e : s.follows.entrySet()) {
                        if (e.getValue().contains(user.uid)) followers++;
                    }
                    info.put("followees_cnt", String.valueOf(SocialApi.following(s, user.uid).size()));
                    info.put("is_attention", SocialApi.following(s, me.uid).contains(user.uid) ? 1 : 0);
                    for (Service service : s.services) {
                        // is_Aman becomes "1" when any of the user's services has status "1".
                        if (service.uid.equals(user.uid) && "1".equals(service.status)) aman = true;
                    }
                    for (Guild guild : s.guilds) {
                        // When several guilds list the user, the last one in s.guilds wins.
                        if (guild.members.contains(user.uid)) family = guild.familyname;
                    }
                }
                info.put("followers_cnt", String.valueOf(followers));
                info.put("is_Aman", aman ? "1" : "0");
                info.put("familyname", family);
                info.put("fans_status", "0");
                info.put("fans_admin_status", "0");
                info.put("fans_level", "0");
                info.put("hobbyList", new ArrayList<Object>());
                return info;
            }
        });
        server.route("Personage/userLike", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                User to = UserApi.userOf(store, r.require("touid"));
                // Checked before the privilege check, so liking oneself fails even for
                // non-members.
                if (to.uid.equals(me.uid)) throw new Failure(1, "不能喜欢自己");
                // a like from a user's page is for privilege members: message "2" sends others to
                // the membership page that sells it (VipOpenActivity)
                if (!VodApi.privileged(server, me.uid)) return new StubServer.Reply("2", null);
                // Likes and their times live in the Store, not the Community; the type "5"
                // notifications read both maps.
                synchronized (store) {
                    Set<String> liked = store.likes.get(me.uid);
                    if (liked == null) {
                        liked = new LinkedHashSet<>();
                        store.likes.put(me.uid, liked);
                    }
                    // Liking the same user again keeps one entry but moves the like's time to now.
                    liked.add(to.uid);
                    if (!store.likedAt.containsKey(me.uid)) store.likedAt.put(me.uid, new HashMap<String, String>());
                    // Epoch seconds as a string, the form the notifications sort on.
                    store.likedAt.get(me.uid).put(to.uid, String.valueOf(System.currentTimeMillis() / 1000));
                }
                return new StubServer.Reply("1", null);
            }
        });
        server.route("Personage/uploadAlbum", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                // The value holds one or more uploaded paths separated by newlines.
                String paths = r.require("file");
                // Only the start of the whole value is checked, so paths after the first newline
                // are stored as sent.
                if (!paths.startsWith("/upload/")) throw new Failure(1, "没有收到图片");
                synchronized (c) {
                    List<Photo> photos = c.albums.get(me.uid);
                    if (photos == null) {
                        photos = new ArrayList<>();
                        c.albums.put(me.uid, photos);
                    }
                    // Each path goes in at index 0, so for "a\nb" the album becomes b, a, then the
                    // older photos.
                    for (String path : paths.split("\n")) {
                        Photo photo = new Photo();
                        photo.id = c.newId();
                        photo.ali_thumb = path;
                        photos.add(0, photo);
                    }
                }
                // Called after the lock is released; album takes the lock again and returns a
                // fresh snapshot.
                return album(server, me.uid);
            }
        });
        server.route("Album/selAlbum", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // The uid goes through UserApi.userOf, and the album is looked up by the resolved
                // user's uid.
                return album(server, UserApi.userOf(store, r.require("uid")).uid);
            }
        });
        server.route("Album/delAlbum", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                String id = r.require("albumid");
                synchronized (c) {
                    // Only the caller's own album is searched, so another user's photo id fails as
                    // not found.
                    List<Photo> photos = c.albums.get(me.uid);
                    Photo found = null;
                    if (photos != null) {
                        // With duplicate ids the last match is the one removed.
                        for (Photo photo : photos) if (photo.id.equals(id)) found = photo;
                    }
                    if (found == null) throw new Failure(1, "照片不存在");
                    // photos is non-null here, because found can only have been set while
                    // iterating it.
                    photos.remove(found);
                }
                return album(server, me.uid);
            }
        });

        // ---- fans, recommended users, hot topics, guilds
        server.route("Album/selFans", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                List<Object> fans = new ArrayList<>();
                // Fans are the users whose follow set contains the caller; entries whose uid is no
                // longer in the store are skipped.
                synchronized (s) {
                    Set<String> mine = SocialApi.following(s, me.uid);
                    for (Map.Entry<String, Set<String>> e : s.follows.entrySet()) {
                        User fan = store.byUid(e.getKey());
                        if (fan == null || !e.getValue().contains(me.uid)) continue;
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", fan.uid);
                        row.put("nickname", fan.nickname);
                        row.put("avatar", fan.avatar);
                        row.put("emceelevel", fan.emceelevel);
                        row.put("is_vip", fan.is_vip);
                        // "1" when the caller follows the fan back.
                        row.put("is_attention", mine.contains(fan.uid) ? "1" : "0");
                        row.put("age", fan.age);
                        row.put("height", fan.height);
                        row.put("weights", fan.weights);
                        row.put("role", fan.role);
                        fans.add(row);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("list", fans);
                return data;
            }
        });
        server.route("NewCommunity/recommendUser", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                List<String> uids = new ArrayList<>();
                // Locks s and then store; any other code that nests these two locks must keep this
                // order, or the two threads can deadlock.
                synchronized (s) {
                    Set<String> mine = SocialApi.following(s, me.uid);
                    synchronized (store) {
                        for (User user : store.users) {
                            // Every other user the caller does not already follow is a candidate;
                            // SocialApi.users builds their rows.
                            if (!user.uid.equals(me.uid) && !mine.contains(user.uid)) uids.add(user.uid);
                        }
                    }
                    return SocialApi.users(s, store, me, uids);
                }
            }
        });
        server.route("NewCommunity/New_banner_hotthemes", new Route() {
            @Override
            public Object handle(Request r) {
                // Most posts first; the comparator recounts each theme's posts on every
                // comparison.
                List<Theme> themes = new ArrayList<>(s.themes);
                Collections.sort(themes, new Comparator<Theme>() {
                    @Override
                    public int compare(Theme a, Theme b) {
                        return SocialApi.postsIn(s, b.id) - SocialApi.postsIn(s, a.id);
                    }
                });
                List<Object> hot = new ArrayList<>();
                for (Theme theme : themes) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", theme.id);
                    row.put("t_name", theme.t_name);
                    // Only the first theme after sorting can get the tag, and only when it has at
                    // least one post.
                    row.put("tag", hot.isEmpty() && SocialApi.postsIn(s, theme.id) > 0 ? "热" : "");
                    hot.add(row);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                // The banner list is always empty.
                data.put("bannerlist", new ArrayList<Object>());
                data.put("hotTheme", hot);
                return data;
            }
        });
        server.route("GuildList/guildList", new Route() {
            @Override
            public Object handle(Request r) {
                List<Guild> guilds;
                synchronized (s) {
                    // Copied under the lock, so sorting never reorders s.guilds itself.
                    guilds = new ArrayList<>(s.guilds);
                }
                Collections.sort(guilds, new Comparator<Guild>() {
                    @Override
                    public int compare(Guild a, Guild b) {
                        // Largest guild first; ties keep their order in s.guilds because the sort
                        // is stable.
                        return b.members.size() - a.members.size();
                    }
                });
                List<Object> rows = new ArrayList<>();
                for (int i = 0; i < guilds.size(); i++) {
                    Guild guild = guilds.get(i);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("familyid", guild.familyid);
                    row.put("familyname", guild.familyname);
                    row.put("familyinfo", "");
                    // Counts every listed uid, including members skipped below because the store
                    // no longer knows them.
                    row.put("guildMemberCount", String.valueOf(guild.members.size()));
                    // The 1-based position in the whole sorted list, fixed before paging. Guilds
                    // of 8, 5 and 3 members rank 1, 2 and 3 whichever page shows them.
                    row.put("ranking", String.valueOf(i + 1));
                    row.put("recommendStatus", "0");
                    List<Object> members = new ArrayList<>();
                    for (String uid : guild.members) {
                        User member = store.byUid(uid);
                        if (member == null) continue;
                        Store.Room room = store.rooms.get(uid);
                        Map<String, Object> m = new LinkedHashMap<>();
                        m.put("id", uid);
                        m.put("uid", uid);
                        m.put("nickname", member.nickname);
                        m.put("avatar", member.avatar);
                        m.put("currentRoomNum", uid);
                        m.put("is_live", room != null && room.live ? "1" : "0");
                        m.put("title", room == null ? "" : room.title);
                        // The current audience size of the member's room, or 0 without a room.
                        m.put("watchsum", String.valueOf(room == null ? 0 : room.audience.size()));
                        m.put("familyname", guild.familyname);
                        members.add(m);
                    }
                    row.put("userAll", members);
                    rows.add(row);
                }
                return StubServer.page(rows, r.page());
            }
        });

        // ---- shares
        server.route("Tcomment/share", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                // post fails the request when no post has this id.
                Post post = post(s, r.require("p_id"));
                Share share = new Share();
                share.pid = post.id;
                share.uid = me.uid;
                share.touid = r.get("touid");
                // This share becomes a type "4" notification for the post's author, unless the
                // author shared it.
                share.addtime = String.valueOf(System.currentTimeMillis() / 1000);
                synchronized (c) {
                    c.shares.add(share);
                }
                return "分享成功";
            }
        });
        server.route("Gratuity/share", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                String way = r.require("shareway");
                // A missing or different sign fails the request before anything is counted.
                if (!LoginApi.md5(me.uid + way + SHARE_SALT).equals(r.get("sign"))) throw new Failure(1, "签名错误");
                synchronized (c) {
                    Integer n = c.roomShares.get(me.uid);
                    // Counts room shares per user, starting at 1.
                    c.roomShares.put(me.uid, n == null ? 1 : n + 1);
                }
                return "分享成功";
            }
        });

        // ---- notifications
        server.route("Tcomment/getDynamic", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                // Notifications are rebuilt in full on every call and only then paged.
                return StubServer.page(notifications(s, c, store, me), r.page());
            }
        });
        server.route("Tcomment/is_existence", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                String pid = r.get("p_id");
                String cid = r.get("c_id");
                for (Map<String, Object> row : notifications(s, c, store, me)) {
                    // Rows are newest first, so the newest notification of the post wins. An empty
                    // c_id matches any row of the post; otherwise c_id must match as well.
                    if (!pid.equals(row.get("p_id"))) continue;
                    if (cid.isEmpty() || cid.equals(row.get("c_id"))) return row;
                }
                return null;
            }
        });
    }

    private static List<Service> voices(Social s, String except) {
        List<Service> voices = new ArrayList<>();
        synchronized (s) {
            for (Service service : s.services) {
                // A service is listed only if it is a voice service, has status "1" and sw "0",
                // and is not owned by the excepted uid.
                if (service.voice() && "1".equals(service.status) && "0".equals(service.sw) && !service.uid.equals(except)) {
                    voices.add(service);
                }
            }
        }
        return voices;
    }

    /** The services of a user, as the services tab of the user's page lists them (ServerInfo). */
    @SuppressWarnings("unchecked")
    static List<Object> services(StubServer server, String uid) {
        List<Service> mine = new ArrayList<>();
        synchronized (server.social) {
            for (Service service : server.social.services) if (service.uid.equals(uid)) mine.add(service);
        }
        List<Object> rows = serviceRows(server.social, server.store, mine);
        for (Object row : rows) ((Map<String, Object>) row).put("have_seen", 0);
        return rows;
    }

    private static List<Object> serviceRows(Social s, Store store, List<Service> services) {
        List<Object> rows = new ArrayList<>();
        // One row per service, in the given order.
        for (Service service : services) rows.add(SocialApi.serviceRow(s, store, service));
        return rows;
    }

    private static Post post(Social s, String id) throws Failure {
        synchronized (s) {
            // The first post with the id, looked up under the social lock.
            for (Post post : s.posts) if (post.id.equals(id)) return post;
        }
        throw new Failure(1, "帖子不存在");
    }

    /**
     * A user's page as me sees it: the pinned dynamic first, then the replays and posts, newest
     * first, each with the dynamicid and weight that pinning and deleting read.
     */
    static List<Object> dynamics(StubServer server, User me, User owner) {
        Community c = state(server);
        Store store = server.store;
        Social s = server.social;
        Set<String> deleted;
        String pinned;
        // The deleted set is copied and the pin is read under the Community lock, which is
        // released before the store and social locks are taken.
        synchronized (c) {
            deleted = c.deleted.containsKey(owner.uid) ? new LinkedHashSet<>(c.deleted.get(owner.uid)) : new LinkedHashSet<String>();
            pinned = c.pinned.get(owner.uid);
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        // the rows show their time as the app does; they are ordered by the server seconds
        final Map<Object, String> seconds = new IdentityHashMap<>();
        synchronized (store) {
            for (Store.Playback p : store.playbacks) {
                // Only playbacks are filtered against the deleted set, using their "pb"-prefixed
                // id.
                if (!p.uid.equals(owner.uid) || deleted.contains("pb" + p.pid)) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("type", "2");
                // The "pb" prefix keeps playback ids apart from post ids within dynamicid.
                row.put("dynamicid", "pb" + p.pid);
                row.put("id", p.pid);
                row.put("pid", p.pid);
                row.put("status", "playback");
                row.put("uid", owner.uid);
                row.put("p_uid", owner.uid);
                row.put("nickname", owner.nickname);
                row.put("avatar", owner.avatar);
                row.put("city", owner.city);
                row.put("curroomnum", owner.uid);
                row.put("title", p.title);
                row.put("url", p.url);
                row.put("endtime", p.endtime);
                row.put("watchsum", String.valueOf(p.watchsum));
                row.put("online", "0");
                row.put("authtype", "0");
                // SocialApi.ago gives the displayed time; ordering uses the raw endtime kept in
                // seconds.
                row.put("p_addtime", SocialApi.ago(p.endtime));
                seconds.put(row, p.endtime);
                rows.add(row);
            }
        }
        List<Post> posts = new ArrayList<>();
        synchronized (s) {
            for (Post post : s.posts) if (post.uid.equals(owner.uid)) posts.add(post);
        }
        // Row i is paired with posts.get(i) below, so this relies on postRows giving one row per
        // post in the order of posts.
        List<Object> postRows = SocialApi.postRows(s, store, me, posts);
        for (int i = 0; i < postRows.size(); i++) {
            @SuppressWarnings("unchecked")
            Map<String, Object> row = (Map<String, Object>) postRows.get(i);
            // seconds is keyed by identity, so the put calls that follow, which change this map's
            // contents and hash code, do not lose its entry.
            seconds.put(row, posts.get(i).addtime);
            row.put("type", "3");
            row.put("dynamicid", row.get("id"));
            rows.add(row);
        }
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                // Times compare as strings, so newest-first holds for second counts that have the
                // same number of digits.
                return seconds.get(b).compareTo(seconds.get(a));
            }
        });
        List<Object> page = new ArrayList<>();
        for (Map<String, Object> row : rows) {
            // A null pin matches no row. A matching row moves to the front with weight "1"; the
            // others keep the time order with weight "0".
            boolean top = row.get("dynamicid").equals(pinned);
            row.put("weight", top ? "1" : "0");
            if (top) page.add(0, row); else page.add(row);
        }
        return page;
    }

    /**
     * The notifications of me, newest first: "1" a comment on my post, "2" a reply to my comment,
     * "3" a like of my post, "4" a share of my post, "5" a like of me.
     */
    private static List<Map<String, Object>> notifications(Social s, Community c, Store store, User me) {
        List<Map<String, Object>> rows = new ArrayList<>();
        // Comments, post likes and shares are gathered under the social lock, with the Community
        // lock nested inside it for shares; likes of the user are read afterwards under the store
        // lock alone.
        synchronized (s) {
            for (Post post : s.posts) {
                boolean mine = post.uid.equals(me.uid);
                for (Comment comment : post.comments) {
                    // The user's own comments never notify the user.
                    if (comment.uid.equals(me.uid)) continue;
                    // A top-level comment (cid "0") on the user's post gives type "1". A reply
                    // (any other cid) addressed to the user gives type "2" on any post. A reply on
                    // the user's post that is addressed to someone else gives nothing.
                    boolean onMine = mine && "0".equals(comment.cid);
                    boolean toMe = !"0".equals(comment.cid) && comment.touid.equals(me.uid);
                    if (!onMine && !toMe) continue;
                    Map<String, Object> row = notice(store, onMine ? "1" : "2", comment.uid, post, comment.addtime);
                    row.put("id", comment.id);
                    // For a top-level comment c_id is its own id; for a reply it is the id of the
                    // comment it answers.
                    row.put("c_id", "0".equals(comment.cid) ? comment.id : comment.cid);
                    row.put("content", comment.content);
                    row.put("anonymous", comment.anonymous);
                    // Anonymous comments hide the author's nickname and avatar, but the author's
                    // uid stays in the row.
                    if ("1".equals(comment.anonymous)) {
                        row.put("nickname", "匿名用户");
                        row.put("avatar", "");
                    }
                    if (toMe) {
                        // c_content becomes the text of the answered comment, and stays "" when no
                        // comment has that id.
                        for (Comment answered : post.comments) {
                            if (answered.id.equals(comment.cid)) row.put("c_content", answered.content);
                        }
                    }
                    rows.add(row);
                }
                // Likes and shares are reported only on the user's own posts.
                if (!mine) continue;
                for (String uid : post.likes) {
                    // Each like takes its time from post.likedAt; the user's own likes are
                    // skipped.
                    if (!uid.equals(me.uid)) rows.add(notice(store, "3", uid, post, post.likedAt.get(uid)));
                }
            }
            synchronized (c) {
                for (Share share : c.shares) {
                    for (Post post : s.posts) {
                        // A share notifies the author of the shared post, except when the author
                        // made the share.
                        if (post.id.equals(share.pid) && post.uid.equals(me.uid) && !share.uid.equals(me.uid)) {
                            rows.add(notice(store, "4", share.uid, post, share.addtime));
                        }
                    }
                }
            }
        }
        synchronized (store) {
            for (Map.Entry<String, Set<String>> e : store.likes.entrySet()) {
                if (!e.getValue().contains(me.uid)) continue;
                // The time comes from store.likedAt, which userLike writes together with
                // store.likes.
                Map<String, Object> row = notice(store, "5", e.getKey(), null, store.likedAt.get(e.getKey()).get(me.uid));
                rows.add(row);
            }
        }
        Collections.sort(rows, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                // Sorted while addtime still holds second counts, newest first for counts of equal
                // length.
                return String.valueOf(b.get("addtime")).compareTo(String.valueOf(a.get("addtime")));
            }
        });
        // ordered by the server seconds, each row shows its time of day, as the app reads it ("10:30")
        for (Map<String, Object> row : rows) {
            String at = (String) row.get("addtime");
            // Digit-only values become hour and minute in the JVM's default time zone; any other
            // value is left as it is.
            if (at.matches("\\d+")) row.put("addtime", new SimpleDateFormat("HH:mm").format(new Date(Long.parseLong(at) * 1000)));
        }
        return rows;
    }

    private static Map<String, Object> notice(Store store, String type, String uid, Post post, String time) {
        User from = store.byUid(uid);
        Map<String, Object> row = new LinkedHashMap<>();
        // For a like of the user there is no post, so id is the liker's uid; otherwise it is the
        // post id.
        row.put("id", post == null ? uid : post.id);
        row.put("type", type);
        row.put("uid", uid);
        // A uid the store does not know gives an empty nickname and avatar.
        row.put("nickname", from == null ? "" : from.nickname);
        row.put("avatar", from == null ? "" : from.avatar);
        row.put("anonymous", "0");
        row.put("addtime", time);
        row.put("p_id", post == null ? "" : post.id);
        row.put("c_id", "");
        row.put("p_content", post == null ? "" : post.content);
        // The post's first image, or "" when it has none.
        row.put("p_thumbimg", post == null || post.images.isEmpty() ? "" : post.images.get(0));
        row.put("coverurl", "");
        row.put("content", "");
        row.put("c_content", "");
        row.put("c_thumbimg", "");
        row.put("image", "");
        return row;
    }
}
