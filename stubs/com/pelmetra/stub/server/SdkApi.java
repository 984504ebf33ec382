// Part of the API server stand-in (see StubServer): the older anchor screens (the guild list, applying to be an
// anchor, applying for an activity room) and what the SDK offers its host (third-party login, the followed
// anchors, share messages and share routes).
package com.pelmetra.stub.server;

import com.google.gson.Gson;
import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.stub.server.StubServer.Failure;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.common.Common;
import xuwu.solo.enums.Enum.CommonEnum.ShareType;
import xuwu.solo.enums.Enum.RoomEnum.AnchorStatus;
import xuwu.solo.enums.Enum.RoomEnum.RoomClassify;
import xuwu.solo.room.Room;
import xuwu.solo.system.System;

final class SdkApi {

    /** A guild an anchor may join; the field names are those of stub-seed.json "unions". */
    static final class Union {
        int id;
        int uid;
        String name = "";
        String avatar = "";
        int num;
    }

    /** An application waiting for review: to be an anchor, or for an activity room. */
    static final class Application {
        final int typeId;
        final String name;

        Application(int typeId, String name) {
            this.typeId = typeId;
            this.name = name;
        }
    }

    static final class Seed {
        List<Union> unions = new ArrayList<>();
    }

    static final class State {
        final List<Union> unions;
        final Map<Integer, Application> anchorApplies = new HashMap<>();
        final Map<Integer, Application> activeRoomApplies = new HashMap<>();
        /** Share code → the route it opens (an action link, "" for an invitation). */
        final Map<String, String> shareCodes = new HashMap<>();
        /** Room → how often it was shared. */
        final Map<Integer, Integer> roomShares = new HashMap<>();

        State(Seed seed) {
            unions = seed.unions;
        }
    }

    private static final Map<Store, State> BY_STORE = new WeakHashMap<>();

    private SdkApi() {
    }

    static synchronized State of(Store store) {
        return BY_STORE.computeIfAbsent(store, s -> {
            try (Reader in = new InputStreamReader(SdkApi.class.getResourceAsStream("/stub-seed.json"), StandardCharsets.UTF_8)) {
                return new State(new Gson().fromJson(in, Seed.class));
            } catch (java.io.IOException e) {
                throw new IllegalStateException("stub-seed.json", e);
            }
        });
    }

    /** An anchor owns a voice (GEBO) room; one who applied waits for review; anyone else is none. */
    static AnchorStatus anchorStatus(Store store, int userId) {
        for (Rooms.Room r : Rooms.of(store).rooms.values()) {
            if (r.ownerId == userId && r.classify() == RoomClassify.ROOM_GEBO) return AnchorStatus.ANCHOR_ALREADY;
        }
        return of(store).anchorApplies.containsKey(userId) ? AnchorStatus.ANCHOR_APPLYING : AnchorStatus.ANCHOR_NULL;
    }

    static void register(StubServer server) {
        Store store = server.store;
        State state = of(store);
        Rooms rooms = Rooms.of(store);
        // the host hands the SDK its own user's token (here a token of this server's sign-in): the SDK's login for that user
        server.route(ApiUrl.USERTHIRD_LOGIN, call -> {
            xuwu.solo.user.User.ThirdLoginRequest request = xuwu.solo.user.User.ThirdLoginRequest.parseFrom(call.body);
            Store.Account account = store.byToken(request.getUserToken());
            if (account == null) {
                throw new Failure(ErrorCode.THIRD_USER_TOKEN_INVALID, "用户token无效");
            }
            return xuwu.solo.user.User.ThirdLoginResponse.newBuilder().setData(xuwu.solo.user.User.ThirdLoginResponseData.newBuilder()
                    .setUserId(account.id)
                    .setKkToken(store.signIn(account))
                    .setRcToken(account.rcToken))
                    .build();
        });
        server.route(ApiUrl.COMMONUNIONLIST, call -> {
            Common.UnionListResponseData.Builder data = Common.UnionListResponseData.newBuilder();
            for (Union u : state.unions) {
                data.addList(Common.UnionListResponseDataList.newBuilder().setId(u.id).setUid(u.uid)
                        .setName(u.name).setAvatar(u.avatar).setNum(u.num));
            }
            return Common.UnionListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOMAPPLYINFO, call -> {
            AnchorStatus status = anchorStatus(store, call.user.id);
            String msg = status == AnchorStatus.ANCHOR_APPLYING ? "您的主播申请正在审核中，请耐心等待"
                    : status == AnchorStatus.ANCHOR_ALREADY ? "您已经是主播了" : "";
            return Room.RoomApplyInfoResponse.newBuilder().setData(Room.RoomApplyInfoResponseData.newBuilder()
                    .setStatusValue(status == AnchorStatus.ANCHOR_NULL ? 0 : status.getNumber()).setApplyMsg(msg)).build();
        });
        server.route(ApiUrl.ROOMAPPLY, call -> {
            Room.RoomApplyRequest request = Room.RoomApplyRequest.parseFrom(call.body);
            if (anchorStatus(store, call.user.id) != AnchorStatus.ANCHOR_NULL) {
                throw new Failure(ErrorCode.ERR_NORMAL, "您已提交过申请");
            }
            roomType(rooms, request.getTypeId());
            if (state.unions.stream().noneMatch(u -> u.id == request.getUnionId())) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请选择公会");
            }
            if (request.getVoiceUrl().isEmpty() || !request.getPhone().matches("\\d{11}")) {
                throw new Failure(ErrorCode.ERR_NORMAL, "申请资料不完整");
            }
            state.anchorApplies.put(call.user.id, new Application(request.getTypeId(), request.getWechat()));
            return Room.RoomApplyResponse.newBuilder().setMsg("申请已提交，请等待审核").build();
        });
        server.route(ApiUrl.ROOM_ACTIVE_ROOM_APPLY, call -> {
            Room.ActiveRoomApplyRequest request = Room.ActiveRoomApplyRequest.parseFrom(call.body);
            roomType(rooms, request.getTypeId());
            if (request.getName().trim().isEmpty() || request.getVoiceUrl().isEmpty()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "申请资料不完整");
            }
            if (state.activeRoomApplies.containsKey(call.user.id)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "您的活动房申请正在审核中");
            }
            state.activeRoomApplies.put(call.user.id, new Application(request.getTypeId(), request.getName().trim()));
            return Room.ActiveRoomApplyResponse.newBuilder().setMsg("申请已提交，请等待审核").build();
        });
        registerShare(server, state, rooms);
    }

    /** The share code a share message carries between two ₤ signs. */
    private static final java.util.regex.Pattern SHARE_CODE = java.util.regex.Pattern.compile("₤([A-Za-z0-9]+)₤");

    private static void registerShare(StubServer server, State state, Rooms rooms) {
        server.route(ApiUrl.SYSTEM_SHARE_MSG, call -> {
            System.ShareMsgRequest request = System.ShareMsgRequest.parseFrom(call.body);
            String title;
            String text;
            String route;
            if (request.getType() == ShareType.SHARE_ROOM) {
                Rooms.Room room = rooms.room(request.getId());
                if (room == null) throw new Failure(ErrorCode.ROOM_NOT_EXIST, "房间不存在");
                title = room.name;
                text = "我在呱呱「" + room.name + "」等你，复制这段话打开呱呱即可进入";
                route = "come://roomJoin?id=" + room.id;
            } else if (request.getType() == ShareType.SHARE_INVITE_USER) {
                Store.Account inviter = server.store.user(request.getId());
                if (inviter == null) throw new Failure(ErrorCode.ERR_NORMAL, "用户不存在");
                title = inviter.nickname + "邀请你加入呱呱";
                text = inviter.nickname + "邀请你一起来呱呱聊天，复制这段话打开呱呱";
                route = "";
            } else {
                throw new Failure(ErrorCode.ERR_NORMAL, "不支持的分享类型");
            }
            String code = Integer.toString(request.getTypeValue()) + Integer.toString(request.getId(), 36)
                    + Integer.toString(state.shareCodes.size() + 1, 36);
            state.shareCodes.put(code, route);
            return System.ShareMsgResponse.newBuilder().setData(System.ShareMsgResponseData.newBuilder()
                    .setTitle(title).setMsg(text + " ₤" + code + "₤")
                    .setUrl("http://127.0.0.1:" + server.port() + "/share/" + code)).build();
        });
        server.route(ApiUrl.SYSTEM_GET_SHARE_URL, call -> {
            System.GetShareUrlRequest request = System.GetShareUrlRequest.parseFrom(call.body);
            java.util.regex.Matcher m = SHARE_CODE.matcher(request.getMsg());
            String route = m.find() ? state.shareCodes.get(m.group(1)) : null;
            if (route == null) throw new Failure(ErrorCode.ERR_NORMAL, "分享口令已失效");
            return System.GetShareUrlResponse.newBuilder().setData(System.GetShareUrlResponseData.newBuilder()
                    .setRoute(route).setUrl("http://127.0.0.1:" + server.port() + "/share/" + m.group(1))).build();
        });
        server.route(ApiUrl.COMMONSHARE, call -> {
            Common.ShareRequest request = Common.ShareRequest.parseFrom(call.body);
            if (rooms.room(request.getRoomId()) == null) throw new Failure(ErrorCode.ROOM_NOT_EXIST, "房间不存在");
            state.roomShares.merge(request.getRoomId(), 1, Integer::sum);
            return Common.BaseResponse.newBuilder().build();
        });
    }

    private static Rooms.RoomType roomType(Rooms rooms, int typeId) {
        for (Rooms.RoomType t : rooms.roomTypes) {
            if (t.typeId == typeId) return t;
        }
        throw new Failure(ErrorCode.ERR_NORMAL, "请选择房间类型");
    }
}
