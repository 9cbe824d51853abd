/*
 * Part of the stub backend (see StubServer): the big-man services (types, lists, creating and
 * editing, the management lists, voice calls) with their orders moved through their states, the
 * circles (topics) with their posts, likes and comments, follows, and the guild member lists,
 * computed from the request, the store's users and the social part of seed.json.
 */
package server;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static server.StubServer.page;

import server.StubServer.Failure;
import server.StubServer.Request;
import server.StubServer.Route;
import server.Store.User;

final class SocialApi {

    /** The refusal code of an order operation that the order's state does not allow. */
    static final String ORDER_REFUSED = "15";

    /** A service type with its secondary types. */
    static class Type {
        String id;
        String name;
        String type_logo = "";
        String color = "FFA200,FF8000";
        List<Type> twoType = new ArrayList<>();
    }

    static class Service {
        String id;
        String uid;
        String title = "";
        String cover = "";
        String introduce = "";
        String position = "";
        String timelong = "";
        String price = "";
        String type = "";
        String typeid = "";
        List<String> images = new ArrayList<>();
        /** Voice services have a price per minute in coins and a recorded greeting. */
        String coin = "";
        String tapeUrl = "";
        String tapeTime = "";
        String persistentId = "";
        /** "0" in review, "1" taking orders, "2" refused, "3" stopped, "4" removed. */
        String status = "1";
        /** "0" taking orders now, "1" switched off. */
        String sw = "0";
        int scoreSum;
        int scoreCount;

        boolean voice() {
            return !coin.isEmpty();
        }
    }

    /**
     * An order of a service by a customer. Its state: 0 unpaid, 1 paid and waiting for the big
     * man, 2 taken, 3 the customer confirmed the meeting, 4 the big man did, 7 completed by the
     * customer, 8 completed by the big man, 9 evaluated, 10 refused, 12 cancelled by the big man,
     * 13 cancelled by the customer.
     */
    static class Order {
        String id;
        String fid;
        String uid;
        String status = "0";
        String meettime = "";
        String position = "";
        String remarks = "";
        String price = "";
        String addtime = "";
        String reason = "";
        /** "0" once a problem with it has been reported. */
        String isShow = "1";
    }

    static class VoiceCall {
        String id;
        String fid;
        String uid;
        String startTime;
        String talkTime;
        String coin;
    }

    static class Theme {
        String id;
        String t_name;
        String t_contents = "";
        String t_img = "";
    }

    static class Comment {
        String id;
        String pid;
        String uid;
        String touid = "";
        /** The comment this one answers, "0" for a comment on the post itself. */
        String cid = "0";
        String content = "";
        String anonymous = "0";
        String addtime;
    }

    static class Post {
        String id;
        String uid;
        String tid = "";
        String content = "";
        List<String> images = new ArrayList<>();
        String video = "";
        String tapeUrl = "";
        String persistentId = "";
        String address = "";
        String addtime;
        List<String> likes = new ArrayList<>();
        /** When each user last liked or unliked it, server seconds by uid. */
        Map<String, String> likedAt = new HashMap<>();
        List<Comment> comments = new ArrayList<>();
    }

    static class Guild {
        String familyid;
        String familyname;
        String leader;
        List<String> members = new ArrayList<>();
        List<String> applicants = new ArrayList<>();
    }

    /** The social state, seeded from the sections of seed.json of the same names. */
    static class Social {
        transient StubServer server;
        List<Type> serviceTypes = new ArrayList<>();
        List<String> areas = new ArrayList<>();
        List<Service> services = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<VoiceCall> voiceCalls = new ArrayList<>();
        List<Theme> themes = new ArrayList<>();
        List<Post> posts = new ArrayList<>();
        List<Guild> guilds = new ArrayList<>();
        Map<String, List<String>> evaluateLabels = new HashMap<>();
        Map<String, List<String>> cancelReasons = new HashMap<>();
        List<String> agreement = new ArrayList<>();
        List<String> tapePrices = new ArrayList<>();
        /** The length in seconds of each uploaded recording, by its path. */
        Map<String, String> tapeLengths = new HashMap<>();
        /** Who follows whom: a uid to the uids it follows. */
        Map<String, Set<String>> follows = new HashMap<>();
        int nextId = 1000;

        synchronized String newId() {
            return String.valueOf(nextId++);
        }
    }

    private SocialApi() {
    }

    static Social seeded() {
        try {
            String json = new String(Files.readAllBytes(new File(Store.SEED).toPath()), StandardCharsets.UTF_8);
            return new Gson().fromJson(json, Social.class);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static void register(StubServer server) {
        final Store store = server.store;
        final Social s = seeded();
        server.social = s;
        s.server = server;

        // ---- service types, lists and details
        server.route("Advertisement/getServerType", new Route() {
            @Override
            public Object handle(Request r) {
                return s.serviceTypes;
            }
        });
        server.route("Server/getServerType", new Route() {
            @Override
            public Object handle(Request r) {
                return s.serviceTypes;
            }
        });
        server.route("Advertisement/secondary", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                return type(s, r.require("type_id")).twoType;
            }
        });
        server.route("Advertisement/ServerArea", new Route() {
            @Override
            public Object handle(Request r) {
                List<String> areas = new ArrayList<>();
                areas.add("不限");
                areas.addAll(s.areas);
                return areas;
            }
        });
        server.route("Advertisement/getTypeList", new Route() {
            @Override
            public Object handle(Request r) {
                List<Service> found = new ArrayList<>();
                synchronized (s) {
                    for (Service service : s.services) {
                        if (!"1".equals(service.status) || !"0".equals(service.sw)) continue;
                        if (!r.get("type_id").isEmpty() && !r.get("type_id").equals(service.type)) continue;
                        if (!r.get("selType").isEmpty() && !r.get("selType").equals(service.typeid)) continue;
                        if (!r.get("city").isEmpty() && !service.position.contains(r.get("city"))) continue;
                        found.add(service);
                    }
                }
                sortServices(s, found, r.get("sort"));
                List<Object> page = new ArrayList<>();
                for (Service service : page(found, r.page())) page.add(typeEntry(s, store, service));
                return page;
            }
        });
        server.route("Advertisement/pronounRecommend", new Route() {
            @Override
            public Object handle(Request r) {
                List<Object> similar = new ArrayList<>();
                synchronized (s) {
                    for (Service service : s.services) {
                        if (similar.size() < 4 && "1".equals(service.status) && !service.id.equals(r.get("f_id"))
                                && service.type.equals(r.get("type_id"))) {
                            similar.add(typeEntry(s, store, service));
                        }
                    }
                }
                return similar;
            }
        });
        server.route("Server/getServerInfo", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                Service service = service(s, r.require("f_id"));
                User owner = store.byUid(service.uid);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("ali_avatar", owner == null ? "" : owner.avatar);
                info.put("f_uid", service.uid);
                info.put("nickName", owner == null ? "" : owner.nickname);
                info.put("share_img", service.cover);
                info.put("f_title", service.title);
                info.put("f_cover", service.cover);
                info.put("f_price", service.price);
                info.put("f_timelong", service.timelong);
                info.put("f_introduce", service.introduce);
                info.put("f_position", service.position);
                info.put("type_id", service.type);
                info.put("typeid", service.typeid);
                info.put("coin", service.coin);
                info.put("server_type", service.voice() ? "1" : "0");
                info.put("tapeUrl", service.tapeUrl);
                info.put("persistentId", service.persistentId);
                return info;
            }
        });
        server.route("Advertisement/evaluate_label", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                Service service = service(s, r.require("f_id"));
                List<Map<String, Object>> labels = new ArrayList<>();
                List<String> names = s.evaluateLabels.get(service.type);
                if (names == null) names = s.evaluateLabels.get("default");
                for (int i = 0; i < names.size(); i++) {
                    Map<String, Object> label = new LinkedHashMap<>();
                    label.put("id", String.valueOf(i + 1));
                    label.put("name", names.get(i));
                    labels.add(label);
                }
                return labels;
            }
        });

        // ---- creating and managing services
        server.route("Server/tapeServerPrice", new Route() {
            @Override
            public Object handle(Request r) {
                List<Map<String, Object>> prices = new ArrayList<>();
                for (String coin : s.tapePrices) {
                    Map<String, Object> price = new LinkedHashMap<>();
                    price.put("coin", coin);
                    prices.add(price);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("priceList", prices);
                return data;
            }
        });
        Route upload = new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                return uploaded(r, "file");
            }
        };
        server.route("Server/uploadImageInfo", upload);
        server.route("Advertisement/uploadImageInfo", upload);
        server.route("Community/uploadPostsImage", upload);
        Route tape = new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                Map<String, Object> data = new LinkedHashMap<>();
                String path = uploaded(r, "file");
                // The app sends the recording's length in seconds as "type".
                synchronized (s) {
                    s.tapeLengths.put(path, r.get("type"));
                }
                data.put("tape_url", path);
                data.put("persistentId", LoginApi.md5(path));
                return data;
            }
        };
        server.route("Advertisement/uploadServerTape", tape);
        server.route("Community/postTape", tape);
        server.route("Server/userCreateServer", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                Service service = new Service();
                service.id = s.newId();
                service.uid = me.uid;
                fill(s, service, r);
                synchronized (s) {
                    for (Service other : s.services) {
                        if (service.voice() && other.voice() && other.uid.equals(me.uid) && !"4".equals(other.status)) {
                            throw new Failure(1, "您已创建语音服务");
                        }
                    }
                    s.services.add(service);
                }
                return service.id;
            }
        });
        server.route("Server/userEditServer", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                Service service = service(s, r.require("f_id"));
                if (!service.uid.equals(UserApi.loggedIn(store, r).uid)) throw new Failure(1, "只能编辑自己的服务");
                fill(s, service, r);
                return service.id;
            }
        });
        server.route("Advertisement/saveSeaver", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                Service service = service(s, r.require("f_id"));
                service.sw = "on".equals(r.get("type")) ? "0" : "1";
                return null;
            }
        });
        server.route("Advertisement/myService", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                List<Service> mine = new ArrayList<>();
                synchronized (s) {
                    for (Service service : s.services) {
                        if (service.uid.equals(me.uid) && !"4".equals(service.status)) mine.add(service);
                    }
                }
                List<Object> rows = new ArrayList<>();
                for (Service service : page(mine, r.page())) {
                    Map<String, Object> row = serviceRow(s, store, service);
                    row.put("id", service.id);
                    rows.add(row);
                }
                return rows;
            }
        });
        server.route("Advertisement/ServerInfo", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                Map<String, Object> row = serviceRow(s, store, service(s, r.require("f_id")));
                row.put("id", r.get("f_id"));
                return row;
            }
        });
        server.route("Approve/approve", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // The real-name check's status: without a bound phone the user must bind one (4).
                User me = UserApi.loggedIn(store, r);
                String[] approval = server.users.approvals.get(me.uid);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("status", UserApi.approveStatus(server.users, me));
                data.put("card", approval == null ? "" : approval[2]);
                data.put("isDisable", "0");
                data.put("createServerAuth", "1");
                String voice = "";
                synchronized (s) {
                    for (Service service : s.services) {
                        if (service.uid.equals(me.uid) && service.voice() && !"4".equals(service.status)) voice = service.id;
                    }
                }
                data.put("createTapeServerAuth", voice.isEmpty() ? "1" : "4");
                data.put("f_id", voice);
                data.put("nickname", me.nickname);
                return data;
            }
        });

        // ---- orders
        server.route("Advertisement/serverAgreement", new Route() {
            @Override
            public Object handle(Request r) {
                return agreement(s, "");
            }
        });
        server.route("Advertisement/Agreement", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                return agreement(s, order(s, r.require("order_id")).status);
            }
        });
        server.route("Advertisement/reason", new Route() {
            @Override
            public Object handle(Request r) {
                List<String> reasons = s.cancelReasons.get(r.get("type"));
                return reasons == null ? new ArrayList<String>() : reasons;
            }
        });
        server.route("Server/getReservationInfo", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                Service service = service(s, r.require("f_id"));
                User owner = store.byUid(service.uid);
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("f_title", service.title);
                info.put("f_cover", service.cover);
                info.put("f_price", service.price);
                info.put("f_timelong", service.timelong);
                info.put("nickname", owner == null ? "" : owner.nickname);
                return info;
            }
        });
        server.route("Server/is_bindingPhone", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                String open = "0";
                synchronized (s) {
                    for (Order order : s.orders) {
                        if (order.uid.equals(me.uid) && order.fid.equals(r.get("f_id")) && Arrays.asList("1", "2", "3", "4").contains(order.status)) open = "1";
                    }
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("is_bindingPhone", me.phone.isEmpty() ? "1" : "0");
                data.put("noCompleteOrder", open);
                return data;
            }
        });
        server.route("Server/immediate_reservation", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                Service service = service(s, r.require("f_id"));
                if (service.uid.equals(me.uid)) throw new Failure(1, "不能预约自己的服务");
                if (!"1".equals(service.status) || !"0".equals(service.sw)) throw new Failure(1, "该服务暂不接单");
                long meet = seconds(r.require("timelong"));
                if (meet * 1000 < System.currentTimeMillis()) throw new Failure(1, "不能选择已过去的时间");
                Order order = new Order();
                order.id = s.newId();
                order.fid = service.id;
                order.uid = me.uid;
                order.meettime = String.valueOf(meet);
                order.position = r.require("position");
                order.remarks = r.get("remarks");
                order.price = service.price;
                order.addtime = String.valueOf(System.currentTimeMillis() / 1000);
                synchronized (s) {
                    s.orders.add(order);
                }
                return order.id;
            }
        });
        Route pay = new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // What the app hands to the payment SDK; the order is paid only when the payment
                // service confirms it, which never happens here.
                Order order = order(s, r.require("o_id"));
                if (!order.uid.equals(UserApi.loggedIn(store, r).uid)) throw new Failure(1, "订单不存在");
                if (!"0".equals(order.status)) throw new Failure(1, "订单已支付");
                if (!order.price.equals(r.get("f_price"))) throw new Failure(1, "订单金额不符");
                if (r.path.contains("weixin")) {
                    // The app's WeChat Pay SDK call needs a prepay id issued by WeChat and a
                    // signature made with the merchant's key. In this stub the app id and partner
                    // id are fixed values, the prepay id is built from the order id, and the sign
                    // is only an MD5 of the order id and price, so WeChat would not accept these
                    // parameters.
                    Map<String, Object> req = new LinkedHashMap<>();
                    req.put("appid", "WECHAT_APP_ID_PLACEHOLDER");
                    req.put("partnerid", "stub");
                    req.put("prepayid", "prepay_" + order.id);
                    req.put("noncestr", LoginApi.md5(order.id + order.addtime));
                    req.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                    req.put("package", "Sign=WXPay");
                    req.put("sign", LoginApi.md5(order.id + order.price));
                    return req;
                }
                // An Alipay app payment takes a signed order string that carries the app id, the
                // method and the business content. This string holds only the trade number, the
                // amount and the subject, with no signature.
                return "out_trade_no=" + order.id + "&total_amount=" + order.price + "&subject=service_" + order.fid;
            }
        };
        server.route("Server/aliyun_reservation_server", pay);
        server.route("Server/weixin_reservation_server", pay);
        server.route("Server/orderOperation", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("orderStatus", operate(s, UserApi.loggedIn(store, r), order(s, r.require("o_id")), r.require("type"), r.get("reason")));
                return data;
            }
        });
        server.route("Advertisement/OrderDetails", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                Order order = order(s, r.require("order_id"));
                Service service = service(s, order.fid);
                User me = UserApi.loggedIn(store, r);
                if (!me.uid.equals(order.uid) && !me.uid.equals(service.uid)) throw new Failure(1, "订单不存在");
                User other = store.byUid(me.uid.equals(order.uid) ? service.uid : order.uid);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("o_status", order.status);
                data.put("f_cover", service.cover);
                data.put("f_title", service.title);
                data.put("nickname", other == null ? "" : other.nickname);
                data.put("f_price", order.price);
                data.put("o_meettime", order.meettime);
                data.put("o_position", order.position);
                data.put("o_remarks", order.remarks);
                data.put("f_uid", service.uid);
                return data;
            }
        });
        server.route("Advertisement/newMyParticipation", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                List<Order> mine = new ArrayList<>();
                synchronized (s) {
                    // An unpaid order is not the customer's part in a service yet.
                    for (Order order : s.orders) if (order.uid.equals(me.uid) && !"0".equals(order.status)) mine.add(order);
                }
                Collections.reverse(mine);
                List<Object> rows = new ArrayList<>();
                for (Order order : page(mine, r.page())) {
                    Service service = service(s, order.fid);
                    rows.add(orderRow(s, store, order, service, store.byUid(service.uid)));
                }
                return rows;
            }
        });
        server.route("Advertisement/ServiceManagement", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // type "1": the orders in progress; otherwise those that ended. Unpaid ones are
                // not the big man's yet.
                Service service = service(s, r.require("f_id"));
                if (!service.uid.equals(UserApi.loggedIn(store, r).uid)) throw new Failure(1, "只能管理自己的服务");
                boolean conduct = "1".equals(r.get("type"));
                List<Order> found = new ArrayList<>();
                synchronized (s) {
                    for (Order order : s.orders) {
                        int status = Integer.parseInt(order.status);
                        if (order.fid.equals(service.id) && status > 0 && (status <= 4) == conduct) found.add(order);
                    }
                }
                Collections.reverse(found);
                List<Object> rows = new ArrayList<>();
                for (Order order : page(found, r.page())) rows.add(orderRow(s, store, order, service, store.byUid(order.uid)));
                return rows;
            }
        });
        server.route("Advertisement/OrderEvaluate", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                Order order = order(s, r.require("o_id"));
                if (!order.uid.equals(UserApi.loggedIn(store, r).uid)) throw new Failure(1, "只能评价自己的订单");
                int score = Integer.parseInt(r.require("score"));
                if (score < 1 || score > 5) throw new Failure(1, "评分应在1到5之间");
                synchronized (s) {
                    if (!Arrays.asList("6", "7", "8").contains(order.status)) throw new Failure(1, "订单未完成或已评价");
                    order.status = "9";
                    Service service = service(s, order.fid);
                    service.scoreSum += score;
                    service.scoreCount++;
                }
                return null;
            }
        });
        server.route("Advertisement/Submission", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                Order order = order(s, r.require("o_id"));
                User me = UserApi.loggedIn(store, r);
                if (!me.uid.equals(order.uid) && !me.uid.equals(service(s, order.fid).uid)) throw new Failure(1, "订单不存在");
                r.require("reason");
                order.reason = r.require("content");
                order.isShow = "0";
                return null;
            }
        });

        // ---- voice services
        server.route("Server/invitationVoiceCall", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // No status: the call may be made; otherwise the reason it may not (see the app).
                User me = UserApi.loggedIn(store, r);
                Service service = service(s, r.require("f_id"));
                String refused = null;
                if (!"0".equals(service.sw) || !"1".equals(service.status)) {
                    refused = "2";
                } else if (me.phone.isEmpty()) {
                    refused = "8";
                } else if (me.balance < Long.parseLong(service.coin)) {
                    refused = "6";
                }
                if (refused == null) return null;
                Map<String, Object> status = new LinkedHashMap<>();
                status.put("status", refused);
                return status;
            }
        });
        server.route("Server/userVoiceCall", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                service(s, r.require("f_id"));
                UserApi.loggedIn(store, r);
                Map<String, Object> status = new LinkedHashMap<>();
                status.put("status", "0");
                return status;
            }
        });
        server.route("Advertisement/voiceManagement", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String fid = r.require("f_id");
                List<VoiceCall> calls = new ArrayList<>();
                synchronized (s) {
                    for (VoiceCall call : s.voiceCalls) if (call.fid.equals(fid)) calls.add(call);
                }
                List<Object> rows = new ArrayList<>();
                for (VoiceCall call : page(calls, r.page())) {
                    User caller = store.byUid(call.uid);
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", call.id);
                    row.put("ali_avatar", caller.avatar);
                    row.put("nickname", caller.nickname);
                    row.put("is_vip", caller.is_vip);
                    row.put("startTime", call.startTime);
                    row.put("talkTime", call.talkTime);
                    rows.add(row);
                }
                return rows;
            }
        });
        server.route("Advertisement/voiceOrderDetails", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String id = r.require("order_id");
                User me = UserApi.loggedIn(store, r);
                synchronized (s) {
                    for (VoiceCall call : s.voiceCalls) {
                        if (!call.id.equals(id)) continue;
                        Service service = service(s, call.fid);
                        if (!me.uid.equals(call.uid) && !me.uid.equals(service.uid)) break;
                        User other = store.byUid(me.uid.equals(call.uid) ? service.uid : call.uid);
                        Map<String, Object> data = new LinkedHashMap<>();
                        data.put("nickname", other.nickname);
                        data.put("ali_avatar", other.avatar);
                        data.put("talkTime", call.talkTime);
                        data.put("startTime", call.startTime);
                        data.put("coin", call.coin);
                        data.put("totalCoin", String.valueOf(Long.parseLong(call.coin) * minutes(call.talkTime)));
                        return data;
                    }
                }
                throw new Failure(1, "订单不存在");
            }
        });

        // ---- follows
        server.route("Personal/follow", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                String uid = r.require("uid");
                if (store.byUid(uid) == null) throw new Failure(1, "用户不存在");
                if (uid.equals(me.uid)) throw new Failure(1, "不能关注自己");
                synchronized (s) {
                    following(s, me.uid).add(uid);
                }
                return "关注成功";
            }
        });
        server.route("Personal/unfollow", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                synchronized (s) {
                    following(s, me.uid).remove(r.require("uid"));
                }
                return "已取消关注";
            }
        });

        server.route("Chat/getAttens", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                List<Object> rows = new ArrayList<>();
                synchronized (s) {
                    for (String uid : following(s, me.uid)) {
                        Map<String, Object> row = new LinkedHashMap<>();
                        row.put("uid", uid);
                        rows.add(row);
                    }
                }
                return rows;
            }
        });

        // ---- circles and posts
        server.route("Community/themelist", new Route() {
            @Override
            public Object handle(Request r) {
                List<Object> themes = new ArrayList<>();
                synchronized (s) {
                    for (Theme theme : s.themes) themes.add(themeRow(s, theme));
                }
                return themes;
            }
        });
        server.route("Community/moreTheme", new Route() {
            @Override
            public Object handle(Request r) {
                // Hot: the five circles with the most posts; new: the five created last.
                List<Theme> byPosts;
                List<Theme> byAge;
                synchronized (s) {
                    byPosts = new ArrayList<>(s.themes);
                    byAge = new ArrayList<>(s.themes);
                }
                Collections.sort(byPosts, new Comparator<Theme>() {
                    @Override
                    public int compare(Theme a, Theme b) {
                        return postsIn(s, b.id) - postsIn(s, a.id);
                    }
                });
                Collections.reverse(byAge);
                Map<String, Object> data = new LinkedHashMap<>();
                List<Object> hot = new ArrayList<>();
                List<Object> fresh = new ArrayList<>();
                for (Theme theme : byPosts.subList(0, Math.min(5, byPosts.size()))) hot.add(themeRow(s, theme));
                for (Theme theme : byAge.subList(0, Math.min(5, byAge.size()))) fresh.add(themeRow(s, theme));
                data.put("hotTheme", hot);
                data.put("newTheme", fresh);
                return data;
            }
        });
        server.route("Community/posts_list", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // type "1": the circle's most liked posts first; otherwise the newest first.
                User me = UserApi.loggedIn(store, r);
                String tid = r.require("tid");
                List<Post> found = new ArrayList<>();
                synchronized (s) {
                    for (Post post : s.posts) if (post.tid.equals(tid)) found.add(post);
                }
                Collections.reverse(found);
                if ("1".equals(r.get("type"))) sortByLikes(found);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("postslist", postRows(s, store, me, page(found, r.page())));
                return data;
            }
        });
        Route feed = new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // All posts newest first; the hot feed most liked first; the followed feed only
                // the posts of the users one follows.
                User me = UserApi.loggedIn(store, r);
                List<Post> found = new ArrayList<>();
                synchronized (s) {
                    Set<String> followed = following(s, me.uid);
                    for (Post post : s.posts) {
                        if (!r.path.contains("Attention") || followed.contains(post.uid)) found.add(post);
                    }
                }
                Collections.reverse(found);
                if (r.path.contains("Hot")) sortByLikes(found);
                return postRows(s, store, me, page(found, r.page()));
            }
        };
        server.route("CommunityHome/newAllPostlists", feed);
        server.route("CommunityHome/newHotPostlists", feed);
        server.route("CommunityHome/newAttentionPostlists", feed);
        server.route("Community/add_posts", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = store.byToken(r.get("token"));
                if (me == null) me = UserApi.loggedIn(store, r);
                Post post = new Post();
                post.id = s.newId();
                post.uid = me.uid;
                post.content = r.get("content").trim();
                if (!r.get("images").isEmpty()) post.images = Arrays.asList(new Gson().fromJson(r.get("images"), String[].class));
                // a video comes as the id of its upload, and is kept as the address it is served at
                post.video = server.uploads.containsKey("/upload/video/" + r.get("video")) ? "/upload/video/" + r.get("video") : r.get("video");
                post.tapeUrl = r.get("wav_url");
                post.persistentId = r.get("persistentId");
                post.address = r.get("address");
                post.addtime = String.valueOf(System.currentTimeMillis() / 1000);
                if (post.content.isEmpty() && post.images.isEmpty() && post.video.isEmpty() && post.tapeUrl.isEmpty()) {
                    throw new Failure(1, "帖子内容不能为空");
                }
                if (!r.get("tid").isEmpty()) {
                    theme(s, r.get("tid"));
                    post.tid = r.get("tid");
                }
                synchronized (s) {
                    s.posts.add(post);
                }
                return null;
            }
        });
        server.route("Community/posts_row", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                Post post = post(s, r.require("p_id"));
                Map<String, Object> data = new LinkedHashMap<>();
                synchronized (s) {
                    data.put("detail", postRow(s, store, me, post));
                    data.put("likeList", users(s, store, me, post.likes));
                }
                return data;
            }
        });
        server.route("Community/del_post", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                Post post = post(s, r.require("p_id"));
                if (!post.uid.equals(UserApi.loggedIn(store, r).uid)) throw new Failure(1, "只能删除自己的帖子");
                synchronized (s) {
                    s.posts.remove(post);
                }
                return "删除成功";
            }
        });
        server.route("Tcomment/likeButton", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // Liking again takes the like back; the answer is the new count.
                User me = UserApi.loggedIn(store, r);
                Post post = post(s, r.require("p_id"));
                synchronized (s) {
                    if (!post.likes.remove(me.uid)) post.likes.add(me.uid);
                    post.likedAt.put(me.uid, String.valueOf(System.currentTimeMillis() / 1000));
                    return String.valueOf(post.likes.size());
                }
            }
        });
        server.route("Community/likeButtonList", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                Post post = post(s, r.require("p_id"));
                synchronized (s) {
                    return users(s, store, me, post.likes);
                }
            }
        });
        server.route("Tcomment/is_anonymous", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // What the user chose in the last comment on the post; not anonymous before one.
                Post post = post(s, r.require("p_id"));
                String uid = UserApi.loggedIn(store, r).uid;
                String chosen = "0";
                synchronized (s) {
                    for (Comment comment : post.comments) if (comment.uid.equals(uid)) chosen = comment.anonymous;
                }
                return chosen;
            }
        });
        server.route("Tcomment/publishComment", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                Post post = post(s, r.require("p_id"));
                String content = r.get("content").trim();
                if (content.isEmpty()) throw new Failure(1, "评论内容不能为空");
                Comment comment = new Comment();
                comment.id = s.newId();
                comment.pid = post.id;
                comment.uid = me.uid;
                comment.touid = r.get("touid");
                comment.cid = r.get("c_id").isEmpty() ? "0" : r.get("c_id");
                comment.content = content;
                comment.anonymous = "1".equals(r.get("anonymous")) ? "1" : "0";
                comment.addtime = String.valueOf(System.currentTimeMillis() / 1000);
                Comment parent = null;
                synchronized (s) {
                    for (Comment other : post.comments) if (other.id.equals(comment.cid)) parent = other;
                    if (!"0".equals(comment.cid) && parent == null) throw new Failure(1, "评论不存在");
                    post.comments.add(comment);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                // "0" for a comment on the post, as the lists draw it; a reply names its thread
                data.put("c_id", comment.cid);
                data.put("p_nick", "1".equals(comment.anonymous) ? "匿名用户" : me.nickname);
                data.put("t_id", comment.id);
                data.put("to_anonymous", parent == null ? "0" : parent.anonymous);
                data.put("tocid", parent == null ? "0" : parent.id);
                data.put("is_atten", following(s, me.uid).contains(post.uid) ? "1" : "0");
                data.put("is_pk", "0");
                data.put("is_yl", "0");
                return data;
            }
        });
        server.route("Tcomment/getNewComment", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                Post post = post(s, r.require("p_id"));
                List<Object> rows = new ArrayList<>();
                synchronized (s) {
                    List<Comment> top = new ArrayList<>();
                    for (Comment comment : post.comments) if ("0".equals(comment.cid)) top.add(comment);
                    Collections.reverse(top);
                    for (Comment comment : page(top, r.page())) {
                        Map<String, Object> row = commentRow(store, comment);
                        List<Object> replies = new ArrayList<>();
                        for (Comment reply : post.comments) {
                            if (reply.cid.equals(comment.id)) replies.add(commentRow(store, reply));
                        }
                        row.put("replyList", replies);
                        rows.add(row);
                    }
                }
                return rows;
            }
        });
        server.route("Tcomment/delComment", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User me = UserApi.loggedIn(store, r);
                Post post = post(s, r.require("p_id"));
                String id = r.require("c_id");
                synchronized (s) {
                    for (Comment comment : new ArrayList<>(post.comments)) {
                        if (!comment.id.equals(id)) continue;
                        if (!comment.uid.equals(me.uid) && !post.uid.equals(me.uid)) throw new Failure(1, "只能删除自己的评论");
                        // A comment goes with its answers.
                        for (Comment reply : new ArrayList<>(post.comments)) {
                            if (reply == comment || reply.cid.equals(id)) post.comments.remove(reply);
                        }
                        return "删除成功";
                    }
                }
                throw new Failure(1, "评论不存在");
            }
        });

        // ---- guilds
        server.route("GuildList/guildMemberList", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                Guild guild = guild(s, r.require("familyid"));
                List<Object> members = new ArrayList<>();
                for (String uid : page(guild.members, r.page())) {
                    User user = store.byUid(uid);
                    if (user == null) continue;
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", user.uid);
                    row.put("uid", user.uid);
                    row.put("nickname", user.nickname);
                    row.put("avatar", user.avatar);
                    row.put("snap", user.avatar);
                    row.put("currentRoomNum", user.uid);
                    row.put("displayPosition", user.city);
                    row.put("familyname", guild.familyname);
                    row.put("is_president", uid.equals(guild.leader) ? "1" : "0");
                    row.put("is_live", "0");
                    row.put("live_type", "1");
                    row.put("watchsum", "0");
                    row.put("title", "");
                    members.add(row);
                }
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("count", String.valueOf(guild.members.size()));
                data.put("list", members);
                return data;
            }
        });
        server.route("NewGuild/getGuildAddMember", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                Guild guild = guild(s, r.require("familyid"));
                if (!guild.leader.equals(UserApi.loggedIn(store, r).uid)) throw new Failure(1, "只有会长可以查看申请记录");
                List<Object> rows = new ArrayList<>();
                for (String uid : page(guild.applicants, r.page())) {
                    User user = store.byUid(uid);
                    if (user == null) continue;
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("id", user.uid);
                    row.put("nickname", user.nickname);
                    row.put("avatar", user.avatar);
                    row.put("age", user.age);
                    row.put("height", user.height);
                    row.put("weights", user.weights);
                    row.put("role", user.role);
                    row.put("is_vip", user.is_vip);
                    row.put("authtype", "0");
                    row.put("userlevel", user.level);
                    row.put("addtime", "");
                    rows.add(row);
                }
                return rows;
            }
        });
    }

    /**
     * Moves an order by one operation of the app's order lists and answers "" when it is done,
     * or a refusal code. Refusing (2) and cancelling (5, 6) take a reason: without one the
     * operation is only checked, as the lists do before they ask for the reason; reporting (9)
     * is likewise only checked.
     */
    static String operate(Social s, User me, Order order, String type, String reason) throws Failure {
        Service service = service(s, order.fid);
        boolean bigMan = me.uid.equals(service.uid);
        boolean customer = me.uid.equals(order.uid);
        String[][] moves = {
                // type, who ("b" big man, "c" customer), from states, to state
                {"1", "b", "1", "2"}, {"2", "b", "1", "10"}, {"3", "b", "2", "4"}, {"4", "c", "2", "3"},
                {"5", "b", "2", "12"}, {"6", "c", "0,1,2", "13"}, {"7", "c", "3", "7"}, {"8", "b", "4", "8"},
                {"9", "bc", "6,7,8,9", ""}};
        synchronized (s) {
            for (String[] move : moves) {
                if (!move[0].equals(type)) continue;
                boolean allowed = (move[1].contains("b") && bigMan) || (move[1].contains("c") && customer);
                if (!allowed || !Arrays.asList(move[2].split(",")).contains(order.status)) return ORDER_REFUSED;
                boolean needsReason = "2".equals(type) || "5".equals(type) || "6".equals(type);
                if (move[3].isEmpty() || (needsReason && reason.trim().isEmpty())) return "";
                order.status = move[3];
                if (needsReason) order.reason = reason.trim();
                return "";
            }
        }
        throw new Failure(1, "未知的订单操作");
    }

    private static void fill(Social s, Service service, Request r) throws Failure {
        service.title = r.require("title").trim();
        type(s, r.require("type"));
        service.type = r.get("type");
        service.typeid = r.get("typeid");
        service.cover = r.require("cover");
        service.introduce = r.get("introduce");
        service.position = r.get("position");
        if (!r.get("coin").isEmpty()) {
            if (!s.tapePrices.contains(r.get("coin"))) throw new Failure(1, "价格不在可选范围内");
            service.coin = r.get("coin");
            service.tapeUrl = r.require("wav_url");
            service.persistentId = r.get("persistentId");
            synchronized (s) {
                if (s.tapeLengths.containsKey(service.tapeUrl)) service.tapeTime = s.tapeLengths.get(service.tapeUrl);
            }
        } else {
            service.timelong = positive(r.require("timelong"), "服务时长");
            service.price = positive(r.require("price"), "价格");
        }
        if (!r.get("postsImageList").isEmpty()) {
            service.images = Arrays.asList(new Gson().fromJson(r.get("postsImageList"), String[].class));
        }
    }

    private static String positive(String number, String what) throws Failure {
        try {
            if (Integer.parseInt(number.trim()) > 0) return number.trim();
        } catch (NumberFormatException e) {
            // refused below
        }
        throw new Failure(1, what + "应为正整数");
    }

    private static void sortServices(final Social s, List<Service> services, String sort) {
        Comparator<Service> order;
        if ("1".equals(sort)) {
            order = new Comparator<Service>() {
                @Override
                public int compare(Service a, Service b) {
                    return Double.compare(score(b), score(a));
                }
            };
        } else if ("2".equals(sort)) {
            order = new Comparator<Service>() {
                @Override
                public int compare(Service a, Service b) {
                    return Double.compare(price(a), price(b));
                }
            };
        } else {
            order = new Comparator<Service>() {
                @Override
                public int compare(Service a, Service b) {
                    return completed(s, b) - completed(s, a);
                }
            };
        }
        Collections.sort(services, order);
    }

    static double score(Service service) {
        return service.scoreCount == 0 ? 0 : (double) service.scoreSum / service.scoreCount;
    }

    private static double price(Service service) {
        return Double.parseDouble(service.voice() ? service.coin : service.price);
    }

    static int completed(Social s, Service service) {
        int n = 0;
        synchronized (s) {
            for (Order order : s.orders) {
                if (order.fid.equals(service.id) && Integer.parseInt(order.status) >= 6 && Integer.parseInt(order.status) <= 9) n++;
            }
        }
        return n;
    }

    private static int open(Social s, Service service) {
        int n = 0;
        synchronized (s) {
            for (Order order : s.orders) {
                int status = Integer.parseInt(order.status);
                if (order.fid.equals(service.id) && status >= 1 && status <= 4) n++;
            }
        }
        return n;
    }

    /** A service as the service lists read it (TypeListEntity). */
    private static Map<String, Object> typeEntry(Social s, Store store, Service service) {
        User owner = store.byUid(service.uid);
        Type type = findType(s, service.type);
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("id", service.id);
        entry.put("f_uid", service.uid);
        entry.put("nickname", owner == null ? "" : owner.nickname);
        entry.put("ali_avatar", owner == null ? "" : owner.avatar);
        entry.put("f_title", service.title);
        entry.put("f_cover", s.server.whole(service.cover));
        entry.put("f_price", service.price);
        entry.put("f_timelong", service.timelong);
        entry.put("f_score", String.format("%.1f", score(service)));
        entry.put("f_completecount", String.valueOf(completed(s, service)));
        entry.put("coin", service.coin);
        entry.put("color", type == null ? "" : type.color);
        entry.put("type_name", type == null ? "" : type.name);
        entry.put("curroomnum", service.uid);
        entry.put("distance", "");
        entry.put("is_live", "0");
        entry.put("server_type", service.voice() ? 1 : 0);
        entry.put("tapeUrl", s.server.whole(service.tapeUrl));
        entry.put("tapeTime", service.tapeUrl.isEmpty() ? "" : service.tapeTime);
        return entry;
    }

    /** A service as the big man's own lists read it (ServiceInfo). */
    static Map<String, Object> serviceRow(Social s, Store store, Service service) {
        Map<String, Object> row = typeEntry(s, store, service);
        row.put("f_id", service.id);
        row.put("f_position", service.position);
        row.put("f_status", service.status);
        row.put("f_switch", service.sw);
        row.put("f_nocompletecount", String.valueOf(open(s, service)));
        row.put("typeName", row.get("type_name"));
        row.put("persistentId", service.persistentId);
        row.put("message", "");
        row.put("is_vip", "0");
        row.put("is_show", "1");
        return row;
    }

    /** An order as the order lists read it (ServiceInfo); the user is the other party. */
    private static Map<String, Object> orderRow(Social s, Store store, Order order, Service service, User other) {
        Map<String, Object> row = serviceRow(s, store, service);
        row.put("id", order.id);
        row.put("f_uid", other == null ? "" : other.uid);
        row.put("nickname", other == null ? "" : other.nickname);
        row.put("ali_avatar", other == null ? "" : other.avatar);
        row.put("is_vip", other == null ? "0" : other.is_vip);
        row.put("o_uid", order.uid);
        row.put("o_status", order.status);
        row.put("o_meettime", order.meettime);
        row.put("o_position", order.position);
        row.put("o_addtime", order.addtime);
        row.put("f_price", order.price);
        row.put("is_show", order.isShow);
        row.put("v_status", "0");
        return row;
    }

    private static Map<String, Object> agreement(Social s, String status) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", s.agreement);
        data.put("o_status", status);
        data.put("url", "about/serviceAgreement");
        return data;
    }

    private static Map<String, Object> themeRow(Social s, Theme theme) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", theme.id);
        row.put("t_name", theme.t_name);
        row.put("t_contents", theme.t_contents);
        row.put("t_img", theme.t_img);
        int comments = 0;
        synchronized (s) {
            for (Post post : s.posts) if (post.tid.equals(theme.id)) comments += post.comments.size();
        }
        row.put("comment_num", String.valueOf(comments));
        row.put("theme_num", String.valueOf(postsIn(s, theme.id)));
        return row;
    }

    static int postsIn(Social s, String tid) {
        int n = 0;
        synchronized (s) {
            for (Post post : s.posts) if (post.tid.equals(tid)) n++;
        }
        return n;
    }

    private static void sortByLikes(List<Post> posts) {
        Collections.sort(posts, new Comparator<Post>() {
            @Override
            public int compare(Post a, Post b) {
                return b.likes.size() - a.likes.size();
            }
        });
    }

    static List<Object> postRows(Social s, Store store, User me, List<Post> posts) {
        List<Object> rows = new ArrayList<>();
        synchronized (s) {
            for (Post post : posts) rows.add(postRow(s, store, me, post));
        }
        return rows;
    }

    /** A post as the feeds read it (PullAllCircleListBean), seen by the user me. */
    /**
     * Server seconds as the app shows a time: "刚刚" under a minute, then "5分钟前", "3小时前",
     * "2天前", and from 30 days on the date ("yyyy-MM-dd").
     */
    static String ago(String seconds) {
        if (!seconds.matches("\\d+")) return seconds;
        long at = Long.parseLong(seconds) * 1000, diff = System.currentTimeMillis() - at;
        if (diff < 60000L) return "刚刚";
        if (diff < 3600000L) return diff / 60000L + "分钟前";
        if (diff < 86400000L) return diff / 3600000L + "小时前";
        if (diff < 30 * 86400000L) return diff / 86400000L + "天前";
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(at));
    }

    private static Map<String, Object> postRow(Social s, Store store, User me, Post post) {
        User author = store.byUid(post.uid);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", post.id);
        row.put("uid", post.uid);
        row.put("p_uid", post.uid);
        row.put("nickname", author == null ? "" : author.nickname);
        row.put("avatar", author == null ? "" : author.avatar);
        row.put("is_vip", author == null ? "0" : author.is_vip);
        row.put("authtype", "0");
        row.put("is_live", "0");
        row.put("currentRoomNum", post.uid);
        row.put("p_type", "0");
        row.put("posts_type", "1");
        row.put("p_content", post.content);
        row.put("p_coordinate", "0");
        row.put("p_position", post.address);
        row.put("p_addtime", ago(post.addtime));
        row.put("p_img", post.images);
        row.put("p_thumbimg", post.images);
        row.put("imageStatus", "0");
        row.put("playurl", post.video);
        row.put("coverurl", "");
        row.put("vid", "");
        row.put("fid", "");
        row.put("tapeUrl", post.tapeUrl);
        row.put("tapeTime", post.tapeUrl.isEmpty() ? "0" : "15");
        Theme theme = findTheme(s, post.tid);
        row.put("t_id", post.tid);
        row.put("t_name", theme == null ? "" : theme.t_name);
        row.put("p_lovesum", String.valueOf(post.likes.size()));
        row.put("is_likebutton", post.likes.contains(me.uid) ? "1" : "0");
        row.put("is_attention", post.uid.equals(me.uid) ? "3" : following(s, me.uid).contains(post.uid) ? "1" : "0");
        List<Object> likes = new ArrayList<>();
        for (String uid : post.likes) {
            User liker = store.byUid(uid);
            Map<String, Object> like = new LinkedHashMap<>();
            like.put("uid", uid);
            like.put("avatar", liker == null ? "" : liker.avatar);
            like.put("p_id", post.id);
            like.put("is_likebutton", "1");
            likes.add(like);
        }
        row.put("likeList", likes);
        List<Object> comments = new ArrayList<>();
        for (Comment comment : post.comments) {
            if (comments.size() == 3) break;
            User writer = store.byUid(comment.uid);
            User to = store.byUid(comment.touid);
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", comment.id);
            c.put("c_id", comment.cid);
            c.put("p_id", post.id);
            c.put("uid", comment.uid);
            c.put("touid", comment.touid);
            c.put("content", comment.content);
            c.put("anonymous", comment.anonymous);
            c.put("nickname", writer == null ? "" : writer.nickname);
            c.put("p_nick", writer == null ? "" : writer.nickname);
            c.put("tonickname", "0".equals(comment.cid) || to == null ? "" : to.nickname);
            c.put("toanonymous", "0");
            c.put("tocid", comment.cid);
            comments.add(c);
        }
        row.put("tcommentList", comments);
        row.put("comment_num", String.valueOf(post.comments.size()));
        return row;
    }

    private static Map<String, Object> commentRow(Store store, Comment comment) {
        User writer = store.byUid(comment.uid);
        User to = store.byUid(comment.touid);
        boolean anonymous = "1".equals(comment.anonymous);
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("id", comment.id);
        row.put("c_id", "0".equals(comment.cid) ? comment.id : comment.cid);
        row.put("p_id", comment.pid);
        row.put("uid", comment.uid);
        row.put("touid", comment.touid);
        row.put("content", comment.content);
        row.put("anonymous", comment.anonymous);
        row.put("nickname", anonymous || writer == null ? "匿名用户" : writer.nickname);
        row.put("p_nick", anonymous || writer == null ? "匿名用户" : writer.nickname);
        row.put("avatar", anonymous || writer == null ? "" : writer.avatar);
        row.put("is_vip", writer == null ? "0" : writer.is_vip);
        row.put("tonickname", to == null ? "" : to.nickname);
        row.put("tocid", comment.cid);
        row.put("type", "0".equals(comment.cid) ? "2" : "1");
        row.put("c_addtime", ago(comment.addtime));
        // a comment's images are a list; a reply's image (Reply.image) is one path
        row.put("image", "0".equals(comment.cid) ? new ArrayList<String>() : "");
        row.put("thumb_image", new ArrayList<String>());
        row.put("imageStatus", "0");
        return row;
    }

    /** Users as the user lists read them (AnchorSummary), with whether me follows each. */
    static List<Object> users(Social s, Store store, User me, List<String> uids) {
        List<Object> rows = new ArrayList<>();
        for (String uid : uids) {
            User user = store.byUid(uid);
            if (user == null) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", user.uid);
            row.put("uid", user.uid);
            row.put("nickname", user.nickname);
            row.put("avatar", user.avatar);
            row.put("ali_avatar", user.avatar);
            row.put("level", user.level);
            row.put("emceeLevel", Integer.parseInt(user.emceelevel));
            row.put("is_vip", user.is_vip);
            row.put("isAttention", following(s, me.uid).contains(uid) ? "1" : "0");
            row.put("authtype", "0");
            row.put("age", user.age.matches("\\d+") ? Integer.parseInt(user.age) : 0);
            row.put("height", user.height);
            row.put("weights", user.weights);
            row.put("role", user.role);
            rows.add(row);
        }
        return rows;
    }

    static Set<String> following(Social s, String uid) {
        Set<String> followed = s.follows.get(uid);
        if (followed == null) {
            followed = new LinkedHashSet<>();
            s.follows.put(uid, followed);
        }
        return followed;
    }

    private static String uploaded(Request r, String part) throws Failure {
        String path = r.require(part);
        if (!path.startsWith("/upload/")) throw new Failure(1, "没有收到文件");
        return path;
    }

    private static long seconds(String dateTime) throws Failure {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(dateTime).getTime() / 1000;
        } catch (ParseException e) {
            throw new Failure(1, "时间格式不正确");
        }
    }

    /** A talk time of "mm:ss" in started minutes. */
    private static long minutes(String talkTime) {
        String[] parts = talkTime.split(":");
        long seconds = Long.parseLong(parts[0]) * 60 + Long.parseLong(parts[1]);
        return (seconds + 59) / 60;
    }

    private static Type findType(Social s, String id) {
        for (Type type : s.serviceTypes) if (type.id.equals(id)) return type;
        return null;
    }

    private static Type type(Social s, String id) throws Failure {
        Type type = findType(s, id);
        if (type == null) throw new Failure(1, "没有这个服务类型");
        return type;
    }

    private static Service service(Social s, String id) throws Failure {
        synchronized (s) {
            for (Service service : s.services) if (service.id.equals(id)) return service;
        }
        throw new Failure(1, "服务不存在");
    }

    private static Order order(Social s, String id) throws Failure {
        synchronized (s) {
            for (Order order : s.orders) if (order.id.equals(id)) return order;
        }
        throw new Failure(1, "订单不存在");
    }

    static Theme findTheme(Social s, String id) {
        for (Theme theme : s.themes) if (theme.id.equals(id)) return theme;
        return null;
    }

    private static Theme theme(Social s, String id) throws Failure {
        Theme theme = findTheme(s, id);
        if (theme == null) throw new Failure(1, "话题不存在");
        return theme;
    }

    private static Post post(Social s, String id) throws Failure {
        synchronized (s) {
            for (Post post : s.posts) if (post.id.equals(id)) return post;
        }
        throw new Failure(1, "帖子不存在");
    }

    private static Guild guild(Social s, String id) throws Failure {
        for (Guild guild : s.guilds) if (guild.familyid.equals(id)) return guild;
        throw new Failure(1, "公会不存在");
    }
}
