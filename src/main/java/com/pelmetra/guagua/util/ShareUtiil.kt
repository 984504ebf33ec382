/*
 * Sends text, web links and images to QQ, QZone and WeChat through two SDKs, and fetches a user's
 * profile from a platform for login. The UMeng-based methods take a SHARE_MEDIA value, and the
 * ShareSDK-based ones take a platform name string. onkeyShare checks that the target client is
 * installed, then either sends text or builds a web card. Two helpers, bmpToByteArray and
 * bpMatrix, can shrink a bitmap before its bytes go to the byte-array shareBitmap overload. No
 * state is kept between calls, so the methods can be called in any order.
 */
package com.pelmetra.guagua.util

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.util.Log
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.pelmetra.core.common.ui.bean.ShareBean
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.toast
import com.pelmetra.guagua.R
import com.pelmetra.guagua.callback.CompleteListener
import com.pelmetra.lib_common.utils.ToastUtil
import java.io.ByteArrayOutputStream
import java.util.HashMap

object ShareUtiil {
    /**
     * Text shared to QQ goes through shareQQ's explicit intent, while QZone text goes through
     * ShareAction. Without text, a link card is built from url, title and text, with the app's
     * launcher icon as thumbnail. Any platform other than the four handled here does nothing.
     */
    fun onkeyShare(activity: Activity, shareBean: ShareBean ,platform: SHARE_MEDIA){
        when(platform){
            SHARE_MEDIA.QQ ,SHARE_MEDIA.QZONE -> {
                if (isQQClientAvailable(activity)){
                    if (shareBean.isShareText){
                       if (platform == SHARE_MEDIA.QQ){
                           shareQQ(activity,shareBean.text)
                       }else{
                           ShareAction(activity).setPlatform(platform).withText(shareBean.text).share()
                       }
                    }else{
                        val umImage = UMImage(activity, R.mipmap.ic_launcher)
                        val umWeb = UMWeb(shareBean.url)
                        umWeb.title = shareBean.title//标题
                        umWeb.setThumb(umImage)  //缩略图
                        umWeb.description = shareBean.text //描述
                        ShareAction(activity).setPlatform(platform).withMedia(umWeb).share()
                    }

                }else{
                    toast(activity, "未安装QQ客户端")
                }
            }
            SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE -> {
                // If the client is missing, only a toast is shown and nothing is sent.
                if (isWeChatAvailable(activity)){
                    if (shareBean.isShareText){
                        ShareAction(activity).setPlatform(platform).withText(shareBean.text).share()
                    }else{
                        val umImage = UMImage(activity, R.mipmap.ic_launcher)
                        val umWeb = UMWeb(shareBean.url)
                        umWeb.title = shareBean.title//标题
                        umWeb.setThumb(umImage)  //缩略图
                        umWeb.description = shareBean.text //描述
                        ShareAction(activity).setPlatform(platform).withMedia(umWeb).share()
                    }
                }else{
                    toast(activity, "未安装微信客户端")
                }
            }
            else -> {

            }
        }
    }
      /**
       * This overload is chosen when platform is a String name, and the SHARE_MEDIA overloads
       * otherwise. It sets image data only and leaves the share type unset. Its listener ignores
       * every outcome.
       */
      fun shareBitmap(context: Activity, bitmap: Bitmap, platform: String) {
         val oks = Platform.ShareParams()
         //図片の設置
         oks.setImageData(bitmap)
         //分享
         val plat = ShareSDK.getPlatform(platform)
         plat.platformActionListener = object : PlatformActionListener {
             override fun onComplete(
                 platform: Platform?,
                 i: Int,
                 stringObjectHashMap: HashMap<String, Any>?
             ) {

             }

             override fun onError(platform: Platform, i: Int, throwable: Throwable) {

             }

             override fun onCancel(platform: Platform, i: Int) {}
         }
         plat.share(oks)
     }

    /**
     * The bytes become a UMImage with the fixed text "hello" attached. SCALE compression lets the
     * SDK shrink a large image by size before sending.
     */
    fun shareBitmap(context: Activity, byteArray: ByteArray, platform: SHARE_MEDIA) {
        val image = UMImage(context, byteArray)
        image.compressStyle = UMImage.CompressStyle.SCALE//大小压缩，默认为大小压缩，适合普通很大的图
        ShareAction(context)
            .withText("hello")
            .setPlatform(platform)
            .withMedia(image)
            .share()
    }



    /**
     * Builds the same image share as the byte-array overload, but from a string handed to UMImage
     * instead of bytes.
     */
    fun shareUrl(context: Activity, url: String, platform: SHARE_MEDIA) {
        val image = UMImage(context, url)
        image.compressStyle = UMImage.CompressStyle.SCALE//大小压缩，默认为大小压缩，适合普通很大的图
        ShareAction(context)
            .withText("hello")
            .setPlatform(platform)
            .withMedia(image)
            .share()
    }

     /**
      * 分享图片
      * @param context 上下文
      * @param path 圖片路徑
      * @param platform 平臺  Wechat.NAME微信、WechatMoments.NAME朋友圈
      */
     fun sharePic(context: Activity,path: String, platform: String) {
         // ShareSDK reads the image from the local path, and SHARE_IMAGE marks the post as a bare
         // image.
         val oks = Platform.ShareParams()
         oks.setImagePath(path)//路徑
         oks.setShareType(Platform.SHARE_IMAGE) //分享類型


         //分享
         val plat = ShareSDK.getPlatform(platform)
         // Each callback only writes a log line, so callers learn nothing about success, failure
         // or cancellation.
         plat.platformActionListener = object : PlatformActionListener {
             override fun onComplete(
                 platform: Platform?, i: Int,
                 hashMap: HashMap<String, Any>?
             ) {
                 SLLogger.kklog("sharePic-onComplete")
             }

             override fun onError(
                 platform: Platform, i: Int,
                 throwable: Throwable
             ) { // 操作失敗的處理代碼
                 SLLogger.kklog("sharePic-onError")
             }

             override fun onCancel(platform: Platform, i: Int) { // 操作取消的處理代碼
                 SLLogger.kklog("sharePic-onCancel")
             }
         }
         plat.share(oks)
     }

     /**
      * 分享圖片
      * @param context 上下文
      * @param url 分享的網絡地址圖片
      * @param platform 平臺  Wechat.NAME微信、WechatMoments.NAME朋友圈
      */
     fun shareUrlPic(context: Activity,url: String, platform: String) {
         // Same flow as sharePic, except the image is given by network URL through setImageUrl.
         // Its log lines reuse the "sharePic" tags, so logs cannot tell the two methods apart.
         val oks = Platform.ShareParams()
         oks.setImageUrl(url)
         oks.setShareType(Platform.SHARE_IMAGE) //分享類型

         //分享
         val plat = ShareSDK.getPlatform(platform) //平臺

         plat.platformActionListener = object : PlatformActionListener {
             override fun onComplete(platform: Platform?, i: Int, hashMap: HashMap<String, Any>?) {
                 SLLogger.kklog("sharePic-onComplete")
             }

             override fun onError(platform: Platform, i: Int, throwable: Throwable) { // 操作失敗的處理代碼
                 SLLogger.kklog("sharePic-onError")
             }

             override fun onCancel(platform: Platform, i: Int) { // 操作取消的處理代碼
                 SLLogger.kklog("sharePic-onCancel")
             }
         }

         plat.share(oks)
     }

     /**
      * Private and fixed: it sends a WeChat webpage share with hard-coded text, title, image URL
      * and link.
      */
     private fun WX_Share_UrlImg() {
         // 此处填上你要分享的平台
         val wechat = ShareSDK.getPlatform(Wechat.NAME)
         var sp: Platform.ShareParams = Platform.ShareParams()
         // 1.此处传入一个text或者title，可以根据自己的需求设置
         sp.setText("内容")
         // 2.此处传入一个title或者text，也可以根据自己的需求设置
         sp.setTitle("标题")
         sp.setImageUrl("https://pic28.photophoto.cn/20130818/0020033143720852_b.jpg")
         //此处设置点击显示的url地址
         sp.setUrl("https://www.share-site.example/app-store/")
         // SHARE_WEBPAGE makes WeChat show a card whose tap opens the URL set above, not a bare
         // image.
         sp.shareType = Platform.SHARE_WEBPAGE

        wechat.platformActionListener = object :PlatformActionListener{
            override fun onComplete(
                platform: Platform,
                i: Int,
                stringObjectHashMap: HashMap<String, Any>
            ) {
                Log.d("ShareSDK", "onComplete ---->  分享成功");

            }

            override fun onError(platform: Platform, i: Int, throwable: Throwable) {
                // The first line logs the stack trace array's default toString. The second line
                // carries the readable message.
                Log.d("ShareSDK", "onError ---->  分享失败" + throwable.stackTrace.toString())
                Log.d("ShareSDK", "onError ---->  分享失败" + throwable.message)

            }

            override fun onCancel(platform: Platform, i: Int) {
                Log.d("ShareSDK", "onCancel ---->  分享取消");
            }
        }

         wechat.share(sp)

     }


     //Matrix 对象控制位图的缩放、移动和倾斜
     fun bpMatrix(bitmap: Bitmap):Bitmap{
         val matrix: Matrix = Matrix()
         // Halves both sides, so an 800×600 bitmap becomes 400×300. Passing true to createBitmap
         // turns on filtering, which smooths the downscaled pixels.
         matrix.setScale(0.5f, 0.5f)
         val resizedBitmap = Bitmap.createBitmap(
             bitmap, 0, 0,bitmap.width,bitmap.height,matrix,true);
         return resizedBitmap
     }

     fun bmpToByteArray(bitmap: Bitmap, maxkb: Int): ByteArray? {
         val output = ByteArrayOutputStream()
         // A lossless PNG at quality 100 is tried first. If it already fits within maxkb × 1024
         // bytes, the loop never runs and the PNG bytes are returned.
         bitmap.compress(Bitmap.CompressFormat.PNG, 100, output)
         // 超过上限时改用 JPEG 并逐步降低质量
         var options = 100
         // The output length in bytes is compared with maxkb kilobytes. JPEG quality steps 100, 90, …
         // 20; the loop stops once options reaches 10, so the last attempt is quality 20 and its
         // result is returned even if it is still larger.
         while (output.toByteArray().size > maxkb * 1024 && options != 10) {
             output.reset()
             bitmap.compress(Bitmap.CompressFormat.JPEG, options, output)
             options -= 10
         }
         // Recycling frees the source pixels, so the caller must not draw or compress this bitmap
         // after the call returns.
         bitmap.recycle()
         return output.toByteArray()
    }
    /**
     * Unlike the other shareBitmap overloads, no text or compression style is set here; only the
     * image from imgPath is shared.
     */
    fun shareBitmap(context: Activity, imgPath: String, platform: SHARE_MEDIA) {

        val image = UMImage(context,imgPath)

        ShareAction(context)
            .setPlatform(platform)
            .withMedia(image)
            .share()
    }

    /**
     * Bypasses the share SDKs and hands plain text, with a fixed subject, straight to one QQ
     * activity through an explicit component.
     */
    fun shareQQ(context: Context,shareText : String){
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");// 主题
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);// 分享内容
        // A new task flag is needed because context may be a non-Activity Context, which cannot
        // start an activity without it.
        shareIntent.flags  = Intent.FLAG_ACTIVITY_NEW_TASK
        // Set the component for the share intent
        shareIntent.component = ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity")
        // If no activity matches the component, Android throws ActivityNotFoundException.
        // onkeyShare checks installation first for that reason.
        context.startActivity(shareIntent)
    }
    /**
     * Scans every installed package for an exact package-name match. It returns false when no
     * package matches.
     */
    private fun isWeChatAvailable(context: Context): Boolean {
        val packageManager = context.packageManager
        val packages = packageManager.getInstalledPackages(0)
        return packages.any { it.packageName == "com.tencent.mm" }
    }
    /**
     * Works the same way as isWeChatAvailable, but matches the QQ package name that shareQQ also
     * targets.
     */
    private fun isQQClientAvailable(context: Context): Boolean {
        val packageManager = context.packageManager
        val packages = packageManager.getInstalledPackages(0)
        return packages.any { it.packageName == "com.tencent.mobileqq" }
    }

    /**
     * 登录
     */
     fun login(activity: Activity, shareType:SHARE_MEDIA,listener : CompleteListener<Map<String, String>>){
         // getPlatformInfo authorizes with the chosen platform and returns its user-info map.
         // Every outcome is reported through listener, either as complete or as error.
         UMShareAPI.get(activity).getPlatformInfo(activity, shareType, object : UMAuthListener {
             override fun onStart(platform: SHARE_MEDIA) {

             }

             // The platform's key-value user data is passed through to the listener unchanged.
             override fun onComplete(platform: SHARE_MEDIA, action: Int, data: Map<String, String>) {
               listener.complete(data)
             }

             // The failure is shown as a toast and also reported to the listener with the SDK's
             // action code and the same message.
             override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
                 ToastUtil.initToast("失败：" + t.message)

                 listener.error(action,"失败：" + t.message)
             }

             // Cancellation is reported through listener.error, with the SDK's code, rather than
             // as its own outcome.
             override fun onCancel(share_media: SHARE_MEDIA, i: Int) {
                 ToastUtil.initToast("用户取消登录")
                 listener.error(i,"用户取消登录")
             }
         })

     }
}
