/*
 * Builds a family red-packet share page: the background image is scaled to the screen width, fixed
 * dp margins place the avatar, nickname, invite code and QR code over it, and a Base64 link from
 * the intent bundle is decoded and rendered as a QR code in the background. initView does the
 * layout work, while initData fills the text, stores the decoded link in decodeBase64 and starts
 * QR rendering. The four share buttons go through onClick to doShareInfo, which reads
 * decodeBase64, so sharing relies on initData having run first.
 */
package com.pelmetra.core.room.ui.activity

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import com.github.sumimakito.awesomeqr.AwesomeQRCode
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SharePlatform
import com.pelmetra.core.common.ui.bean.ShareBean
import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.databinding.SlActivityShareFamilyRedBinding
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.util.setViewClick

class FamilyRedShareActivity : SLSimpleActivity<SlActivityShareFamilyRedBinding>(), View.OnClickListener {

    /**
     * Holds the decoded share link; it stays empty until initData decodes it, and both the QR code
     * and the share text read it.
     */
    private var decodeBase64 = ""
    override fun initView() {
        setViewClick(this, this,binding.slBottom.slQqbtnSbd,binding.slBottom.slPyqbtnSbd,
            binding.slBottom.slWechatbtnSbd,binding.slBottom.slQqzonebtnSbd)
        val bitmap = BitmapFactory.decodeResource(this.resources, R.mipmap.sl_family_red_share_bg)
        var w = bitmap.width
        val h = bitmap.height
        val dm = this.resources.displayMetrics //获取屏幕的显示参数
        val newWidth = dm.widthPixels + 0
        // Keeps the background's aspect ratio at full screen width using integer division, e.g. a
        // 750x1334 image on a 1080-pixel-wide screen gives 1080*1334/750 = 1920.
        val newHeight = newWidth * h / w //根据设备屏幕的宽做一个缩小或扩大
        val layoutParams = binding.slRedShareBg.layoutParams //拿到ImageView对象布局参数
        layoutParams.height = newHeight //对布局参数中的高赋值为自定义的高
        binding.slRedShareBg.layoutParams = layoutParams //将新的布局参数设置给ImageView
        //设置头像的位置
        var layoutParamsImage: ViewGroup.MarginLayoutParams = binding.slMiddleImg.layoutParams as ViewGroup.MarginLayoutParams
        layoutParamsImage.leftMargin = dp2px(this, 84f)
        layoutParamsImage.topMargin = dp2px(this, 186f)
        //设置昵称的位置
        var layoutParamsName: ViewGroup.MarginLayoutParams = binding.slUsernameTv.layoutParams as ViewGroup.MarginLayoutParams
        layoutParamsName.leftMargin = dp2px(this, 20f)
        layoutParamsName.topMargin = dp2px(this, 39f)
        //设置邀请码的位置
        var layoutParamsCode: ViewGroup.MarginLayoutParams = binding.slInvitecodeTv.layoutParams as ViewGroup.MarginLayoutParams
        layoutParamsCode.leftMargin = dp2px(this, 167f)
        layoutParamsCode.topMargin = dp2px(this, 597f)
        //设置二维码位置
        var layoutParamsZcode: ViewGroup.MarginLayoutParams = binding.slZcodeImg.layoutParams as ViewGroup.MarginLayoutParams
        layoutParamsZcode.leftMargin = dp2px(this, 49f)
        layoutParamsZcode.topMargin = dp2px(this, 539f)
    }

    override fun initData() {
        // Both values come from the "bundle" extra; a missing code shows as "null" in the label
        // because of string concatenation.
        val code = intent.getBundleExtra("bundle")?.getString("bundle_code")
        val url = intent.getBundleExtra("bundle")?.getString("bundle_url")
        binding.slInvitecodeTv.text = "邀请码: "+code
        val userInfo = UserManager.userInfo
        // The !! throws NullPointerException if no user info is loaded.
        binding.slUsernameTv.text = userInfo!!.nickname
        // The link arrives Base64-encoded and is decoded to bytes, then to a string with the
        // platform default charset.
        var base64:ByteArray = Base64.decode(url, Base64.DEFAULT)
         decodeBase64 = String(base64)
        showQRcode(decodeBase64)
    }

    /**
     * 显示二维码
     */
    private fun showQRcode(qrCodeContent: String) {
        val bitmap = BitmapFactory.decodeResource(this.resources,
            R.mipmap.sl_family_red_share_zcode_bg)
        val renderer = AwesomeQRCode.Renderer()
        // Rendering runs asynchronously with size 800 and margin 20 over the QR background image,
        // and the result comes back through the callback below.
        renderer.contents(qrCodeContent)
            .size(800)
            .margin(20)
            .background(bitmap)
            .autoColor(true)
            .whiteMargin(true)
            .renderAsync(object :
                AwesomeQRCode.Callback {
                override fun onRendered(renderer: AwesomeQRCode.Renderer, bitmap: Bitmap) {
                    // The callback may come from a worker thread, so the bitmap is set on the UI
                    // thread.
                    runOnUiThread { binding.slZcodeImg.setImageBitmap(bitmap) }
                }

                override fun onError(renderer: AwesomeQRCode.Renderer, e: Exception) {
                    // On failure only the stack trace is printed and the QR image stays as it was.
                    e.printStackTrace()
                }
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_qqbtn_sbd -> doShareInfo(SharePlatform.QQ)
            R.id.sl_pyqbtn_sbd -> doShareInfo(SharePlatform.PYQ)
            R.id.sl_wechatbtn_sbd -> doShareInfo(SharePlatform.WECHAT)
            R.id.sl_qqzonebtn_sbd -> doShareInfo(SharePlatform.ZONE)
        }
    }

    /**
     * 将ScrollView的全部内容绘制成Bitmap
     */

    fun getBitmapByView(scrollView: ScrollView): Bitmap {
        var h = 0
        var bitmap: Bitmap  ?= null
        // Sums all children's heights to get the full content height, e.g. one 2400-pixel child in
        // a 1080-wide view gives a 1080x2400 RGB_565 bitmap; zero width or height makes
        // createBitmap throw, so the view must be laid out.
        for (i in 0 until scrollView.childCount) {
           val childAt =  scrollView.getChildAt(i)
            h += childAt.height
        }
        // 创建对应大小的bitmap
        bitmap = Bitmap.createBitmap(scrollView.width, h, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        scrollView.draw(canvas)
        return bitmap
    }


    private fun doShareInfo(platform: SharePlatform){
        getBitmapByView(binding.slShareRl)
        val title = "示例应用派发1000元的家族现金红包！注册实名就能提现啦！点击${decodeBase64}下载赶紧来抢红包吧。"
        // The share text and link both carry decodeBase64; if soloEventHandler is null the safe
        // call skips sharing.
        SoloLive.getInstance().soloEventHandler?.
        doShareAction(platform,ShareBean(true,"",title,decodeBase64,""))

    }



}
