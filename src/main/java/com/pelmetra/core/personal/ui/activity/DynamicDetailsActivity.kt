/*
 * Shows one dynamic entry, loaded by the id in the intent's "bundle" extra, and hosts a video
 * player that is shared with other screens. initView reads the id and sets up the player, either
 * right away or through a shared-element enter transition. initData sends a DetailRequest and
 * fills the avatar, name, age, gender styling, text, location, date, images and player visibility
 * from the response. initVideoView takes the VideoView kept under the "list" tag in
 * VideoViewManager, moves it into the container and attaches a controller. The player then either
 * resumes where it was or starts the bundle URL. The back handling in onBackPressed uses the same
 * "list" tag.
 */
package com.pelmetra.core.personal.ui.activity

import android.graphics.drawable.Drawable
import android.os.Build
import android.transition.Transition
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLPreference
import com.pelmetra.core.databinding.SlActivityDynamicdetailsBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.CalendarUtil
import com.pelmetra.core.util.NetWorkUtil
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.isNotEmptyOrBlank
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.removeViewFormParent
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.videoview.controller.PortraitWhenFullScreenController
import com.pelmetra.core.widget.videoview.player.VideoView
import com.pelmetra.core.widget.videoview.player.VideoViewManager
import com.pelmetra.core.widget.videoview.stateview.CompleteView
import com.pelmetra.core.widget.videoview.stateview.ErrorView
import com.pelmetra.core.widget.videoview.stateview.GestureView
import com.pelmetra.core.widget.videoview.stateview.TitleView
import xuwu.solo.dynamic.Dynamic

class DynamicDetailsActivity : SLSimpleActivity<SlActivityDynamicdetailsBinding>(), View.OnClickListener {
    private var mVideoView: VideoView<*>? = null
    private var mController: PortraitWhenFullScreenController? = null
    private var mCompleteView: CompleteView? = null
    private var seamlessPlay: Boolean = false
    /**
     * Replaced in initView by the bundle value. It becomes null only when there is no bundle, and
     * Bundle.getInt gives 0 when "bundle_id" is missing.
     */
    private var dynamicID: Int? = 0

    override fun titleBarID(): Int = R.id.sl_titlebar_dd

    override fun initView() {
        setViewClick(this, binding.slPlayerContainer)
        ViewCompat.setTransitionName(binding.slPlayerContainer, "player_container")
        val bundle = intent.getBundleExtra("bundle")
        dynamicID = bundle?.getInt("bundle_id")
        // Below API 21 the check stops here, so sharedElementEnterTransition is never read.
        // Otherwise the player is set up directly only when no enter transition exists.
        if (Build.VERSION.SDK_INT < 21 || !addTransitionListener()) {
            initVideoView()
        }
    }

    override fun initData() {
        if(dynamicID!=null){
            var builder = Dynamic.DetailRequest.newBuilder()
            builder.id = dynamicID!!
            NetWorkManager.getInstance().sentRequest(ApiUrl.DYNAMIC_DETAIL,builder.build().toByteArray(),
                {
                    val detailResponse = Dynamic.DetailResponse.parseFrom(it)
                    val dynicDetail = detailResponse.data.detail
                    GlideUtil.loadAvatar(this,binding.slAvatarDd,dynicDetail.avatar)
                    binding.slNicknameDd.text = dynicDetail.nickname
                    // birthday and createdAt are in seconds
                    binding.slGenderandageDd.text = CalendarUtil.date2Age(java.sql.Date(dynicDetail.birthday * 1000L)).toString()
                    // Only genderValue 1 gets the male icon and background. Every other value, 0
                    // included, falls to the female styling.
                    if(dynicDetail.genderValue == 1){
                        // setCompoundDrawables draws nothing unless the drawable has bounds, which
                        // generateDrawable sets.
                        binding.slGenderandageDd.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderman_icon),null,null,null)
                        binding.slGenderandageDd.background = ContextCompat.getDrawable(this,R.drawable.shape_ccf3ff_7)
                    }
                        else{
                            binding.slGenderandageDd.setCompoundDrawables(generateDrawable(R.mipmap.sl_genderfemale_icon),null,null,null)
                            binding.slGenderandageDd.background = ContextCompat.getDrawable(this,R.drawable.shape_ffccdf_7)
                        }
                    binding.slTextcontetnDd.visibility =  if(dynicDetail.content.isNotEmptyOrBlank()) View.VISIBLE else View.GONE
                    binding.slTextcontetnDd.text = dynicDetail.content
                    binding.slLocationDd.text = dynicDetail.addressDesc

                    binding.slLocationDd.visibility = if(dynicDetail.addressDesc.isNotEmptyOrBlank()) View.VISIBLE else View.GONE
                    CalendarUtil.formatDynamicDate(this,dynicDetail.createdAt * 1000L) { update ->
                        binding.slUploaddateDd.text = update
                    }
                    // The whole content block is hidden only when there is neither a video nor any
                    // image.
                    binding.slContentlayout.visibility = if(dynicDetail.video.isNullOrEmptyOrBlank() && dynicDetail.imgListList.isEmpty()) View.GONE else View.VISIBLE
                    // Reset to hidden first, so the album shows only when the response has images.
                    binding.slAlbumrvDd.visibility = View.GONE
                    if(dynicDetail.imgListList.isNotEmpty()){
                        binding.slAlbumrvDd.visibility = View.VISIBLE
                        binding.slAlbumrvDd.initAlbunRv(dynicDetail.imgListList.asArrayList())
                    }
                    binding.slPlayerContainer.visibility = if(dynicDetail.video.isNotEmptyOrBlank()) View.VISIBLE else View.GONE
                },{
                    // On failure only msg is used, shown as a toast, and the views keep their
                    // layout defaults.
                    code, msg, msgID ->

                    toast(this, msg)
                })
        }
    }
    /**
     * Sets the bounds to the drawable's minimum width and height, as setCompoundDrawables needs.
     * Returns null when no drawable is found, and the caller then shows no icon.
     */
    fun generateDrawable(resID:Int):Drawable?{
        var drawable = ContextCompat.getDrawable(this,resID)
        drawable?.setBounds(0, 0,drawable.minimumWidth, drawable.minimumHeight)
        return drawable
    }

    private fun initVideoView() {
        // Reuses the player kept under "list" instead of creating one, so playback can continue
        // from the previous screen.
        mVideoView = VideoViewManager.instance().get("list")
        // Detaches the view from its old parent first, because addView rejects a view that already
        // has a parent.
        mVideoView?.removeViewFormParent
        binding.slPlayerContainer.addView(mVideoView)
        mController = PortraitWhenFullScreenController(this)
        val errorView = ErrorView(this)
        mController?.addControlComponent(errorView)
        val completeView = CompleteView(this)
        mCompleteView = completeView
        mController?.addControlComponent(completeView)
        mController?.addControlComponent(TitleView(this))
        mController?.addControlComponent(GestureView(this))
        mController?.setEnableOrientation(true)
        mVideoView?.setVideoController(mController)
        // Here the "bundle" extra must exist, since !! throws when it is absent.
        seamlessPlay = intent.getBundleExtra("bundle")!!.getBoolean("bundle_seamless_play")
        // For seamless play the running video is resumed. The controller is given the player's
        // current play and player states so its UI matches what is already on screen.
        if (seamlessPlay) {
            binding.slContentlayout.visibility = View.VISIBLE
            binding.slPlayerContainer.visibility = View.VISIBLE
            mVideoView?.let {
                it.resume()
                mController?.setPlayState(it.currentPlayState)
                mController?.setPlayerState(it.currentPlayerState)
            }
        } else {
            // If "bundle_url" is absent, nothing is started and the visibilities set by initData
            // stay as they are.
            intent.getBundleExtra("bundle")?.run {
                    getString( "bundle_url")?.run {
                        binding.slContentlayout.visibility = View.VISIBLE
                        binding.slPlayerContainer.visibility = View.VISIBLE
                        mVideoView?.setUrl(this)
                        mVideoView?.start()
                        showNetworktip()
                    }
                }
        }
    }

    private fun showNetworktip() {
        // Shows the mobile-data toast once while the reopen flag is set and Wi-Fi is off, then
        // clears the flag so later calls stay quiet.
        if (SLPreference.isReopen() && !NetWorkUtil.isWifiConnected(this)) {
            toast(this, getString(R.string.sl_mobile_network_tip))
            SLPreference.saveIsReopen(false)
        }
    }

    /**
     * Returns true when an enter transition exists. The player is set up immediately, and
     * onTransitionStart calls initVideoView again only if mVideoView is still null. The listener
     * removes itself when the transition ends or is cancelled.
     */
    private fun addTransitionListener(): Boolean {
        val transition = window.sharedElementEnterTransition
        if (transition != null) {
            transition.addListener(object : Transition.TransitionListener {
                override fun onTransitionEnd(transition: Transition) {
                    transition.removeListener(this)
                }

                override fun onTransitionResume(transition: Transition) {

                }

                override fun onTransitionPause(transition: Transition) {

                }

                override fun onTransitionCancel(transition: Transition) {
                    transition.removeListener(this)
                }

                override fun onTransitionStart(transition: Transition) {
                    if (mVideoView == null) this@DynamicDetailsActivity.initVideoView()
                }
            })
            initVideoView()
            return true
        }
        return false
    }

    override fun onPause() {
        // Only when the activity is finishing is the controller detached and the reference
        // dropped, so the shared player keeps no controller tied to this screen.
        if (isFinishing) {
            mVideoView?.setVideoController(null)
            mVideoView = null
        }
        super.onPause()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_player_container -> {
                // Tapping the container switches the player to full screen and may show the
                // network tip.
                mVideoView?.startFullScreen()
                showNetworktip()
            }
        }
    }

    override fun onBackPressed() {
        // The manager handles back first, for example to leave full screen. A true result consumes
        // the press.
        if (VideoViewManager.instance().onBackPress("list")) {
            return
        }
        super.onBackPressed()
    }
}
