// Part of the API server stand-in (see StubServer): the state behind gifts, the mall, wallets, tasks and
// check-in, seeded from the "shop" part of stub-seed.json.
package com.pelmetra.stub.server;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import xuwu.solo.enums.Enum.GiftEnum.CounterGoodsType;

public final class Shop {

    /** Stream kinds beside the MoneyType numbers: substitute-charge points and gift income. */
    static final int REPLACE_POINT = 100;
    static final int INCOME = 101;

    /** The day tasks and check-in count by. */
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    /** A shelf item: a gift (kind 2 = CounterGoodsType.DIAMONDS_TYPE), a skill (kind 1 = SKILL_TYPE) or a gift bag (3). */
    public static final class Gift {
        public int id;
        public int kind = CounterGoodsType.DIAMONDS_TYPE_VALUE;
        public String name = "";
        public String image = "";
        public String animate = "";
        public String effect = "";
        public int price;
        public int skillId;
        /** A super gift: given in a room, it is announced to every open room (the rooms' super-gift banner). */
        public boolean allRoom;
        /** What a gift bag (kind 3 = GIFT_BAG, priced in gua-coin fen) holds. */
        public List<Draw> contents = new ArrayList<>();
    }

    /** A twisted egg, or with box set a blind box: opening one draws a gift from its pool. */
    public static final class Egg {
        public int id;
        public boolean box;
        public String name = "";
        public String image = "";
        public String svga = "";
        public String desc = "";
        public int price;
        /** The handbook's rarity of its gifts (CommonEnum.Atlas_Rate number). */
        public int rare = 1;
        public List<Draw> pool = new ArrayList<>();
    }

    /** One entry of a draw pool: a gift (giftId) or, with giftId 0, diamonds; num of it, weight in the draw. */
    public static final class Draw {
        public int giftId;
        public int num = 1;
        public int weight = 1;
        public String image = "";
        /** A cash reward in fen instead of an item (the luck egg's third reward). */
        public int cash;
    }

    /** One prize won, as the record lists show it. */
    public static final class Win {
        public int createdAt;
        public int userId;
        public String from = "";
        public String name = "";
        public String image = "";
        public int num;
    }

    /** A cornucopia seed, kept in the knapsack: it grows for grow seconds and then gives its reward. */
    public static final class Plant {
        public int id;
        public String name = "";
        public String image = "";
        /** The pot level it needs. */
        public int level = 1;
        public int grow;
        public int exp;
        /** upgradeNum of it compose into one upgradeTo. */
        public int upgradeTo;
        public int upgradeNum;
        public List<Draw> reward = new ArrayList<>();
    }

    /** One visit to someone's cornucopia. */
    public static final class Visit {
        public int createdAt;
        public int userId;
        public String desc = "";
    }

    /** A user's cornucopia: the seed in it (0 = empty) and when it is ripe; visitors' acts count per crop. */
    public static final class Pot {
        public int seedId;
        public long doneAt;
        public int level = 1;
        public int exp;
        public boolean greeted;
        public List<Draw> reward = new ArrayList<>();
        public Set<Integer> stolen = new HashSet<>();
        public Set<Integer> troubled = new HashSet<>();
        public Set<Integer> helped = new HashSet<>();
        public List<Visit> visits = new ArrayList<>();
        /** A luck egg from a harvest: when it hatches (0 = none), what it gives, who helped. */
        public long eggAt;
        public List<Draw> eggReward = new ArrayList<>();
        public List<Integer> eggHelpers = new ArrayList<>();
    }

    /** A chat-room level: reached at exp (total), its reward of cash fen taken as cash or as gua coins. */
    public static final class ChatLevel {
        public int level;
        public int exp;
        public int cash;
        public String image = "";
        /** Whether its reward may also be exchanged (for gua coins) instead of withdrawn as cash. */
        public boolean exchange;
    }

    /** An app route (banner-action URL) with its label. */
    public static final class Route {
        public String route = "";
        public String desc = "";
    }

    /** A count offered on the gift shelves. */
    public static final class GiftNum {
        public int num;
        public String name = "";
    }

    /** A dress-up in the mall; type is MallEnum.DressType's number. */
    public static final class Dress {
        public int id;
        public int type;
        public String name = "";
        public String image = "";
        public String svga = "";
        public String desc = "";
        public List<Price> prices = new ArrayList<>();
    }

    public static final class Price {
        public int day;
        public int price;
    }

    /** A prop in the mall; bought ones go to the knapsack under the same id. */
    public static final class Prop {
        public int id;
        public String name = "";
        public String image = "";
        public int jewel;
        public int yuanBao;
        /** A growth potion: seconds it takes off a growing cornucopia (0 = not a potion). */
        public int potion;
    }

    /** A recharge offer: amount diamonds for price yuan. */
    public static final class PayRule {
        public int id;
        public int amount;
        public int price;
        public String title = "";
    }

    /** A task: done when num actions of its kind ("gift", "sign", "buy") are counted today. */
    public static final class Task {
        public int id;
        public String kind = "";
        public String desc = "";
        public String route = "";
        public int num = 1;
        public int vitality;
        public int jewel;
        /** A newbie task (USER_DAILY_TASK_LIST with NEW_USER_TASK) rather than a daily one. */
        public boolean newbie;
        /** A cornucopia list (USER_DAILY_TASK_LIST task type 2 potion, 3 seed, 4 achievement), 0 for none. */
        public int list;
    }

    /** A cumulative check-in reward: reached after day check-ins this month. */
    public static final class SignTotal {
        public int day;
        public int jewel;
    }

    /** A daily-vitality reward: reached at vitality points today. */
    public static final class VitalityReward {
        public int vitality;
        public int jewel;
    }

    /** A jewel-income exchange offer: num income diamonds for cash yuan. */
    public static final class Exchange {
        public int num;
        public int cash;
    }

    /** Diamond value given in a room, for the room's revenue. */
    public static final class RoomGift {
        public int roomId;
        /** Who gave it. */
        public int userId;
        public int createdAt;
        public int value;
    }

    /** A recharge order; nothing marks it paid, as the payment stand-ins never pay. */
    public static final class Order {
        public String orderSn;
        public int userId;
        public int ruleId;
        public int amount;
        public int price;
        public int payPlat;
        public boolean paid;
    }

    /** One money movement as the stream screens list it. */
    public static final class Stream {
        public int createdAt;
        public int moneyType;
        public int value;
        public String desc = "";
        public String orderSn = "";
        /** The other user of a substitute charge. */
        public String uid = "";
    }

    /** A user's money, knapsack, dress-ups, check-ins and task progress; cash is in fen. */
    public static final class Wallet {
        public int userId;
        public int jewel;
        public int yuanBao;
        public int coupon;
        public int cash;
        public int guaCash;
        /** Substitute-charge points (fen) an agent tops others up from. */
        public int replacePoint;
        /** Diamonds received through gifts, exchangeable for cash. */
        public int income;
        public int charm;
        public String payAccount = "";
        /** Real-name state: set in the seed or by a face verification (PayApi). */
        public boolean real;
        public String idNo = "";
        public String realName = "";
        /** Knapsack: gift or prop id to count. */
        public Map<Integer, Integer> bag = new LinkedHashMap<>();
        /** Owned dress-ups: id to expiry (epoch seconds). */
        public Map<Integer, Long> dresses = new LinkedHashMap<>();
        public Set<Integer> worn = new HashSet<>();
        public List<Stream> streams = new ArrayList<>();
        /** Stamina for the strength lottery, as of strengthAt (epoch seconds); it grows back over time. */
        public int strength;
        public long strengthAt;
        public List<Win> wins = new ArrayList<>();
        /** Strength-lottery wins, newest first. */
        public List<Win> draws = new ArrayList<>();
        /** Gift id to how many were won from eggs (the handbook). */
        public Map<Integer, Integer> collected = new LinkedHashMap<>();
        public Pot pot = new Pot();
        /** Chat-room experience (total), the seconds of room time counted today and when they were last counted. */
        public int chatExp;
        transient int withdrawals;
        transient LocalDate withdrawalDay;
        transient int chatSeconds;
        transient LocalDate chatDay;
        public transient long chatAt;
        transient Set<LocalDate> signed = new HashSet<>();
        transient Set<String> received = new HashSet<>();
        transient Map<String, Integer> progress = new HashMap<>();
        transient LocalDate progressDay;
    }

    /** A face verification under way: the identity given, and whether the face data matched it. */
    static final class Auth {
        int userId;
        String name;
        String idNo;
        boolean passed;
    }

    /** A name and id number as the identity register holds them. */
    static final class Identity {
        String name = "";
        String idNo = "";
    }

    static final class Seed {
        List<Wallet> wallets = new ArrayList<>();
        /** The identity register real names are verified against. */
        List<Identity> identities = new ArrayList<>();
        List<Gift> gifts = new ArrayList<>();
        List<Dress> dresses = new ArrayList<>();
        List<Prop> props = new ArrayList<>();
        List<PayRule> payRules = new ArrayList<>();
        List<Task> tasks = new ArrayList<>();
        List<Integer> signDaily = new ArrayList<>();
        List<SignTotal> signTotals = new ArrayList<>();
        List<VitalityReward> vitalityRewards = new ArrayList<>();
        List<Integer> withdrawalCash = new ArrayList<>();
        List<Exchange> jewelExchange = new ArrayList<>();
        int withdrawalsPerDay = 1;
        List<GiftNum> giftNums = new ArrayList<>();
        List<Egg> eggs = new ArrayList<>();
        List<Draw> strengthPrizes = new ArrayList<>();
        List<Plant> plants = new ArrayList<>();
        /** What a user's first cornucopia visit puts in the knapsack (gift, prop or seed ids). */
        List<Draw> potWelcome = new ArrayList<>();
        /** Pot exp needed for each level up: potLevels[level - 1]. */
        List<Integer> potLevels = new ArrayList<>();
        List<ChatLevel> chatLevels = new ArrayList<>();
        /** Room time that earns chat-room exp each day, and the seconds one exp takes. */
        int chatDailySeconds = 3600;
        int chatExpSeconds = 60;
        String guaImage = "";
        /** How gua coins are earned, as the gua-coin dialog lists it. */
        String guaDesc = "";
        List<Route> guaRoutes = new ArrayList<>();
        /** The chance (percent) that a harvest leaves a luck egg, its hatch time, a helper's cut and its reward. */
        int eggChance;
        int eggHatch = 7200;
        int eggHelp = 600;
        List<Draw> eggReward = new ArrayList<>();
        int potTrouble = 600;
        int potHelp = 300;
        String strengthRule = "";
        int strengthMax = 100;
        int strengthCost = 100;
        int strengthJewelCost = 20;
        /** Strength grows by strengthGrow every strengthEvery seconds up to strengthMax. */
        int strengthGrow = 10;
        int strengthEvery = 600;
        int signRepairJewel;
    }

    final Seed seed;
    private final Map<Integer, Wallet> wallets = new HashMap<>();
    /** The latest strength-lottery wins of everyone, newest first. */
    final List<Win> rotation = new ArrayList<>();
    final java.util.Random random = new java.util.Random();
    public final List<RoomGift> roomGifts = new ArrayList<>();
    /** Face-verification biz token → the identity it checks. */
    final Map<String, Auth> auths = new HashMap<>();
    /** "monday:userId" of the activity-room host salaries received. */
    final Set<String> hostSalaries = new HashSet<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    private int lastOrder;
    /** The diamonds' picture (Images gives it). */
    String jewelImage = "";

    Shop(Seed seed) {
        this.seed = seed == null ? new Seed() : seed;
        for (Wallet w : this.seed.wallets) {
            wallets.put(w.userId, w);
        }
    }

    /** A substitute-charge agent: one who holds substitute-charge points or has dealt in them. */
    static boolean agent(Wallet w) {
        return w.replacePoint > 0 || w.streams.stream().anyMatch(s -> s.moneyType == REPLACE_POINT);
    }

    public Wallet wallet(int userId) {
        return wallets.computeIfAbsent(userId, id -> {
            Wallet w = new Wallet();
            w.userId = id;
            return w;
        });
    }

    Gift gift(int id) {
        return seed.gifts.stream().filter(g -> g.id == id).findFirst().orElse(null);
    }

    Dress dress(int id) {
        return seed.dresses.stream().filter(d -> d.id == id).findFirst().orElse(null);
    }

    Prop prop(int id) {
        return seed.props.stream().filter(p -> p.id == id).findFirst().orElse(null);
    }

    Plant plant(int id) {
        return seed.plants.stream().filter(p -> p.id == id).findFirst().orElse(null);
    }

    Egg egg(int id) {
        return seed.eggs.stream().filter(e -> e.id == id).findFirst().orElse(null);
    }

    /** One weighted draw from a pool. */
    Draw draw(List<Draw> pool) {
        int total = pool.stream().mapToInt(d -> d.weight).sum();
        int r = random.nextInt(Math.max(total, 1));
        for (Draw d : pool) {
            r -= d.weight;
            if (r < 0) return d;
        }
        return pool.get(pool.size() - 1);
    }

    /** The user's strength now, after the growth since it was last counted. */
    int strength(Wallet w) {
        long now = now();
        if (w.strengthAt == 0) {
            w.strengthAt = now;
        }
        long ticks = (now - w.strengthAt) / seed.strengthEvery;
        if (ticks > 0) {
            w.strength = (int) Math.min(seed.strengthMax, Math.max(w.strength, w.strength + ticks * seed.strengthGrow));
            w.strengthAt += ticks * seed.strengthEvery;
        }
        if (w.strength >= seed.strengthMax) {
            w.strengthAt = now;
        }
        return w.strength;
    }

    /** The clock the stand-in's days come from (a test may fix it on one day). */
    public static java.time.Clock clock = java.time.Clock.system(ZONE);

    static LocalDate today() {
        return LocalDate.now(clock);
    }

    static int now() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    String nextOrder() {
        return String.format("SO%d%06d", now(), ++lastOrder);
    }

    /** A recharge order for a user, waiting for a payment. */
    Order order(int userId, int ruleId, int amount, int price, int payPlat) {
        Order order = new Order();
        order.orderSn = nextOrder();
        order.userId = userId;
        order.ruleId = ruleId;
        order.amount = amount;
        order.price = price;
        order.payPlat = payPlat;
        orders.put(order.orderSn, order);
        return order;
    }

    /** Counts diamond value given in a room towards its revenue. */
    void roomRevenue(int roomId, int userId, int value) {
        RoomGift r = new RoomGift();
        r.roomId = roomId;
        r.userId = userId;
        r.createdAt = now();
        r.value = value;
        roomGifts.add(0, r);
    }

    /** Books a movement of value (negative = spent) in the given MoneyType number. */
    void book(Wallet w, int moneyType, int value, String desc) {
        Stream s = new Stream();
        s.createdAt = now();
        s.moneyType = moneyType;
        s.value = value;
        s.desc = desc;
        s.orderSn = nextOrder();
        w.streams.add(0, s);
    }

    /** The balance of a MoneyType number (JEWEL 1, YUAN_BAO 2, COUPON 3, GUA_CASH 5, CASH 6), -1 for others. */
    static int balance(Wallet w, int moneyType) {
        switch (moneyType) {
            case 1: return w.jewel;
            case 2: return w.yuanBao;
            case 3: return w.coupon;
            case 5: return w.guaCash;
            case 6: return w.cash;
            case REPLACE_POINT: return w.replacePoint;
            case INCOME: return w.income;
            default: return -1;
        }
    }

    /** Takes amount of a MoneyType and books it; false (nothing taken) when the balance is short. */
    boolean take(Wallet w, int moneyType, int amount, String desc) {
        if (amount < 0 || balance(w, moneyType) < amount) {
            return false;
        }
        add(w, moneyType, -amount, desc);
        return true;
    }

    /** Adds (or with a negative value takes) an amount of a MoneyType and books it. */
    void add(Wallet w, int moneyType, int value, String desc) {
        switch (moneyType) {
            case 1: w.jewel += value; break;
            case 2: w.yuanBao += value; break;
            case 3: w.coupon += value; break;
            case 5: w.guaCash += value; break;
            case 6: w.cash += value; break;
            case REPLACE_POINT: w.replacePoint += value; break;
            case INCOME: w.income += value; break;
            default: throw new IllegalArgumentException("money type " + moneyType);
        }
        book(w, moneyType, value, desc);
    }

    /** Puts a reward in the knapsack, or with giftId 0 adds its num of diamonds, or adds its cash. */
    void grant(Wallet w, Draw d, String desc) {
        if (d.cash > 0) {
            add(w, 6, d.cash, desc);
        } else if (d.giftId == 0) {
            add(w, 1, d.num, desc);
        } else {
            w.bag.merge(d.giftId, d.num, Integer::sum);
        }
    }

    /** The name and image of a knapsack item (gift, prop or seed) or, for id 0, of diamonds. */
    String[] itemOf(int id) {
        Gift g = gift(id);
        if (g != null) return new String[]{g.name, g.image};
        Prop p = prop(id);
        if (p != null) return new String[]{p.name, p.image};
        Plant s = plant(id);
        if (s != null) return new String[]{s.name, s.image};
        return new String[]{"钻石", jewelImage};
    }

    /** Cash withdrawals the user may still make today. */
    int withdrawalsLeft(Wallet w) {
        if (!today().equals(w.withdrawalDay)) {
            w.withdrawalDay = today();
            w.withdrawals = 0;
        }
        return Math.max(0, seed.withdrawalsPerDay - w.withdrawals);
    }

    /** Today's task counters, reset when the day changes. */
    Map<String, Integer> progress(Wallet w) {
        LocalDate day = today();
        if (!day.equals(w.progressDay)) {
            w.progressDay = day;
            w.progress.clear();
            w.received.removeIf(k -> k.startsWith("task:") || k.startsWith("vitality:"));
        }
        return w.progress;
    }

    /** Counts one action of a kind towards today's tasks. */
    void count(Wallet w, String kind, int n) {
        progress(w).merge(kind, n, Integer::sum);
    }

    /** Vitality earned today: the sum of the claimed tasks' vitality. */
    int vitality(Wallet w) {
        progress(w);
        int sum = 0;
        for (Task t : seed.tasks) {
            if (w.received.contains("task:" + t.id)) sum += t.vitality;
        }
        return sum;
    }
}
