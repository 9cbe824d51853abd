/*
 * Part of the stub backend (see StubServer): the rankings and the live banners, computed from the
 * request and the state: the fans' contribution and the anchors' income (day: the last 24 hours,
 * week: the last 7 days, total), the fans who guard one anchor, the guilds' income, the big men's
 * income and sales from their completed orders, the top three of each for the home screens; and
 * the banners of the live home, the guild home, the big-man home and of a room. The gifts counted
 * are those of the ledger: the rankingGifts of seed.json and each gift recorded by gift().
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
import java.util.WeakHashMap;

import static server.StubServer.page;

import server.StubServer.Failure;
import server.StubServer.Request;
import server.StubServer.Route;
import server.Store.Room;
import server.Store.User;

final class RankingApi {

    private static final long DAY = 24L * 60 * 60 * 1000;
    /** The order states of a completed order (see SocialApi.Order). */
    private static final List<String> COMPLETED = java.util.Arrays.asList("7", "8", "9");

    /** A gift given: coins from one user to another, at a time in milliseconds. */
    static class Gift {
        String from;
        String to;
        long coins;
        /** Seeded gifts give their age in days; recorded ones their time. */
        int daysAgo;
        long at;
    }

    /**
     * A banner: "live" (the live home), "guild", "bigman" or "room" (shown in the rooms of the
     * anchors in uids, or in every room when uids is empty). addtype tells what a tap opens.
     */
    static class Banner {
        String type;
        String actid = "";
        String addtype = "1";
        String title = "";
        String name = "";
        String ali_bimg = "";
        String ali_binfo = "";
        String uid = "";
        String f_id = "";
        String vid = "";
        List<String> uids = new ArrayList<>();
    }

    static class Seed {
        List<Gift> rankingGifts = new ArrayList<>();
        List<Banner> liveBanners = new ArrayList<>();
    }

    /** The gift ledger of each running server's store. */
    private static final Map<Store, List<Gift>> LEDGERS = new WeakHashMap<>();

    private RankingApi() {
    }

    /** Records a gift sent, so that the rankings count it. */
    static void gift(Store store, String from, String to, long coins) {
        Gift gift = new Gift();
        gift.from = from;
        gift.to = to;
        gift.coins = coins;
        gift.at = System.currentTimeMillis();
        synchronized (LEDGERS) {
            LEDGERS.get(store).add(gift);
        }
    }

    static void register(final StubServer server) {
        final Store store = server.store;
        final Seed seed = seeded();
        long now = System.currentTimeMillis();
        List<Gift> ledger = new ArrayList<>();
        for (Gift gift : seed.rankingGifts) {
            // an hour into the day it was given
            gift.at = now - gift.daysAgo * DAY - 60 * 60 * 1000;
            ledger.add(gift);
        }
        synchronized (LEDGERS) {
            LEDGERS.put(store, ledger);
        }

        // ---- the fans' contribution (types 1 to 3) and the anchors' income (types 4 to 6)
        server.route("Ranking/ranking", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                int type = type(r, 6);
                boolean income = type > 3;
                return page(rows(store, totals(store, since(type), income, null)), r.page());
            }
        });
        // ---- the fans who guard an anchor
        server.route("Ranking/userGuardRanking", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User anchor = store.byUid(r.require("uid"));
                if (anchor == null) throw new Failure(1, "用户不存在");
                return page(rows(store, totals(store, since(type(r, 3)), false, anchor.uid)), r.page());
            }
        });
        // the playback's contribution list: all-time gifts to user_id, per giver
        server.route("Personal/contributeList", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User anchor = store.byUid(r.require("user_id"));
                if (anchor == null) throw new Failure(1, "用户不存在");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> row : page(rows(store, totals(store, since(3), false, anchor.uid)), r.page())) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("uid", row.get("uid"));
                    item.put("nickname", row.get("nickname"));
                    item.put("avatar", row.get("avatar_yuan"));
                    item.put("coin", row.get("total"));
                    item.put("levelid", row.get("level"));
                    list.add(item);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("list", list);
                return data;
            }
        });
        server.route("Ranking/getThreeRanking", new Route() {
            @Override
            public Object handle(Request r) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("comtribute_day_list", top(rows(store, totals(store, since(1), false, null))));
                data.put("comtribute_week_list", top(rows(store, totals(store, since(2), false, null))));
                data.put("comtribute_all_list", top(rows(store, totals(store, since(3), false, null))));
                data.put("income_day_list", top(rows(store, totals(store, since(1), true, null))));
                data.put("income_week_list", top(rows(store, totals(store, since(2), true, null))));
                return data;
            }
        });

        // ---- the big men: income (types 1 to 3, in yuan) and sales (types 4 to 6, in orders)
        server.route("Ranking/getServerOrderRanking", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                int type = type(r, 6);
                return page(rows(store, orderTotals(server, since(type), type > 3)), r.page());
            }
        });
        server.route("Ranking/getYwThreeRanking", new Route() {
            @Override
            public Object handle(Request r) {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("comtribute_day_list", top(rows(store, orderTotals(server, since(1), false))));
                data.put("comtribute_week_list", top(rows(store, orderTotals(server, since(2), false))));
                data.put("comtribute_all_list", top(rows(store, orderTotals(server, since(3), false))));
                data.put("income_day_list", top(rows(store, orderTotals(server, since(1), true))));
                data.put("income_week_list", top(rows(store, orderTotals(server, since(2), true))));
                return data;
            }
        });

        // ---- the guilds: the income of their members
        server.route("Ranking/guildRanking", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                Map<String, Long> income = totals(store, since(type(r, 3)), true, null);
                List<Map<String, Object>> rows = new ArrayList<>();
                synchronized (server.social) {
                    for (SocialApi.Guild guild : server.social.guilds) {
                        long sum = 0;
                        for (String uid : guild.members) {
                            Long coins = income.get(uid);
                            if (coins != null) sum += coins;
                        }
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("id", guild.familyid);
                        row.put("familyname", guild.familyname);
                        User leader = store.byUid(guild.leader);
                        row.put("familyimg", leader == null ? "" : leader.avatar);
                        row.put("earbeans", String.valueOf(sum));
                        rows.add(row);
                    }
                }
                Collections.sort(rows, new Comparator<Map<String, Object>>() {
                    @Override
                    public int compare(Map<String, Object> a, Map<String, Object> b) {
                        return Long.compare(Long.parseLong((String) b.get("earbeans")),
                                Long.parseLong((String) a.get("earbeans")));
                    }
                });
                return page(rows, r.page());
            }
        });

        // ---- banners
        server.route("Live/getLiveBanner", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String type = r.require("type");
                String kind = "0".equals(type) ? "live" : "1".equals(type) ? "guild" : "2".equals(type) ? "bigman" : "";
                List<Map<String, Object>> list = new ArrayList<>();
                for (Banner b : seed.liveBanners) {
                    if (b.type.equals(kind)) list.add(banner(store, b));
                }
                return list;
            }
        });
        server.route("Advertisement/getLiveactivity", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String uid = r.require("uid");
                List<Map<String, Object>> list = new ArrayList<>();
                for (Banner b : seed.liveBanners) {
                    if ("room".equals(b.type) && (b.uids.isEmpty() || b.uids.contains(uid))) list.add(banner(store, b));
                }
                return list;
            }
        });
    }

    /** The type asked for, 1 to max. */
    private static int type(Request r, int max) throws Failure {
        int type;
        try {
            type = Integer.parseInt(r.require("type"));
        } catch (NumberFormatException e) {
            type = 0;
        }
        if (type < 1 || type > max) throw new Failure(1, "排行类型错误");
        return type;
    }

    /** Day (types 1 and 4), week (2 and 5) or all time. */
    private static long since(int type) {
        if (type == 1 || type == 4) return System.currentTimeMillis() - DAY;
        if (type == 2 || type == 5) return System.currentTimeMillis() - 7 * DAY;
        return Long.MIN_VALUE;
    }

    /** The coins of the gifts since then, by receiver (income) or by giver (to the anchor "to", if given). */
    private static Map<String, Long> totals(Store store, long since, boolean income, String to) {
        Map<String, Long> totals = new HashMap<>();
        synchronized (LEDGERS) {
            for (Gift gift : LEDGERS.get(store)) {
                if (gift.at < since || (to != null && !to.equals(gift.to))) continue;
                String uid = income ? gift.to : gift.from;
                Long sum = totals.get(uid);
                totals.put(uid, (sum == null ? 0 : sum) + gift.coins);
            }
        }
        return totals;
    }

    /** The big men's completed orders since then: their prices summed, or counted. */
    private static Map<String, Long> orderTotals(StubServer server, long since, boolean sales) {
        Map<String, Long> totals = new HashMap<>();
        synchronized (server.social) {
            for (SocialApi.Order order : server.social.orders) {
                if (!COMPLETED.contains(order.status)) continue;
                long at;
                try {
                    at = Long.parseLong(order.addtime) * 1000;
                } catch (NumberFormatException e) {
                    continue;
                }
                if (at < since) continue;
                String bigman = null;
                for (SocialApi.Service service : server.social.services) {
                    if (service.id.equals(order.fid)) bigman = service.uid;
                }
                if (bigman == null) continue;
                long value;
                if (sales) {
                    value = 1;
                } else {
                    try {
                        value = Long.parseLong(order.price);
                    } catch (NumberFormatException e) {
                        value = 0;
                    }
                }
                Long sum = totals.get(bigman);
                totals.put(bigman, (sum == null ? 0 : sum) + value);
            }
        }
        return totals;
    }

    /** The users with their totals, highest first, as Rankingbean reads them. */
    private static List<Map<String, Object>> rows(Store store, final Map<String, Long> totals) {
        List<String> uids = new ArrayList<>(totals.keySet());
        Collections.sort(uids, new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                int c = Long.compare(totals.get(b), totals.get(a));
                return c != 0 ? c : a.compareTo(b);
            }
        });
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String uid : uids) {
            User user = store.byUid(uid);
            if (user == null) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("uid", user.uid);
            row.put("nickname", user.nickname);
            row.put("avatar_yuan", user.avatar);
            row.put("level", user.level);
            row.put("total", String.valueOf(totals.get(uid)));
            row.put("serverCoin", String.valueOf(totals.get(uid)));
            rows.add(row);
        }
        return rows;
    }

    private static Map<String, Object> banner(Store store, Banner b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("actid", b.actid);
        m.put("addtype", b.addtype);
        m.put("title", b.title);
        m.put("name", b.name);
        m.put("ali_bimg", b.ali_bimg);
        m.put("ali_binfo", b.ali_binfo);
        m.put("uid", b.uid);
        m.put("f_id", b.f_id);
        m.put("vid", b.vid);
        String live = "0";
        String poster = "";
        if (!b.uid.isEmpty()) {
            synchronized (store) {
                Room room = store.rooms.get(b.uid);
                if (room != null) {
                    live = room.live ? "1" : "0";
                    poster = room.avatar;
                }
            }
        }
        m.put("curroomnum", b.uid);
        m.put("is_live", live);
        m.put("ali_poster", poster);
        return m;
    }

    private static <T> List<T> top(List<T> all) {
        return new ArrayList<>(all.subList(0, Math.min(3, all.size())));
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
