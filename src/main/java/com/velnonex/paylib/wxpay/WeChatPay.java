/*
 * Starts a WeChat Pay payment as soon as the object is constructed, using values read from
 * ParameterConfig. If the app id, merchant id, API key or notify URL is empty, it only shows a
 * warning dialog and sends nothing. Otherwise it registers the app with the WeChat SDK and
 * installs a shared receiver that re-registers on WeChat's refresh broadcast. If WeChat is
 * installed, it then fills a PayReq from the stored order values and sends it.
 */
package com.velnonex.paylib.wxpay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付
 */

public class WeChatPay {

    private IWXAPI api;
    private PayReq req;
    /**
     * Static and registered on the application context, so it is created at most once per process
     * and outlives any single WeChatPay or activity.
     */
    private static BroadcastReceiver refreshReceiver;

    public WeChatPay(Activity activity) {
        if (TextUtils.isEmpty(ParameterConfig.getWxAppId()) || TextUtils.isEmpty(ParameterConfig.getWxMchId()) || TextUtils.isEmpty(ParameterConfig.getWxApiKey()) || TextUtils.isEmpty(ParameterConfig.getWX_notifyUrl())) {
            new AlertDialog.Builder(activity)
                    .setTitle("警告")
                    .setMessage("需要配置WX_APP_ID | WX_MCH_ID| WX_API_KEY| WX_NOTIFY_URL\n请调用PayConfig进行初始化配置")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .show();
        } else {
            api = WXAPIFactory.createWXAPI(activity, null);
            api.registerApp(ParameterConfig.getWxAppId());
            if (refreshReceiver == null) {
                refreshReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // Builds a fresh API from the broadcast context rather than using the
                        // instance field, since the receiver is not tied to one instance.
                        WXAPIFactory.createWXAPI(context, null).registerApp(ParameterConfig.getWxAppId());
                    }
                };
                activity.getApplicationContext().registerReceiver(refreshReceiver, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
            }
            // When WeChat is missing, req stays null and no request is sent.
            if (!api.isWXAppInstalled()) {
                Toast.makeText(activity, "未安装微信，请先安装微信！", Toast.LENGTH_SHORT).show();
            } else {
                req = new PayReq();
                req.appId = ParameterConfig.getWxAppId();
                req.partnerId = ParameterConfig.getWxMchId();
                req.prepayId = ParameterConfig.getPrepayId();
                req.packageValue = "Sign=WXPay";
                req.nonceStr = ParameterConfig.getNoncestr();
                req.timeStamp = ParameterConfig.getTimestamp();
                req.sign = ParameterConfig.getSign();
                sendPayReq();
            }
        }
    }

    /**
     * Needs both api and req to be set; only the installed branch of the constructor calls it.
     */
    private void sendPayReq() {
        api.sendReq(req);
    }
}
