// Part of the API server stand-in (see StubServer): families (lists, recruit list, detail, members,
// create, apply/approve, auto-approval, recruit notices, quit/remove/dissolve, roles, patriarch
// transfer, summons, level, fund with daily donations). A family is a family room of Rooms (name,
// members and their roles); Social keeps its applications, recruit notice and fund.
package com.pelmetra.stub.server;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.stub.server.Rooms.Room;
import com.pelmetra.stub.server.StubServer.Failure;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType;
import xuwu.solo.enums.Enum.CommonEnum.GenderType;
import xuwu.solo.enums.Enum.CommonEnum.MoneyType;
import xuwu.solo.enums.Enum.SystemMsgEnum;
import xuwu.solo.finance.Balance;
import xuwu.solo.im.Rc;
import xuwu.solo.enums.Enum.RoomEnum.JoinFamilyStatus;
import xuwu.solo.enums.Enum.RoomEnum.RoomClassify;
import xuwu.solo.enums.Enum.RoomUserEnum.UserRoles;
import xuwu.solo.room.Family;
import xuwu.solo.room.Family2;
import xuwu.solo.room.Room.CreateFamilyRequest;

final class FamilyApi {

    /** Mic seats of a new family room. */
    private static final int SEATS = 8;
    /** The diamonds founding a family costs (the create dialog's "需要500钻石"). */
    private static final int CREATE_JEWEL = 500;

    private FamilyApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        Social social = store.social;
        registerMore(server, store, social);
        Images.register(server);

        server.route(ApiUrl.ROOM_FAMILY_LIST, call -> {
            Family.FamilyListRequest request = Family.FamilyListRequest.parseFrom(call.body);
            Rooms rooms = Rooms.of(store);
            String key = request.getSearchName().trim().toLowerCase(Locale.ROOT);
            List<Room> found = new ArrayList<>();
            for (Room r : rooms.rooms.values()) {
                if (r.classify() != RoomClassify.ROOM_FAMILY) {
                    continue;
                }
                boolean keep;
                switch (request.getType()) {
                    case MY_FAMILY:
                        keep = call.user != null && r.family.containsKey(call.user.id);
                        break;
                    case COLLECT_FAMILY:
                        keep = call.user != null && r.collectors.contains(call.user.id);
                        break;
                    case SEARCH_FAMILY:
                        keep = !key.isEmpty() && (String.valueOf(r.id).equals(key)
                                || r.name.toLowerCase(Locale.ROOT).contains(key));
                        break;
                    default:
                        keep = true;
                }
                if (keep) {
                    found.add(r);
                }
            }
            found.sort(Comparator.comparingInt((Room r) -> -(r.hot + r.online.size())));
            Family.FamilyListResponseData.Builder data = Family.FamilyListResponseData.newBuilder();
            for (Room r : Social.page(found, request.getPage(), request.getLimit())) {
                data.addList(listItem(store, r));
            }
            return Family.FamilyListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOM_FAMILY_RECRUIT_LIST, call -> {
            Family.RecruitListRequest request = Family.RecruitListRequest.parseFrom(call.body);
            List<Room> found = new ArrayList<>();
            for (Room r : Rooms.of(store).rooms.values()) {
                if (r.classify() == RoomClassify.ROOM_FAMILY && r.recruiting && r.family.size() < r.maxNum) {
                    found.add(r);
                }
            }
            // the newest recruit notice first, then the hottest
            found.sort(Comparator.comparingInt((Room r) -> -social.family(r.id).recruitAt)
                    .thenComparingInt(r -> -(r.hot + r.online.size())));
            Family.RecruitListResponseData.Builder data = Family.RecruitListResponseData.newBuilder();
            for (Room r : Social.page(found, request.getPage(), request.getLimit())) {
                String notice = social.family(r.id).recruitText;
                data.addList(notice.isEmpty() ? listItem(store, r) : listItem(store, r).toBuilder().setIntroduction(notice).build());
            }
            return Family.RecruitListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOM_FAMILY_RECRUIT, call -> {
            Family.FamilyRecruitRequest request = Family.FamilyRecruitRequest.parseFrom(call.body);
            Room r = managed(store, request.getRoomId(), call.user);
            if (request.getText().trim().isEmpty()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请输入招募宣言");
            }
            Shop.Wallet w = store.shop.wallet(call.user.id);
            if (!store.shop.take(w, MoneyType.JEWEL_VALUE, store.config.callJewel, "家族招募")) {
                return GiftApi.shortOf(store.shop, MoneyType.JEWEL_VALUE, w, store.config.callJewel);
            }
            Social.Family f = social.family(r.id);
            f.recruitText = request.getText().trim();
            f.recruitAt = Social.now();
            r.recruiting = true;
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_FAMILY_DETAIL_INFO, call -> {
            Family.FamilyInfoRequest request = Family.FamilyInfoRequest.parseFrom(call.body);
            Room r = family(store, request.getRoomId());
            int userId = request.getUserId() != 0 ? request.getUserId() : call.user == null ? 0 : call.user.id;
            Family.FamilyInfoResponseData.Builder data = Family.FamilyInfoResponseData.newBuilder()
                    .setDetailInfo(Family.FamilyInfoResponseDataDetailInfo.newBuilder()
                            .setRoomId(r.id)
                            .setRid(String.valueOf(r.id))
                            .setName(r.name)
                            .setImage(r.image)
                            .setIntroduction(r.introduction)
                            .setCurrNum(r.family.size())
                            .setMaxNum(r.maxNum)
                            .setFamilyStatus(social.family(r.id).autoApprove)
                            .setManMore(manMore(store, r)))
                    .setRoleType(role(r, userId));
            for (FamilyRoleType t : new FamilyRoleType[]{FamilyRoleType.ROLE_LEADER, FamilyRoleType.ROLE_ELDERS,
                    FamilyRoleType.ROLE_SUBGROUP, FamilyRoleType.ROLE_COMMON}) {
                data.addNumList(Family.RoleNum.newBuilder().setRoleType(t)
                        .setNum(Collections.frequency(r.family.values(), t)));
            }
            return Family.FamilyInfoResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOM_FAMILY_USER_LIST, call -> {
            Family.FamilyUserListRequest request = Family.FamilyUserListRequest.parseFrom(call.body);
            Room r = family(store, request.getRoomId());
            String key = request.getSearch().trim().toLowerCase(Locale.ROOT);
            List<Store.Account> members = new ArrayList<>();
            for (int id : r.family.keySet()) {
                Store.Account a = store.user(id);
                if (a != null && (key.isEmpty() || String.valueOf(a.id).equals(key)
                        || a.nickname.toLowerCase(Locale.ROOT).contains(key))) {
                    members.add(a);
                }
            }
            // leader first, then elders, subgroup leaders and members
            members.sort(Comparator.comparingInt((Store.Account a) -> -rank(role(r, a.id))));
            Family.FamilyUserListResponseData.Builder data = Family.FamilyUserListResponseData.newBuilder();
            for (Store.Account a : Social.page(members, request.getPage(), request.getLimit())) {
                data.addList(Family.FamilyUserListResponseDataList.newBuilder()
                        .setUserId(a.id)
                        .setNickname(a.nickname)
                        .setAvatar(a.avatar)
                        .setGenderValue(a.gender)
                        .setBirthday(a.birthday)
                        .setRoleType(role(r, a.id))
                        // a member can be called who is not in the family room now
                        .setIsCanCall(call.user != null && a.id != call.user.id && !r.online.contains(a.id)
                                && !social.familyCalls.contains(LocalDate.now() + ":" + call.user.id + ":" + a.id)));
            }
            return Family.FamilyUserListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOM_FAMILY_CREATE, call -> {
            CreateFamilyRequest request = CreateFamilyRequest.parseFrom(call.body);
            Rooms rooms = Rooms.of(store);
            String name = request.getName().trim();
            if (name.isEmpty()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请输入家族名称");
            }
            if (rooms.familyOf(call.user.id) != 0) {
                throw new Failure(ErrorCode.USER_ALREADY_JOIN_FAMILY, "你已加入家族");
            }
            for (Room other : rooms.rooms.values()) {
                if (other.classify() == RoomClassify.ROOM_FAMILY && other.name.equals(name)) {
                    throw new Failure(ErrorCode.ERR_NORMAL, "家族名称已存在");
                }
            }
            Shop.Wallet w = store.shop.wallet(call.user.id);
            if (!store.shop.take(w, MoneyType.JEWEL_VALUE, CREATE_JEWEL, "创建家族")) {
                return GiftApi.shortOf(store.shop, MoneyType.JEWEL_VALUE, w, CREATE_JEWEL);
            }
            Room r = new Room();
            r.id = Collections.max(rooms.rooms.keySet()) + 1;
            r.ownerId = call.user.id;
            r.classify = RoomClassify.ROOM_FAMILY.name();
            r.name = name;
            r.image = request.getImage();
            r.introduction = request.getIntroduction();
            r.seats = SEATS;
            r.seatList = new Rooms.Seat[SEATS];
            for (int i = 0; i < SEATS; i++) {
                r.seatList[i] = new Rooms.Seat();
                r.seatList[i].micId = i + 1;
            }
            r.roles.put(r.ownerId, UserRoles.ROLE_HOST);
            r.family.put(r.ownerId, FamilyRoleType.ROLE_LEADER);
            r.openedTime = (int) Rooms.now();
            rooms.rooms.put(r.id, r);
            withdrawApplies(social, call.user.id);
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_FAMILY_APPLY_JOIN, call -> {
            Family.ApplyJoinFamilyRequest request = Family.ApplyJoinFamilyRequest.parseFrom(call.body);
            Room r = family(store, request.getRoomId());
            Social.Family f = social.family(r.id);
            if (Rooms.of(store).familyOf(call.user.id) != 0) {
                throw new Failure(ErrorCode.USER_ALREADY_JOIN_FAMILY, "你已加入家族");
            }
            if (r.family.size() >= r.maxNum) {
                throw new Failure(ErrorCode.FAMILY_NUM_IS_LIMIT, "家族人数已满");
            }
            if (!r.recruiting) {
                throw new Failure(ErrorCode.JOIN_FAMILY_ERROR, "该家族暂不招募成员");
            }
            if (f.autoApprove) {
                r.family.put(call.user.id, FamilyRoleType.ROLE_COMMON);
                withdrawApplies(social, call.user.id);
                familyChange(store, call.user.id);
            } else if (!f.applies.contains(call.user.id)) {
                f.applies.add(call.user.id);
            }
            return Family.ApplyJoinFamilyResponse.newBuilder().build();
        });
        server.route(ApiUrl.ROOM_FAMILY_APPLY_LIST, call -> {
            Family.ApplyListRequest request = Family.ApplyListRequest.parseFrom(call.body);
            Room r = managed(store, request.getRoomId(), call.user);
            List<Integer> applies = new ArrayList<>(social.family(r.id).applies);
            Collections.reverse(applies);
            Family.ApplyListResponseData.Builder data = Family.ApplyListResponseData.newBuilder();
            for (int id : Social.page(applies, request.getPage(), request.getLimit())) {
                Store.Account a = store.user(id);
                if (a != null) {
                    data.addList(Family.ApplyListResponseDataList.newBuilder().setUserInfo(
                            Family.ApplyListResponseDataListUserInfo.newBuilder()
                                    .setUserId(a.id)
                                    .setNickname(a.nickname)
                                    .setAvatar(a.avatar)
                                    .setGenderValue(a.gender)
                                    .setBirthday(a.birthday)));
                }
            }
            return Family.ApplyListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOM_FAMILY_APPLY_OPERATE, call -> {
            Family.ApplyFamilyOperateRequest request = Family.ApplyFamilyOperateRequest.parseFrom(call.body);
            Room r = managed(store, request.getRoomId(), call.user);
            Social.Family f = social.family(r.id);
            Integer applicant = request.getUserId();
            if (!f.applies.contains(applicant)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "申请已处理");
            }
            if (request.getType()) {
                if (Rooms.of(store).familyOf(applicant) != 0) {
                    f.applies.remove(applicant);
                    throw new Failure(ErrorCode.USER_ALREADY_JOIN_FAMILY, "对方已加入其他家族");
                }
                if (r.family.size() >= r.maxNum) {
                    throw new Failure(ErrorCode.FAMILY_NUM_IS_LIMIT, "家族人数已满");
                }
                r.family.put(applicant, FamilyRoleType.ROLE_COMMON);
                withdrawApplies(social, applicant);
            } else {
                f.applies.remove(applicant);
            }
            familyChange(store, applicant);
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_FAMILY_STATUS_CHANGE, call -> {
            Family.ChangeFamilyStatusRequest request = Family.ChangeFamilyStatusRequest.parseFrom(call.body);
            Room r = managed(store, request.getRoomId(), call.user);
            social.family(r.id).autoApprove = request.getFamilyStatus();
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_FAMILY_QUIT_REMOVE, call -> {
            Family.QuitRemoveFamilyRequest request = Family.QuitRemoveFamilyRequest.parseFrom(call.body);
            Rooms rooms = Rooms.of(store);
            Room r = family(store, request.getRoomId());
            int target = request.getUserId() == 0 ? call.user.id : request.getUserId();
            if (!r.family.containsKey(target)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "不是家族成员");
            }
            if (target == call.user.id && r.ownerId == target) {
                // the leader leaving dissolves the family and closes its room
                for (Integer u : new ArrayList<>(r.online)) {
                    rooms.leave(r, u);
                }
                rooms.rooms.remove(r.id);
                social.families.remove(r.id);
                return StartApi.ok();
            }
            if (target != call.user.id && (rank(role(r, call.user.id)) <= rank(role(r, target))
                    || rank(role(r, call.user.id)) < rank(FamilyRoleType.ROLE_SUBGROUP))) {
                throw new Failure(ErrorCode.ERR_NORMAL, "没有权限");
            }
            r.family.remove(target);
            if (target != call.user.id) {
                familyChange(store, target);
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_FAMILY_ROLE_CHANGE, call -> {
            Family.ChangeFamilyRoleRequest request = Family.ChangeFamilyRoleRequest.parseFrom(call.body);
            Room r = family(store, request.getRoomId());
            int target = request.getUserId();
            FamilyRoleType after = request.getAfterRoleType();
            FamilyRoleType mine = role(r, call.user.id);
            if (!r.family.containsKey(target) || target == r.ownerId) {
                throw new Failure(ErrorCode.ERR_NORMAL, "不能设置该成员");
            }
            if (after == FamilyRoleType.ROLE_LEADER || rank(after) == 0
                    || rank(mine) <= rank(after) || rank(mine) <= rank(role(r, target))) {
                throw new Failure(ErrorCode.ERR_NORMAL, "没有权限");
            }
            r.family.put(target, after);
            familyChange(store, target);
            roleChange(r, target);
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_FAMILY_PATRIARCHAL_TRANSFER, call -> {
            Family.FamilyTransferRequest request = Family.FamilyTransferRequest.parseFrom(call.body);
            Room r = Rooms.of(store).room(Rooms.of(store).familyOf(call.user.id));
            if (r == null || r.ownerId != call.user.id) {
                throw new Failure(ErrorCode.ERR_NORMAL, "只有族长可以转让");
            }
            int to = request.getUserId();
            if (!r.family.containsKey(to) || to == call.user.id) {
                throw new Failure(ErrorCode.ERR_NORMAL, "不是家族成员");
            }
            r.family.put(call.user.id, FamilyRoleType.ROLE_COMMON);
            r.family.put(to, FamilyRoleType.ROLE_LEADER);
            r.roles.remove(call.user.id, UserRoles.ROLE_HOST);
            r.roles.put(to, UserRoles.ROLE_HOST);
            r.ownerId = to;
            familyChange(store, to);
            roleChange(r, to);
            roleChange(r, call.user.id);
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_FAMILY_FUND, call -> {
            Family2.FamilyFundRequest request = Family2.FamilyFundRequest.parseFrom(call.body);
            Room r = family(store, request.getRoomId());
            return Family2.FamilyFundResponse.newBuilder().setData(Family2.FamilyFundResponseData.newBuilder()
                    .setFund(String.valueOf(social.family(r.id).fund)))
                    .build();
        });
        server.route(ApiUrl.ROOM_FAMILY_CALL_USER, call -> {
            // a system message with a link into the family room, once a day for each member
            Family.FamilyCallUserRequest request = Family.FamilyCallUserRequest.parseFrom(call.body);
            Room r = Rooms.of(store).room(Rooms.of(store).familyOf(call.user.id));
            if (r == null || !r.family.containsKey(request.getUserId()) || request.getUserId() == call.user.id) {
                throw new Failure(ErrorCode.ERR_NORMAL, "不是家族成员");
            }
            String key = LocalDate.now() + ":" + call.user.id + ":" + request.getUserId();
            if (social.familyCalls.contains(key)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "今天已经召唤过了");
            }
            Rc.SysTextMsg text = Rc.SysTextMsg.newBuilder()
                    .setText(call.user.nickname + " 召唤你回到家族【" + r.name + "】")
                    .setIconText("去看看")
                    .setRoute("come://roomJoin?id=" + r.id)
                    .build();
            try {
                ImRelay.shared().send(Rooms.SERVER_SENDER, "SYSTEM", Store.imId(request.getUserId()),
                        "Open:User:Sys:Text:Msg", java.util.Base64.getEncoder().encodeToString(Rooms.encode(text)));
            } catch (ImRelay.RelayException e) {
                throw new Failure(ErrorCode.ERR_NORMAL, "发送失败");
            }
            social.familyCalls.add(key);
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_FAMILY_RANK_DETAIL, call -> {
            // the family level follows its fund
            Family.FamilyRankDetailRequest request = Family.FamilyRankDetailRequest.parseFrom(call.body);
            Room r = family(store, request.getRoomId());
            long fund = social.family(r.id).fund;
            List<Integer> levels = social.familyLevels;
            int level = 1;
            while (level < levels.size() && fund >= levels.get(level)) {
                level++;
            }
            Family.FamilyRankDetailResponseDataRankInfo.Builder info = Family.FamilyRankDetailResponseDataRankInfo.newBuilder()
                    .setContribute((int) Math.min(fund, Integer.MAX_VALUE))
                    .setImage(Images.url(server, "family-level-" + level))
                    .setMinValue(levels.get(level - 1));
            if (level < levels.size()) {
                // 0 marks the top level
                info.setMaxValue(levels.get(level) - 1);
            }
            return Family.FamilyRankDetailResponse.newBuilder()
                    .setData(Family.FamilyRankDetailResponseData.newBuilder().setRankInfo(info))
                    .build();
        });
        server.route(ApiUrl.ROOM_FAMILY_FUND_TASK, call -> {
            Family2.FamilyFundTaskRequest.parseFrom(call.body);
            Family2.FamilyFundTaskResponseData.Builder data = Family2.FamilyFundTaskResponseData.newBuilder();
            for (Social.FundTask t : social.fundTasks) {
                data.addList(Family2.FamilyFundTaskResponseDataList.newBuilder()
                        .setTaskId(t.taskId)
                        .setDesc(t.desc)
                        .setPrice(t.price)
                        .addAllRewardDesc(t.rewardDesc)
                        .setStatus(doneToday(social, call.user.id, t.taskId)));
            }
            return Family2.FamilyFundTaskResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOM_FAMILY_CONTRIBUTE_FUND, call -> {
            Family2.FamilyContributeFundRequest request = Family2.FamilyContributeFundRequest.parseFrom(call.body);
            Social.FundTask task = social.fundTasks.stream().filter(t -> t.taskId == request.getTaskId()).findFirst()
                    .orElseThrow(() -> new Failure(ErrorCode.ERR_NORMAL, "任务不存在"));
            Room r = Rooms.of(store).room(Rooms.of(store).familyOf(call.user.id));
            if (r == null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请先加入家族");
            }
            if (doneToday(social, call.user.id, task.taskId)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "今日已捐献");
            }
            Shop.Wallet w = store.shop.wallet(call.user.id);
            if (!store.shop.take(w, MoneyType.JEWEL_VALUE, task.price, "家族资金捐献")) {
                return GiftApi.shortOf(store.shop, MoneyType.JEWEL_VALUE, w, task.price);
            }
            social.fundDone.computeIfAbsent(call.user.id, k -> new java.util.HashSet<>())
                    .add(LocalDate.now() + ":" + task.taskId);
            Social.Family f = social.family(r.id);
            f.fund += task.fund;
            Social.Donation d = new Social.Donation();
            d.userId = call.user.id;
            d.value = task.fund;
            d.desc = call.user.nickname + " " + task.desc;
            d.createdAt = Social.now();
            f.donations.add(0, d);
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_FAMILY_FUND_STREAM, call -> {
            Family2.FamilyFundStreamRequest request = Family2.FamilyFundStreamRequest.parseFrom(call.body);
            int roomId = request.getRoomId() != 0 ? request.getRoomId() : Rooms.of(store).familyOf(call.user.id);
            Room r = family(store, roomId);
            Family2.FamilyFundStreamResponseData.Builder data = Family2.FamilyFundStreamResponseData.newBuilder();
            for (Social.Donation d : Social.page(social.family(r.id).donations, request.getPage(), request.getLimit())) {
                data.addList(Balance.MoneyStreamResponseDataList.newBuilder()
                        .setCreatedAt(d.createdAt)
                        .setDesc(d.desc)
                        .setUid(String.valueOf(d.userId))
                        .setValue(d.value));
            }
            return Family2.FamilyFundStreamResponse.newBuilder().setData(data).build();
        });
    }

    /** The other family endpoints: weekly salary, building (mic seats, boss calls), room backgrounds, world calls. */
    private static void registerMore(StubServer server, Store store, Social social) {
        server.route(ApiUrl.ROOM_FAMILY_SALARY_DETAIL, call -> {
            Room r = family(store, Rooms.of(store).familyOf(call.user.id));
            LocalDate monday = LocalDate.now().with(java.time.DayOfWeek.MONDAY);
            Family.FamilySalaryDetailResponseData.Builder data = Family.FamilySalaryDetailResponseData.newBuilder()
                    .setRole(role(r, call.user.id))
                    .addDesc("每周捐献家族资金满" + SALARY_DAYS + "天可领工资")
                    .addDesc("工资下周领取")
                    .setWeekSalary(salary(social, r, call.user.id, monday))
                    .setLastWeekSalary(salary(social, r, call.user.id, monday.minusWeeks(1)));
            return Family.FamilySalaryDetailResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOM_FAMILY_SALARY_RECEIVE, call -> {
            Room r = family(store, Rooms.of(store).familyOf(call.user.id));
            LocalDate lastMonday = LocalDate.now().with(java.time.DayOfWeek.MONDAY).minusWeeks(1);
            Family.FamilySalaryDetailResponseDataSalary last = salary(social, r, call.user.id, lastMonday);
            if (!last.getStatus() || last.getIsReceive()) {
                throw new Failure(ErrorCode.ERR_NORMAL, last.getIsReceive() ? "工资已领取" : "上周未达标");
            }
            social.salaries.add(lastMonday + ":" + call.user.id);
            store.shop.add(store.shop.wallet(call.user.id), MoneyType.JEWEL_VALUE, last.getJewel(), "家族工资");
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_FAMILY_BUILD, call -> {
            Family2.FamilyBuildRequest request = Family2.FamilyBuildRequest.parseFrom(call.body);
            Room r = family(store, request.getRoomId());
            Social.Family f = social.family(r.id);
            Family2.FamilyBuildResponseData.Builder data = Family2.FamilyBuildResponseData.newBuilder();
            data.addList(Family2.FamilyBuildResponseDataList.newBuilder().setCurrNum(r.seats)
                    .setNextDesc(r.seats >= MAX_SEATS ? "" : nextBuild("第" + (r.seats + 1) + "个麦位", r.seats - SEATS + 2)));
            data.addList(Family2.FamilyBuildResponseDataList.newBuilder().setCurrNum(f.bossCalls)
                    .setNextDesc(f.bossCalls >= MAX_BOSS_CALLS ? "" : nextBuild("每日召唤" + (f.bossCalls + 1) + "次", f.bossCalls + 1)));
            return Family2.FamilyBuildResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOM_FAMILY_BUILD_UNLOCK, call -> {
            Family2.FamilyBuildUnlockRequest request = Family2.FamilyBuildUnlockRequest.parseFrom(call.body);
            Room r = led(store, request.getRoomId(), call.user);
            Social.Family f = social.family(r.id);
            boolean mic = request.getType() == xuwu.solo.enums.Enum.RoomEnum.FamilyBuildType.FAMILY_BUILD_MIC;
            if (mic ? r.seats >= MAX_SEATS : f.bossCalls >= MAX_BOSS_CALLS) {
                throw new Failure(ErrorCode.ERR_NORMAL, "已全部解锁");
            }
            int needLevel = mic ? r.seats - SEATS + 2 : f.bossCalls + 1;
            if (request.getMoneyType() == xuwu.solo.enums.Enum.RoomEnum.FamilyBuildMoneyType.FAMILY_BUILD_MONEY_FUND) {
                if (f.fund < BUILD_FUND) {
                    throw new Failure(ErrorCode.ERR_NORMAL, "家族资金不足");
                }
                f.fund -= BUILD_FUND;
            } else if (level(social, f.fund) < needLevel) {
                throw new Failure(ErrorCode.ERR_NORMAL, "家族等级不足");
            }
            if (mic) {
                r.seatList = java.util.Arrays.copyOf(r.seatList, r.seats + 1);
                r.seatList[r.seats] = new Rooms.Seat();
                r.seatList[r.seats].micId = r.seats + 1;
                r.seats++;
            } else {
                f.bossCalls++;
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_FAMILY_DRESS_BACKGROUND, call -> {
            Family2.FamilyDressBackgroundRequest request = Family2.FamilyDressBackgroundRequest.parseFrom(call.body);
            Room r = family(store, request.getRoomId());
            Social.Family f = social.family(r.id);
            Family2.FamilyDressBackgroundResponseData.Builder data = Family2.FamilyDressBackgroundResponseData.newBuilder();
            for (Rooms.Background b : Rooms.of(store).backgrounds) {
                if (b.userId == 0) {
                    data.addList(Family2.FamilyDressBackgroundResponseDataList.newBuilder()
                            .setBackgroundId(b.id).setImage(b.image).setPreviewImage(b.previewImage)
                            .setPrice(BACKGROUND_FUND).setIsUnlock(f.backgrounds.contains(b.id))
                            .setUseStatus(!r.background.isEmpty() && r.background.equals(b.image)));
                }
            }
            return Family2.FamilyDressBackgroundResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOM_FAMILY_BUY_BACKGROUND, call -> {
            Family2.FamilyChangeBackgroundRequest request = Family2.FamilyChangeBackgroundRequest.parseFrom(call.body);
            Room r = led(store, request.getRoomId(), call.user);
            Social.Family f = social.family(r.id);
            background(store, request.getBackgroundId());
            if (f.backgrounds.contains(request.getBackgroundId())) {
                throw new Failure(ErrorCode.ERR_NORMAL, "背景已解锁");
            }
            if (f.fund < BACKGROUND_FUND) {
                throw new Failure(ErrorCode.ERR_NORMAL, "家族资金不足");
            }
            f.fund -= BACKGROUND_FUND;
            f.backgrounds.add(request.getBackgroundId());
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_FAMILY_CHANGE_BACKGROUND, call -> {
            Family2.FamilyChangeBackgroundRequest request = Family2.FamilyChangeBackgroundRequest.parseFrom(call.body);
            Room r = led(store, request.getRoomId(), call.user);
            Rooms.Background b = background(store, request.getBackgroundId());
            if (!social.family(r.id).backgrounds.contains(b.id)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请先解锁该背景");
            }
            RoomApi.setBackground(r, b);
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_FAMILY_WORLD_CALL, call -> {
            // a paid call to the world chat room to come to the family room
            Family.FamilyRecruitRequest request = Family.FamilyRecruitRequest.parseFrom(call.body);
            Room r = Rooms.of(store).room(request.getRoomId());
            if (r == null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "房间不存在");
            }
            if (request.getText().trim().isEmpty()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请输入召唤内容");
            }
            Shop.Wallet w = store.shop.wallet(call.user.id);
            if (!store.shop.take(w, MoneyType.JEWEL_VALUE, store.config.callJewel, "世界召唤")) {
                return GiftApi.shortOf(store.shop, MoneyType.JEWEL_VALUE, w, store.config.callJewel);
            }
            Rooms.notifyChatRoom(Rooms.of(store).world.room, "Open:Family:World:Call", Rooms.encode(Rc.FamilyWorldCall.newBuilder()
                    .setRoomId(r.id).setName(r.name).setImage(r.image).setText(request.getText().trim())
                    .setUserInfo(Rc.FamilyWorldCallUserInfo.newBuilder().setUserId(call.user.id)
                            .setNickname(call.user.nickname).setAvatar(call.user.avatar))
                    .build()));
            return StartApi.ok();
        });
    }

    private static final int SALARY_DAYS = 3;
    private static final int MAX_SEATS = 10;
    private static final int MAX_BOSS_CALLS = 3;
    /** Fund a building step or a room background costs. */
    private static final int BUILD_FUND = 500;
    private static final int BACKGROUND_FUND = 300;

    private static String nextBuild(String what, int level) {
        return "解锁" + what + "：家族等级Lv." + level + "或" + BUILD_FUND + "家族资金";
    }

    /** The family level its fund reaches (see ROOM_FAMILY_RANK_DETAIL). */
    private static int level(Social social, long fund) {
        int level = 1;
        while (level < social.familyLevels.size() && fund >= social.familyLevels.get(level)) {
            level++;
        }
        return level;
    }

    /** The family, when the user is its leader. */
    private static Room led(Store store, int roomId, Store.Account user) {
        Room r = family(store, roomId);
        if (role(r, user.id) != FamilyRoleType.ROLE_LEADER) {
            throw new Failure(ErrorCode.ERR_NORMAL, "只有族长可以操作");
        }
        return r;
    }

    private static Rooms.Background background(Store store, String id) {
        for (Rooms.Background b : Rooms.of(store).backgrounds) {
            if (b.userId == 0 && b.id.equals(id)) {
                return b;
            }
        }
        throw new Failure(ErrorCode.ERR_NORMAL, "背景不存在");
    }

    /** A week's salary: met when the user donated to the fund on SALARY_DAYS days of it; more for higher roles. */
    private static Family.FamilySalaryDetailResponseDataSalary salary(Social social, Room r, int userId, LocalDate monday) {
        java.util.Set<LocalDate> days = new java.util.HashSet<>();
        for (String done : social.fundDone.getOrDefault(userId, Collections.emptySet())) {
            LocalDate day = LocalDate.parse(done.substring(0, done.indexOf(':')));
            if (!day.isBefore(monday) && day.isBefore(monday.plusWeeks(1))) {
                days.add(day);
            }
        }
        int jewel = 20 * rank(role(r, userId));
        return Family.FamilySalaryDetailResponseDataSalary.newBuilder()
                .setJewel(jewel)
                .setValidClockNum(days.size())
                .setStatus(days.size() >= SALARY_DAYS)
                .setIsReceive(social.salaries.contains(monday + ":" + userId))
                .addReward(xuwu.solo.user.Task.RewardList.newBuilder().setName("钻石").setNum(jewel))
                .build();
    }

    private static boolean doneToday(Social social, int userId, int taskId) {
        return social.fundDone.getOrDefault(userId, Collections.emptySet()).contains(LocalDate.now() + ":" + taskId);
    }

    static Room family(Store store, int roomId) {
        Room r = Rooms.of(store).room(roomId);
        if (r == null || r.classify() != RoomClassify.ROOM_FAMILY) {
            throw new Failure(ErrorCode.FAMILY_HAS_BEEN_DISSOLVED, "家族不存在或已解散");
        }
        return r;
    }

    /** The family, when the user may manage its members (leader, elder or subgroup leader). */
    private static Room managed(Store store, int roomId, Store.Account user) {
        Room r = family(store, roomId);
        if (rank(role(r, user.id)) < rank(FamilyRoleType.ROLE_SUBGROUP)) {
            throw new Failure(ErrorCode.ERR_NORMAL, "没有权限");
        }
        return r;
    }

    static FamilyRoleType role(Room r, int userId) {
        return r.family.getOrDefault(userId, FamilyRoleType.FAMILY_ROLE_TYPE_UNSPECIFIED);
    }

    /** Leader above subgroup leaders above elders above members, as the app compares the enum numbers. */
    private static int rank(FamilyRoleType role) {
        switch (role) {
            case ROLE_LEADER:
                return 4;
            case ROLE_SUBGROUP:
                return 3;
            case ROLE_ELDERS:
                return 2;
            case ROLE_COMMON:
                return 1;
            default:
                return 0;
        }
    }

    /**
     * Open:User:Family:Change to the member another's action concerns, as the server: its app reloads its family
     * screens; status as the user info's family_status.
     */
    private static void familyChange(Store store, int userId) {
        Rc.UserFamilyChangeMsg msg = Rc.UserFamilyChangeMsg.newBuilder().setStatus(Rooms.of(store).familyOf(userId) != 0
                ? JoinFamilyStatus.STATUS_ALREADY_JOIN_VALUE : JoinFamilyStatus.STATUS_NOT_JOIN_VALUE).build();
        Rooms.notifyUser(userId, "Open:User:Family:Change", Rooms.encode(msg));
    }

    /** The SYSTEM text of type ROLE_CHANGE to a member whose role changed: the family room they are in takes the new role. */
    private static void roleChange(Room r, int userId) {
        Rooms.notifyUser(userId, "Open:User:Sys:Text:Msg", Rooms.encode(Rc.SysTextMsg.newBuilder().setType(SystemMsgEnum.MsgType.ROLE_CHANGE)
                .setUserRole(r.family.get(userId)).setText("你在家族【" + r.name + "】的身份已变更").build()));
    }

    private static void withdrawApplies(Social social, Integer userId) {
        for (Social.Family f : social.families.values()) {
            f.applies.remove(userId);
        }
    }

    /** A family in a list: the room's item, with auto-approval as its status and its dynamics counted. */
    private static Family.FamilyListResponseDataList listItem(Store store, Room r) {
        int posts = 0;
        for (Social.Post p : store.social.posts.values()) {
            posts += p.familyId == r.id ? 1 : 0;
        }
        return HomeApi.familyItem(Rooms.of(store), r)
                .setFamilyStatus(store.social.family(r.id).autoApprove)
                .setManMore(manMore(store, r))
                .setDynamicNum(posts)
                .build();
    }

    private static boolean manMore(Store store, Room r) {
        int men = 0;
        int women = 0;
        for (int id : r.family.keySet()) {
            Store.Account a = store.user(id);
            if (a != null && a.gender == GenderType.MALE_VALUE) {
                men++;
            } else if (a != null && a.gender == GenderType.FEMALE_VALUE) {
                women++;
            }
        }
        return men > women;
    }
}
