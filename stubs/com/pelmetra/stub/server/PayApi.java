// Part of the API server stand-in (see StubServer): an activity-room host's weekly salary, the older wallet's
// room-opening log, and real-name verification with a face check (biz token, verification, confirmation).
package com.pelmetra.stub.server;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.stub.server.StubServer.Failure;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.enums.Enum.CommonEnum.AttrLevelType;
import xuwu.solo.enums.Enum.CommonEnum.MoneyType;
import xuwu.solo.room.Family;
import xuwu.solo.room.Room;
import xuwu.solo.user.Task;
import xuwu.solo.user.User;

/**
 * Registers handlers for a host's weekly salary, the room-opening log and real-name verification,
 * reading clock-ins and openings from Rooms and gifts, paid weeks and pending verifications from
 * Shop. salary() recomputes the pay on each call: CLOCK_IN_JEWEL per finished clock-in lasting at
 * least RoomApi.VALID_CLOCK_IN, plus the highest reached tier's percent of gifts in that room
 * during the clock-in (3 valid clock-ins and 60000 in gifts give 30 + 3000 = 3030). Receiving
 * records "monday:userId", so a week pays once. Verification needs a biz token first; verify
 * passes it only if the face data is "meglive:" plus the token and the name and number match a
 * seed identity; the callback then marks the wallet real with a masked number.
 */
final class PayApi {

    /** Diamonds a valid clock-in earns, and the room turnover tiers: turnover reached → percent of it paid. */
    private static final int CLOCK_IN_JEWEL = 10;
    private static final int[][] TIERS = {{10000, 3}, {50000, 5}, {100000, 8}};
    private static final String ID_NUMBER = "\\d{17}[\\dXx]";
    private static final int FACE_OK = 1000, FACE_FAILED = 2000, IDENTITY_FAILED = 3000;

    private PayApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        Shop shop = store.shop;
        Rooms rooms = Rooms.of(store);

        server.route(ApiUrl.ROOM_ACTIVE_SALARY_DETAIL, call -> {
            LocalDate monday = Shop.today().with(DayOfWeek.MONDAY);
            Family.FamilySalaryDetailResponseDataSalary last = salary(shop, rooms, call.user.id, monday.minusWeeks(1));
            Family.ActiveSalaryDetailResponseData.Builder data = Family.ActiveSalaryDetailResponseData.newBuilder()
                    .addDesc("每次有效打卡（开播满" + RoomApi.VALID_CLOCK_IN / 3600 + "小时）得" + CLOCK_IN_JEWEL + "钻石")
                    .addDesc("房间流水达到档位另按比例发放工资")
                    .addDesc("工资下周领取")
                    .setLevel(last.getJewel() >= TIERS[1][0] ? AttrLevelType.ATTR_GOLD
                            : last.getJewel() >= TIERS[0][0] ? AttrLevelType.ATTR_SLIVER : AttrLevelType.ATTR_COPPER)
                    .setLastWeekSalary(last)
                    .setWeekSalary(salary(shop, rooms, call.user.id, monday));
            for (int[] tier : TIERS) {
                data.addJewelReward(Family.JewelReward.newBuilder().setTotalJewel(tier[0]).setRate(tier[1]));
            }
            return Family.ActiveSalaryDetailResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOM_ACTIVE_SALARY_RECEIVE, call -> {
            LocalDate lastMonday = Shop.today().with(DayOfWeek.MONDAY).minusWeeks(1);
            Family.FamilySalaryDetailResponseDataSalary last = salary(shop, rooms, call.user.id, lastMonday);
            if (last.getIsReceive()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "工资已领取");
            }
            if (!last.getStatus()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "上周没有可领取的工资");
            }
            shop.hostSalaries.add(lastMonday + ":" + call.user.id);
            shop.add(shop.wallet(call.user.id), MoneyType.JEWEL_VALUE, last.getReward(0).getNum(), "主播工资");
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOMOPENEDLOG, call -> {
            Room.RoomOpenedLogRequest request = Room.RoomOpenedLogRequest.parseFrom(call.body);
            // a month picked in the wallet's calendar: from its first day to the next month's
            long from = request.getStartedAt();
            long to = from == 0 ? Long.MAX_VALUE : java.time.Instant.ofEpochSecond(from).atZone(Shop.ZONE).plusMonths(1).toEpochSecond();
            List<Room.RoomOpenedLogResponseList> rows = new ArrayList<>();
            for (int i = rooms.openings.size() - 1; i >= 0; i--) {
                Rooms.Opened o = rooms.openings.get(i);
                if (o.userId != call.user.id || o.open < from || o.open >= to) continue;
                long s = o.close - o.open;
                rows.add(Room.RoomOpenedLogResponseList.newBuilder().setOpenedTime((int) o.open).setClosedTime((int) o.close)
                        .setOpenedStr(String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)).build());
            }
            return Room.RoomOpenedLogResponse.newBuilder().setData(Room.RoomOpenedLogResponseData.newBuilder()
                    .addAllList(MallApi.page(rows, request.getPage(), request.getLimit()))).build();
        });

        server.route(ApiUrl.USERGETBIZTOKEN, call -> {
            User.GetBizTokenRequest request = User.GetBizTokenRequest.parseFrom(call.body);
            if (shop.wallet(call.user.id).real) {
                throw new Failure(ErrorCode.ERR_NORMAL, "您已完成实名认证");
            }
            if (request.getName().trim().isEmpty() || !request.getIdNo().matches(ID_NUMBER)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请输入正确的姓名和身份证号码");
            }
            Shop.Auth auth = new Shop.Auth();
            auth.userId = call.user.id;
            auth.name = request.getName().trim();
            auth.idNo = request.getIdNo().toUpperCase();
            String token = "biz-" + UUID.randomUUID();
            shop.auths.put(token, auth);
            return User.GetBizTokenResponse.newBuilder().setData(User.GetBizTokenResponseData.newBuilder().setBizToken(token)).build();
        });
        server.route(ApiUrl.USERAUTHVERIFY, call -> {
            User.AuthVerifyRequest request = User.AuthVerifyRequest.parseFrom(call.body);
            Shop.Auth auth = auth(shop, request.getBizToken(), call.user);
            // the face SDK's data is tied to the token it was started with
            boolean face = request.getMegliveData().equals("meglive:" + request.getBizToken());
            boolean identity = shop.seed.identities.stream()
                    .anyMatch(i -> i.name.equals(auth.name) && i.idNo.equalsIgnoreCase(auth.idNo));
            auth.passed = face && identity;
            int code = !face ? FACE_FAILED : identity ? FACE_OK : IDENTITY_FAILED;
            String message = !face ? "人脸比对未通过" : identity ? "SUCCESS" : "姓名与身份证号码不一致";
            String result = String.format("{\"time_used\":320,\"attack_result\":{\"threshold\":0.5,\"score\":%s,\"result\":%b},"
                            + "\"images\":{\"image_best\":\"\"},\"biz_no\":\"%s\",\"result_message\":\"%s\",\"result_code\":%d}",
                    face ? "0.1" : "0.9", !face, request.getBizToken(), message, code);
            return User.AuthVerifyResponse.newBuilder().setData(User.AuthVerifyResponseData.newBuilder().setResult(result)).build();
        });
        server.route(ApiUrl.USERAUTHCALLBACK, call -> {
            User.AuthCallbackRequest request = User.AuthCallbackRequest.parseFrom(call.body);
            Shop.Auth auth = auth(shop, request.getBizToken(), call.user);
            if (!auth.passed) {
                throw new Failure(ErrorCode.ERR_NORMAL, "实名认证未通过");
            }
            shop.auths.remove(request.getBizToken());
            Shop.Wallet w = shop.wallet(call.user.id);
            w.real = true;
            w.realName = auth.name;
            w.idNo = auth.idNo.substring(0, 3) + "*".repeat(auth.idNo.length() - 6) + auth.idNo.substring(auth.idNo.length() - 3);
            return StartApi.ok();
        });
    }

    private static Shop.Auth auth(Shop shop, String token, Store.Account user) {
        Shop.Auth auth = shop.auths.get(token);
        if (auth == null || auth.userId != user.id) {
            throw new Failure(ErrorCode.ERR_NORMAL, "认证已失效，请重新认证");
        }
        return auth;
    }

    /**
     * A host's salary for the week from monday: CLOCK_IN_JEWEL for each valid clock-in, and a tier's percent of the
     * gifts given in the rooms while the host was clocked in there.
     */
    private static Family.FamilySalaryDetailResponseDataSalary salary(Shop shop, Rooms rooms, int userId, LocalDate monday) {
        long from = monday.atStartOfDay(Shop.ZONE).toEpochSecond();
        long to = monday.plusWeeks(1).atStartOfDay(Shop.ZONE).toEpochSecond();
        int valid = 0, jewel = 0;
        for (Rooms.ClockIn c : rooms.clockIns) {
            if (c.userId != userId || c.close == 0 || c.open < from || c.open >= to) continue;
            if (c.close - c.open >= RoomApi.VALID_CLOCK_IN) valid++;
            for (Shop.RoomGift g : shop.roomGifts) {
                if (g.roomId == c.roomId && g.createdAt >= c.open && g.createdAt <= c.close) jewel += g.value;
            }
        }
        int rate = 0;
        for (int[] tier : TIERS) {
            if (jewel >= tier[0]) rate = tier[1];
        }
        int pay = valid * CLOCK_IN_JEWEL + jewel * rate / 100;
        return Family.FamilySalaryDetailResponseDataSalary.newBuilder()
                .setValidClockNum(valid)
                .setJewel(jewel)
                .setStatus(pay > 0)
                .setIsReceive(shop.hostSalaries.contains(monday + ":" + userId))
                .addReward(Task.RewardList.newBuilder().setName("钻石").setNum(pay))
                .build();
    }
}
