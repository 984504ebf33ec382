// Part of the API server stand-in (see StubServer): the cornucopia (treasure pot): planting seeds from
// the knapsack, growth with potions and friends' help, harvest (the owner's reward, a visitor's one-off
// steal), mischief, visit records, seed composing, luck eggs hatched with friends' help, the friends' and
// nearby users' pots and the reward-video callback.
package com.pelmetra.stub.server;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.stub.server.StubServer.Failure;

import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import xuwu.solo.BoxSeed.Box;
import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.enums.Enum.CommonEnum.BoxSeedIconStatus;
import xuwu.solo.friend.Friend;
import xuwu.solo.friend.Friend.BrowseListResponseDataList;
import xuwu.solo.im.Rc;
import xuwu.solo.user.Task;
import xuwu.solo.user.UserAttr;

final class CornucopiaApi {

    private CornucopiaApi() {
    }

    static void register(StubServer server) {
        registerVisits(server);
        Store store = server.store;
        Shop shop = store.shop;
        server.route(ApiUrl.BOX_SEED_IS_FIRST, call -> {
            Shop.Wallet w = shop.wallet(call.user.id);
            Box.BoxSeedIsFirstResponseData.Builder data = Box.BoxSeedIsFirstResponseData.newBuilder()
                    .setIsFirst(!w.pot.greeted);
            if (!w.pot.greeted) {
                w.pot.greeted = true;
                for (Shop.Draw d : shop.seed.potWelcome) {
                    shop.grant(w, d, "聚宝盆新手礼");
                    data.addReward(reward(shop, d));
                }
            }
            return Box.BoxSeedIsFirstResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.BOX_SEED_DETAIL, call -> {
            Box.BoxSeedDetailRequest request = Box.BoxSeedDetailRequest.parseFrom(call.body);
            Store.Account owner = owner(store, call, request.getUserId());
            Shop.Pot pot = shop.wallet(owner.id).pot;
            if (owner != call.user) {
                visit(pot, call.user, "来看了看你的聚宝盆");
            }
            int left = left(pot);
            Box.BoxSeedDetailResponseData.Builder data = Box.BoxSeedDetailResponseData.newBuilder()
                    .setNickname(owner.nickname).setAvatar(owner.avatar).setTime(left).setDoneTime(left)
                    .setBoxLevel(Box.BoxSeedDetailResponseDataBoxLevel.newBuilder().setLevel(pot.level)
                            .setCurrExp(pot.exp).setAllExp(levelExp(shop, pot.level)));
            for (Shop.Draw d : pot.reward) {
                data.addReward(reward(shop, d));
            }
            return Box.BoxSeedDetailResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.BOX_SEED_ICON_DETAIL, call -> {
            Box.BoxSeedIconDetailRequest request = Box.BoxSeedIconDetailRequest.parseFrom(call.body);
            Shop.Pot pot = shop.wallet(owner(store, call, request.getUserId()).id).pot;
            BoxSeedIconStatus status = pot.reward.isEmpty() ? BoxSeedIconStatus.NOT_PLANT_STATUS
                    : left(pot) > 0 ? BoxSeedIconStatus.NOT_DONE_STATUS : BoxSeedIconStatus.IS_DONE_STATUS;
            return Box.BoxSeedIconDetailResponse.newBuilder().setData(Box.BoxSeedIconDetailResponseData.newBuilder()
                    .setStatus(status).setDoneTime(left(pot))).build();
        });
        server.route(ApiUrl.BOX_SEED_PLANT, call -> {
            Box.BoxSeedPlantRequest request = Box.BoxSeedPlantRequest.parseFrom(call.body);
            Shop.Wallet w = shop.wallet(call.user.id);
            Shop.Plant seed = shop.plant(request.getSeedId());
            if (seed == null || w.bag.getOrDefault(seed.id, 0) <= 0) {
                throw new Failure(ErrorCode.ERR_NORMAL, "背包里没有这颗种子");
            }
            if (!w.pot.reward.isEmpty()) {
                throw new Failure(ErrorCode.ERR_NORMAL, left(w.pot) > 0 ? "盆里已经有种子了，成熟后在来种植吧" : "先领取奖励再种植吧~");
            }
            if (w.pot.level < seed.level) {
                throw new Failure(ErrorCode.BOX_SEED_NOT_MATCH, "聚宝盆等级不足，无法种植该种子");
            }
            w.bag.merge(seed.id, -1, Integer::sum);
            w.pot.seedId = seed.id;
            w.pot.doneAt = Shop.now() + seed.grow;
            w.pot.reward = new ArrayList<>(copies(seed.reward));
            w.pot.stolen.clear();
            w.pot.troubled.clear();
            w.pot.helped.clear();
            shop.count(w, "plant", 1);
            return StartApi.ok();
        });
        server.route(ApiUrl.BOX_SEED_SPEED_UP, call -> {
            Box.BoxSeedSpeedUpRequest request = Box.BoxSeedSpeedUpRequest.parseFrom(call.body);
            Store.Account owner = owner(store, call, request.getUserId());
            Shop.Pot pot = shop.wallet(owner.id).pot;
            if (pot.reward.isEmpty() || left(pot) <= 0) {
                throw new Failure(ErrorCode.ERR_NORMAL, pot.reward.isEmpty() ? "无法对非种植期的聚宝盆加速哦" : "种子已经熟了，没办法再加速啦");
            }
            if (owner == call.user) {
                Shop.Wallet w = shop.wallet(owner.id);
                Shop.Prop potion = shop.seed.props.stream().filter(p -> p.potion > 0 && w.bag.getOrDefault(p.id, 0) > 0)
                        .findFirst().orElseThrow(() -> new Failure(ErrorCode.ERR_NORMAL, "暂无药水"));
                w.bag.merge(potion.id, -1, Integer::sum);
                pot.doneAt -= potion.potion;
            } else {
                if (!pot.helped.add(call.user.id)) {
                    throw new Failure(ErrorCode.ERR_NORMAL, "你已经帮TA加速过了");
                }
                pot.doneAt -= shop.seed.potHelp;
                visit(pot, call.user, "帮你的聚宝盆加速了");
                tellOwner(owner, "Box:Seed:Time:Change", Rc.BoxSeedTimeChange.newBuilder().setDoneTime(left(pot)).build());
            }
            Box.BoxSeedSpeedUpResponseData.Builder data = Box.BoxSeedSpeedUpResponseData.newBuilder();
            for (Shop.Draw d : pot.reward) {
                data.addCurrReward(reward(shop, d));
            }
            return Box.BoxSeedSpeedUpResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.BOX_SEED_MAKE_TROUBLE, call -> {
            Box.BoxSeedMakeTroubleRequest request = Box.BoxSeedMakeTroubleRequest.parseFrom(call.body);
            Store.Account owner = owner(store, call, request.getUserId());
            if (owner == call.user) {
                throw new Failure(ErrorCode.ERR_NORMAL, "不能对自己的聚宝盆捣蛋");
            }
            Shop.Pot pot = shop.wallet(owner.id).pot;
            if (pot.reward.isEmpty() || left(pot) <= 0) {
                throw new Failure(ErrorCode.ERR_NORMAL, "只能对种植中的聚宝盆捣蛋");
            }
            if (!pot.troubled.add(call.user.id)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "你已经捣过蛋了");
            }
            pot.doneAt += shop.seed.potTrouble;
            visit(pot, call.user, "对你的聚宝盆捣蛋了");
            tellOwner(owner, "Box:Seed:Time:Change", Rc.BoxSeedTimeChange.newBuilder().setDoneTime(left(pot)).build());
            return Box.BoxSeedMakeTroubleResponse.newBuilder().setData(Box.BoxSeedMakeTroubleResponseData.newBuilder()
                    .setAddTime(shop.seed.potTrouble)).build();
        });
        server.route(ApiUrl.BOX_SEED_RECEIVE, call -> {
            Box.BoxSeedReceiveRequest request = Box.BoxSeedReceiveRequest.parseFrom(call.body);
            Store.Account owner = owner(store, call, request.getUserId());
            Shop.Wallet ow = shop.wallet(owner.id);
            Shop.Pot pot = ow.pot;
            if (pot.reward.isEmpty() || left(pot) > 0) {
                throw new Failure(ErrorCode.ERR_NORMAL, "没有成熟的种子哦~");
            }
            Box.BoxSeedReceiveResponseData.Builder data = Box.BoxSeedReceiveResponseData.newBuilder();
            Shop.Wallet w = shop.wallet(call.user.id);
            if (owner == call.user) {
                for (Shop.Draw d : pot.reward) {
                    shop.grant(w, d, "聚宝盆收获");
                    data.addReceive(reward(shop, d));
                }
                Shop.Plant seed = shop.plant(pot.seedId);
                pot.exp += seed == null ? 0 : seed.exp;
                while (levelExp(shop, pot.level) > 0 && pot.exp >= levelExp(shop, pot.level)) {
                    pot.exp -= levelExp(shop, pot.level);
                    pot.level++;
                }
                pot.reward.clear();
                pot.seedId = 0;
                if (pot.eggAt == 0 && !shop.seed.eggReward.isEmpty() && shop.random.nextInt(100) < shop.seed.eggChance) {
                    pot.eggAt = Shop.now() + shop.seed.eggHatch;
                    pot.eggReward = copies(shop.seed.eggReward);
                    pot.eggHelpers.clear();
                    data.setLuckEgg(Box.BoxSeedReceiveResponseDataLuckEgg.newBuilder().setTime(shop.seed.eggHatch));
                }
            } else {
                // a visitor takes one of the first reward that has more than one, once a crop
                Shop.Draw from = pot.reward.stream().filter(d -> d.num > 1).findFirst().orElse(null);
                if (from == null || pot.stolen.contains(call.user.id)) {
                    throw new Failure(ErrorCode.ERR_NORMAL, from == null ? "这个聚宝盆已经被偷光了" : "你已经偷过了");
                }
                pot.stolen.add(call.user.id);
                from.num--;
                Shop.Draw taken = new Shop.Draw();
                taken.giftId = from.giftId;
                taken.num = 1;
                shop.grant(w, taken, "偷取" + owner.nickname + "的聚宝盆");
                data.addReceive(reward(shop, taken));
                visit(pot, call.user, "偷走了你聚宝盆里的" + shop.itemOf(taken.giftId)[0]);
                Rc.BoxSeedRewardChange.Builder rest = Rc.BoxSeedRewardChange.newBuilder();
                pot.reward.forEach(d -> rest.addCurrReward(reward(shop, d)));
                tellOwner(owner, "Box:Seed:Reward:Change", rest.build());
            }
            return Box.BoxSeedReceiveResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.BOX_SEED_EGG_DETAIL, call -> {
            Box.BoxSeedEggDetailRequest request = Box.BoxSeedEggDetailRequest.parseFrom(call.body);
            Shop.Pot pot = shop.wallet(owner(store, call, request.getUserId()).id).pot;
            Box.BoxSeedEggDetailResponseData.Builder data = Box.BoxSeedEggDetailResponseData.newBuilder();
            if (pot.eggAt != 0) {
                int left = (int) Math.max(0, pot.eggAt - Shop.now());
                // isDone is left false: the app reads it as received, and a received egg is gone (eggAt 0)
                data.setTime(left).setDesc("好友助力可让幸运蛋提前孵化");
                for (Shop.Draw d : pot.eggReward) {
                    data.addRewardList(reward(shop, d));
                }
                for (int id : pot.eggHelpers) {
                    Store.Account a = store.user(id);
                    if (a != null) {
                        data.addUserList(BrowseListResponseDataList.newBuilder().setUserId(a.id).setNickname(a.nickname)
                                .setAvatar(a.avatar).setGenderValue(a.gender));
                    }
                }
            }
            return Box.BoxSeedEggDetailResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.BOX_SEED_EGG_APPLY_MSG, call -> {
            Box.BoxSeedEggApplyMsgRequest request = Box.BoxSeedEggApplyMsgRequest.parseFrom(call.body);
            Store.Account to = store.user(request.getUserId());
            if (to == null || to == call.user) {
                throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
            }
            Shop.Pot pot = shop.wallet(call.user.id).pot;
            if (pot.eggAt == 0 || pot.eggAt <= Shop.now()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "没有正在孵化的幸运蛋");
            }
            privateMessage(call.user, to, EGG_APPLY, Rc.PbPrivateUserMsg.newBuilder().setCurrUserId(call.user.id)
                    .setOtherUserId(to.id).setImage(call.user.avatar)
                    .setContentSend("已邀请" + to.nickname + "为幸运蛋助力").setContentTo(call.user.nickname + "邀请你为TA的幸运蛋助力"));
            return StartApi.ok();
        });
        server.route(ApiUrl.BOX_SEED_HELP_EGG, call -> {
            Box.BoxSeedEggHelpEggRequest request = Box.BoxSeedEggHelpEggRequest.parseFrom(call.body);
            Store.Account owner = owner(store, call, request.getUserId());
            Shop.Pot pot = shop.wallet(owner.id).pot;
            if (owner == call.user) {
                throw new Failure(ErrorCode.ERR_NORMAL, "不能为自己的幸运蛋助力");
            }
            if (pot.eggAt == 0 || pot.eggAt <= Shop.now()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "幸运蛋已孵化或不存在");
            }
            if (pot.eggHelpers.contains(call.user.id)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "你已经助力过了");
            }
            pot.eggHelpers.add(call.user.id);
            pot.eggAt -= shop.seed.eggHelp;
            privateMessage(call.user, owner, EGG_HELPED, Rc.PbPrivateUserMsg.newBuilder().setCurrUserId(call.user.id)
                    .setOtherUserId(owner.id).setImage(call.user.avatar)
                    .setContentSend("已为" + owner.nickname + "的幸运蛋助力").setContentTo(call.user.nickname + "为你的幸运蛋助力了"));
            return StartApi.ok();
        });
        server.route(ApiUrl.BOX_SEED_EGG_RECEIVE, call -> {
            Shop.Wallet w = shop.wallet(call.user.id);
            Shop.Pot pot = w.pot;
            if (pot.eggAt == 0 || pot.eggAt > Shop.now()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "幸运蛋还没有孵化");
            }
            Box.BoxSeedEggReceiveResponseData.Builder data = Box.BoxSeedEggReceiveResponseData.newBuilder();
            for (Shop.Draw d : pot.eggReward) {
                shop.grant(w, d, "幸运蛋奖励");
                data.addReceive(reward(shop, d));
            }
            pot.eggAt = 0;
            pot.eggReward.clear();
            pot.eggHelpers.clear();
            return Box.BoxSeedEggReceiveResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.BOX_SEED_VISIT_RECORD, call -> {
            Box.BoxSeedVisitRequest request = Box.BoxSeedVisitRequest.parseFrom(call.body);
            Shop.Pot pot = shop.wallet(owner(store, call, request.getUserId()).id).pot;
            DateTimeFormatter format = DateTimeFormatter.ofPattern("MM-dd HH:mm").withZone(Shop.ZONE);
            List<Box.BoxSeedVisitResponseDataList> rows = new ArrayList<>();
            for (Shop.Visit v : pot.visits) {
                Store.Account a = store.user(v.userId);
                rows.add(Box.BoxSeedVisitResponseDataList.newBuilder().setUserId(v.userId).setDesc(v.desc)
                        .setNickname(a == null ? "" : a.nickname).setAvatar(a == null ? "" : a.avatar)
                        .setCreatedAt(format.format(Instant.ofEpochSecond(v.createdAt))).build());
            }
            return Box.BoxSeedVisitResponse.newBuilder().setData(Box.BoxSeedVisitResponseData.newBuilder()
                    .addAllList(MallApi.page(rows, request.getPage(), request.getLimit()))).build();
        });
        server.route(ApiUrl.BOX_SEED_UPGRADE_INFO, call -> {
            Box.BoxSeedUpgradeInfoRequest request = Box.BoxSeedUpgradeInfoRequest.parseFrom(call.body);
            Shop.Plant seed = shop.plant(request.getSeedId());
            Shop.Plant next = seed == null ? null : shop.plant(seed.upgradeTo);
            if (next == null || seed.upgradeNum <= 0) {
                throw new Failure(ErrorCode.ERR_NORMAL, "该种子不能合成");
            }
            // the compose dialog reads curr_num as the seeds held and new_num as the seeds one compose takes
            int held = shop.wallet(call.user.id).bag.getOrDefault(seed.id, 0);
            return Box.BoxSeedUpgradeInfoResponse.newBuilder().setData(Box.BoxSeedUpgradeInfoResponseData.newBuilder()
                    .setCurrNum(held).setNewNum(seed.upgradeNum).setName(next.name).setImg(next.image)).build();
        });
        server.route(ApiUrl.BOX_SEED_UPGRADE, call -> {
            Box.BoxSeedUpgradeRequest request = Box.BoxSeedUpgradeRequest.parseFrom(call.body);
            Shop.Plant seed = shop.plant(request.getSeedId());
            Shop.Plant next = seed == null ? null : shop.plant(seed.upgradeTo);
            if (next == null || seed.upgradeNum <= 0) {
                throw new Failure(ErrorCode.ERR_NORMAL, "该种子不能合成");
            }
            if (request.getNum() <= 0) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请选择合成数量");
            }
            Shop.Wallet w = shop.wallet(call.user.id);
            int need = seed.upgradeNum * request.getNum();
            if (w.bag.getOrDefault(seed.id, 0) < need) {
                throw new Failure(ErrorCode.ERR_NORMAL, "种子数量不足");
            }
            w.bag.merge(seed.id, -need, Integer::sum);
            w.bag.merge(next.id, request.getNum(), Integer::sum);
            return StartApi.ok();
        });
    }

    /** The friends' and nearby users' pots and the reward-video callback. */
    static void registerVisits(StubServer server) {
        Store store = server.store;
        Shop shop = store.shop;
        Rooms rooms = Rooms.of(store);
        server.route(ApiUrl.FRIEND_LIST_BOX_SEED, call -> {
            Friend.FriendListResponseData.Builder data = Friend.FriendListResponseData.newBuilder();
            for (int id : store.social.following(call.user.id)) {
                Store.Account a = store.user(id);
                if (a == null || !store.social.follows(id, call.user.id)) continue;
                Shop.Pot pot = shop.wallet(a.id).pot;
                data.addList(Friend.FollowListUserInfo.newBuilder().setUserId(a.id).setNickname(a.nickname)
                        .setAvatar(a.avatar).setGenderValue(a.gender).setBirthday(a.birthday).setRcUid(Store.imId(a.id))
                        .setFollowStatus(true).setBoxLevel(pot.level).setIsReceive(canSteal(pot, call.user))
                        .setIsSpeed(growing(pot) && !pot.helped.contains(call.user.id))
                        .setIsMakeTrouble(growing(pot) && !pot.troubled.contains(call.user.id)));
            }
            return Friend.FriendListBoxSeedResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.USER_NEARBY_LIST_BOX_SEED, call -> {
            UserAttr.NearbyListBoxSeedRequest request = UserAttr.NearbyListBoxSeedRequest.parseFrom(call.body);
            float[] here = request.getLat() == 0 && request.getLng() == 0
                    ? rooms.locations.get(call.user.id) : new float[]{request.getLat(), request.getLng()};
            List<UserAttr.NearbyListResponseDataList.Builder> list = new ArrayList<>();
            // without a location of one's own nobody is near
            for (Map.Entry<Integer, float[]> e : here == null ? Map.<Integer, float[]>of().entrySet() : rooms.locations.entrySet()) {
                Store.Account a = store.user(e.getKey());
                if (a == null || a.id == call.user.id) continue;
                Shop.Pot pot = shop.wallet(a.id).pot;
                list.add(UserAttr.NearbyListResponseDataList.newBuilder().setUserId(a.id).setNickname(a.nickname)
                        .setAvatar(a.avatar).setGenderValue(a.gender).setBirthday(a.birthday).setRcUid(Store.imId(a.id))
                        .setDistance((float) HomeApi.km(here, e.getValue())).setBoxLevel(pot.level)
                        .setIsReceive(canSteal(pot, call.user))
                        .setIsSpeed(growing(pot) && !pot.helped.contains(call.user.id))
                        .setIsMakeTrouble(growing(pot) && !pot.troubled.contains(call.user.id)));
            }
            list.sort(Comparator.comparingDouble(UserAttr.NearbyListResponseDataList.Builder::getDistance));
            UserAttr.NearbyListResponseData.Builder data = UserAttr.NearbyListResponseData.newBuilder();
            for (UserAttr.NearbyListResponseDataList.Builder item : HomeApi.page(list, request.getPage(), request.getLimit())) {
                data.addList(item);
            }
            return UserAttr.NearbyListBoxSeedResponse.newBuilder().setData(data).build();
        });
        // the ad stand-in never rewards a view, so no callback the server gets is backed by one
        server.route(ApiUrl.USER_AD_CALL_BACK, call -> UserAttr.UserAdCallBackResponse.newBuilder()
                .setData(UserAttr.UserAdCallBackResponseData.newBuilder().setIsValid(false)).build());
    }

    private static boolean growing(Shop.Pot pot) {
        return left(pot) > 0;
    }

    /** A ripe pot a visitor hasn't stolen from yet and that still has a reward of more than one. */
    private static boolean canSteal(Shop.Pot pot, Store.Account visitor) {
        return !pot.reward.isEmpty() && left(pot) == 0 && !pot.stolen.contains(visitor.id)
                && pot.reward.stream().anyMatch(d -> d.num > 1);
    }

    /** The app's egg help request and egg helped notice (IMObjectName). */
    private static final String EGG_APPLY = "Open:Private:Egg:Apply";
    private static final String EGG_HELPED = "Open:Private:Egg:Helped";

    /** A private IM message as the IM client stand-in carries it: Base64 of the content's encode(), itself Base64. */
    private static void privateMessage(Store.Account from, Store.Account to, String objectName, Rc.PbPrivateUserMsg.Builder msg) {
        byte[] encoded = Base64.getEncoder().encode(msg.build().toByteArray());
        try {
            ImRelay.shared().send(Store.imId(from.id), "PRIVATE", Store.imId(to.id), objectName,
                    Base64.getEncoder().encodeToString(encoded));
        } catch (ImRelay.RelayException e) {
            throw new Failure(ErrorCode.ERR_NORMAL, "消息发送失败：" + e.getMessage());
        }
    }

    /** Tells the pot's owner (SYSTEM, as the server) of a visitor's change to the pot, so the owner's open pot follows. */
    private static void tellOwner(Store.Account owner, String objectName, com.google.protobuf.Message change) {
        Rooms.notifyUser(owner.id, objectName, Rooms.encode(change));
    }

    /** Seconds until the pot is ripe (0 when ripe or empty). */
    private static int left(Shop.Pot pot) {
        return pot.reward.isEmpty() ? 0 : (int) Math.max(0, pot.doneAt - Shop.now());
    }

    private static int levelExp(Shop shop, int level) {
        List<Integer> levels = shop.seed.potLevels;
        return level - 1 < levels.size() ? levels.get(level - 1) : 0;
    }

    private static void visit(Shop.Pot pot, Store.Account who, String desc) {
        Shop.Visit v = new Shop.Visit();
        v.createdAt = Shop.now();
        v.userId = who.id;
        v.desc = desc;
        pot.visits.add(0, v);
        if (pot.visits.size() > 100) {
            pot.visits.remove(100);
        }
    }

    private static List<Shop.Draw> copies(List<Shop.Draw> reward) {
        List<Shop.Draw> out = new ArrayList<>();
        for (Shop.Draw d : reward) {
            Shop.Draw c = new Shop.Draw();
            c.giftId = d.giftId;
            c.num = d.num;
            c.cash = d.cash;
            out.add(c);
        }
        return out;
    }

    private static Task.RewardList reward(Shop shop, Shop.Draw d) {
        if (d.cash > 0) {
            return Task.RewardList.newBuilder().setName("现金").setNum(d.cash).setNewNum(MallApi.yuan(d.cash)).build();
        }
        String[] item = shop.itemOf(d.giftId);
        return Task.RewardList.newBuilder().setName(item[0]).setImage(item[1]).setNum(d.num)
                .setNewNum(String.valueOf(d.num)).build();
    }

    private static Store.Account owner(Store store, StubServer.Call call, int userId) {
        Store.Account a = userId == 0 ? call.user : store.user(userId);
        if (a == null) {
            throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
        }
        return a;
    }
}
