// Part of the API server stand-in (see StubServer): relations shown on a profile and the
// master/apprentice relation (apply, answer, lists, quit).
package com.pelmetra.stub.server;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.stub.server.StubServer.Failure;

import java.util.ArrayList;
import java.util.List;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.enums.Enum.CommonEnum.RelationType;
import xuwu.solo.relation.Lover;
import xuwu.solo.relation.Teacher;
import xuwu.solo.user.User;

final class RelationApi {

    private static final int DAY = 24 * 3600;

    private RelationApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        Social social = store.social;

        server.route(ApiUrl.RELATION_INFO, call -> {
            Lover.RelationInfoRequest request = Lover.RelationInfoRequest.parseFrom(call.body);
            int userId = request.getUserId() != 0 ? request.getUserId() : call.user.id;
            Lover.RelationInfoResponseData.Builder data = Lover.RelationInfoResponseData.newBuilder();
            for (int id : social.linked(userId, true)) {
                Store.Account a = store.user(id);
                if (a != null) {
                    data.addTeacher(rcInfo(a));
                }
            }
            return Lover.RelationInfoResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.RELATION_IS_CAN_APPLY_LOVER, call -> {
            Lover.IsCanApplyLoverRequest request = Lover.IsCanApplyLoverRequest.parseFrom(call.body);
            Store.Account other = store.user(request.getUserId());
            if (other == null) {
                throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
            }
            if (other == call.user || other.gender == 0 || call.user.gender == 0 || other.gender == call.user.gender) {
                throw new Failure(ErrorCode.ERR_NORMAL, "只能向异性求婚");
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.RELATION_LOVER_AVATAR, call -> {
            // no one is married here: an empty answer (user id 0) shows no lover
            Lover.LoverAvatarRequest.parseFrom(call.body);
            return Lover.LoverAvatarResponse.newBuilder().setData(Lover.LoverAvatarResponseData.newBuilder()).build();
        });

        server.route(ApiUrl.RELATION_TEACHER_CAN_APPLY, call -> {
            Teacher.TeacherCanApplyRequest request = Teacher.TeacherCanApplyRequest.parseFrom(call.body);
            List<Store.Account> found = new ArrayList<>();
            for (Store.Account a : store.users()) {
                if (a != call.user && !linked(social, call.user.id, a.id) && !a.isNew) {
                    found.add(a);
                }
            }
            found.sort((x, y) -> Boolean.compare(y.online, x.online) != 0
                    ? Boolean.compare(y.online, x.online) : Integer.compare(x.id, y.id));
            Teacher.TeacherCanApplyResponseData.Builder data = Teacher.TeacherCanApplyResponseData.newBuilder();
            for (Store.Account a : Social.page(found, request.getPage(), request.getLimit())) {
                data.addList(row(a, 0, 0));
            }
            return Teacher.TeacherCanApplyResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.RELATION_TEACHER_APPLY, call -> {
            Teacher.TeacherApplyRequest request = Teacher.TeacherApplyRequest.parseFrom(call.body);
            Store.Account other = store.user(request.getUserId());
            if (other == null || other == call.user) {
                throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
            }
            if (request.getType() == RelationType.RELATION_TYPE_UNSPECIFIED) {
                throw new Failure(ErrorCode.ERR_NORMAL, "bad type");
            }
            if (linked(social, call.user.id, other.id)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "你们已经是师徒了");
            }
            for (Social.TeacherApply a : social.teacherApplies) {
                if (a.from == call.user.id && a.to == other.id) {
                    throw new Failure(ErrorCode.ERR_NORMAL, "已发送过申请");
                }
            }
            social.newTeacherApply(call.user.id, other.id, request.getTypeValue());
            return StartApi.ok();
        });
        server.route(ApiUrl.RELATION_TEACHER_APPLY_LIST, call -> {
            Teacher.TeacherApplyListRequest request = Teacher.TeacherApplyListRequest.parseFrom(call.body);
            List<Social.TeacherApply> mine = new ArrayList<>();
            for (int i = social.teacherApplies.size() - 1; i >= 0; i--) {
                Social.TeacherApply a = social.teacherApplies.get(i);
                if (a.to == call.user.id && a.type == request.getTypeValue()) {
                    mine.add(a);
                }
            }
            Teacher.TeacherApplyListResponseData.Builder data = Teacher.TeacherApplyListResponseData.newBuilder();
            for (Social.TeacherApply a : Social.page(mine, request.getPage(), request.getLimit())) {
                Store.Account from = store.user(a.from);
                if (from != null) {
                    data.addList(row(from, a.id, 0));
                }
            }
            return Teacher.TeacherApplyListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.RELATION_TEACHER_ACTION, call -> {
            Teacher.TeacherActionRequest request = Teacher.TeacherActionRequest.parseFrom(call.body);
            Social.TeacherApply apply = null;
            for (Social.TeacherApply a : social.teacherApplies) {
                if (a.id == request.getId() && a.to == call.user.id) {
                    apply = a;
                }
            }
            if (apply == null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "申请已处理");
            }
            social.teacherApplies.remove(apply);
            if (request.getStatus() && !linked(social, apply.from, apply.to)) {
                // the applicant asked the other to be its teacher (TEACHER) or its pupil (PUPIL)
                boolean fromIsPupil = apply.type == RelationType.TEACHER_VALUE;
                social.teachers.add(new int[]{fromIsPupil ? apply.to : apply.from,
                        fromIsPupil ? apply.from : apply.to, Social.now()});
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.RELATION_TEACHER_T_DETAIL, call -> {
            Teacher.TeacherTDetailRequest request = Teacher.TeacherTDetailRequest.parseFrom(call.body);
            int userId = request.getUserId() != 0 ? request.getUserId() : call.user.id;
            Teacher.TeacherTDetailResponseData.Builder data = Teacher.TeacherTDetailResponseData.newBuilder();
            for (int[] t : social.teachers) {
                Store.Account a = store.user(t[0]);
                if (t[1] == userId && a != null) {
                    data.addTeacherList(row(a, 0, (Social.now() - t[2]) / DAY + 1));
                }
            }
            return Teacher.TeacherTDetailResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.RELATION_TEACHER_P_DETAIL, call -> {
            Teacher.TeacherPDetailRequest request = Teacher.TeacherPDetailRequest.parseFrom(call.body);
            Store.Account user = request.getUserId() != 0 ? store.user(request.getUserId()) : call.user;
            if (user == null) {
                throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
            }
            List<int[]> links = new ArrayList<>();
            for (int[] t : social.teachers) {
                if (t[0] == user.id && store.user(t[1]) != null) {
                    links.add(t);
                }
            }
            Teacher.TeacherPDetailResponseData.Builder data = Teacher.TeacherPDetailResponseData.newBuilder()
                    .setPupilNum(links.size())
                    .setTeacherInfo(Teacher.TeacherPDetailResponseDataTeacherInfo.newBuilder()
                            .setAvatar(user.avatar).setNickname(user.nickname));
            for (int[] t : Social.page(links, request.getPage(), request.getLimit())) {
                data.addPupilList(row(store.user(t[1]), 0, (Social.now() - t[2]) / DAY + 1));
            }
            return Teacher.TeacherPDetailResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.RELATION_TEACHER_QUIT, call -> {
            Teacher.TeacherQuitRequest request = Teacher.TeacherQuitRequest.parseFrom(call.body);
            int other = request.getUserId();
            if (!social.teachers.removeIf(t -> (t[0] == other && t[1] == call.user.id)
                    || (t[1] == other && t[0] == call.user.id))) {
                throw new Failure(ErrorCode.ERR_NORMAL, "你们不是师徒");
            }
            return StartApi.ok();
        });
    }

    private static boolean linked(Social social, int a, int b) {
        for (int[] t : social.teachers) {
            if ((t[0] == a && t[1] == b) || (t[0] == b && t[1] == a)) {
                return true;
            }
        }
        return false;
    }

    static User.RcInfoResponseData rcInfo(Store.Account a) {
        return User.RcInfoResponseData.newBuilder()
                .setUserId(a.id)
                .setUid(String.valueOf(a.id))
                .setNickname(a.nickname)
                .setAvatar(a.avatar)
                .setGenderValue(a.gender)
                .build();
    }

    private static Teacher.TeacherApplyListResponseDataList row(Store.Account a, int id, int day) {
        return Teacher.TeacherApplyListResponseDataList.newBuilder()
                .setId(id)
                .setUserId(a.id)
                .setNickname(a.nickname)
                .setAvatar(a.avatar)
                .setGenderValue(a.gender)
                .setBirthday(a.birthday)
                .setIntroduction(a.intro)
                .setDay(day)
                .build();
    }
}
