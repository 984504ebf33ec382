/*
 * Requests a user's profile, follows a user and asks for friend status on a personal home screen.
 * Each call serializes its protobuf request, sends it through the NetWorkManager singleton, and on
 * success hands the raw response stream to the PersonalHomeContract view when one is present.
 * Failures are only logged. No view method is called, so the view gets no signal when one of these
 * requests fails.
 */
package com.pelmetra.guagua.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.contract.PersonalHomeContract;
import com.pelmetra.lib_common.utils.LogUtils;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.friend.Friend;
import xuwu.solo.user.User;

public class PersonalHomePresenter extends PersonalHomeContract.Presenter {
    @Override
    public void getPersonalInfo(User.InfoRequest uid) {
        // uid holds a whole InfoRequest message, which is serialized and sent as it is.
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.USERINFO, uid.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                PersonalHomeContract.View view = getView();
                if (view != null) {
                    view.getPersonalInfoResult(inputStream);
                }
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                // Logs the enum name, its number and the message under the getPersonalInfo tag.
                LogUtils.e("getPersonalInfo", "errorName=" + errorCode + " errorCode=" + errorCode.getNumber() + " errorMsg=" + s);
                return null;
            }
        });
    }


    @Override
    public void follow(Friend.FollowRequest followRequest) {
        // Uses the same FRIENDFOLLOW endpoint as RelationshipPresenter.follow, but the result goes
        // to this contract's getFollowResult.
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.FRIENDFOLLOW, followRequest.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                PersonalHomeContract.View view = getView();
                if (view != null) {
                    view.getFollowResult(inputStream);
                }
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                LogUtils.e("followError", "errorName=" + errorCode + " errorCode=" + errorCode.getNumber() + " errorMsg=" + s);
                return null;
            }
        });
    }

    @Override
    public void isFriend(Friend.FriendStatusRequest friendStatusRequest) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.FRIEND_STATUS, friendStatusRequest.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                PersonalHomeContract.View view = getView();
                if (view != null) {
                    // Friend status arrives as an undecoded stream, which getUserFriendStatus
                    // reads.
                    view.getUserFriendStatus(inputStream);
                }
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                // This uses the followError tag again, so friend-status failures are logged under
                // the same tag as follow failures.
                LogUtils.e("followError", "errorName=" + errorCode + " errorCode=" + errorCode.getNumber() + " errorMsg=" + s);
                return null;
            }
        });
    }
}
