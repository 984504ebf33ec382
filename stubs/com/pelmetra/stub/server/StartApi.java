// Part of the API server stand-in (see StubServer): system start-up, sign-in and account endpoints.
package com.pelmetra.stub.server;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.stub.server.StubServer.Failure;

import xuwu.solo.common.CodeOuterClass.Code.ErrorCode;
import xuwu.solo.common.Common;
import xuwu.solo.enums.Enum.CommonEnum.CaptchaType;
import xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType;
import xuwu.solo.enums.Enum.RoomEnum.RoomClassify;
import xuwu.solo.enums.Enum.CommonEnum.GenderType;
import xuwu.solo.enums.Enum.CommonEnum.LoginType;
import xuwu.solo.system.System.SystemAnchorInitResponse;
import xuwu.solo.system.System.SystemAnchorInitResponseData;
import xuwu.solo.system.System.SystemAnchorInitResponseDataConfig;
import xuwu.solo.system.System.SystemConfigResponse;
import xuwu.solo.system.System.SystemConfigResponseData;
import xuwu.solo.system.System.SystemInitResponse;
import xuwu.solo.system.System.SystemInitResponseData;
import xuwu.solo.system.System.SystemInitResponseDataSystem;
import xuwu.solo.system.System.SystemInitResponseDataVersion;
import xuwu.solo.user.Task;
import xuwu.solo.user.Third;
import xuwu.solo.user.User;

final class StartApi {

    private StartApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;
        Store.Config config = store.config;
        server.route(ApiUrl.SYSTEMINIT, call -> SystemInitResponse.newBuilder()
                .setData(SystemInitResponseData.newBuilder()
                        .setSystem(SystemInitResponseDataSystem.newBuilder().setNotice(config.notice).setUserFix(Store.USER_FIX))
                        .setVersion(SystemInitResponseDataVersion.newBuilder()
                                .setVersionId(config.versionId).setDescribe(config.versionDescribe)))
                .build());
        server.route(ApiUrl.SYSTEMCONFIG, call -> SystemConfigResponse.newBuilder()
                .setData(WebApi.pages(server, SystemConfigResponseData.newBuilder()).setCustomerMsg(config.customerMsg).setCallJewel(config.callJewel)
                        .setWorldRoom(Rooms.of(store).world.room).setWorldMsgJewel(Rooms.of(store).world.msgJewel)
                        .setTopMsgBaseJewel(Rooms.of(store).world.topBaseJewel).setTopMsgBidJewel(Rooms.of(store).world.topBidJewel)
                        .setBossUrl(WebApi.address(server, config.bossUrl)).setRepairSignJewel(store.shop.seed.signRepairJewel))
                .build());
        server.route(ApiUrl.SYSTEMANCHORINIT, call -> SystemAnchorInitResponse.newBuilder()
                .setData(SystemAnchorInitResponseData.newBuilder()
                        .setConfig(WebApi.pages(server, SystemAnchorInitResponseDataConfig.newBuilder())))
                .build());
        server.route(ApiUrl.SYSTEM_CHANNEL_INIT, call -> ok());

        server.route(ApiUrl.USERGETCAPTCHA, call -> {
            User.GetCaptchaRequest request = User.GetCaptchaRequest.parseFrom(call.body);
            checkPhone(request.getPhone());
            if (request.getCaptchaType() == CaptchaType.FIND_PASSWORD && store.byPhone(request.getPhone()) == null) {
                throw new Failure(ErrorCode.PHONE_NOT_EXIST, "该手机号未注册");
            }
            store.issueCaptcha(request.getPhone(), request.getCaptchaTypeValue());
            return User.GetCaptchaResponse.newBuilder().build();
        });
        server.route(ApiUrl.USERLOGIN, call -> {
            User.LoginRequest request = User.LoginRequest.parseFrom(call.body);
            checkPhone(request.getPhone());
            Store.Account account = store.byPhone(request.getPhone());
            if (request.getLoginType() == LoginType.PASSWORD_LOGIN) {
                if (account == null) {
                    throw new Failure(ErrorCode.PHONE_NOT_EXIST, "该手机号未注册");
                }
                if (account.password.isEmpty() || !account.password.equals(request.getPassword())) {
                    throw new Failure(ErrorCode.ERR_NORMAL, "密码错误");
                }
            } else {
                if (!store.useCaptcha(request.getPhone(), CaptchaType.LOGIN_VALUE, request.getCaptcha())) {
                    throw new Failure(ErrorCode.ERR_NORMAL, "验证码错误");
                }
                if (account == null) {
                    account = store.register(request.getPhone());
                    Store.Account inviter = request.getCode().matches("\\d{1,9}") ? store.user(Integer.parseInt(request.getCode())) : null;
                    account.invitedBy = inviter == null ? 0 : inviter.id;
                    return User.LoginResponse.newBuilder().setData(loggedIn(store, account).setNewJoin(joinFamily(store, account))).build();
                }
            }
            return User.LoginResponse.newBuilder().setData(loggedIn(store, account)).build();
        });
        server.route(ApiUrl.USER_LOGIN_WECHAT, call -> {
            Third.LoginWechatRequest request = Third.LoginWechatRequest.parseFrom(call.body);
            if (request.getOpenId().isEmpty() || request.getAccessToken().isEmpty()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "微信授权失败");
            }
            for (Store.Account a : store.users()) {
                if (request.getOpenId().equals(a.wechat)) {
                    return Third.LoginWechatResponse.newBuilder().setData(loggedIn(store, a)).build();
                }
            }
            // the first WeChat sign-in makes an account bound to that WeChat user
            Store.Account account = store.register("");
            account.wechat = request.getOpenId();
            return Third.LoginWechatResponse.newBuilder()
                    .setData(loggedIn(store, account).setNewJoin(joinFamily(store, account))).build();
        });
        server.route(ApiUrl.USERRESETPWD, call -> {
            User.ResetPwdRequest request = User.ResetPwdRequest.parseFrom(call.body);
            Store.Account account = store.byPhone(request.getPhone());
            if (account == null) {
                throw new Failure(ErrorCode.PHONE_NOT_EXIST, "该手机号未注册");
            }
            // this request carries the captcha as a number
            String captcha = String.format("%06d", request.getCaptcha());
            if (!store.useCaptcha(request.getPhone(), CaptchaType.FIND_PASSWORD_VALUE, captcha)) {
                throw new Failure(ErrorCode.ERR_NORMAL, "验证码错误");
            }
            account.password = request.getPassword();
            return ok();
        });
        // USERINFO: see SocialApi
        server.route(ApiUrl.USERPERFECTINFO, call -> {
            User.PerfectInfoRequest request = User.PerfectInfoRequest.parseFrom(call.body);
            // the older form sends the gender alone: the account keeps the nickname it has
            if (request.getNickname().trim().isEmpty() && call.user.nickname.isEmpty()) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请输入昵称");
            }
            if (request.getGender() == GenderType.UN_KNOW) {
                throw new Failure(ErrorCode.ERR_NORMAL, "请选择性别");
            }
            if (!request.getNickname().trim().isEmpty()) {
                call.user.nickname = request.getNickname();
            }
            call.user.gender = request.getGenderValue();
            if (!request.getAvatar().isEmpty()) {
                call.user.avatar = request.getAvatar();
            }
            if (request.getBirthday() != 0) {
                call.user.birthday = request.getBirthday();
            }
            call.user.isNew = false;
            return User.PerfectInfoResponse.newBuilder().build();
        });
        server.route(ApiUrl.USER_GO_ONLINE, call -> {
            call.user.online = true;
            return ok();
        });
        server.route(ApiUrl.USERLOGINOUT, call -> {
            call.user.online = false;
            store.signOut(call.user);
            return ok();
        });
    }

    private static User.LoginResponseData.Builder loggedIn(Store store, Store.Account account) {
        return User.LoginResponseData.newBuilder().setUserId(account.id).setKkToken(store.signIn(account))
                .setRcToken(account.rcToken).setIsNew(account.isNew).setIsReal(store.shop.wallet(account.id).real);
    }

    /** A new user is placed in the hottest family that recruits; the app shows which one. */
    private static Task.NewUserJoinFamilyInfo joinFamily(Store store, Store.Account account) {
        Rooms.Room best = null;
        for (Rooms.Room r : Rooms.of(store).rooms.values()) {
            if (r.classify().equals(RoomClassify.ROOM_FAMILY) && r.recruiting && (best == null || r.hot > best.hot)) {
                best = r;
            }
        }
        if (best == null) {
            return Task.NewUserJoinFamilyInfo.getDefaultInstance();
        }
        best.family.put(account.id, FamilyRoleType.ROLE_COMMON);
        return Task.NewUserJoinFamilyInfo.newBuilder().setRoomId(best.id).setName(best.name).setImage(best.image)
                .setNum(best.family.size()).build();
    }

    static Common.BaseResponse ok() {
        return Common.BaseResponse.newBuilder().build();
    }

    private static void checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new Failure(ErrorCode.PHONE_FORMAT_ERR, "手机号格式不正确");
        }
    }
}
