/*
 * Part of the stub backend (see StubServer): its in-memory state, seeded from seed.json.
 */
package server;

import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public class Store {

    /** A made-up account. Field names are the JSON names of seed.json. */
    public static class User {
        public String uid;
        public String phone = "";
        public String email = "";
        public String password = "";
        public String nickname = "";
        public String avatar = "";
        /** The introduction the user wrote on the profile. */
        public String intro = "";
        public String sex = "0";
        public String city = "";
        public String level = "1";
        public String emceelevel = "0";
        public String is_vip = "0";
        /** The film membership's last day (yyyy-MM-dd), "" when none was bought. */
        public String vipEnd = "";
        public long balance;
        /** Income (糖票) earned from the gifts received, in coins. */
        public long earned;
        /** Horns bought and not yet used (a horn broadcasts a message to every room). */
        public int horns;
        /** "1" once the profile (nickname, sex, hobbies) has been completed. */
        public String perfect = "0";
        public List<String> hobbies = new ArrayList<>();
        /** The ids of the like-type tags picked for the person liked, and for oneself. */
        public List<String> liketypes = new ArrayList<>();
        public List<String> usermy = new ArrayList<>();
        /** Age in years, height in cm and weight in kg, as the app sends them; "" when not given. */
        public String age = "";
        public String height = "";
        public String weights = "";
        /** The role code ("1", "2", "3", "4"); "" when not given. */
        public String role = "";
        public transient String token;
    }

    public static class Country {
        public String city;
        /** The dialling code the app sends with a phone number, as "0086". */
        public String areacode;
    }

    public static class HobbyContent {
        public String id;
        public String name;
        public String colour;
    }

    public static class Hobby {
        public String tid;
        public String title;
        public String image;
        public String colour;
        public List<HobbyContent> contents = new ArrayList<>();
    }

    /** A user's live room, numbered by the user's uid: whether it is live and who is in it. */
    public static class Room {
        public String uid;
        public String nickname = "";
        public String avatar = "";
        public String title = "";
        public boolean live;
        public long startedAt;
        /** Coins of gifts received during the current live. */
        public long income;
        public final Set<String> audience = new LinkedHashSet<>();
        /** The most that were in the room at once during the current live. */
        public int peak;
        public final Set<String> blocked = new HashSet<>();
    }

    /** A live that has ended, kept to be played back. */
    public static class Playback {
        public String pid;
        public String uid;
        public String title = "";
        public String url = "";
        public String endtime = "";
        public int watchsum;
    }

    /** The newest version of the app: its apk, whether it must be installed, what it brings. */
    public static class AppVersion {
        public String version = "";
        public String apk = "";
        public String force = "0";
        public List<String> content = new ArrayList<>();
    }

    static class Seed {
        AppVersion appVersion = new AppVersion();
        List<User> users = new ArrayList<>();
        List<Country> countries = new ArrayList<>();
        List<Hobby> hobbies = new ArrayList<>();
        List<Hobby> liketypes = new ArrayList<>();
        Map<String, List<String>> likes = new HashMap<>();
        Map<String, Map<String, String>> likedAt = new HashMap<>();
    }

    /** The file the store is seeded from; the system property stub.seed overrides it. */
    static final String SEED = System.getProperty("stub.seed", "stubs/server/seed.json");

    public final List<User> users = new ArrayList<>();
    public AppVersion appVersion;
    public final List<Country> countries = new ArrayList<>();
    public final List<Hobby> hobbies = new ArrayList<>();
    /** The like-type tags (hobby list type 2), in categories as the hobbies are. */
    public final List<Hobby> liketypes = new ArrayList<>();
    /** The live rooms by room number (the anchor's uid), and the ended lives. */
    public final Map<String, Room> rooms = new HashMap<>();
    public final List<Playback> playbacks = new ArrayList<>();
    /** The sound matching's likes: a uid to the uids it likes. */
    public final Map<String, Set<String>> likes = new HashMap<>();
    /** When each of those likes was given: a uid to the uids it likes, server seconds by uid. */
    public final Map<String, Map<String, String>> likedAt = new HashMap<>();
    /** The last code sent to each phone number; a code is good for one check. */
    private final Map<String, String> captchas = new HashMap<>();
    private final Random random = new Random();
    private int nextUid = 10000;

    static Store seeded() throws IOException {
        String json = new String(Files.readAllBytes(new File(SEED).toPath()), StandardCharsets.UTF_8);
        Seed seed = new Gson().fromJson(json, Seed.class);
        Store store = new Store();
        store.users.addAll(seed.users);
        store.appVersion = seed.appVersion;
        store.countries.addAll(seed.countries);
        store.hobbies.addAll(seed.hobbies);
        store.liketypes.addAll(seed.liketypes);
        for (Map.Entry<String, List<String>> e : seed.likes.entrySet()) {
            store.likes.put(e.getKey(), new LinkedHashSet<>(e.getValue()));
        }
        store.likedAt.putAll(seed.likedAt);
        for (User user : store.users) {
            store.nextUid = Math.max(store.nextUid, Integer.parseInt(user.uid) + 1);
        }
        return store;
    }

    public synchronized User byPhone(String phone) {
        for (User user : users) if (user.phone.equals(phone)) return user;
        return null;
    }

    public synchronized User byEmail(String email) {
        for (User user : users) if (user.email.equalsIgnoreCase(email)) return user;
        return null;
    }

    public synchronized User byUid(String uid) {
        for (User user : users) if (user.uid.equals(uid)) return user;
        return null;
    }

    public synchronized User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User user : users) if (token.equals(user.token)) return user;
        return null;
    }

    public synchronized User newUser() {
        User user = new User();
        user.uid = String.valueOf(nextUid++);
        user.nickname = "用户" + user.uid;
        users.add(user);
        return user;
    }

    /** Logging in hands out a new token, the one auto-login then accepts. */
    public synchronized String login(User user) {
        user.token = UUID.randomUUID().toString().replace("-", "");
        return user.token;
    }

    /** Makes and keeps a six-digit code for the phone (the stand-in for the SMS). */
    public synchronized String sendCaptcha(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(phone, code);
        return code;
    }

    /** The code last sent to the phone, as the user would read it from the SMS. */
    public synchronized String lastCaptcha(String phone) {
        return captchas.get(phone);
    }

    public synchronized boolean checkCaptcha(String phone, String code) {
        String sent = captchas.get(phone);
        if (sent != null && sent.equals(code)) {
            captchas.remove(phone);
            return true;
        }
        return false;
    }
}
