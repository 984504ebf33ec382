// Part of the API server stand-in (see StubServer): what only a voice (live) room of classify ROOM_GEBO
// has: anchor PK and cross-room mic link, paid questions to the anchor, the anchor's "still there"
// answer to the idle warning, and last week's anchor rank. What the other anchor's room must see goes to
// its IM chat room as the app's custom room messages (Rooms.notifyRoom).
package com.pelmetra.stub.server;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.stub.server.Rooms.Room;
import com.pelmetra.stub.server.StubServer.Failure;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.enums.Enum.CommonEnum.MoneyType;
import xuwu.solo.enums.Enum.MicPkEnum.PkType;
import xuwu.solo.enums.Enum.RoomEnum.RoomClassify;
import xuwu.solo.im.Rc;
import xuwu.solo.micpk.Pk;
import xuwu.solo.room.Question;
import xuwu.solo.room.Room.RoomTailCallbackRequest;
import xuwu.solo.rank.Rank;

final class VoiceRoomApi {

    /** One question asked in a room, with the price its asker paid. */
    static final class Asked {
        int id;
        int roomId;
        int userId;
        String text;
        int price;
    }

    private VoiceRoomApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        Rooms rooms = Rooms.of(store);
        // anchor → the anchor they invited to a PK / to a mic link; anchor → the anchor they are linked with
        Map<Integer, Integer> pkInvites = new HashMap<>();
        Map<Integer, Integer> linkInvites = new HashMap<>();
        Map<Integer, Integer> pks = new HashMap<>();
        Map<Integer, Integer> links = new HashMap<>();
        // the questions; room → the question being answered
        Map<Integer, Asked> questions = new LinkedHashMap<>();
        Map<Integer, Integer> replying = new HashMap<>();
        // room → when its anchor last answered the idle warning (epoch seconds)
        Map<Integer, Long> tailAnswers = new HashMap<>();
        int[] lastQuestion = {0};

        server.route(ApiUrl.PK_RECOMMEND_LIST, call -> {
            Pk.RecommendListResponseData.Builder data = Pk.RecommendListResponseData.newBuilder();
            for (Room r : rooms.rooms.values()) {
                if (live(r) && r.ownerId != call.user.id && !pks.containsKey(r.ownerId) && !links.containsKey(r.ownerId)) {
                    Store.Account a = store.user(r.ownerId);
                    data.addList(Pk.RecommendListResponseDataList.newBuilder()
                            .setUserId(a.id).setNickname(a.nickname).setAvatar(a.avatar));
                }
            }
            return Pk.RecommendListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.PK_APPLY, call -> {
            Pk.ApplyPkRequest request = Pk.ApplyPkRequest.parseFrom(call.body);
            int me = call.user.id;
            Room mine = anchorRoom(rooms, me);
            busy(pks, links, me, ErrorCode.CURR_USER_IS_PKING);
            int target = request.getUserId();
            if (request.getType() == PkType.RANDOM) {
                target = 0;
                for (Room r : rooms.rooms.values()) {
                    if (live(r) && r.ownerId != me && !pks.containsKey(r.ownerId) && !links.containsKey(r.ownerId)) {
                        target = r.ownerId;
                        break;
                    }
                }
                if (target == 0) {
                    throw new Failure(ErrorCode.CURR_ANCHOR_IS_BUSY, "暂无可匹配的主播");
                }
            }
            Room theirs = anchorRoomOf(rooms, target);
            busy(pks, links, target, ErrorCode.PK_USER_IS_PKING);
            pkInvites.put(me, target);
            Rooms.notifyRoom(theirs, "Open:Pk:Apply", Rooms.encode(Rc.PkApplyMsg.newBuilder().setType(true).setUserId(me).build()));
            return StartApi.ok();
        });
        server.route(ApiUrl.PK_CANCEL_APPLY, call -> {
            Integer target = pkInvites.remove(call.user.id);
            if (target == null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "没有待处理的PK邀请");
            }
            Rooms.notifyRoom(anchorRoomOf(rooms, target), "Open:Pk:Apply",
                    Rooms.encode(Rc.PkApplyMsg.newBuilder().setType(false).setUserId(call.user.id).build()));
            return StartApi.ok();
        });
        server.route(ApiUrl.PK_OPERATE, call -> {
            Pk.OperateRequest request = Pk.OperateRequest.parseFrom(call.body);
            answer(pkInvites, pks, request.getUserId(), call.user.id, request.getType());
            return StartApi.ok();
        });
        server.route(ApiUrl.PK_DO_LOSE, call -> {
            Room room = RoomApi.room(rooms, Pk.DoLoseRequest.parseFrom(call.body).getRoomId());
            if (room.ownerId != call.user.id) {
                throw new Failure(ErrorCode.MIC_ANCHOR_NOT_TURE, "您不是主播");
            }
            if (end(pks, call.user.id) == null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "当前没有PK");
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.PK_FANS_RANK, call -> {
            int anchor = Pk.PkFansRankRequest.parseFrom(call.body).getUserId();
            Room room = anchorRoomOf(rooms, anchor);
            List<Map.Entry<Integer, Integer>> fans = new ArrayList<>(room.contributions.getOrDefault("DAY", new HashMap<>()).entrySet());
            fans.sort((a, b) -> b.getValue() - a.getValue());
            Pk.PkFansRankResponseData.Builder data = Pk.PkFansRankResponseData.newBuilder();
            for (int i = 0; i < fans.size(); i++) {
                Store.Account a = store.user(fans.get(i).getKey());
                data.addList(Rc.PkFansInfo.newBuilder().setRankId(i + 1).setNum(fans.get(i).getValue())
                        .setUserInfo(Rc.PkFansInfoUserInfo.newBuilder().setNickname(a.nickname).setAvatar(a.avatar)));
            }
            return Pk.PkFansRankResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.PK_APPLY_MIC_CON, call -> {
            int me = call.user.id;
            anchorRoom(rooms, me);
            busy(pks, links, me, ErrorCode.CURR_ROOM_IS_PK_OR_MIC);
            int target = Pk.ApplyMicConRequest.parseFrom(call.body).getUserId();
            Room theirs = anchorRoomOf(rooms, target);
            busy(pks, links, target, ErrorCode.PK_USER_IS_CON_MIC);
            linkInvites.put(me, target);
            Rooms.notifyRoom(theirs, "Open:Pk:Mic:Apply", Rooms.encode(Rc.PkMicApplyMsg.newBuilder().setUserId(me).build()));
            return StartApi.ok();
        });
        server.route(ApiUrl.PK_CANCEL_MIC_CON, call -> {
            if (linkInvites.remove(call.user.id) == null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "没有待处理的连麦邀请");
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.PK_ACCEPT_MIC_CON, call -> {
            answer(linkInvites, links, Pk.AcceptMicConRequest.parseFrom(call.body).getUserId(), call.user.id, true);
            return StartApi.ok();
        });
        server.route(ApiUrl.PK_REFUSED_MIC_CON, call -> {
            int from = Pk.RefusedMicConRequest.parseFrom(call.body).getUserId();
            answer(linkInvites, links, from, call.user.id, false);
            Rooms.notifyRoom(anchorRoomOf(rooms, from), "Open:Pk:Mic:Refused", Rooms.encode(Rc.PkMicRefusedMsg.newBuilder().build()));
            return StartApi.ok();
        });
        server.route(ApiUrl.PK_CLOSE_MIC_CON, call -> {
            if (end(links, call.user.id) == null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "当前没有连麦");
            }
            return StartApi.ok();
        });

        server.route(ApiUrl.ROOM_QUESTION_SET_PRICE, call -> {
            Question.QuestionSetPriceRequest request = Question.QuestionSetPriceRequest.parseFrom(call.body);
            Room room = RoomApi.room(rooms, request.getRoomId());
            if (room.ownerId != call.user.id) {
                throw new Failure(ErrorCode.MIC_ANCHOR_NOT_TURE, "您不是主播");
            }
            if (request.getPrice() < 0) {
                throw new Failure(ErrorCode.ERR_NORMAL, "价格不能小于0");
            }
            room.questionPrice = request.getPrice();
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_QUESTION_CREATE, call -> {
            Question.QuestionCreateRequest request = Question.QuestionCreateRequest.parseFrom(call.body);
            Room room = RoomApi.room(rooms, request.getRoomId());
            if (room.ownerId == call.user.id) {
                throw new Failure(ErrorCode.ERR_NORMAL, "主播不能向自己提问");
            }
            if (!room.online.contains(call.user.id)) {
                throw new Failure(ErrorCode.USER_NOT_IN_ROOM, "您不在房间内");
            }
            if (request.getQdesc().trim().isEmpty()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "问题不能为空");
            }
            int price = room.questionPrice;
            if (!store.shop.take(store.shop.wallet(call.user.id), MoneyType.JEWEL_VALUE, price, "向主播提问")) {
                throw new Failure(ErrorCode.FINANCE_USER_DIAMOND_NOT_ENOUGH, "钻石余额不足");
            }
            Asked q = new Asked();
            q.id = ++lastQuestion[0];
            q.roomId = room.id;
            q.userId = call.user.id;
            q.text = request.getQdesc().trim();
            q.price = price;
            questions.put(q.id, q);
            Rooms.notifyRoom(room, "Open:Question:Create", Rooms.encode(Rc.QuestionCreateMsg.newBuilder().setInfo(q.text).build()));
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_QUESTION_LIST, call -> {
            int roomId = Question.QuestionListRequest.parseFrom(call.body).getRoomId();
            RoomApi.room(rooms, roomId);
            Question.QuestionListResponseData.Builder data = Question.QuestionListResponseData.newBuilder();
            for (Asked q : questions.values()) {
                if (q.roomId != roomId) continue;
                Store.Account a = store.user(q.userId);
                data.addList(Question.QuestionListResponseDataList.newBuilder().setId(q.id).setQDesc(q.text).setUserId(q.userId)
                        .setUserInfo(Question.QuestionListResponseDataListUserInfo.newBuilder()
                                .setUserId(a.id).setNickname(a.nickname).setAvatar(a.avatar)));
            }
            return Question.QuestionListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.ROOM_QUESTION_REPLY, call -> {
            Question.QuestionReplyRequest request = Question.QuestionReplyRequest.parseFrom(call.body);
            Room room = RoomApi.room(rooms, request.getRoomId());
            if (room.ownerId != call.user.id) {
                throw new Failure(ErrorCode.MIC_ANCHOR_NOT_TURE, "您不是主播");
            }
            Asked q = questions.get(request.getId());
            if (q == null || q.roomId != room.id) {
                throw new Failure(ErrorCode.PAY_QUESTION_HAS_ERROR, "问题已失效");
            }
            Integer now = replying.get(room.id);
            if (now != null && !request.getIsForce()) {
                throw new Failure(ErrorCode.ROOM_QUESTION_IS_REPLAYING, "正在回答其他问题");
            }
            if (now != null) {
                questions.remove(now);
            }
            replying.put(room.id, q.id);
            // the anchor earns the question's price
            store.shop.wallet(room.ownerId).jewel += q.price;
            notifyQuestion(room, q.id, true, questions);
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_QUESTION_REPLY_END, call -> {
            Question.QuestionReplyEndRequest request = Question.QuestionReplyEndRequest.parseFrom(call.body);
            Room room = RoomApi.room(rooms, request.getRoomId());
            if (room.ownerId != call.user.id) {
                throw new Failure(ErrorCode.MIC_ANCHOR_NOT_TURE, "您不是主播");
            }
            if (!Integer.valueOf(request.getId()).equals(replying.get(room.id))) {
                throw new Failure(ErrorCode.ERR_NORMAL, "该问题不在回答中");
            }
            replying.remove(room.id);
            questions.remove(request.getId());
            notifyQuestion(room, 0, false, questions);
            return StartApi.ok();
        });
        server.route(ApiUrl.ROOM_QUESTION_REPLYING, call -> {
            int roomId = Question.QuestionReplyingRequest.parseFrom(call.body).getRoomId();
            RoomApi.room(rooms, roomId);
            return Question.QuestionReplyingResponse.newBuilder().setData(Question.QuestionReplyingResponseData.newBuilder()
                    .setId(replying.getOrDefault(roomId, 0))).build();
        });

        server.route(ApiUrl.ROOMTAILCALLBACK, call -> {
            Room room = RoomApi.room(rooms, RoomTailCallbackRequest.parseFrom(call.body).getRoomId());
            if (room.ownerId != call.user.id) {
                throw new Failure(ErrorCode.MIC_ANCHOR_NOT_TURE, "您不是主播");
            }
            if (!room.opened) {
                throw new Failure(ErrorCode.ROOM_NOT_OPENED, "房间未开播");
            }
            tailAnswers.put(room.id, Rooms.now());
            return StartApi.ok();
        });
        server.route(ApiUrl.RANKLASTWEEK, call -> {
            Rank.LastWeekRequest request = Rank.LastWeekRequest.parseFrom(call.body);
            Rank.LastWeekResponseData.Builder data = Rank.LastWeekResponseData.newBuilder();
            List<Map.Entry<Integer, Integer>> rank = rooms.rank(request.getAttrType(), xuwu.solo.enums.Enum.CommonEnum.RankTimeType.LAST_WEEK);
            for (int i = 0; i < rank.size() && i < 10; i++) {
                Store.Account a = store.user(rank.get(i).getKey());
                data.addList(Rank.LastWeekResponseDataList.newBuilder().setRankId(i + 1).setUserId(a.id)
                        .setNickname(a.nickname).setAvatar(a.avatar).setInRoomId(rooms.inRoom.getOrDefault(a.id, 0)));
            }
            return Rank.LastWeekResponse.newBuilder().setData(data).build();
        });
    }

    /** A voice room whose anchor is live. */
    private static boolean live(Room r) {
        return r.classify() == RoomClassify.ROOM_GEBO && r.opened;
    }

    /** The live voice room of [anchor], who must be in it. */
    private static Room anchorRoom(Rooms rooms, int anchor) {
        Room room = rooms.room(rooms.inRoom.getOrDefault(anchor, 0));
        if (room == null || room.ownerId != anchor || !live(room)) {
            throw new Failure(ErrorCode.MIC_ANCHOR_NOT_TURE, "您不是主播");
        }
        return room;
    }

    /** The live voice room owned by [anchor]. */
    private static Room anchorRoomOf(Rooms rooms, int anchor) {
        for (Room r : rooms.rooms.values()) {
            if (r.ownerId == anchor && live(r)) return r;
        }
        throw new Failure(ErrorCode.ROOM_NOT_OPENED, "对方未开播");
    }

    private static void busy(Map<Integer, Integer> pks, Map<Integer, Integer> links, int anchor, ErrorCode code) {
        if (pks.containsKey(anchor) || links.containsKey(anchor)) {
            throw new Failure(code, pks.containsKey(anchor) ? "正在PK中" : "正在连麦中");
        }
    }

    /** [me] accepts or refuses what [from] asked of them; accepted, the two are paired. */
    private static void answer(Map<Integer, Integer> invites, Map<Integer, Integer> pairs, int from, int me, boolean accept) {
        if (!Integer.valueOf(me).equals(invites.get(from))) {
            throw new Failure(ErrorCode.PK_CON_MIC_NOT_MATCH, "邀请已失效");
        }
        invites.remove(from);
        if (accept) {
            pairs.put(from, me);
            pairs.put(me, from);
        }
    }

    /** Ends [anchor]'s pairing; the other anchor, or null when there was none. */
    private static Integer end(Map<Integer, Integer> pairs, int anchor) {
        Integer other = pairs.remove(anchor);
        if (other != null) pairs.remove(other);
        return other;
    }

    private static void notifyQuestion(Room room, int id, boolean start, Map<Integer, Asked> questions) {
        int waiting = 0;
        for (Asked q : questions.values()) {
            if (q.roomId == room.id && q.id != id) waiting++;
        }
        Rooms.notifyRoom(room, "Open:Question:Start:End", Rooms.encode(Rc.QuestionStartEndMsg.newBuilder()
                .setInfo(Question.QuestionReplyingResponseData.newBuilder().setId(id)).setNum(waiting).setType(start).build()));
    }

    /**
     * The room's automatic thanks of that kind (a gift, a follow of its owner), when switched on: its latest
     * text switched on, said by the owner in the room's chat.
     */
    static void thank(Store store, int roomId, xuwu.solo.enums.Enum.CommonEnum.ImMsgType type) {
        Room room = Rooms.of(store).room(roomId);
        if (room == null || !room.messageSwitches.getOrDefault(type.getNumber(), false)) {
            return;
        }
        Rooms.AutoMessage chosen = null;
        for (Rooms.AutoMessage m : room.messages) {
            if (m.type == type.getNumber() && m.on) chosen = m;
        }
        Store.Account owner = store.user(room.ownerId);
        if (chosen == null || owner == null) {
            return;
        }
        Rooms.notifyRoom(room, "Open:Room:Text", Rooms.encode(Rc.RoomTextMsg.newBuilder().setText(chosen.text)
                .setUserInfo(Rc.RoomUserInfo.newBuilder().setUserId(owner.id).setNickname(owner.nickname)
                        .setAvatar(owner.avatar).setUserRole(RoomApi.role(room, owner.id))).build()));
    }
}
