/*
 * Adds nothing to MyManagedContract.Presenter; all its behaviour is inherited.
 */
package com.pelmetra.guagua.presenter;

import com.pelmetra.guagua.contract.MyManagedContract;

public class MyManagedPresenter extends MyManagedContract.Presenter {
}
