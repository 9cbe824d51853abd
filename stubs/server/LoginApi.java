/*
 * Part of the stub backend (see StubServer): the start and login endpoints (splash, auto-login,
 * captcha, phone/password/email login, registration, phone binding, password reset, countries,
 * hobbies, profile completion, chat token, version check), computed from the request and the store.
 */
package server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import server.StubServer.Failure;
import server.StubServer.Request;
import server.StubServer.Route;
import server.Store.Hobby;
import server.Store.User;

final class LoginApi {

    static final int CODE_BAD_CAPTCHA = 2;
    static final int CODE_BAD_ACCOUNT = 3;
    static final int CODE_EXPIRED = 4;
    static final int CODE_TAKEN = 5;
    /** The salt the app appends to the phone number before it signs a captcha request. */
    static final String CAPTCHA_SALT = System.getProperty("stub.captchaSalt", "YOUR_CAPTCHA_SIGN_SALT");

    private LoginApi() {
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
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("isNewUser", store.byPhone(r.require("phone")) == null ? "1" : "0");
                return data;
            }
        });
        server.route("Login/sendSMS", new Route() {
            @Override
            public Object handle(Request r) throws Failure {
                String phone = r.require("phone");
                if (!md5(phone + CAPTCHA_SALT).equals(r.get("sign"))) throw new Failure(1, "签名错误");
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
                return store.hobbies;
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
                // this build is the newest: nothing to update
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("is_update", "0");
                data.put("version", r.get("version"));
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
