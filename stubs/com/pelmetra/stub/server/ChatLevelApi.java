// Part of the API server stand-in (see StubServer): chat-room levels (experience from room time, up to
// a daily allowance), the level rewards taken as cash or as gua coins, how gua coins are earned, and gift
// bags bought with gua coins.
package com.pelmetra.stub.server;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.stub.server.StubServer.Failure;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.enums.Enum.CommonEnum.MoneyType;
import xuwu.solo.enums.Enum.GiftEnum.CounterGoodsType;
import xuwu.solo.gift.Counter;
import xuwu.solo.system.System.AppRoute;
import xuwu.solo.system.System.GuaRouteResponse;
import xuwu.solo.system.System.GuaRouteResponseData;
import xuwu.solo.user.UserChatRoom;

final class ChatLevelApi {

    private ChatLevelApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        Shop shop = store.shop;
        server.route(ApiUrl.USER_CHAT_ROOM_EXPERIENCE, call -> {
            Shop.Wallet w = shop.wallet(call.user.id);
            int level = level(shop, w);
            Shop.ChatLevel next = shop.seed.chatLevels.stream().filter(l -> l.level == level + 1).findFirst().orElse(null);
            return UserChatRoom.UserExperienceResponse.newBuilder().setData(UserChatRoom.UserExperienceResponseData.newBuilder()
                    .setLevel(level).setExperience(w.chatExp).setSumExperience(next == null ? w.chatExp : next.exp)
                    .setNeedExperience(next == null ? 0 : Math.max(0, next.exp - w.chatExp)).setGuaCash(w.guaCash).setGuaImage(shop.seed.guaImage)
                    .setSurplusTime(Math.max(0, shop.seed.chatDailySeconds - today(w).chatSeconds))).build();
        });
        server.route(ApiUrl.USER_CHAT_ROOM_INCREASE_EXPERIENCE, call -> {
            Shop.Wallet w = today(shop.wallet(call.user.id));
            long now = Shop.now();
            int before = level(shop, w);
            // the room time since the last count, or since entering the room the user is in (the app asks at each 5-minute mark)
            Rooms rooms = Rooms.of(store);
            Long entered = rooms.inRoom.containsKey(call.user.id) ? rooms.enteredAt.get(call.user.id) : null;
            long elapsed = entered == null ? 0 : now - Math.max(w.chatAt, entered);
            w.chatAt = now;
            int counted = (int) Math.min(elapsed, shop.seed.chatDailySeconds - w.chatSeconds);
            int exp = (w.chatSeconds + counted) / shop.seed.chatExpSeconds - w.chatSeconds / shop.seed.chatExpSeconds;
            w.chatSeconds += Math.max(counted, 0);
            w.chatExp += Math.max(exp, 0);
            int after = level(shop, w);
            return UserChatRoom.IncreaseExperienceResponse.newBuilder().setData(UserChatRoom.IncreaseExperienceResponseData
                    .newBuilder().setLevel(after).setUpgrade(after > before ? 1 : 0)
                    .setMessage(after > before ? "恭喜升级到聊天室" + after + "级" : "")).build();
        });
        server.route(ApiUrl.USER_CHAT_ROOM_LEVEL_INFO, call -> {
            Shop.Wallet w = shop.wallet(call.user.id);
            UserChatRoom.ChatRoomLevelInfoResponseData.Builder data = UserChatRoom.ChatRoomLevelInfoResponseData.newBuilder();
            for (Shop.ChatLevel l : shop.seed.chatLevels) {
                data.addList(UserChatRoom.ChatRoomLevelInfoResponseDataList.newBuilder().setLevel(l.level).setImage(l.image)
                        .setAchieve(w.chatExp >= l.exp).setExtractCash(String.valueOf(l.cash))
                        .setExtract(w.received.contains("chatlevel:extract:" + l.level))
                        .setExchange(w.received.contains("chatlevel:exchange:" + l.level))
                        .setSureExchange(l.exchange));
            }
            return UserChatRoom.ChatRoomLevelInfoResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.USER_CHAT_ROOM_GUA_CASH_EXTRACT, call -> claim(shop, call, MoneyType.CASH_VALUE, "extract"));
        server.route(ApiUrl.USER_CHAT_ROOM_GUA_CASH_EXCHANGE, call -> claim(shop, call, MoneyType.GUA_CASH_VALUE, "exchange"));
        server.route(ApiUrl.SYSTEM_GUA_ROUTE, call -> {
            GuaRouteResponseData.Builder data = GuaRouteResponseData.newBuilder().setTypeDesc(shop.seed.guaDesc);
            for (Shop.Route r : shop.seed.guaRoutes) {
                data.addAppRoute(AppRoute.newBuilder().setAppRoute(r.route).setDesc(r.desc));
            }
            return GuaRouteResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.GIFT_COUNTER_BUY_BAG, call -> {
            Counter.CounterBuyBagRequest request = Counter.CounterBuyBagRequest.parseFrom(call.body);
            Shop.Gift g = shop.gift(request.getCounterId());
            if (g == null || g.kind != CounterGoodsType.GIFT_BAG_VALUE) {
                throw new Failure(ErrorCode.ERR_NORMAL, "礼包不存在");
            }
            Store.Account to = request.getToUserId() == 0 ? call.user : store.user(request.getToUserId());
            if (to == null) {
                throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
            }
            int num = Math.max(request.getNum(), 1);
            if (!shop.take(shop.wallet(call.user.id), MoneyType.GUA_CASH_VALUE, g.price * num, "兑换" + g.name)) {
                throw new Failure(ErrorCode.GUA_CASH_DIAMOND_NOT_ENOUGH, "呱币不足");
            }
            // the bag's gifts go to the knapsack
            Shop.Wallet tw = shop.wallet(to.id);
            for (Shop.Draw d : g.contents) {
                tw.bag.merge(d.giftId, d.num * num, Integer::sum);
            }
            return Counter.CounterBuyBagResponse.newBuilder().build();
        });
    }

    /** Takes a reached level's reward once, as cash (EXTRACT) or as gua coins (EXCHANGE). */
    private static UserChatRoom.GuaCashExchangeResponse claim(Shop shop, StubServer.Call call, int moneyType, String way)
            throws Exception {
        UserChatRoom.GuaCashExchangeRequest request = UserChatRoom.GuaCashExchangeRequest.parseFrom(call.body);
        Shop.Wallet w = shop.wallet(call.user.id);
        Shop.ChatLevel l = shop.seed.chatLevels.stream().filter(x -> x.level == request.getLevel()).findFirst()
                .orElseThrow(() -> new Failure(ErrorCode.ERR_NORMAL, "没有该等级"));
        if (w.chatExp < l.exp) {
            throw new Failure(ErrorCode.ERR_NORMAL, "还未达到该等级");
        }
        if (taken(w, l)) {
            throw new Failure(ErrorCode.ERR_NORMAL, "该等级奖励已领取");
        }
        if (moneyType == MoneyType.GUA_CASH_VALUE && !l.exchange) {
            throw new Failure(ErrorCode.ERR_NORMAL, "该等级奖励不可兑换");
        }
        w.received.add("chatlevel:" + way + ":" + l.level);
        shop.add(w, moneyType, l.cash, "聊天室" + l.level + "级奖励");
        return UserChatRoom.GuaCashExchangeResponse.newBuilder().build();
    }

    private static boolean taken(Shop.Wallet w, Shop.ChatLevel l) {
        return w.received.contains("chatlevel:extract:" + l.level) || w.received.contains("chatlevel:exchange:" + l.level);
    }

    private static int level(Shop shop, Shop.Wallet w) {
        int level = 0;
        for (Shop.ChatLevel l : shop.seed.chatLevels) {
            if (w.chatExp >= l.exp) level = Math.max(level, l.level);
        }
        return level;
    }

    /** The wallet with today's room-time count (a new day starts at zero). */
    private static Shop.Wallet today(Shop.Wallet w) {
        if (!Shop.today().equals(w.chatDay)) {
            w.chatDay = Shop.today();
            w.chatSeconds = 0;
        }
        return w;
    }
}
