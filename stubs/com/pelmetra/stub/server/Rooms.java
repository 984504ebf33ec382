// Part of the API server stand-in (see StubServer): the rooms, their seats and users, the home page's
// banners, routes and rank values, and the rooms' mini-games; seeded from the "rooms", "banners", "routes",
// "ranks", "helloMessages" and "games" entries of stub-seed.json.
package com.pelmetra.stub.server;

import com.google.gson.Gson;
import com.google.protobuf.Message;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType;
import xuwu.solo.enums.Enum.CommonEnum.RankAttrType;
import xuwu.solo.enums.Enum.CommonEnum.RankTimeType;
import xuwu.solo.enums.Enum.RoomEnum.RoomClassify;
import xuwu.solo.enums.Enum.RoomUserEnum.UserRoles;
import xuwu.solo.im.Rc;

public final class Rooms {

    /** One room; the plain fields are those of stub-seed.json. */
    public static final class Room {
        public int id;
        public int ownerId;
        /** A wedding room's other half. */
        public int partnerId;
        public String classify = "ROOM_FAMILY";
        public String name = "";
        public String image = "";
        public String introduction = "";
        public String notice = "";
        public String background = "";
        public int hot;
        /** The highest hot the room has been told (Open:Room:Hot:Change). */
        public transient int maxHot;
        public int seats;
        public int maxNum = 50;
        /** A voice room's type (see roomTypes). */
        public int typeId;
        /** A family that takes applications. */
        public boolean recruiting = true;
        /** Family members besides the owner. */
        public List<Integer> members = new ArrayList<>();

        public transient Seat[] seatList;
        public final transient Set<Integer> online = new LinkedHashSet<>();
        public final transient Set<Integer> collectors = new LinkedHashSet<>();
        public final transient Map<Integer, UserRoles> roles = new LinkedHashMap<>();
        public final transient Map<Integer, FamilyRoleType> family = new LinkedHashMap<>();
        /** User → end of the kick (epoch seconds). */
        public final transient Map<Integer, Long> kicked = new LinkedHashMap<>();
        /** User → end of the mute (epoch seconds). */
        public final transient Map<Integer, Long> muted = new LinkedHashMap<>();
        /** User → what they gave in this room, by day and by week ("DAY"/"WEEK"). */
        public final transient Map<String, Map<Integer, Integer>> contributions = new HashMap<>();
        /** The automatic messages (welcome, thanks, custom). */
        public final transient List<AutoMessage> messages = new ArrayList<>();
        /** ImMsgType number → whether that kind of automatic message is on. */
        public final transient Map<Integer, Boolean> messageSwitches = new HashMap<>();
        /** Voice room mic connection: who asked, who is connected since when, and the anchor's switch. */
        public final transient Set<Integer> conApplies = new LinkedHashSet<>();
        public transient int conUser;
        public transient int conStart;
        public transient boolean conAllowed;
        public transient boolean conMicOpen = true;
        public transient boolean opened = true;
        public transient int openedTime;
        /** A voice room's price of a question to its anchor (diamonds). */
        public transient int questionPrice;
        /** The room's mini-game: the game chosen, who chose it (its captain), and "applied" or "ended" ("" before any). */
        public transient long gameId;
        public transient int gameCaptain;
        public transient String gameState = "";

        public RoomClassify classify() {
            return RoomClassify.valueOf(classify);
        }

        public String chatRoomId() {
            return "OPEN_ROOM_" + id;
        }

        public Seat seatOf(int userId) {
            for (Seat s : seatList) {
                if (s.userId == userId) return s;
            }
            return null;
        }
    }

    /** An automatic room message; type is an ImMsgType number, minute a custom message's interval. */
    public static final class AutoMessage {
        public int id;
        public int type;
        public String text = "";
        public int minute;
        public boolean on = true;
    }

    /** A host's stint in an activity room (ROOM_START until they leave); close 0 while it lasts. */
    public static final class ClockIn {
        public int userId;
        public int roomId;
        public long open;
        public long close;
        /** The room's hot value when the stint began. */
        public int hotAtOpen;
        public int hot;
    }

    /** A room's opening that has ended: its owner, when it opened and when it closed (epoch seconds). */
    public static final class Opened {
        public int userId;
        public int roomId;
        public long open;
        public long close;
    }

    /** One mic seat. */
    public static final class Seat {
        public int micId;
        public String name = "";
        public int userId;
        /** The seat's microphone is open. */
        public boolean micOn = true;
        /** Epoch seconds the user sat down. */
        public long since;
    }

    public static final class Banner {
        public String type = "BANNER_TYPE_UNSPECIFIED";
        public String image = "";
        public String name = "";
        public String url = "";
        public int redSwitch;
    }

    public static final class Route {
        public String icon = "";
        public String route = "";
        public String name = "";
    }

    /** A voice room type. */
    public static final class RoomType {
        public int typeId;
        public String name = "";
        public String image = "";
    }

    /** A mini-game the rooms of a classify (RoomClassify name) can play. */
    public static final class Game {
        public long gameId;
        public String name = "";
        public String image = "";
        public String classify = "ROOM_ACTIVE";
    }

    /** A room background (image and its preview). */
    public static final class Background {
        public String id;
        public String image = "";
        public String previewImage = "";
        /** The user who uploaded it (0 for the server's own). */
        public int userId;
    }

    /** A rank value: attr and time are RankAttrType / RankTimeType names. */
    public static final class RankValue {
        public int userId;
        public String attr;
        public String time;
        public int value;
    }

    /** The world plaza: its IM chat room and what a message and the headline cost (diamonds). */
    public static final class World {
        public String room = "WORLD_ROOM";
        public int msgJewel;
        public int topBaseJewel;
        public int topBidJewel;
        /** How long a headline stays up (seconds). */
        public int topSeconds;
    }

    /** The world plaza headline. */
    public static final class Headline {
        public int userId;
        public int roomId;
        public String text = "";
        public int price;
        public long until;
    }

    static final class Seed {
        List<Room> rooms = new ArrayList<>();
        List<Banner> banners = new ArrayList<>();
        List<Route> routes = new ArrayList<>();
        List<RankValue> ranks = new ArrayList<>();
        List<String> helloMessages = new ArrayList<>();
        World world = new World();
        List<RoomType> roomTypes = new ArrayList<>();
        List<Background> backgrounds = new ArrayList<>();
        List<Game> games = new ArrayList<>();
    }

    private static final Map<Store, Rooms> BY_STORE = new WeakHashMap<>();

    public final Map<Integer, Room> rooms = new LinkedHashMap<>();
    public final List<Banner> banners;
    public final List<Route> routes;
    public final List<String> helloMessages;
    public final World world;
    public final List<RoomType> roomTypes;
    public final List<Background> backgrounds;
    public final List<Game> games;
    /** "ATTR/TIME" → user → value. */
    private final Map<String, Map<Integer, Integer>> ranks = new HashMap<>();
    /** User → the room they are in. */
    public final Map<Integer, Integer> inRoom = new HashMap<>();
    /** User → when they entered the room they are in (epoch seconds). */
    public final Map<Integer, Long> enteredAt = new HashMap<>();
    /** User → their microphone setting (MicPkEnum.SetStatus number). */
    public final Map<Integer, Integer> micStatus = new HashMap<>();
    /** User → {lat, lng}. */
    public final Map<Integer, float[]> locations = new HashMap<>();
    public Headline headline;
    /** The last id handed to an automatic message or an uploaded background. */
    public int lastMessageId;
    public final List<ClockIn> clockIns = new ArrayList<>();
    /** The openings of rooms that have closed since, oldest first. */
    public final List<Opened> openings = new ArrayList<>();
    private final Store store;

    private Rooms(Store store, Seed seed) {
        this.store = store;
        banners = seed.banners;
        routes = seed.routes;
        helloMessages = seed.helloMessages;
        world = seed.world;
        roomTypes = seed.roomTypes;
        backgrounds = seed.backgrounds;
        games = seed.games;
        long now = now();
        for (Room r : seed.rooms) {
            if (r.seats == 0) {
                r.seats = defaultSeats(r.classify());
            }
            r.seatList = new Seat[r.seats];
            for (int i = 0; i < r.seats; i++) {
                Seat s = new Seat();
                s.micId = i + 1;
                r.seatList[i] = s;
            }
            r.roles.put(r.ownerId, UserRoles.ROLE_HOST);
            if (r.classify() == RoomClassify.ROOM_FAMILY) {
                r.family.put(r.ownerId, FamilyRoleType.ROLE_LEADER);
                for (int m : r.members) {
                    r.family.put(m, FamilyRoleType.ROLE_COMMON);
                }
            }
            r.openedTime = (int) now;
            rooms.put(r.id, r);
        }
        for (RankValue v : seed.ranks) {
            addRank(v.userId, RankAttrType.valueOf(v.attr), RankTimeType.valueOf(v.time), v.value);
        }
    }

    private static int defaultSeats(RoomClassify classify) {
        switch (classify) {
            case ROOM_ACTIVE:
                return 9;
            case ROOM_MARRY:
                return 7;
            default:
                return 8;
        }
    }

    /** The rooms of a server's store, loaded from stub-seed.json on first use. */
    public static synchronized Rooms of(Store store) {
        return BY_STORE.computeIfAbsent(store, s -> {
            try (Reader in = new InputStreamReader(Rooms.class.getResourceAsStream("/stub-seed.json"), StandardCharsets.UTF_8)) {
                return new Rooms(s, new Gson().fromJson(in, Seed.class));
            } catch (java.io.IOException e) {
                throw new IllegalStateException("stub-seed.json", e);
            }
        });
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public Room room(int id) {
        return rooms.get(id);
    }

    /** The family room the user belongs to, or 0. Family membership is read only here and below. */
    public int familyOf(int userId) {
        for (Room r : rooms.values()) {
            if (r.family.containsKey(userId)) return r.id;
        }
        return 0;
    }

    /** The user's role in the room's family (unspecified when not a member). */
    public FamilyRoleType familyRole(Room room, int userId) {
        return room.family.getOrDefault(userId, FamilyRoleType.FAMILY_ROLE_TYPE_UNSPECIFIED);
    }

    public int familySize(Room room) {
        return room.family.size();
    }

    public void addRank(int userId, RankAttrType attr, RankTimeType time, int value) {
        ranks.computeIfAbsent(attr.name() + "/" + time.name(), k -> new HashMap<>()).merge(userId, value, Integer::sum);
    }

    /** User ids by value, highest first, with their values. */
    public List<Map.Entry<Integer, Integer>> rank(RankAttrType attr, RankTimeType time) {
        List<Map.Entry<Integer, Integer>> list = new ArrayList<>(
                ranks.getOrDefault(attr.name() + "/" + time.name(), new HashMap<>()).entrySet());
        list.sort((a, b) -> b.getValue() - a.getValue());
        return list;
    }

    /**
     * Records a gift's value: the sender's wealth and the receivers' charm for the week's ranks, and,
     * given in a room, the sender's contribution to it (the room is told its new hot and that its rank changed).
     */
    public void gift(int roomId, int senderId, List<Integer> receiverIds, int value) {
        addRank(senderId, RankAttrType.WEALTH_RANK, RankTimeType.WEEK, value * receiverIds.size());
        for (int r : receiverIds) {
            addRank(r, RankAttrType.CHARM_RANK, RankTimeType.WEEK, value);
        }
        Room room = rooms.get(roomId);
        if (room != null) {
            contribute(room, senderId, value * receiverIds.size());
        }
    }

    private void contribute(Room room, int userId, int value) {
        room.contributions.computeIfAbsent("DAY", k -> new HashMap<>()).merge(userId, value, Integer::sum);
        room.contributions.computeIfAbsent("WEEK", k -> new HashMap<>()).merge(userId, value, Integer::sum);
        room.hot += value;
        hotChanged(room);
        // the contribution rank changed: the room's top-3 avatars reload it
        notifyRoom(room, "Open:Room:Rank:Change", encode(Rc.RoomRankChangeMsg.newBuilder().setRoomId(room.id).build()));
    }

    /** Tells the room its hot as the lists show it (gifts and online users), its highest, and today's gifts' share (the day's rank). */
    public void hotChanged(Room room) {
        int hot = room.hot + room.online.size();
        room.maxHot = Math.max(room.maxHot, hot);
        notifyRoom(room, "Open:Room:Hot:Change", encode(Rc.RoomHotChangeMsg.newBuilder().setHot(hot).setMaxHot(room.maxHot)
                .setValidHot(room.contributions.getOrDefault("DAY", Map.of()).values().stream().mapToInt(Integer::intValue).sum()).build()));
    }

    /** Takes the user off every seat of the room; true when they sat somewhere. */
    public boolean leaveSeat(Room room, int userId) {
        Seat s = room.seatOf(userId);
        if (s == null) return false;
        s.userId = 0;
        s.since = 0;
        return true;
    }

    /** Puts the user into the room; false when they were there already. */
    public boolean enter(Room room, int userId) {
        inRoom.put(userId, room.id);
        if (!room.online.add(userId)) return false;
        enteredAt.put(userId, now());
        return true;
    }

    /** Takes the user out of the room (seat and online list). */
    public void leave(Room room, int userId) {
        leaveSeat(room, userId);
        room.online.remove(userId);
        for (ClockIn c : clockIns) {
            if (c.userId == userId && c.roomId == room.id && c.close == 0) {
                c.close = now();
                c.hot = Math.max(0, room.hot - c.hotAtOpen);
            }
        }
        inRoom.remove(userId, room.id);
    }

    Store.Account user(int id) {
        return store.user(id);
    }

    /** Users of the store that exist, in id order; used for lists over all users. */
    List<Store.Account> accounts(Iterable<Integer> ids) {
        List<Store.Account> out = new ArrayList<>();
        Set<Integer> seen = new HashSet<>();
        for (int id : ids) {
            Store.Account a = store.user(id);
            if (a != null && seen.add(id)) out.add(a);
        }
        return out;
    }

    /**
     * Pushes a room message to the room's IM chat room, as the server: every member gets it,
     * including the user whose action caused it. content is the message class's encode() bytes.
     */
    public static void notifyRoom(Room room, String objectName, byte[] encoded) {
        notifyChatRoom(room.chatRoomId(), objectName, encoded);
    }

    /** Pushes a message to an IM chat room as the server (see notifyRoom). */
    public static void notifyChatRoom(String chatRoomId, String objectName, byte[] encoded) {
        ImRelay relay = ImRelay.shared();
        synchronized (relay) {
            relay.joinChatRoom(SERVER_SENDER, chatRoomId);
            try {
                relay.send(SERVER_SENDER, "CHATROOM", chatRoomId, objectName,
                        Base64.getEncoder().encodeToString(encoded));
            } catch (ImRelay.RelayException e) {
                throw new IllegalStateException(e);
            } finally {
                relay.quitChatRoom(SERVER_SENDER, chatRoomId);
            }
        }
    }

    /** Sends a user a notice as the server (SYSTEM from the system account), e.g. one another user's action caused. */
    public static void notifyUser(int userId, String objectName, byte[] encoded) {
        try {
            ImRelay.shared().send(SERVER_SENDER, "SYSTEM", Store.imId(userId), objectName, Base64.getEncoder().encodeToString(encoded));
        } catch (ImRelay.RelayException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The content most custom room messages encode: Base64 of the protobuf bytes. */
    public static byte[] encode(Message message) {
        return Base64.getEncoder().encode(message.toByteArray());
    }

    /** The relay id the server sends room and system notifications as: the system account (user_fix + "1"). */
    static final String SERVER_SENDER = Store.USER_FIX + "1";
}
