package com.pelmetra.guagua.ui.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.pelmetra.core.common.SLPreference;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.constants.Constants;
import com.pelmetra.guagua.databinding.ActivityWebViewBinding;
import com.pelmetra.guagua.ui.my.dynamic.ui.ApplyRoomActivity;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

public class WebViewActivity extends BaseActivity<ActivityWebViewBinding, BaseViewImp, BasePresenter<BaseViewImp>> {

    private WebView mWebView;

    /**
     * Address taken from the URL extra. initView calls startsWith on it, so the extra must be
     * present.
     */
    private String web_url;
    /**
     * Zero, the default, hides the agree and disagree buttons; any other value shows them.
     */
    private int type=0;
    ProgressBar mHorizontalProgress;
    /**
     * Title from the NAME extra. It is null when the screen is started through the one-argument
     * launcher.
     */
    private String titleName;


    /**
     * 跳转到Webview的静态方法
     *
     * @param context
     * @param url
     */

    public static void gotoWebView(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(Constants.URL, url);
        context.startActivity(intent);
    }

    /**
     * A nonzero type shows the agree and disagree buttons, and an empty name lets the page supply
     * the title.
     */
    public static void gotoWebView(Context context, String name, String url,int type) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(Constants.URL, url);
        intent.putExtra(Constants.NAME,name);
        intent.putExtra(Constants.TYPE,type);
        context.startActivity(intent);
    }

    @Override
    protected void initListener() {
        // Both buttons are dispatched to onClick.
        registOnClickListener(binding.tvAgree,binding.tvNotAgree);
    }

    @Override
    public void initView() {
        getTitleBar().getTitleView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        mWebView = (WebView)findViewById(R.id.wb);
        mHorizontalProgress = (ProgressBar) findViewById(R.id.progress_horizontal);
        web_url = getIntent().getStringExtra(Constants.URL);
        titleName=getIntent().getStringExtra(Constants.NAME);
        type=getIntent().getIntExtra(Constants.TYPE,0);
        if(type==0){
            binding.tvAgree.setVisibility(View.GONE);
            binding.tvNotAgree.setVisibility(View.GONE);
        }else{
            binding.tvAgree.setVisibility(View.VISIBLE);
            binding.tvNotAgree.setVisibility(View.VISIBLE);
        }
        WebSettings webSettings = mWebView.getSettings();
        // Scripts, DOM storage and script-opened windows are enabled for loaded pages. Wide
        // viewport with overview mode fits the page to the screen width.
        webSettings.setJavaScriptEnabled(true);
        mWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportZoom(true);
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN) {
            // 不允许js通过文件URL访问其他文件数据
            webSettings.setAllowFileAccessFromFileURLs(false);
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        if (Build.VERSION.SDK_INT >= 21) {
            // From API 21, compatibility mode lets a secure page load some insecure subresources,
            // such as images, instead of blocking all of them.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 or more the bar is hidden. Values 0 to 99 show it with that progress, and
                // a negative value changes nothing.
                if (newProgress >= 100) {
                    if(mHorizontalProgress != null){
                        mHorizontalProgress.setVisibility(View.GONE);
                    }
                } else {
                    if(mHorizontalProgress != null && newProgress >= 0){
                        mHorizontalProgress.setVisibility(View.VISIBLE);
                        mHorizontalProgress.setProgress(newProgress);
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Only an empty name lets the page title through, and only when it contains no
                // Latin letters. A null name, as from the one-argument overload, goes to the else
                // branch.
                if (titleName != null && titleName.isEmpty()) {
                    if (title != null && !stringContainLetters(title)) {
                        setTitle(title);
                    }
                }else {
                    setTitle(titleName);
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Every branch returns either the default client's result or null, and a null
                // result lets the WebView fetch the resource itself. A non-HTTP address containing
                // the checked domain is also handed to an outside app through ACTION_VIEW.
                if (url.startsWith("http") || url.startsWith("https")) {
                    return super.shouldInterceptRequest(view, url);
                }else if (url.indexOf(".qq.com") > -1) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                    return null;
                }
                else {
                    return super.shouldInterceptRequest(view, url);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
            }



            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // 证书验证错误时由默认实现取消加载
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        if (web_url.startsWith("http://") || web_url.startsWith("https://")) {
            mWebView.loadUrl(web_url+"?user_id="+SLPreference.INSTANCE.fetchUserID());
        } else {
            // Asset pages are shown at 200 percent text zoom.
            webSettings.setTextZoom(200);
            mWebView.loadUrl("file:android_asset/" + web_url);
        }
        mWebView.setLongClickable(true);
        // Returning true consumes long presses, so the WebView's own long-press handling, such as
        // text selection, does not start.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    boolean stringContainLetters(String str) {
        Regex regex=new Regex("[a-z]+", RegexOption.IGNORE_CASE);
        // The match ignores case and may occur anywhere: "about" and "About" give true, while
        // "关于" gives false.
        return regex.containsMatchIn(str);
    }

    @Override
    public void onClick(View v) {
        // Agree starts ApplyRoomActivity and finishes this activity, so back does not return to
        // the page; disagree only finishes.
        switch (v.getId()){
            case R.id.tv_agree:
                Intent intent = new Intent();
                intent.setClass(this,ApplyRoomActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_not_agree:
                finish();
                break;
        }

    }

    /**
     * No view or presenter is created; the screen works through initView and onClick alone.
     */
    @Override
    public BaseViewImp createView() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getTitleBarId() {
        return R.id.title_bar;
    }

}
