// Part of the API server stand-in (see StubServer): more of the chat rooms' endpoints: the weddings a
// host can hold (not started / started), opening one, and a wedding's candies (gear N: N of the cheapest
// gift into the knapsack, once a guest for each gear of a wedding), and a wedding's water (the diamonds
// given in it since it opened) between the gears it lies in, for its room info, its room told it on each gift
// there with the candies of each gear a gift carries it past; and the rooms' mini-games:
// the games of a classify, a manager in the room choosing one (the room is told to load it; its chooser is
// the captain), the room's game (family and activity rooms have the game switch on), and the captain ending it;
// a room's blessing bags (FU_JEWEL diamonds from the sender, FU_SHARES shares: the sender's first, then one for
// each other user who opens it).
package com.pelmetra.stub.server;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.stub.server.Rooms.Room;
import com.pelmetra.stub.server.StubServer.Failure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.enums.Enum.CommonEnum.FuPackageType;
import xuwu.solo.enums.Enum.CommonEnum.MarryType;
import xuwu.solo.enums.Enum.CommonEnum.MoneyType;
import xuwu.solo.enums.Enum.GiftEnum.CounterGoodsType;
import xuwu.solo.enums.Enum.RoomEnum.RoomClassify;
import xuwu.solo.enums.Enum.RoomUserEnum.UserRoles;
import xuwu.solo.im.Rc;
import xuwu.solo.room.Family;
import xuwu.solo.room.Game;
import xuwu.solo.room.MarryRoom;
import xuwu.solo.system.System.GameListRequest;
import xuwu.solo.system.System.GameListResponse;
import xuwu.solo.system.System.GameListResponseData;
import xuwu.solo.system.System.GameListResponseDataList;

final class RoomMoreApi {

    private RoomMoreApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        Rooms rooms = Rooms.of(store);
        server.route(ApiUrl.ROOM_MARRY_COMPERE_LIST, call -> {
            MarryRoom.CompereMarryListRequest request = MarryRoom.CompereMarryListRequest.parseFrom(call.body);
            MarryRoom.CompereMarryListResponseData.Builder data = MarryRoom.CompereMarryListResponseData.newBuilder();
            for (Room r : rooms.rooms.values()) {
                if (r.classify() != RoomClassify.ROOM_MARRY) continue;
                if (request.getType() == MarryType.NOT_STARTED && r.opened) continue;
                if (request.getType() == MarryType.STARTED && !r.opened) continue;
                Store.Account a = store.user(r.ownerId), b = store.user(r.partnerId);
                data.addList(MarryRoom.CompereMarryListResponseDataList.newBuilder().setWeddingId(r.id)
                        .setNickname(a.nickname).setAvatar(a.avatar).setGenderValue(a.gender)
                        .setLNickname(b == null ? "" : b.nickname).setLAvatar(b == null ? "" : b.avatar)
                        .setRingImage(r.image).setWater(String.valueOf(water(store, r))).setHoldTime(holdTime(r)));
            }
            return MarryRoom.CompereMarryListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOM_MARRY_OPEN, call -> {
            Room room = rooms.room(MarryRoom.OpenMarryRoomRequest.parseFrom(call.body).getWeddingId());
            if (room == null || room.classify() != RoomClassify.ROOM_MARRY) {
                throw new Failure(ErrorCode.ROOM_NOT_EXIST, "婚礼不存在");
            }
            if (!host(rooms, call.user.id)) {
                throw new Failure(ErrorCode.ROOM_USER_OPERATION_FORBIDDEN, "只有主持可以主持婚礼");
            }
            if (!room.opened) {
                room.opened = true;
                room.openedTime = (int) Rooms.now();
                // the world plaza's wedding card, whose button enters the wedding
                Rooms.notifyChatRoom(rooms.world.room, "Open:Marry:Room:World:Msg",
                        Rooms.encode(HomeApi.marryItem(rooms, room).build()));
            }
            return MarryRoom.OpenMarryRoomResponse.newBuilder()
                    .setData(MarryRoom.OpenMarryRoomResponseData.newBuilder().setRoomId(room.id)).build();
        });
        Set<String> candiesTaken = new HashSet<>();
        server.route(ApiUrl.ROOM_MARRY_WEDDING_CANDIES_RECEIVE, call -> {
            MarryRoom.WeddingCandiesReceiveRequest request = MarryRoom.WeddingCandiesReceiveRequest.parseFrom(call.body);
            Room room = rooms.room(request.getRoomId());
            if (room == null || room.classify() != RoomClassify.ROOM_MARRY || !room.opened || !room.online.contains(call.user.id)) {
                throw new Failure(ErrorCode.ROOM_NOT_EXIST, "婚礼已结束");
            }
            if (request.getGear() <= 0 || !candiesTaken.add(room.id + ":" + room.openedTime + ":" + request.getGear() + ":" + call.user.id)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "喜糖已领取");
            }
            Shop.Gift candy = null;
            for (Shop.Gift g : store.shop.seed.gifts) {
                if (g.kind == CounterGoodsType.DIAMONDS_TYPE_VALUE && (candy == null || g.price < candy.price)) candy = g;
            }
            Shop.Wallet w = store.shop.wallet(call.user.id);
            w.bag.merge(candy.id, request.getGear(), Integer::sum);
            return MarryRoom.WeddingCandiesReceiveResponse.newBuilder().setData(MarryRoom.WeddingCandiesReceiveResponseData.newBuilder()
                    .addList(MarryRoom.WeddingCandiesReceiveResponseDataList.newBuilder().setName(candy.name)
                            .setImage(candy.image).setNum(request.getGear()))).build();
        });
        // a room's blessing bags, oldest first: each the users who took a share of it, the sender first
        Map<Integer, List<List<Integer>>> fuBags = new HashMap<>();
        server.route(ApiUrl.ROOM_FAMILY_FU_PACKAGE, call -> {
            Family.FuPackageRequest request = Family.FuPackageRequest.parseFrom(call.body);
            Room room = rooms.room(request.getRoomId());
            if (room == null) throw new Failure(ErrorCode.ROOM_NOT_EXIST, "房间不存在");
            List<List<Integer>> bags = fuBags.computeIfAbsent(room.id, k -> new ArrayList<>());
            Shop.Wallet w = store.shop.wallet(call.user.id);
            Family.FuPackageResponseData.Builder data = Family.FuPackageResponseData.newBuilder();
            List<Integer> bag = null;
            if (request.getType() == FuPackageType.SEND_FU) {
                if (!store.shop.take(w, MoneyType.JEWEL_VALUE, FU_JEWEL, "发福袋")) {
                    return GiftApi.shortOf(store.shop, MoneyType.JEWEL_VALUE, w, FU_JEWEL);
                }
                bags.add(bag = new ArrayList<>());
            } else {
                for (List<Integer> b : bags) {
                    if (!b.contains(call.user.id)) { bag = b; break; }
                }
                if (bag == null) throw new Failure(ErrorCode.RECEIVE_FU_PACKAGE_LIMIT, "没有可领的福袋了");
            }
            // the sender takes the bag's first share
            bag.add(call.user.id);
            if (bag.size() == FU_SHARES) bags.remove(bag);
            store.shop.add(w, MoneyType.JEWEL_VALUE, FU_JEWEL / FU_SHARES, "福袋");
            data.addList(Family.GetRedPackageResponseDataList.newBuilder().setName("钻石")
                    .setNewNum(FU_JEWEL / FU_SHARES).setNum(w.jewel));
            return Family.FuPackageResponse.newBuilder().setData(data.setNum(bags.size())).build();
        });
        games(server, rooms);
    }

    private static void games(StubServer server, Rooms rooms) {
        server.route(ApiUrl.SYSTEM_GAME_LIST, call -> {
            GameListRequest request = GameListRequest.parseFrom(call.body);
            GameListResponseData.Builder data = GameListResponseData.newBuilder();
            for (Rooms.Game g : rooms.games) {
                if (RoomClassify.valueOf(g.classify) != request.getClassify()) continue;
                data.addList(GameListResponseDataList.newBuilder().setGameId(g.gameId).setGameName(g.name).setGameImage(g.image));
            }
            return GameListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOM_GAME_APPLY, call -> {
            Game.GameApplyRequest request = Game.GameApplyRequest.parseFrom(call.body);
            Room room = gameRoom(rooms, request.getRoomId(), call.user.id);
            if (RoomApi.role(room, call.user.id) == UserRoles.ROLE_NORMAL && rooms.familyRole(room, call.user.id).getNumber() <= 1) {
                throw new Failure(ErrorCode.ROOM_USER_OPERATION_FORBIDDEN, "没有权限");
            }
            if (rooms.games.stream().noneMatch(g -> g.gameId == request.getGameId())) {
                throw new Failure(ErrorCode.ERR_NORMAL, "游戏不存在");
            }
            room.gameId = request.getGameId();
            room.gameCaptain = call.user.id;
            room.gameState = "applied";
            Rooms.notifyRoom(room, "Open:Room:Game:Apply", Rooms.encode(gameMsg(room)));
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_GAME_INFO, call ->
                Game.GameInfoResponse.newBuilder().setData(gameMsg(gameRoom(rooms,
                        Game.GameInfoRequest.parseFrom(call.body).getRoomId(), call.user.id))).build());
        server.route(ApiUrl.ROOM_GAME_END, call -> {
            Room room = gameRoom(rooms, Game.GameEndRequest.parseFrom(call.body).getRoomId(), call.user.id);
            if (!"applied".equals(room.gameState) || room.gameCaptain != call.user.id) {
                throw new Failure(ErrorCode.ROOM_USER_OPERATION_FORBIDDEN, "只有队长可以结束游戏");
            }
            room.gameState = "ended";
            Rooms.notifyRoom(room, "Open:Room:Game:End", Rooms.encode(gameMsg(room)));
            return StartApi.ok();
        });
    }

    /** A family or activity room the user is in. */
    private static Room gameRoom(Rooms rooms, int roomId, int userId) {
        Room room = rooms.room(roomId);
        if (room == null || !room.online.contains(userId)) {
            throw new Failure(ErrorCode.USER_NOT_IN_ROOM, "不在房间中");
        }
        return room;
    }

    /** The room's game: its game switch, and the game chosen and its captain while it is on (game id 0 otherwise). */
    private static Rc.RoomGameApplyMsg gameMsg(Room room) {
        Rc.RoomGameApplyMsg.Builder msg = Rc.RoomGameApplyMsg.newBuilder()
                .setGameStatus(room.classify() == RoomClassify.ROOM_FAMILY || room.classify() == RoomClassify.ROOM_ACTIVE);
        if ("applied".equals(room.gameState)) {
            msg.setGameId(room.gameId).setUserId(room.gameCaptain).setUid(String.valueOf(room.gameCaptain));
        }
        return msg.build();
    }

    private static final int FU_JEWEL = 100;
    private static final int FU_SHARES = 5;

    /** Water thresholds of a wedding's gears. */
    private static final int[] GEARS = {0, 1314, 5200, 13140, 52000};

    /** A wedding room's water and the gear range it lies in. */
    static void wedding(Store store, Room room, xuwu.solo.room.Room.RoomInfoResponseData.Builder data) {
        int water = water(store, room);
        int gear = 0;
        while (gear < GEARS.length - 2 && water >= GEARS[gear + 1]) gear++;
        data.setWater(water).setMin(GEARS[gear]).setMax(GEARS[gear + 1]);
    }

    /** A wedding's water: the diamonds given in its room since it opened. */
    static int water(Store store, Room room) {
        int water = 0;
        for (Shop.RoomGift g : store.shop.roomGifts) {
            if (g.roomId == room.id && g.createdAt >= room.openedTime) water += g.value;
        }
        return water;
    }

    /** After gifts of value in a room: a wedding's room is told its water, and the candies of each gear they carried it past. */
    static void watered(Store store, int roomId, int value) {
        Room room = Rooms.of(store).room(roomId);
        if (room == null || room.classify() != RoomClassify.ROOM_MARRY) return;
        xuwu.solo.room.Room.RoomInfoResponseData.Builder data = xuwu.solo.room.Room.RoomInfoResponseData.newBuilder();
        wedding(store, room, data);
        Rooms.notifyRoom(room, "Open:Room:Marry:Water", Rooms.encode(Rc.MarryRoomWaterMsg.newBuilder().setWater(data.getWater())
                .setMin(data.getMin()).setMax(data.getMax()).setRoomId(room.id).build()));
        for (int gear = 1; gear < GEARS.length; gear++) {
            if (data.getWater() - value < GEARS[gear] && data.getWater() >= GEARS[gear]) {
                Rooms.notifyRoom(room, "Open:Room:Grant:Wedding:Candies", Rooms.encode(Rc.RoomGrantWeddingCandiesMsg.newBuilder()
                        .setGear(gear).setRoomId(room.id).build()));
            }
        }
    }

    /** A started wedding's hold time as the lists show it (a date and time), or "" before it starts. */
    static String holdTime(Room r) {
        return r.opened ? java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(Shop.ZONE)
                .format(java.time.Instant.ofEpochSecond(r.openedTime)) : "";
    }

    /** Hosts (owner or admins) of an activity room may host weddings. */
    static boolean host(Rooms rooms, int userId) {
        for (Room r : rooms.rooms.values()) {
            if (r.classify() == RoomClassify.ROOM_ACTIVE && RoomApi.role(r, userId) != UserRoles.ROLE_NORMAL) return true;
        }
        return false;
    }
}
