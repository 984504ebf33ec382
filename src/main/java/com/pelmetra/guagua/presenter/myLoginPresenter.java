/*
 * Subclasses the shared LoginPresenter, forwarding the Context to the parent constructor and
 * keeping its own reference in a private field.
 */
package com.pelmetra.guagua.presenter;

import android.content.Context;

import com.pelmetra.lib_common.common.presenter.LoginPresenter;

import xuwu.solo.user.User;

public class myLoginPresenter extends LoginPresenter {
    private Context context;
    public myLoginPresenter(Context context){
        super(context);
        this.context = context;
    }

    public void Login(User.LoginRequest request) {


    }
}
