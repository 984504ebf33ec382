/*
 * Room settings screen that shows the cached room's cover, name and introduction and sends edits
 * to the server as ROOMCONFIGUPDATE requests. A click either opens an editor or list screen, or
 * hands the cover upload to the SoloLive event handler. Editor and picker results come back
 * through onActivityResult. After each accepted update, the shown value, the roomData snapshot and
 * the RoomManager cache change together, so roomData must be filled in initData first, or the
 * rebuilt copy is null. After a cover click, onResume fetches ROOMINFO once and replaces both the
 * snapshot and the cache.
 */
package com.pelmetra.core.room.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.databinding.SlActivityRoomsettingBinding
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.net.uploadmanager.UpLoadManager
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.imageutil.GlideUtil
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import xuwu.solo.enums.Enum.CommonEnum.PathType
import xuwu.solo.room.Config
import xuwu.solo.room.Room

class RoomSettingActivity : SLSimpleActivity<SlActivityRoomsettingBinding>(), View.OnClickListener {
    /**
     * Null only when the "bundle" extra is missing, because getInt returns 0 for an absent key.
     * The manager, forbidden and kick-out buttons and every update request read it with !!, so
     * those paths need the launch bundle.
     */
    private var roomID: Int? = null
    /**
     * Text handed to the introduction editor. It is seeded from the cache and replaced only after
     * the server accepts a new introduction.
     */
    private var roomIntroduce: String? = null
    /**
     * Latest known room info. Each successful update builds a modified copy from it and writes
     * that copy's bytes back to the RoomManager cache.
     */
    private var roomData: Room.RoomInfoResponseData? = null
    override fun titleBarID(): Int {
        return R.id.sl_titlebar_rs
    }

    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // All seven buttons share this activity's onClick. The spread operator passes the array as
        // varargs.
        setViewClick(this, *arrayOf<View>(
            binding.slRoomnamebtnRs,
            binding.slRoomintroductionbtnRs,
            binding.slRoombackgroundbtnRs,
            binding.slRoommanagerbtnRs,
            binding.slRoomForbiddenbtnRs,
            binding.slRoomkickoutbtnRs,
            binding.slRoomcoverbtnRs
        ))
        // The host group stays hidden unless RoomManager reports the current user as broadcaster.
        binding.slHostgroupRs.visibility = if (!RoomManager.getInstance(this).isBroadcaster()) View.GONE else View.VISIBLE
    }

    override fun initData() {
        val bundle = intent.getBundleExtra("bundle")
        roomID = bundle?.getInt("bundle_roomid")
        // The initial values come from the RoomManager cache, not the network. On null, the views
        // keep their layout defaults and roomData stays null.
        val data = RoomManager.getInstance(this).fetchRoomInfo()
        roomData = data
        data?.let {
            GlideUtil.loadAvatar(this, binding.slRoomcoverRs, it.image)
            binding.slRoomnameRs.text = it.name
            roomIntroduce = it.introduction
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared before the request, so later resumes don't fetch again. The failure
        // callback is empty, so on error the old cover stays.
        if (isRefreshRoomCover) {
            isRefreshRoomCover = false
            val roomRequest = Room.RoomInfoRequest.newBuilder().setRoomId(roomID!!).build()
            NetWorkManager.getInstance().sentRequest(
                ApiUrl.ROOMINFO,
                roomRequest.toByteArray(),
                {
                    // The whole snapshot is replaced by the server copy and re-serialized into the
                    // cache before the cover image reloads.
                    val response = Room.RoomInfoResponse.parseFrom(it)
                    val roomInfoData = response.data
                    roomData = roomInfoData
                    RoomManager.getInstance(this).updateRoomInfo(roomInfoData.toByteArray())
                    GlideUtil.loadImageView(this, binding.slRoomcoverRs, roomInfoData.image)
                },
                { _, _, _ ->

                })
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_roombackgroundbtn_rs -> {
                // Every navigating branch is gated by doPreventDoubleClick. The cover branch below
                // is not gated.
                if (OnClickUtils.doPreventDoubleClick()) {
                    LauncherHelper.startActivity(this, RoomBackgroundLsitActivity::class.java)
                }
            }
            R.id.sl_roomnamebtn_rs -> {
                if (OnClickUtils.doPreventDoubleClick()) {
                    val bundle = Bundle()
                    bundle.putString("bundle_name", binding.slRoomnameRs.text.toString())
                    // RESULT_ROOMNAME routes the edited name back to onActivityResult.
                    LauncherHelper.startActivity(this, EditRoomTitleActivity::class.java, bundle,
                        SLConstant.RESULT_ROOMNAME)
                }
            }
            R.id.sl_roomintroductionbtn_rs -> {
                if (OnClickUtils.doPreventDoubleClick()) {
                    val bundle = Bundle()
                    bundle.putString("bundle_introduce", roomIntroduce)
                    // RESULT_ROOMINTRODUCE routes the edited introduction back to onActivityResult.
                    LauncherHelper.startActivity(this, EditRoomIntroduceActivity::class.java, bundle,
                        SLConstant.RESULT_ROOMINTRODUCE)
                }
            }
            R.id.sl_roommanagerbtn_rs -> {
                if (OnClickUtils.doPreventDoubleClick()) {
                    val bundle = Bundle()
                    // Passes the id under the same key that initData reads.
                    bundle.putInt("bundle_roomid", roomID!!)
                    LauncherHelper.startActivity(this, RoomManagerListActivity::class.java, bundle)
                }
            }
            R.id.sl_roomForbiddenbtn_rs -> {
                if (OnClickUtils.doPreventDoubleClick()) {
                    val bundle = Bundle()
                    bundle.putInt("bundle_roomid", roomID!!)
                    LauncherHelper.startActivity(this, RoomForbiddenSpeechActivity::class.java, bundle)
                }
            }
            R.id.sl_roomkickoutbtn_rs -> {
                if (OnClickUtils.doPreventDoubleClick()) {
                    val bundle = Bundle()
                    bundle.putInt("bundle_roomid", roomID!!)
                    LauncherHelper.startActivity(this, RoomKickoutListActivity::class.java, bundle)
                }
            }
            R.id.sl_roomcoverbtn_rs -> {
                // The branch does nothing when roomID is null. If soloEventHandler is null, the
                // upload call is skipped but the refresh flag is still set.
                roomID?.let {
                    SoloLive.getInstance().soloEventHandler?.doUplodRoomCover(it)
                    // reload the cover from the server once we come back
                    isRefreshRoomCover = true
                }
            }
        }
    }

    /**
     * Set by a cover click and consumed by the next onResume.
     */
    private var isRefreshRoomCover = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            // Both picker request codes share one upload path; RESULT_ROOMNAME and
            // RESULT_ROOMINTRODUCE match the codes passed when the editors are launched.
            when (requestCode) {
                // The gallery and camera results both yield a LocalMedia list, and only its first
                // entry is uploaded.
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList =
                        PictureSelector.obtainMultipleResult(data)
                    doUploadRoomCover(selectList)
                }
                PictureConfig.REQUEST_CAMERA -> {
                    val selectList =
                        PictureSelector.obtainMultipleResult(data)
                    doUploadRoomCover(selectList)
                }
                SLConstant.RESULT_ROOMNAME -> {
                    // A null Intent or a missing extra drops the result without sending a request.
                    data?.let { it1 ->
                        it1.getStringExtra("bundle_name")?.let { name ->
                            NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMCONFIGUPDATE, Config.UpdateRequest.newBuilder()
                                .setRoomId(roomID!!).setName(name).build().toByteArray(), {
                                toast(getString(R.string.sl_settingsuccess))
                                binding.slRoomnameRs.text = name
                                // The label and cache change only after the server accepts the new
                                // name; the cache copy is rebuilt from the current roomData
                                // snapshot.
                                roomData = roomData?.toBuilder()?.setName(name)?.build()
                                RoomManager.getInstance(this).updateRoomInfo(roomData?.toByteArray())
                            }, { _, _, _ ->

                            })
                        }
                    }
                }
                SLConstant.RESULT_ROOMINTRODUCE -> {
                    data?.let { it1 ->
                        it1.getStringExtra("bundle_introduce")?.let { introduce ->
                            val request = Config.UpdateRequest.newBuilder()
                                .setRoomId(roomID!!).setIntro(introduce).build()
                            // Logs the request in JSON form before it is sent.
                            SLLogger.kklog(NetWorkManager.getInstance().jsonFormat(request))
                            NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMCONFIGUPDATE, request.toByteArray(), {
                                toast(getString(R.string.sl_settingsuccess))
                                // No label shows the introduction here, so only roomIntroduce
                                // changes, and the next editor launch starts from the new text.
                                roomIntroduce = introduce
                                roomData = roomData?.toBuilder()?.setIntroduction(introduce)?.build()
                                RoomManager.getInstance(this).updateRoomInfo(roomData?.toByteArray())
                            }, { _, _, _ ->

                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Two steps: the file is uploaded with PathType.ROOM, and the returned roomCover string
     * becomes the image field of ROOMCONFIGUPDATE. For example, three picked images upload only
     * selectList[0]. An empty list sends nothing.
     */
    private fun doUploadRoomCover(selectList: List<LocalMedia>) {
        if (selectList.isNotEmpty()) {
            UpLoadManager.upLoadImageFile(selectList[0], PathType.ROOM, { roomCover ->
                NetWorkManager.getInstance().sentRequest(ApiUrl.ROOMCONFIGUPDATE, Config.UpdateRequest.newBuilder()
                    .setRoomId(roomID!!).setImage(roomCover).build().toByteArray(), {
                    toast(getString(R.string.sl_settingsuccess))
                    // The view, snapshot and cache change only after both the file upload and the
                    // config update succeed. Both failure callbacks are empty.
                    GlideUtil.loadImageView(this, binding.slRoomcoverRs, roomCover)
                    roomData = roomData?.toBuilder()?.setImage(roomCover)?.build()
                    RoomManager.getInstance(this).updateRoomInfo(roomData?.toByteArray())
                }, { _, _, _ ->

                })
            }, {

            })
        }
    }
}
