/*
 * Personal home page contract: the presenter fetches a user's info, follows them and checks friend
 * status, and each result reaches the view as a raw stream.
 */
package com.pelmetra.guagua.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import java.io.InputStream;

import xuwu.solo.friend.Friend;
import xuwu.solo.user.User;

public interface PersonalHomeContract {
    interface View extends BaseViewImp {
        void getPersonalInfoResult(InputStream response);

        void getFollowResult(InputStream response);

        void getUserFriendStatus(InputStream response);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getPersonalInfo(User.InfoRequest request);

        public abstract void follow(Friend.FollowRequest request);

        /**
         * Returns nothing itself; the status reaches the view through getUserFriendStatus.
         */
        public abstract void isFriend(Friend.FriendStatusRequest request);
    }
}
