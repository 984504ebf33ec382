/*
 * Click listener built from a relationship response handler and a lover record; its onClick body
 * has no statements.
 */
package com.pelmetra.core.personal.ui.activity

import android.view.View
import xuwu.solo.relation.Lover

class CpAvatarClickListener(
    private val handler: RelationshipResponseHandler,
    private val lover: Lover.RelationInfoDataLover
) : View.OnClickListener {
    override fun onClick(v: View) {

    }

}
