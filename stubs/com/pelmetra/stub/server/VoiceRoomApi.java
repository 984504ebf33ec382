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
import java.util.WeakHashMap;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.enums.Enum.CommonEnum.MoneyType;
import xuwu.solo.enums.Enum.MicPkEnum.PkMicStatusType;
import xuwu.solo.enums.Enum.MicPkEnum.PkType;
import xuwu.solo.enums.Enum.MicPkEnum.ResultType;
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

    /** One side of a PK or a mic link: its anchor, the other anchor, who asked, the times (epoch seconds), the gifts. */
    static final class Pair {
        int anchor;
        int other;
        boolean active;
        int start;
        int end;
        long score;
        boolean settled;
    }

    /** The anchors' invitations, PKs and mic links of one server: its API, the room info and the gifts read them. */
    static final class Pairing {
        // anchor → the anchor they invited to a PK / to a mic link; invited anchor → when the invitation lapses
        final Map<Integer, Integer> pkInvites = new HashMap<>();
        final Map<Integer, Integer> linkInvites = new HashMap<>();
        final Map<Integer, Integer> inviteEnds = new HashMap<>();
        // anchor → their side of the PK / of the mic link
        final Map<Integer, Pair> pks = new HashMap<>();
        final Map<Integer, Pair> links = new HashMap<>();
    }

    private static final Map<Store, Pairing> BY_STORE = new WeakHashMap<>();
    /** How long an invitation waits for its answer, how long a PK lasts after its 3 s lead-in (seconds). */
    static final int INVITE_SECONDS = 30;
    static final int PK_SECONDS = 300;

    static Pairing pairing(Store store) {
        synchronized (BY_STORE) {
            return BY_STORE.computeIfAbsent(store, k -> new Pairing());
        }
    }

    private VoiceRoomApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        Rooms rooms = Rooms.of(store);
        Pairing state = pairing(store);
        Map<Integer, Integer> pkInvites = state.pkInvites;
        Map<Integer, Integer> linkInvites = state.linkInvites;
        Map<Integer, Pair> pks = state.pks;
        Map<Integer, Pair> links = state.links;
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
            Pair link = links.get(me);
            if (link == null || link.other != target) {
                busy(pks, links, me, ErrorCode.CURR_USER_IS_PKING);
                busy(pks, links, target, ErrorCode.PK_USER_IS_PKING);
            } else if (pks.containsKey(me)) {
                // anchors in a mic link may also PK each other
                throw new Failure(ErrorCode.CURR_USER_IS_PKING, "正在PK中");
            }
            pkInvites.put(me, target);
            state.inviteEnds.put(target, (int) Rooms.now() + INVITE_SECONDS);
            // the notice is the invited anchor's (user_id): their room shows it to them alone
            Rooms.notifyRoom(theirs, "Open:Pk:Apply", Rooms.encode(Rc.PkApplyMsg.newBuilder().setType(true).setUserId(target).build()));
            return StartApi.ok();
        });
        server.route(ApiUrl.PK_CANCEL_APPLY, call -> {
            Integer target = pkInvites.remove(call.user.id);
            if (target == null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "没有待处理的PK邀请");
            }
            Rooms.notifyRoom(anchorRoomOf(rooms, target), "Open:Pk:Apply",
                    Rooms.encode(Rc.PkApplyMsg.newBuilder().setType(false).setUserId(target).build()));
            return StartApi.ok();
        });
        server.route(ApiUrl.PK_OPERATE, call -> {
            Pk.OperateRequest request = Pk.OperateRequest.parseFrom(call.body);
            int from = request.getUserId();
            answer(pkInvites, pks, from, call.user.id, request.getType());
            if (request.getType()) {
                startPk(store, rooms, pks.get(from), pks.get(call.user.id));
            } else {
                refused(rooms, from);
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.PK_DO_LOSE, call -> {
            Room room = RoomApi.room(rooms, Pk.DoLoseRequest.parseFrom(call.body).getRoomId());
            if (room.ownerId != call.user.id) {
                throw new Failure(ErrorCode.MIC_ANCHOR_NOT_TURE, "您不是主播");
            }
            Pair mine = pks.get(call.user.id);
            if (mine == null || mine.settled) {
                throw new Failure(ErrorCode.ERR_NORMAL, "当前没有PK");
            }
            settle(rooms, mine, pks.get(mine.other), true);
            return StartApi.ok();
        });
        server.route(ApiUrl.PK_SETTLEMENT, call -> {
            Pair mine = pks.get(call.user.id);
            if (mine == null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "当前没有PK");
            }
            if (!mine.settled) {
                settle(rooms, mine, pks.get(mine.other), false);
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.PK_SETTLEMENT_END, call -> {
            Pair mine = pks.get(call.user.id);
            if (mine == null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "当前没有PK");
            }
            end(pks, call.user.id);
            for (int anchor : new int[]{mine.anchor, mine.other}) {
                Rooms.notifyRoom(anchorRoomOf(rooms, anchor), "Open:Pk:Real:End", Rooms.encode(Rc.PkRealEndMsg.newBuilder().build()));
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
            state.inviteEnds.put(target, (int) Rooms.now() + INVITE_SECONDS);
            Rooms.notifyRoom(theirs, "Open:Pk:Mic:Apply", Rooms.encode(Rc.PkMicApplyMsg.newBuilder().setType(true).setUserId(target).build()));
            return StartApi.ok();
        });
        server.route(ApiUrl.PK_CANCEL_MIC_CON, call -> {
            Integer target = linkInvites.remove(call.user.id);
            if (target == null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "没有待处理的连麦邀请");
            }
            Rooms.notifyRoom(anchorRoomOf(rooms, target), "Open:Pk:Mic:Apply",
                    Rooms.encode(Rc.PkMicApplyMsg.newBuilder().setType(false).setUserId(target).build()));
            return StartApi.ok();
        });
        server.route(ApiUrl.PK_ACCEPT_MIC_CON, call -> {
            int from = Pk.AcceptMicConRequest.parseFrom(call.body).getUserId();
            answer(linkInvites, links, from, call.user.id, true);
            for (Pair p : new Pair[]{links.get(from), links.get(call.user.id)}) {
                Room room = anchorRoomOf(rooms, p.anchor);
                Room other = anchorRoomOf(rooms, p.other);
                Store.Account host = store.user(p.anchor);
                Rooms.notifyRoom(room, "Open:Pk:Mic:Start:Stop", Rooms.encode(Rc.PkMicStartStopMsg.newBuilder().setType(true)
                        .setIsActive(p.active).setStartTime(p.start).setRoomChannel(other.chatRoomId())
                        .setHostUserInfo(Rc.PkMicStartStopMsgHostUserInfo.newBuilder().setNickname(host.nickname).setAvatar(host.avatar))
                        .setPkUserInfo(info(store, p.other)).build()));
            }
            return StartApi.ok();
        });
        server.route(ApiUrl.PK_REFUSED_MIC_CON, call -> {
            int from = Pk.RefusedMicConRequest.parseFrom(call.body).getUserId();
            answer(linkInvites, links, from, call.user.id, false);
            refused(rooms, from);
            return StartApi.ok();
        });
        server.route(ApiUrl.PK_CLOSE_MIC_CON, call -> {
            Integer other = end(links, call.user.id);
            if (other == null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "当前没有连麦");
            }
            for (int anchor : new int[]{call.user.id, other}) {
                Rooms.notifyRoom(anchorRoomOf(rooms, anchor), "Open:Pk:Mic:Start:Stop",
                        Rooms.encode(Rc.PkMicStartStopMsg.newBuilder().setType(false).build()));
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
            Rooms.notifyRoom(room, "Open:Question:Price:Change",
                    Rooms.encode(Rc.QuestionChangeMsg.newBuilder().setPrice(room.questionPrice).build()));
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
            Shop.Wallet w = store.shop.wallet(call.user.id);
            if (!store.shop.take(w, MoneyType.JEWEL_VALUE, price, "向主播提问")) {
                return GiftApi.shortOf(store.shop, MoneyType.JEWEL_VALUE, w, price);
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

    private static void busy(Map<Integer, Pair> pks, Map<Integer, Pair> links, int anchor, ErrorCode code) {
        if (pks.containsKey(anchor) || links.containsKey(anchor)) {
            throw new Failure(code, pks.containsKey(anchor) ? "正在PK中" : "正在连麦中");
        }
    }

    /** [me] accepts or refuses what [from] asked of them; accepted, the two are paired from now ([from] the active side). */
    private static void answer(Map<Integer, Integer> invites, Map<Integer, Pair> pairs, int from, int me, boolean accept) {
        if (!Integer.valueOf(me).equals(invites.get(from))) {
            throw new Failure(ErrorCode.PK_CON_MIC_NOT_MATCH, "邀请已失效");
        }
        invites.remove(from);
        if (accept) {
            int now = (int) Rooms.now();
            pairs.put(from, pair(from, me, true, now));
            pairs.put(me, pair(me, from, false, now));
        }
    }

    private static Pair pair(int anchor, int other, boolean active, int now) {
        Pair p = new Pair();
        p.anchor = anchor;
        p.other = other;
        p.active = active;
        p.start = now;
        return p;
    }

    /** Ends [anchor]'s pairing; the other anchor, or null when there was none. */
    private static Integer end(Map<Integer, Pair> pairs, int anchor) {
        Pair p = pairs.remove(anchor);
        if (p == null) return null;
        pairs.remove(p.other);
        return p.other;
    }

    /** The other anchor as the app shows them (avatar, name, fans). */
    private static xuwu.solo.user.User.InfoResponseData info(Store store, int anchor) {
        Store.Account a = store.user(anchor);
        return xuwu.solo.user.User.InfoResponseData.newBuilder().setUserId(a.id).setNickname(a.nickname).setAvatar(a.avatar)
                .setFans(String.valueOf(store.social.fans(a.id).size())).build();
    }

    /** Tells the anchor who asked that the other refused. */
    private static void refused(Rooms rooms, int from) {
        Rooms.notifyRoom(anchorRoomOf(rooms, from), "Open:Pk:Mic:Refused", Rooms.encode(Rc.PkMicRefusedMsg.newBuilder().setUserId(from).build()));
    }

    /** The PK begins in both rooms: a 3 s lead-in, then PK_SECONDS. */
    private static void startPk(Store store, Rooms rooms, Pair a, Pair b) {
        for (Pair p : new Pair[]{a, b}) {
            p.start += 3;
            p.end = p.start + PK_SECONDS;
        }
        for (Pair p : new Pair[]{a, b}) {
            Store.Account host = store.user(p.anchor);
            Rooms.notifyRoom(anchorRoomOf(rooms, p.anchor), "Open:Pk:Start:Stop", Rooms.encode(Rc.PkStartStopMsg.newBuilder().setType(true)
                    .setIsActive(p.active).setPkStartTime(p.start).setPkEndTime(p.end).setPkRoomId(anchorRoomOf(rooms, p.other).id)
                    .setHostUserInfo(Rc.PkStartStopMsgHostUserInfo.newBuilder().setNickname(host.nickname).setAvatar(host.avatar))
                    .setPkUserInfo(info(store, p.other)).build()));
        }
    }

    /** The PK's result in both rooms: by the gifts, or the one who conceded ([mine]) loses. */
    private static void settle(Rooms rooms, Pair mine, Pair theirs, boolean conceded) {
        mine.settled = theirs.settled = true;
        for (Pair p : new Pair[]{mine, theirs}) {
            Pair o = p == mine ? theirs : mine;
            ResultType type = conceded ? (p == mine ? ResultType.LOSE : ResultType.SUCCESS)
                    : p.score > o.score ? ResultType.SUCCESS : p.score < o.score ? ResultType.LOSE : ResultType.EQUAL;
            Rooms.notifyRoom(anchorRoomOf(rooms, p.anchor), "Open:Pk:Result",
                    Rooms.encode(Rc.PkResultMsg.newBuilder().setIsActiveLose(conceded).setType(type).build()));
        }
    }

    /** A gift to a room's anchor while they are in a PK counts for their side; both rooms see the score. */
    static void pkGift(Store store, int roomId, List<Integer> receiverIds, int value) {
        Room room = Rooms.of(store).room(roomId);
        Pairing state = pairing(store);
        Pair mine = room == null ? null : state.pks.get(room.ownerId);
        if (mine == null || mine.settled || !receiverIds.contains(room.ownerId)) {
            return;
        }
        mine.score += value;
        Pair theirs = state.pks.get(mine.other);
        for (Pair p : new Pair[]{mine, theirs}) {
            Pair o = p == mine ? theirs : mine;
            Rooms.notifyRoom(anchorRoomOf(Rooms.of(store), p.anchor), "Open:Pk:Gift:Change", Rooms.encode(Rc.PkGiftChangeMsg.newBuilder()
                    .setHostGiftNum(p.score).setPkGiftNum(o.score).build()));
        }
    }

    /** A voice room's PK and mic-link state for its room info: a PK or link under way, or an invitation to its anchor. */
    static xuwu.solo.room.Room.RoomInfoResponseDataPkMic.Builder pkMic(Store store, Room room) {
        Pairing state = pairing(store);
        xuwu.solo.room.Room.RoomInfoResponseDataPkMic.Builder data = xuwu.solo.room.Room.RoomInfoResponseDataPkMic.newBuilder();
        for (Map<Integer, Integer> invites : List.of(state.pkInvites, state.linkInvites)) {
            for (Map.Entry<Integer, Integer> e : invites.entrySet()) {
                if (e.getValue() == room.ownerId) {
                    data.setUserInfo(info(store, e.getKey())).setEndTime(state.inviteEnds.getOrDefault(room.ownerId, 0));
                }
            }
        }
        Pair link = state.links.get(room.ownerId);
        if (link != null) {
            data.setIsPkMic(true).setPkMicStartTime(link.start).setUserInfo(info(store, link.other));
        }
        Pair pk = state.pks.get(room.ownerId);
        if (pk != null) {
            data.setIsPk(true).setPkStartTime(pk.start).setEndTime(pk.end).setUserInfo(info(store, pk.other))
                    .setPkRoomId(anchorRoomOf(Rooms.of(store), pk.other).id)
                    .setStatusType(pk.settled ? PkMicStatusType.SETTLEMENT : PkMicStatusType.PKING)
                    .setGiftInfo(Rc.PkGiftChangeMsg.newBuilder().setHostGiftNum(pk.score).setPkGiftNum(state.pks.get(pk.other).score));
        }
        return data;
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
