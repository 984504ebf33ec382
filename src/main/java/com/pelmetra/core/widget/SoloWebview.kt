/*
 * A WebView subclass with a thin horizontal progress bar along its top edge and a hook for page
 * titles. The constructor adds the bar as a child view, installs the inner chrome and view
 * clients, and configures the settings. The chrome client then shows, updates and hides the bar as
 * a page loads, and it forwards each received title to the listener set through
 * addOnWebviewListener. onScrollChanged moves the bar with the scroll offset so that it stays at
 * the visible top.
 */
package com.pelmetra.core.widget

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AbsoluteLayout
import android.widget.ProgressBar

import androidx.core.content.ContextCompat

import com.pelmetra.core.R
import com.pelmetra.core.util.SLLogger

class SoloWebview @JvmOverloads constructor(
    context: Context? = null,
    attrs: AttributeSet? = null
) : WebView(context!!, attrs) {

    private var progressbar: ProgressBar? = null
    private var listener: OnWebviewListener? = null

    init {
        progressbar =
            ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal)
        // AbsoluteLayout params place the bar at x 0, y 0 with a height of 10 px; onScrollChanged
        // casts the params back to this type.
        progressbar?.layoutParams =
            AbsoluteLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                10,
                0,
                0
            )
        progressbar?.setProgressDrawable(
            ContextCompat.getDrawable(context!!, R.drawable.layer_fangroupprogress)
        )
        addView(progressbar)

        setWebChromeClient(WebChromeClient())
        setWebViewClient(MyWebViewClient())

        overScrollMode = View.OVER_SCROLL_NEVER
        val webSettings = settings
        settings.javaScriptEnabled = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings.domStorageEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.setAppCacheEnabled(true)
        webSettings.pluginState = WebSettings.PluginState.ON
        webSettings.setSupportZoom(true)
        // Stops pages loaded from file URLs from reading other files or other origins; these
        // setters exist from API 16.
        if (Build.VERSION.SDK_INT >= 16) {
            webSettings.allowFileAccessFromFileURLs = false
            webSettings.allowUniversalAccessFromFileURLs = false
        }
        // Compatibility mode lets an HTTPS page load some HTTP content, such as images; the
        // setting exists from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    /**
     * Copies the scroll offsets into the bar's position, so a page scrolled to t = 300 puts the
     * bar at y 300 in content coordinates, which is the top of the visible area.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        val lp = progressbar?.layoutParams as AbsoluteLayout.LayoutParams
        lp.x = l
        lp.y = t
        progressbar!!.layoutParams = lp
        super.onScrollChanged(l, t, oldl, oldt)
    }

    fun addOnWebviewListener(listener: OnWebviewListener) {
        this.listener = listener
    }

    inner class WebChromeClient : android.webkit.WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // At 100 the bar is hidden; any lower value shows it again if an earlier load hid it,
            // so a new navigation shows its progress too.
            if (newProgress == 100) {
                progressbar?.visibility = View.GONE
            } else {
                if (progressbar != null && progressbar!!.visibility == View.GONE) {
                    progressbar?.visibility = View.VISIBLE
                }
                progressbar?.progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            SLLogger.kklog("onReceivedTitle:$title")
            // The listener is optional; titles that arrive before addOnWebviewListener is called
            // are only logged.
            listener?.onReceivedTitle(view, title)
        }
    }

    /**
     * A plain WebViewClient keeps navigation inside this view instead of handing links to another
     * app.
     */
    inner class MyWebViewClient : WebViewClient()

    interface OnWebviewListener {
        fun onReceivedTitle(view: WebView?, title: String?)
    }

}
