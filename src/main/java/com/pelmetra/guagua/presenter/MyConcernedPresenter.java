/*
 * Adds nothing to MyConcernedContract.Presenter; all its behaviour is inherited.
 */
package com.pelmetra.guagua.presenter;

import com.pelmetra.guagua.contract.MyConcernedContract;

public class MyConcernedPresenter extends MyConcernedContract.Presenter {
}
