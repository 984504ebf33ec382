/*
 * Lists the locally stored songs, lets the user delete them, and drives the room's background
 * music through RoomManager. Songs fetched from SongManager are written both into the adapter and
 * into MusicManager.locaMusicList. Row taps, the control buttons and bus events all lead back to
 * shared MusicManager state (currentSongInfo, isPlaySong). updatePlayController reads that state
 * to set the labels, the button icon and the cover rotation.
 */
package com.pelmetra.core.room.ui.activity

import android.Manifest
import android.animation.ObjectAnimator
import android.content.pm.PackageManager
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.solvimex.multiitem.adapter.holder.BaseViewHolder
import com.solvimex.multiitem.listener.OnItemClickListener
import com.pelmetra.core.R
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.databinding.SlActivityRoommusiclistBinding
import com.pelmetra.core.db.music.SongManager
import com.pelmetra.core.room.adapter.LocalMusicManager
import com.pelmetra.core.room.listener.OnMusicListener
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.AnimationHelper
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.asArrayList
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.music.MusicManager
import com.pelmetra.core.util.music.MusicPalyMode
import com.pelmetra.core.util.music.SongInfo
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast

class RoomMusicListActivity : SLSimpleActivity<SlActivityRoommusiclistBinding>(), View.OnClickListener, OnMusicListener {
    private val localMusicAdapter by lazy {
        BaseItemAdapter()
    }
    /**
     * Built in initView, so it stays null until then; every use goes through a null check.
     */
    private var musicCoverAni: ObjectAnimator? = null
    /**
     * Holds the animator's play time captured when the cover is stopped, and is fed back before
     * the next start.
     */
    private var currentTime: Long = 0
    override fun titleBarID() = R.id.sl_titlebar_rml

    override fun initView() {
        // Keeps the screen awake while this list is open.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The request code is what onRequestPermissionsResult matches to handle the user's answer.
        checkSelfPermission(
            Manifest.permission.READ_EXTERNAL_STORAGE, REQUEST_READ_STORAGE
        )
        setViewClick(this, binding.slAddmusicbtnRml, binding.slMusicplaybtnRmml, binding.slNextbtnRml, binding.slPreviousbtnRml)
        binding.slMusicrvRml.layoutManager = LinearLayoutManager(this)
        binding.slMusicrvRml.adapter = localMusicAdapter
        // Rows for SongInfo items get this activity as their OnMusicListener, so row deletes
        // arrive in deleteSong4MusicList.
        localMusicAdapter.register(SongInfo::class.java, LocalMusicManager(SLConstant.MUSIC_DELETE, this))
        musicCoverAni = AnimationHelper.generateRotationAin(binding.slMusiccoverRml)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_READ_STORAGE -> {
                // An empty grantResults array (for example a cancelled dialog) gives null from
                // firstOrNull, so it counts as a denial and the screen closes.
                if (grantResults.firstOrNull() != PackageManager.PERMISSION_GRANTED) {
                    toast(getString(R.string.sl_permission_read_external_storage))
                    finish()
                }
            }
        }
    }

    override fun initData() {
        // The adapter and the shared list each get their own asArrayList result from the same
        // fetch.
        SongManager.getInstance().fetchAllSong {
            MusicManager.locaMusicList = it.asArrayList()
            localMusicAdapter.setDataItems(it.asArrayList())
        }
        localMusicAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(viewHolder: BaseViewHolder?) {
                viewHolder?.let { baseViewHolder ->
                    MusicManager.currentSongInfo = baseViewHolder.itemData as SongInfo
                    // Redraws every row once the current song has changed.
                    localMusicAdapter.notifyDataSetChanged()
                    // Clearing the flag before PLAYORPAUSE means the request begins from a
                    // not-playing state for the newly chosen song.
                    MusicManager.isPlaySong = false
                    // With no slContext nothing is played, but currentSongInfo has already been
                    // replaced.
                    SoloLive.getInstance().slContext?.let { slCOntext ->
                        RoomManager.getInstance(slCOntext).playBackgroundMusic(MusicPalyMode.PLAYORPAUSE)
                    }
                }
            }
        })
        // Shows the playback state that existed before this screen opened.
        updatePlayController()
    }

    override fun onEventWithMain(events: EventEntity) {
        when (events.code) {
            Events.EVENT_SDK_ADDMUSIC -> {
                SongManager.getInstance().fetchAllSong {
                    localMusicAdapter.setDataItems(it)
                    MusicManager.locaMusicList = it.asArrayList()
                }
            }
            // Playback changes come back here through the bus; onClick only sends the request and
            // leaves the UI to this branch.
            Events.EVENT_SDK_PLAYORPAUSE -> {
                localMusicAdapter.notifyDataSetChanged()
                updatePlayController()
            }
            else -> {}
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.sl_addmusicbtn_rml -> {
                LauncherHelper.startActivity(this, ScanMusicActivity::class.java)
            }
            R.id.sl_musicplaybtn_rmml -> {
                SoloLive.getInstance().slContext?.let {
                    RoomManager.getInstance(it).playBackgroundMusic(MusicPalyMode.PLAYORPAUSE)
                }
            }
            R.id.sl_previousbtn_rml -> {
                SoloLive.getInstance().slContext?.let {
                    RoomManager.getInstance(it).playBackgroundMusic(MusicPalyMode.PLAYPREVIOUS)
                }
            }
            R.id.sl_nextbtn_rml -> {
                SoloLive.getInstance().slContext?.let {
                    RoomManager.getInstance(it).playBackgroundMusic(MusicPalyMode.PLAYNEXT)
                }
            }
        }
    }

    override fun deleteSong4MusicList(songInfo: SongInfo, itemPosition: Int) {
        // The double-click guard stops a second tap from deleting the same row twice.
        if (OnClickUtils.doPreventDoubleClick() && songInfo != null) {
            // The shared list is re-read once the delete is done; the adapter drops the row by position.
            SongManager.getInstance().deleteSong(songInfo) { SongManager.getInstance().fetchAllSong { MusicManager.locaMusicList = it.asArrayList() } }
            // The row is removed at once by position and does not wait for the delete callback.
            localMusicAdapter.removeDataItem(itemPosition)
            // 如果删除的是当前播放的歌曲，需要重置播放器
            if (MusicManager.isCurrentSong(songInfo.songId)) {
                SoloLive.getInstance().slContext?.let {
                    // Only a song that is playing gets toggled, which pauses it before the current
                    // song is cleared.
                    if (MusicManager.isPlaySong) RoomManager.getInstance(it).playBackgroundMusic(MusicPalyMode.PLAYORPAUSE)
                }
                MusicManager.currentSongInfo = null
                updatePlayController()
                // Tells other listeners that the current song is gone.
                ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_MUSICDELETE))
            }
        }
    }

    override fun addSong2MusicList(songInfo: SongInfo, itemPosition: Int) {
    }

    /**
     * With no current song the controller resets to an idle state and returns early; otherwise it
     * shows the name and artist, then the icon and rotation that match isPlaySong.
     */
    private fun updatePlayController() {
        if (MusicManager.currentSongInfo == null) {
            binding.slMusicnameRml.text = getString(R.string.sl_withoutsongplaying)
            binding.slAnchornameRml.text = ""
            binding.slMusicplaybtnRmml.setImageResource(R.mipmap.sl_music_play_icon)
            stopMusicCover()
            return
        }
        MusicManager.currentSongInfo?.let {
            // A null songName makes the safe call give null, and null != false is true, so null,
            // empty and blank names all show the unknown-song label.
            binding.slMusicnameRml.text = if (it.songName?.isNullOrEmptyOrBlank() != false) getString(R.string.sl_unknown_song) else it.songName
            binding.slMusicnameRml.setMarqueeEnable(true)
            binding.slAnchornameRml.text = if (it.artist?.isNullOrEmptyOrBlank() != false) getString(R.string.sl_unknown_anchor) else it.artist
        }
        // isPlaySong true shows the pause icon and spins the cover; false shows the play icon and
        // stops it.
        if (MusicManager.isPlaySong) {
            binding.slMusicplaybtnRmml.setImageResource(R.mipmap.sl_music_pause_icon)
            startMusicCover()
        } else {
            binding.slMusicplaybtnRmml.setImageResource(R.mipmap.sl_music_play_icon)
            stopMusicCover()
        }
    }

    private fun startMusicCover() {
        musicCoverAni?.let {
            // Restores the time that stopMusicCover saved.
            it.currentPlayTime = currentTime
            it.start()
        }
    }

    private fun stopMusicCover() {
        musicCoverAni?.let {
            // Saves the play time before cancel so it can be restored on the next start.
            currentTime = it.currentPlayTime
            it.cancel()
        }
    }

    companion object {
        /**
         * This value only needs to match the check in onRequestPermissionsResult.
         */
        private const val REQUEST_READ_STORAGE = 24578
    }
}
