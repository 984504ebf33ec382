// Part of the API server stand-in (see StubServer): families (list, search, recruit list, detail,
// members, create, apply/approve, quit/remove/dissolve, roles, patriarch transfer, fund).
package com.pelmetra.stub.server;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.stub.server.StubServer.Failure;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType;
import xuwu.solo.enums.Enum.CommonEnum.GenderType;
import xuwu.solo.enums.Enum.RoomEnum.RoomClassify;
import xuwu.solo.room.Family;
import xuwu.solo.room.Family2;
import xuwu.solo.room.Room;

final class FamilyApi {

    private FamilyApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        Social social = store.social;

        server.route(ApiUrl.ROOM_FAMILY_LIST, call -> {
            Family.FamilyListRequest request = Family.FamilyListRequest.parseFrom(call.body);
            List<Social.Family> found = new ArrayList<>();
            String key = request.getSearchName().trim().toLowerCase(Locale.ROOT);
            switch (request.getType()) {
                case MY_FAMILY: {
                    Social.Family mine = call.user == null ? null : social.familyOf(call.user.id);
                    if (mine != null) {
                        found.add(mine);
                    }
                    break;
                }
                case SEARCH_FAMILY:
                    for (Social.Family f : social.families.values()) {
                        if (!key.isEmpty() && (String.valueOf(f.roomId).equals(key)
                                || f.name.toLowerCase(Locale.ROOT).contains(key))) {
                            found.add(f);
                        }
                    }
                    break;
                case COLLECT_FAMILY:
                    // no family can be collected here
                    break;
                default:
                    found.addAll(social.families.values());
                    found.sort(Comparator.comparingInt((Social.Family f) -> -f.members.size()));
            }
            Family.FamilyListResponseData.Builder data = Family.FamilyListResponseData.newBuilder();
            for (Social.Family f : Social.page(found, request.getPage(), request.getLimit())) {
                data.addList(listItem(store, f));
            }
            return Family.FamilyListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOM_FAMILY_RECRUIT_LIST, call -> {
            Family.RecruitListRequest request = Family.RecruitListRequest.parseFrom(call.body);
            List<Social.Family> found = new ArrayList<>();
            for (Social.Family f : social.families.values()) {
                if (!f.recruit.isEmpty() && f.members.size() < f.maxNum) {
                    found.add(f);
                }
            }
            Family.RecruitListResponseData.Builder data = Family.RecruitListResponseData.newBuilder();
            for (Social.Family f : Social.page(found, request.getPage(), request.getLimit())) {
                data.addList(listItem(store, f).toBuilder().setIntroduction(f.recruit.get(f.recruit.size() - 1)));
            }
            return Family.RecruitListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOM_FAMILY_DETAIL_INFO, call -> {
            Family.FamilyInfoRequest request = Family.FamilyInfoRequest.parseFrom(call.body);
            Social.Family f = family(social, request.getRoomId());
            int userId = request.getUserId() != 0 ? request.getUserId() : call.user == null ? 0 : call.user.id;
            Family.FamilyInfoResponseData.Builder data = Family.FamilyInfoResponseData.newBuilder()
                    .setDetailInfo(Family.FamilyInfoResponseDataDetailInfo.newBuilder()
                            .setRoomId(f.roomId)
                            .setRid(String.valueOf(f.roomId))
                            .setName(f.name)
                            .setImage(f.image)
                            .setIntroduction(f.introduction)
                            .setCurrNum(f.members.size())
                            .setMaxNum(f.maxNum)
                            .setFamilyStatus(f.autoApprove)
                            .setManMore(manMore(store, f)))
                    .setRoleType(role(f, userId));
            for (FamilyRoleType r : new FamilyRoleType[]{FamilyRoleType.ROLE_LEADER, FamilyRoleType.ROLE_ELDERS,
                    FamilyRoleType.ROLE_SUBGROUP, FamilyRoleType.ROLE_COMMON}) {
                int n = 0;
                for (int m : f.members) {
                    n += role(f, m) == r ? 1 : 0;
                }
                data.addNumList(Family.RoleNum.newBuilder().setRoleType(r).setNum(n));
            }
            return Family.FamilyInfoResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOM_FAMILY_USER_LIST, call -> {
            Family.FamilyUserListRequest request = Family.FamilyUserListRequest.parseFrom(call.body);
            Social.Family f = family(social, request.getRoomId());
            String key = request.getSearch().trim().toLowerCase(Locale.ROOT);
            List<Store.Account> members = new ArrayList<>();
            for (int id : f.members) {
                Store.Account a = store.user(id);
                if (a != null && (key.isEmpty() || String.valueOf(a.id).equals(key)
                        || a.nickname.toLowerCase(Locale.ROOT).contains(key))) {
                    members.add(a);
                }
            }
            // leader first, then elders, subgroup leaders and members
            members.sort(Comparator.comparingInt((Store.Account a) -> -rank(role(f, a.id))));
            Family.FamilyUserListResponseData.Builder data = Family.FamilyUserListResponseData.newBuilder();
            for (Store.Account a : Social.page(members, request.getPage(), request.getLimit())) {
                data.addList(Family.FamilyUserListResponseDataList.newBuilder()
                        .setUserId(a.id)
                        .setNickname(a.nickname)
                        .setAvatar(a.avatar)
                        .setGenderValue(a.gender)
                        .setBirthday(a.birthday)
                        .setRoleType(role(f, a.id))
                        .setIsCanCall(call.user != null && a.id != call.user.id && !a.online));
            }
            return Family.FamilyUserListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOM_FAMILY_CREATE, call -> {
            Room.CreateFamilyRequest request = Room.CreateFamilyRequest.parseFrom(call.body);
            String name = request.getName().trim();
            if (name.isEmpty()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请输入家族名称");
            }
            if (social.familyOf(call.user.id) != null) {
                throw new Failure(ErrorCode.USER_ALREADY_JOIN_FAMILY, "你已加入家族");
            }
            for (Social.Family f : social.families.values()) {
                if (f.name.equals(name)) {
                    throw new Failure(ErrorCode.ERR_NORMAL, "家族名称已存在");
                }
            }
            Social.Family f = social.newFamily(call.user.id);
            f.name = name;
            f.image = request.getImage();
            f.introduction = request.getIntroduction();
            withdrawApplies(social, call.user.id);
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_FAMILY_APPLY_JOIN, call -> {
            Family.ApplyJoinFamilyRequest request = Family.ApplyJoinFamilyRequest.parseFrom(call.body);
            Social.Family f = family(social, request.getRoomId());
            if (social.familyOf(call.user.id) != null) {
                throw new Failure(ErrorCode.USER_ALREADY_JOIN_FAMILY, "你已加入家族");
            }
            if (f.members.size() >= f.maxNum) {
                throw new Failure(ErrorCode.FAMILY_NUM_IS_LIMIT, "家族人数已满");
            }
            if (f.autoApprove) {
                f.members.add(call.user.id);
                withdrawApplies(social, call.user.id);
            } else if (!f.applies.contains(call.user.id)) {
                f.applies.add(call.user.id);
            }
            return Family.ApplyJoinFamilyResponse.newBuilder().build();
        });
        server.route(ApiUrl.ROOM_FAMILY_APPLY_LIST, call -> {
            Family.ApplyListRequest request = Family.ApplyListRequest.parseFrom(call.body);
            Social.Family f = managed(social, request.getRoomId(), call.user);
            List<Integer> applies = new ArrayList<>(f.applies);
            java.util.Collections.reverse(applies);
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
            Social.Family f = managed(social, request.getRoomId(), call.user);
            Integer applicant = request.getUserId();
            if (!f.applies.remove(applicant)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "申请已处理");
            }
            if (request.getType()) {
                if (social.familyOf(applicant) != null) {
                    throw new Failure(ErrorCode.USER_ALREADY_JOIN_FAMILY, "对方已加入其他家族");
                }
                if (f.members.size() >= f.maxNum) {
                    f.applies.add(applicant);
                    throw new Failure(ErrorCode.FAMILY_NUM_IS_LIMIT, "家族人数已满");
                }
                f.members.add(applicant);
                withdrawApplies(social, applicant);
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_FAMILY_STATUS_CHANGE, call -> {
            Family.ChangeFamilyStatusRequest request = Family.ChangeFamilyStatusRequest.parseFrom(call.body);
            Social.Family f = managed(social, request.getRoomId(), call.user);
            f.autoApprove = request.getFamilyStatus();
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_FAMILY_QUIT_REMOVE, call -> {
            Family.QuitRemoveFamilyRequest request = Family.QuitRemoveFamilyRequest.parseFrom(call.body);
            Social.Family f = family(social, request.getRoomId());
            Integer target = request.getUserId() == 0 ? call.user.id : request.getUserId();
            if (!f.members.contains(target)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "不是家族成员");
            }
            if (target == call.user.id) {
                if (f.leaderId == call.user.id) {
                    // the leader leaving dissolves the family
                    social.families.remove(f.roomId);
                } else {
                    f.members.remove(target);
                    f.roles.remove(target);
                }
            } else {
                if (rank(role(f, call.user.id)) <= rank(role(f, target))
                        || rank(role(f, call.user.id)) < rank(FamilyRoleType.ROLE_SUBGROUP)) {
                    throw new Failure(ErrorCode.ERR_NORMAL, "没有权限");
                }
                f.members.remove(target);
                f.roles.remove(target);
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_FAMILY_ROLE_CHANGE, call -> {
            Family.ChangeFamilyRoleRequest request = Family.ChangeFamilyRoleRequest.parseFrom(call.body);
            Social.Family f = family(social, request.getRoomId());
            int target = request.getUserId();
            FamilyRoleType after = request.getAfterRoleType();
            FamilyRoleType mine = role(f, call.user.id);
            if (!f.members.contains(target) || target == f.leaderId) {
                throw new Failure(ErrorCode.ERR_NORMAL, "不能设置该成员");
            }
            if (after == FamilyRoleType.ROLE_LEADER || after == FamilyRoleType.FAMILY_ROLE_TYPE_UNSPECIFIED
                    || rank(mine) <= rank(after) || rank(mine) <= rank(role(f, target))) {
                throw new Failure(ErrorCode.ERR_NORMAL, "没有权限");
            }
            if (after == FamilyRoleType.ROLE_COMMON) {
                f.roles.remove(target);
            } else {
                f.roles.put(target, after.getNumber());
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_FAMILY_PATRIARCHAL_TRANSFER, call -> {
            Family.FamilyTransferRequest request = Family.FamilyTransferRequest.parseFrom(call.body);
            Social.Family f = social.familyOf(call.user.id);
            if (f == null || f.leaderId != call.user.id) {
                throw new Failure(ErrorCode.ERR_NORMAL, "只有族长可以转让");
            }
            if (!f.members.contains(request.getUserId()) || request.getUserId() == call.user.id) {
                throw new Failure(ErrorCode.ERR_NORMAL, "不是家族成员");
            }
            f.roles.remove(request.getUserId());
            f.leaderId = request.getUserId();
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_FAMILY_FUND, call -> {
            Family2.FamilyFundRequest request = Family2.FamilyFundRequest.parseFrom(call.body);
            Social.Family f = family(social, request.getRoomId());
            return Family2.FamilyFundResponse.newBuilder().setData(Family2.FamilyFundResponseData.newBuilder()
                    .setFund(String.valueOf(f.fund)))
                    .build();
        });
    }

    static Social.Family family(Social social, int roomId) {
        Social.Family f = social.families.get(roomId);
        if (f == null) {
            throw new Failure(ErrorCode.FAMILY_HAS_BEEN_DISSOLVED, "家族不存在或已解散");
        }
        return f;
    }

    /** The family, when the user may manage its members (leader, elder or subgroup leader). */
    private static Social.Family managed(Social social, int roomId, Store.Account user) {
        Social.Family f = family(social, roomId);
        if (rank(role(f, user.id)) < rank(FamilyRoleType.ROLE_SUBGROUP)) {
            throw new Failure(ErrorCode.ERR_NORMAL, "没有权限");
        }
        return f;
    }

    static FamilyRoleType role(Social.Family f, int userId) {
        if (userId == f.leaderId) {
            return FamilyRoleType.ROLE_LEADER;
        }
        if (!f.members.contains(userId)) {
            return FamilyRoleType.FAMILY_ROLE_TYPE_UNSPECIFIED;
        }
        return FamilyRoleType.forNumber(f.roles.getOrDefault(userId, FamilyRoleType.ROLE_COMMON_VALUE));
    }

    /** Leader above elders above subgroup leaders above members (the enum numbers are not in that order). */
    private static int rank(FamilyRoleType role) {
        switch (role) {
            case ROLE_LEADER:
                return 4;
            case ROLE_ELDERS:
                return 3;
            case ROLE_SUBGROUP:
                return 2;
            case ROLE_COMMON:
                return 1;
            default:
                return 0;
        }
    }

    private static void withdrawApplies(Social social, Integer userId) {
        for (Social.Family f : social.families.values()) {
            f.applies.remove(userId);
        }
    }

    private static boolean manMore(Store store, Social.Family f) {
        int men = 0;
        int women = 0;
        for (int id : f.members) {
            Store.Account a = store.user(id);
            if (a != null && a.gender == GenderType.MALE_VALUE) {
                men++;
            } else if (a != null && a.gender == GenderType.FEMALE_VALUE) {
                women++;
            }
        }
        return men > women;
    }

    private static Family.FamilyListResponseDataList listItem(Store store, Social.Family f) {
        int posts = 0;
        for (Social.Post p : store.social.posts.values()) {
            posts += p.familyId == f.roomId ? 1 : 0;
        }
        return Family.FamilyListResponseDataList.newBuilder()
                .setRoomId(f.roomId)
                .setRid(String.valueOf(f.roomId))
                .setName(f.name)
                .setImage(f.image)
                .setIntroduction(f.introduction)
                .setCurrNum(f.members.size())
                .setMaxNum(f.maxNum)
                .setFamilyStatus(f.autoApprove)
                .setManMore(manMore(store, f))
                .setDynamicNum(posts)
                .setHot(String.valueOf(f.members.size() * 10 + posts))
                .setClassify(RoomClassify.ROOM_FAMILY)
                .build();
    }
}
