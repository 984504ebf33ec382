// Part of the API server stand-in (see StubServer): its in-memory state, seeded from stub-seed.json.
package com.pelmetra.stub.server;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Store {

    /** SYSTEMINIT's user_fix: a user's IM id (rc_uid) is it followed by the user id. */
    public static final String USER_FIX = "OPEN_";

    /** The user's IM id. */
    public static String imId(int userId) {
        return USER_FIX + userId;
    }

    /** A user account; the field names are those of stub-seed.json. */
    public static final class Account {
        public int id;
        public String phone;
        public String password = "";
        public String nickname = "";
        public int gender;
        public String avatar = "";
        public int birthday;
        public boolean isNew;
        public boolean online;
        public String rcToken;
        public String intro = "";
        public List<String> album = new ArrayList<>();
        /** Who invited this user: the account whose id was the invite code at sign-up. */
        public int invitedBy;
        /** The WeChat user (openid) the account signs in with; empty when none. */
        public String wechat = "";
        /** When the account was made (epoch seconds); 0 for the seed's long-standing users. */
        public long createdAt;
        /** The service account (呱呱客服, the app's OPEN_3 chat): a user to chat with, left out of the lists of people. */
        public boolean service;
    }

    /** The server's settings that SYSTEMINIT, SYSTEMCONFIG and SYSTEMANCHORINIT hand out. */
    public static final class Config {
        public String notice = "";
        public String versionId = "";
        public String versionDescribe = "";
        public String customerMsg = "";
        /** Diamonds a family recruit notice or a world call costs. */
        public int callJewel;
        /** The family boss battle's web page: a path the stand-in serves (see WebApi). */
        public String bossUrl = "";
        /** The rule and agreement pages the stand-in serves at /web/<name>, named by the SYSTEMCONFIG or
         *  SYSTEMANCHORINIT field that gives their address: the title, then the paragraphs. */
        public Map<String, List<String>> pages = new HashMap<>();
        /** Where the app downloads the APK of versionId. */
        public String downloadUrl = "";
    }

    static final class Seed {
        Config config = new Config();
        List<Account> users = new ArrayList<>();
        Social.Seed social = new Social.Seed();
        Shop.Seed shop = new Shop.Seed();
    }

    public final Config config;
    public final Social social;
    public final Shop shop;
    /** The avatar of a user without one of their own (see Images). */
    public String defaultAvatar = "";
    private final Map<Integer, Account> users = new HashMap<>();
    private final Map<String, Account> byPhone = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 10001;

    Store(Seed seed) {
        config = seed.config;
        shop = new Shop(seed.shop);
        for (Account a : seed.users) {
            add(a);
        }
        social = new Social(seed.social);
    }

    /** A store holding the data of stub-seed.json. */
    public static Store seeded() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("/stub-seed.json"), StandardCharsets.UTF_8)) {
            return new Store(new Gson().fromJson(in, Seed.class));
        } catch (java.io.IOException e) {
            throw new IllegalStateException("stub-seed.json", e);
        }
    }

    private void add(Account a) {
        if (a.id == 0) {
            a.id = nextId;
        }
        nextId = Math.max(nextId, a.id + 1);
        a.rcToken = "rc-" + UUID.randomUUID();
        ImRelay.shared().registerToken(a.rcToken, imId(a.id));
        users.put(a.id, a);
        byPhone.put(a.phone, a);
    }

    public Account user(int id) {
        return users.get(id);
    }

    public java.util.Collection<Account> users() {
        return users.values();
    }

    public Account byPhone(String phone) {
        return byPhone.get(phone);
    }

    public Account byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** Moves the account to another phone number. */
    public void bindPhone(Account a, String phone) {
        byPhone.remove(a.phone);
        a.phone = phone;
        byPhone.put(phone, a);
    }

    /** A cancelled account: gone with its tokens. */
    public void remove(Account a) {
        signOut(a);
        users.remove(a.id);
        byPhone.remove(a.phone);
    }

    public Account register(String phone) {
        Account a = new Account();
        a.phone = phone;
        a.avatar = defaultAvatar;
        a.isNew = true;
        a.createdAt = System.currentTimeMillis() / 1000;
        add(a);
        return a;
    }

    /** A new login token for the account. */
    public String signIn(Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, a);
        return token;
    }

    public void signOut(Account a) {
        tokens.values().removeIf(v -> v == a);
    }

    /** Issues a 6-digit captcha for the phone and purpose; a real server would text it. */
    public String issueCaptcha(String phone, int type) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        captchas.put(type + ":" + phone, code);
        System.out.println("stub server: captcha " + code + " for " + phone);
        return code;
    }

    /** The captcha last issued for the phone and purpose, as the user would read it. */
    public String captchaFor(String phone, int type) {
        return captchas.get(type + ":" + phone);
    }

    /** True when the captcha is the one issued; a used captcha is gone. */
    public boolean useCaptcha(String phone, int type, String code) {
        String key = type + ":" + phone;
        if (code == null || !code.equals(captchas.get(key))) {
            return false;
        }
        captchas.remove(key);
        return true;
    }
}
