/*
 * Parses a banner reply from the stream and shows at most one activity dialog per call. The two
 * flags pick the step: the first dialog uses list entry 0 and the second uses entry 1. Before a
 * step shows anything, it stores a preference flag saying that step was reached. Each listener
 * gets the whole reply data so it can read the same entry's name back.
 */
package com.pelmetra.guagua.ui

import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import com.pelmetra.guagua.dialog.ActiveShowDialog
import com.pelmetra.lib_common.utils.PreferenceTool
import java.io.InputStream
import xuwu.solo.system.ConfigBanner

/**
 * activity dialog请求回调
 */
internal class ActiveDialogCallback(private val activity: MainPageActivity, //是否已经请求过打开第1个 dialog
                                    private val isOpend: Boolean, //是否已经请求过打开第2个 dialog
                                    private val isOpend2: Boolean) : (InputStream) -> Unit {
    override fun invoke(stream: InputStream) {
        val parseFrom = ConfigBanner.BannerResponse.parseFrom(stream)
        val data = parseFrom.data
        SLLogger.kklog("banner:" + NetWorkManager.getInstance().jsonFormat(data))

        // The flag is stored even when the list is empty, so an empty reply still marks the first
        // step as reached.
        if (!isOpend) {//第一个 dialog
            PreferenceTool.putBoolean("sp_has_show_active_dialog", true)
            PreferenceTool.commit()
            //根据控制字段，设置 Dialog 数据
            if (!data.listList.isEmpty()) {
                ActiveShowDialog.init(activity.supportFragmentManager)
                        //Dialog 的装配参数
                        .setData(data.listList[0])
                        //Dialog 的监听事件
                        .setOnDialogListener(ActiveDialogFirstListener(activity, data))
                        //显示 Dialog
                        .show()
            }
        } else if (isOpend && !isOpend2) {//第二个 dialog
            // This branch runs only when the first flag is set and the second is not. When both
            // are set, the call does nothing.
            PreferenceTool.putBoolean("sp_has_show_active_dialog2", true)
            PreferenceTool.commit()

            if (!data.listList.isEmpty()) {
                // The second dialog needs a second entry. For example, with listCount 1 the flag
                // is still saved but no dialog appears.
                if (data.listCount > 1) {
                    ActiveShowDialog.init(activity.supportFragmentManager)
                            //Dialog 的装配参数
                            .setData(data.listList[1])
                            //Dialog 的监听事件
                            .setOnDialogListener(ActiveDialogSecondListener(activity, data))
                            //显示 Dialog
                            .show()
                }
            }
        }
    }
}
