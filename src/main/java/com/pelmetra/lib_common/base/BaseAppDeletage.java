/*
 * Runs shared startup for an Application in a fixed order: constants, logging, preferences, toasts
 * and AutoSize screen scaling, each given the stored Application.
 */
package com.pelmetra.lib_common.base;

import android.app.Application;

import com.pelmetra.lib_common.utils.ConstantUtils;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.PreferenceTool;
import com.pelmetra.lib_common.utils.ToastUtil;

import me.jessyan.autosize.AutoSizeConfig;

public class BaseAppDeletage {

    private Application mApplication;

    public BaseAppDeletage(Application application) {
        mApplication = application;
    }

    public void onCreate() {
        // Must stay first, since initLog passes ConstantUtils.isAppDebug to LogUtils.
        ConstantUtils.init(mApplication);
        // 初始化日志工具类
        initLog();

        /**
         * 初始化SharedPreference
         */
        PreferenceTool.init(mApplication);

        /**
         * 初始化ToastUtil
         */
        ToastUtil.init(mApplication);

        /**
         * 初始化屏幕适配配置
         */
        initAutoSizeUnits();

    }

    /**
     * 初始化日志工具类
     */
    private void initLog() {
        // 日志打印
        LogUtils.init(ConstantUtils.isAppDebug());
    }

    /**
     * AutoSize scales both dp and sp units from the screen width, with custom fragment adaptation
     * switched on.
     */
    private void initAutoSizeUnits() {
        AutoSizeConfig autoSizeConfig = AutoSizeConfig.getInstance();
        autoSizeConfig.getUnitsManager().setSupportDP(true).setSupportSP(true);
        autoSizeConfig.setBaseOnWidth(true);
        autoSizeConfig.setCustomFragment(true);
    }


}
