// Part of the API server stand-in (see StubServer): twisted eggs (paid draws whose gifts go to the
// knapsack), blind boxes (paid draws whose gifts go to the receivers) and the egg handbook.
package com.pelmetra.stub.server;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.stub.server.StubServer.Failure;

import java.util.ArrayList;
import java.util.List;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.enums.Enum.CommonEnum.Atlas_Rate;
import xuwu.solo.enums.Enum.CommonEnum.MoneyType;
import xuwu.solo.gift.Egg;
import xuwu.solo.room.RoomUser;

final class EggApi {

    private EggApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        Shop shop = store.shop;
        server.route(ApiUrl.GIFT_EGG_LIST, call -> Egg.GiftEggListResponse.newBuilder()
                .setData(Egg.GiftEggListResponseData.newBuilder().addAllList(eggs(shop, false))).build());
        server.route(ApiUrl.GIFT_BOX_LIST, call -> Egg.BoxListResponse.newBuilder()
                .setData(Egg.BoxListResponseData.newBuilder().addAllList(eggs(shop, true))).build());
        server.route(ApiUrl.GIFT_EGG_GIFT_LIST, call -> {
            Egg.EggGiftListResponse.Builder answer = Egg.EggGiftListResponse.newBuilder();
            for (Shop.Egg e : shop.seed.eggs) {
                if (e.box) continue;
                Egg.EggGiftListResponseData.Builder pool = Egg.EggGiftListResponseData.newBuilder().setName(e.name);
                for (Shop.Draw d : e.pool) {
                    Shop.Gift g = shop.gift(d.giftId);
                    if (g != null) {
                        pool.addList(Egg.EggGiftListResponseDataList.newBuilder().setName(g.name).setImage(g.image).setPrice(g.price));
                    }
                }
                answer.addData(pool);
            }
            return answer.build();
        });
        server.route(ApiUrl.GIFT_EGG_OPEN, call -> {
            Egg.EggOpenRequest request = Egg.EggOpenRequest.parseFrom(call.body);
            Shop.Egg e = shop.egg(request.getId());
            if (e == null || e.box) {
                throw new Failure(ErrorCode.ERR_NORMAL, "扭蛋不存在");
            }
            if (request.getNum() <= 0) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请选择扭蛋次数");
            }
            Shop.Wallet w = shop.wallet(call.user.id);
            if (!shop.take(w, MoneyType.JEWEL_VALUE, e.price * request.getNum(), "扭蛋" + e.name + "x" + request.getNum())) {
                return GiftApi.shortOf(shop, MoneyType.JEWEL_VALUE, w, e.price * request.getNum());
            }
            Egg.EggOpenResponseData.Builder data = Egg.EggOpenResponseData.newBuilder();
            for (Shop.Gift g : drawGifts(shop, e, request.getNum())) {
                w.bag.merge(g.id, 1, Integer::sum);
                w.collected.merge(g.id, 1, Integer::sum);
                record(w, e, g, 1);
                data.addList(Egg.EggOpenResponseDataList.newBuilder().setName(g.name).setImage(g.image).setPrice(g.price));
            }
            return Egg.EggOpenResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.GIFT_EGG_REWARD, call -> {
            Egg.EggGiftRewardRequest request = Egg.EggGiftRewardRequest.parseFrom(call.body);
            List<Egg.EggGiftRewardResponseDataList> rows = new ArrayList<>();
            for (Shop.Win win : shop.wallet(call.user.id).wins) {
                rows.add(Egg.EggGiftRewardResponseDataList.newBuilder().setCreatedAt(win.createdAt).setEggName(win.from)
                        .setName(win.name).setImage(win.image).setGiftNum(String.valueOf(win.num)).build());
            }
            return Egg.EggGiftRewardResponse.newBuilder().setData(Egg.EggGiftRewardResponseData.newBuilder()
                    .addAllList(MallApi.page(rows, request.getPage(), request.getLimit()))).build();
        });
        server.route(ApiUrl.GIFT_BOX_SEND, call -> {
            Egg.BoxSendRequest request = Egg.BoxSendRequest.parseFrom(call.body);
            Shop.Egg box = shop.egg(request.getBoxId());
            if (box == null || !box.box) {
                throw new Failure(ErrorCode.ERR_NORMAL, "盲盒不存在");
            }
            if (request.getBoxNum() <= 0 || request.getToUserIdsCount() == 0) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请选择盲盒数量和收礼人");
            }
            List<Store.Account> receivers = new ArrayList<>();
            for (int id : request.getToUserIdsList()) {
                Store.Account a = store.user(id);
                if (a == null) {
                    throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
                }
                receivers.add(a);
            }
            int count = request.getBoxNum() * receivers.size();
            Shop.Wallet w = shop.wallet(call.user.id);
            if (!shop.take(w, MoneyType.JEWEL_VALUE, box.price * count, "赠送盲盒" + box.name + "x" + count)) {
                return GiftApi.shortOf(shop, MoneyType.JEWEL_VALUE, w, box.price * count);
            }
            Egg.BoxSendResponseData.Builder data = Egg.BoxSendResponseData.newBuilder();
            for (Store.Account a : receivers) {
                Shop.Wallet r = shop.wallet(a.id);
                for (Shop.Gift g : drawGifts(shop, box, request.getBoxNum())) {
                    // the box's price is what the receiver's charm and income count
                    r.charm += box.price;
                    shop.add(r, Shop.INCOME, box.price, "收到" + call.user.nickname + "的" + box.name);
                    data.addList(Egg.BoxSendResponseDataList.newBuilder().setName(g.name).setImage(g.image).setGiftNum("1"));
                    if (request.getRoomId() != 0) {
                        shop.roomRevenue(request.getRoomId(), call.user.id, box.price);
                        GiftApi.announce(store, call.user, List.of(a), g, 1, request.getRoomId(), box.name);
                    }
                }
            }
            // the boxes count for the ranks and the room (its rank, hot and a wedding's water) as gifts of their price
            Rooms.of(store).gift(request.getRoomId(), call.user.id, request.getToUserIdsList(), box.price * request.getBoxNum());
            RoomMoreApi.watered(store, request.getRoomId(), box.price * count);
            shop.count(w, "gift", count);
            return Egg.BoxSendResponse.newBuilder().setData(data).build();
        });

        server.route(ApiUrl.GIFT_ATLAS_CLAN_LIST, call -> {
            Egg.AtlasClanListResponseData.Builder data = Egg.AtlasClanListResponseData.newBuilder();
            for (Shop.Egg e : shop.seed.eggs) {
                if (!e.box) {
                    data.addClanList(Egg.AtlasClanListResponseDataClanList.newBuilder().setClanType(e.id).setImage(e.image)
                            .setStatus(!e.pool.isEmpty()));
                }
            }
            return Egg.AtlasClanListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.GIFT_ATLAS_CLAN_INFO, call -> {
            Egg.AtlasClanInfoRequest request = Egg.AtlasClanInfoRequest.parseFrom(call.body);
            Shop.Egg e = shop.egg(request.getClanType());
            if (e == null || e.box) {
                throw new Failure(ErrorCode.ERR_NORMAL, "图鉴不存在");
            }
            Shop.Wallet w = shop.wallet(owner(store, call, request.getUserId()).id);
            Egg.AtlasClanInfoResponseData.Builder data = Egg.AtlasClanInfoResponseData.newBuilder();
            for (Shop.Draw d : e.pool) {
                Shop.Gift g = shop.gift(d.giftId);
                if (g == null) continue;
                int num = w.collected.getOrDefault(g.id, 0);
                data.addList(Egg.AtlasClanInfoResponseDataList.newBuilder().setImage(g.image).setValue(g.price).setNum(num)
                        .setStatus(num > 0).setLockStatus(num > 0).setDesc(g.name)
                        .setGetDesc("扭" + e.name + "可得").setRare(rare(e)));
            }
            return Egg.AtlasClanInfoResponse.newBuilder().setData(data).build();
        });
        // the handbook's jump: to the room the egg's owner is in, or (for one's own handbook) any room
        server.route(ApiUrl.ROOM_USER_LIVING_ROOM, call -> {
            RoomUser.LivingRoomRequest request = RoomUser.LivingRoomRequest.parseFrom(call.body);
            Integer roomId = Rooms.of(store).inRoom.get(owner(store, call, request.getUserId()).id);
            if (roomId == null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "TA当前不在房间里");
            }
            return RoomUser.LivingRoomResponse.newBuilder()
                    .setData(RoomUser.LivingRoomResponseData.newBuilder().setRoomId(roomId)).build();
        });
        server.route(ApiUrl.ROOM_USER_RANDOM_ROOM, call -> {
            List<Integer> ids = new ArrayList<>(Rooms.of(store).rooms.keySet());
            if (ids.isEmpty()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "暂无可进入的房间");
            }
            return RoomUser.RandomRoomResponse.newBuilder().setData(RoomUser.RandomRoomResponseData.newBuilder()
                    .setRoomId(ids.get(shop.random.nextInt(ids.size())))).build();
        });
        server.route(ApiUrl.GIFT_ATLAS_NUM, call -> {
            Egg.AtlasNumRequest request = Egg.AtlasNumRequest.parseFrom(call.body);
            Shop.Wallet w = shop.wallet(owner(store, call, request.getUserId()).id);
            int total = 0;
            int lit = 0;
            for (Shop.Egg e : shop.seed.eggs) {
                if (e.box) continue;
                for (Shop.Draw d : e.pool) {
                    total++;
                    if (w.collected.getOrDefault(d.giftId, 0) > 0) lit++;
                }
            }
            return Egg.AtlasNumResponse.newBuilder().setData(Egg.AtlasNumResponseData.newBuilder()
                    .setLightNum(lit).setTotalNum(total)).build();
        });
    }

    private static List<Egg.GiftEggListResponseDataList> eggs(Shop shop, boolean box) {
        List<Egg.GiftEggListResponseDataList> list = new ArrayList<>();
        for (Shop.Egg e : shop.seed.eggs) {
            if (e.box == box) {
                list.add(Egg.GiftEggListResponseDataList.newBuilder().setId(e.id).setName(e.name).setImage(e.image)
                        .setOccupyImage(e.image).setSvga(e.svga).setDesc(e.desc).setPrice(e.price).build());
            }
        }
        return list;
    }

    /** n draws of gifts from an egg's or box's pool. */
    private static List<Shop.Gift> drawGifts(Shop shop, Shop.Egg e, int n) {
        if (e.pool.isEmpty()) {
            throw new Failure(ErrorCode.ERR_NORMAL, e.name + "暂未开放");
        }
        List<Shop.Gift> won = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            Shop.Gift g = shop.gift(shop.draw(e.pool).giftId);
            if (g == null) {
                throw new IllegalStateException("egg " + e.id + " draws an unknown gift");
            }
            won.add(g);
        }
        return won;
    }

    private static void record(Shop.Wallet w, Shop.Egg e, Shop.Gift g, int num) {
        Shop.Win win = new Shop.Win();
        win.createdAt = Shop.now();
        win.userId = w.userId;
        win.from = e.name;
        win.name = g.name;
        win.image = g.image;
        win.num = num;
        w.wins.add(0, win);
    }

    private static Store.Account owner(Store store, StubServer.Call call, int userId) {
        Store.Account a = userId == 0 ? call.user : store.user(userId);
        if (a == null) {
            throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
        }
        return a;
    }

    private static Atlas_Rate rare(Shop.Egg e) {
        Atlas_Rate r = Atlas_Rate.forNumber(e.rare);
        return r == null ? Atlas_Rate.COMMON : r;
    }
}
