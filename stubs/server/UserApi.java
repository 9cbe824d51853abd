/*
 * Part of the stub backend (see StubServer): the user's own area and other users' pages, computed
 * from the request, the store and the social state (follows, guilds, posts): a user's profile and
 * counts, fans and followees, the followed anchors, recorded lives, a user's page with posts and
 * album, reports and the blacklist; the real-name check; guilds founded, joined through their
 * invitation code and their income; the wallet (income, bank card, withdrawals, their history,
 * service income, coupons) and the backpack (horns, mounts); the find tab: the nearby users under
 * the friend filter, the users who are live, and the sound matching's cards and likes, each
 * user's recording (with its length read from the uploaded file) and the lists of mutual likes
 * and of the users liked; the visitors of a page (a visit is recorded when a user's profile is
 * read by another, unless that one hides visits) and the quiet follows; the room poster upload.
 */
package server;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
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

final class UserApi {

    /** The price of a horn (a broadcast to all rooms) in coins. */
    static final long HORN_PRICE = 100;
    /** Coins of income per yuan withdrawn. */
    static final long COINS_PER_YUAN = 10;
    /** A guild being founded becomes a guild once it has this many members. */
    static final int FOUNDING_MEMBERS = 3;
    /** The guild president's share of the members' income, in percent. */
    static final int PRESIDENT_PERCENT = 10;

    /** A mount (an entrance effect) a user owns until its end. */
    static class Mount {
        String id;
        String uid;
        String name;
        String image = "";
        String type = "1";
        String endtime;
    }

    static class Coupon {
        String id;
        String uid;
        String title;
        String name;
        String sendtype = "1";
        String userule = "";
        String endtime;
        int status = 1;
    }

    static class Cash {
        String uid;
        String time;
        String cash;
        String status;
        String is_president;
    }

    /** A voice recording: its uploaded path, length in seconds, kind ("1" to "4") and day. */
    static class Tape {
        String url;
        String time = "0";
        String type;
        String day;
    }

    /** What a guild being founded has beside what the social state keeps of every guild. */
    static class GuildExtra {
        String familyimg = "";
        String familyinfo = "";
        String code;
        boolean founding;
    }

    /** The user part of the state, seeded from the sections of seed.json of the same names. */
    static class Users {
        List<Mount> mounts = new ArrayList<>();
        List<Coupon> coupons = new ArrayList<>();
        final Map<String, String> shownMount = new HashMap<>();
        /** Real-name check per user: "1" passed; the name and card number checked. */
        final Map<String, String[]> approvals = new HashMap<>();
        final Map<String, String[]> cards = new HashMap<>();
        final List<Cash> cashes = new ArrayList<>();
        /** Yuan withdrawn per user and share ("0" own, "1" guild, "3" services). */
        final Map<String, Double> withdrawn = new HashMap<>();
        final Map<String, GuildExtra> guildExtras = new HashMap<>();
        final Map<String, Set<String>> blacklists = new HashMap<>();
        final List<Map<String, String>> reports = new ArrayList<>();
        /** The sound matching's recording of each user, seeded from the tapes of seed.json. */
        Map<String, Tape> tapes = new HashMap<>();
        /** The users each user follows quietly (the followed do not see it). */
        Map<String, List<String>> quietFollows = new HashMap<>();
        /** Per user, who visited the user's page and when (milliseconds), the latest last. */
        final Map<String, LinkedHashMap<String, Long>> visits = new HashMap<>();
        /** When each user last read the own visitors list. */
        final Map<String, Long> visitsRead = new HashMap<>();
        int nextId = 5000;

        synchronized String newId() {
            return String.valueOf(nextId++);
        }
    }

    private UserApi() {
    }

    static Users seeded() {
        try {
            String json = new String(Files.readAllBytes(new File(Store.SEED).toPath()), StandardCharsets.UTF_8);
            return new Gson().fromJson(json, Users.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void register(final StubServer server) {
        final Store store = server.store;
        final Users u = seeded();
        server.users = u;

        // ---- profiles and follows
        Route profile = new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                return profile(server, u, r, userOf(store, r.require("uid")));
            }
        };
        server.route("Personal/profile", profile);
        server.route("Personage/topUserInfo", profile);
        server.route("Personal/followers", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String uid = userOf(store, r.require("uid")).uid;
                List<String> fans = new ArrayList<>();
                synchronized (server.social) {
                    for (Map.Entry<String, Set<String>> e : server.social.follows.entrySet()) {
                        if (e.getValue().contains(uid)) fans.add(e.getKey());
                    }
                }
                return pageOf(anchorRows(server, store, r, fans), r.page());
            }
        });
        server.route("Personal/followees", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                return pageOf(anchorRows(server, store, r, followed(server, userOf(store, r.require("uid")).uid)), r.page());
            }
        });
        server.route("Attention/getAttentionLiveList", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                List<Object> rows = new ArrayList<>();
                for (String uid : page(followed(server, loggedIn(store, r).uid), r.page())) {
                    User anchor = store.byUid(uid);
                    if (anchor == null) continue;
                    Store.Room room = store.rooms.get(uid);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", uid);
                    row.put("uid", uid);
                    row.put("nickname", anchor.nickname);
                    row.put("avatar", anchor.avatar);
                    row.put("snap", anchor.avatar);
                    row.put("currentRoomNum", uid);
                    row.put("displayPosition", anchor.city);
                    row.put("title", room == null ? "" : room.title);
                    row.put("is_live", room != null && room.live ? "1" : "0");
                    row.put("watchsum", String.valueOf(room == null ? 0 : room.audience.size()));
                    rows.add(row);
                }
                return rows;
            }
        });
        server.route("Chat/addBlack", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = loggedIn(store, r);
                String black = userOf(store, r.require("blackuid")).uid;
                synchronized (u) {
                    Set<String> list = u.blacklists.get(me.uid);
                    if (list == null) u.blacklists.put(me.uid, list = new HashSet<>());
                    list.add(black);
                }
                return null;
            }
        });
        server.route("Album/report", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = loggedIn(store, r);
                if (r.get("title").trim().isEmpty()) throw new Failure(1, "请选择举报原因");
                userOf(store, r.require("source_uid"));
                Map<String, String> report = new LinkedHashMap<>();
                report.put("id", u.newId());
                report.put("uid", me.uid);
                report.put("reason", r.get("title"));
                report.put("content", r.get("description"));
                report.put("source_uid", r.get("source_uid"));
                report.put("type", r.get("type"));
                report.put("objid", r.get("objid"));
                synchronized (u) {
                    u.reports.add(report);
                }
                return report.get("id");
            }
        });

        // ---- a user's page under one path: posts (GET), album (POST), profile (type 3), services (type 4)
        server.route("Personage/userProfile", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = loggedIn(store, r);
                User owner = userOf(store, r.require("uid"));
                Map<String, Object> data = new LinkedHashMap<>();
                if ("3".equals(r.get("type"))) {
                    // the profile tab: the user's own fields, its fans club closed
                    data.put("id", owner.uid);
                    data.put("nickname", owner.nickname);
                    data.put("intro", owner.intro);
                    data.put("is_vip", owner.is_vip);
                    data.put("emceelevel", owner.emceelevel);
                    data.put("anchorBalance", String.valueOf(owner.earned));
                    data.put("fans_status", "0");
                    data.put("fans_admin_status", "0");
                    data.put("contribute", new ArrayList<Object>());
                    data.put("hobbyList", hobbyList(store, owner, me));
                    data.put("favorable", tags(store.liketypes, owner.liketypes, me.liketypes));
                    data.put("usermy", tags(store.liketypes, owner.usermy, me.usermy));
                    return data;
                }
                if ("4".equals(r.get("type"))) {
                    return page(CommunityApi.services(server, owner.uid), r.page());
                }
                data.put("dynamicstatus", "0");
                data.put("dynamicList", page(CommunityApi.dynamics(server, me, owner), r.page()));
                data.put("album", page(CommunityApi.album(server, owner.uid), r.page()));
                return data;
            }
        });
        server.route("Playback/playbackList", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User owner = userOf(store, r.require("uid"));
                List<Object> playback = new ArrayList<>();
                synchronized (store) {
                    for (Store.Playback p : store.playbacks) {
                        if (p.uid.equals(owner.uid)) playback.add(0, playbackRow(owner, p));
                    }
                }
                List<Object> online = new ArrayList<>();
                Store.Room room = store.rooms.get(owner.uid);
                if (room != null && room.live) {
                    Store.Playback now = new Store.Playback();
                    now.uid = owner.uid;
                    now.title = room.title;
                    now.watchsum = room.audience.size();
                    Map<String, Object> row = playbackRow(owner, now);
                    row.put("status", "online");
                    online.add(row);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("playback", playback);
                data.put("online", online);
                return data;
            }
        });
        server.route("Playback/delPlayBack", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = loggedIn(store, r);
                String pid = r.require("pid");
                synchronized (store) {
                    for (Store.Playback p : store.playbacks) {
                        if (p.pid.equals(pid)) {
                            if (!p.uid.equals(me.uid)) throw new Failure(1, "只能删除自己的回放");
                            store.playbacks.remove(p);
                            return null;
                        }
                    }
                }
                throw new Failure(1, "回放不存在");
            }
        });

        // ---- the real-name check
        server.route("Approve/getApproveStatus", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = userOf(store, r.require("uid"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("status", approveStatus(u, user));
                data.put("isDisable", "0");
                data.put("nickname", user.nickname);
                return data;
            }
        });
        server.route("Approve/sendSMS", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                store.sendCaptcha(r.require("phone"));
                return "验证码已发送";
            }
        });
        Route upload = new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String path = r.require("file");
                if (!path.startsWith("/upload/")) throw new Failure(1, "没有收到文件");
                return path;
            }
        };
        server.route("Approve/uploadApproveImage", upload);
        server.route("NewGuild/uploadGuildImage", upload);
        server.route("Personal/uploadPoster", upload);
        server.route("Personal/uploadUserAvatar", upload);
        server.route("Approve/newApproveCheck", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = userOf(store, r.require("uid"));
                String name = r.require("name").trim();
                String card = r.require("idcard").trim();
                if (!card.matches("\\d{17}[\\dXx]")) throw new Failure(1, "身份证号格式不正确");
                for (String pic : new String[]{"authorpic", "beforepic", "reversepic"}) {
                    if (!r.get(pic).startsWith("/upload/")) throw new Failure(1, "请上传身份证照片");
                }
                if (!store.checkCaptcha(r.require("phone"), r.get("captcha"))) {
                    throw new Failure(LoginApi.CODE_BAD_CAPTCHA, "验证码错误");
                }
                synchronized (u) {
                    u.approvals.put(user.uid, new String[]{"1", name, card});
                }
                return "认证已通过";
            }
        });

        // ---- guilds
        server.route("NewGuild/getUserCreateGuildApprove", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = userOf(store, r.require("uid"));
                SocialApi.Guild guild = guildOf(server, user.uid);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("familyid", guild == null ? "" : guild.familyid);
                // 1 in a guild, 2 founding one, 3 in none
                String status = "3";
                if (guild != null) {
                    GuildExtra extra = u.guildExtras.get(guild.familyid);
                    status = extra != null && extra.founding && guild.leader.equals(user.uid) ? "2" : "1";
                }
                data.put("userStatus", status);
                return data;
            }
        });
        server.route("NewGuild/createGuild", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = userOf(store, r.require("uid"));
                String name = r.require("familyname").trim();
                if (guildOf(server, user.uid) != null) throw new Failure(1, "你已在一个公会中");
                if (!"1".equals(approveStatus(u, user))) throw new Failure(1, "创建公会需先通过实名认证");
                SocialApi.Guild guild = new SocialApi.Guild();
                synchronized (server.social) {
                    for (SocialApi.Guild other : server.social.guilds) {
                        if (other.familyname.equals(name)) throw new Failure(1, "公会名称已被使用");
                    }
                    guild.familyid = server.social.newId();
                    guild.familyname = name;
                    guild.leader = user.uid;
                    guild.members.add(user.uid);
                    server.social.guilds.add(guild);
                }
                GuildExtra extra = new GuildExtra();
                extra.familyimg = r.get("familyimg");
                extra.familyinfo = r.get("familyinfo");
                extra.founding = true;
                synchronized (u) {
                    extra.code = String.valueOf(100000 + Integer.parseInt(u.newId()));
                    u.guildExtras.put(guild.familyid, extra);
                }
                return guildInformation(guild, extra);
            }
        });
        server.route("NewGuild/getCreateGuildStatus", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                SocialApi.Guild guild = guildOf(server, userOf(store, r.require("uid")).uid);
                if (guild == null) throw new Failure(1, "你还没有公会");
                return guildInformation(guild, extraOf(u, guild));
            }
        });
        server.route("NewGuild/guildInvitation", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String familyid = r.require("familyid");
                synchronized (server.social) {
                    for (SocialApi.Guild guild : server.social.guilds) {
                        if (!guild.familyid.equals(familyid)) continue;
                        List<Object> members = new ArrayList<>();
                        for (String uid : guild.members) {
                            User member = store.byUid(uid);
                            Map<String, Object> row = new LinkedHashMap<>();
                            row.put("uid", uid);
                            row.put("nickname", member == null ? "" : member.nickname);
                            row.put("ali_avatar", member == null ? "" : member.avatar);
                            members.add(row);
                        }
                        Map<String, Object> data = new LinkedHashMap<>();
                        data.put("familyname", guild.familyname);
                        data.put("invitation_code", extraOf(u, guild).code);
                        data.put("members", members);
                        return data;
                    }
                }
                throw new Failure(1, "公会不存在");
            }
        });
        server.route("NewGuild/userJoinGuild", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = userOf(store, r.require("uid"));
                String code = r.require("invitation_code").trim();
                if (guildOf(server, user.uid) != null) throw new Failure(1, "你已在一个公会中");
                synchronized (server.social) {
                    for (SocialApi.Guild guild : server.social.guilds) {
                        GuildExtra extra = extraOf(u, guild);
                        if (!extra.code.equals(code)) continue;
                        guild.members.add(user.uid);
                        guild.applicants.remove(user.uid);
                        if (guild.members.size() >= FOUNDING_MEMBERS) extra.founding = false;
                        return guildInformation(guild, extra);
                    }
                }
                throw new Failure(1, "邀请码无效");
            }
        });
        server.route("NewGuild/guildIncome", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = userOf(store, r.require("uid"));
                SocialApi.Guild guild = guildOf(server, user.uid);
                if (guild == null || !guild.leader.equals(user.uid)) throw new Failure(1, "只有会长可以查看公会收益");
                long month = guildIncome(server, guild);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("monthIncome", String.valueOf(month));
                data.put("percentage", PRESIDENT_PERCENT + "%");
                data.put("rmb", yuan(available(server, u, user.uid, "1")));
                return data;
            }
        });
        server.route("NewGuild/getGuildIncomeHistory", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = userOf(store, r.require("uid"));
                SocialApi.Guild guild = guildOf(server, user.uid);
                List<Object> rows = new ArrayList<>();
                if (guild != null && guild.leader.equals(user.uid) && r.page() == 1) {
                    long month = guildIncome(server, guild);
                    double left = available(server, u, user.uid, "1");
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("monthTime", new SimpleDateFormat("yyyy-MM").format(new Date()));
                    row.put("monthIncome", String.valueOf(month));
                    row.put("percentage", PRESIDENT_PERCENT + "%");
                    row.put("noputForwardMoney", yuan(left));
                    row.put("is_withdraw", left <= 0 && month > 0 ? "1" : "0");
                    rows.add(row);
                }
                return rows;
            }
        });

        // ---- the wallet
        server.route("Personal/income", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = loggedIn(store, r);
                SocialApi.Guild guild = guildOf(server, me.uid);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("earnbean", String.valueOf(me.earned));
                data.put("rmb", yuan(available(server, u, me.uid, "0")));
                data.put("is_president", guild != null && guild.leader.equals(me.uid) ? "1" : "0");
                data.put("is_Aman", hasService(server, me.uid) ? "1" : "0");
                return data;
            }
        });
        server.route("LivePay/userBindingBankcardInfo", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String[] card = u.cards.get(userOf(store, r.require("uid")).uid);
                if (card == null) return null;
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("bank_id", card[0]);
                data.put("bank_card", card[1]);
                return data;
            }
        });
        server.route("LivePay/uploadBankcardInfo", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = userOf(store, r.require("uid"));
                String bank = r.require("bank_id").trim();
                String number = r.require("bank_card").replace(" ", "");
                if (!number.matches("\\d{12,19}")) throw new Failure(1, "银行卡号不正确");
                synchronized (u) {
                    u.cards.put(user.uid, new String[]{bank, number});
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("bank_id", bank);
                data.put("bank_card", number);
                return data;
            }
        });
        server.route("LivePay/sendSMS", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = userOf(store, r.require("uid"));
                if (user.phone.isEmpty()) throw new Failure(1, "请先绑定手机号");
                store.sendCaptcha(user.phone);
                return "验证码已发送";
            }
        });
        server.route("LivePay/newWithdrawDeposit", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = userOf(store, r.require("uid"));
                double amount;
                try {
                    amount = Double.parseDouble(r.require("amount"));
                } catch (NumberFormatException e) {
                    throw new Failure(1, "提现金额不正确");
                }
                String share = "1".equals(r.get("is_president")) ? "1" : "1".equals(r.get("is_Aman")) ? "3" : "0";
                if (u.cards.get(user.uid) == null) throw new Failure(1, "请先绑定银行卡");
                if (!store.checkCaptcha(user.phone, r.get("captcha"))) throw new Failure(LoginApi.CODE_BAD_CAPTCHA, "验证码错误");
                synchronized (u) {
                    if (amount <= 0 || amount > available(server, u, user.uid, share)) throw new Failure(1, "可提现金额不足");
                    String key = user.uid + "/" + share;
                    u.withdrawn.put(key, withdrawn(u, key) + amount);
                    Cash cash = new Cash();
                    cash.uid = user.uid;
                    cash.time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
                    cash.cash = yuan(amount);
                    cash.status = "待审核";
                    cash.is_president = share;
                    u.cashes.add(0, cash);
                }
                return null;
            }
        });
        server.route("NewGuild/getGuildMemberRecord", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String uid = userOf(store, r.require("uid")).uid;
                List<Cash> mine = new ArrayList<>();
                synchronized (u) {
                    for (Cash cash : u.cashes) if (cash.uid.equals(uid)) mine.add(cash);
                }
                return page(mine, r.page());
            }
        });
        server.route("Server/getUserIncome", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String uid = userOf(store, r.require("uid")).uid;
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("total", String.valueOf(serviceIncome(server, uid)));
                data.put("rmb", yuan(available(server, u, uid, "3")));
                return data;
            }
        });
        server.route("Server/getUserOrderProfitInfo", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = loggedIn(store, r);
                List<Object> rows = new ArrayList<>();
                synchronized (server.social) {
                    for (SocialApi.Order order : server.social.orders) {
                        SocialApi.Service service = serviceOf(server, order.fid);
                        if (service == null || !service.uid.equals(me.uid) || !paid(order)) continue;
                        User customer = store.byUid(order.uid);
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("orderId", order.id);
                        row.put("f_id", order.fid);
                        row.put("nickname", customer == null ? "" : customer.nickname);
                        row.put("ali_avatar", customer == null ? "" : customer.avatar);
                        row.put("o_price", order.price);
                        // the date and time the row shows, as the cash records' times are
                        row.put("o_addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(order.addtime) * 1000)));
                        row.put("type", service.voice() ? "1" : "0");
                        rows.add(row);
                    }
                }
                return page(rows, r.page());
            }
        });
        server.route("Favorable/mycouponall", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String uid = userOf(store, r.require("uid")).uid;
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                boolean usable = "1".equals(r.get("type"));
                List<Object> rows = new ArrayList<>();
                synchronized (u) {
                    for (Coupon coupon : u.coupons) {
                        boolean valid = coupon.status == 1 && coupon.endtime.compareTo(today) >= 0;
                        if (!coupon.uid.equals(uid) || valid != usable) continue;
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", coupon.id);
                        row.put("title", coupon.title);
                        row.put("name", coupon.name);
                        row.put("sendtype", coupon.sendtype);
                        row.put("userule", coupon.userule);
                        row.put("endtime", coupon.endtime);
                        row.put("status", valid ? 1 : 2);
                        rows.add(row);
                    }
                }
                return page(rows, r.page());
            }
        });

        // ---- the backpack
        server.route("Personal/getBigHorn", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                return horns(loggedIn(store, r), "0");
            }
        });
        server.route("PrivilegeVip/buyBigHorn", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = loggedIn(store, r);
                synchronized (store) {
                    if (me.balance < HORN_PRICE) {
                        throw new Failure(1, "糖豆余额不足", horns(me, "1"));
                    }
                    me.balance -= HORN_PRICE;
                    me.horns++;
                }
                return horns(me, "0");
            }
        });
        server.route("PrivilegeVip/user_mounts_list", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String uid = userOf(store, r.require("uid")).uid;
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                boolean usable = !"2".equals(r.get("type"));
                List<Object> list = new ArrayList<>();
                synchronized (u) {
                    for (Mount mount : u.mounts) {
                        if (!mount.uid.equals(uid) || (mount.endtime.compareTo(today) >= 0) != usable) continue;
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", mount.id);
                        row.put("name", mount.name);
                        row.put("image", mount.image);
                        row.put("type", mount.type);
                        row.put("endtime", mount.endtime);
                        row.put("is_show", mount.id.equals(u.shownMount.get(uid)) ? "1" : "0");
                        list.add(row);
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("list", list);
                return data;
            }
        });
        server.route("PrivilegeVip/set_user_mounts_show", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String uid = userOf(store, r.require("uid")).uid;
                String id = r.require("mounts_id");
                synchronized (u) {
                    for (Mount mount : u.mounts) {
                        if (!mount.id.equals(id) || !mount.uid.equals(uid)) continue;
                        if ("1".equals(r.get("is_cancel"))) {
                            u.shownMount.remove(uid);
                        } else {
                            u.shownMount.put(uid, id);
                        }
                        return null;
                    }
                }
                throw new Failure(1, "座驾不存在");
            }
        });

        // ---- the find tab
        server.route("Friends/getNearbyUser", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // query: the friend filter as JSON (role, sex, age, height, weights)
                final User me = loggedIn(store, r);
                Map<?, ?> filter = new Gson().fromJson(r.require("query"), Map.class);
                List<User> found = new ArrayList<>();
                synchronized (store) {
                    for (User user : store.users) {
                        if (!user.uid.equals(me.uid) && fits(filter, user)) found.add(user);
                    }
                }
                // The stand-in knows cities, not positions: the users of one's own city come first.
                Collections.sort(found, new Comparator<User>() {
                    @Override
                    public int compare(User a, User b) {
                        return (a.city.equals(me.city) ? 0 : 1) - (b.city.equals(me.city) ? 0 : 1);
                    }
                });
                return matchingRows(server, u, me, page(found, r.page()));
            }
        });
        server.route("Friends/getLiveUser", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = loggedIn(store, r);
                List<User> live = new ArrayList<>();
                synchronized (store) {
                    for (User user : store.users) {
                        Store.Room room = store.rooms.get(user.uid);
                        if (!user.uid.equals(me.uid) && room != null && room.live) live.add(user);
                    }
                }
                return matchingRows(server, u, me, live);
            }
        });
        server.route("Timbre/matchingUser", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // The cards: the other users not liked yet.
                User me = loggedIn(store, r);
                List<User> cards = new ArrayList<>();
                synchronized (store) {
                    Set<String> liked = store.likes.get(me.uid);
                    for (User user : store.users) {
                        if (!user.uid.equals(me.uid) && (liked == null || !liked.contains(user.uid))) cards.add(user);
                    }
                }
                return matchingRows(server, u, me, page(cards, r.page()));
            }
        });
        server.route("Timbre/addLikeUser", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // status "2" when the liked user likes one back, else "1".
                User me = userOf(store, r.require("uid"));
                User liked = userOf(store, r.require("touid"));
                Map<String, Object> data = new LinkedHashMap<>();
                synchronized (store) {
                    Set<String> mine = store.likes.get(me.uid);
                    if (mine == null) {
                        mine = new HashSet<>();
                        store.likes.put(me.uid, mine);
                    }
                    mine.add(liked.uid);
                    if (!store.likedAt.containsKey(me.uid)) store.likedAt.put(me.uid, new HashMap<String, String>());
                    store.likedAt.get(me.uid).put(liked.uid, String.valueOf(System.currentTimeMillis() / 1000));
                    Set<String> theirs = store.likes.get(liked.uid);
                    data.put("status", theirs != null && theirs.contains(me.uid) ? "2" : "1");
                }
                return data;
            }
        });
        registerVisits(server, u);
    }

    /** The visitors, quiet follows and the sound matching's own recording. */
    private static void registerVisits(final StubServer server, final Users u) {
        final Store store = server.store;
        server.route("Personal/selVisit", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // visit: who came to the user's page; see: whose pages the user came to
                User user = userOf(store, r.require("uid"));
                List<Map<String, Object>> visit = new ArrayList<>();
                List<Map<String, Object>> see = new ArrayList<>();
                synchronized (u) {
                    for (Map.Entry<String, LinkedHashMap<String, Long>> e : u.visits.entrySet()) {
                        if (e.getKey().equals(user.uid)) {
                            for (Map.Entry<String, Long> v : e.getValue().entrySet()) {
                                visit.add(visitRow(store, v.getKey(), v.getValue()));
                            }
                        } else if (e.getValue().containsKey(user.uid)) {
                            see.add(visitRow(store, e.getKey(), e.getValue().get(user.uid)));
                        }
                    }
                    User me = store.byToken(r.token);
                    if (me == user) u.visitsRead.put(user.uid, System.currentTimeMillis());
                }
                Comparator<Map<String, Object>> latest = new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return Long.compare(Long.parseLong((String) b.get("visittime")), Long.parseLong((String) a.get("visittime")));
                    }
                };
                Collections.sort(visit, latest);
                Collections.sort(see, latest);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("visit", page(visit, r.page()));
                data.put("see", page(see, r.page()));
                return data;
            }
        });
        server.route("Personage/selNewVisitUserStatus", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // "1" when someone came since the user last read the visitors list
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("is_visit", freshVisits(u, loggedIn(store, r).uid) ? "1" : "0");
                return data;
            }
        });
        server.route("personal/silFollow", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // type "1" follows quietly, "2" ends it
                User me = loggedIn(store, r);
                String to = userOf(store, r.require("to_uid")).uid;
                String type = r.require("type");
                if (!"1".equals(type) && !"2".equals(type)) throw new Failure(1, "参数错误");
                synchronized (u) {
                    List<String> list = u.quietFollows.get(me.uid);
                    if (list == null) u.quietFollows.put(me.uid, list = new ArrayList<>());
                    list.remove(to);
                    if ("1".equals(type)) list.add(0, to);
                }
                return null;
            }
        });
        server.route("personal/silFollowList", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = loggedIn(store, r);
                List<String> uids;
                synchronized (u) {
                    List<String> list = u.quietFollows.get(me.uid);
                    uids = list == null ? new ArrayList<String>() : new ArrayList<>(list);
                }
                List<Object> rows = new ArrayList<>();
                for (String uid : page(uids, r.page())) {
                    User user = store.byUid(uid);
                    if (user == null) continue;
                    Map<String, Object> row = personRow(user);
                    row.put("uid", uid);
                    row.put("emceeLevel", Integer.parseInt(user.emceelevel));
                    row.put("following", true);
                    rows.add(row);
                }
                return rows;
            }
        });
        server.route("Timbre/matchingInfo", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // with a page: the users liked both ways (type 2) or liked by the user (type 3);
                // without: the user's own recording and like counts
                User user = userOf(store, r.require("uid"));
                Set<String> liked = new HashSet<>();
                Set<String> likedBy = new HashSet<>();
                synchronized (store) {
                    if (store.likes.containsKey(user.uid)) liked.addAll(store.likes.get(user.uid));
                    for (Map.Entry<String, Set<String>> e : store.likes.entrySet()) {
                        if (e.getValue().contains(user.uid)) likedBy.add(e.getKey());
                    }
                }
                Set<String> mutual = new HashSet<>(liked);
                mutual.retainAll(likedBy);
                if (r.params.containsKey("page")) {
                    Set<String> shown = "2".equals(r.get("type")) ? mutual : liked;
                    List<User> users = new ArrayList<>();
                    for (User other : new ArrayList<>(store.users)) if (shown.contains(other.uid)) users.add(other);
                    return matchingRows(server, u, user, page(users, r.page()));
                }
                Tape tape;
                synchronized (u) {
                    tape = u.tapes.get(user.uid);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("tapeUrl", tape == null ? "" : server.whole(tape.url));
                data.put("tapeTime", tape == null ? "0" : tape.time);
                data.put("type", tape == null ? "" : tape.type);
                data.put("is_vip", user.is_vip);
                data.put("likeCount", String.valueOf(liked.size()));
                data.put("mutualCount", String.valueOf(mutual.size()));
                data.put("bemovedCount", String.valueOf(likedBy.size()));
                return data;
            }
        });
        server.route("Timbre/uploadTape", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = userOf(store, r.require("uid"));
                String type = r.require("type");
                String path = r.require("file");
                if (!Arrays.asList("1", "2", "3", "4").contains(type)) throw new Failure(1, "请选择声音类型");
                byte[] file = server.uploads.get(path);
                if (file == null) throw new Failure(1, "没有收到录音");
                Tape tape = new Tape();
                tape.url = path;
                tape.time = String.valueOf(seconds(file));
                tape.type = type;
                tape.day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                synchronized (u) {
                    u.tapes.put(user.uid, tape);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("tape_url", tape.url);
                data.put("tapeTime", tape.time);
                data.put("type", type);
                return data;
            }
        });
        server.route("Timbre/isDayUpdate", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // "1": the recording is from an earlier day, so the user is asked to record anew
                User me = loggedIn(store, r);
                Tape tape;
                synchronized (u) {
                    tape = u.tapes.get(me.uid);
                }
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("is_update", tape != null && tape.day.compareTo(today) < 0 ? "1" : "0");
                return data;
            }
        });
    }

    /** The length in whole seconds of an MPEG-4 recording (its movie header), 0 when it has none. */
    static long seconds(byte[] file) {
        for (int i = 0; i + 32 <= file.length; i++) {
            if (file[i] != 'm' || file[i + 1] != 'v' || file[i + 2] != 'h' || file[i + 3] != 'd') continue;
            boolean wide = file[i + 4] == 1;
            int at = i + 8 + (wide ? 16 : 8);
            long scale = number(file, at, 4);
            long duration = number(file, at + 4, wide ? 8 : 4);
            return scale == 0 ? 0 : Math.round((double) duration / scale);
        }
        return 0;
    }

    private static long number(byte[] bytes, int at, int length) {
        long n = 0;
        for (int i = 0; i < length && at + i < bytes.length; i++) n = (n << 8) | (bytes[at + i] & 0xff);
        return n;
    }

    /** A user as the visitor and quiet follow lists read one. */
    /** The tags of the categories that were picked, each "is_same" (1) when the viewer picked it too. */
    private static List<Object> tags(List<Store.Hobby> categories, List<String> picked, List<String> viewers) {
        List<Object> rows = new ArrayList<>();
        for (Store.Hobby category : categories) {
            for (Store.HobbyContent tag : category.contents) {
                if (!picked.contains(tag.id)) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("colour", tag.colour == null ? category.colour : tag.colour);
                row.put("is_same", viewers.contains(tag.id) ? 1 : 0);
                row.put("name", tag.name);
                rows.add(row);
            }
        }
        return rows;
    }

    /** The user's hobbies by category, the categories with a pick only. */
    private static List<Object> hobbyList(Store store, User user, User viewer) {
        List<Object> rows = new ArrayList<>();
        for (Store.Hobby hobby : store.hobbies) {
            List<Object> data = tags(Collections.singletonList(hobby), user.hobbies, viewer.hobbies);
            if (data.isEmpty()) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("colour", hobby.colour);
            row.put("image", hobby.image);
            row.put("data", data);
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, Object> personRow(User user) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", user.uid);
        row.put("nickname", user.nickname);
        row.put("avatar", user.avatar);
        if (user.age.matches("\\d+")) row.put("age", user.age);
        row.put("height", user.height);
        row.put("weights", user.weights);
        row.put("role", user.role);
        row.put("is_vip", user.is_vip);
        row.put("userlevel", user.level);
        return row;
    }

    private static Map<String, Object> visitRow(Store store, String uid, long at) {
        User user = store.byUid(uid);
        Map<String, Object> row = user == null ? new LinkedHashMap<String, Object>() : personRow(user);
        row.put("id", uid);
        row.put("visittime", String.valueOf(at / 1000));
        return row;
    }

    /**
     * Whether the user passes the friend filter: role and sex among the chosen ones (no role
     * counts as "4", the other role), age, height and weight within the chosen "min,max"; a value
     * the user never gave is in any range, and a part the filter lacks filters nothing.
     */
    private static boolean fits(Map<?, ?> filter, User user) {
        return among(filter.get("role"), user.role.isEmpty() ? "4" : user.role) && among(filter.get("sex"), user.sex)
                && within(filter.get("age"), user.age) && within(filter.get("height"), user.height)
                && within(filter.get("weights"), user.weights);
    }

    private static boolean among(Object chosen, String value) {
        return chosen == null || Arrays.asList(chosen.toString().split(",")).contains(value);
    }

    private static boolean within(Object range, String value) {
        if (range == null || value.isEmpty()) return true;
        String[] bounds = range.toString().split(",");
        int v = Integer.parseInt(value);
        return v >= Integer.parseInt(bounds[0].trim()) && v <= Integer.parseInt(bounds[1].trim());
    }

    /** Users as the find tab's lists and cards read them (MatchingUserInfo). */
    private static List<Object> matchingRows(StubServer server, Users u, User me, List<User> users) {
        Store store = server.store;
        List<String> mine = followed(server, me.uid);
        List<Object> rows = new ArrayList<>();
        for (User user : users) {
            Store.Room room = store.rooms.get(user.uid);
            int likedBy = 0;
            synchronized (store) {
                for (Set<String> liked : store.likes.values()) if (liked.contains(user.uid)) likedBy++;
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", user.uid);
            row.put("nickname", user.nickname);
            row.put("ali_avatar", user.avatar);
            row.put("distance", user.city);
            row.put("is_privilege_vip", user.is_vip);
            row.put("is_approve", approveStatus(u, user));
            row.put("age", user.age);
            row.put("height", user.height);
            row.put("weights", user.weights);
            row.put("role", user.role);
            row.put("intro", user.intro);
            row.put("emotion", "0");
            row.put("is_live", room != null && room.live ? "1" : "0");
            row.put("curroomnum", user.uid);
            row.put("attention", mine.contains(user.uid) ? "1" : "0");
            row.put("likeCount", String.valueOf(likedBy));
            row.put("album_count", "0");
            Tape tape = u.tapes.get(user.uid);
            row.put("tapeUrl", tape == null ? "" : server.whole(tape.url));
            row.put("type", tape == null ? "" : tape.type);
            row.put("tapeTime", tape == null ? "0" : tape.time);
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, Object> profile(StubServer server, Users u, Request r, User user) {
        Store store = server.store;
        User viewer = store.byToken(r.token);
        List<String> followed = followed(server, user.uid);
        int fans = 0;
        boolean attention = false;
        synchronized (server.social) {
            for (Map.Entry<String, Set<String>> e : server.social.follows.entrySet()) {
                if (e.getValue().contains(user.uid)) {
                    fans++;
                    if (viewer != null && e.getKey().equals(viewer.uid)) attention = true;
                }
            }
        }
        int posts = 0;
        synchronized (server.social) {
            for (SocialApi.Post post : server.social.posts) if (post.uid.equals(user.uid)) posts++;
        }
        SocialApi.Guild guild = guildOf(server, user.uid);
        int playbacks = 0;
        synchronized (store) {
            for (Store.Playback p : store.playbacks) if (p.uid.equals(user.uid)) playbacks++;
        }
        Store.Room room = store.rooms.get(user.uid);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", user.uid);
        data.put("uid", user.uid);
        data.put("nickname", user.nickname);
        data.put("ali_avatar", user.avatar);
        data.put("ali_snap", user.avatar);
        data.put("sex", user.sex);
        data.put("city", user.city);
        data.put("intro", user.intro);
        data.put("emceelevel", user.emceelevel);
        data.put("is_vip", user.is_vip);
        boolean privileged = VodApi.privileged(server, user.uid);
        data.put("is_privilege_vip", privileged ? "1" : "0");
        data.put("vip_auth", privileged ? "0" : "1");
        data.put("privilege_vip_describe", server.vod.privilegeContent);
        data.put("content", user.vipEnd.isEmpty() ? "开通影视VIP" : "影视VIP有效期至" + user.vipEnd);
        data.put("dynamicsum", String.valueOf(posts));
        data.put("albumsum", String.valueOf(CommunityApi.album(server, user.uid).size()));
        data.put("is_visit", freshVisits(u, user.uid) ? "1" : "0");
        data.put("curroomnum", user.uid);
        data.put("coinbalance", String.valueOf(user.balance));
        data.put("earnbean", String.valueOf(user.earned));
        data.put("mobile", user.phone);
        data.put("status", approveStatus(u, user));
        data.put("is_attention", attention ? "1" : "0");
        data.put("Fanssum", String.valueOf(fans));
        data.put("Concernssum", String.valueOf(followed.size()));
        data.put("followers_cnt", String.valueOf(fans));
        data.put("followees_cnt", String.valueOf(followed.size()));
        data.put("playback_cnt", String.valueOf(playbacks));
        data.put("is_live", room != null && room.live ? "1" : "0");
        data.put("familyid", guild == null ? "" : guild.familyid);
        data.put("familyname", guild == null ? "" : guild.familyname);
        data.put("is_voice", 0);
        String quiet = "0";
        synchronized (u) {
            if (viewer != null && viewer != user) {
                List<String> list = u.quietFollows.get(viewer.uid);
                if (list != null && list.contains(user.uid)) quiet = "1";
                if (!AccountApi.hidesVisits(store, viewer.uid)) {
                    LinkedHashMap<String, Long> visitors = u.visits.get(user.uid);
                    if (visitors == null) u.visits.put(user.uid, visitors = new LinkedHashMap<>());
                    visitors.remove(viewer.uid);
                    visitors.put(viewer.uid, System.currentTimeMillis());
                }
            }
        }
        data.put("is_silfollow", quiet);
        return data;
    }

    /** Whether someone came to the user's page since the user last read the visitors list. */
    private static boolean freshVisits(Users u, String uid) {
        boolean fresh = false;
        synchronized (u) {
            LinkedHashMap<String, Long> mine = u.visits.get(uid);
            Long read = u.visitsRead.get(uid);
            if (mine != null) {
                for (Long at : mine.values()) fresh |= read == null || at > read;
            }
        }
        return fresh;
    }

    /** Users as the fan and followee lists read them (AnchorSummary). */
    private static List<Object> anchorRows(StubServer server, Store store, Request r, List<String> uids) {
        User viewer = store.byToken(r.token);
        List<String> mine = viewer == null ? new ArrayList<String>() : followed(server, viewer.uid);
        List<Object> rows = new ArrayList<>();
        for (String uid : uids) {
            User user = store.byUid(uid);
            if (user == null) continue;
            Map<String, Object> row = personRow(user);
            row.put("uid", uid);
            row.put("ali_avatar", user.avatar);
            row.put("level", user.level);
            row.put("isAttention", mine.contains(uid) ? "1" : "0");
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, Object> pageOf(List<Object> rows, int page) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", page(rows, page));
        return data;
    }

    /** A mount's animation, served among the gifts' files (files/gift). */
    static String mountFile(StubServer server, String id) {
        return server.baseUrl() + "gift/mount" + id + ".json";
    }

    static Map<String, Object> playbackRow(User owner, Store.Playback p) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", owner.uid);
        row.put("uid", owner.uid);
        row.put("pid", p.pid);
        row.put("nickname", owner.nickname);
        row.put("avatar", owner.avatar);
        row.put("snap", owner.avatar);
        row.put("title", p.title);
        row.put("city", owner.city);
        row.put("location", owner.city);
        row.put("currentRoomNum", owner.uid);
        row.put("status", "playback");
        row.put("url", p.url);
        row.put("endtime", p.endtime);
        row.put("watchsum", String.valueOf(p.watchsum));
        return row;
    }

    private static Map<String, Object> guildInformation(SocialApi.Guild guild, GuildExtra extra) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("familyid", guild.familyid);
        data.put("familyname", guild.familyname);
        data.put("familyimg", extra.familyimg);
        data.put("familyinfo", extra.familyinfo);
        data.put("invitation_code", extra.code);
        return data;
    }

    /** The guild's own part; a seeded guild gets an invitation code the first time it is asked. */
    private static GuildExtra extraOf(Users u, SocialApi.Guild guild) {
        synchronized (u) {
            GuildExtra extra = u.guildExtras.get(guild.familyid);
            if (extra == null) {
                extra = new GuildExtra();
                extra.code = String.valueOf(100000 + Integer.parseInt(u.newId()));
                u.guildExtras.put(guild.familyid, extra);
            }
            return extra;
        }
    }

    private static SocialApi.Guild guildOf(StubServer server, String uid) {
        synchronized (server.social) {
            for (SocialApi.Guild guild : server.social.guilds) {
                if (guild.members.contains(uid) || guild.leader.equals(uid)) return guild;
            }
        }
        return null;
    }

    /** The income of the guild's members (the leader's own aside). */
    private static long guildIncome(StubServer server, SocialApi.Guild guild) {
        long sum = 0;
        for (String uid : guild.members) {
            User member = server.store.byUid(uid);
            if (member != null && !uid.equals(guild.leader)) sum += member.earned;
        }
        return sum;
    }

    private static boolean hasService(StubServer server, String uid) {
        synchronized (server.social) {
            for (SocialApi.Service service : server.social.services) if (service.uid.equals(uid)) return true;
        }
        return false;
    }

    private static SocialApi.Service serviceOf(StubServer server, String fid) {
        for (SocialApi.Service service : server.social.services) if (service.id.equals(fid)) return service;
        return null;
    }

    /** A completed order (confirmed by the customer or closed by the big man) has been paid. */
    private static boolean paid(SocialApi.Order order) {
        return "7".equals(order.status) || "8".equals(order.status);
    }

    private static long serviceIncome(StubServer server, String uid) {
        long sum = 0;
        synchronized (server.social) {
            for (SocialApi.Order order : server.social.orders) {
                SocialApi.Service service = serviceOf(server, order.fid);
                if (service == null || !service.uid.equals(uid) || !paid(order)) continue;
                try {
                    sum += (long) Double.parseDouble(order.price);
                } catch (NumberFormatException e) {
                    // an order without a price earns nothing
                }
            }
        }
        return sum;
    }

    /** The yuan left to withdraw from one share: own income, the guild's share, the services'. */
    private static double available(StubServer server, Users u, String uid, String share) {
        long coins;
        if ("1".equals(share)) {
            SocialApi.Guild guild = guildOf(server, uid);
            coins = guild == null || !guild.leader.equals(uid) ? 0 : guildIncome(server, guild) * PRESIDENT_PERCENT / 100;
        } else if ("3".equals(share)) {
            coins = serviceIncome(server, uid);
        } else {
            User user = server.store.byUid(uid);
            coins = user == null ? 0 : user.earned;
        }
        return (double) coins / COINS_PER_YUAN - withdrawn(u, uid + "/" + share);
    }

    private static double withdrawn(Users u, String key) {
        Double done = u.withdrawn.get(key);
        return done == null ? 0 : done;
    }

    private static String yuan(double amount) {
        return String.format("%.2f", Math.max(0, amount));
    }

    static String approveStatus(Users u, User user) {
        if (user.phone.isEmpty()) return "4";
        String[] approval = u.approvals.get(user.uid);
        return approval == null ? "3" : approval[0];
    }

    private static Map<String, Object> horns(User me, String status) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coin", String.valueOf(me.balance));
        data.put("horn_count", String.valueOf(me.horns));
        data.put("status", status);
        return data;
    }

    private static List<String> followed(StubServer server, String uid) {
        synchronized (server.social) {
            Set<String> set = server.social.follows.get(uid);
            return set == null ? new ArrayList<String>() : new ArrayList<>(set);
        }
    }

    static User userOf(Store store, String uid) throws Failure {
        User user = store.byUid(uid);
        if (user == null) throw new Failure(1, "用户不存在");
        return user;
    }

    static User loggedIn(Store store, Request r) throws Failure {
        User user = store.byToken(r.token);
        if (user == null) user = store.byUid(r.get("uid"));
        if (user == null) throw new Failure(LoginApi.CODE_EXPIRED, "登录已过期，请重新登录");
        return user;
    }
}
