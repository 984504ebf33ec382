// Part of the API server stand-in (see StubServer): gift shelves, the gift knapsack, giving gifts and
// using skills. A gift costs the sender its price and credits the receiver's charm and income; a gift
// given in a room is announced in the room's IM chat room, a super gift (allRoom) in every open room's.
package com.pelmetra.stub.server;

import com.google.protobuf.Message;
import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.stub.server.StubServer.Failure;

import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.List;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.enums.Enum.CommonEnum.GenderType;
import xuwu.solo.enums.Enum.CommonEnum.MoneyType;
import xuwu.solo.enums.Enum.GiftEnum.AllMsgType;
import xuwu.solo.enums.Enum.GiftEnum.CounterGoodsType;
import xuwu.solo.enums.Enum.GiftEnum.SendRoomGiftType;
import xuwu.solo.enums.Enum.PackageEnum.GoodType;
import xuwu.solo.enums.Enum.PackageEnum.PropType;
import xuwu.solo.gift.Counter;
import xuwu.solo.gift.Gift;
import xuwu.solo.im.Rc;
import xuwu.solo.system.System.PayRuleResponseDataList;
import xuwu.solo.user.User;

final class GiftApi {

    /** The app's room gift message (IMObjectName.ROOMSENDGIFT). */
    static final String ROOM_SEND_GIFT = "Open:Room:Gift:SendGift";

    /** The app's message of a super gift given in any room (IMObjectName.OPEN_ROOM_GIFT_ALLROOM). */
    static final String ROOM_GIFT_ALL_ROOM = "Open:Room:Gift:AllRoom";

    /** A knapsack row of a gift carries its own counter id, BAG + the gift's id; the shelf's rows carry the gift's id. */
    static final int BAG = 1_000_000;

    private GiftApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        Shop shop = store.shop;
        server.route(ApiUrl.GIFTCOUNTERLIST, call -> {
            Counter.GiftCounterListRequest request = Counter.GiftCounterListRequest.parseFrom(call.body);
            int kind = request.getGoodsType() == CounterGoodsType.COUNTER_GOODS_TYPE_UNSPECIFIED
                    ? CounterGoodsType.DIAMONDS_TYPE_VALUE : request.getGoodsTypeValue();
            Counter.GiftCounterListResponseData.Builder data = Counter.GiftCounterListResponseData.newBuilder();
            for (Shop.Gift g : shop.seed.gifts) {
                if (g.kind == kind) {
                    data.addList(item(store, g, shop.wallet(call.user.id).bag.getOrDefault(g.id, 0), call.user.id));
                }
            }
            for (Shop.GiftNum n : shop.seed.giftNums) {
                data.addSpecList(Counter.GiftCounterListResponseDataSpecList.newBuilder().setSpecNum(n.num));
            }
            return Counter.GiftCounterListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.GIFT_PACKAGE_NUM_LIST, call -> {
            Gift.PackageNumListResponseData.Builder data = Gift.PackageNumListResponseData.newBuilder();
            for (Shop.GiftNum n : shop.seed.giftNums) {
                data.addList(Gift.PackageNumListResponseDataList.newBuilder().setSpecNum(n.num).setName(n.name));
            }
            return Gift.PackageNumListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.GIFT_PACKAGE_LIST, call -> {
            Gift.GiftPackageListRequest request = Gift.GiftPackageListRequest.parseFrom(call.body);
            Shop.Wallet w = shop.wallet(call.user.id);
            Gift.GiftPackageListResponseData.Builder data = Gift.GiftPackageListResponseData.newBuilder();
            w.bag.forEach((id, num) -> {
                if (num <= 0) return;
                Shop.Gift g = shop.gift(id);
                Shop.Prop p = shop.prop(id);
                if (g != null && (request.getGoodType() == GoodType.JEWEL && g.kind == CounterGoodsType.DIAMONDS_TYPE_VALUE
                        || request.getGoodType() == GoodType.SKILL && g.kind == CounterGoodsType.SKILL_TYPE_VALUE)) {
                    data.addList(item(store, g, num, call.user.id).setCounterId(BAG + g.id));
                } else if (p != null && (request.getGoodType() == GoodType.UNSPECIFIED
                        || request.getGoodType() == GoodType.POTION && p.potion > 0)) {
                    data.addList(Counter.GiftCounterListResponseDataList.newBuilder()
                            .setCounterId(p.id).setGoodsId(p.id).setName(p.name).setImage(p.image).setNum(num)
                            .setPropType(PropType.TWO_PROP));
                } else if (shop.plant(id) != null && request.getGoodType() == GoodType.SEED) {
                    Shop.Plant s = shop.plant(id);
                    data.addList(Counter.GiftCounterListResponseDataList.newBuilder()
                            .setCounterId(s.id).setGoodsId(s.id).setName(s.name).setImage(s.image).setNum(num)
                            .setIsUpgrade(s.upgradeTo != 0 && num >= s.upgradeNum));
                }
            });
            return Gift.GiftPackageListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.GIFT_COUNTER_V2_GIVE, call -> {
            Counter.CounterGiveRequest request = Counter.CounterGiveRequest.parseFrom(call.body);
            int moneyType = request.getIsPackage() ? MoneyType.PROP_VALUE : request.getPriceTypeValue();
            Message shortOf = give(store, call.user, request.getCounterId() % BAG, request.getGiftNum(), moneyType,
                    request.getRoomId(), List.of(request.getToUserId()));
            if (shortOf != null) {
                return shortOf;
            }
            int left = moneyType == MoneyType.PROP_VALUE
                    ? shop.wallet(call.user.id).bag.getOrDefault(request.getCounterId() % BAG, 0)
                    : Shop.balance(shop.wallet(call.user.id), moneyType);
            return Counter.CounterGiveResponse.newBuilder()
                    .setData(Counter.CounterGiveResponseData.newBuilder().setMoney(left)).build();
        });
        server.route(ApiUrl.GIFTCOUNTERGIVE, call -> {
            Counter.GiftCounterGiveRequest request = Counter.GiftCounterGiveRequest.parseFrom(call.body);
            // a knapsack row's counter id gives from the knapsack, a shelf gift's id pays diamonds
            Message shortOf = give(store, call.user, request.getCounterId() % BAG, request.getGiftNum(),
                    request.getCounterId() > BAG ? MoneyType.PROP_VALUE : MoneyType.JEWEL_VALUE, request.getRoomId(), request.getToUserIdsList());
            return shortOf != null ? shortOf : Counter.CounterGiveResponse.newBuilder()
                    .setData(Counter.CounterGiveResponseData.newBuilder().setMoney(shop.wallet(call.user.id).jewel)).build();
        });
        server.route(ApiUrl.GIFT_GIVE_ROOM_LIST, call -> {
            Gift.GiftRoomListRequest request = Gift.GiftRoomListRequest.parseFrom(call.body);
            long from = request.getStartTime();
            long to = request.getEndTime() == 0 ? Long.MAX_VALUE : request.getEndTime();
            if (request.getType() == SendRoomGiftType.SEND_ROOM_WEEK) {
                from = Shop.today().with(DayOfWeek.MONDAY).atStartOfDay(Shop.ZONE).toEpochSecond();
                to = Long.MAX_VALUE;
            }
            int total = 0;
            List<Gift.GiftRoomListResponseDataList> rows = new ArrayList<>();
            for (Shop.RoomGift r : shop.roomGifts) {
                if (r.roomId != request.getRoomId() || r.createdAt < from || r.createdAt > to) continue;
                total += r.value;
                Store.Account giver = store.user(r.userId);
                Gift.GiftRoomListResponseDataList.Builder row = Gift.GiftRoomListResponseDataList.newBuilder()
                        .setUserId(r.userId).setValue(r.value).setCreatedAt(r.createdAt);
                if (giver != null) {
                    row.setNickname(giver.nickname).setAvatar(giver.avatar);
                }
                rows.add(row.build());
            }
            return Gift.GiftRoomListResponse.newBuilder().setData(Gift.GiftRoomListResponseData.newBuilder()
                    .setTotalValue(total).addAllList(MallApi.page(rows, request.getPage(), request.getLimit()))).build();
        });
        server.route(ApiUrl.USER_SKILL_USED, call -> {
            User.UsedSkillRequest request = User.UsedSkillRequest.parseFrom(call.body);
            // the skill by its skill id, which the shelf and the counter-skill buttons all send
            Shop.Gift skill = shop.seed.gifts.stream().filter(g -> g.kind == CounterGoodsType.SKILL_TYPE_VALUE
                    && g.skillId == request.getSkillId()).findFirst().orElse(null);
            if (skill == null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "技能不存在");
            }
            if (store.user(request.getUserId()) == null) {
                throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
            }
            Shop.Wallet w = shop.wallet(call.user.id);
            // a counter-skill names no money: it takes a prop, or diamonds once the user agrees (is_jewel)
            if ((request.getIsProp() || request.getMoneyType() == MoneyType.UNSPECIFIED_MONEY) && !request.getIsJewel()) {
                int num = w.bag.getOrDefault(skill.id, 0);
                if (num <= 0) {
                    throw new Failure(ErrorCode.USED_SKILL_IS_JEWEL_MSG, "道具不足，是否花费" + skill.price + "钻石使用" + skill.name + "？");
                }
                w.bag.put(skill.id, num - 1);
                if (skill.skillId == RelationApi.CATCH_SKILL) RelationApi.caught(store, call.user.id, request.getUserId());
                ProfileApi.of(store).skillUsed(store, call.user, store.user(request.getUserId()), skill);
                return StartApi.ok();
            }
            int moneyType = request.getIsJewel() || request.getIsProp() ? MoneyType.JEWEL_VALUE : request.getMoneyTypeValue();
            if (!shop.take(w, moneyType, skill.price, "使用技能" + skill.name)) {
                return shortOf(shop, moneyType, w, skill.price);
            }
            if (skill.skillId == RelationApi.CATCH_SKILL) RelationApi.caught(store, call.user.id, request.getUserId());
            ProfileApi.of(store).skillUsed(store, call.user, store.user(request.getUserId()), skill);
            return StartApi.ok();
        });
    }

    /** A shelf or knapsack row for a gift or skill (at the user's level of it); num is the knapsack count. */
    static Counter.GiftCounterListResponseDataList.Builder item(Store store, Shop.Gift g, int num, int userId) {
        Counter.GiftCounterListResponseDataList.Builder b = Counter.GiftCounterListResponseDataList.newBuilder()
                .setCounterId(g.id).setGoodsId(g.id).setName(g.name).setImage(g.image)
                .setAnimateResource(g.animate).setEffect(g.effect)
                .setPrice(g.price).setJewel(String.valueOf(g.price)).setNum(num)
                .setYuanBao(String.valueOf(g.price)).setCoupon(String.valueOf(g.price)); // what give() takes on the 元宝 and 点券 pages
        if (g.kind == CounterGoodsType.GIFT_BAG_VALUE) {
            b.setGuaBi(MallApi.yuan(g.price)).setJewel("").setYuanBao("").setCoupon("");
            for (Shop.Draw d : g.contents) {
                Shop.Gift in = store.shop.gift(d.giftId);
                if (in != null) {
                    b.addGoodsList(Counter.GoodsList.newBuilder().setName(in.name).setImage(in.image).setNum(d.num));
                }
            }
        }
        if (g.kind == CounterGoodsType.SKILL_TYPE_VALUE) {
            b.setSkillInfo(ProfileApi.of(store).stars(Counter.SkillInfo.newBuilder().setSkillId(g.skillId)
                    .setSkillIcon(g.image), userId, g.skillId));
        }
        return b;
    }

    /**
     * Gives num of a gift to each receiver, paid in moneyType (PROP = from the knapsack). Answers the
     * error message to send when the sender is short, else null.
     */
    private static Message give(Store store, Store.Account sender, int giftId, int num, int moneyType, int roomId,
                                List<Integer> to) {
        Shop shop = store.shop;
        Shop.Gift g = shop.gift(giftId);
        if (g == null || g.kind == CounterGoodsType.GIFT_BAG_VALUE) {
            throw new Failure(ErrorCode.ERR_NORMAL, "礼物不存在");
        }
        if (num <= 0 || to.isEmpty()) {
            throw new Failure(ErrorCode.ERR_NORMAL, "请选择礼物数量和收礼人");
        }
        List<Store.Account> receivers = new ArrayList<>();
        for (int id : to) {
            Store.Account a = store.user(id);
            if (a == null) {
                throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
            }
            receivers.add(a);
        }
        int count = num * receivers.size();
        Shop.Wallet w = shop.wallet(sender.id);
        if (moneyType == MoneyType.PROP_VALUE) {
            int have = w.bag.getOrDefault(g.id, 0);
            if (have < count) {
                throw new Failure(ErrorCode.PAY_EGG_HAS_ERROR, "背包礼物不足"); // the code the classic shelf's bag tells as 背包礼物数量不足
            }
            w.bag.put(g.id, have - count);
        } else if (!shop.take(w, moneyType, g.price * count, "赠送" + g.name + "x" + count)) {
            return shortOf(shop, moneyType, w, g.price * count);
        }
        int value = g.price * num;
        for (Store.Account a : receivers) {
            Shop.Wallet r = shop.wallet(a.id);
            r.charm += value;
            if (moneyType == MoneyType.JEWEL_VALUE || moneyType == MoneyType.PROP_VALUE) {
                shop.add(r, Shop.INCOME, value, "收到" + sender.nickname + "的" + g.name + "x" + num);
            }
        }
        shop.count(w, "gift", count);
        ProfileApi.of(store).levelChanges(store, sender, receivers, moneyType, value, roomId);
        List<Integer> receiverIds = new ArrayList<>();
        receivers.forEach(a -> receiverIds.add(a.id));
        Rooms.of(store).gift(roomId, sender.id, receiverIds, value);
        VoiceRoomApi.pkGift(store, roomId, receiverIds, value);
        if (roomId != 0) {
            if (moneyType == MoneyType.JEWEL_VALUE || moneyType == MoneyType.PROP_VALUE) {
                shop.roomRevenue(roomId, sender.id, value * receivers.size());
                RoomMoreApi.watered(store, roomId, value * receivers.size());
            }
            announce(store, sender, receivers, g, num, roomId, "");
            if (g.allRoom) {
                announceAllRooms(store, sender, receivers, g, num, roomId);
            }
            VoiceRoomApi.thank(store, roomId, xuwu.solo.enums.Enum.CommonEnum.ImMsgType.GIFT_TYPE);
        }
        return null;
    }

    /**
     * Tells the room's chat room that sender gave num of a gift (from a blind box: boxName) to the receivers, each
     * with their levels and badges once the gift is counted (the app keeps those of the current user).
     */
    static void announce(Store store, Store.Account sender, List<Store.Account> receivers, Shop.Gift g, int num, int roomId,
                         String boxName) {
        Rc.RoomSendGift.Builder msg = Rc.RoomSendGift.newBuilder()
                .setGiftId(String.valueOf(g.id)).setGiftNum(num).setName(g.name).setBoxName(boxName)
                .setImage(g.image).setAnimateResource(g.animate).setGiftEff(g.effect)
                .setIsRoomTextScreen(true).setUserInfo(giftUser(store, roomId, sender));
        for (Store.Account a : receivers) {
            msg.addGiveUserList(giftUser(store, roomId, a));
        }
        // as the server, so the giver gets it too (the relay skips a chat-room message's sender)
        Rooms.notifyChatRoom(chatRoomId(roomId), ROOM_SEND_GIFT, Rooms.encode(msg.build()));
    }

    /** Tells every open room's chat room that sender gave num of a super gift in room roomId to the receivers. */
    static void announceAllRooms(Store store, Store.Account sender, List<Store.Account> receivers, Shop.Gift g, int num,
                                 int roomId) {
        Rooms rooms = Rooms.of(store);
        Rooms.Room from = rooms.room(roomId);
        for (Store.Account a : receivers) {
            Rc.RoomGiftAll msg = Rc.RoomGiftAll.newBuilder().setType(AllMsgType.SEND_GIFT)
                    .setUserName(sender.nickname).setToUserName(a.nickname).setName(g.name).setGiftNum(String.valueOf(num))
                    .setAnimateResource(g.animate).setRoomId(roomId).setRoomName(from == null ? "" : from.name).build();
            for (Rooms.Room r : rooms.rooms.values()) {
                if (r.opened) {
                    Rooms.notifyRoom(r, ROOM_GIFT_ALL_ROOM, Rooms.encode(msg));
                }
            }
        }
    }

    /** The IM chat room of a room: the one RoomApi's join answer hands out (Rooms.Room.chatRoomId). */
    static String chatRoomId(int roomId) {
        return "OPEN_ROOM_" + roomId;
    }

    /** A user in the gift message: as in the room's lines, with the anchor level of their charm (as Open:User:Level:Change). */
    private static Rc.RoomUserInfo.Builder giftUser(Store store, int roomId, Store.Account a) {
        Rooms rooms = Rooms.of(store);
        int anchor = SocialApi.anchorLevel(store, a.id);
        return RoomApi.roomUser(store, rooms, rooms.room(roomId), a).setRankAnchorLevel(anchor).setRankCharmLevel(anchor);
    }

    static Rc.RoomUserInfo.Builder roomUser(Store.Account a) {
        return Rc.RoomUserInfo.newBuilder().setUserId(a.id).setNickname(a.nickname).setAvatar(a.avatar)
                .setGender(GenderType.forNumber(a.gender) == null ? GenderType.UN_KNOW : GenderType.forNumber(a.gender));
    }

    /**
     * The answer when a balance is short: diamonds answer FINANCE_USER_DIAMOND_NOT_ENOUGH with the
     * recharge offers and the diamonds still needed for the cost (the app reads them as a
     * CounterGiveResponse's payRule), others a message.
     */
    static Message shortOf(Shop shop, int moneyType, Shop.Wallet w, int cost) {
        if (moneyType != MoneyType.JEWEL_VALUE) {
            MoneyType type = MoneyType.forNumber(moneyType);
            throw new Failure(ErrorCode.ERR_NORMAL, (type == MoneyType.YUAN_BAO ? "元宝" : type == MoneyType.COUPON ? "点券" : "余额") + "不足");
        }
        Counter.NotEnoughJewelDataList.Builder payRule = Counter.NotEnoughJewelDataList.newBuilder().setNeedJewel(cost - w.jewel);
        for (Shop.PayRule r : shop.seed.payRules) {
            payRule.addList(payRule(r));
        }
        return Counter.CounterGiveResponse.newBuilder()
                .setCode(ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH).setMsg("钻石余额不足")
                .setPayRule(payRule).build();
    }

    static PayRuleResponseDataList.Builder payRule(Shop.PayRule r) {
        return PayRuleResponseDataList.newBuilder().setId(r.id).setRuleId(r.id).setAmount(r.amount)
                .setPrice(r.price).setTitle(r.title);
    }
}
