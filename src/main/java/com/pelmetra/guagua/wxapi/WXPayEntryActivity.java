/*
 * Receives WeChat Pay results. onCreate and onNewIntent both let the SDK parse the incoming
 * intent, and the SDK then calls back onResp, or onReq for requests, which are ignored.
 */
package com.pelmetra.guagua.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.velnonex.paylib.PayHelper;
import com.velnonex.paylib.wxpay.ParameterConfig;

/**
 * WeChat returns payment results only to this class name inside the wxapi package. The result is
 * handed to PayHelper.onResp and the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ParameterConfig.getWxAppId());
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent returns it when this instance is reused.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        PayHelper.onResp(baseResp);
        // Closes right after forwarding, so the screen shows only while a result is handled.
        finish();
    }
}
