/*
 * Binds one activity tab in a web-view activity list. The label shows the activity name, and its
 * selected state mirrors the item's checked flag. A red unread dot depends on the item's redSwitch
 * and on the last time stored in SLPreference.
 */
package com.pelmetra.core.common.adapter

import android.view.View
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.ui.bean.WebViewActiveBean
import com.pelmetra.core.util.CalendarUtil

class WebViewActiveManager : BaseViewHolderManager<WebViewActiveBean>() {

    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_webview_active
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: WebViewActiveBean?) {
        if (holder == null || data == null)
            return
        val mActiveTV = getView(holder.itemView, R.id.sl_active_tv) as TextView
        // This is set on every bind, so a recycled row never keeps a previous item's selection.
        mActiveTV.isSelected = data.isChecked
        mActiveTV.text = data.data.name
        // the red dot shows only if enabled and the activity page was not opened today
        getView<View>(holder.itemView, R.id.sl_unread_point).visibility =
                if (data.data.redSwitch == 1 &&
                        !CalendarUtil.isToady(SLPreference.fetchActiveLastTime())
                ){
                    View.VISIBLE
                } else {
                    View.GONE
                }
    }

}
