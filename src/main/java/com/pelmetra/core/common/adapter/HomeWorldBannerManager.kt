/*
 * Binds one recruit-or-world-message entry to a home banner line. Type 1 shows a recruit flag and
 * a highlighted name with a fixed recruiting phrase. Type 2 shows a world flag with the name and
 * message, colouring the name only when isHead is set. Any other type leaves both views as they
 * were.
 */
package com.pelmetra.core.common.adapter

import android.widget.ImageView
import android.widget.TextView
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.adapter.holder.BaseViewHolderManager
import com.pelmetra.core.R
import com.pelmetra.core.common.ui.bean.HomeRecruitWorldBean
import com.pelmetra.core.util.getFromHtml

class HomeWorldBannerManager : BaseViewHolderManager<HomeRecruitWorldBean?>() {
    override fun getItemLayoutId(): Int {
        return R.layout.sl_item_home_world_bannerview
    }

    override fun onBindViewHolder(holder: BaseViewHolder?, data: HomeRecruitWorldBean?) {
        if (holder == null || data == null) return
        if (data.type == 1) {
            getView<ImageView>(holder.itemView, R.id.flag).let { view ->
                view.setImageResource(R.mipmap.sl_f_recruiticon_new)
            }
            getView<TextView>(holder.itemView, R.id.sl_recruitview_mp).let { view ->
                val text: CharSequence = if (data.name.isNotEmpty()) {
                    "<font color=#9649FF>【${data.name}】</font> 正在火热招募中".getFromHtml()
                } else {
                    ""
                }
                view.text = text
            }
        } else if (data.type == 2) {
            getView<ImageView>(holder.itemView, R.id.flag).let { view ->
                view.setImageResource(R.mipmap.sl_f_world_new)
            }
            getView<TextView>(holder.itemView, R.id.sl_recruitview_mp).let { view ->
                val text: CharSequence = if (data.name.isNotEmpty()) {
                    // Only head entries go through HTML so the name can be coloured; other entries
                    // are plain text, so any markup in the name or msg is shown literally.
                    if (data.isHead) {
                        ("<font color=#FF6847>【${data.name}】</font> " + data.msg).getFromHtml()
                    } else {
                        "【${data.name}】" + " ${data.msg}"
                    }
                } else {
                    ""
                }
                view.text = text
            }
        }
    }
}
