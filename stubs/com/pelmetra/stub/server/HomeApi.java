// Part of the API server stand-in (see StubServer): the main page, home, discovery, world plaza
// headline and rank-list endpoints.
package com.pelmetra.stub.server;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.stub.server.Rooms.Room;
import com.pelmetra.stub.server.StubServer.Failure;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Predicate;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.enums.Enum.CommonEnum.BannerType;
import xuwu.solo.enums.Enum.CommonEnum.MoneyType;
import xuwu.solo.enums.Enum.CommonEnum.RankAttrType;
import xuwu.solo.enums.Enum.CommonEnum.RankTimeType;
import xuwu.solo.enums.Enum.RoomEnum.RoomClassify;
import xuwu.solo.play.Play;
import xuwu.solo.rank.Rank;
import xuwu.solo.room.Family;
import xuwu.solo.room.MarryRoom;
import xuwu.solo.room.Room.RoomListRequest;
import xuwu.solo.room.Room.RoomListResponse;
import xuwu.solo.room.Room.RoomListResponseData;
import xuwu.solo.room.Room.RoomListResponseDataList;
import xuwu.solo.room.Room.RoomRecomListRequest;
import xuwu.solo.room.Room.RoomRecomListResponse;
import xuwu.solo.room.Room.RoomRecomListResponseData;
import xuwu.solo.system.ConfigBanner;
import xuwu.solo.system.System.IndexRouteListResponse;
import xuwu.solo.system.System.IndexRouteListResponseData;
import xuwu.solo.system.System.IndexRouteListResponseDataList;
import xuwu.solo.user.UserAttr;

final class HomeApi {

    /** The home rank strip: the week's top user of wealth, charm and hundred battles, in that order. */
    private static final RankAttrType[] TOP_LIST = {RankAttrType.WEALTH_RANK, RankAttrType.CHARM_RANK, RankAttrType.BAIZHAN_RANK};

    private static final Random RANDOM = new Random();

    private static final int RED_PACKAGES_A_DAY = 3;
    private static final int RED_PACKAGE_WAIT = 300;

    private HomeApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        Rooms rooms = Rooms.of(store);

        server.route(ApiUrl.CONFIGBANNER, call -> {
            BannerType type = ConfigBanner.BannerRequest.parseFrom(call.body).getBannerType();
            ConfigBanner.BannerResponseData.Builder data = ConfigBanner.BannerResponseData.newBuilder();
            for (Rooms.Banner b : rooms.banners) {
                if (b.type.equals(type.name())) {
                    data.addList(ConfigBanner.BannerResponseDataList.newBuilder()
                            .setImage(b.image).setName(b.name).setUrl(b.url).setRedSwitch(b.redSwitch));
                }
            }
            return ConfigBanner.BannerResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.SYSTEM_INDEX_ROUTE_LIST, call -> {
            IndexRouteListResponseData.Builder data = IndexRouteListResponseData.newBuilder();
            for (Rooms.Route r : rooms.routes) {
                data.addList(IndexRouteListResponseDataList.newBuilder().setIcon(r.icon).setRoute(r.route).setName(r.name));
            }
            return IndexRouteListResponse.newBuilder().setData(data).build();
        });

        server.route(ApiUrl.RANK_TOP_LIST, call -> {
            Rank.RankTopListResponseData.Builder data = Rank.RankTopListResponseData.newBuilder();
            for (RankAttrType attr : TOP_LIST) {
                List<Map.Entry<Integer, Integer>> list = rooms.rank(attr, RankTimeType.WEEK);
                // the strip's icons go by position, so it stops at the first rank nobody is on
                if (list.isEmpty()) break;
                data.addList(rankItem(rooms, list.get(0), 1));
            }
            return Rank.RankTopListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.RANKGETRANK, call -> {
            Rank.GetRankRequest request = Rank.GetRankRequest.parseFrom(call.body);
            List<Map.Entry<Integer, Integer>> list = rooms.rank(request.getAttrType(), request.getTimeType());
            Rank.GetRankResponseData.Builder data = Rank.GetRankResponseData.newBuilder();
            int limit = limit(request.getLimit());
            for (int i = request.getPage() * limit; i < list.size() && i < (request.getPage() + 1) * limit; i++) {
                data.addList(rankItem(rooms, list.get(i), i + 1));
            }
            return Rank.GetRankResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.RANKUSERRANKINFO, call -> {
            Rank.RankUserInfoRequest request = Rank.RankUserInfoRequest.parseFrom(call.body);
            Store.Account account = request.getUserId() == 0 ? call.user : store.user(request.getUserId());
            if (account == null) {
                throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
            }
            List<Map.Entry<Integer, Integer>> list = rooms.rank(request.getAttrType(), request.getTimeType());
            Rank.RankUserInfoResponseData.Builder data = Rank.RankUserInfoResponseData.newBuilder()
                    .setUserId(account.id).setNickname(account.nickname).setAvatar(account.avatar);
            int value = 0;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getKey() == account.id) {
                    value = list.get(i).getValue();
                    data.setRankId(i + 1);
                    // how far the user is behind the one above
                    if (i > 0) data.setLastRankValue(list.get(i - 1).getValue() - value);
                    // how far ahead of the one below
                    if (i + 1 < list.size()) data.setLeadValue(value - list.get(i + 1).getValue());
                }
            }
            if (data.getRankId() == 0 && !list.isEmpty()) {
                // not ranked: what it takes to reach the last place
                data.setLastPlaceValue(list.get(list.size() - 1).getValue());
            }
            return Rank.RankUserInfoResponse.newBuilder().setData(data.setValue(value).setValueNew(value)).build();
        });

        server.route(ApiUrl.SYSTEMANCHORVERSION, call -> {
            xuwu.solo.system.System.SystemAnchorVersionRequest request =
                    xuwu.solo.system.System.SystemAnchorVersionRequest.parseFrom(call.body);
            Store.Config config = store.config;
            // an app older than the server's version is offered the upgrade
            boolean older = compareVersions(request.getVersionId(), config.versionId) < 0;
            return xuwu.solo.system.System.SystemAnchorVersionResponse.newBuilder()
                    .setData(xuwu.solo.system.System.SystemAnchorVersionResponseData.newBuilder()
                            .setVersionId(config.versionId).setDescribe(config.versionDescribe)
                            .setDownloadUrl(config.downloadUrl).setUpgradeType(older ? 1 : 0))
                    .build();
        });

        server.route(ApiUrl.ROOM_FAMILY_TOP_MSG, call -> {
            Family.PushTopMsgRequest request = Family.PushTopMsgRequest.parseFrom(call.body);
            Rooms.World world = rooms.world;
            String text = request.getText().trim();
            if (text.isEmpty()) {
                throw new Failure(ErrorCode.PUSH_TOP_MSG_ERROR, "请输入内容");
            }
            Rooms.Headline h = rooms.headline;
            boolean topUp = h != null && h.until > Rooms.now();
            // a world message costs msgJewel; any other price bids for the headline
            boolean headline = request.getPrice() != world.msgJewel;
            int price = !headline ? world.msgJewel : topUp ? h.price + world.topBidJewel : world.topBaseJewel;
            if (headline && request.getPrice() != price) {
                throw new Failure(ErrorCode.PUSH_TOP_MSG_ERROR, "头条价格已变化，请重新抢头条");
            }
            Shop shop = store.shop;
            Shop.Wallet w = shop.wallet(call.user.id);
            if (!shop.take(w, MoneyType.JEWEL_VALUE, price, headline ? "抢头条" : "世界消息")) {
                return GiftApi.shortOf(shop, MoneyType.JEWEL_VALUE, w, price);
            }
            Room room = rooms.room(request.getRoomId());
            Family.GetTopMsgResponseData msg = Family.GetTopMsgResponseData.newBuilder().setIsTop(headline)
                    .setPrice(price).setText(text).setRoomName(room == null ? "" : room.name)
                    .setUserInfo(Family.GetTopMsgResponseDataUserInfo.newBuilder().setUserId(call.user.id)
                            .setNickname(call.user.nickname).setAvatar(call.user.avatar))
                    .build();
            if (headline) {
                Rooms.Headline top = new Rooms.Headline();
                top.userId = call.user.id;
                top.roomId = request.getRoomId();
                top.text = text;
                top.price = price;
                top.until = Rooms.now() + world.topSeconds;
                rooms.headline = top;
            }
            Rooms.notifyChatRoom(world.room, headline ? "Open:Family:Top:Msg" : "Open:Family:World:Msg", Rooms.encode(msg));
            return StartApi.ok();
        });

        server.route(ApiUrl.ROOM_FAMILY_GET_TOP, call -> {
            Family.GetTopMsgResponseData.Builder data = Family.GetTopMsgResponseData.newBuilder();
            Rooms.Headline h = rooms.headline;
            if (h != null && h.until > Rooms.now()) {
                Store.Account a = store.user(h.userId);
                Room room = rooms.room(h.roomId);
                data.setIsTop(true).setPrice(h.price).setText(h.text)
                        .setRoomName(room == null ? "" : room.name)
                        .setUserInfo(Family.GetTopMsgResponseDataUserInfo.newBuilder()
                                .setUserId(a.id).setNickname(a.nickname).setAvatar(a.avatar));
            }
            return Family.GetTopMsgResponse.newBuilder().setData(data).build();
        });

        // ROOM_FAMILY_LIST (search) and ROOM_FAMILY_RECRUIT_LIST answer from the families' own data
        server.route(ApiUrl.ROOM_FAMILY_LIST_V2, call -> {
            Family.FamilyListRequest request = Family.FamilyListRequest.parseFrom(call.body);
            int me = call.user.id;
            List<Room> list;
            switch (request.getType()) {
                case COLLECT_FAMILY:
                    list = select(rooms, r -> r.collectors.contains(me), null);
                    break;
                case MY_FAMILY:
                    list = select(rooms, r -> rooms.familyOf(me) == r.id, null);
                    break;
                case SEARCH_FAMILY: {
                    String key = request.getSearchName().trim();
                    list = key.isEmpty() ? new ArrayList<>() : select(rooms, r -> r.classify() == RoomClassify.ROOM_FAMILY
                            && (r.name.contains(key) || String.valueOf(r.id).equals(key)), byHot());
                    break;
                }
                case HOST_USER_FAMILY:
                    // the hot list: family and activity rooms, fullest first
                    list = select(rooms, r -> r.opened && (r.classify() == RoomClassify.ROOM_FAMILY
                            || r.classify() == RoomClassify.ROOM_ACTIVE), byHot());
                    break;
                default:
                    list = select(rooms, r -> r.classify() == RoomClassify.ROOM_FAMILY, byHot());
            }
            Family.FamilyListResponseData.Builder data = Family.FamilyListResponseData.newBuilder();
            for (Room r : page(list, request.getPage(), request.getLimit())) {
                data.addList(familyItem(rooms, r));
            }
            return Family.FamilyListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOM_MARRY_LIST, call -> {
            MarryRoom.MarryRoomListResponseData.Builder data = MarryRoom.MarryRoomListResponseData.newBuilder();
            for (Room r : select(rooms, r -> r.opened && r.classify() == RoomClassify.ROOM_MARRY, byHot())) {
                data.addList(marryItem(rooms, r));
            }
            return MarryRoom.MarryRoomListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOMLIST, call -> {
            RoomListRequest request = RoomListRequest.parseFrom(call.body);
            List<Room> list = select(rooms, r -> r.opened && r.classify() == RoomClassify.ROOM_GEBO
                    && (request.getTypeId() == 0 || r.typeId == request.getTypeId()), byHot());
            RoomListResponseData.Builder data = RoomListResponseData.newBuilder();
            for (Room r : page(list, request.getPage(), request.getLimit())) {
                data.addList(roomItem(rooms, r));
            }
            return RoomListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOMRECOMMENDList, call -> {
            RoomRecomListRequest request = RoomRecomListRequest.parseFrom(call.body);
            List<Room> list = select(rooms, r -> r.opened && r.classify() == RoomClassify.ROOM_GEBO, byHot());
            RoomRecomListResponseData.Builder data = RoomRecomListResponseData.newBuilder();
            for (Room r : page(list, request.getPage(), request.getLimit())) {
                data.addList(roomItem(rooms, r));
            }
            return RoomRecomListResponse.newBuilder().setData(data).build();
        });

        server.route(ApiUrl.USER_PLAY_RANDOM_ROOM, call -> {
            boolean family = Play.RandomRoomRequest.parseFrom(call.body).getIsFamily();
            Integer current = rooms.inRoom.get(call.user.id);
            List<Room> list = select(rooms, r -> r.opened && (current == null || r.id != current)
                    && (!family || r.classify() == RoomClassify.ROOM_FAMILY)
                    && r.kicked.getOrDefault(call.user.id, 0L) <= Rooms.now(), null);
            if (list.isEmpty()) {
                throw new Failure(ErrorCode.ROOM_NOT_EXIST, "暂无可进入的房间");
            }
            return Play.RandomRoomResponse.newBuilder().setData(Play.RandomRoomResponseData.newBuilder()
                    .setRoomId(list.get(RANDOM.nextInt(list.size())).id)).build();
        });

        // the day's red envelopes on the main page: RED_PACKAGES_A_DAY of them, the first at once,
        // each later one RED_PACKAGE_WAIT seconds times its number after the one before was opened
        Map<Integer, long[]> redPackages = new java.util.HashMap<>();
        server.route(ApiUrl.ROOM_FAMILY_RED_PACKAGE, call -> {
            Family.GetRedPackageRequest request = Family.GetRedPackageRequest.parseFrom(call.body);
            long today = java.time.LocalDate.now(Shop.ZONE).toEpochDay();
            long[] state = redPackages.compute(call.user.id, (k, v) -> v == null || v[0] != today ? new long[]{today, 0, 0} : v);
            int next = (int) state[1] + 1;
            Family.GetRedPackageResponseData.Builder data = Family.GetRedPackageResponseData.newBuilder();
            if (request.getNotReceive()) {
                // what the next envelope holds and when it opens (0: now)
                if (next <= RED_PACKAGES_A_DAY) {
                    redPackage(data, next);
                    data.setPackageNum(next).setTime(state[2] > Rooms.now() ? (int) state[2] : 0);
                }
                return Family.GetRedPackageResponse.newBuilder().setData(data).build();
            }
            if (next > RED_PACKAGES_A_DAY) {
                throw new Failure(ErrorCode.GET_RED_PACKAGE_LIMIT, "今天的红包已经领完了");
            }
            if (state[2] > Rooms.now()) {
                throw new Failure(ErrorCode.GET_RED_PACKAGE_TIME_LIMIT, "红包还没到领取时间");
            }
            Shop.Wallet w = store.shop.wallet(call.user.id);
            for (Family.GetRedPackageResponseDataList.Builder item : redPackage(data, next).getListBuilderList()) {
                store.shop.add(w, item.getName().equals("钻石") ? MoneyType.JEWEL_VALUE : MoneyType.YUAN_BAO_VALUE,
                        item.getNewNum(), "红包");
            }
            state[1] = next;
            state[2] = Rooms.now() + (long) RED_PACKAGE_WAIT * next;
            data.setPackageNum(next).setTime(next < RED_PACKAGES_A_DAY ? (int) state[2] : 0);
            return Family.GetRedPackageResponse.newBuilder().setData(data).build();
        });

        server.route(ApiUrl.USER_UPDATE_LNG_LAT, call -> {
            UserAttr.UpdateLngLatRequest request = UserAttr.UpdateLngLatRequest.parseFrom(call.body);
            rooms.locations.put(call.user.id, new float[]{request.getLat(), request.getLng()});
            return StartApi.ok();
        });
        server.route(ApiUrl.USER_NEARBY_LIST, call -> {
            UserAttr.NearbyListRequest request = UserAttr.NearbyListRequest.parseFrom(call.body);
            float[] here = request.getLat() == 0 && request.getLng() == 0
                    ? rooms.locations.get(call.user.id) : new float[]{request.getLat(), request.getLng()};
            if (here == null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "无法获取您的位置");
            }
            List<UserAttr.NearbyListResponseDataList.Builder> list = new ArrayList<>();
            for (Map.Entry<Integer, float[]> e : rooms.locations.entrySet()) {
                Store.Account a = store.user(e.getKey());
                if (a == null || a.id == call.user.id) continue;
                UserAttr.NearbyListResponseDataList.Builder item = UserAttr.NearbyListResponseDataList.newBuilder()
                        .setUserId(a.id).setNickname(a.nickname).setAvatar(a.avatar).setGenderValue(a.gender)
                        .setBirthday(a.birthday).setRcUid(Store.imId(a.id))
                        .setDistance((float) km(here, e.getValue()));
                Room in = rooms.room(rooms.inRoom.getOrDefault(a.id, 0));
                if (in != null) {
                    item.setInRoomId(in.id).setInRoomName(in.name);
                }
                list.add(item);
            }
            list.sort(Comparator.comparingDouble(UserAttr.NearbyListResponseDataList.Builder::getDistance));
            UserAttr.NearbyListResponseData.Builder data = UserAttr.NearbyListResponseData.newBuilder();
            for (UserAttr.NearbyListResponseDataList.Builder item : page(list, request.getPage(), request.getLimit())) {
                data.addList(item);
            }
            return UserAttr.NearbyListResponse.newBuilder().setData(data).build();
        });
    }

    /** Envelope n holds 5n diamonds and 10n ingots; num is what the day's envelopes up to it give. */
    private static Family.GetRedPackageResponseData.Builder redPackage(Family.GetRedPackageResponseData.Builder data, int n) {
        int total = n * (n + 1) / 2;
        return data.addList(Family.GetRedPackageResponseDataList.newBuilder().setName("钻石").setNewNum(5 * n).setNum(5 * total))
                .addList(Family.GetRedPackageResponseDataList.newBuilder().setName("元宝").setNewNum(10 * n).setNum(10 * total));
    }

    private static Rank.GetRankResponseDataList.Builder rankItem(Rooms rooms, Map.Entry<Integer, Integer> e, int place) {
        Rank.GetRankResponseDataList.Builder item = Rank.GetRankResponseDataList.newBuilder()
                .setUserId(e.getKey()).setValueNew(e.getValue()).setRankId(place)
                .setInRoomId(rooms.inRoom.getOrDefault(e.getKey(), 0));
        Store.Account a = rooms.user(e.getKey());
        if (a != null) {
            item.setNickname(a.nickname).setAvatar(a.avatar);
        }
        return item;
    }

    static Family.FamilyListResponseDataList.Builder familyItem(Rooms rooms, Room r) {
        return Family.FamilyListResponseDataList.newBuilder()
                .setRoomId(r.id).setRid(String.valueOf(r.id)).setClassify(r.classify())
                .setName(r.name).setImage(r.image).setSmallImage(r.image).setIntroduction(r.introduction)
                .setHot(String.valueOf(r.hot + r.online.size()))
                .setCurrNum(rooms.familySize(r)).setMaxNum(r.maxNum).setFamilyStatus(r.recruiting);
    }

    /** A started wedding as the wedding lists and the world plaza's wedding card show it. */
    static MarryRoom.MarryRoomListResponseDataList.Builder marryItem(Rooms rooms, Room r) {
        Store.Account a = rooms.user(r.ownerId);
        MarryRoom.MarryRoomListResponseDataList.Builder item = MarryRoom.MarryRoomListResponseDataList.newBuilder()
                .setRoomId(r.id).setAvatar(a.avatar).setNickname(a.nickname).setGenderValue(a.gender)
                .setRingImage(r.image).setHoldTime(RoomMoreApi.holdTime(r));
        Store.Account l = rooms.user(r.partnerId);
        if (l != null) {
            item.setLAvatar(l.avatar).setLNickname(l.nickname);
        }
        return item;
    }

    private static RoomListResponseDataList.Builder roomItem(Rooms rooms, Room r) {
        RoomListResponseDataList.Builder item = RoomListResponseDataList.newBuilder().setRoomId(r.id).setName(r.name).setImage(r.image)
                .setIntroduction(r.introduction).setHot(String.valueOf(r.hot + r.online.size()));
        for (Rooms.RoomType t : rooms.roomTypes) {
            if (t.typeId == r.typeId) item.setRoomTypeName(t.name).setRoomTypeImage(t.image);
        }
        return item;
    }

    private static Comparator<Room> byHot() {
        return Comparator.comparingInt((Room r) -> r.online.size()).thenComparingInt(r -> r.hot).reversed();
    }

    private static List<Room> select(Rooms rooms, Predicate<Room> filter, Comparator<Room> order) {
        List<Room> list = new ArrayList<>();
        for (Room r : rooms.rooms.values()) {
            if (filter.test(r)) list.add(r);
        }
        if (order != null) list.sort(order);
        return list;
    }

    /** Compares dotted version numbers ("2.5.2"). */
    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    /** A request without a limit gets the app's usual page of 20. */
    static int limit(int limit) {
        return limit <= 0 ? 20 : limit;
    }

    static <T> List<T> page(List<T> list, int page, int limit) {
        int size = limit(limit);
        int from = Math.max(page, 0) * size;
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(list.size(), from + size));
    }

    /** Great-circle distance in kilometres; a and b are {lat, lng}. */
    static double km(float[] a, float[] b) {
        double la1 = Math.toRadians(a[0]), la2 = Math.toRadians(b[0]);
        double dLa = la2 - la1, dLo = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }
}
