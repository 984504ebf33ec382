package com.pelmetra.core.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.content.pm.PackageManager

object APPUtil {

    //获取应用名
    fun getAppName(context: Context):String{
        try {
            val packageManager : PackageManager = context.packageManager
            // The label is read through labelRes. Any exception, such as a failed !! or a missing
            // resource, makes the method return "".
            return   context.resources.getString(packageManager.getPackageInfo(context.packageName,0)!!.applicationInfo!!.labelRes)
        }catch (e:Exception){
            e?.printStackTrace()
            return ""
        }
    }

//获取版本号
    fun getVersionName(context: Context):String{
        try {
            return  context.packageManager.getPackageInfo(context.packageName,0).versionName
        }catch (e:Exception){
            e?.printStackTrace()
            return ""
        }
    }

//判断是否安装
    fun isAvilible(context: Context, packageName: String):Boolean{
        // Gathers the names of all installed packages and checks for an exact, case-sensitive
        // match.
        val packageManager = context.packageManager
        val pinfo = packageManager.getInstalledPackages(0)
        val pName = ArrayList<String>()
        if (pinfo != null) {
            for (i in pinfo.indices) {
                pName.add(pinfo[i].packageName)
            }
        }
        return pName.contains(packageName)
    }


    /**
     * 拉起软件包详情页面
     *
     * @param mContext
     * @param appPkg   目标 app 包名
     * @param marketPkg    应用商店包名 ,如果为""则由系统弹出应用商店列表供用户选择,否则调转到目标市场的应用详情界面，某些应用商店可能会失败
     */

    fun launchAppDetail(mContext: Context, appPkg: String, marketPkg: String?) {
        try {
            // An empty or null-like blank package name returns before any intent is built.
            if (TextUtils.isEmpty(appPkg)) return
            val uri = Uri.parse("market://details?id=$appPkg")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // If marketPkg is null or empty, the intent stays implicit and the system picks or
            // offers a store.
            if (!TextUtils.isEmpty(marketPkg)) {
                intent.setPackage(marketPkg)
            }
            // Needed because the context passed in may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            mContext.startActivity(intent)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 包含跳转能力的应用商店包名集合
     */
    val maketList = listOf(
        "com.tencent.android.qqdownloader",  //应用宝
        "com.huawei.appmarket", //华为应用商店
        "com.oppo.market",      // oppo应用商店
        "com.heytap.market",     // oppo应用商店2
        "com.android.vending",   //google商店
        "com.bbk.appstore",     // VIVO商店
        "com.xiaomi.market",    // 小米应用商店
        "com.taobao.appcenter" //淘宝

    )


    /**
     * 获取第一个包含跳转能力的市场
     *
     * @param mContext
     * @return
     */

    fun getMarketPkg(mContext: Context):String{
        // Returns "" when no installed store is in maketList.
        return getInstalledMarketPkgs(mContext).firstOrNull{
            maketList.contains(it)
        }.orEmpty()
    }

    /**
     * 获取可跳转市场列表
     *
     * @param context
     * @return
     */
    fun getInstalledMarketPkgs(context: Context?): ArrayList<String> {
        val mPkgs = ArrayList<String>()
        if (context == null) return mPkgs
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // The empty id still matches any activity that handles the market details scheme.
        intent.data = Uri.parse("market://details?id=")
        val pm = context.packageManager
        val infos = pm.queryIntentActivities(intent, 0)
        if (infos == null || infos.size == 0) return mPkgs
        for (info in infos) {
            // A package name that can't be read becomes "" and is skipped. A package with several
            // matching activities can appear more than once.
            val mPkgName: String = try {
                info.activityInfo.packageName
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                ""
            }
            if (!TextUtils.isEmpty(mPkgName)) {
                mPkgs.add(mPkgName)
            }
        }
        return mPkgs
    }
}
