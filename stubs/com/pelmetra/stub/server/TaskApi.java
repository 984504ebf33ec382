// Part of the API server stand-in (see StubServer): monthly check-in (with make-up check-ins and the
// cumulative rewards), daily and newbie tasks, the daily vitality rewards and the strength lottery. Every
// reward is granted once.
package com.pelmetra.stub.server;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.stub.server.StubServer.Failure;

import java.time.Instant;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.enums.Enum.CommonEnum.MoneyType;
import xuwu.solo.enums.Enum.CommonEnum.SignInStatus;
import xuwu.solo.enums.Enum.CommonEnum.UserTaskListType;
import xuwu.solo.enums.Enum.StrengthDrawEnum.DrawType;
import xuwu.solo.gift.Strength;
import xuwu.solo.user.Task;

final class TaskApi {

    private static final String DIAMOND = "钻石";

    private TaskApi() {
    }

    static void register(StubServer server) {
        registerLottery(server);
        Shop shop = server.store.shop;
        server.route(ApiUrl.USER_SIGN_INFO, call -> {
            Shop.Wallet w = shop.wallet(call.user.id);
            LocalDate today = Shop.today();
            Task.SignInfoResponseData.Builder data = Task.SignInfoResponseData.newBuilder()
                    .setToday(today.getDayOfMonth());
            int missed = 0;
            for (int day = 1; day <= today.lengthOfMonth(); day++) {
                LocalDate date = today.withDayOfMonth(day);
                SignInStatus status = w.received.contains("repair:" + date) ? SignInStatus.SIGN_IN_REPAIR
                        : w.signed.contains(date) ? SignInStatus.SIGN_IN_YES : SignInStatus.SIGN_IN_NOT;
                if (status == SignInStatus.SIGN_IN_NOT && day < today.getDayOfMonth()) {
                    missed++;
                }
                data.addSignInfo(Task.SignInfoResponseDataSignInfo.newBuilder()
                        .setDay(day).setRewardNum(dailyReward(shop, day)).setStatus(status).setIcon(shop.jewelImage));
            }
            int signedDays = signedThisMonth(w, today);
            for (Shop.SignTotal t : shop.seed.signTotals) {
                data.addSignTotalInfo(Task.SignInfoResponseDataSignTotalInfo.newBuilder().setDay(t.day)
                        .setIsArrive(signedDays >= t.day).setIsReceive(w.received.contains(totalKey(today, t.day))));
            }
            LocalDate repairDay = missedDay(w, today);
            boolean first = firstRepair(w, today);
            if (repairDay != null) {
                data.addRewardList(reward(shop, dailyReward(shop, repairDay.getDayOfMonth())));
            }
            return Task.SignInfoResponse.newBuilder().setData(data.setNotSignDay(missed).setIsFirst(first)
                    .setSignJewel(first ? 0 : shop.seed.signRepairJewel)).build();
        });
        server.route(ApiUrl.USER_SIGN_IN, call -> {
            Shop.Wallet w = shop.wallet(call.user.id);
            LocalDate today = Shop.today();
            if (w.signed.contains(today)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "今日已签到");
            }
            w.signed.add(today);
            shop.add(w, MoneyType.JEWEL_VALUE, dailyReward(shop, today.getDayOfMonth()), "签到奖励");
            shop.count(w, "sign", 1);
            return StartApi.ok();
        });
        server.route(ApiUrl.USER_SIGN_IN_REPAIR, call -> {
            Shop.Wallet w = shop.wallet(call.user.id);
            LocalDate today = Shop.today();
            LocalDate day = missedDay(w, today);
            if (day == null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "本月没有需要补签的日期");
            }
            if (!firstRepair(w, today) && !shop.take(w, MoneyType.JEWEL_VALUE, shop.seed.signRepairJewel, "补签" + day)) {
                return GiftApi.shortOf(shop, MoneyType.JEWEL_VALUE, w, shop.seed.signRepairJewel);
            }
            w.signed.add(day);
            w.received.add("repair:" + day);
            shop.add(w, MoneyType.JEWEL_VALUE, dailyReward(shop, day.getDayOfMonth()), "补签奖励");
            return StartApi.ok();
        });
        server.route(ApiUrl.USER_SIGN_REWARD, call -> {
            Task.SignRewardRequest request = Task.SignRewardRequest.parseFrom(call.body);
            Shop.Wallet w = shop.wallet(call.user.id);
            LocalDate today = Shop.today();
            Shop.SignTotal total = shop.seed.signTotals.stream().filter(t -> t.day == request.getDayNum()).findFirst()
                    .orElseThrow(() -> new Failure(ErrorCode.ERR_NORMAL, "没有该签到奖励"));
            return Task.SignRewardResponse.newBuilder().setData(Task.SignRewardResponseData.newBuilder()
                    .setIsArrive(signedThisMonth(w, today) >= total.day)
                    .setIsReceive(w.received.contains(totalKey(today, total.day)))
                    .addReward(reward(shop, total.jewel)))
                    .build();
        });

        server.route(ApiUrl.USER_RECEIVE_SIGN_REWARD, call -> {
            Task.ReceiveSignRewardRequest request = Task.ReceiveSignRewardRequest.parseFrom(call.body);
            Shop.Wallet w = shop.wallet(call.user.id);
            LocalDate today = Shop.today();
            Shop.SignTotal total = shop.seed.signTotals.stream().filter(t -> t.day == request.getDayNum()).findFirst()
                    .orElseThrow(() -> new Failure(ErrorCode.ERR_NORMAL, "没有该签到奖励"));
            if (signedThisMonth(w, today) < total.day) {
                throw new Failure(ErrorCode.ERR_NORMAL, "签到天数不足");
            }
            if (!w.received.add(totalKey(today, total.day))) {
                throw new Failure(ErrorCode.ERR_NORMAL, "奖励已领取");
            }
            shop.add(w, MoneyType.JEWEL_VALUE, total.jewel, "累计签到" + total.day + "天奖励");
            return StartApi.ok();
        });
        server.route(ApiUrl.USER_DAILY_TASK_LIST, call -> {
            Task.DailyTaskListRequest request = Task.DailyTaskListRequest.parseFrom(call.body);
            // the task page sends a SignInfoRequest here (its user id reads as the task type), so only
            // exactly NEW_USER_TASK asks for the newbie tasks, and 2..4 for a cornucopia list
            boolean newbie = request.getTaskTypeValue() == UserTaskListType.NEW_USER_TASK_VALUE;
            int list = request.getTaskTypeValue() >= 2 && request.getTaskTypeValue() <= 4 ? request.getTaskTypeValue() : 0;
            Shop.Wallet w = shop.wallet(call.user.id);
            Task.DailyTaskListResponseData.Builder data = Task.DailyTaskListResponseData.newBuilder();
            for (Shop.Task t : shop.seed.tasks) {
                if (t.newbie != newbie || t.list != list) continue;
                int done = Math.min(shop.progress(w).getOrDefault(t.kind, 0), t.num);
                data.addList(Task.DailyTaskListResponseDataList.newBuilder().setId(t.id).setTaskDesc(t.desc)
                        .setAppRoute(route(server.store, call.user, t.route)).setNum(t.num).setDoneNum(done).setIsArrive(done >= t.num)
                        .setIsReceive(w.received.contains(taskKey(t))).setVitality(t.vitality)
                        .addRewardList(Task.RewardList.newBuilder().setName(DIAMOND).setNum(t.jewel)
                                .setNewNum(String.valueOf(t.jewel))));
            }
            return Task.DailyTaskListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.USER_DAILY_TASK_REWARD, call -> {
            Task.DailyTaskRewardRequest request = Task.DailyTaskRewardRequest.parseFrom(call.body);
            Shop.Wallet w = shop.wallet(call.user.id);
            Shop.Task t = shop.seed.tasks.stream().filter(x -> x.id == request.getId()).findFirst()
                    .orElseThrow(() -> new Failure(ErrorCode.ERR_NORMAL, "任务不存在"));
            if (shop.progress(w).getOrDefault(t.kind, 0) < t.num) {
                throw new Failure(ErrorCode.ERR_NORMAL, "任务未完成");
            }
            if (!w.received.add(taskKey(t))) {
                throw new Failure(ErrorCode.ERR_NORMAL, "奖励已领取");
            }
            shop.add(w, MoneyType.JEWEL_VALUE, t.jewel, "任务奖励：" + t.desc);
            return Task.DailyTaskRewardResponse.newBuilder().setData(Task.DailyTaskRewardResponseData.newBuilder()
                    .setVitality(shop.vitality(w))).build();
        });
        server.route(ApiUrl.USER_DAILY_VITALITY_INFO, call -> {
            Shop.Wallet w = shop.wallet(call.user.id);
            int vitality = shop.vitality(w);
            Task.DailyVitalityInfoResponseData.Builder data = Task.DailyVitalityInfoResponseData.newBuilder()
                    .setCurrVitality(vitality);
            for (Shop.VitalityReward r : shop.seed.vitalityRewards) {
                data.addList(Task.DailyVitalityInfoResponseDataList.newBuilder().setVitality(r.vitality)
                        .setIsArrive(vitality >= r.vitality).setIsReceive(w.received.contains("vitality:" + r.vitality))
                        .addRewardList(reward(shop, r.jewel)));
            }
            return Task.DailyVitalityInfoResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.USER_DAILY_VITALITY_REWARD, call -> {
            Task.DailyVitalityRewardRequest request = Task.DailyVitalityRewardRequest.parseFrom(call.body);
            Shop.Wallet w = shop.wallet(call.user.id);
            Shop.VitalityReward r = shop.seed.vitalityRewards.stream().filter(x -> x.vitality == request.getVitalityNum())
                    .findFirst().orElseThrow(() -> new Failure(ErrorCode.ERR_NORMAL, "没有该活跃度奖励"));
            if (shop.vitality(w) < r.vitality) {
                throw new Failure(ErrorCode.ERR_NORMAL, "活跃度不足");
            }
            if (!w.received.add("vitality:" + r.vitality)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "奖励已领取");
            }
            shop.add(w, MoneyType.JEWEL_VALUE, r.jewel, "活跃度奖励");
            return StartApi.ok();
        });
    }

    /** The strength lottery. */
    static void registerLottery(StubServer server) {
        Store store = server.store;
        Shop shop = store.shop;
        server.route(ApiUrl.GIFT_STRENGTH_PRIZE_LIST, call -> {
            Strength.PrizeListResponseData.Builder data = Strength.PrizeListResponseData.newBuilder();
            for (Shop.Draw d : shop.seed.strengthPrizes) {
                data.addList(prize(shop, d));
            }
            return Strength.PrizeListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.GIFT_STRENGTH_USER_STRENGTH, call -> {
            Shop.Wallet w = shop.wallet(call.user.id);
            int strength = shop.strength(w);
            int surplus = strength >= shop.seed.strengthMax ? 0
                    : (int) (w.strengthAt + shop.seed.strengthEvery - Shop.now());
            return Strength.GiftStrengthUserStrengthResponse.newBuilder().setData(Strength.GiftStrengthUserStrengthResponseData
                    .newBuilder().setJewel(String.valueOf(w.jewel)).setStrength(strength).setSurplusTime(surplus)).build();
        });
        server.route(ApiUrl.GIFT_STRENGTH_DRAW_RULE, call -> Strength.StrengthDrawRuleResponse.newBuilder()
                .setData(Strength.StrengthDrawRuleResponseData.newBuilder().setRule(shop.seed.strengthRule)).build());
        server.route(ApiUrl.GIFT_STRENGTH_LUCK_DRAW, call -> {
            Strength.StrengthLuckDrawRequest request = Strength.StrengthLuckDrawRequest.parseFrom(call.body);
            Shop.Wallet w = shop.wallet(call.user.id);
            if (shop.seed.strengthPrizes.isEmpty()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "抽奖暂未开放");
            }
            if (request.getDrawType() == DrawType.STRENGTH_DRAW) {
                if (shop.strength(w) < shop.seed.strengthCost) {
                    throw new Failure(ErrorCode.ERR_NORMAL, "体力不足");
                }
                w.strength -= shop.seed.strengthCost;
            } else if (request.getDrawType() == DrawType.JEWEL_DRAW) {
                if (!shop.take(w, MoneyType.JEWEL_VALUE, shop.seed.strengthJewelCost, "体力抽奖")) {
                    return GiftApi.shortOf(shop, MoneyType.JEWEL_VALUE, w, shop.seed.strengthJewelCost);
                }
            } else {
                throw new Failure(ErrorCode.ERR_NORMAL, "请选择抽奖方式");
            }
            Shop.Draw d = shop.draw(shop.seed.strengthPrizes);
            if (d.giftId == 0) {
                shop.add(w, MoneyType.JEWEL_VALUE, d.num, "体力抽奖奖励");
            } else {
                w.bag.merge(d.giftId, d.num, Integer::sum);
            }
            Shop.Win win = new Shop.Win();
            win.createdAt = Shop.now();
            win.userId = w.userId;
            win.image = prize(shop, d).getImage();
            win.num = d.num;
            w.draws.add(0, win);
            shop.rotation.add(0, win);
            if (shop.rotation.size() > 50) {
                shop.rotation.remove(50);
            }
            return Strength.StrengthLuckDrawResponse.newBuilder().setData(Strength.StrengthLuckDrawResponseData.newBuilder()
                    .setList(prize(shop, d)).setJewel(String.valueOf(w.jewel)).setStrength(String.valueOf(shop.strength(w))))
                    .build();
        });
        server.route(ApiUrl.GIFT_STRENGTH_USER_DRAW_RECORD, call -> {
            Strength.UserDrawRecordResponseData.Builder data = Strength.UserDrawRecordResponseData.newBuilder();
            DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(Shop.ZONE);
            for (Shop.Win win : shop.wallet(call.user.id).draws) {
                data.addList(Strength.UserDrawRecordResponseDataList.newBuilder().setImage(win.image).setNum(win.num)
                        .setCreatedAt(format.format(Instant.ofEpochSecond(win.createdAt))));
            }
            return Strength.UserDrawRecordResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.GIFT_STRENGTH_RECORD_ROTATION, call -> {
            Strength.RecordRotationResponseData.Builder data = Strength.RecordRotationResponseData.newBuilder();
            for (Shop.Win win : shop.rotation) {
                Store.Account a = store.user(win.userId);
                data.addList(Strength.RecordRotationResponseDataList.newBuilder().setImage(win.image).setNum(win.num)
                        .setNickname(a == null ? "" : a.nickname).setAvatar(a == null ? "" : a.avatar));
            }
            return Strength.RecordRotationResponse.newBuilder().setData(data).build();
        });
    }

    /** A lottery prize as listed: its image (the item's own, or the diamonds', when it names none) and count. */
    private static Strength.PrizeListResponseDataList prize(Shop shop, Shop.Draw d) {
        String image = d.image.isEmpty() ? shop.itemOf(d.giftId)[1] : d.image;
        return Strength.PrizeListResponseDataList.newBuilder().setImage(image).setNum(d.num).build();
    }

    private static int dailyReward(Shop shop, int day) {
        List<Integer> daily = shop.seed.signDaily;
        return daily.isEmpty() ? 0 : daily.get((day - 1) % daily.size());
    }

    private static int signedThisMonth(Shop.Wallet w, LocalDate today) {
        return (int) w.signed.stream().filter(d -> d.getYear() == today.getYear() && d.getMonth() == today.getMonth()).count();
    }

    /** The latest day of this month before today without a check-in, or null. */
    private static LocalDate missedDay(Shop.Wallet w, LocalDate today) {
        for (LocalDate d = today.minusDays(1); d.getMonth() == today.getMonth(); d = d.minusDays(1)) {
            if (!w.signed.contains(d)) return d;
        }
        return null;
    }

    /** The first make-up check-in of a month is free. */
    private static boolean firstRepair(Shop.Wallet w, LocalDate today) {
        String month = "repair:" + today.toString().substring(0, 8);
        return w.received.stream().noneMatch(k -> k.startsWith(month));
    }

    private static String totalKey(LocalDate today, int day) {
        return "signtotal:" + today.getYear() + "-" + today.getMonthValue() + ":" + day;
    }

    /** A gift-panel route names whom the gift goes to: the first user the caller follows, else an open room's anchor. */
    private static String route(Store store, Store.Account user, String route) {
        if (!route.equals("come://giftDialog")) return route;
        return store.social.following(user.id).stream().filter(id -> store.user(id) != null).findFirst()
                .or(() -> Rooms.of(store).rooms.values().stream().filter(r -> r.opened && r.ownerId != user.id)
                        .map(r -> r.ownerId).findFirst())
                .map(id -> route + "?id=" + id).orElse(route);
    }

    private static String taskKey(Shop.Task t) {
        return (t.newbie ? "newbie:" : t.list != 0 ? "box:" : "task:") + t.id;
    }

    private static Task.SignRewardResponseDataReward.Builder reward(Shop shop, int jewel) {
        return Task.SignRewardResponseDataReward.newBuilder().setName(DIAMOND).setRewardNum(jewel).setIcon(shop.jewelImage);
    }
}
