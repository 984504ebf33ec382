/*
 * Plays SVGA animations from files cached on disk or from app assets, downloading remote files
 * first when they are missing. Each url-based method builds a path under FileUtil.SVGARES_PATH
 * named by getMd5encode of the url. If FileUtil.isDownloadFile accepts that path, the method
 * reuses a parsed SVGAVideoEntity from a map or decodes the file with SVGAParser; otherwise it
 * asks NetWorkManager to download and then calls a load method again. playAnim and playEntry share
 * one map, the load* methods share another, and clearMemory empties both. Asset methods skip both
 * maps and the download step, and the generateSVGADynamicEntity overloads build text overlays for
 * playEntry or loadSVGAFrameWithName.
 */
package com.pelmetra.core.widget.svga

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.widget.FrameLayout
import android.widget.ImageView
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.FileUtil
import com.pelmetra.core.util.SingletonHolder
import com.pelmetra.core.util.getMd5encode
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.subString
import java.io.File
import java.io.FileInputStream
import java.net.MalformedURLException

/**
 * SVGA动画播放类
 */
class SvgaPlaer private constructor(var context: Context) {

    private var isShowSvga = false
    var isPause = true
    /**
     * Parsed animations for playAnim and playEntry, keyed by the raw url rather than the hashed
     * file name; an entry is added only after a successful decode and stays until clearMemory
     * runs.
     */
    private val svgaVEMaps by lazy { hashMapOf<String, SVGAVideoEntity>() }
    /**
     * Same role for the load* methods, kept apart from svgaVEMaps, so a url used by both groups is
     * decoded once for each group.
     */
    private val frameMaps = hashMapOf<String, SVGAVideoEntity>()

    //播放轮播svga
    fun playAnim(
        url: String,
        containerLayout: FrameLayout,
        listener: SVGACallback? = null
    ) {
        // Local path is the cache directory plus the hashed url, the same path every url-based
        // method checks before deciding whether to download.
        val file_path = FileUtil.SVGARES_PATH + "/" + getMd5encode(url)
        if (FileUtil.isDownloadFile(file_path)) {
            // The container is cleared up front, and on a cache miss it is cleared again when
            // decoding finishes, so any view added to it in between is dropped too.
            containerLayout.removeAllViews()
            val mSVGAAnim = SVGAImageView(context)
            mSVGAAnim.scaleType = ImageView.ScaleType.CENTER_CROP
            // loops = 1 plays one pass, and with both clear flags false the last frame stays drawn
            // instead of being wiped when the animation stops or the view leaves the window.
            mSVGAAnim.loops = 1
            mSVGAAnim.clearsAfterStop = false
            mSVGAAnim.clearsAfterDetached = false
            var videoItem = svgaVEMaps[url]
            if (videoItem == null) {
                val file = File(file_path)
                val inputStream = FileInputStream(file)
                // Decoding is asynchronous, so on a miss the view joins the container only inside
                // onComplete; if onError fires instead, the container stays empty. The trailing
                // true has the parser close the stream when it is done.
                SVGAParser(context).decodeFromInputStream(
                    inputStream,
                    getMd5encode(url),
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            svgaVEMaps[url] = videoItem
                            mSVGAAnim.setVideoItem(videoItem)
                            mSVGAAnim.startAnimation()
                            containerLayout.removeAllViews()
                            containerLayout.addView(mSVGAAnim)
                            mSVGAAnim.callback = listener
                        }

                        override fun onError() {
                        }
                    },
                    true
                )
            } else {
                // Cache hit: the view is set up and attached at once, with no second
                // removeAllViews because the container was already cleared above.
                mSVGAAnim.setVideoItem(videoItem)
                mSVGAAnim.startAnimation()
                containerLayout.addView(mSVGAAnim)
                mSVGAAnim.callback = listener
            }
        } else {
            // Missing file: download it, then run playAnim again with the same arguments so the
            // second pass finds the file on disk. The failure lambda is empty, so a failed
            // download leaves the container untouched.
            NetWorkManager.getInstance().downloadFile(
                url,
                { file -> playAnim(url, containerLayout, listener) }, {}
            )
        }
    }

    //播放入场svga
    fun playEntry(
        isLoop: Boolean,
        url: String,
        dynamicEntity: SVGADynamicEntity,
        containerLayout: FrameLayout?,
        listener: OnSvgaPlayListener?
    ) {
        // Adapter that forwards only onFinished to the caller's listener; pause, repeat and step
        // events are dropped, and a null listener means nothing is forwarded.
        val callBack = object : SVGACallback {
            override fun onPause() {
            }

            override fun onFinished() {
                listener?.onFinished()
            }

            override fun onRepeat() {
            }

            override fun onStep(frame: Int, percentage: Double) {
            }
        }
        val file_path = FileUtil.SVGARES_PATH + "/" + getMd5encode(url)
        if (FileUtil.isDownloadFile(file_path)) {
            //每次播放时清除容器中的Svga
            containerLayout?.run { removeAllViews() }
            val mSVGAAnim = SVGAImageView(context)
            // FIT_CENTER keeps the whole entry animation inside the container, unlike CENTER_CROP
            // in playAnim. A loops value of 0 repeats without end when isLoop is set, and 1 plays
            // one pass.
            mSVGAAnim.scaleType = ImageView.ScaleType.FIT_CENTER
            mSVGAAnim.loops = if (isLoop) 0 else 1
            mSVGAAnim.clearsAfterStop = false
            mSVGAAnim.clearsAfterDetached = false
            // Unlike playAnim, the view is attached before decoding, so it sits in the container
            // while still blank. With a null container the view is never attached, but it is still
            // decoded and started.
            containerLayout?.run {
                addView(mSVGAAnim)
            }
            var videoItem = svgaVEMaps[url]
            if (videoItem == null) {
                val file = File(file_path)
                val inputStream = FileInputStream(file)
                SVGAParser(context).decodeFromInputStream(
                    inputStream,
                    getMd5encode(url),
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            svgaVEMaps[url] = videoItem
                            // dynamicEntity supplies the overlay, for example one from
                            // generateSVGADynamicEntity. The cached entity is shared, while the
                            // overlay is applied per view.
                            mSVGAAnim.setVideoItem(videoItem, dynamicEntity)
                            mSVGAAnim.startAnimation()
                            mSVGAAnim.callback = callBack

                        }

                        override fun onError() {
                        }
                    },
                    true
                )
            } else {
                mSVGAAnim.setVideoItem(videoItem, dynamicEntity)
                mSVGAAnim.startAnimation()
                mSVGAAnim.callback = callBack
            }
        } else {
            // Same download-then-retry path as playAnim, re-entering playEntry with identical
            // arguments once the file arrives.
            NetWorkManager.getInstance().downloadFile(url,
                { file ->
                    playEntry(
                        isLoop,
                        url,
                        dynamicEntity,
                        containerLayout,
                        listener,
                    )
                }, {}
            )
        }
    }

    /**
     * 根据url加载并播放Svga，本地没有缓存时先下载
     */
    fun loadSvgaImage(svgaImageView: SVGAImageView?, resource: String?) {
        // A null view or url returns at once without doing anything.
        if (svgaImageView == null || resource == null) return
        // Only MalformedURLException is caught here. Exceptions of other types, such as one from
        // opening the file stream, reach the caller.
        try {
            val fileName = getMd5encode(resource)
            val file_path = FileUtil.SVGARES_PATH + "/" + fileName
            if (FileUtil.isDownloadFile(file_path)) {
                // Only clearsAfterDetached is forced here, so the view keeps whatever
                // clearsAfterStop it already had; the list, skill and named variants force both
                // flags to false.
                svgaImageView.clearsAfterDetached = false
                svgaImageView.setBackgroundColor(Color.TRANSPARENT)
                // Looks up frameMaps by the raw resource string. A hit reuses the parsed entity
                // without opening the file again.
                var videoItem = frameMaps.get(resource)
                if (videoItem == null) {
                    val file = File(file_path)
                    val inputStream = FileInputStream(file)
                    SVGAParser(context).decodeFromInputStream(
                        inputStream,
                        getMd5encode(resource),
                        object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                if (svgaImageView == null) return
                                frameMaps[resource] = videoItem
                                svgaImageView.setVideoItem(videoItem)
                                svgaImageView.startAnimation()
                            }

                            override fun onError() {
                            }
                        },
                        true
                    )
                } else {
                    svgaImageView.setVideoItem(videoItem)
                    svgaImageView.startAnimation()
                }
            } else {
                // Download first, then call loadSvgaImage again with the same view and url so the
                // cached branch runs.
                NetWorkManager.getInstance().downloadFile(
                    resource,
                    { file -> loadSvgaImage(svgaImageView, resource) }, {}
                )
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    /**
     * 根据url加载并播放头像框Svga，本地没有缓存时先下载
     */
    fun loadHeadFrame(svgaImageView: SVGAImageView?, resource: String?) {
        // Same null guard, cache lookup and decode steps as loadSvgaImage, reading and filling
        // frameMaps.
        if (svgaImageView == null || resource == null) return
        try {
            val fileName = getMd5encode(resource)
            val file_path = FileUtil.SVGARES_PATH + "/" + fileName
            if (FileUtil.isDownloadFile(file_path)) {
                svgaImageView.clearsAfterDetached = false
                svgaImageView.setBackgroundColor(Color.TRANSPARENT)
                var videoItem = frameMaps.get(resource)
                if (videoItem == null) {
                    val file = File(file_path)
                    val inputStream = FileInputStream(file)
                    SVGAParser(context).decodeFromInputStream(
                        inputStream,
                        getMd5encode(resource),
                        object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                if (svgaImageView == null) return
                                frameMaps[resource] = videoItem
                                svgaImageView.setVideoItem(videoItem)
                                svgaImageView.startAnimation()
                            }

                            override fun onError() {
                            }
                        },
                        true
                    )
                } else {
                    svgaImageView.setVideoItem(videoItem)
                    svgaImageView.startAnimation()
                }
            } else {
                NetWorkManager.getInstance().downloadFile(
                    resource,
                    { file -> loadSvgaImage(svgaImageView, resource) }, {}
                )
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    /**
     * 根据url加载并播放列表中的头像框Svga，本地没有缓存时先下载
     */
    fun loadHeadFrameInRV(svgaImageView: SVGAImageView?, resource: String?) {
        if (svgaImageView == null || resource == null) return
        try {
            val fileName = getMd5encode(resource)
            val file_path = FileUtil.SVGARES_PATH + "/" + fileName
            if (FileUtil.isDownloadFile(file_path)) {
                // Both clear flags are false, so the view keeps its last frame instead of going
                // blank when it is stopped or detached.
                svgaImageView.clearsAfterDetached = false
                svgaImageView.clearsAfterStop = false
                svgaImageView.setBackgroundColor(Color.TRANSPARENT)
                var videoItem = frameMaps.get(resource)
                if (videoItem == null) {
                    val file = File(file_path)
                    val inputStream = FileInputStream(file)
                    SVGAParser(context).decodeFromInputStream(
                        inputStream,
                        getMd5encode(resource),
                        object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                if (svgaImageView == null) return
                                frameMaps[resource] = videoItem
                                svgaImageView.setVideoItem(videoItem)
                                svgaImageView.startAnimation()
                            }

                            override fun onError() {
                            }
                        },
                        true
                    )
                } else {
                    svgaImageView.setVideoItem(videoItem)
                    svgaImageView.startAnimation()
                }
            } else {
                // After the download this method calls itself with the same view and url.
                NetWorkManager.getInstance().downloadFile(
                    resource,
                    { file -> loadHeadFrameInRV(svgaImageView, resource) }, {}
                )
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    /**
     * Same flow and settings as loadHeadFrameInRV, including both clear flags set to false; only
     * the retry target differs.
     */
    fun loadSkillFrame(svgaImageView: SVGAImageView?, resource: String?) {
        if (svgaImageView == null || resource == null) return
        try {
            val fileName = getMd5encode(resource)
            val file_path = FileUtil.SVGARES_PATH + "/" + fileName
            if (FileUtil.isDownloadFile(file_path)) {
                svgaImageView.clearsAfterDetached = false
                svgaImageView.clearsAfterStop = false
                svgaImageView.setBackgroundColor(Color.TRANSPARENT)
                var videoItem = frameMaps.get(resource)
                if (videoItem == null) {
                    val file = File(file_path)
                    val inputStream = FileInputStream(file)
                    SVGAParser(context).decodeFromInputStream(
                        inputStream,
                        getMd5encode(resource),
                        object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                if (svgaImageView == null) return
                                frameMaps[resource] = videoItem
                                svgaImageView.setVideoItem(videoItem)
                                svgaImageView.startAnimation()
                            }

                            override fun onError() {
                            }
                        },
                        true
                    )
                } else {
                    svgaImageView.setVideoItem(videoItem)
                    svgaImageView.startAnimation()
                }
            } else {
                NetWorkManager.getInstance().downloadFile(
                    resource,
                    { file -> loadSkillFrame(svgaImageView, resource) }, {}
                )
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    /**
     * 根据url加载并播放带动态内容的Svga，本地没有缓存时先下载
     */
    fun loadSVGAFrameWithName(
        svgaImageView: SVGAImageView?,
        resource: String?,
        dynamicEntity: SVGADynamicEntity?
    ) {
        // A null view or url returns at once; dynamicEntity may be null and is passed through
        // unchanged.
        if (svgaImageView == null || resource == null) return
        try {
            val fileName = getMd5encode(resource)
            val file_path = FileUtil.SVGARES_PATH + "/" + fileName
            if (FileUtil.isDownloadFile(file_path)) {
                svgaImageView.clearsAfterDetached = false
                svgaImageView.clearsAfterStop = false
                svgaImageView.setBackgroundColor(Color.TRANSPARENT)
                var videoItem = frameMaps.get(resource)
                if (videoItem == null) {
                    val file = File(file_path)
                    val inputStream = FileInputStream(file)
                    SVGAParser(context).decodeFromInputStream(
                        inputStream,
                        getMd5encode(resource),
                        object : SVGAParser.ParseCompletion {
                            override fun onComplete(videoItem: SVGAVideoEntity) {
                                if (svgaImageView == null) return
                                frameMaps[resource] = videoItem
                                // The cached entity is reused, while the overlay is passed on each
                                // call, so one animation can show different text on different
                                // views.
                                svgaImageView.setVideoItem(videoItem, dynamicItem = dynamicEntity)
                                svgaImageView.startAnimation()
                            }

                            override fun onError() {
                            }
                        },
                        true
                    )
                } else {
                    svgaImageView.setVideoItem(videoItem, dynamicItem = dynamicEntity)
                    svgaImageView.startAnimation()
                }
            } else {
                // The retry carries dynamicEntity along so the overlay survives the download step.
                NetWorkManager.getInstance().downloadFile(
                    resource,
                    { file -> loadSVGAFrameWithName(svgaImageView, resource, dynamicEntity) }, {}
                )
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        }
    }

    /**
     * 加载asset下的动画
     */
    fun loadFromAssets(name: String, svgaImageView: SVGAImageView) {
        // Parses the named asset through the library's shared parser. This class stores nothing in
        // either map here, so each call decodes again.
        val callback = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaImageView.setVideoItem(videoItem)
                svgaImageView.startAnimation()
            }

            override fun onError() {
            }
        }
        try {
            // Parse failures reported by the library go to the empty onError. Only exceptions
            // thrown during the call itself reach this catch.
            SVGAParser.shareParser().decodeFromAssets(name, callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 加载asset下的动画并增加回调，只播放一次
     */
    fun loadFromAssetsOnce(name: String, svgaImageView: SVGAImageView, listener: SVGACallback?) {
        val callback = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // loops is set to 1 only inside onComplete, so a failed parse leaves the view's
                // earlier loop count untouched. The listener is attached before startAnimation, so
                // it is in place when playback begins.
                svgaImageView.loops = 1
                svgaImageView.setVideoItem(videoItem)
                svgaImageView.callback = listener
                svgaImageView.startAnimation()
            }

            override fun onError() {
            }
        }
        try {
            SVGAParser.shareParser().decodeFromAssets(name, callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 加载asset下的动画并增加回调
     */
    fun loadFromAssets(name: String, svgaImageView: SVGAImageView, listener: SVGACallback?) {
        // Like loadFromAssetsOnce, but it keeps the view's existing loops value, so playback
        // repeats as the view is already set up.
        val callback = object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                svgaImageView.setVideoItem(videoItem)
                svgaImageView.callback = listener
                svgaImageView.startAnimation()
            }

            override fun onError() {
            }
        }
        try {
            SVGAParser.shareParser().decodeFromAssets(name, callback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /*
    svga动态生成
     */
    fun generateSVGADynamicEntity(content: String, imageUrl: String): SVGADynamicEntity {
        // A non-null entity is always returned. For empty or blank content it carries no text, and
        // the animation plays without this overlay.
        val entity = SVGADynamicEntity()
        if (content.isNullOrEmptyOrBlank()) return entity
        val textPaint = TextPaint()
        // The text is content cut by subString(7), followed by a fixed suffix.
        val contentText = content.subString(7) + "进来了"
        textPaint.color = Color.parseColor("#ffffff")
        // White text, size 24 and centered, drawn into the layer keyed "juxing2". That key has to
        // match a layer in the animation for the text to show.
        textPaint.textSize = 24.toFloat()
        textPaint.textAlign = Paint.Align.CENTER
        entity.setDynamicText(contentText, textPaint, "juxing2")
        return entity
    }

    /*
    svga动态生成
     */
    fun generateSVGADynamicEntity(size: Int, name: String): SVGADynamicEntity {
        val entity = SVGADynamicEntity()
        if (name.isNullOrEmptyOrBlank()) return entity
        val textPaint = TextPaint()
        textPaint.color = Color.parseColor("#ffffff")
        // A size of 0 falls back to 64, so size 0 gives 64f and size 30 gives 30f; any other
        // value, negative ones included, is used as given.
        textPaint.textSize = (if (size == 0) 64 else size).toFloat()
        textPaint.textAlign = Paint.Align.CENTER
        // The name is drawn into the "chenghao" layer. A blank name has already returned the empty
        // entity above.
        entity.setDynamicText(name, textPaint, "chenghao")
        return entity
    }

    /**
     * Drops every cached entity from both maps. Later calls decode from the files on disk again,
     * while views already playing keep the entities they hold.
     */
    fun clearMemory() {
        svgaVEMaps.clear()
        frameMaps.clear()
    }

    /**
     * The constructor is private, so instances come only through this companion, which hands the
     * constructor reference to SingletonHolder with a Context argument.
     */
    companion object : SingletonHolder<SvgaPlaer, Context>(::SvgaPlaer)
}
