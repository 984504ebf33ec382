/*
 * Shows a web page in a WebView, optionally with a horizontal strip of activity banners under it,
 * and exposes a JavaScript bridge to the page under the name "keke". initView reads the url,
 * title, room id and type from the intent's "bundle" extra and wires the banner list; initData
 * loads the page, installs the bridge and the title listener, and fetches banners when type is 1.
 * Bridge calls run off the UI thread, so they either use runOnUiThread or post a Message to
 * wHandler, which runs on the main looper and answers by calling a JavaScript function the page
 * named. targetUrl is shared state: banner clicks and refresh events reuse it, and isAppPage reads
 * it on each reply.
 */
package com.pelmetra.core.common.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson
import com.googlecode.protobuf.format.JsonFormat
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.umeng.analytics.MobclickAgent
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.CocosFromNativeAction
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.common.adapter.WebViewActiveManager
import com.pelmetra.core.common.bean.CallAppJsBean
import com.pelmetra.core.common.bean.CallCocosBean
import com.pelmetra.core.common.bean.JsUserInfoBean
import com.pelmetra.core.common.ui.bean.WebViewActiveBean
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityWebviewBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.RetrofitClient
import com.pelmetra.core.solosdk.JumpPageType
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.widget.SoloWebview

import xuwu.solo.common.Common
import xuwu.solo.enums.Enum
import xuwu.solo.finance.Pay
import xuwu.solo.system.ConfigBanner

class SLWebViewActivity : SLSimpleActivity<SlActivityWebviewBinding>() {
    private var titleStr: String? = null
    /**
     * Read from "bundle_roomid" (default 0) and returned to the page together with the token in
     * the HANDLER_GETRCTOKEN reply.
     */
    var roomID = 0//房间ID
    /**
     * Read from "bundle_type"; only 1 shows the banner strip and bottom view and triggers
     * getActiveInfo, and any other value hides both.
     */
    private var type = 0//是否需要显示底部导航  1：是 0：否
     var targetUrl: String? = null
     /**
      * Message codes for wHandler; each bridge method posts one, and handleMessage picks its
      * branch by them, so they must stay distinct.
      */
     val HANDLER_REQUEST2RESPONSE = 129
     val HANDLER_GETRCTOKEN = 130
     val HANDLER_GETUSERINFO = 131
     val HANDLER_CALLCOCOS = 132

    override fun titleBarID(): Int {
        return R.id.sl_titlebar_wv
    }
    /**
     * The int reads use !! on the "bundle" extra, so the starting intent must carry that bundle.
     */
    override fun initView() {
        targetUrl = intent.getBundleExtra("bundle")?.getString("bundle_url")
        titleStr = intent.getBundleExtra("bundle")?.getString("bundle_title")
        roomID = intent.getBundleExtra("bundle")!!.getInt("bundle_roomid", 0)
        type = intent.getBundleExtra("bundle")!!.getInt("bundle_type", 0)
        // Elvis binds tighter than ==, so this compares targetUrl with bossUrl, or with an empty
        // string when the system config is missing; onDestroy resets the flag.
        SLConstant.openFamilyBoss = targetUrl == SLConstant.sysConfigData?.bossUrl ?: ""
        binding.slActivelistRv.run {
            layoutManager = LinearLayoutManager(this@SLWebViewActivity).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = homeBannerAdapter
            // Registered so that WebViewActiveBean items are bound by WebViewActiveManager once
            // getActiveInfo fills the list.
            homeBannerAdapter.register(WebViewActiveBean::class.java, WebViewActiveManager())
            homeBannerAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(viewHolder: BaseViewHolder?) {
                    // Only the clicked item stays checked: clicking the third of three gives
                    // [false, false, true], and a null position clears all of them.
                    val position = viewHolder?.itemPosition
                    homeBannerAdapter.dataList.forEachIndexed { index, any ->
                        val mode = any as WebViewActiveBean
                        mode.isChecked = position != null && index == position
                    }
                    homeBannerAdapter.notifyDataSetChanged()
                    val itemData = viewHolder?.itemData as WebViewActiveBean
                    // The clicked banner's url becomes targetUrl, so later refresh events and
                    // isAppPage checks use the new page.
                    targetUrl = itemData.data.url
                    binding.slWebviweWv.loadUrl(targetUrl!!)
                    // Same url rule as initData: web urls get ?user_id=<id> appended, and others
                    // load as assets, so "a/b.html" becomes "file:android_asset/a/b.html".
                    if (targetUrl?.let {
                            it.startsWith("http://") || it.startsWith("https://")
                        } == true) {
                        binding.slWebviweWv.loadUrl("$targetUrl?user_id=${SLPreference.fetchUserID()}")
                    } else {
                        binding.slWebviweWv.loadUrl("file:android_asset/$targetUrl")
                    }
                    // A redSwitch of 1 stores the click time as the activity's last-seen time.
                    if (itemData.data.redSwitch == 1) {
                        SLPreference.saveActiveLastTime(System.currentTimeMillis())
                    }
                    // Reports the click to analytics as "home_activity_action", with the banner
                    // name after the fixed label.
                    val map = HashMap<String, Any>()
                    map["type"] = "活动-${itemData.data.name}"
                    MobclickAgent.onEventObject(this@SLWebViewActivity, "home_activity_action", map)
                }
            })
        }
    }

    override fun initData() {
        // Starts with the intent's title; the listener below replaces it with the page title once
        // one arrives.
        binding.slTitlebarWv.setTitle(titleStr)
        binding.slWebviweWv.loadUrl(targetUrl!!)
        if (targetUrl?.let { it.startsWith("http://") || it.startsWith("https://") } == true) {
            binding.slWebviweWv.loadUrl("$targetUrl?user_id=${SLPreference.fetchUserID()}")
            // This one game page hides the title bar, and every other web page shows it; asset
            // pages leave its visibility unchanged.
            if (targetUrl == "http://oss-dev.game-host.example/cocosGame/web-mobile/index.html"){
                binding.slTitlebarWv.visibility = View.GONE
            }else{
                binding.slTitlebarWv.visibility = View.VISIBLE
            }
        } else {
            binding.slWebviweWv.loadUrl("file:android_asset/$targetUrl")
        }
        SLLogger.kklog("targetUrl:$targetUrl")
        // Exposes the bridge to page scripts as the global object keke, so a page calls for
        // example keke.getUserInfo('cb').
        binding.slWebviweWv.addJavascriptInterface(
            MyJavascriptInterface(),
            "keke"
        )
        binding.slWebviweWv.addOnWebviewListener(object : SoloWebview.OnWebviewListener {
            override fun onReceivedTitle(webView: WebView?, titleSre: String?) {
                // A page whose title is exactly this image title keeps the intent's title; any
                // other title is shown, with null shown as empty text.
                if ("box_seed_url.png (1125×7059)" == titleSre) {
                    binding.slTitlebarWv.setTitle(titleStr)
                } else {
                    binding.slTitlebarWv.setTitle(titleSre ?: "")
                }
            }
        })
        if (type == 1) {
            getActiveInfo()
            //请求轮播数据
            binding.slActivelistRv.visibility = View.VISIBLE
            binding.slBottomV.visibility = View.VISIBLE
        } else {
            binding.slActivelistRv.visibility = View.GONE
            binding.slBottomV.visibility = View.GONE
        }
    }

    /**
     * Whether the page the screen opened is the app's own: an asset page, or one from its server
     * or its game host. Only such pages get the user's tokens and server requests from the bridge.
     */
    private fun isAppPage() = targetUrl?.let { !(it.startsWith("http://") || it.startsWith("https://")) ||
            it.startsWith(RetrofitClient.BASE_URL) || it.startsWith("http://oss-dev.game-host.example/") } == true

    /**
     * Created on first access and shared by the click handler in initView and the banner fetch in
     * getActiveInfo.
     */
    internal val homeBannerAdapter: BaseItemAdapter by lazy {
        BaseItemAdapter()
    }

    /**
     * 查询Banner数据
     */
    private fun getActiveInfo(){
        // Sends an empty body to the banner endpoint and parses the reply as a BannerResponse. The
        // first banner starts checked and the rest unchecked. An empty list leaves the adapter
        // untouched, and failures are ignored.
        NetWorkManager.getInstance().sentRequest(ApiUrl.CONFIGBANNER, ByteArray(0),
            { mResult ->
                //返回成功的请求
                val response = ConfigBanner.BannerResponse.parseFrom(mResult)
                val mBannerRsponse = response.data
                SLLogger.kklog("banner:${NetWorkManager.getInstance().jsonFormat(mBannerRsponse)}")
                val cList = ArrayList<WebViewActiveBean>()
                if (mBannerRsponse.listList.isNotEmpty()) {
                    for (index in 0 until mBannerRsponse.listCount) {
                        if (index == 0) {
                            cList.add(WebViewActiveBean(true, mBannerRsponse.listList[index]))
                        } else {
                            cList.add(WebViewActiveBean(false, mBannerRsponse.listList[index]))
                        }
                    }
                    homeBannerAdapter.setDataItems(cList)
                }
            }, { _, _, _ -> })
    }
    @Suppress("JavascriptInterface")
    inner class MyJavascriptInterface {
        @JavascriptInterface
        fun jumpPage(url: String?) {
            // A null url returns without acting; otherwise SoloLive handles the url as a banner
            // action on the UI thread.
            runOnUiThread {
                SoloLive.getInstance().dealwithBannerAction(
                    this@SLWebViewActivity,
                    url ?: return@runOnUiThread,
                    this@SLWebViewActivity.supportFragmentManager
                )
            }
        }

        @JavascriptInterface
        fun doPay(rule_id: Int, amount: Int, price: Int, product_id: String) {
            // Builds a recharge request with the WeChat pay platform fixed, serializes it with
            // Gson, and passes the JSON to the pay dialog page on the UI thread.
            val dataParam = Pay.RechargeRequest.newBuilder()
                .setAmount(amount)
                .setPayPlat(Enum.CommonEnum.Pay_Plat.WE_CHAT_PAY)
                .setPrice(price)
                .setRuleId(rule_id)
            val postMsg = Gson().toJson(dataParam.build())
            runOnUiThread {
                SoloLive.getInstance().soloEventHandler?.doJump2Page(JumpPageType.PAY_DIALOG, postMsg)
            }
        }

        /**
         * webview：调用原生服务器接口
         * [url] 服务器接口
         * [requestParams] 参数
         * [methodName] 返回的js方法名称
         */
        @JavascriptInterface
        fun doRequest(url: String, requestParams: String, methodName: String) {
            // Only app pages may make server requests; the page's params go out wrapped in
            // ActiveCommonRequest.
            if (!isAppPage()) return
            try {
                NetWorkManager.getInstance().sentRequest(url,
                    Common.ActiveCommonRequest.newBuilder().setParam(requestParams).build().toByteArray(),
                    { result ->
                        //返回成功的请求
                        val message: Message = wHandler.obtainMessage()
                        message.what = HANDLER_REQUEST2RESPONSE
                        val bundle = Bundle()
                        // Success and failure both parse the body as ActiveCommonResponse and post
                        // its data with methodName, so the page's callback runs either way.
                        bundle.putString("bundle_bean", Common.ActiveCommonResponse.parseFrom(result).data)
                        bundle.putString("bundle_name", methodName)
                        message.data = bundle
                        // 使用handler发送消息
                        wHandler.sendMessage(message)
                    }, { _, _, result ->
                        val message: Message = wHandler.obtainMessage()
                        message.what = HANDLER_REQUEST2RESPONSE
                        val bundle = Bundle()
                        bundle.putString(
                            "bundle_bean",
                            Common.ActiveCommonResponse.parseFrom(result).data
                        )
                        bundle.putString("bundle_name", methodName)
                        message.data = bundle
                        // 使用handler发送消息
                        wHandler.sendMessage(message)
                    }
                )
            } catch (e: Exception) {
                // Catches only errors raised while the request is being sent; exceptions inside
                // the callbacks are not caught here.
                e.printStackTrace()
            }
        }

        /**
         * webview：获取rongcloud token
         * [methodName] 返回的js方法名称
         */
        @JavascriptInterface
        fun getRcInfo(methodName: String) {
            // Only passes the callback name; the token reply is built on the main thread in
            // wHandler.
            val message: Message = wHandler.obtainMessage()
            message.what = HANDLER_GETRCTOKEN
            message.obj = methodName
            // 使用handler发送消息
            wHandler.sendMessage(message)
        }
        @JavascriptInterface
        fun getUserInfo(methodName: String){
            // Like getRcInfo, posts the callback name; the user info reply is built in wHandler.
            val message: Message = wHandler.obtainMessage()
            message.what = HANDLER_GETUSERINFO
            message.obj = methodName
            // 使用handler发送消息
            wHandler.sendMessage(message)
        }
        @JavascriptInterface
        fun callApp(jsonStr :String){
            // Passes the page's raw JSON to wHandler, which parses it and acts only on the actions
            // it knows.
            val message: Message = wHandler.obtainMessage()
            message.what = HANDLER_CALLCOCOS
            message.obj = jsonStr
            SLLogger.kklog("javascript:callApp-jsonStr:$jsonStr")
            wHandler.sendMessage(message)
        }
    }

    /**
     * Runs on the main looper so that WebView calls happen on the UI thread. isAppPage is checked
     * when each message is handled, so a reply is dropped if targetUrl has meanwhile changed to a
     * foreign page.
     */
    val wHandler: Handler = object : Handler(Looper.getMainLooper()) {
        // 使用handler实现在主线程中更新ui
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (!isAppPage()) return
            if (msg.what == HANDLER_REQUEST2RESPONSE) {
                try {
                    val bundle = msg.data
                    val request2response = bundle.getString("bundle_bean")
                    val name = bundle.getString("bundle_name")
                    SLLogger.kklog("javascript:$name('$request2response')")
                    // Gson turns the string into a quoted, escaped JS literal, so data {"a":1}
                    // becomes name("{\"a\":1}"), and null data becomes name(null).
                    binding.slWebviweWv.evaluateJavascript("$name(${Gson().toJson(request2response)})", null)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }else if (msg.what == HANDLER_GETRCTOKEN) {
                try {
                    // Prints the token and room id as protobuf JSON and injects it, wrapped in
                    // single quotes, into a javascript: url that calls the page's function.
                    val jsonFormater = JsonFormat()
                    val builder = Common.ActivityRcInfo.newBuilder()
                    builder.rcToken = SLPreference.fetchRCToken()
                    builder.roomId = roomID
                    val request2response = jsonFormater.printToString(builder.build())
                    val name = msg.obj as String
                    // 返回内容含token，不写入日志
                    SLLogger.kklog("javascript:$name")
                    binding.slWebviweWv.loadUrl("javascript:$name('$request2response')")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }else if (msg.what == HANDLER_GETUSERINFO) {
                try {
                    // The reply is sent from the callback after fetchUserInfo delivers the user,
                    // and it pairs the stored token with the user's ids, avatar and nickname.
                    UserManager.fetchUserInfo {
                        val mRespData = JsUserInfoBean(SLPreference.fetchKKToken(),it.userId,it.uid,it.avatar,it.nickname)
                        val request2response = Gson().toJson(mRespData)
                        val name = msg.obj as String
                        // 返回内容含token，不写入日志
                        SLLogger.kklog("javascript:$name")
                        binding.slWebviweWv.loadUrl("javascript:$name('$request2response')")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }else if (msg.what == HANDLER_CALLCOCOS) {
                try {
                    val jsonStr = msg.obj as String
                    // Only the A_getUserInfo action is answered; other actions parse without
                    // effect, and malformed JSON lands in the catch.
                    val mCallCococBean = Gson().fromJson<CallAppJsBean>(jsonStr, CallAppJsBean::class.java)
                    if (mCallCococBean.action == CocosFromNativeAction.A_getUserInfo.string){
                        UserManager.fetchUserInfo {
                            val mCallCocosBean = CallCocosBean(
                                mCallCococBean.action,
                                JsUserInfoBean(SLPreference.fetchKKToken(),it.userId,it.uid,it.avatar,it.nickname)
                            )
                            val respStr = Gson().toJson(mCallCocosBean)
                            // 返回内容含token，不写入日志
                            SLLogger.kklog("javascript:callCocos")
                            // Calls the page's callCocos with the action and user info, and logs
                            // what it returns unless that is "null".
                            binding.slWebviweWv.evaluateJavascript(
                                "javascript:callCocos('${respStr}')"
                            ) { value ->
                                if ("null" != value) {
                                    SLLogger.kklog("javascript:callCocos-return('${value}')")
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onEventWithMain(events: EventEntity) {
        super.onEventWithMain(events)
        // EVENT_REFRESH_WEBVIEW reloads targetUrl by the same web-or-asset rule and adds the
        // bridge again under the same name; other codes are ignored.
        when (events.code) {
            //刷新webview
            Events.EVENT_REFRESH_WEBVIEW -> {
                binding.slWebviweWv.loadUrl(targetUrl!!)
                if (targetUrl?.let {
                        it.startsWith("http://") || it.startsWith("https://")
                    } == true) {
                    binding.slWebviweWv.loadUrl("$targetUrl?user_id=${SLPreference.fetchUserID()}")
                } else {
                    binding.slWebviweWv.loadUrl("file:android_asset/$targetUrl")
                }
                SLLogger.kklog("targetUrl:$targetUrl")
                binding.slWebviweWv.addJavascriptInterface(
                    MyJavascriptInterface(),
                    "keke"
                )
            }
            else -> {
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }
    /**
     * Clears the flag that initView set from the url, so it does not outlive this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        SLConstant.openFamilyBoss = false
    }

}
