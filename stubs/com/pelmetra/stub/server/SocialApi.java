// Part of the API server stand-in (see StubServer): user pages and profiles, user level, follows,
// fans, friends, visitors, search, greetings, file upload and account settings (feedback, report,
// bind phone, cancel).
package com.pelmetra.stub.server;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.stub.server.StubServer.Failure;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.common.Common;
import xuwu.solo.enums.Enum.CommonEnum.CaptchaType;
import xuwu.solo.enums.Enum.CommonEnum.GenderType;
import xuwu.solo.enums.Enum.CommonEnum.MoneyType;
import xuwu.solo.enums.Enum.CommonEnum.SearchUserType;
import xuwu.solo.enums.Enum.FriendEnum.BrowseListAct;
import xuwu.solo.enums.Enum.FriendEnum.FollowAct;
import xuwu.solo.enums.Enum.FriendEnum.FollowListAct;
import xuwu.solo.enums.Enum.FriendEnum.FriendFansChangeType;
import xuwu.solo.enums.Enum.RoomEnum.AnchorStatus;
import xuwu.solo.enums.Enum.RoomEnum.JoinFamilyStatus;
import xuwu.solo.friend.Friend;
import xuwu.solo.im.Rc;
import xuwu.solo.mall.Dress;
import xuwu.solo.user.Third;
import xuwu.solo.user.User;

final class SocialApi {

    /** Lines a greeting may start with (FRIEND_RAND_HELLO_MSG). */
    private static final String[] HELLO = {
            "你好呀，交个朋友吧", "在吗？一起聊聊天", "看到你的资料，想认识一下", "嗨，今天过得怎么样", "一起来房间玩吧"};

    private SocialApi() {
    }

    /** Experience is what the user has spent in diamonds. */
    private static int exp(Store store, int userId) {
        int exp = 0;
        for (Shop.Stream s : store.shop.wallet(userId).streams) {
            if (s.moneyType == MoneyType.JEWEL_VALUE && s.value < 0) {
                exp -= s.value;
            }
        }
        return exp;
    }

    /** The level the user's experience reaches in the seed's table (level n from its n-th entry). */
    static int expLevel(Store store, int userId) {
        int exp = exp(store, userId);
        List<Integer> levels = store.social.expLevels;
        int level = 1;
        while (level < levels.size() && exp >= levels.get(level)) {
            level++;
        }
        return level;
    }

    /**
     * A user's badges as USERINFO gives them: experience and wealth levels (both of diamonds spent), the LV and wealth
     * badges, the noble level (one below the wealth level, as FINANCE_NOBLE_LEVEL counts it) and its badge.
     */
    static User.InfoResponseDataAttrList.Builder attrList(Store store, int port, int userId) {
        int wealth = wealthLevel(store, userId);
        int exp = expLevel(store, userId);
        return User.InfoResponseDataAttrList.newBuilder().setRankExpLevel(exp).setRankWealthLevel(wealth)
                .setExpSmallImage(Images.url(port, "exp-" + exp)).setWealthSmallImage(Images.url(port, "wealth-" + wealth))
                .setUserNobleLevel(wealth - 1).setUserNobleImage(wealth > 1 ? Images.url(port, "noble-" + (wealth - 1)) : "");
    }

    /** The dress-ups the user wears, while they own them. */
    static List<Dress.UserDressInfo> dresses(Store store, int userId) {
        List<Dress.UserDressInfo> worn = new ArrayList<>();
        Shop.Wallet w = store.shop.wallet(userId);
        for (int id : w.worn) {
            Shop.Dress d = store.shop.dress(id);
            if (d != null && w.dresses.getOrDefault(id, 0L) > Shop.now()) {
                worn.add(Dress.UserDressInfo.newBuilder().setId(d.id).setTypeValue(d.type).setSvga(d.svga).build());
            }
        }
        return worn;
    }

    static void register(StubServer server) {
        Store store = server.store;
        Social social = store.social;
        server.mount("/upload/", exchange -> upload(store, exchange));

        server.route(ApiUrl.USERINFO, call -> {
            User.InfoRequest request = User.InfoRequest.parseFrom(call.body);
            Store.Account account = request.getUserId() == 0 ? call.user : store.user(request.getUserId());
            if (account == null) {
                throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
            }
            User.InfoResponseData.Builder data = User.InfoResponseData.newBuilder()
                    .setUserId(account.id)
                    .setUid(String.valueOf(account.id))
                    .setRcUid(Store.imId(account.id))
                    .setNickname(account.nickname)
                    .setAvatar(account.avatar)
                    .setGenderValue(account.gender)
                    .setBirthday(account.birthday)
                    .setIntroduction(account.intro)
                    .addAllAlbum(account.album)
                    .setIsNew(account.isNew)
                    // made in the last three days
                    .setIsThirdNew(account.createdAt > Rooms.now() - 3 * 24 * 3600)
                    .setOnLine(account.online)
                    .setIsBandPhone(account.phone != null && !account.phone.isEmpty())
                    .setIsReal(store.shop.wallet(account.id).real)
                    .setIsSubCharge(Shop.agent(store.shop.wallet(account.id)))
                    .setAnchorStatus(SdkApi.anchorStatus(store, account.id))
                    .setIsBandAlipay(!store.shop.wallet(account.id).payAccount.isEmpty())
                    .setWithdrawalNum(store.shop.withdrawalsLeft(store.shop.wallet(account.id)))
                    .setIsInvite(account.invitedBy != 0)
                    // the wealth badge (the app takes a profile without it for one not fully loaded)
                    .setAttrList(attrList(store, server.port(), account.id))
                    .setFans(String.valueOf(social.fans(account.id).size()))
                    .setFollow(String.valueOf(social.following(account.id).size()));
            data.addAllDressInfo(dresses(store, account.id));
            data.addAllSkillList(ProfileApi.of(store).skillList(store.shop, account.id));
            if (call.user != null && call.user != account) {
                data.setFollowStatus(social.follows(call.user.id, account.id));
                social.visits.add(new int[]{call.user.id, account.id, Social.now()});
            }
            Rooms rooms = Rooms.of(store);
            Rooms.Room family = rooms.room(rooms.familyOf(account.id));
            data.setFamilyStatus(family == null ? JoinFamilyStatus.STATUS_NOT_JOIN : JoinFamilyStatus.STATUS_ALREADY_JOIN);
            // a host of weddings (mc): the one who may open them
            data.setMc(RoomMoreApi.host(rooms, account.id));
            if (family != null) {
                data.setFamilyId(family.id).setFamilyInfo(User.InfoResponseDataFamilyInfo.newBuilder()
                        .setRoomId(family.id)
                        .setRid(String.valueOf(family.id))
                        .setName(family.name)
                        .setImage(family.image)
                        .setIntroduction(family.introduction)
                        .setCurrNum(family.family.size())
                        .setMaxNum(family.maxNum)
                        .setHot(String.valueOf(family.hot)));
            }
            Rooms.Room in = rooms.room(rooms.inRoom.getOrDefault(account.id, 0));
            if (in != null) {
                data.setInRoomId(in.id).setInRoomName(in.name);
            }
            for (Social.Family f : social.families.values()) {
                if (f.applies.contains(account.id)) {
                    data.addApplyFamilyId(f.roomId);
                }
            }
            return User.InfoResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.USER_EXP_INFO, call -> {
            // experience is what the user has spent in diamonds
            User.ExpInfoRequest request = User.ExpInfoRequest.parseFrom(call.body);
            Store.Account a = request.getUserId() != 0 ? store.user(request.getUserId()) : call.user;
            if (a == null) {
                throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
            }
            int exp = exp(store, a.id);
            List<Integer> levels = social.expLevels;
            int level = expLevel(store, a.id);
            User.ExpInfoResponseData.Builder data = User.ExpInfoResponseData.newBuilder()
                    .setUserInfo(User.ExpInfoResponseDataUserInfo.newBuilder()
                            .setUid(a.id)
                            .setNickname(a.nickname)
                            .setAvatar(a.avatar)
                            .setAttrList(User.ExpInfoResponseDataUserInfoAttrList.newBuilder()
                                    .setRankExpLevel(level)
                                    .setRankExpName(String.valueOf(level))
                                    .setExpSmallImage(attrList(store, server.port(), a.id).getExpSmallImage())));
            if (level >= levels.size()) {
                // above 100: no next level
                data.setRate(101);
            } else {
                int from = levels.get(level - 1);
                int to = levels.get(level);
                data.setRate((exp - from) * 100 / (to - from)).setNextExp(String.valueOf(to - exp));
            }
            return User.ExpInfoResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.USER_IN_ROOM_NAME, call -> {
            User.InRoomNameRequest request = User.InRoomNameRequest.parseFrom(call.body);
            Rooms rooms = Rooms.of(store);
            Rooms.Room in = rooms.room(rooms.inRoom.getOrDefault(request.getUserId(), 0));
            User.InRoomNameResponseData.Builder data = User.InRoomNameResponseData.newBuilder();
            if (in != null) {
                data.setInRoomId(in.id).setInRoomName(in.name);
            }
            return User.InRoomNameResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.USERUPDATEINFO, call -> {
            User.UpdateInfoRequest request = User.UpdateInfoRequest.parseFrom(call.body);
            Store.Account me = call.user;
            if (!request.getNickname().trim().isEmpty()) {
                me.nickname = request.getNickname().trim();
            }
            if (!request.getAvatar().isEmpty()) {
                me.avatar = request.getAvatar();
            }
            if (request.getGender() != GenderType.UN_KNOW) {
                me.gender = request.getGenderValue();
            }
            if (request.getBirthday() != 0) {
                me.birthday = request.getBirthday();
            }
            if (!request.getIntro().isEmpty()) {
                me.intro = request.getIntro();
            }
            // every caller sends the whole album
            me.album = new ArrayList<>(request.getAlbumList());
            return StartApi.ok();
        });
        server.route(ApiUrl.USERRCINFO, call -> {
            User.RcInfoRequest request = User.RcInfoRequest.parseFrom(call.body);
            Store.Account a = byRcUid(store, request.getRcUid());
            return User.RcInfoResponse.newBuilder().setData(User.RcInfoResponseData.newBuilder()
                    .setUserId(a.id)
                    .setUid(String.valueOf(a.id))
                    .setNickname(a.nickname)
                    .setAvatar(a.avatar)
                    .setGenderValue(a.gender)
                    .setIntimacy("0")
                    .setIsCanLover(a.gender != 0 && call.user.gender != 0 && a.gender != call.user.gender))
                    .build();
        });
        server.route(ApiUrl.USER_SEARCH, call -> {
            User.SearchRequest request = User.SearchRequest.parseFrom(call.body);
            String key = request.getSearchName().trim().toLowerCase(Locale.ROOT);
            List<Store.Account> found = new ArrayList<>();
            for (Store.Account a : store.users()) {
                if (a == call.user || a.service || key.isEmpty()) {
                    continue;
                }
                if (request.getType() == SearchUserType.SEARCH_FANS_FOLLOW
                        && !social.follows(call.user.id, a.id) && !social.follows(a.id, call.user.id)) {
                    continue;
                }
                if (String.valueOf(a.id).equals(key) || a.nickname.toLowerCase(Locale.ROOT).contains(key)) {
                    found.add(a);
                }
            }
            found.sort((x, y) -> Integer.compare(x.id, y.id));
            User.SearchResponseData.Builder data = User.SearchResponseData.newBuilder();
            for (Store.Account a : Social.page(found, request.getPage(), request.getLimit())) {
                data.addList(User.SearchResponseDataList.newBuilder()
                        .setUserId(a.id)
                        .setUid(a.id)
                        .setRcUid(Store.imId(a.id))
                        .setNickname(a.nickname)
                        .setAvatar(a.avatar)
                        .setGenderValue(a.gender)
                        .setBirthday(a.birthday)
                        .setIntro(a.intro));
            }
            return User.SearchResponse.newBuilder().setData(data).build();
        });

        server.route(ApiUrl.FRIENDFOLLOW, call -> {
            Friend.FollowRequest request = Friend.FollowRequest.parseFrom(call.body);
            Store.Account target = store.user(request.getTargetUserId());
            if (target == null) {
                throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
            }
            if (target == call.user) {
                throw new Failure(ErrorCode.ERR_NORMAL, "不能关注自己");
            }
            boolean friends = social.friends(call.user.id, target.id);
            if (request.getAct() == FollowAct.ACT_FOLLOW_ADD) {
                social.follow(call.user.id, target.id);
                // followed in the target's own room: the room's follow thanks
                Rooms.Room in = Rooms.of(store).room(Rooms.of(store).inRoom.getOrDefault(call.user.id, 0));
                if (in != null && in.ownerId == target.id) {
                    VoiceRoomApi.thank(store, in.id, xuwu.solo.enums.Enum.CommonEnum.ImMsgType.FOLLOW_TYPE);
                }
            } else if (request.getAct() == FollowAct.ACT_FOLLOW_CANCLE) {
                social.unfollow(call.user.id, target.id);
            } else {
                throw new Failure(ErrorCode.ERR_NORMAL, "bad act");
            }
            if (friends != social.friends(call.user.id, target.id)) {
                // a mutual follow made or broken: Open:Fans:Friend:Change to the other, whose friend list adds or drops the row
                Rc.UserFriendFansChange change = Rc.UserFriendFansChange.newBuilder()
                        .setType(FriendFansChangeType.FRIEND_CHANGE).setStatus(!friends).setUserId(call.user.id)
                        .setUserInfo(Rc.UserFriendFansChangeUserInfo.newBuilder().setUserId(call.user.id)
                                .setUid(String.valueOf(call.user.id)).setRcUid(Store.imId(call.user.id))
                                .setNickname(call.user.nickname).setAvatar(call.user.avatar).setGenderValue(call.user.gender)
                                .setBirthday(call.user.birthday).setFollowStatus(social.follows(target.id, call.user.id)))
                        .build();
                Rooms.notifyUser(target.id, "Open:Fans:Friend:Change", Rooms.encode(change));
            }
            return Friend.FollowResponse.newBuilder().build();
        });
        server.route(ApiUrl.FRIENDFOLLOWLIST, call -> {
            Friend.FollowListRequest request = Friend.FollowListRequest.parseFrom(call.body);
            List<Integer> ids = request.getAct() == FollowListAct.ACT_FANS
                    ? social.fans(call.user.id) : new ArrayList<>(social.following(call.user.id));
            Collections.reverse(ids);
            Friend.FollowListResponseData.Builder data = Friend.FollowListResponseData.newBuilder();
            for (int id : Social.page(ids, request.getPage(), request.getLimit())) {
                addUser(store, call.user, id, data::addList);
            }
            return Friend.FollowListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.FRIEND_FOLLOW_ANCHOR_LIST, call -> {
            // the anchors (owners of a voice-broadcast room) the user follows, newest first
            Friend.FollowAnchorRequest request = Friend.FollowAnchorRequest.parseFrom(call.body);
            List<Integer> ids = new ArrayList<>(social.following(call.user.id));
            ids.removeIf(id -> SdkApi.anchorStatus(store, id) != AnchorStatus.ANCHOR_ALREADY);
            Collections.reverse(ids);
            Friend.FollowListResponseData.Builder data = Friend.FollowListResponseData.newBuilder();
            for (int id : Social.page(ids, request.getPage(), request.getLimit())) {
                addUser(store, call.user, id, data::addList);
            }
            return Friend.FollowAnchorResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.FRIEND_LIST, call -> {
            Friend.FriendListResponseData.Builder data = Friend.FriendListResponseData.newBuilder();
            for (int id : social.following(call.user.id)) {
                if (social.follows(id, call.user.id)) {
                    addUser(store, call.user, id, data::addList);
                }
            }
            return Friend.FriendListResponse.newBuilder().setData(data).setSize(data.getListCount()).build();
        });
        server.route(ApiUrl.FRIEND_STATUS, call -> {
            Friend.FriendStatusRequest request = Friend.FriendStatusRequest.parseFrom(call.body);
            return Friend.FriendStatusResponse.newBuilder().setData(Friend.FriendStatusResponseData.newBuilder()
                    .setStatus(social.friends(call.user.id, request.getUserId())))
                    .build();
        });
        server.route(ApiUrl.FRIEND_FOLLOW_STATUS, call -> {
            Friend.FriendFollowStatusRequest request = Friend.FriendFollowStatusRequest.parseFrom(call.body);
            return Friend.FriendFollowStatusResponse.newBuilder().setData(Friend.FriendFollowStatusResponseData.newBuilder()
                    .setStatus(social.follows(call.user.id, request.getUserId()))
                    .setFollowStatus(social.follows(request.getUserId(), call.user.id)))
                    .build();
        });
        server.route(ApiUrl.FRIENDBROWSELIST, call -> {
            Friend.BrowseListRequest request = Friend.BrowseListRequest.parseFrom(call.body);
            boolean seenMe = request.getType() != BrowseListAct.ACT_CAT_USER;
            List<int[]> rows = new ArrayList<>();
            List<Integer> listed = new ArrayList<>();
            for (int i = social.visits.size() - 1; i >= 0; i--) {
                int[] v = social.visits.get(i);
                int other = seenMe ? v[0] : v[1];
                if ((seenMe ? v[1] : v[0]) == call.user.id && !listed.contains(other) && store.user(other) != null) {
                    listed.add(other);
                    rows.add(new int[]{other, v[2]});
                }
            }
            Friend.BrowseListResponseData.Builder data = Friend.BrowseListResponseData.newBuilder();
            for (int[] row : Social.page(rows, request.getPage(), request.getLimit())) {
                Store.Account a = store.user(row[0]);
                data.addList(Friend.BrowseListResponseDataList.newBuilder()
                        .setUserId(a.id)
                        .setNickname(a.nickname)
                        .setAvatar(a.avatar)
                        .setGenderValue(a.gender)
                        .setIsNew(a.isNew)
                        .setCreatedAt(row[1]));
            }
            return Friend.BrowseListResponse.newBuilder().setData(data).build();
        });
        server.route(ApiUrl.FRIEND_RAND_HELLO_MSG, call -> {
            Friend.RandHelloMsgRequest request = Friend.RandHelloMsgRequest.parseFrom(call.body);
            List<String> lines = new ArrayList<>(List.of(HELLO));
            Collections.shuffle(lines, new Random());
            int num = Math.max(1, Math.min(request.getNum(), lines.size()));
            return Friend.RandHelloMsgResponse.newBuilder().setData(Friend.RandHelloMsgResponseData.newBuilder()
                    .addAllList(lines.subList(0, num)))
                    .build();
        });
        server.route(ApiUrl.FRIEND_SAY_HELLO, call -> {
            // people to greet: users the caller does not follow yet, online ones first
            Friend.SayHelloRequest request = Friend.SayHelloRequest.parseFrom(call.body);
            List<Store.Account> others = new ArrayList<>();
            for (Store.Account a : store.users()) {
                if (a != call.user && !a.service && !social.follows(call.user.id, a.id)) {
                    others.add(a);
                }
            }
            others.sort((x, y) -> Boolean.compare(y.online, x.online));
            Friend.SayHelloResponseData.Builder data = Friend.SayHelloResponseData.newBuilder();
            for (Store.Account a : others.subList(0, Math.min(Math.max(request.getNum(), 1), others.size()))) {
                data.addList(Friend.SayHelloResponseDataList.newBuilder()
                        .setUserId(a.id)
                        .setRcUid(Store.imId(a.id))
                        .setNickname(a.nickname)
                        .setAvatar(a.avatar)
                        .setGenderValue(a.gender));
            }
            return Friend.SayHelloResponse.newBuilder().setData(data).build();
        });

        server.route(ApiUrl.USER_SAY_HELLO, call -> {
            // a greeting in a private chat, sent once to each user
            User.SayHelloRequest request = User.SayHelloRequest.parseFrom(call.body);
            Store.Account target = store.user(request.getUserId());
            if (target == null || target == call.user) {
                throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
            }
            if (social.saidHello(call.user.id, target.id)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "已经打过招呼了");
            }
            JsonObject text = new JsonObject();
            text.addProperty("content", HELLO[new Random().nextInt(HELLO.length)]);
            try {
                ImRelay.shared().send(Store.imId(call.user.id), "PRIVATE", Store.imId(target.id), "RC:TxtMsg",
                        Base64.getEncoder().encodeToString(text.toString().getBytes(StandardCharsets.UTF_8)));
            } catch (ImRelay.RelayException e) {
                throw new Failure(ErrorCode.ERR_NORMAL, "发送失败");
            }
            social.hellos.add(List.of(call.user.id, target.id));
            return User.SayHelloResponse.newBuilder().build();
        });

        server.route(ApiUrl.COMMONGETUPFILEURL, call -> {
            Common.GetUpfileUrlRequest request = Common.GetUpfileUrlRequest.parseFrom(call.body);
            String ext = request.getExts().replaceAll("[^A-Za-z0-9]", "");
            String path = request.getPathType().name().toLowerCase(Locale.ROOT) + "/"
                    + UUID.randomUUID().toString().replace("-", "") + (ext.isEmpty() ? "" : "." + ext);
            // the URL is for one PUT; the app keeps the part before "?" as the file's address
            return Common.GetUpfileUrlResponse.newBuilder().setData(Common.GetUpfileUrlResponseData.newBuilder()
                    .setUrl("http://127.0.0.1:" + server.port() + "/upload/" + path + "?user=" + call.user.id))
                    .build();
        });
        server.route(ApiUrl.USERREPORT, call -> {
            User.ReportRequest request = User.ReportRequest.parseFrom(call.body);
            if (request.getReasonTypeCount() == 0) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请选择举报原因");
            }
            social.reports.add(call.user.id + " " + request.getType() + " " + request.getReportId() + " "
                    + request.getReasonTypeList() + " " + request.getExplain() + " " + request.getImageList());
            return StartApi.ok();
        });
        server.route(ApiUrl.USERSUGGEST, call -> {
            User.SuggestRequest request = User.SuggestRequest.parseFrom(call.body);
            if (request.getSuggest().trim().isEmpty()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请输入反馈内容");
            }
            social.feedback.add(call.user.id + " " + request.getPhone() + " " + request.getSuggest());
            return User.SuggestResponse.newBuilder().build();
        });
        server.route(ApiUrl.USER_BIND_PHONE, call -> {
            Third.BindPhoneRequest request = Third.BindPhoneRequest.parseFrom(call.body);
            if (!request.getPhone().matches("1\\d{10}")) {
                throw new Failure(ErrorCode.PHONE_FORMAT_ERR, "手机号格式不正确");
            }
            Store.Account owner = store.byPhone(request.getPhone());
            if (owner != null && owner != call.user) {
                throw new Failure(ErrorCode.ERR_NORMAL, "该手机号已绑定其他账号");
            }
            if (!store.useCaptcha(request.getPhone(), CaptchaType.BIND_PHONE_VALUE, request.getCaptcha())) {
                throw new Failure(ErrorCode.ERR_NORMAL, "验证码错误");
            }
            store.bindPhone(call.user, request.getPhone());
            return Third.BindPhoneResponse.newBuilder().build();
        });
        server.route(ApiUrl.SYSTEM_GET_AGREEMENT, call -> {
            xuwu.solo.system.System.AgreementRequest request = xuwu.solo.system.System.AgreementRequest.parseFrom(call.body);
            String[] agreement = social.agreements.get(request.getType().name());
            if (agreement == null) {
                throw new Failure(ErrorCode.ERR_NORMAL, "协议不存在");
            }
            return xuwu.solo.system.System.AgreementResponse.newBuilder().setData(
                    xuwu.solo.system.System.AgreementResponseData.newBuilder().setTitle(agreement[0]).setContent(agreement[1]))
                    .build();
        });
        server.route(ApiUrl.USER_CANCEL_ACCOUNT, call -> {
            Rooms rooms = Rooms.of(store);
            Rooms.Room family = rooms.room(rooms.familyOf(call.user.id));
            if (family != null && family.ownerId == call.user.id) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请先转让或解散家族");
            }
            if (family != null) {
                family.family.remove(call.user.id);
            }
            store.remove(call.user);
            return User.CancelAccountResponse.newBuilder().build();
        });
    }

    static Store.Account byRcUid(Store store, String rcUid) {
        Store.Account a = null;
        try {
            if (rcUid.startsWith(Store.USER_FIX)) {
                a = store.user(Integer.parseInt(rcUid.substring(Store.USER_FIX.length())));
            }
        } catch (NumberFormatException ignored) {
        }
        if (a == null) {
            throw new Failure(ErrorCode.USER_NOT_EXIST, "用户不存在");
        }
        return a;
    }

    private static void addUser(Store store, Store.Account me, int id,
                                java.util.function.Consumer<Friend.FollowListUserInfo> out) {
        Store.Account a = store.user(id);
        if (a == null) {
            return;
        }
        out.accept(Friend.FollowListUserInfo.newBuilder()
                .setUserId(a.id)
                .setUid(String.valueOf(a.id))
                .setRcUid(Store.imId(a.id))
                .setNickname(a.nickname)
                .setAvatar(a.avatar)
                .setGenderValue(a.gender)
                .setBirthday(a.birthday)
                .setFollowStatus(store.social.follows(me.id, a.id))
                .build());
    }

    /** PUT stores the bytes under the path; GET answers them. */
    private static void upload(Store store, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = exchange.getRequestBody().readAllBytes();
        byte[] answer = null;
        int status;
        synchronized (store) {
            if ("PUT".equals(exchange.getRequestMethod())) {
                store.social.uploads.put(path, body);
                status = 200;
            } else if ("GET".equals(exchange.getRequestMethod())) {
                answer = store.social.uploads.get(path);
                status = answer == null ? 404 : 200;
            } else {
                status = 405;
            }
        }
        exchange.sendResponseHeaders(status, answer == null || answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (answer != null) {
                out.write(answer);
            }
        }
    }

    /** The anchor level of the user's charm (as Open:User:Level:Change counts it). */
    static int anchorLevel(Store store, int userId) {
        return ProfileApi.level(store.social.expLevels, store.shop.wallet(userId).charm);
    }

    /** The wealth level: the diamonds the user spent against the experience levels. */
    static int wealthLevel(Store store, int userId) {
        int spent = 0;
        for (Shop.Stream s : store.shop.wallet(userId).streams) {
            if (s.moneyType == MoneyType.JEWEL_VALUE && s.value < 0) {
                spent -= s.value;
            }
        }
        int level = 1;
        while (level < store.social.expLevels.size() && spent >= store.social.expLevels.get(level)) {
            level++;
        }
        return level;
    }
}
