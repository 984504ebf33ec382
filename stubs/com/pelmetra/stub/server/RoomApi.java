// Part of the API server stand-in (see StubServer): the room endpoints (join, info, seats, users,
// moderation, text, collection, settings, leave). What other users in the room must see goes to the
// room's IM chat room as the app's custom room messages (Rooms.notifyRoom).
package com.pelmetra.stub.server;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.stub.server.Rooms.Room;
import com.pelmetra.stub.server.Rooms.Seat;
import com.pelmetra.stub.server.StubServer.Failure;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.enums.Enum.CommonEnum.ExpireSecondType;
import xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType;
import xuwu.solo.enums.Enum.CommonEnum.ImMsgType;
import xuwu.solo.enums.Enum.CommonEnum.ImMsgWebType;
import xuwu.solo.enums.Enum.CommonEnum.RankTimeType;
import xuwu.solo.enums.Enum.CommonEnum.SetType;
import xuwu.solo.enums.Enum.RoomEnum.CollectionAct;
import xuwu.solo.enums.Enum.RoomEnum.RoomClassify;
import xuwu.solo.enums.Enum.RoomUserEnum.UserEventType;
import xuwu.solo.enums.Enum.RoomUserEnum.UserRoles;
import xuwu.solo.enums.Enum.MicPkEnum.SetStatus;
import xuwu.solo.enums.Enum.NobleEnum.Noble;
import xuwu.solo.im.Rc;
import xuwu.solo.micpk.Mic;
import xuwu.solo.room.ActiveRoom;
import xuwu.solo.room.Config;
import xuwu.solo.room.Family;
import xuwu.solo.room.Room.ActiveBannerResponse;
import xuwu.solo.room.Room.ActiveBannerResponseData;
import xuwu.solo.room.Room.ActiveBannerResponseDataList;
import xuwu.solo.room.Room.HelloMsgResponse;
import xuwu.solo.room.Room.HelloMsgResponseData;
import xuwu.solo.room.Room.RankRequest;
import xuwu.solo.room.Room.RankResponse;
import xuwu.solo.room.Room.RankResponseData;
import xuwu.solo.room.Room.RankResponseDataList;
import xuwu.solo.room.Room.RoomCloseRequest;
import xuwu.solo.room.Room.RoomCloseResponse;
import xuwu.solo.room.Room.RoomCloseResponseData;
import xuwu.solo.room.Room.RoomCollectionRequest;
import xuwu.solo.room.Room.RoomInfoRequest;
import xuwu.solo.room.Room.RoomInfoResponse;
import xuwu.solo.room.Room.RoomInfoResponseData;
import xuwu.solo.room.Room.RoomInfoResponseDataUserInfo;
import xuwu.solo.room.RoomUser;
import xuwu.solo.user.User;
import xuwu.solo.user.UserAttr;

final class RoomApi {

    /** A clock-in counts when the host stays an hour; two count a day. */
    static final long VALID_CLOCK_IN = 3600;
    private static final int MAX_VALID_A_DAY = 2;

    private RoomApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        Rooms rooms = Rooms.of(store);
        // "day:user" → seconds on a seat of one's own family room that day, stretches already ended
        Map<String, Long> micSeconds = new HashMap<>();
        // a join or a leave changes the room's hot: the app hears its room once in the IM chat room, after the join's answer
        ImRelay.shared().onJoin = (imId, chatRoomId) -> {
            if (imId.equals(Rooms.SERVER_SENDER)) return;
            synchronized (store) {
                rooms.rooms.values().stream().filter(r -> r.chatRoomId().equals(chatRoomId)).forEach(rooms::hotChanged);
            }
        };

        server.route(ApiUrl.ROOMUSERJOIN, call -> {
            Room room = room(rooms, RoomUser.RoomUserJoinRequest.parseFrom(call.body).getRoomId());
            int me = call.user.id;
            long kicked = room.kicked.getOrDefault(me, 0L);
            if (kicked > Rooms.now()) {
                throw new Failure(ErrorCode.ROOM_USER_STAUS_KICK, "您已被踢出该房间，暂时无法进入");
            }
            if (!room.opened) {
                // an anchor's own closed voice room opens by ROOMOPEN from the start-live screen
                if (room.ownerId != me || room.classify() == RoomClassify.ROOM_GEBO) {
                    throw new Failure(ErrorCode.ROOM_NOT_OPENED, "房间未开播");
                }
                room.opened = true;
                room.openedTime = (int) Rooms.now();
            }
            Integer before = rooms.inRoom.get(me);
            if (before != null && before != room.id && rooms.room(before) != null) {
                quit(rooms, rooms.room(before), me, micSeconds);
            }
            boolean fresh = rooms.enter(room, me);
            if (fresh) {
                User.InfoResponseDataAttrList attrs = SocialApi.attrList(store, server.port(), me).build();
                Rooms.notifyRoom(room, "Open:Room:User:Join", Rooms.encode(Rc.UserJoinRoomMsg.newBuilder()
                        .setOnlineCount(room.online.size())
                        .setUserInfo(Rc.UserJoinRoomMsgUserInfo.newBuilder().setUserId(me)
                                .setNickname(call.user.nickname).setGenderValue(call.user.gender)
                                .setIsMeng(call.user.isNew).addAllDressInfo(SocialApi.dresses(store, me))
                                .setRankWealthSmallImage(attrs.getWealthSmallImage())
                                .setNobleType(attrs.getUserNobleLevel() > 0 ? Noble.NOBLE : Noble.NOBLE_UNSPECIFIED))
                        .build()));
            }
            RoomUser.RoomUserJoinResponseData.Builder data = RoomUser.RoomUserJoinResponseData.newBuilder()
                    .setChatRoomId(room.chatRoomId())
                    .setAgoraToken("rtc-" + UUID.randomUUID())
                    .setClassify(room.classify())
                    .setOpened(room.opened)
                    .setOpenedTime((int) Rooms.now() - room.openedTime) // seconds live, as the close answer has it
                    .setAllowOpen(room.ownerId == me)
                    .setAttr(room.ownerId == me && room.classify() == RoomClassify.ROOM_GEBO)
                    .setUserRole(role(room, me))
                    .setRoleType(rooms.familyRole(room, me))
                    .setBlackTime(muteEnd(room, me));
            return RoomUser.RoomUserJoinResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOMINFO, call -> {
            Room room = room(rooms, RoomInfoRequest.parseFrom(call.body).getRoomId());
            Store.Account owner = store.user(room.ownerId);
            RoomInfoResponseData.Builder data = RoomInfoResponseData.newBuilder()
                    .setRoomId(room.id).setRid(String.valueOf(room.id)).setClassify(room.classify())
                    .setName(room.name).setImage(room.image).setIntroduction(room.introduction)
                    .setNotice(room.notice).setBackgroundImage(room.background)
                    .setUserId(room.ownerId)
                    .setIsCollection(room.collectors.contains(call.user.id))
                    .setIsFans(ProfileApi.of(store).isFan(room.ownerId, call.user.id))
                    .setCollectionNum(room.collectors.size())
                    .setOccupyMic(room.seatOf(call.user.id) != null)
                    .setImMsgWelcome(room.messageSwitches.getOrDefault(ImMsgType.WELCOME_TYPE_VALUE, false))
                    .setQPrice(room.questionPrice);
            Store.Account con = store.user(room.conUser);
            data.setConMic(xuwu.solo.room.Room.RoomInfoResponseDataConMic.newBuilder()
                    .setConStatus(room.conAllowed ? SetStatus.TRUE : SetStatus.FALSE)
                    .setStatus(con != null).setStartTime(con != null ? room.conStart : 0)
                    .setUserInfo(con == null ? xuwu.solo.room.Room.RoomInfoResponseDataConMicUserInfo.newBuilder()
                            : xuwu.solo.room.Room.RoomInfoResponseDataConMicUserInfo.newBuilder().setUserId(con.id).setAvatar(con.avatar)));
            if (owner != null) {
                data.setUserInfo(RoomInfoResponseDataUserInfo.newBuilder().setUserId(owner.id)
                        .setNickname(owner.nickname).setAvatar(owner.avatar).setGenderValue(owner.gender)
                        .setUid(String.valueOf(owner.id)));
            }
            if (room.classify() == RoomClassify.ROOM_MARRY) RoomMoreApi.wedding(store, room, data);
            if (room.classify() == RoomClassify.ROOM_GEBO) data.setPkMic(VoiceRoomApi.pkMic(store, room));
            return RoomInfoResponse.newBuilder().setData(data).build();
        });

        server.route(ApiUrl.ROOM_FAMILY_MIC_INFO, call -> {
            Room room = room(rooms, Family.FamilyMicInfoRequest.parseFrom(call.body).getRoomId());
            return Family.FamilyMicInfoResponse.newBuilder().setData(Family.FamilyMicInfoResponseData.newBuilder()
                    .setRoomId(room.id).addAllList(seats(rooms, room))).build();
        });
        server.route(ApiUrl.ROOM_FAMILY_MIC_ACTION, call -> {
            Family.FamilyMicActionRequest request = Family.FamilyMicActionRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            int me = call.user.id;
            int target = request.getUserId() == 0 ? me : request.getUserId();
            if (target != me && !manages(rooms, room, me)) {
                throw new Failure(ErrorCode.ROOM_USER_OPERATION_FORBIDDEN, "没有权限");
            }
            if (!room.online.contains(target)) {
                throw new Failure(ErrorCode.USER_NOT_IN_ROOM, "用户不在房间内");
            }
            if (request.getMicStatus()) {
                Seat seat = seat(room, request.getMicId());
                if (seat.userId == target) {
                    return StartApi.ok();
                }
                if (seat.userId != 0) {
                    throw new Failure(ErrorCode.MIC_ACTION_ERROR, "该麦位已有人");
                }
                endStretch(rooms, room, target, micSeconds);
                rooms.leaveSeat(room, target);
                seat.userId = target;
                seat.since = Rooms.now();
            } else {
                if (room.seatOf(target) == null) {
                    throw new Failure(ErrorCode.MIC_ACTION_ERROR, "该用户不在麦上");
                }
                endStretch(rooms, room, target, micSeconds);
                rooms.leaveSeat(room, target);
            }
            micChanged(rooms, room);
            Seat now = room.seatOf(target);
            userMicChanged(room, target, now != null && now.micOn);
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_FAMILY_MIC_STATUS, call -> {
            Family.FamilyMicStatusRequest request = Family.FamilyMicStatusRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            if (!manages(rooms, room, call.user.id)) {
                throw new Failure(ErrorCode.ROOM_USER_OPERATION_FORBIDDEN, "没有权限");
            }
            Seat seat = seat(room, request.getMicId());
            seat.micOn = request.getMicOnStatus();
            micChanged(rooms, room);
            if (seat.userId != 0) {
                userMicChanged(room, seat.userId, seat.micOn);
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_FAMILY_ON_MIC_MIN, call -> {
            int me = call.user.id;
            long seconds = micSeconds.getOrDefault(LocalDate.now() + ":" + me, 0L);
            Room room = rooms.room(rooms.familyOf(me));
            Seat seat = room == null ? null : room.seatOf(me);
            if (seat != null) {
                seconds += Rooms.now() - Math.max(seat.since, startOfDay());
            }
            return Family.MicDoneNumResponse.newBuilder().setData(Family.MicDoneNumResponseData.newBuilder()
                    .setDoneNum((int) (seconds / 60))).build();
        });

        // ROOMUSERLIST and ROOM_USER_LIST share one path
        server.route(ApiUrl.ROOM_USER_LIST, call -> {
            RoomUser.RoomUserListRequest request = RoomUser.RoomUserListRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            RoomUser.RoomUserListResponseData.Builder data = RoomUser.RoomUserListResponseData.newBuilder();
            for (Store.Account a : HomeApi.page(rooms.accounts(room.online), request.getPage(), request.getLimit())) {
                Room family = rooms.room(rooms.familyOf(a.id));
                data.addList(RoomUser.RoomUserListResponseDataList.newBuilder().setUserId(a.id)
                        .setNickname(a.nickname).setAvatar(a.avatar).setGenderValue(a.gender)
                        .setRoomName(family == null ? "" : family.name).setUserRole(role(room, a.id))
                        .setRoleType(family == null ? FamilyRoleType.FAMILY_ROLE_TYPE_UNSPECIFIED : rooms.familyRole(family, a.id)));
            }
            return RoomUser.RoomUserListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOMUSERINFO, call -> {
            RoomUser.RoomUserInfoRequest request = RoomUser.RoomUserInfoRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            Store.Account a = store.user(request.getUserId());
            if (a == null) {
                throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
            }
            User.InfoResponseDataAttrList attrs = SocialApi.attrList(store, server.port(), a.id).build();
            int anchor = SocialApi.anchorLevel(store, a.id);
            return RoomUser.RoomUserInfoResponse.newBuilder().setData(RoomUser.RoomUserInfoResponseData.newBuilder()
                    .setRcUid(Store.imId(a.id))
                    .setUserRole(role(room, a.id))
                    .setIsBlack(muteEnd(room, a.id) != 0)
                    .setIsKick(room.kicked.getOrDefault(a.id, 0L) > Rooms.now())
                    .setFansInfo(ProfileApi.of(store).fansInfo(store, store.user(room.ownerId), call.user.id, a.id))
                    .setUserInfo(RoomUser.RoomUserInfoResponseDataUserInfo.newBuilder().setUserId(a.id)
                            .setUid(String.valueOf(a.id)).setRcUid(Store.imId(a.id)).setTargetShowStr(String.valueOf(a.id))
                            .setNickname(a.nickname).setAvatar(a.avatar).setGenderValue(a.gender)
                            .setBirthday(a.birthday).setFollowStatus(store.social.follows(call.user.id, a.id))
                            .addAllSkillList(ProfileApi.of(store).skillList(store.shop, a.id))
                            .setAttr(room.ownerId == a.id && room.classify() == RoomClassify.ROOM_GEBO) // as the join answer
                            .setAttrList(RoomUser.RoomUserInfoResponseDataUserInfoAttrList.newBuilder()
                                    .setRankExpLevel(attrs.getRankExpLevel()).setRankWealthLevel(attrs.getRankWealthLevel())
                                    .setWealthImage(attrs.getWealthSmallImage()).setExpSmallImage(attrs.getExpSmallImage())
                                    .setRankAnchorLevel(anchor).setAnchorImage(Images.url(server.port(), "anchor-" + anchor)))))
                    .build();
        });
        server.route(ApiUrl.ROOMRANK, call -> {
            RankRequest request = RankRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            String period = request.getTimeType() == RankTimeType.WEEK ? "WEEK" : "DAY";
            List<Map.Entry<Integer, Integer>> list = new ArrayList<>(room.contributions
                    .getOrDefault(period, new HashMap<>()).entrySet());
            list.sort((x, y) -> y.getValue() - x.getValue());
            RankResponseData.Builder data = RankResponseData.newBuilder();
            int limit = HomeApi.limit(request.getLimit());
            for (int i = request.getPage() * limit; i < list.size() && i < (request.getPage() + 1) * limit; i++) {
                Store.Account a = store.user(list.get(i).getKey());
                if (a == null) continue;
                data.addList(RankResponseDataList.newBuilder().setRankId(i + 1).setUserId(a.id)
                        .setNickname(a.nickname).setAvatar(a.avatar).setGenderValue(a.gender)
                        .setValue(list.get(i).getValue()));
            }
            return RankResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOM_HELLO_MSG, call -> HelloMsgResponse.newBuilder()
                .setData(HelloMsgResponseData.newBuilder().addAllMsg(rooms.helloMessages)).build());
        server.route(ApiUrl.ROOM_ACTIVE_BANNER, call -> {
            ActiveBannerResponseData.Builder data = ActiveBannerResponseData.newBuilder();
            for (Rooms.Banner b : rooms.banners) {
                if ("ROOM".equals(b.type)) {
                    data.addList(ActiveBannerResponseDataList.newBuilder().setImage(b.image).setUrl(b.url).setName(b.name));
                }
            }
            return ActiveBannerResponse.newBuilder().setData(data).build();
        });

        server.route(ApiUrl.ROOM_USER_MSG, call -> {
            RoomUser.UserMsgRequest request = RoomUser.UserMsgRequest.parseFrom(call.body);
            room(rooms, request.getRoomId());
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_USER_TEXT, call -> {
            RoomUser.UserTextMessageRequest request = RoomUser.UserTextMessageRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            int me = call.user.id;
            if (!room.online.contains(me)) {
                throw new Failure(ErrorCode.USER_NOT_IN_ROOM, "您不在房间内");
            }
            if (muteEnd(room, me) != 0) {
                throw new Failure(ErrorCode.ERROR_USER_IS_FORBID, "您已被禁言");
            }
            if (request.getMessage().trim().isEmpty()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "不能发送空消息");
            }
            Rc.RoomTextMsg text = Rc.RoomTextMsg.newBuilder().setText(request.getMessage())
                    .setUserInfo(roomUser(store, rooms, room, call.user)).build();
            Rooms.notifyRoom(room, "Open:Room:Text", Rooms.encode(text));
            return StartApi.ok();
        });

        server.route(ApiUrl.ROOMCOLLECTION, call -> {
            RoomCollectionRequest request = RoomCollectionRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            if (request.getAct() == CollectionAct.ACT_COLLECTION) {
                room.collectors.add(call.user.id);
            } else if (request.getAct() == CollectionAct.ACT_CANCLE_COLLECTION) {
                room.collectors.remove(call.user.id);
            } else {
                throw new Failure(ErrorCode.COLLECTION_ROOM_ERROR, "操作失败");
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOMCONFIGUPDATE, call -> {
            Config.UpdateRequest request = Config.UpdateRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            if (!manages(rooms, room, call.user.id)) {
                throw new Failure(ErrorCode.ROOM_UPDATE_INFO_ERROR, "没有权限修改房间信息");
            }
            if (!request.getName().isEmpty()) room.name = request.getName();
            if (!request.getImage().isEmpty()) room.image = request.getImage();
            if (!request.getIntro().isEmpty()) room.introduction = request.getIntro();
            Rooms.notifyRoom(room, "Open:Room:UpdateRoomInfo", Rooms.encode(Rc.UpdateRoomInfo.newBuilder()
                    .setName(room.name).setImage(room.image).setIntroduction(room.introduction).build()));
            return StartApi.ok();
        });

        server.route(ApiUrl.ROOMCONFIGKICK, call -> {
            Config.KickRequest request = Config.KickRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            Store.Account target = managedTarget(store, rooms, room, call.user.id, request.getKickUserId());
            boolean set = request.getKickType() == SetType.TO_SET;
            if (set) {
                room.kicked.put(target.id, Rooms.now() + seconds(request.getSecond()));
                if (room.online.contains(target.id)) {
                    quit(rooms, room, target.id, micSeconds);
                }
            } else {
                room.kicked.remove(target.id);
            }
            Rooms.notifyRoom(room, "Open:Room:ActionKick", Rooms.encode(Rc.ActionKick.newBuilder()
                    .setUserId(target.id).setNickname(target.nickname).setRoomId(room.id)
                    .setType(request.getKickType()).setExpireType(request.getSecond()).build()));
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOMCONFIGBLACK, call -> {
            Config.BlackRequest request = Config.BlackRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            Store.Account target = managedTarget(store, rooms, room, call.user.id, request.getUserId());
            long end = 0;
            if (request.getBlackType() == SetType.TO_SET) {
                // a mute lifts itself after 24 hours, as the app's confirmation says
                end = Rooms.now() + MUTE_SECONDS;
                room.muted.put(target.id, end);
            } else {
                room.muted.remove(target.id);
            }
            Rooms.notifyRoom(room, "Open:Room:ActionBlack", Rooms.encode(Rc.ActionBlack.newBuilder()
                    .setUserId(target.id).setNickname(target.nickname).setType(request.getBlackType())
                    .setBlackTime(end).build()));
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOMCONFIGSETROLE, call -> {
            Config.SetRoleRequest request = Config.SetRoleRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            if (role(room, call.user.id) != UserRoles.ROLE_HOST) {
                throw new Failure(ErrorCode.ROOM_USER_OPERATION_FORBIDDEN, "只有房主可以设置管理员");
            }
            Store.Account target = store.user(request.getUserId());
            if (target == null || target.id == room.ownerId) {
                throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
            }
            UserRoles now = UserRoles.ROLE_NORMAL;
            if (request.getSetType() == SetType.TO_SET) {
                now = request.getType() == UserRoles.ROLE_SUPER_ADMIN ? UserRoles.ROLE_SUPER_ADMIN : UserRoles.ROLE_ADMIN;
                room.roles.put(target.id, now);
            } else {
                room.roles.remove(target.id);
            }
            Rooms.notifyRoom(room, "Open:Room:SetRole", Rooms.encode(Rc.SetRole.newBuilder()
                    .setUserId(target.id).setRoleType(now).build()));
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOMCONFIGKICKLIST, call -> {
            Config.KickListRequest request = Config.KickListRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            return Config.KickListResponse.newBuilder().setData(Config.KickListResponseData.newBuilder()
                    .addAllList(banned(rooms, room, room.kicked, request.getPage(), request.getLimit()))).build();
        });
        server.route(ApiUrl.ROOMCONFIGBLACKLIST, call -> {
            Config.BlackListRequest request = Config.BlackListRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            // TO_SET asks for who can be muted: the room's users not muted and not running it
            Map<Integer, Long> ends = room.muted;
            if (request.getType() == SetType.TO_SET) {
                ends = new java.util.LinkedHashMap<>();
                for (int u : room.online) if (!room.muted.containsKey(u) && !manages(rooms, room, u)) ends.put(u, 1L); // listed as without end
            }
            return Config.BlackListResponse.newBuilder().setData(Config.BlackListResponseData.newBuilder()
                    .addAllList(banned(rooms, room, ends, request.getPage(), request.getLimit()))).build();
        });
        server.route(ApiUrl.ROOMCONFIGROLELIST, call -> {
            Config.RoleListRequest request = Config.RoleListRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            List<Config.RoleListResponseDataList> list = new ArrayList<>();
            // TO_SET asks for who can be made an admin: the room's users without a role
            Map<Integer, UserRoles> roles = room.roles;
            if (request.getType() == SetType.TO_SET) {
                roles = new java.util.LinkedHashMap<>();
                for (int u : room.online) if (!room.roles.containsKey(u)) roles.put(u, UserRoles.ROLE_NORMAL);
            }
            for (Map.Entry<Integer, UserRoles> e : roles.entrySet()) {
                Store.Account a = store.user(e.getKey());
                if (a == null || e.getValue() == UserRoles.ROLE_HOST) continue;
                list.add(Config.RoleListResponseDataList.newBuilder().setUserId(a.id).setNickname(a.nickname)
                        .setAvatar(a.avatar).setType(e.getValue()).build());
            }
            return Config.RoleListResponse.newBuilder().setData(Config.RoleListResponseData.newBuilder()
                    .addAllList(HomeApi.page(list, request.getPage(), request.getLimit()))).build();
        });

        server.route(ApiUrl.ROOM_USER_RANK_INFO, call -> {
            xuwu.solo.room.Room.UserRankInfoRequest request = xuwu.solo.room.Room.UserRankInfoRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            String period = request.getTimeType() == RankTimeType.WEEK ? "WEEK" : "DAY";
            List<Map.Entry<Integer, Integer>> list = new ArrayList<>(room.contributions
                    .getOrDefault(period, new HashMap<>()).entrySet());
            list.sort((x, y) -> y.getValue() - x.getValue());
            xuwu.solo.room.Room.UserRankInfoResponseData.Builder data = xuwu.solo.room.Room.UserRankInfoResponseData.newBuilder()
                    .setNickname(call.user.nickname).setAvatar(call.user.avatar).setGenderValue(call.user.gender);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getKey() == call.user.id) {
                    data.setRankId(i + 1).setValue(list.get(i).getValue());
                }
            }
            return xuwu.solo.room.Room.UserRankInfoResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOM_ACTIVE_ROOM_COLLECTION_LIST, call -> {
            ActiveRoom.ActiveRoomCollectionListRequest request = ActiveRoom.ActiveRoomCollectionListRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            ActiveRoom.ActiveRoomCollectionListResponseData.Builder data = ActiveRoom.ActiveRoomCollectionListResponseData.newBuilder();
            for (Store.Account a : HomeApi.page(rooms.accounts(room.collectors), request.getPage(), request.getLimit())) {
                data.addList(ActiveRoom.ActiveRoomCollectionListResponseDataList.newBuilder().setUserId(a.id)
                        .setNickname(a.nickname).setAvatar(a.avatar).setGenderValue(a.gender));
            }
            return ActiveRoom.ActiveRoomCollectionListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOM_USER_INVITE, call -> {
            RoomUser.UserInviteRequest request = RoomUser.UserInviteRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            Store.Account target = store.user(request.getUserId());
            if (target == null) {
                throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
            }
            Rc.PbPrivateUserMsg invite = Rc.PbPrivateUserMsg.newBuilder()
                    .setCurrUserId(call.user.id).setOtherUserId(target.id).setRoomId(room.id).setImage(room.image)
                    .setRcUid(Store.imId(call.user.id))
                    .setContentSend("你邀请" + target.nickname + "进入房间「" + room.name + "」")
                    .setContentTo(call.user.nickname + "邀请你进入房间「" + room.name + "」")
                    .build();
            try {
                ImRelay.shared().send(Store.imId(call.user.id), "PRIVATE", Store.imId(target.id),
                        "Open:Private:User:Invite", java.util.Base64.getEncoder().encodeToString(Rooms.encode(invite)));
            } catch (ImRelay.RelayException e) {
                throw new Failure(ErrorCode.ERR_NORMAL, "对方已将你拉黑");
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.USER_ANCHOR_LIVE_INFO, call -> {
            User.AnchorLiveInfoRequest request = User.AnchorLiveInfoRequest.parseFrom(call.body);
            int live = 0;
            for (Room r : rooms.rooms.values()) {
                if (r.ownerId == request.getUserId() && r.opened && r.online.contains(r.ownerId)) {
                    live = r.id;
                }
            }
            return User.AnchorLiveInfoResponse.newBuilder().setData(User.AnchorLiveInfoResponseData.newBuilder().setRoomId(live)).build();
        });
        server.route(ApiUrl.USER_CHANGE_MIC_STATUS, call -> {
            UserAttr.ChangeUserMicStatusRequest request = UserAttr.ChangeUserMicStatusRequest.parseFrom(call.body);
            if (request.getMicStatus() != SetStatus.TRUE && request.getMicStatus() != SetStatus.FALSE) {
                throw new Failure(ErrorCode.ERR_NORMAL, "操作麦克风失败");
            }
            rooms.micStatus.put(call.user.id, request.getMicStatusValue());
            return StartApi.ok();
        });

        server.route(ApiUrl.ROOMTYPELIST, call -> {
            xuwu.solo.room.Room.RoomTypeListResponseData.Builder data = xuwu.solo.room.Room.RoomTypeListResponseData.newBuilder();
            for (Rooms.RoomType t : rooms.roomTypes) {
                data.addList(xuwu.solo.room.Room.RoomTypeListResponseDataList.newBuilder().setTypeId(t.typeId).setName(t.name).setImage(t.image));
            }
            return xuwu.solo.room.Room.RoomTypeListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.MYROOMLIST, call -> {
            xuwu.solo.room.Room.RoomMyListRequest request = xuwu.solo.room.Room.RoomMyListRequest.parseFrom(call.body);
            List<Room> mine = new ArrayList<>();
            for (Room r : rooms.rooms.values()) {
                if (r.ownerId == call.user.id && r.classify() == RoomClassify.ROOM_GEBO) mine.add(r);
            }
            xuwu.solo.room.Room.RoomMyListResponseData.Builder data = xuwu.solo.room.Room.RoomMyListResponseData.newBuilder();
            for (Room r : HomeApi.page(mine, request.getPage(), request.getLimit())) {
                data.addList(xuwu.solo.room.Room.RoomMyListResponseDataList.newBuilder().setRoomId(r.id).setName(r.name).setImage(r.image));
            }
            return xuwu.solo.room.Room.RoomMyListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOMOPEN, call -> {
            xuwu.solo.room.Room.RoomOpenRequest request = xuwu.solo.room.Room.RoomOpenRequest.parseFrom(call.body);
            int me = call.user.id;
            Room room = null;
            for (Room r : rooms.rooms.values()) {
                if (r.ownerId == me && r.classify() == RoomClassify.ROOM_GEBO
                        && (request.getRoomId() == 0 || r.id == request.getRoomId())) room = r;
            }
            if (room == null) {
                throw new Failure(ErrorCode.ROOM_NOT_EXIST, "您还没有直播间，请先申请成为主播");
            }
            if (!request.getName().trim().isEmpty()) room.name = request.getName().trim();
            if (!request.getImage().isEmpty()) room.image = request.getImage();
            if (request.getTypeId() != 0) room.typeId = request.getTypeId();
            if (!room.opened) {
                room.opened = true;
                room.openedTime = (int) Rooms.now();
            }
            Integer before = rooms.inRoom.get(me);
            if (before != null && before != room.id && rooms.room(before) != null) {
                quit(rooms, rooms.room(before), me, micSeconds);
            }
            rooms.enter(room, me);
            return xuwu.solo.room.Room.RoomOpenResponse.newBuilder().setData(xuwu.solo.room.Room.RoomOpenResponseData.newBuilder()
                    .setChatRoomId(room.chatRoomId()).setAgoraToken("rtc-" + UUID.randomUUID())
                    .setOpened(true).setOpenedTime((int) Rooms.now() - room.openedTime).setAllowOpen(true)
                    .setUserRole(UserRoles.ROLE_HOST)).build();
        });
        server.route(ApiUrl.ROOMBACKGROUNDLIST, call -> {
            Config.BackGroundResponseData.Builder data = Config.BackGroundResponseData.newBuilder();
            for (Rooms.Background b : rooms.backgrounds) {
                // the server's backgrounds and the user's own uploads
                if (b.userId == 0 || b.userId == call.user.id) {
                    data.addList(Config.BackGroundResponseDataList.newBuilder().setBackgroundId(b.id)
                            .setImage(b.image).setPreviewImage(b.previewImage).setUserId(b.userId));
                }
            }
            return Config.BackGroundResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOMCONFIGADD_BACKGROUND, call -> {
            String image = Config.AddBackGroundRequest.parseFrom(call.body).getImage();
            if (image.isEmpty()) {
                throw new Failure(ErrorCode.UPLOAD_FILE_NOT_EXISTS, "请选择图片");
            }
            Rooms.Background b = new Rooms.Background();
            b.id = "u" + (++rooms.lastMessageId);
            b.image = image;
            b.previewImage = image;
            b.userId = call.user.id;
            rooms.backgrounds.add(b);
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOMCONFIGREMOVE_BACKGROUND, call -> {
            String id = Config.RemoveBackGroundRequest.parseFrom(call.body).getBackgroundId();
            if (!rooms.backgrounds.removeIf(b -> b.id.equals(id) && b.userId == call.user.id)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "只能删除自己上传的背景");
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOMSETBACKGROUND, call -> {
            Config.SetBackGroundRequest request = Config.SetBackGroundRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            if (!manages(rooms, room, call.user.id)) {
                throw new Failure(ErrorCode.ROOM_USER_OPERATION_FORBIDDEN, "没有权限");
            }
            Rooms.Background chosen = null;
            for (Rooms.Background b : rooms.backgrounds) {
                if (b.id.equals(request.getBackgroundId()) && (b.userId == 0 || b.userId == call.user.id)) chosen = b;
            }
            if (chosen == null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "背景不存在");
            }
            setBackground(room, chosen);
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_MARRY_CLOSE, call -> {
            Room room = room(rooms, xuwu.solo.room.MarryRoom.CloseMarryRoomRequest.parseFrom(call.body).getRoomId());
            if (room.classify() != RoomClassify.ROOM_MARRY || (room.ownerId != call.user.id && room.partnerId != call.user.id
                    && role(room, call.user.id) == UserRoles.ROLE_NORMAL)) {
                throw new Failure(ErrorCode.ROOM_USER_OPERATION_FORBIDDEN, "没有权限");
            }
            close(rooms, room, micSeconds);
            return StartApi.ok();
        });

        server.route(ApiUrl.ROOM_MSG_DETAIL_LIST, call -> {
            xuwu.solo.room.Room.MsgDetailListRequest request = xuwu.solo.room.Room.MsgDetailListRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            xuwu.solo.room.Room.MsgDetailListResponseData.Builder data = xuwu.solo.room.Room.MsgDetailListResponseData.newBuilder();
            for (Rooms.AutoMessage m : room.messages) {
                if (m.type == request.getTypeValue()) {
                    data.addList(xuwu.solo.room.Room.MsgDetailListResponseDataList.newBuilder().setId(m.id).setMsg(m.text).setStatus(m.on));
                }
            }
            return xuwu.solo.room.Room.MsgDetailListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOM_MSG_CONFIG_LIST, call -> {
            xuwu.solo.room.Room.MsgConfigListRequest request = xuwu.solo.room.Room.MsgConfigListRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            xuwu.solo.room.Room.MsgConfigListResponseData.Builder data = xuwu.solo.room.Room.MsgConfigListResponseData.newBuilder();
            if (request.getType() == ImMsgWebType.THANK) {
                // one line per kind of thank-you, with its latest text and its switch
                for (ImMsgType type : new ImMsgType[]{ImMsgType.WELCOME_TYPE, ImMsgType.GIFT_TYPE, ImMsgType.FOLLOW_TYPE}) {
                    xuwu.solo.room.Room.MsgConfigListResponseDataList.Builder item = xuwu.solo.room.Room.MsgConfigListResponseDataList.newBuilder()
                            .setMsgType(type).setStatus(room.messageSwitches.getOrDefault(type.getNumber(), false));
                    for (Rooms.AutoMessage m : room.messages) {
                        if (m.type == type.getNumber()) item.setId(m.id).setMsg(m.text);
                    }
                    data.addList(item);
                }
            } else {
                for (Rooms.AutoMessage m : room.messages) {
                    if (m.type == ImMsgType.CUSTOM_TYPE_VALUE) {
                        data.addList(xuwu.solo.room.Room.MsgConfigListResponseDataList.newBuilder().setId(m.id).setMsg(m.text)
                                .setMinute(m.minute).setMsgType(ImMsgType.CUSTOM_TYPE).setStatus(m.on));
                    }
                }
            }
            return xuwu.solo.room.Room.MsgConfigListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOM_MSG_UPDATE_CREATE, call -> {
            xuwu.solo.room.Room.MsgUpdateCreateRequest request = xuwu.solo.room.Room.MsgUpdateCreateRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            if (!manages(rooms, room, call.user.id)) {
                throw new Failure(ErrorCode.ROOM_USER_OPERATION_FORBIDDEN, "没有权限");
            }
            if (request.getMsg().trim().isEmpty()) {
                throw new Failure(ErrorCode.ROOM_MSG_CREATE_ERROR, "请输入内容");
            }
            Rooms.AutoMessage m = null;
            for (Rooms.AutoMessage x : room.messages) {
                if (x.id == request.getId()) m = x;
            }
            if (m == null) {
                if (request.getId() != 0) {
                    throw new Failure(ErrorCode.ROOM_MSG_CREATE_ERROR, "消息不存在");
                }
                m = new Rooms.AutoMessage();
                m.id = ++rooms.lastMessageId;
                m.type = request.getTypeValue();
                room.messages.add(m);
            }
            m.text = request.getMsg();
            m.minute = request.getMinute();
            m.on = request.getStatus() != SetType.UN_SET;
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_MSG_DELETE, call -> {
            int id = xuwu.solo.room.Room.DeleteMsgRequest.parseFrom(call.body).getId();
            for (Room room : rooms.rooms.values()) {
                for (Rooms.AutoMessage m : room.messages) {
                    if (m.id == id) {
                        if (!manages(rooms, room, call.user.id)) {
                            throw new Failure(ErrorCode.ROOM_USER_OPERATION_FORBIDDEN, "没有权限");
                        }
                        room.messages.remove(m);
                        return StartApi.ok();
                    }
                }
            }
            throw new Failure(ErrorCode.ERR_NORMAL, "消息不存在");
        });
        server.route(ApiUrl.ROOM_SET_MSG_STATUS, call -> {
            xuwu.solo.room.Room.SetMsgStatusRequest request = xuwu.solo.room.Room.SetMsgStatusRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            if (!manages(rooms, room, call.user.id)) {
                throw new Failure(ErrorCode.ROOM_USER_OPERATION_FORBIDDEN, "没有权限");
            }
            room.messageSwitches.put(request.getTypeValue(), request.getStatus());
            return StartApi.ok();
        });

        server.route(ApiUrl.ROOM_START, call -> {
            int me = call.user.id;
            Room room = rooms.room(rooms.inRoom.getOrDefault(me, 0));
            if (room == null || room.classify() != RoomClassify.ROOM_ACTIVE || role(room, me) == UserRoles.ROLE_NORMAL) {
                throw new Failure(ErrorCode.ROOM_USER_OPERATION_FORBIDDEN, "只有主持可以打卡");
            }
            for (Rooms.ClockIn c : rooms.clockIns) {
                if (c.userId == me && c.close == 0) {
                    return StartApi.ok();
                }
            }
            Rooms.ClockIn c = new Rooms.ClockIn();
            c.userId = me;
            c.roomId = room.id;
            c.open = Rooms.now();
            c.hotAtOpen = room.hot;
            rooms.clockIns.add(c);
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_CLOCK_IN_LOG, call -> {
            long day = startOfDay();
            long week = day - (LocalDate.now().getDayOfWeek().getValue() - 1) * 86400L;
            int dayValid = 0, dayInvalid = 0, weekValid = 0, weekInvalid = 0;
            for (Rooms.ClockIn c : rooms.clockIns) {
                if (c.userId != call.user.id || c.close == 0 || c.open < week) continue;
                boolean valid = c.close - c.open >= VALID_CLOCK_IN;
                if (valid) weekValid++; else weekInvalid++;
                if (c.open >= day) {
                    if (valid) dayValid++; else dayInvalid++;
                }
            }
            return xuwu.solo.room.Room.ClockInLogResponse.newBuilder().setData(xuwu.solo.room.Room.ClockInLogResponseData.newBuilder()
                    .setDayValid(Math.min(dayValid, MAX_VALID_A_DAY)).setDayInvalid(dayInvalid).setDayMaxValid(MAX_VALID_A_DAY)
                    .setWeekValid(weekValid).setWeekInvalid(weekInvalid)).build();
        });
        server.route(ApiUrl.ROOM_CLOCK_IN_RECORD, call -> {
            xuwu.solo.room.Room.ClockInRecordRequest request = xuwu.solo.room.Room.ClockInRecordRequest.parseFrom(call.body);
            List<xuwu.solo.room.Room.ClockInRecordResponseDataList> list = new ArrayList<>();
            for (int i = rooms.clockIns.size() - 1; i >= 0; i--) {
                Rooms.ClockIn c = rooms.clockIns.get(i);
                if (c.userId != call.user.id || c.close == 0) continue;
                if (request.getStartTime() != 0 && c.open < request.getStartTime()) continue;
                if (request.getEndTime() != 0 && c.open > request.getEndTime()) continue;
                list.add(xuwu.solo.room.Room.ClockInRecordResponseDataList.newBuilder().setOpenTime((int) c.open)
                        .setCloseTime((int) c.close).setHot(c.hot).setIsValid(c.close - c.open >= VALID_CLOCK_IN).build());
            }
            return xuwu.solo.room.Room.ClockInRecordResponse.newBuilder().setData(xuwu.solo.room.Room.ClockInRecordResponseData.newBuilder()
                    .addAllList(HomeApi.page(list, request.getPage(), request.getLimit()))).build();
        });

        server.route(ApiUrl.MIC_STATUS, call -> {
            Mic.MicStatusRequest request = Mic.MicStatusRequest.parseFrom(call.body);
            int me = call.user.id;
            Room room = rooms.room(rooms.inRoom.getOrDefault(me, 0));
            if (room == null) {
                throw new Failure(ErrorCode.USER_NOT_IN_ROOM, "您不在房间内");
            }
            if (request.getIsAnchor() && room.ownerId != me) {
                throw new Failure(ErrorCode.MIC_ANCHOR_NOT_TURE, "您不是主播");
            }
            if (request.getConStatus() != SetStatus.SET_STATUS_UNSPECIFIED) {
                room.conAllowed = request.getConStatus() == SetStatus.TRUE;
                if (!room.conAllowed) {
                    room.conApplies.clear();
                }
                Rooms.notifyRoom(room, "Open:Anchor:ConStatus:Change", Rooms.encode(Rc.AnchorConStatusChangeMsg.newBuilder()
                        .setConStatus(request.getConStatus()).build()));
            }
            if (request.getMicStatus() != SetStatus.SET_STATUS_UNSPECIFIED) {
                if (room.conUser == 0 || (room.ownerId != me && room.conUser != me)) {
                    throw new Failure(ErrorCode.MIC_ACTION_ERROR, "当前没有连麦");
                }
                room.conMicOpen = request.getMicStatus() == SetStatus.TRUE;
                Rooms.notifyRoom(room, "Open:User:MicStatus:Change", Rooms.encode(Rc.UserMicStatusChangeMsg.newBuilder()
                        .setMicStatus(request.getMicStatus()).build()));
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.MIC_APPLY_CONNECT, call -> {
            Mic.ApplyConnectRequest request = Mic.ApplyConnectRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            int me = call.user.id;
            if (request.getType()) {
                if (!room.conAllowed) {
                    throw new Failure(ErrorCode.MIC_ACTION_ERROR, "主播未开启连麦");
                }
                if (room.ownerId == me || room.conUser == me) {
                    throw new Failure(ErrorCode.USER_IS_IN_CON_MIC, "您已在连麦中");
                }
                if (!room.online.contains(me)) {
                    throw new Failure(ErrorCode.USER_NOT_IN_ROOM, "您不在房间内");
                }
                if (!room.conApplies.add(me)) {
                    throw new Failure(ErrorCode.USER_IS_ALREADY_APPLY, "您已申请连麦");
                }
            } else {
                room.conApplies.remove(me);
            }
            Rooms.notifyRoom(room, "Open:Room:Mic:Apply:Con", Rooms.encode(Rc.RoomMicApplyConMsg.newBuilder()
                    .setNum(room.conApplies.size()).setStatus(request.getType())
                    .setUserInfo(userInfo(rooms, call.user).setAttrList(SocialApi.attrList(store, server.port(), me))).build()));
            return StartApi.ok();
        });
        server.route(ApiUrl.MIC_APPLY_LIST, call -> {
            Mic.ApplyListRequest request = Mic.ApplyListRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            List<Store.Account> applies = rooms.accounts(room.conApplies);
            Mic.ApplyListResponseData.Builder data = Mic.ApplyListResponseData.newBuilder();
            int limit = HomeApi.limit(request.getLimit());
            List<Store.Account> page = HomeApi.page(applies, request.getPage(), limit);
            for (int i = 0; i < page.size(); i++) {
                data.addList(Mic.ApplyListResponseDataList.newBuilder().setRankId(request.getPage() * limit + i + 1)
                        .setUserInfo(userInfo(rooms, page.get(i)).setAttrList(SocialApi.attrList(store, server.port(), page.get(i).id))));
            }
            return Mic.ApplyListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.MIC_APPLY_USER_INFO, call -> {
            Room room = room(rooms, Mic.ApplyUserInfoRequest.parseFrom(call.body).getRoomId());
            return Mic.ApplyUserInfoResponse.newBuilder().setData(Mic.ApplyUserInfoResponseData.newBuilder()
                    .setNum(room.conApplies.size()).setStatus(room.conApplies.contains(call.user.id))).build();
        });
        server.route(ApiUrl.MIC_CONNECT, call -> {
            Mic.ConnectRequest request = Mic.ConnectRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            int me = call.user.id;
            Store.Account user;
            if (request.getType()) {
                if (room.ownerId != me) {
                    throw new Failure(ErrorCode.MIC_ANCHOR_NOT_TURE, "只有主播可以接通连麦");
                }
                if (room.conUser != 0) {
                    throw new Failure(ErrorCode.USER_IS_IN_CON_MIC, "正在连麦中");
                }
                user = store.user(request.getUserId());
                if (user == null || !room.online.contains(user.id)) {
                    throw new Failure(ErrorCode.USER_NOT_IN_ROOM, "用户不在房间内");
                }
                room.conApplies.remove(user.id);
                room.conUser = user.id;
                room.conStart = (int) Rooms.now();
                room.conMicOpen = true;
            } else {
                // the anchor or the connected user hangs up
                if (room.conUser == 0 || (room.ownerId != me && room.conUser != me)) {
                    throw new Failure(ErrorCode.MIC_ACTION_ERROR, "当前没有连麦");
                }
                user = store.user(room.conUser);
                room.conUser = 0;
            }
            Rooms.notifyRoom(room, "Open:Room:Mic:Con:Change", Rooms.encode(Rc.RoomMicConChangeMsg.newBuilder()
                    .setType(request.getType()).setTime(room.conStart).setNum(room.conApplies.size())
                    .setUserInfo(userInfo(rooms, user)).build()));
            return StartApi.ok();
        });

        server.route(ApiUrl.ROOMFINANCEDIAMONDTOTAL, call -> {
            Room room = room(rooms, xuwu.solo.room.Room.RoomFinanceDiamondTotalRequest.parseFrom(call.body).getRoomId());
            return xuwu.solo.room.Room.RoomFinanceDiamondTotalResponse.newBuilder().setData(
                    xuwu.solo.room.Room.RoomFinanceDiamondTotalResponseData.newBuilder().setFinanceDiamond(diamondsSinceOpen(store, room))).build();
        });

        server.route(ApiUrl.ROOMUSERQUIT, call -> {
            Room room = room(rooms, RoomUser.RoomUserQuitRequest.parseFrom(call.body).getRoomId());
            if (!room.online.contains(call.user.id)) {
                throw new Failure(ErrorCode.USER_NOT_EXIST, "您已不在该房间");
            }
            quit(rooms, room, call.user.id, micSeconds);
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOMUSERCALLBACK, call -> {
            RoomUser.RoomUserCallbackRequest request = RoomUser.RoomUserCallbackRequest.parseFrom(call.body);
            Room room = room(rooms, request.getRoomId());
            // the app reports a join or quit that timed out: it is not in the room
            if ((request.getEventType() == UserEventType.EVENT_TYPE_QUIT_TIMEOUT
                    || request.getEventType() == UserEventType.EVENT_TYPE_TIMEOUT) && room.online.contains(call.user.id)) {
                quit(rooms, room, call.user.id, micSeconds);
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOMCLOSE, call -> {
            Room room = room(rooms, RoomCloseRequest.parseFrom(call.body).getRoomId());
            if (room.ownerId != call.user.id) {
                throw new Failure(ErrorCode.ROOM_USER_OPERATION_FORBIDDEN, "只有房主可以关闭房间");
            }
            int users = room.online.size();
            int openedFor = (int) Rooms.now() - room.openedTime;
            int diamonds = diamondsSinceOpen(store, room), fans = store.social.fansSince(room.ownerId, room.openedTime);
            // the closing owner has this answer: the room's Open:Room:Close goes to the others, as the relay does with their messages
            ImRelay.shared().quitChatRoom(Store.imId(call.user.id), room.chatRoomId());
            close(rooms, room, micSeconds);
            Store.Account owner = call.user;
            return RoomCloseResponse.newBuilder().setData(RoomCloseResponseData.newBuilder()
                    .setUserCount(users).setOpenedTime(openedFor)
                    .setOpenTimeStr(String.format("%02d:%02d:%02d", openedFor / 3600, openedFor / 60 % 60, openedFor % 60))
                    .setFollowCount(room.collectors.size()).setDiamondTotal(diamonds).setFansCount(fans)
                    .setUserInfo(RoomInfoResponseDataUserInfo.newBuilder().setUserId(owner.id)
                            .setNickname(owner.nickname).setAvatar(owner.avatar).setGenderValue(owner.gender)))
                    .build();
        });
    }

    /** The diamond value of what was given in the room since it opened. */
    static int diamondsSinceOpen(Store store, Room room) {
        int total = 0;
        for (Shop.RoomGift g : store.shop.roomGifts) {
            if (g.roomId == room.id && g.createdAt >= room.openedTime) total += g.value;
        }
        return total;
    }

    static Room room(Rooms rooms, int id) {
        Room room = rooms.room(id);
        if (room == null) {
            throw new Failure(ErrorCode.ROOM_NOT_EXIST, "房间不存在");
        }
        return room;
    }

    /** Sets a room's background and tells the room. */
    static void setBackground(Room room, Rooms.Background b) {
        room.background = b.image;
        Rooms.notifyRoom(room, "Open:Room:SetBackGround", Rooms.encode(Rc.RoomSetBackGround.newBuilder()
                .setImage(b.image).setPreviewImage(b.previewImage).build()));
    }

    private static Seat seat(Room room, int micId) {
        for (Seat s : room.seatList) {
            if (s.micId == micId) return s;
        }
        throw new Failure(ErrorCode.MIC_ACTION_ERROR, "麦位不存在");
    }

    /**
     * The user in the room's messages as USERINFO gives them (the wealth badge, the level in the fan group of the room's
     * anchor with its plate, noble, the worn dress-ups), with their roles in the room.
     */
    static Rc.RoomUserInfo.Builder roomUser(Store store, Rooms rooms, Room room, Store.Account a) {
        User.InfoResponseDataAttrList attrs = ProfileApi.of(store).attrList(store, store.user(room.ownerId), a.id).build();
        return GiftApi.roomUser(a).setIsMeng(a.isNew).setUserRole(role(room, a.id)).setRoleType(rooms.familyRole(room, a.id))
                .setRankWealthLevel(attrs.getRankWealthLevel()).setRankWealthSmallImage(attrs.getWealthSmallImage())
                .setRankFansLevel(attrs.getRankFansLevel()).setRankFansName(attrs.getRankFansName())
                .setRankFansSmallImage(attrs.getRankFansSmallImage())
                .setUserNobleLevel(attrs.getUserNobleLevel()).setUserNobleImage(attrs.getUserNobleImage())
                .addAllDressInfo(SocialApi.dresses(store, a.id));
    }

    static UserRoles role(Room room, int userId) {
        return room.roles.getOrDefault(userId, UserRoles.ROLE_NORMAL);
    }

    /** Owner, admins and family elders run the room. */
    private static boolean manages(Rooms rooms, Room room, int userId) {
        return role(room, userId) != UserRoles.ROLE_NORMAL || rooms.familyRole(room, userId).getNumber() > 1;
    }

    private static Store.Account managedTarget(Store store, Rooms rooms, Room room, int me, int target) {
        if (!manages(rooms, room, me)) {
            throw new Failure(ErrorCode.ROOM_USER_OPERATION_FORBIDDEN, "没有权限");
        }
        Store.Account a = store.user(target);
        if (a == null) {
            throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
        }
        if (a.id == room.ownerId || a.id == me) {
            throw new Failure(ErrorCode.ROOM_USER_OPERATION_FORBIDDEN, "不能对该用户操作");
        }
        return a;
    }

    private static final long MUTE_SECONDS = 24 * 3600;

    /** The end of the user's mute (epoch seconds) as the app reads it: 0 none; a mute that has run out is lifted. */
    private static long muteEnd(Room room, int userId) {
        room.muted.entrySet().removeIf(e -> e.getValue() <= Rooms.now());
        return room.muted.getOrDefault(userId, 0L);
    }

    private static long seconds(ExpireSecondType type) {
        switch (type) {
            case ONE_DAY:
                return 86400;
            case THIRD_DAY:
                return 3 * 86400;
            case FOREVER:
                return 100L * 365 * 86400;
            default:
                return 0;
        }
    }

    private static long startOfDay() {
        return LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
    }

    /** Books a user's time on a seat of their own family room before they leave it. */
    private static void endStretch(Rooms rooms, Room room, int userId, Map<String, Long> micSeconds) {
        Seat seat = room.seatOf(userId);
        if (seat != null && rooms.familyOf(userId) == room.id) {
            micSeconds.merge(LocalDate.now() + ":" + userId, Rooms.now() - Math.max(seat.since, startOfDay()), Long::sum);
        }
    }

    private static List<Config.BlackListResponseDataUser> banned(Rooms rooms, Room room, Map<Integer, Long> ends, int page, int limit) {
        List<Config.BlackListResponseDataUser> list = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : ends.entrySet()) {
            Store.Account a = rooms.user(e.getKey());
            if (a == null || (e.getValue() != 1 && e.getValue() <= Rooms.now())) continue;
            list.add(Config.BlackListResponseDataUser.newBuilder().setUserId(a.id).setNickname(a.nickname)
                    .setAvatar(a.avatar).setGenderValue(a.gender).setBirthday(a.birthday)
                    .setEndTime((int) Math.min(Integer.MAX_VALUE, e.getValue())).build());
        }
        return HomeApi.page(list, page, limit);
    }

    /** A user's card as the seats carry it. */
    static User.InfoResponseData.Builder userInfo(Rooms rooms, Store.Account a) {
        return User.InfoResponseData.newBuilder().setUserId(a.id).setUid(String.valueOf(a.id))
                .setRcUid(Store.imId(a.id)).setNickname(a.nickname).setAvatar(a.avatar)
                .setGenderValue(a.gender).setBirthday(a.birthday)
                .setFamilyId(rooms.familyOf(a.id)).setInRoomId(rooms.inRoom.getOrDefault(a.id, 0));
    }

    private static List<Family.FamilyMicInfoResponseDataList> seats(Rooms rooms, Room room) {
        List<Family.FamilyMicInfoResponseDataList> list = new ArrayList<>();
        for (Seat s : room.seatList) {
            Family.FamilyMicInfoResponseDataList.Builder item = Family.FamilyMicInfoResponseDataList.newBuilder()
                    .setMicId(s.micId).setName(s.name).setFamilyMicStatus(s.micOn);
            Store.Account a = s.userId == 0 ? null : rooms.user(s.userId);
            item.setUserInfo(a == null ? User.InfoResponseData.newBuilder() : userInfo(rooms, a));
            list.add(item.build());
        }
        return list;
    }

    /** Tells the room the whole seat list. */
    private static void micChanged(Rooms rooms, Room room) {
        Rooms.notifyRoom(room, "Open:Family:Mic:Change:New", Rooms.encode(Rc.FamilyMicChangeMsg.newBuilder()
                .setRoomId(room.id).addAllInfo(seats(rooms, room)).build()));
    }

    /** Tells the room whether a user now speaks from a seat. */
    private static void userMicChanged(Room room, int userId, boolean speaking) {
        Rooms.notifyRoom(room, "Open:Family:User:Mic:Change", Rooms.encode(Rc.FamilyUserMicChangeMsg.newBuilder()
                .setUserId(userId).setStatus(speaking).build()));
    }

    /** Ends a room's show: everyone is told and taken out. */
    private static void close(Rooms rooms, Room room, Map<String, Long> micSeconds) {
        Rooms.notifyRoom(room, "Open:Room:Close", Rooms.encode(Rc.RoomCloseMsg.newBuilder().setRoomId(room.id).build()));
        for (int u : new ArrayList<>(room.online)) {
            endStretch(rooms, room, u, micSeconds);
            rooms.leave(room, u);
        }
        Rooms.Opened o = new Rooms.Opened();
        o.userId = room.ownerId;
        o.roomId = room.id;
        o.open = room.openedTime;
        o.close = Rooms.now();
        rooms.openings.add(o);
        room.opened = false;
    }

    /** Takes a user out of a room and tells the others. */
    private static void quit(Rooms rooms, Room room, int userId, Map<String, Long> micSeconds) {
        endStretch(rooms, room, userId, micSeconds);
        boolean seated = room.seatOf(userId) != null;
        rooms.leave(room, userId);
        room.conApplies.remove(userId);
        if (room.conUser == userId || (room.ownerId == userId && room.conUser != 0)) {
            Store.Account con = rooms.user(room.conUser);
            room.conUser = 0;
            Rooms.notifyRoom(room, "Open:Room:Mic:Con:Change", Rooms.encode(Rc.RoomMicConChangeMsg.newBuilder()
                    .setType(false).setTime(room.conStart).setNum(room.conApplies.size())
                    .setUserInfo(userInfo(rooms, con)).build()));
        }
        if (seated) {
            micChanged(rooms, room);
            userMicChanged(room, userId, false);
        }
        Rooms.notifyRoom(room, "Open:Room:User:Quit", Rooms.encode(Rc.UserQuitRoomMsg.newBuilder()
                .setOnlineCount(room.online.size()).build()));
        rooms.hotChanged(room);
    }
}
