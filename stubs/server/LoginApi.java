/*
 * Part of the stub backend (see StubServer): the start and login endpoints (splash, auto-login,
 * captcha, phone/password/email login, registration, phone binding, password reset, countries,
 * hobbies, profile completion, the profile editor's nickname, introduction and avatar, chat token,
 * version check), computed from the request and the store.
 */
package server;

import com.google.gson.Gson;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.StubServer.Failure;
import server.StubServer.Request;
import server.StubServer.Route;
import server.Store.Hobby;
import server.Store.HobbyContent;
import server.Store.User;

final class LoginApi {

    static final int CODE_BAD_CAPTCHA = 2;
    static final int CODE_BAD_ACCOUNT = 3;
    static final int CODE_EXPIRED = 4;
    static final int CODE_TAKEN = 5;
    private static final Gson GSON = new Gson();
    /**
     * The salts the app appends to the phone number before it signs a captcha request: the login
     * screens sign with the first, the password reset screen with the second.
     */
    static final String[] CAPTCHA_SALTS = {
            System.getProperty("stub.captchaSalt", "YOUR_CAPTCHA_SIGN_SALT"),
            System.getProperty("stub.resetCaptchaSalt", "YOUR_CAPTCHA_SALT")};

    private LoginApi() {
    }

    /** Compares dotted versions part by part as numbers ("1.10" is newer than "1.9"; "" is oldest). */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) return d;
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            return i < parts.length ? Integer.parseInt(parts[i]) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static void register(StubServer server) {
        final Store store = server.store;
        server.route("Login/the_peacock", new Route() {
            @Override
            public Object handle(Request r) {
                return new LinkedHashMap<String, Object>();
            }
        });
        server.route("Login/autoLogin", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = store.byToken(r.get("token"));
                if (user == null) throw new Failure(CODE_EXPIRED, "登录已过期，请重新登录");
                return loginInfo(user, user.token);
            }
        });
        server.route("Login/isPerfectUserInfo", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = store.byUid(r.require("uid"));
                if (user == null) throw new Failure(CODE_BAD_ACCOUNT, "用户不存在");
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("is_bindingPhone", user.phone.isEmpty() ? "0" : "1");
                data.put("is_new_user", "1".equals(user.perfect) ? "0" : "1");
                data.put("is_perfect", user.perfect);
                data.put("tapeUrl", "");
                data.put("is_back", "0");
                return data;
            }
        });
        server.route("Login/isNewPhone", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // "1": no account has this number; "2": an account has it but no password, so
                // there is none to reset; "3": an account with a password has it.
                User user = store.byPhone(r.require("phone"));
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("isNewUser", user == null ? "1" : user.password.isEmpty() ? "2" : "3");
                return data;
            }
        });
        server.route("Login/sendSMS", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String phone = r.require("phone");
                if (!signed(phone, r.get("sign"))) throw new Failure(1, "签名错误");
                store.sendCaptcha(phone);
                return "验证码已发送";
            }
        });
        server.route("login/verify", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String phone = r.require("phone");
                checkCaptcha(store, phone, r.get("captcha"));
                User user = store.byPhone(phone);
                if (user == null) {
                    user = store.newUser();
                    user.phone = phone;
                }
                return loginInfo(user, store.login(user));
            }
        });
        server.route("Login/passwordLogin", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String account = r.require("accountNumber");
                User user = account.contains("@") ? store.byEmail(account) : store.byPhone(account);
                if (user == null || !user.password.equals(r.get("password"))) {
                    throw new Failure(CODE_BAD_ACCOUNT, "账号或密码错误");
                }
                return loginInfo(user, store.login(user));
            }
        });
        server.route("login/emaillogin", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = store.byEmail(r.require("email"));
                if (user == null || !user.password.equals(r.get("password"))) {
                    throw new Failure(CODE_BAD_ACCOUNT, "邮箱或密码错误");
                }
                return loginInfo(user, store.login(user));
            }
        });
        server.route("login/register_email", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String email = r.require("email");
                String password = r.require("password");
                if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Failure(1, "邮箱格式不正确");
                if (store.byEmail(email) != null) throw new Failure(CODE_TAKEN, "该邮箱已注册");
                User user = store.newUser();
                user.email = email;
                user.password = password;
                return new LinkedHashMap<String, Object>();
            }
        });
        server.route("login/editemail", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String email = r.require("email");
                if (store.byEmail(email) == null) throw new Failure(CODE_BAD_ACCOUNT, "该邮箱未注册");
                return "重置密码的邮件已发送到 " + email;
            }
        });
        server.route("Login/newMobileUserLogin", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String phone = r.require("phone");
                String password = r.require("password");
                checkCaptcha(store, phone, r.get("captcha"));
                User user = store.byPhone(phone);
                if (user == null) {
                    user = store.newUser();
                    user.phone = phone;
                    user.password = password;
                }
                return loginInfo(user, store.login(user));
            }
        });
        server.route("Login/editPassword", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String phone = r.require("phone");
                String password = r.require("password");
                User user = store.byPhone(phone);
                if (user == null) throw new Failure(CODE_BAD_ACCOUNT, "该手机号未注册");
                checkCaptcha(store, phone, r.get("captcha"));
                user.password = password;
                return "密码已修改";
            }
        });
        server.route("Login/bindingPhone", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = store.byUid(r.require("uid"));
                if (user == null) throw new Failure(CODE_BAD_ACCOUNT, "用户不存在");
                return bind(store, user, r);
            }
        });
        server.route("Personage/editbindingPhone", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = store.byToken(r.token);
                if (user == null) throw new Failure(CODE_EXPIRED, "登录已过期，请重新登录");
                return bind(store, user, r);
            }
        });
        server.route("Login/countryAll", new Route() {
            @Override
            public Object handle(Request r) {
                return store.countries;
            }
        });
        server.route("Personage/hobbyList", new Route() {
            @Override
            public Object handle(Request r) {
                // type 2: the like-type tags, each category with all its tags; otherwise the
                // hobby categories, each with the options the user has picked.
                if ("2".equals(r.get("type"))) return store.liketypes;
                User user = store.byToken(r.token);
                List<Map<String, Object>> list = new ArrayList<>();
                for (Hobby hobby : store.hobbies) {
                    List<HobbyContent> picked = new ArrayList<>();
                    for (HobbyContent content : hobby.contents) {
                        if (user != null && user.hobbies.contains(content.id)) picked.add(content);
                    }
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("tid", hobby.tid);
                    item.put("title", hobby.title);
                    item.put("image", hobby.image);
                    item.put("colour", hobby.colour);
                    item.put("contents", picked);
                    list.add(item);
                }
                return list;
            }
        });
        server.route("Personage/hobbyContents", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String tid = r.require("tid");
                for (Hobby hobby : store.hobbies) {
                    if (hobby.tid.equals(tid)) return hobby.contents;
                }
                throw new Failure(1, "没有这个兴趣");
            }
        });
        server.route("Personage/compileInfo", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = store.byUid(r.require("uid"));
                if (user == null) throw new Failure(CODE_BAD_ACCOUNT, "用户不存在");
                if (!r.get("hobby").isEmpty()) {
                    user.hobbies = new ArrayList<>(Arrays.asList(r.get("hobby").split(",")));
                }
                user.perfect = "1";
                return "修改成功";
            }
        });
        server.route("Personage/editProfile", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = store.byUid(r.require("uid"));
                if (user == null) throw new Failure(CODE_BAD_ACCOUNT, "用户不存在");
                Profile profile = GSON.fromJson(r.require("profile"), Profile.class);
                if (profile == null || profile.nickname == null || profile.nickname.trim().isEmpty()) {
                    throw new Failure(1, "昵称不能为空");
                }
                user.nickname = profile.nickname.trim();
                if (profile.sex != null) user.sex = profile.sex;
                // the profile editor sends only the hobbies: the tags not sent stay
                if (r.params.containsKey("liketype")) user.liketypes = ids(r.get("liketype"));
                if (r.params.containsKey("usermy")) user.usermy = ids(r.get("usermy"));
                user.hobbies = ids(r.get("hobby"));
                user.perfect = "1";
                return "资料已完善";
            }
        });
        server.route("Personal/edit", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                // one field of the profile, as JSON: the nickname or the introduction
                User user = UserApi.loggedIn(store, r);
                Profile profile = GSON.fromJson(r.require("profile"), Profile.class);
                if (profile != null && profile.nickname != null) {
                    if (profile.nickname.trim().isEmpty()) throw new Failure(1, "昵称不能为空");
                    user.nickname = profile.nickname.trim();
                }
                if (profile != null && profile.intro != null) user.intro = profile.intro.trim();
                return "修改成功";
            }
        });
        server.route("Personage/uploadAvatarNickname", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = UserApi.userOf(store, r.require("uid"));
                String avatar = r.require("ali_avatar");
                if (!avatar.startsWith("/upload/")) throw new Failure(1, "没有收到头像");
                user.avatar = avatar;
                if (!r.get("nickname").trim().isEmpty()) user.nickname = r.get("nickname").trim();
                return avatar;
            }
        });
        server.route("RyServer/getToken", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                User user = store.byUid(r.require("uid"));
                if (user == null) throw new Failure(CODE_BAD_ACCOUNT, "用户不存在");
                Map<String, Object> data = new LinkedHashMap<>();
                // the chat stand-in takes a token that names its own user
                data.put("token", user.uid);
                return data;
            }
        });
        server.route("AppVersion/detection", new Route() {
            @Override
            public Object handle(Request r) {
                // an older version than the newest is offered the newest's apk
                Store.AppVersion latest = store.appVersion;
                boolean older = compareVersions(r.get("version"), latest.version) < 0;
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("is_update", older ? "1" : "0");
                data.put("is_force", older ? latest.force : "0");
                data.put("url", older ? server.whole(latest.apk) : "");
                data.put("version", latest.version);
                return data;
            }
        });
        Route accepted = new Route() {
            @Override
            public Object handle(Request r) {
                return null;
            }
        };
        server.route("Login/setUser", accepted);
        server.route("Jpush/getDevices_token", accepted);
    }

    /** The "profile" field of Personage/editProfile and Personal/edit: the basic profile as JSON. */
    static class Profile {
        String nickname;
        String sex;
        String intro;
    }

    private static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) ids.add(id.trim());
        }
        return ids;
    }

    private static boolean signed(String phone, String sign) {
        for (String salt : CAPTCHA_SALTS) {
            if (md5(phone + salt).equals(sign)) return true;
        }
        return false;
    }

    private static Object bind(Store store, User user, Request r) throws Failure {
        String phone = r.require("phone");
        User owner = store.byPhone(phone);
        if (owner != null && owner != user) throw new Failure(CODE_TAKEN, "该手机号已被绑定");
        checkCaptcha(store, phone, r.get("captcha"));
        user.phone = phone;
        if (!r.get("password").isEmpty()) user.password = r.get("password");
        return new LinkedHashMap<String, Object>();
    }

    private static void checkCaptcha(Store store, String phone, String code) throws Failure {
        if (!store.checkCaptcha(phone, code)) throw new Failure(CODE_BAD_CAPTCHA, "验证码错误");
    }

    static Map<String, Object> loginInfo(User user, String token) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userId", user.uid);
        info.put("token", token);
        info.put("nickname", user.nickname);
        info.put("avatar", user.avatar);
        info.put("sex", user.sex);
        info.put("city", user.city);
        info.put("level", user.level);
        info.put("emceelevel", user.emceelevel);
        info.put("is_vip", user.is_vip);
        info.put("totalBalance", user.balance);
        info.put("currentRoomNum", user.uid);
        return info;
    }

    static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
