// Part of the API server stand-in (see StubServer): relations shown on a profile, marriage
// (proposals with a paid ring, answer, register, remind, dissolve), the master/apprentice relation (apply, answer, lists, quit) and sworn groups (found with a paid look,
// invite, answer, rename, remove, dismiss, finish).
package com.pelmetra.stub.server;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.stub.server.StubServer.Failure;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.enums.Enum.CommonEnum.MoneyType;
import xuwu.solo.enums.Enum.CommonEnum.RelationRecordType;
import xuwu.solo.enums.Enum.CommonEnum.RelationType;
import xuwu.solo.enums.Enum.RelationEnum.LoverStatusType;
import xuwu.solo.enums.Enum.RoomEnum.RoomClassify;
import xuwu.solo.enums.Enum.RelationEnum.RingType;
import xuwu.solo.enums.Enum.RelationEnum.SwornStatus;
import xuwu.solo.relation.Lover;
import xuwu.solo.relation.Sworn;
import xuwu.solo.relation.Teacher;
import xuwu.solo.user.User;
import xuwu.solo.user.UserChatRoom;
import xuwu.solo.relation.Worker;

final class RelationApi {

    private static final int DAY = 24 * 3600;
    /** The diamonds the app's confirmations name: dissolving a marriage, removing a sworn member, applying to a teacher. */
    private static final int RELIEVE_JEWEL = 886;
    private static final int SWORN_REMOVE_JEWEL = 200;
    private static final int TEACHER_APPLY_JEWEL = 200;
    private static final int TEACHER_QUIT_JEWEL = 200;

    private RelationApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        Social social = store.social;
        registerAttendants(server, store, social);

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
            Social.Proposal lover = married(store, userId);
            Store.Account owner = store.user(userId);
            if (lover != null) {
                data.setLover(loverData(store, lover, userId));
            } else if (owner != null) {
                // no partner: the card still names its owner, whom a proposal from it goes to
                data.setLover(Lover.RelationInfoDataLover.newBuilder().setCurrUserInfo(rcInfo(owner)));
            }
            Social.Sworn g = social.swornOf(userId);
            if (g != null) {
                data.setSwornId(g.id);
                for (int id : g.members) {
                    Store.Account a = store.user(id);
                    if (a != null) {
                        data.addSworn(rcInfo(a));
                    }
                }
            }
            return Lover.RelationInfoResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.RELATION_IS_CAN_APPLY_LOVER, call -> {
            Lover.IsCanApplyLoverRequest request = Lover.IsCanApplyLoverRequest.parseFrom(call.body);
            canPropose(store, call.user, store.user(request.getUserId()));
            return StartApi.ok();
        });
        server.route(ApiUrl.RELATION_LOVER_AVATAR, call -> {
            Lover.LoverAvatarRequest request = Lover.LoverAvatarRequest.parseFrom(call.body);
            int userId = request.getUserId() != 0 ? request.getUserId() : call.user.id;
            Social.Proposal p = married(store, userId);
            Lover.LoverAvatarResponseData.Builder data = Lover.LoverAvatarResponseData.newBuilder();
            Store.Account other = p == null ? null : store.user(p.from == userId ? p.to : p.from);
            if (other != null) {
                // user id 0 shows no lover
                data.setUserId(other.id).setAvatar(other.avatar).setSvga(ring(social, p.ringId).svga);
            }
            return Lover.LoverAvatarResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.RELATION_RING_LIST, call -> {
            Lover.RingListResponseData.Builder data = Lover.RingListResponseData.newBuilder();
            for (Social.Ring r : social.rings) {
                data.addList(Lover.RingListResponseDataList.newBuilder()
                        .setId(r.id).setName(r.name).setImage(r.image).setSvga(r.svga).setJewel(String.valueOf(r.jewel)));
            }
            return Lover.RingListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.RELATION_LOVER_APPLY, call -> {
            Lover.LoverApplyRequest request = Lover.LoverApplyRequest.parseFrom(call.body);
            Store.Account to = store.user(request.getToUserId());
            canPropose(store, call.user, to);
            Social.Ring ring = ring(social, request.getGoodsId());
            if (ring == null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请选择戒指");
            }
            Shop.Wallet w = store.shop.wallet(call.user.id);
            if (!store.shop.take(w, MoneyType.JEWEL_VALUE, ring.jewel, "求婚戒指")) {
                return GiftApi.shortOf(store.shop, MoneyType.JEWEL_VALUE, w, ring.jewel);
            }
            Social.Proposal p = social.newProposal(call.user.id, to.id);
            p.ringId = ring.id;
            p.price = ring.jewel;
            p.text = request.getText();
            p.status = LoverStatusType.STATUS_LOVER_APPLY_VALUE;
            return Lover.LoverApplyResponse.newBuilder().build();
        });
        server.route(ApiUrl.RELATION_APPLY_LOVE_LIST, call -> {
            // who proposed to the user and waits for an answer
            Lover.ApplyLoveListInfoRequest request = Lover.ApplyLoveListInfoRequest.parseFrom(call.body);
            int userId = request.getUserId() != 0 ? request.getUserId() : call.user.id;
            List<Store.Account> from = new ArrayList<>();
            for (Social.Proposal p : pending(store, userId)) {
                Store.Account a = store.user(p.from);
                if (a != null && !from.contains(a)) {
                    from.add(a);
                }
            }
            Lover.ApplyLoveListInfoResponseData.Builder data = Lover.ApplyLoveListInfoResponseData.newBuilder();
            for (Store.Account a : Social.page(from, request.getPage(), request.getLimit())) {
                Store.Account me = store.user(userId);
                Social.Proposal p = pending(store, userId).stream().filter(x -> x.from == a.id).findFirst().orElse(null);
                data.addList(rcInfo(a).toBuilder().setIntimacy(String.valueOf(love(store, p)))
                        .setIsCanLover(me != null && a.gender != me.gender && married(store, a.id) == null));
            }
            return Lover.ApplyLoveListInfoResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.RELATION_MY_LOVER_LETTER, call -> {
            Lover.MyLoverLetterResponseData.Builder data = Lover.MyLoverLetterResponseData.newBuilder();
            for (Social.Proposal p : pending(store, call.user.id)) {
                // a letter's countdown runs to the epoch second the proposal ends (the lover info's is the seconds left)
                data.addList(loverData(store, p, call.user.id).toBuilder().setExpireTime(p.createdAt + PROPOSAL_TTL));
            }
            return Lover.MyLoverLetterResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.RELATION_OPERATION_LOVER_LETTER, call -> {
            Lover.OperationLoverLetterRequest request = Lover.OperationLoverLetterRequest.parseFrom(call.body);
            Social.Proposal p = pending(store, call.user.id).stream().filter(x -> x.id == request.getId()).findFirst()
                    .orElseThrow(() -> new Failure(ErrorCode.ERR_NORMAL, "求婚已处理或已过期"));
            if (request.getStatus()) {
                if (married(store, call.user.id) != null || married(store, p.from) != null) {
                    throw new Failure(ErrorCode.ERR_NORMAL, "对方或你已有伴侣");
                }
                p.status = LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN_VALUE;
                p.updatedAt = Social.now();
                // the other proposals to either of them are refused
                for (Social.Proposal o : new ArrayList<>(social.proposals)) {
                    if (o != p && o.status == LoverStatusType.STATUS_LOVER_APPLY_VALUE
                            && (o.to == p.to || o.to == p.from || o.from == p.from || o.from == p.to)) {
                        refuse(store, o);
                    }
                }
                // the whole server hears of it: World:Lover:Apply:Success in the world room, the couple as the accepter sees it
                Rooms.notifyChatRoom(Rooms.of(store).world.room, "World:Lover:Apply:Success",
                        Rooms.encode(loverData(store, p, call.user.id)));
            } else {
                refuse(store, p);
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.RELATION_LOVER_INFO, call -> {
            Lover.LoverInfoRequest request = Lover.LoverInfoRequest.parseFrom(call.body);
            int userId = request.getUserId() != 0 ? request.getUserId() : call.user.id;
            Social.Proposal p = married(store, userId);
            if (p == null) {
                // a proposal the user made that still waits
                for (Social.Proposal o : pending(store, 0)) {
                    if (o.from == userId) {
                        p = o;
                    }
                }
            }
            Lover.LoverInfoResponse.Builder answer = Lover.LoverInfoResponse.newBuilder();
            if (p != null) {
                answer.setData(loverData(store, p, userId));
            }
            return answer.build();
        });
        server.route(ApiUrl.RELATION_LOVER_REGISTER, call -> {
            Lover.LoverRegisterRequest request = Lover.LoverRegisterRequest.parseFrom(call.body);
            Social.Proposal p = married(store, call.user.id);
            if (p == null || p.status != LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN_VALUE) {
                throw new Failure(ErrorCode.ERR_NORMAL, "没有待登记的婚姻");
            }
            p.status = LoverStatusType.STATUS_LOVER_AGREE_SIGN_VALUE;
            p.text = request.getManText() + "\n" + request.getWomanText();
            p.updatedAt = Social.now();
            return StartApi.ok();
        });
        server.route(ApiUrl.RELATION_REMIND_REGISTER, call -> {
            Social.Proposal p = married(store, call.user.id);
            if (p == null || p.status != LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN_VALUE) {
                throw new Failure(ErrorCode.ERR_NORMAL, "没有待登记的婚姻");
            }
            JsonObject text = new JsonObject();
            text.addProperty("content", call.user.nickname + " 提醒你去登记结婚");
            try {
                ImRelay.shared().send(Store.imId(call.user.id), "PRIVATE",
                        Store.imId(p.from == call.user.id ? p.to : p.from), "RC:TxtMsg",
                        Base64.getEncoder().encodeToString(text.toString().getBytes(StandardCharsets.UTF_8)));
            } catch (ImRelay.RelayException e) {
                throw new Failure(ErrorCode.ERR_NORMAL, "提醒失败");
            }
            return Lover.RemindRegisterResponse.newBuilder().build();
        });
        server.route(ApiUrl.RELATION_WEDDING_INFO, call -> {
            // the wedding room of the user and its partner, if one is held (on while it is open)
            Lover.WeddingInfoRequest request = Lover.WeddingInfoRequest.parseFrom(call.body);
            int userId = request.getUserId() != 0 ? request.getUserId() : call.user.id;
            Lover.WeddingInfoResponseData.Builder data = Lover.WeddingInfoResponseData.newBuilder();
            Social.Proposal p = married(store, userId);
            if (p != null) {
                Social.Ring ring = ring(social, p.ringId);
                data.setRingImage(ring == null ? "" : ring.image);
            }
            for (Rooms.Room r : Rooms.of(store).rooms.values()) {
                if (r.classify() == RoomClassify.ROOM_MARRY && (r.ownerId == userId || r.partnerId == userId)) {
                    data.setRoomId(r.id).setHoldTime(r.openedTime).setOnVideo(r.opened);
                }
            }
            if (p != null && data.getRoomId() == 0) {
                throw new Failure(ErrorCode.MARRY_NOT_HOLD, "还没有举办婚礼");
            }
            return Lover.WeddingInfoResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.RELATION_RECORD, call -> {
            // the gifts the couple received: from each other (lover) or from others (blessings)
            Lover.RelaRecordRequest request = Lover.RelaRecordRequest.parseFrom(call.body);
            int userId = request.getUserId() != 0 ? request.getUserId() : call.user.id;
            boolean lover = request.getType() == RelationRecordType.RELATION_RECORD_LOVER;
            List<Lover.RelaRecordListResponseData> rows = new ArrayList<>();
            Social.Proposal p = married(store, userId);
            for (Object[] g : p == null ? new ArrayList<Object[]>() : coupleGifts(store, p.from, p.to)) {
                if ((boolean) g[0] == lover) {
                    rows.add((Lover.RelaRecordListResponseData) g[1]);
                }
            }
            rows.sort((x, y) -> Long.compare(y.getCreatedTimestamp(), x.getCreatedTimestamp()));
            return Lover.RelaRecordResponse.newBuilder()
                    .addAllData(Social.page(rows, request.getPage(), request.getLimit())).build();
        });
        server.route(ApiUrl.RELATION_RELIEVE, call -> {
            Social.Proposal p = married(store, call.user.id);
            if (p == null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "你还没有伴侣");
            }
            Shop.Wallet w = store.shop.wallet(call.user.id);
            if (!store.shop.take(w, MoneyType.JEWEL_VALUE, RELIEVE_JEWEL, "解除婚姻")) {
                return GiftApi.shortOf(store.shop, MoneyType.JEWEL_VALUE, w, RELIEVE_JEWEL);
            }
            social.proposals.remove(p);
            // Love:relieve to the partner, as the server: its app reloads its marriage
            Rooms.notifyUser(p.from == call.user.id ? p.to : p.from, "Love:relieve",
                    Rooms.encode(xuwu.solo.im.Rc.RoomGameApplyMsg.getDefaultInstance()));
            return Lover.RelationRelieveResponse.newBuilder().build();
        });

        server.route(ApiUrl.RELATION_TEACHER_CAN_APPLY, call -> {
            Teacher.TeacherCanApplyRequest request = Teacher.TeacherCanApplyRequest.parseFrom(call.body);
            List<Store.Account> found = new ArrayList<>();
            for (Store.Account a : store.users()) {
                if (a != call.user && !linked(social, call.user.id, a.id) && !a.isNew && !a.service) {
                    found.add(a);
                }
            }
            found.sort((x, y) -> Boolean.compare(y.online, x.online) != 0
                    ? Boolean.compare(y.online, x.online) : Integer.compare(x.id, y.id));
            Teacher.TeacherCanApplyResponseData.Builder data = Teacher.TeacherCanApplyResponseData.newBuilder();
            for (Store.Account a : Social.page(found, request.getPage(), request.getLimit())) {
                data.addList(row(server, a, 0, 0));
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
            Shop.Wallet w = store.shop.wallet(call.user.id);
            if (!store.shop.take(w, MoneyType.JEWEL_VALUE, TEACHER_APPLY_JEWEL, "申请师徒")) {
                return GiftApi.shortOf(store.shop, MoneyType.JEWEL_VALUE, w, TEACHER_APPLY_JEWEL);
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
                    data.addList(row(server, from, a.id, 0));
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
                    data.addTeacherList(row(server, a, 0, (Social.now() - t[2]) / DAY + 1));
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
                data.addPupilList(row(server, store.user(t[1]), 0, (Social.now() - t[2]) / DAY + 1));
            }
            return Teacher.TeacherPDetailResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.RELATION_TEACHER_QUIT, call -> {
            Teacher.TeacherQuitRequest request = Teacher.TeacherQuitRequest.parseFrom(call.body);
            int other = request.getUserId();
            // the "my teacher" page names the pupil itself: leaving one's teacher, at the price that page names
            // (a teacher sends a pupil away free)
            Shop.Wallet w = store.shop.wallet(call.user.id);
            if (social.teachers.stream().anyMatch(t -> t[1] == call.user.id && (t[0] == other || other == call.user.id))
                    && !store.shop.take(w, MoneyType.JEWEL_VALUE, TEACHER_QUIT_JEWEL, "退出师门")) {
                return GiftApi.shortOf(store.shop, MoneyType.JEWEL_VALUE, w, TEACHER_QUIT_JEWEL);
            }
            if (!social.teachers.removeIf(t -> (t[0] == other && t[1] == call.user.id)
                    || (t[1] == other && t[0] == call.user.id) || (other == call.user.id && t[1] == other))) {
                throw new Failure(ErrorCode.ERR_NORMAL, "你们不是师徒");
            }
            return StartApi.ok();
        });

        server.route(ApiUrl.RELATION_SWORN_DRESS_LIST, call -> {
            Sworn.SwornDressListResponseData.Builder data = Sworn.SwornDressListResponseData.newBuilder();
            for (Social.SwornDress d : social.swornDresses) {
                data.addList(Lover.RingListResponseDataList.newBuilder()
                        .setId(d.id).setName(d.name).setImage(d.image).setSvga(d.svga).setJewel(String.valueOf(d.jewel)));
            }
            return Sworn.SwornDressListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.RELATION_SWORN_CREATE, call -> {
            Sworn.SwornCreateRequest request = Sworn.SwornCreateRequest.parseFrom(call.body);
            Social.SwornDress dress = social.swornDresses.stream().filter(d -> d.id == request.getId()).findFirst()
                    .orElseThrow(() -> new Failure(ErrorCode.ERR_NORMAL, "请选择结拜装扮"));
            if (request.getName().trim().isEmpty()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请输入结拜团名称");
            }
            if (social.swornOf(call.user.id) != null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "你已在结拜团中");
            }
            Shop.Wallet w = store.shop.wallet(call.user.id);
            if (!store.shop.take(w, MoneyType.JEWEL_VALUE, dress.jewel, "创建结拜团")) {
                return GiftApi.shortOf(store.shop, MoneyType.JEWEL_VALUE, w, dress.jewel);
            }
            Social.Sworn g = social.newSworn(call.user.id);
            g.name = request.getName().trim();
            g.dressId = dress.id;
            return StartApi.ok();
        });
        server.route(ApiUrl.RELATION_SWORN_DETAIL, call -> {
            Sworn.SwornDetailRequest request = Sworn.SwornDetailRequest.parseFrom(call.body);
            Social.Sworn g = request.getId() != 0 ? social.sworns.get(request.getId()) : social.swornOf(call.user.id);
            Sworn.SwornDetailResponseData.Builder data = Sworn.SwornDetailResponseData.newBuilder();
            if (g == null) {
                // id 0: no group
                return Sworn.SwornDetailResponse.newBuilder().setData(data.setStatus(SwornStatus.NULL_STATUS_SWORN)).build();
            }
            data.setId(g.id).setName(g.name).setUpdatedAt(g.updatedAt)
                    .setStatus(g.done ? SwornStatus.SWORN_STATUS_DONE : SwornStatus.SWORN_STATUS_CREATED);
            for (int id : g.members) {
                Store.Account a = store.user(id);
                if (a != null) {
                    data.addList(rcInfo(a));
                }
            }
            return Sworn.SwornDetailResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.RELATION_SWORN_APPLY_LIST, call -> {
            // whom the head may invite: friends not in a group yet
            Sworn.SwornApplyListResponseData.Builder data = Sworn.SwornApplyListResponseData.newBuilder();
            for (int id : social.following(call.user.id)) {
                Store.Account a = store.user(id);
                if (a != null && social.friends(call.user.id, id) && social.swornOf(id) == null) {
                    data.addList(rcInfo(a).toBuilder().setIntimacy(String.valueOf(love(store, call.user.id, id))));
                }
            }
            return Sworn.SwornApplyListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.RELATION_SWORN_CAN_APPLY, call -> {
            Sworn.SwornCanApplyRequest request = Sworn.SwornCanApplyRequest.parseFrom(call.body);
            swornInviteCheck(store, social, call.user, request.getUserId());
            return StartApi.ok();
        });
        server.route(ApiUrl.RELATION_SWORN_APPLY, call -> {
            Sworn.SwornApplyRequest request = Sworn.SwornApplyRequest.parseFrom(call.body);
            Social.Sworn g = swornInviteCheck(store, social, call.user, request.getUserId());
            for (Social.SwornInvite i : social.swornInvites) {
                if (i.swornId == g.id && i.to == request.getUserId()) {
                    throw new Failure(ErrorCode.ERR_NORMAL, "已发送过邀请");
                }
            }
            social.newSwornInvite(g.id, call.user.id, request.getUserId());
            return StartApi.ok();
        });
        server.route(ApiUrl.RELATION_SWORN_APPLY_MSG, call -> {
            Sworn.SwornApplyMsgResponseData.Builder data = Sworn.SwornApplyMsgResponseData.newBuilder();
            for (int k = social.swornInvites.size() - 1; k >= 0; k--) {
                Social.SwornInvite i = social.swornInvites.get(k);
                Store.Account from = store.user(i.from);
                Social.Sworn g = social.sworns.get(i.swornId);
                if (i.to == call.user.id && from != null && g != null) {
                    data.addList(Sworn.SwornApplyMsgResponseDataList.newBuilder()
                            .setId(i.id).setNickname(from.nickname).setAvatar(from.avatar)
                            .setGenderValue(from.gender).setSwornName(g.name));
                }
            }
            return Sworn.SwornApplyMsgResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.RELATION_SWORN_OPERATE, call -> {
            Sworn.SwornOperateRequest request = Sworn.SwornOperateRequest.parseFrom(call.body);
            Social.SwornInvite invite = social.swornInvites.stream()
                    .filter(i -> i.id == request.getId() && i.to == call.user.id).findFirst()
                    .orElseThrow(() -> new Failure(ErrorCode.ERR_NORMAL, "邀请已处理"));
            social.swornInvites.remove(invite);
            if (request.getStatus()) {
                Social.Sworn g = social.sworns.get(invite.swornId);
                if (g == null || g.done) {
                    throw new Failure(ErrorCode.ERR_NORMAL, "结拜团已解散或已完成结拜");
                }
                if (social.swornOf(call.user.id) != null) {
                    throw new Failure(ErrorCode.ERR_NORMAL, "你已在结拜团中");
                }
                g.members.add(call.user.id);
                g.updatedAt = Social.now();
                social.swornInvites.removeIf(i -> i.to == call.user.id);
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.RELATION_SWORN_UPDATE_NAME, call -> {
            Sworn.SwornUpdateNameRequest request = Sworn.SwornUpdateNameRequest.parseFrom(call.body);
            if (request.getName().trim().isEmpty()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请输入结拜团名称");
            }
            headed(social, call.user).name = request.getName().trim();
            return StartApi.ok();
        });
        server.route(ApiUrl.RELATION_SWORN_REMOVE, call -> {
            Sworn.SwornRemoveRequest request = Sworn.SwornRemoveRequest.parseFrom(call.body);
            // a member sends their own id to leave; the head (who dismisses instead) removes others
            boolean leaving = request.getUserId() == call.user.id;
            Social.Sworn g = leaving ? social.swornOf(call.user.id) : headed(social, call.user);
            if (g == null || !g.members.contains(request.getUserId()) || leaving && g.members.get(0) == call.user.id) {
                throw new Failure(ErrorCode.ERR_NORMAL, "不是结拜团成员");
            }
            Shop.Wallet w = store.shop.wallet(call.user.id);
            if (!store.shop.take(w, MoneyType.JEWEL_VALUE, SWORN_REMOVE_JEWEL, leaving ? "退出结拜团" : "移除结拜成员")) {
                return GiftApi.shortOf(store.shop, MoneyType.JEWEL_VALUE, w, SWORN_REMOVE_JEWEL);
            }
            g.members.remove(Integer.valueOf(request.getUserId()));
            g.updatedAt = Social.now();
            return StartApi.ok();
        });
        server.route(ApiUrl.RELATION_SWORN_DISMISS, call -> {
            Social.Sworn g = headed(social, call.user);
            social.sworns.remove(g.id);
            social.swornInvites.removeIf(i -> i.swornId == g.id);
            return StartApi.ok();
        });
        server.route(ApiUrl.RELATION_SWORN_DONE, call -> {
            Social.Sworn g = headed(social, call.user);
            if (g.members.size() < 2) {
                throw new Failure(ErrorCode.ERR_NORMAL, "至少两人才能结拜");
            }
            g.done = true;
            g.updatedAt = Social.now();
            social.swornInvites.removeIf(i -> i.swornId == g.id);
            return StartApi.ok();
        });
    }

    /** Times a day a master may send attendants to work, and the yuanbao one work brings per charm level of the attendant. */
    private static final int WORKS_A_DAY = 3;
    private static final int WORK_YUAN_BAO = 10;
    /** The catching skill (the app refreshes the attendant page after skill 6) and how long a caught attendant serves. */
    static final int CATCH_SKILL = 6;
    private static final int ATTENDANT_TIME = DAY;

    /** Attendants: the users a master caught (USER_ATTENDANT) and sending one to work (RELATION_WORKER_WORKING). */
    private static void registerAttendants(StubServer server, Store store, Social social) {
        server.route(ApiUrl.USER_ATTENDANT, call -> {
            UserChatRoom.UserAttendantRequest request = UserChatRoom.UserAttendantRequest.parseFrom(call.body);
            Store.Account user = store.user(request.getUserId() != 0 ? request.getUserId() : call.user.id);
            if (user == null) {
                throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
            }
            String today = java.time.LocalDate.now().toString();
            UserChatRoom.UserAttendantResponseData.Builder data = UserChatRoom.UserAttendantResponseData.newBuilder()
                    .setUserInfo(UserChatRoom.UserAttendantResponseDataUserInfo.newBuilder().setNickname(user.nickname)
                            .setAvatar(user.avatar).setBirthday(user.birthday).setGenderValue(user.gender))
                    .setCanWorkerNum(Math.max(0, WORKS_A_DAY - (int) attendants(social, user.id).stream()
                            .filter(a -> a.workedOn.equals(today)).count()))
                    .setSkillInfo(ProfileApi.of(store).stars(UserChatRoom.SkillInfoResponseData.newBuilder()
                            .setSkillImage(ProfileApi.skill(store.shop, CATCH_SKILL).image), user.id, CATCH_SKILL));
            for (Social.Attendant a : attendants(social, user.id)) {
                Store.Account u = store.user(a.userId);
                if (u != null) {
                    int pay = workPay(store, u);
                    data.addAttendantList(UserChatRoom.UserInfoResponseData.newBuilder().setUserId(u.id)
                            .setNickname(u.nickname).setAvatar(u.avatar).setGenderValue(u.gender)
                            .setExpireTime(a.expireTime).setIsWorking(a.workedOn.equals(today))
                            .addRewardList(xuwu.solo.user.Task.RewardList.newBuilder().setName("元宝").setNum(pay)
                                    .setNewNum(String.valueOf(pay))));
                }
            }
            for (Social.Attendant a : social.attendants) {
                Store.Account m = store.user(a.masterId);
                if (a.userId == user.id && a.expireTime > Social.now() && m != null) {
                    data.setMasterInfo(UserChatRoom.UserInfoResponseData.newBuilder().setUserId(m.id)
                            .setNickname(m.nickname).setAvatar(m.avatar).setGenderValue(m.gender)
                            .setExpireTime(a.expireTime).setNum(attendants(social, m.id).size()));
                }
            }
            return UserChatRoom.UserAttendantResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.RELATION_WORKER_WORKING, call -> {
            Worker.WorkerWorkingRequest request = Worker.WorkerWorkingRequest.parseFrom(call.body);
            String today = java.time.LocalDate.now().toString();
            Social.Attendant a = attendants(social, call.user.id).stream().filter(x -> x.userId == request.getUserId())
                    .findFirst().orElseThrow(() -> new Failure(ErrorCode.ERR_NORMAL, "TA不是你的跟班"));
            if (a.workedOn.equals(today)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "TA今天已经打过工了");
            }
            if (attendants(social, call.user.id).stream().filter(x -> x.workedOn.equals(today)).count() >= WORKS_A_DAY) {
                throw new Failure(ErrorCode.ERR_NORMAL, "今日打工次数已用完");
            }
            a.workedOn = today;
            Shop.Wallet w = store.shop.wallet(call.user.id);
            int pay = workPay(store, store.user(a.userId));
            store.shop.add(w, MoneyType.YUAN_BAO_VALUE, pay, "跟班打工");
            return Worker.WorkerWorkingResponse.newBuilder().setData(Worker.WorkerWorkingResponseData.newBuilder()
                    .addRewardList(xuwu.solo.user.Task.RewardList.newBuilder().setName("元宝").setNum(pay)
                            .setNewNum(String.valueOf(pay)))).build();
        });
    }

    /** The yuanbao one work of the attendant brings: WORK_YUAN_BAO for each level of its charm. */
    private static int workPay(Store store, Store.Account attendant) {
        int charm = attendant == null ? 0 : store.shop.wallet(attendant.id).charm;
        return WORK_YUAN_BAO * ProfileApi.level(store.social.expLevels, charm);
    }

    /** The catching skill used by master on user: the user serves the master (a master they had lets go). */
    static void caught(Store store, int masterId, int userId) {
        if (masterId == userId) {
            return;
        }
        store.social.attendants.removeIf(a -> a.userId == userId);
        Social.Attendant a = new Social.Attendant();
        a.userId = userId;
        a.masterId = masterId;
        a.expireTime = Social.now() + ATTENDANT_TIME;
        store.social.attendants.add(a);
    }

    /** The master's attendants whose time has not run out. */
    private static List<Social.Attendant> attendants(Social social, int masterId) {
        List<Social.Attendant> list = new ArrayList<>();
        for (Social.Attendant a : social.attendants) {
            if (a.masterId == masterId && a.expireTime > Social.now()) {
                list.add(a);
            }
        }
        return list;
    }

    /** A waiting proposal lives a day; one not answered by then is refused and its ring paid back. */
    private static final int PROPOSAL_TTL = DAY;

    private static Social.Ring ring(Social social, int id) {
        for (Social.Ring r : social.rings) {
            if (r.id == id) {
                return r;
            }
        }
        return null;
    }

    /** The proposals waiting for the user's answer (all waiting ones for 0), the expired ones refused first. */
    private static List<Social.Proposal> pending(Store store, int userId) {
        List<Social.Proposal> out = new ArrayList<>();
        for (Social.Proposal p : new ArrayList<>(store.social.proposals)) {
            if (p.status != LoverStatusType.STATUS_LOVER_APPLY_VALUE) {
                continue;
            }
            if (Social.now() - p.createdAt >= PROPOSAL_TTL) {
                refuse(store, p);
            } else if (userId == 0 || p.to == userId) {
                out.add(p);
            }
        }
        Collections.reverse(out);
        return out;
    }

    /** Drops a proposal and gives its ring's price back to the one who proposed. */
    private static void refuse(Store store, Social.Proposal p) {
        store.social.proposals.remove(p);
        store.shop.add(store.shop.wallet(p.from), MoneyType.JEWEL_VALUE, p.price, "求婚未成功退回");
    }

    /** The user's accepted proposal (married, registered or not), or null. */
    private static Social.Proposal married(Store store, int userId) {
        for (Social.Proposal p : store.social.proposals) {
            if (p.status != LoverStatusType.STATUS_LOVER_APPLY_VALUE && (p.from == userId || p.to == userId)) {
                return p;
            }
        }
        return null;
    }

    private static void canPropose(Store store, Store.Account me, Store.Account other) {
        if (other == null) {
            throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
        }
        if (other == me || other.gender == 0 || me.gender == 0 || other.gender == me.gender) {
            throw new Failure(ErrorCode.ERR_NORMAL, "只能向异性求婚");
        }
        if (married(store, me.id) != null) {
            throw new Failure(ErrorCode.ERR_NORMAL, "你已有伴侣");
        }
        if (married(store, other.id) != null) {
            throw new Failure(ErrorCode.ERR_NORMAL, "对方已有伴侣");
        }
        for (Social.Proposal p : pending(store, 0)) {
            if (p.from == me.id) {
                throw new Failure(ErrorCode.ERR_NORMAL, "你的求婚还在等待回复");
            }
        }
    }

    private static final java.util.regex.Pattern GIFT_RECEIVED = java.util.regex.Pattern.compile("收到(.+)的(.+)x(\\d+)");

    /**
     * The gifts the couple received, from the income their gifts booked: {from the partner, the record, its diamonds}
     * each.
     */
    private static List<Object[]> coupleGifts(Store store, int one, int other) {
        List<Object[]> out = new ArrayList<>();
        for (int id : new int[]{one, other}) {
            for (Shop.Stream s : store.shop.wallet(id).streams) {
                java.util.regex.Matcher m = GIFT_RECEIVED.matcher(s.desc);
                if (s.moneyType != Shop.INCOME || !m.matches()) {
                    continue;
                }
                Store.Account sender = null;
                for (Store.Account a : store.users()) {
                    sender = a.nickname.equals(m.group(1)) ? a : sender;
                }
                String image = "";
                for (Shop.Gift g : store.shop.seed.gifts) {
                    image = g.name.equals(m.group(2)) ? g.image : image;
                }
                out.add(new Object[]{sender != null && (sender.id == one || sender.id == other),
                        Lover.RelaRecordListResponseData.newBuilder()
                                .setCreatedTimestamp(s.createdAt)
                                .setGiftNum(m.group(3))
                                .setImage(image)
                                .setReceNickname(store.user(id).nickname)
                                .setSendNickname(m.group(1))
                                .setSendAvatar(sender == null ? "" : sender.avatar)
                                .build(),
                        s.value});
            }
        }
        return out;
    }

    /** The love value of a proposal or marriage: that of its two. */
    private static int love(Store store, Social.Proposal p) {
        return p == null ? 0 : love(store, p.from, p.to);
    }

    /** The love value: the diamonds of the gifts the two users sent each other. */
    private static int love(Store store, int a, int b) {
        return coupleGifts(store, a, b).stream().filter(g -> (boolean) g[0]).mapToInt(g -> (int) g[2]).sum();
    }

    /** A proposal or marriage as seen by the user (curr) with the other side. */
    private static Lover.RelationInfoDataLover loverData(Store store, Social.Proposal p, int userId) {
        Store.Account me = store.user(userId);
        Store.Account other = store.user(p.from == userId ? p.to : p.from);
        Social.Ring ring = ring(store.social, p.ringId);
        Lover.RelationInfoDataLover.Builder b = Lover.RelationInfoDataLover.newBuilder()
                .setId(p.id)
                .setLoverStatusValue(p.status)
                .setText(p.text)
                .setIntimacy(String.valueOf(love(store, p)))
                .setBlessing(String.valueOf(coupleGifts(store, p.from, p.to).stream()
                        .filter(g -> !(boolean) g[0]).mapToInt(g -> (int) g[2]).sum()))
                .setDay((Social.now() - p.updatedAt) / DAY + 1)
                .setUpdatedAt(p.updatedAt)
                .setLoverSn(String.valueOf(p.id))
                // the one who proposed registers the agreed marriage, the other reminds them
                .setIsStart(p.status == LoverStatusType.STATUS_LOVER_AGREE_SIGN_VALUE
                        || p.status == LoverStatusType.STATUS_LOVER_AGREE_NOT_SIGN_VALUE && p.from == userId);
        if (p.status == LoverStatusType.STATUS_LOVER_APPLY_VALUE) {
            b.setExpireTime(Math.max(0, p.createdAt + PROPOSAL_TTL - Social.now()));
        }
        if (ring != null) {
            b.setRingImage(ring.image).setRingImagePng(ring.image).setRingType(RingType.valueOf(ring.ringType));
        }
        if (me != null) {
            b.setCurrUserInfo(rcInfo(me));
        }
        if (other != null) {
            b.setOtherUserInfo(rcInfo(other));
        }
        return b.build();
    }

    /** The group the user heads (the head may invite, rename, remove, dismiss and finish). */
    private static Social.Sworn headed(Social social, Store.Account user) {
        Social.Sworn g = social.swornOf(user.id);
        if (g == null || g.members.get(0) != user.id) {
            throw new Failure(ErrorCode.ERR_NORMAL, "只有团长可以操作");
        }
        return g;
    }

    private static Social.Sworn swornInviteCheck(Store store, Social social, Store.Account user, int targetId) {
        Social.Sworn g = headed(social, user);
        if (g.done) {
            throw new Failure(ErrorCode.ERR_NORMAL, "已完成结拜");
        }
        if (store.user(targetId) == null || targetId == user.id) {
            throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
        }
        if (social.swornOf(targetId) != null) {
            throw new Failure(ErrorCode.ERR_NORMAL, "对方已在结拜团中");
        }
        return g;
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

    /** A user in the teacher lists, with the LV and its badge USERINFO gives them. */
    private static Teacher.TeacherApplyListResponseDataList row(StubServer server, Store.Account a, int id, int day) {
        User.InfoResponseDataAttrList attrs = SocialApi.attrList(server.store, server.port(), a.id).build();
        return Teacher.TeacherApplyListResponseDataList.newBuilder()
                .setId(id)
                .setUserId(a.id)
                .setNickname(a.nickname)
                .setAvatar(a.avatar)
                .setGenderValue(a.gender)
                .setBirthday(a.birthday)
                .setIntroduction(a.intro)
                .setDay(day)
                .setRankExpLevel(attrs.getRankExpLevel())
                .setExpSmallImage(attrs.getExpSmallImage())
                .build();
    }
}
