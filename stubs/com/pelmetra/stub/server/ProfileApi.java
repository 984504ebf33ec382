// Part of the API server stand-in (see StubServer): personal-page endpoints: the gift wall and top
// contributors (from the income gifts booked), skills and their upgrade, wealth/anchor and noble
// levels, fan groups (join, members, rename, quit) and playmates (invite cards sent through the IM
// relay, agree/refuse, becoming a playmate, my playmates). Its state lives as long as the server.
package com.pelmetra.stub.server;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Message;
import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.stub.server.StubServer.Failure;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.enums.Enum.CommonEnum.LevelType;
import xuwu.solo.enums.Enum.CommonEnum.MoneyType;
import xuwu.solo.enums.Enum.CommonEnum.PlayOperationType;
import xuwu.solo.enums.Enum.CommonEnum.PlayStatus;
import xuwu.solo.enums.Enum.CommonEnum.TaskType;
import xuwu.solo.enums.Enum.FansEnum.FansInfoType;
import xuwu.solo.enums.Enum.GiftEnum.CounterGoodsType;
import xuwu.solo.enums.Enum.SkillEnum.SpendType;
import xuwu.solo.enums.Enum.SystemMsgEnum.LevelChangeType;
import xuwu.solo.fans.Fans;
import xuwu.solo.finance.Balance;
import xuwu.solo.gift.Gift;
import xuwu.solo.im.Rc;
import xuwu.solo.play.Play;
import xuwu.solo.rank.Rank;
import xuwu.solo.room.RoomUser;
import xuwu.solo.user.Task;
import xuwu.solo.user.User;

final class ProfileApi {

    /** Luck a failed upgrade adds; at LUCK_TOTAL the next upgrade succeeds. */
    private static final int LUCK_STEP = 25;
    private static final int LUCK_TOTAL = 100;
    private static final int MAX_SKILL_LEVEL = 10;
    /** How GiftApi books a gift's income: 收到<sender>的<gift>x<num>. */
    private static final Pattern RECEIVED = Pattern.compile("收到(.+)的(.+)x(\\d+)");

    /** user → skill id → {level, luck}. */
    private final Map<Integer, Map<Integer, int[]>> skills = new HashMap<>();
    /** playmate invites {from, to}, pending. */
    private final Set<List<Integer>> invites = new LinkedHashSet<>();
    /** playmate pairs {a, b} with a < b. */
    private final Set<List<Integer>> playmates = new LinkedHashSet<>();
    /** users who became playmates (USER_PLAY_BECOMEPLAY). */
    private final Set<Integer> players = new HashSet<>();
    private final Random random = new Random();
    /** Diamonds joining a fan group costs. */
    private static final int FANS_JOIN_PRICE = 10;
    /** The longest fan-group name the app takes. */
    private static final int FANS_NAME_MAX = 3;
    /** fan groups: anchor → its name (default: the anchor's nickname, as long as a name may be). */
    private final Map<Integer, String> fansNames = new HashMap<>();
    /** fan groups: anchor → fan → membership id. */
    private final Map<Integer, Map<Integer, Integer>> fans = new HashMap<>();
    private int nextFansId = 1;
    /** The intimacy (diamonds of gifts given to the anchor) each fan level starts at. */
    private static final List<Integer> FANS_LEVELS = List.of(0, 100, 500, 2000, 10000);
    /**
     * The companion tasks of a playmate pair, done when the pair's count of their kind reaches num: stage one
     * (line 0), then stage two's line 1 and line 2; each rewards diamonds once.
     */
    private static final List<PlayTask> PLAY_TASKS = List.of(
            new PlayTask(1, 0, "互相关注", "follow", 1, 5, ""),
            new PlayTask(2, 0, "送TA一份礼物", "gift", 1, 10, ""),
            new PlayTask(3, 1, "送TA五份礼物", "gift", 5, 20, ""),
            new PlayTask(4, 2, "和TA在同一个房间", "room", 1, 20, "come://roomRandom"));
    /** The achievements of each line (stage one, stage two line 1, all stages): {id, playmates helped, yuanbao}. */
    private static final int[][][] PLAY_ACHIEVEMENTS = {
            {{11, 1, 10}, {12, 3, 30}}, {{21, 1, 20}, {22, 3, 60}}, {{31, 1, 50}, {32, 3, 150}}};
    /** "user:task id" of the companion-task rewards taken. */
    private final Set<String> playTaskTaken = new HashSet<>();
    /** user → the id of the last achievement taken on each line (0 = none). */
    private final Map<Integer, int[]> playAchTaken = new HashMap<>();
    /** The server's port, for the badge images in level notices. */
    private int port;
    /** The instance serving each store. */
    private static final Map<Store, ProfileApi> OF = new WeakHashMap<>();

    private ProfileApi() {
    }

    private static final class PlayTask {
        final int no;
        final int line;
        final String desc;
        final String kind;
        final int num;
        final int jewel;
        final String route;

        PlayTask(int no, int line, String desc, String kind, int num, int jewel, String route) {
            this.no = no;
            this.line = line;
            this.desc = desc;
            this.kind = kind;
            this.num = num;
            this.jewel = jewel;
            this.route = route;
        }
    }

    static void register(StubServer server) {
        ProfileApi api = new ProfileApi();
        api.port = server.port();
        OF.put(server.store, api);
        api.routes(server);
        api.fanRoutes(server);
    }

    private void routes(StubServer server) {
        Store store = server.store;
        Shop shop = store.shop;

        server.route(ApiUrl.USER_SKILL_LIST, call -> {
            User.SkillListResponseData.Builder data = User.SkillListResponseData.newBuilder();
            for (Shop.Gift skill : skillsOf(shop).values()) {
                data.addList(User.SkillListResponseDataList.newBuilder().setSkillId(skill.skillId).setName(skill.name));
            }
            return User.SkillListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.USER_SKILL_UP_DETAIL, call -> {
            User.UpSkillDetailRequest request = User.UpSkillDetailRequest.parseFrom(call.body);
            return User.UpSkillDetailResponse.newBuilder()
                    .setData(detail(shop, call.user, skill(shop, request.getSkillId()))).build();
        });
        server.route(ApiUrl.USER_SKILL_UPGRADE, call -> {
            User.UpgradeRequest request = User.UpgradeRequest.parseFrom(call.body);
            Shop.Gift skill = skill(shop, request.getSkillId());
            int[] state = state(call.user.id, skill.skillId);
            if (request.getLevel() != state[0] + 1) {
                throw new Failure(ErrorCode.ERR_NORMAL, "技能等级已变化，请刷新");
            }
            if (state[0] >= MAX_SKILL_LEVEL) {
                throw new Failure(ErrorCode.ERR_NORMAL, "技能已满级");
            }
            int moneyType = moneyType(request.getSpend());
            int cost = cost(state[0]);
            Shop.Wallet w = shop.wallet(call.user.id);
            if (moneyType < 0) {
                throw new Failure(ErrorCode.ERR_NORMAL, "余额不足");
            }
            if (!shop.take(w, moneyType, cost, "升级技能" + skill.name)) {
                return GiftApi.shortOf(shop, moneyType, w, cost);
            }
            boolean up = state[1] >= LUCK_TOTAL || random.nextInt(100) < rate(state[0]);
            if (up) {
                state[0]++;
                state[1] = 0;
            } else {
                state[1] = Math.min(LUCK_TOTAL, state[1] + LUCK_STEP);
            }
            return User.UpgradeResponse.newBuilder().setData(User.UpgradeResponseData.newBuilder()
                    .setStatus(up)
                    .setInfo(detail(shop, call.user, skill)))
                    .build();
        });

        server.route(ApiUrl.USERLEVELINFO, call -> {
            User.LevelInfoRequest request = User.LevelInfoRequest.parseFrom(call.body);
            // wealth: diamonds spent; anchor: charm from gifts received
            int value = request.getType() == LevelType.ANCHOR_LEVEL
                    ? shop.wallet(call.user.id).charm : spent(shop, call.user.id);
            List<Integer> levels = store.social.expLevels;
            int level = level(levels, value);
            return User.LevelInfoResponse.newBuilder().setData(User.LevelInfoResponseData.newBuilder()
                    .setCurrLevel(level)
                    .setCurrLevelV(value)
                    .setUpLevelV(levels.get(level - 1))
                    .setDownLevelV(level < levels.size() ? levels.get(level) : levels.get(level - 1)))
                    .build();
        });
        server.route(ApiUrl.FINANCE_NOBLE_LEVEL, call -> {
            // noble experience: diamonds spent; level 0 below the first step
            int value = spent(shop, call.user.id);
            List<Integer> levels = store.social.expLevels;
            int level = level(levels, value) - 1;
            int next = level + 1 < levels.size() ? levels.get(level + 1) : levels.get(level);
            return Balance.NobleLevelResponse.newBuilder().setData(Balance.NobleLevelResponseData.newBuilder()
                    .setLevel(String.valueOf(level))
                    .setNobleValue(value)
                    .setMax(String.valueOf(next))
                    .setNeedValue(Math.max(0, next - value)))
                    .build();
        });

        server.route(ApiUrl.GIFTRECEIVEDLIST, call -> {
            // the gift wall: each gift the user has received, once
            Gift.GiftReceivedListRequest request = Gift.GiftReceivedListRequest.parseFrom(call.body);
            Set<String> names = new LinkedHashSet<>();
            for (String[] g : giftsReceived(shop, request.getUserId())) {
                names.add(g[1]);
            }
            Gift.GiftReceivedListResponseData.Builder data = Gift.GiftReceivedListResponseData.newBuilder();
            for (String name : names) {
                String image = "";
                for (Shop.Gift g : shop.seed.gifts) {
                    if (g.name.equals(name)) {
                        image = g.image;
                    }
                }
                data.addList(Gift.GiftReceivedListResponseDataList.newBuilder().setGiftName(name).setGiftImage(image));
            }
            return Gift.GiftReceivedListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.RANK_USER_CONTRIBUTE, call -> {
            // who gave the user most, in diamonds of gifts
            Rank.RankContributeRequest request = Rank.RankContributeRequest.parseFrom(call.body);
            Map<Store.Account, Integer> given = new LinkedHashMap<>();
            for (String[] g : giftsReceived(shop, request.getUserId())) {
                for (Store.Account a : store.users()) {
                    if (a.nickname.equals(g[0])) {
                        given.merge(a, Integer.parseInt(g[2]), Integer::sum);
                        break;
                    }
                }
            }
            List<Store.Account> top = new ArrayList<>(given.keySet());
            top.sort((x, y) -> Integer.compare(given.get(y), given.get(x)));
            Rank.RankContributeResponseData.Builder data = Rank.RankContributeResponseData.newBuilder();
            for (Store.Account a : Social.page(top, request.getPage(), request.getLimit())) {
                data.addList(Rank.LastWeekResponseDataListFans.newBuilder()
                        .setUserId(a.id).setNickname(a.nickname).setAvatar(a.avatar)
                        .setGenderValue(a.gender).setBirthday(a.birthday).setValueNew(given.get(a)));
            }
            return Rank.RankContributeResponse.newBuilder().setData(data).build();
        });

        server.route(ApiUrl.USER_PLAY_STATUS, call -> {
            Play.PlayStatusRequest request = Play.PlayStatusRequest.parseFrom(call.body);
            PlayStatus status = playmates.contains(pair(call.user.id, request.getUserId()))
                    ? PlayStatus.PLAY_STATUS_ING : PlayStatus.PLAY_STATUS_UNSPECIFIED;
            return Play.PlayStatusResponse.newBuilder()
                    .setData(Play.PlayStatusResponseData.newBuilder().setStatus(status)).build();
        });
        server.route(ApiUrl.USER_PLAY_INVITE, call -> {
            Play.PlayInviteRequest request = Play.PlayInviteRequest.parseFrom(call.body);
            Store.Account target = store.user(request.getInviteUserid());
            if (target == null || target == call.user) {
                throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
            }
            if (playmates.contains(pair(call.user.id, target.id))) {
                throw new Failure(ErrorCode.ERR_NORMAL, "你们已经是玩伴了");
            }
            Rc.PbPrivateUserMsg card = Rc.PbPrivateUserMsg.newBuilder()
                    .setCurrUserId(call.user.id)
                    .setOtherUserId(target.id)
                    .setRcUid(Store.imId(call.user.id))
                    .setContentSend("你邀请" + target.nickname + "成为玩伴")
                    .setContentTo(call.user.nickname + "邀请你成为玩伴")
                    .build();
            // the card's content is what PrivateUserPlayMessage.encode() gives: Base64 of the protobuf
            byte[] encoded = Base64.getEncoder().encode(card.toByteArray());
            try {
                ImRelay.shared().send(Store.imId(call.user.id), "PRIVATE", Store.imId(target.id),
                        "Open:Private:User:Play", Base64.getEncoder().encodeToString(encoded));
            } catch (ImRelay.RelayException e) {
                throw new Failure(ErrorCode.ERR_NORMAL, "对方拒收了你的消息");
            }
            invites.add(List.of(call.user.id, target.id));
            return xuwu.solo.user.UserChatRoom.IncreaseExperienceResponse.newBuilder().build();
        });
        server.route(ApiUrl.USER_PLAY_OPERATION, call -> {
            Play.PlayOperationRequest request = Play.PlayOperationRequest.parseFrom(call.body);
            if (!invites.remove(List.of(request.getSendinviteId(), call.user.id))) {
                throw new Failure(ErrorCode.ERR_NORMAL, "邀请已失效");
            }
            boolean agree = request.getType() == PlayOperationType.PLAY_AGREE;
            if (agree) {
                playmates.add(pair(call.user.id, request.getSendinviteId()));
                // Play:Agree:Invite to both, as the server: an open chat between them shows its playmate task
                byte[] agreed = Rooms.encode(Rc.PbPrivateUserMsg.newBuilder()
                        .setCurrUserId(call.user.id).setOtherUserId(request.getSendinviteId()).build());
                for (int to : new int[] {request.getSendinviteId(), call.user.id}) {
                    Rooms.notifyUser(to, "Play:Agree:Invite", agreed);
                }
            }
            return Play.PlayOperationResponse.newBuilder().setMsg(agree ? "你们已成为玩伴" : "已拒绝玩伴邀请").build();
        });
        server.route(ApiUrl.USER_PLAY_APPLY_LIST, call -> {
            // those whose playmate invites to the caller wait for an answer
            Play.PlayApplyListResponseData.Builder data = Play.PlayApplyListResponseData.newBuilder();
            for (List<Integer> invite : invites) {
                Store.Account from = invite.get(1) == call.user.id ? store.user(invite.get(0)) : null;
                if (from != null) {
                    data.addList(Play.PlayApplyListResponseDataList.newBuilder().setAvatar(from.avatar));
                }
            }
            return Play.PlayApplyListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.USER_PLAY_INFO, call -> Play.PlayInfoResponse.newBuilder()
                .setData(Play.PlayInfoResponseData.newBuilder().setIsPlay(players.contains(call.user.id))).build());
        server.route(ApiUrl.USER_PLAY_BECOMEPLAY, call -> {
            if (!players.add(call.user.id)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "你已经是玩伴了");
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.USER_PLAY_MYPLAY, call -> {
            Play.PlayMyListRequest request = Play.PlayMyListRequest.parseFrom(call.body);
            List<Store.Account> mine = new ArrayList<>();
            for (List<Integer> p : playmates) {
                if (p.contains(call.user.id)) {
                    Store.Account other = store.user(p.get(0) == call.user.id ? p.get(1) : p.get(0));
                    if (other != null) {
                        mine.add(other);
                    }
                }
            }
            Play.PlayMyListResponseData.Builder data = Play.PlayMyListResponseData.newBuilder();
            for (Store.Account a : Social.page(mine, request.getPage(), request.getLimit())) {
                data.addList(Play.PlayMyListResponseDataList.newBuilder()
                        .setUserId(a.id)
                        .setRcUid(a.id)
                        .setNickname(a.nickname)
                        .setAvatar(a.avatar)
                        .setGenderValue(a.gender)
                        .setBirthday(a.birthday)
                        .setProgress(PlayStatus.PLAY_STATUS_ING));
            }
            return Play.PlayMyListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.USER_PLAY_TASK_LIST, call -> {
            Play.PlayTaskListRequest request = Play.PlayTaskListRequest.parseFrom(call.body);
            Store.Account other = account(store, request.getUserId());
            if (!playmates.contains(pair(call.user.id, other.id))) {
                throw new Failure(ErrorCode.ERR_NORMAL, "你们还不是玩伴");
            }
            // stage one alone until it is done, then stage one and the two lines of stage two
            boolean old = players.contains(call.user.id);
            TaskType[] types = old
                    ? new TaskType[]{TaskType.PLAY_OLD_ONE_TASK, TaskType.PLAY_OLD_TWO_ONE_TASK, TaskType.PLAY_OLD_TWO_TWO_TASK}
                    : new TaskType[]{TaskType.PLAY_NEW_ONE_TASK, TaskType.PLAY_NEW_TWO_ONE_TASK, TaskType.PLAY_NEW_TWO_TWO_TASK};
            Play.PlayTaskListResponseData.Builder data = Play.PlayTaskListResponseData.newBuilder();
            for (int line = 0; line < (lineDone(store, call.user.id, other.id, 0) ? 3 : 1); line++) {
                Play.PlayTaskListResponseDataList.Builder list = Play.PlayTaskListResponseDataList.newBuilder().setType(types[line]);
                int tasks = 0;
                int done = 0;
                for (PlayTask t : PLAY_TASKS) {
                    if (t.line != line) continue;
                    int count = playCount(store, t.kind, call.user.id, other.id);
                    int id = other.id * 10 + t.no;
                    tasks++;
                    done += count >= t.num ? 1 : 0;
                    list.addTaskDetail(Task.DailyTaskListResponseDataList.newBuilder().setId(id).setTaskDesc(t.desc)
                            .setAppRoute(t.route).setNum(t.num).setDoneNum(Math.min(count, t.num)).setIsArrive(count >= t.num)
                            .setIsReceive(playTaskTaken.contains(call.user.id + ":" + id))
                            .addRewardList(Task.RewardList.newBuilder().setName("钻石").setNum(t.jewel)
                                    .setNewNum(String.valueOf(t.jewel))));
                }
                data.addList(list.setRate(100 * done / tasks));
            }
            return Play.PlayTaskListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.USER_PLAY_TASK_REWARD, call -> {
            // a task id is the other playmate's id and the task's number
            int id = Play.PlayTaskRewardRequest.parseFrom(call.body).getTaskId();
            PlayTask task = PLAY_TASKS.stream().filter(t -> t.no == id % 10).findFirst().orElse(null);
            if (task == null || !playmates.contains(pair(call.user.id, id / 10))) {
                throw new Failure(ErrorCode.ERR_NORMAL, "任务不存在");
            }
            if (playCount(store, task.kind, call.user.id, id / 10) < task.num) {
                throw new Failure(ErrorCode.ERR_NORMAL, "任务还未完成");
            }
            if (!playTaskTaken.add(call.user.id + ":" + id)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "奖励已领取");
            }
            shop.add(shop.wallet(call.user.id), MoneyType.JEWEL_VALUE, task.jewel, "玩伴任务奖励");
            return StartApi.ok();
        });
        server.route(ApiUrl.USER_PLAY_ACHIEVEMENT, call -> {
            int[] progress = playProgress(store, call.user.id);
            int[] taken = playAchTaken.getOrDefault(call.user.id, new int[3]);
            Play.PlayAchResponseDataPlayAch.Builder ach = Play.PlayAchResponseDataPlayAch.newBuilder();
            for (int[] a : PLAY_ACHIEVEMENTS[0]) {
                ach.addTask1(Play.PlayAchResponseDataPlayAchTask1.newBuilder().setId(a[0]).setNum(a[1]).setYuanbao(String.valueOf(a[2])));
            }
            for (int[] a : PLAY_ACHIEVEMENTS[1]) {
                ach.addTask2(Play.PlayAchResponseDataPlayAchTask2.newBuilder().setId(a[0]).setNum(a[1]).setYuanbao(String.valueOf(a[2])));
            }
            for (int[] a : PLAY_ACHIEVEMENTS[2]) {
                ach.addTask3(Play.PlayAchResponseDataPlayAchTask3.newBuilder().setId(a[0]).setNum(a[1]).setYuanbao(String.valueOf(a[2])));
            }
            Play.PlayAchResponseData.Builder data = Play.PlayAchResponseData.newBuilder().setPlayAch(ach);
            for (int line = 0; line < 3; line++) {
                data.addProgress(progress[line]).addProgressRec(taken[line]);
            }
            return Play.PlayAchResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.USER_PLAY_RECEIVE_ACH, call -> {
            // an achievement is taken in order on its line, once the playmates helped reach it
            int id = Play.PlayReceiveRequest.parseFrom(call.body).getId();
            int line = id / 10 - 1;
            int[] taken = playAchTaken.computeIfAbsent(call.user.id, k -> new int[3]);
            int next = 0;
            while (line >= 0 && line < 3 && next < PLAY_ACHIEVEMENTS[line].length && PLAY_ACHIEVEMENTS[line][next][0] <= taken[line]) {
                next++;
            }
            if (line < 0 || line >= 3 || next >= PLAY_ACHIEVEMENTS[line].length || PLAY_ACHIEVEMENTS[line][next][0] != id) {
                throw new Failure(ErrorCode.ERR_NORMAL, "成就不存在或已领取");
            }
            if (playProgress(store, call.user.id)[line] < PLAY_ACHIEVEMENTS[line][next][1]) {
                throw new Failure(ErrorCode.ERR_NORMAL, "成就还未达成");
            }
            taken[line] = id;
            shop.add(shop.wallet(call.user.id), MoneyType.YUAN_BAO_VALUE, PLAY_ACHIEVEMENTS[line][next][2], "玩伴成就奖励");
            return StartApi.ok();
        });
    }

    private void fanRoutes(StubServer server) {
        Store store = server.store;
        Shop shop = store.shop;
        server.route(ApiUrl.FANSINFO, call -> {
            Fans.FansInfoRequest request = Fans.FansInfoRequest.parseFrom(call.body);
            Store.Account anchor = account(store, request.getRoomUserId());
            Map<Integer, Integer> members = members(anchor.id);
            return Fans.FansInfoResponse.newBuilder().setData(Fans.FansInfoResponseData.newBuilder()
                    .setFansName(fansName(anchor))
                    .setCount(members.size())
                    .setFansNum(members.size())
                    .setIsFans(members.containsKey(call.user.id))
                    .setJoinPrice(FANS_JOIN_PRICE)
                    .setFansUserInfo(Fans.FansInfoResponseDataFansUserInfo.newBuilder().setIntimate("0")
                            .setUserInfo(Fans.FansInfoResponseDataFansUserInfoUserInfo.newBuilder()
                                    .setNickname(call.user.nickname).setAvatar(call.user.avatar))))
                    .build();
        });
        server.route(ApiUrl.FANSJOIN, call -> {
            Fans.FansJoinRequest request = Fans.FansJoinRequest.parseFrom(call.body);
            Store.Account anchor = account(store, request.getRoomUserId());
            if (anchor == call.user) {
                throw new Failure(ErrorCode.ERR_NORMAL, "不能加入自己的粉丝团");
            }
            if (members(anchor.id).containsKey(call.user.id)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "你已经是TA的粉丝团成员了");
            }
            Shop.Wallet w = shop.wallet(call.user.id);
            if (!shop.take(w, MoneyType.JEWEL_VALUE, FANS_JOIN_PRICE, "加入" + fansName(anchor))) {
                return GiftApi.shortOf(shop, MoneyType.JEWEL_VALUE, w, FANS_JOIN_PRICE);
            }
            members(anchor.id).put(call.user.id, nextFansId++);
            // the anchor's rooms hear of it (ROOMJOINFANS), the joining user as a room line carries it (its badges, the new
            // fan plate): there the joining user's app counts itself a fan
            for (Rooms.Room r : Rooms.of(store).rooms.values()) {
                if (r.ownerId == anchor.id) {
                    Rc.RoomJoinFansMsg joined = Rc.RoomJoinFansMsg.newBuilder()
                            .setFansNum(members(anchor.id).size()).setUserId(call.user.id)
                            .setRoomUserInfo(Rc.RoomJoinFansMsgRoomUserInfo.newBuilder().setAvatar(anchor.avatar)
                                    .setGender(GiftApi.roomUser(anchor).getGender()))
                            .setUserInfo(RoomApi.roomUser(store, Rooms.of(store), r, call.user))
                            .build();
                    Rooms.notifyRoom(r, "Open:Room:Join:Fans", Rooms.encode(joined));
                }
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.FANSLIST, call -> {
            Fans.FansListRequest request = Fans.FansListRequest.parseFrom(call.body);
            Store.Account anchor = account(store, request.getRoomUserId());
            Fans.FansListResponseData.Builder data = Fans.FansListResponseData.newBuilder();
            for (Map.Entry<Integer, Integer> m : Social.page(new ArrayList<>(members(anchor.id).entrySet()), request.getPage(), request.getLimit())) {
                data.addList(model(store, anchor, m.getKey(), m.getValue(), m.getKey()));
            }
            return Fans.FansListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.FANSMYLIST, call -> {
            Fans.FansMyListRequest request = Fans.FansMyListRequest.parseFrom(call.body);
            Fans.FansMyListResponseData.Builder data = Fans.FansMyListResponseData.newBuilder();
            for (Map.Entry<Integer, Integer> m : Social.page(new ArrayList<>(members(call.user.id).entrySet()), request.getPage(), request.getLimit())) {
                data.addList(model(store, call.user, m.getKey(), m.getValue(), m.getKey()));
            }
            return Fans.FansMyListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.FANSMYINFO, call -> Fans.FansMyInfoResponse.newBuilder()
                .setData(Fans.FansMyInfoResponseData.newBuilder().setName(fansName(call.user))).build());
        server.route(ApiUrl.FANSNAME, call -> {
            Fans.FansNameRequest request = Fans.FansNameRequest.parseFrom(call.body);
            String name = request.getName().trim();
            if (name.isEmpty() || name.length() > FANS_NAME_MAX) {
                throw new Failure(ErrorCode.ERR_NORMAL, "粉丝团名称为1-" + FANS_NAME_MAX + "个字");
            }
            fansNames.put(call.user.id, name);
            return StartApi.ok();
        });
        server.route(ApiUrl.FANSJOINLIST, call -> {
            // the fan groups the user is in; the row shows the anchor
            Fans.FansJoinListRequest request = Fans.FansJoinListRequest.parseFrom(call.body);
            List<int[]> joined = new ArrayList<>();
            for (Map.Entry<Integer, Map<Integer, Integer>> g : fans.entrySet()) {
                Integer id = g.getValue().get(call.user.id);
                if (id != null && store.user(g.getKey()) != null) {
                    joined.add(new int[]{g.getKey(), id});
                }
            }
            Fans.FansJoinListResponseData.Builder data = Fans.FansJoinListResponseData.newBuilder();
            for (int[] j : Social.page(joined, request.getPage(), request.getLimit())) {
                data.addList(model(store, store.user(j[0]), call.user.id, j[1], j[0]));
            }
            return Fans.FansJoinListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.FANSQUIT, call -> {
            Fans.FansQuitRequest request = Fans.FansQuitRequest.parseFrom(call.body);
            for (Map.Entry<Integer, Map<Integer, Integer>> g : fans.entrySet()) {
                Integer id = g.getValue().get(call.user.id);
                if (id != null && id == request.getFansId()) {
                    g.getValue().remove(call.user.id);
                    // the anchor's rooms hear of it (ROOMQUITFANS): there the user's app offers the fan group again
                    for (Rooms.Room r : Rooms.of(store).rooms.values()) {
                        if (r.ownerId == g.getKey()) {
                            Rooms.notifyRoom(r, "Open:Room:Quit:Fans",
                                    Rooms.encode(Rc.RoomQuitFansMsg.newBuilder().setUserId(call.user.id).build()));
                        }
                    }
                    return StartApi.ok();
                }
            }
            throw new Failure(ErrorCode.ERR_NORMAL, "你不在这个粉丝团");
        });
        server.route(ApiUrl.FANS_LEVEL_INFO, call -> {
            Fans.FansLevelInfoRequest request = Fans.FansLevelInfoRequest.parseFrom(call.body);
            Store.Account anchor = account(store, request.getUserId());
            int intimacy = intimacy(store, anchor, request.getFansUserId());
            int level = level(FANS_LEVELS, intimacy);
            boolean top = level >= FANS_LEVELS.size();
            return Fans.FansLevelInfoResponse.newBuilder().setData(Fans.FansLevelInfoResponseData.newBuilder()
                    .setName(fansName(anchor)).setFansNum(members(anchor.id).size())
                    .setCurrLevel(level).setCurrLevelV(intimacy).setUpLevelV(FANS_LEVELS.get(level - 1))
                    .setDownLevel(top ? level : level + 1).setDownLevelV(top ? 0 : FANS_LEVELS.get(level))).build();
        });
        server.route(ApiUrl.FANS_TASK_LIST, call -> {
            // the ways to raise intimacy: each gift, worth its price in diamonds
            Fans.FansTaskListResponseData.Builder data = Fans.FansTaskListResponseData.newBuilder();
            for (Shop.Gift g : shop.seed.gifts) {
                if (g.kind == CounterGoodsType.DIAMONDS_TYPE_VALUE) {
                    data.addList(Fans.FansTaskListResponseDataList.newBuilder().setTitle("送出" + g.name)
                            .setSubtitle("亲密度+" + g.price).setIconUrl(g.image));
                }
            }
            return Fans.FansTaskListResponse.newBuilder().setData(data).build();
        });
    }

    /** How far the pair has come on a kind of companion task: mutual follow, gifts given to the other, the same room. */
    private static int playCount(Store store, String kind, int me, int other) {
        switch (kind) {
            case "follow":
                return store.social.follows(me, other) && store.social.follows(other, me) ? 1 : 0;
            case "gift":
                Store.Account a = store.user(me);
                int gifts = 0;
                for (String[] g : giftsReceived(store.shop, other)) {
                    if (a != null && a.nickname.equals(g[0])) gifts++;
                }
                return gifts;
            default:
                Integer room = Rooms.of(store).inRoom.get(me);
                return room != null && room.equals(Rooms.of(store).inRoom.get(other)) ? 1 : 0;
        }
    }

    /** Whether every companion task of the line is done for the pair. */
    private static boolean lineDone(Store store, int me, int other, int line) {
        for (PlayTask t : PLAY_TASKS) {
            if (t.line == line && playCount(store, t.kind, me, other) < t.num) return false;
        }
        return true;
    }

    /** The playmates the user has helped through stage one, through stage two's line 1, and through all stages. */
    private int[] playProgress(Store store, int userId) {
        int[] progress = new int[3];
        for (List<Integer> p : playmates) {
            if (!p.contains(userId)) continue;
            int other = p.get(0) == userId ? p.get(1) : p.get(0);
            boolean one = lineDone(store, userId, other, 0);
            boolean lineOne = one && lineDone(store, userId, other, 1);
            progress[0] += one ? 1 : 0;
            progress[1] += lineOne ? 1 : 0;
            progress[2] += lineOne && lineDone(store, userId, other, 2) ? 1 : 0;
        }
        return progress;
    }

    static ProfileApi of(Store store) {
        return OF.get(store);
    }

    /** Whether the user is in the anchor's fan group. */
    boolean isFan(int anchorId, int userId) {
        return members(anchorId).containsKey(userId);
    }

    /** A user's badges as USERINFO gives them, with a fan's level in the anchor's fan group and its plate. */
    User.InfoResponseDataAttrList.Builder attrList(Store store, Store.Account anchor, int userId) {
        User.InfoResponseDataAttrList.Builder attrs = SocialApi.attrList(store, port, userId);
        if (!isFan(anchor.id, userId)) {
            return attrs;
        }
        int fan = level(FANS_LEVELS, intimacy(store, anchor, userId));
        return attrs.setRankFansName(fansName(anchor)).setRankFansLevel(fan).setRankFansSmallImage(Images.url(port, "fans-" + fan));
    }

    /** The fan badge of a user card in the anchor's room: the anchor's group on the anchor's card, a fan's level in it on theirs. */
    RoomUser.RoomUserInfoResponseDataFansInfo fansInfo(Store store, Store.Account anchor, int viewer, int target) {
        int fan = target == anchor.id ? viewer : target;
        int intimacy = intimacy(store, anchor, fan);
        int level = level(FANS_LEVELS, intimacy);
        RoomUser.RoomUserInfoResponseDataFansInfo.Builder info = RoomUser.RoomUserInfoResponseDataFansInfo.newBuilder()
                .setFansName(fansName(anchor)).setFansNum(members(anchor.id).size()).setFansImage(Images.url(port, "fans-" + level))
                .setLevel(isFan(anchor.id, fan) ? level : 0)
                .setUpExp(level < FANS_LEVELS.size() ? FANS_LEVELS.get(level) - intimacy : 0);
        if (target == anchor.id) {
            return info.setInFans(true)
                    .setType(viewer == anchor.id ? FansInfoType.ANCHOR_CLICK_MYSELF : FansInfoType.USER_CLICK_ANCHOR).build();
        }
        return info.setInFans(isFan(anchor.id, target)).build();
    }

    /**
     * After a gift of value diamonds to each receiver, paid in moneyType: tells each user whose level it carried past
     * a step (SYSTEM Open:User:Level:Change, with their badges as USERINFO gives them): the sender's wealth level
     * (diamonds spent), a receiver's anchor level (charm), the sender's level in a receiver's fan group (for the room).
     */
    void levelChanges(Store store, Store.Account sender, List<Store.Account> receivers, int moneyType, int value, int roomId) {
        List<Integer> steps = store.social.expLevels;
        int spent = spent(store.shop, sender.id);
        int wealth = level(steps, spent);
        if (moneyType == MoneyType.JEWEL_VALUE && wealth > level(steps, spent - value * receivers.size())) {
            levelChange(sender, SocialApi.attrList(store, port, sender.id), "恭喜你的财富等级升到了LV" + wealth, 0, LevelChangeType.LEVEL_CHANGE_TYPE_UNSPECIFIED);
        }
        for (Store.Account a : receivers) {
            int charm = store.shop.wallet(a.id).charm;
            int anchor = level(steps, charm);
            if (anchor > level(steps, charm - value)) {
                levelChange(a, SocialApi.attrList(store, port, a.id).setRankAnchorLevel(anchor).setRankCharmLevel(anchor),
                        "恭喜你的主播等级升到了LV" + anchor, 0, LevelChangeType.LEVEL_CHANGE_TYPE_UNSPECIFIED);
            }
            int intimacy = intimacy(store, a, sender.id);
            int fan = level(FANS_LEVELS, intimacy);
            // intimacy counts the gifts booked as income: paid in diamonds or from the knapsack
            if (isFan(a.id, sender.id) && (moneyType == MoneyType.JEWEL_VALUE || moneyType == MoneyType.PROP_VALUE)
                    && fan > level(FANS_LEVELS, intimacy - value)) {
                levelChange(sender, attrList(store, a, sender.id),
                        "恭喜你在" + fansName(a) + "粉丝团的等级升到了LV" + fan, roomId, LevelChangeType.LEVEL_TYPE_FANS);
            }
        }
    }

    private static void levelChange(Store.Account to, User.InfoResponseDataAttrList.Builder attrs, String text, int roomId,
                                    LevelChangeType type) {
        Rc.UserLevelChangeMsg msg = Rc.UserLevelChangeMsg.newBuilder()
                .setAttrList(attrs).setText(text).setRoomId(roomId).setType(type).build();
        Rooms.notifyUser(to.id, "Open:User:Level:Change", Rooms.encode(msg));
    }

    /** A fan's intimacy with the anchor: the diamonds of the gifts they gave the anchor. */
    private static int intimacy(Store store, Store.Account anchor, int fanId) {
        Store.Account fan = store.user(fanId);
        int sum = 0;
        for (String[] g : giftsReceived(store.shop, anchor.id)) {
            if (fan != null && fan.nickname.equals(g[0])) {
                sum += Integer.parseInt(g[2]);
            }
        }
        return sum;
    }

    private static Store.Account account(Store store, int id) {
        Store.Account a = store.user(id);
        if (a == null) {
            throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
        }
        return a;
    }

    private Map<Integer, Integer> members(int anchorId) {
        return fans.computeIfAbsent(anchorId, k -> new LinkedHashMap<>());
    }

    private String fansName(Store.Account anchor) {
        return fansNames.getOrDefault(anchor.id, anchor.nickname.substring(0, Math.min(FANS_NAME_MAX, anchor.nickname.length())));
    }

    /** A membership row: the group of anchor, the member fan, shown as the user shownId. */
    private Fans.FansUserInfoModel model(Store store, Store.Account anchor, int fan, int fansId, int shownId) {
        Store.Account shown = store.user(shownId);
        Rooms rooms = Rooms.of(store);
        return Fans.FansUserInfoModel.newBuilder()
                .setFansId(fansId)
                .setFansName(fansName(anchor))
                .setRoomUserId(anchor.id)
                .setUserId(fan)
                .setIntimate("0")
                .setCurRoomId(rooms.inRoom.getOrDefault(shownId, 0))
                .setUserInfo(Fans.FansUserInfoModelUserInfo.newBuilder()
                        .setNickname(shown == null ? "" : shown.nickname).setAvatar(shown == null ? "" : shown.avatar))
                .build();
    }

    /** The skills on the shelf (kind SKILL_TYPE), by skill id. */
    private static Map<Integer, Shop.Gift> skillsOf(Shop shop) {
        Map<Integer, Shop.Gift> out = new LinkedHashMap<>();
        for (Shop.Gift g : shop.seed.gifts) {
            if (g.kind == CounterGoodsType.SKILL_TYPE_VALUE && g.skillId > 0) {
                out.putIfAbsent(g.skillId, g);
            }
        }
        return out;
    }

    static Shop.Gift skill(Shop shop, int skillId) {
        Shop.Gift skill = skillsOf(shop).get(skillId);
        if (skill == null) {
            throw new Failure(ErrorCode.ERR_NORMAL, "技能不存在");
        }
        return skill;
    }

    /**
     * A skill used on target: it lands as often as the user's skill page says (基础概率 at the user's level of that
     * skill), and the target hears of it from the user (PRIVATE Open:Private:User:Skill): the result screen while in a
     * room, the chat's card; the user gets the sent copy (their card in the chat with the target). No seeded skill
     * sends the target out of its room (room_id 0) or shows phantom users.
     */
    void skillUsed(Store store, Store.Account user, Store.Account target, Shop.Gift skill) {
        boolean hit = random.nextInt(100) < rate(state(user.id, skill.skillId)[0]);
        Rc.PbPrivateUserMsg msg = Rc.PbPrivateUserMsg.newBuilder()
                .setSkillId(skill.skillId).setSkillSuccess(hit).setImage(skill.image).setPrice(skill.price)
                .setCurrUserId(user.id).setOtherUserId(target.id).setRcUid(Store.imId(user.id))
                .setIsReal(store.shop.wallet(user.id).real)
                .setContentSend("你对" + target.nickname + "使用了" + skill.name + (hit ? "，成功命中！" : "，可惜没有命中"))
                .setContentTo(user.nickname + "对你使用了" + skill.name + (hit ? "！" : "，被你躲开了"))
                .build();
        try {
            ImRelay.shared().copyToSender(ImRelay.shared().send(Store.imId(user.id), "PRIVATE", Store.imId(target.id),
                    "Open:Private:User:Skill", Base64.getEncoder().encodeToString(Rooms.encode(msg))));
        } catch (ImRelay.RelayException e) {
            // the target blocks the user: the skill is spent unheard
        }
    }

    /** {level, luck}; every skill starts at level 1. */
    private int[] state(int userId, int skillId) {
        return skills.computeIfAbsent(userId, k -> new HashMap<>()).computeIfAbsent(skillId, k -> new int[]{1, 0});
    }

    /**
     * A skill's row as every answer gives it (a card's and a profile's skill list, the skill shelf, the upgrade and the
     * attendant pages): the user's level of the skill and the lit and unlit stars that show it, as each row names them;
     * each five levels light their own star (levels 1-5 star-on, 6-10 star-on-2, ...), as the row lights level % 5.
     */
    <B extends Message.Builder> B stars(B row, int userId, int skillId) {
        Descriptors.Descriptor d = row.getDescriptorForType();
        int level = state(userId, skillId)[0];
        row.setField(d.findFieldByName("icon_on"), Images.url(port, level > 5 ? "star-on-" + ((level - 1) / 5 + 1) : "star-on"))
                .setField(d.findFieldByName("icon_off"), Images.url(port, "star-off"))
                .setField(d.findFieldByName("level"), level);
        return row;
    }

    /** The user's skills as USERINFO and ROOMUSERINFO give them: each one's picture and the user's level of it. */
    List<User.UserSkillIconList> skillList(Shop shop, int userId) {
        List<User.UserSkillIconList> out = new ArrayList<>();
        for (Shop.Gift skill : skillsOf(shop).values()) {
            out.add(stars(User.UserSkillIconList.newBuilder().setImage(skill.image), userId, skill.skillId).build());
        }
        return out;
    }

    private static int cost(int level) {
        return 10 * level;
    }

    private static int rate(int level) {
        return Math.max(10, 100 - 15 * level);
    }

    private static int moneyType(SpendType spend) {
        switch (spend) {
            case COUPON: return MoneyType.COUPON_VALUE;
            case YUAN_BAO: return MoneyType.YUAN_BAO_VALUE;
            case JEWEL: return MoneyType.JEWEL_VALUE;
            default: return -1;
        }
    }

    private User.UpSkillDetailResponseData.Builder detail(Shop shop, Store.Account user, Shop.Gift skill) {
        int[] state = state(user.id, skill.skillId);
        int cost = cost(state[0]);
        return stars(User.UpSkillDetailResponseData.newBuilder(), user.id, skill.skillId)
                .setSkillName(skill.name)
                .setSkillImage(skill.image)
                .setCurrLevelDesc(skill.name + "等级" + state[0] + "，下一级需花费" + cost)
                .setRate(rate(state[0]))
                .setLuck(String.valueOf(state[1]))
                .setLuckTotal(LUCK_TOTAL)
                .setCoupon(cost)
                .setYuanBao(cost)
                .setJewel(cost);
    }

    /** The gifts a user received, as {sender nickname, gift name, diamonds}, from the income the gifts booked. */
    private static List<String[]> giftsReceived(Shop shop, int userId) {
        List<String[]> out = new ArrayList<>();
        for (Shop.Stream s : shop.wallet(userId).streams) {
            Matcher m = RECEIVED.matcher(s.desc);
            if (s.moneyType == Shop.INCOME && s.value > 0 && m.matches()) {
                out.add(new String[]{m.group(1), m.group(2), String.valueOf(s.value)});
            }
        }
        return out;
    }

    /** Diamonds the user has spent. */
    private static int spent(Shop shop, int userId) {
        int sum = 0;
        for (Shop.Stream s : shop.wallet(userId).streams) {
            if (s.moneyType == MoneyType.JEWEL_VALUE && s.value < 0) {
                sum -= s.value;
            }
        }
        return sum;
    }

    /** The 1-based level a value reaches on the steps (each step the value a level starts at). */
    static int level(List<Integer> steps, int value) {
        int level = 1;
        while (level < steps.size() && value >= steps.get(level)) {
            level++;
        }
        return level;
    }

    private static List<Integer> pair(int a, int b) {
        return a < b ? List.of(a, b) : List.of(b, a);
    }
}
