/*
 * Loads the follow list and the browse list page by page, and follows a user. Each method
 * serializes its protobuf request, sends it to its endpoint through the NetWorkManager singleton,
 * and passes the raw response stream to the RelationshipContract view, which decodes it. All
 * failures go to the view's onNetWorkError with a tag naming the method; none are logged here. The
 * view is looked up again in every callback and skipped when it is null.
 */
package com.pelmetra.guagua.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.contract.RelationshipContract;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.friend.Friend;

public class RelationshipPresenter extends RelationshipContract.Presenter{


    @Override
    public void getFollowList(Friend.FollowListRequest followListRequest, boolean isLoadMore) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.FRIENDFOLLOWLIST, followListRequest.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                RelationshipContract.View view = getView();
                if (view != null) {
                    view.getFollowListResult(inputStream, isLoadMore);
                }
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                RelationshipContract.View view = getView();
                if (view != null)
                    view.onNetWorkError(errorCode, s, "getFollowList");
                return null;
            }
        });
    }

    @Override
    public void follow(Friend.FollowRequest followRequest) {
        // Uses the same follow endpoint as PersonalHomePresenter.follow, but failures reach this
        // view's onNetWorkError instead of only being logged.
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.FRIENDFOLLOW, followRequest.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                RelationshipContract.View view = getView();
                if (view != null)
                    view.getFollowResult(inputStream);
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                RelationshipContract.View view = getView();
                if (view != null)
                    view.onNetWorkError(errorCode, s, "follow");
                return null;
            }
        });
    }

    @Override
    public void getBrowse(Friend.BrowseListRequest browseListRequest, boolean isLoadMore) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.FRIENDBROWSELIST, browseListRequest.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                RelationshipContract.View view = getView();
                if (view != null)
                    view.getBrowseListResult(inputStream, isLoadMore);
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                RelationshipContract.View view = getView();
                if (view != null)
                    view.onNetWorkError(errorCode, s, "getBrowse");
                return null;
            }
        });
    }


}
