/*
 * Bottom dialog for controlling the room's background music. convertView subscribes to playback
 * events, wires the buttons and the volume seek bar, builds a rotation animator for the cover and
 * calls updatePlayController once. After that, every play-or-pause or song-delete event runs
 * updatePlayController again. It reads MusicManager's current song and play flag to set the title,
 * the play button icon and the cover rotation. stopMusicCover saves the rotation position in
 * currentTime, so the next start resumes from there.
 */
package com.pelmetra.core.room.ui.dialog

import android.animation.ObjectAnimator
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar

import androidx.fragment.app.FragmentManager

import com.pelmetra.core.R
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.room.ui.activity.RoomMusicListActivity
import com.pelmetra.core.util.AnimationHelper
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.isNullOrEmptyOrBlank
import com.pelmetra.core.util.music.MusicManager
import com.pelmetra.core.util.music.MusicPalyMode
import com.pelmetra.core.util.music.MusicPlayOrder
import com.pelmetra.core.util.toast
import com.pelmetra.core.widget.MarqueeTextView
import com.pelmetra.core.widget.ldialog.BaseLDialog
import com.pelmetra.core.widget.ldialog.ViewHandlerListener
import com.pelmetra.core.widget.ldialog.ViewHolder
import com.pelmetra.core.widget.ldialog.setOnClickListener

import kotlinx.coroutines.Dispatchers

/**
 * 房间歌单弹窗: play controls for the room's background music (play/pause, previous, next, play
 * order, volume) and a shortcut to the song list. The controls follow MusicManager and are
 * refreshed whenever playback changes.
 */
class RoomMusicDialog : BaseLDialog<RoomMusicDialog>() {
    private var musicName: MarqueeTextView? = null
    private var playBtn: ImageView? = null
    /**
     * Created each time the view is built; its play position is saved into currentTime whenever
     * the cover stops.
     */
    private var musicCoverAni: ObjectAnimator? = null
    /**
     * Play time of the cover animator in milliseconds at its last stop. It is restored on the next
     * start, so the cover continues from that angle instead of its starting one.
     */
    private var currentTime: Long = 0

    /**
     * The cancel settings keep the base dialog's defaults, unlike the other dialogs here.
     */
    init {
        setDimAmount(0f)
        setWidthScale(1f)
        setKeepWidthScale(true)
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.LDialogBottomAnimation)
        setBackgroundDrawableRes(R.drawable.shape_white_t16)
    }

    override fun layoutRes(): Int = R.layout.sl_dialog_roommusic

    override fun layoutView(): View? = null

    override fun viewHandler(): ViewHandlerListener =
        object : ViewHandlerListener(), View.OnClickListener {
            override fun convertView(holder: ViewHolder, dialog: BaseLDialog<*>) {
                // Delivered on Main because updatePlayController changes views.
                ChannelBus.getInstance().receive(this@RoomMusicDialog, Dispatchers.Main) {
                    when (it.code) {
                        Events.EVENT_SDK_PLAYORPAUSE,
                        Events.EVENT_SDK_MUSICDELETE,
                        -> updatePlayController()
                        else -> {
                        }
                    }
                }
                holder.setOnClickListener(
                    this,
                    R.id.sl_musiclist_rm,
                    R.id.sl_musicorder_rm,
                    R.id.sl_musicplaybtn_rm,
                    R.id.sl_nextbtn_rm,
                    R.id.sl_previousbtn_rm
                )
                musicName = holder.getView(R.id.sl_musicname_rm)
                playBtn = holder.getView(R.id.sl_musicplaybtn_rm)
                musicCoverAni = AnimationHelper.generateRotationAin(holder.getView(R.id.sl_musiccover_rm))
                holder.getView<SeekBar>(R.id.sl_seekbar_rm).apply {
                    // Volume runs from 0 to 100, and its starting position is read from
                    // RoomManager each time the view is built.
                    max = 100
                    progress = RoomManager.getInstance(mContext).musicVolume
                    setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                            // Only drags by the user change the volume; progress set in code does
                            // not call adjustAudioVolume.
                            if (fromUser) RoomManager.getInstance(mContext).adjustAudioVolume(progress)
                        }

                        override fun onStartTrackingTouch(seekBar: SeekBar?) {}

                        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
                    })
                }
                // Syncs the controls once at start, because events only report later changes.
                updatePlayController()
            }

            override fun onClick(v: View?) {
                when (v?.id) {
                    R.id.sl_musiclist_rm -> {
                        LauncherHelper.startActivity(mContext, RoomMusicListActivity::class.java)
                        // The dialog closes once the song list has been launched.
                        dismiss()
                    }
                    R.id.sl_musicorder_rm -> {
                        // Steps through sequence, random and single-song loop.
                        MusicManager.musicPlayorder = when (MusicManager.musicPlayorder) {
                            MusicPlayOrder.PLAYSEQUENCE -> MusicPlayOrder.PLAYRANDOM
                            MusicPlayOrder.PLAYRANDOM -> MusicPlayOrder.PLAYSINGLECYCLE
                            MusicPlayOrder.PLAYSINGLECYCLE -> MusicPlayOrder.PLAYSEQUENCE
                        }
                        // The toast reads the order that was just set. For example, a tap while in
                        // PLAYRANDOM sets PLAYSINGLECYCLE and shows 单曲循环.
                        toast(
                            mContext, when (MusicManager.musicPlayorder) {
                                MusicPlayOrder.PLAYSEQUENCE -> "顺序播放"
                                MusicPlayOrder.PLAYRANDOM -> "随机播放"
                                MusicPlayOrder.PLAYSINGLECYCLE -> "单曲循环"
                            }
                        )
                    }
                    // These three only pass a play mode to RoomManager; the icon and title change
                    // only when updatePlayController runs.
                    R.id.sl_musicplaybtn_rm -> RoomManager.getInstance(mContext).playBackgroundMusic(MusicPalyMode.PLAYORPAUSE)
                    R.id.sl_previousbtn_rm -> RoomManager.getInstance(mContext).playBackgroundMusic(MusicPalyMode.PLAYPREVIOUS)
                    R.id.sl_nextbtn_rm -> RoomManager.getInstance(mContext).playBackgroundMusic(MusicPalyMode.PLAYNEXT)
                }
            }
        }

    private fun updatePlayController() {
        val song = MusicManager.currentSongInfo
        // With no current song, the title shows the placeholder, the button shows the play icon,
        // and the cover stops while keeping its angle.
        if (song == null) {
            musicName?.text = getString(R.string.sl_withoutsongplaying)
            playBtn?.setImageResource(R.mipmap.sl_music_play_icon)
            stopMusicCover()
            return
        }
        // For a null name the ?. call gives null, and != false treats null like true, so null,
        // empty and blank names all show sl_unknown_song.
        musicName?.text = if (song.songName?.isNullOrEmptyOrBlank() != false) getString(R.string.sl_unknown_song) else song.songName
        musicName?.setMarqueeEnable(true)
        // While playing, the button shows the pause icon and the cover restarts from the saved
        // time; while paused, the button shows the play icon and the time is saved.
        if (MusicManager.isPlaySong) {
            playBtn?.setImageResource(R.mipmap.sl_music_pause_icon)
            musicCoverAni?.let {
                // Seeks to the time that stopMusicCover saved, then starts.
                it.currentPlayTime = currentTime
                it.start()
            }
        } else {
            playBtn?.setImageResource(R.mipmap.sl_music_play_icon)
            stopMusicCover()
        }
    }

    private fun stopMusicCover() {
        musicCoverAni?.let {
            // The position is read before cancel, so the next updatePlayController can resume from
            // it.
            currentTime = it.currentPlayTime
            it.cancel()
        }
    }

    override fun onDestroyView() {
        // Stops the cover animator together with the view.
        musicCoverAni?.cancel()
        super.onDestroyView()
    }

    companion object {
        /**
         * Only attaches the fragment manager; the caller displays the dialog.
         */
        fun init(fragmentManager: FragmentManager): RoomMusicDialog {
            val roomMusicDialog = RoomMusicDialog()
            roomMusicDialog.setFragmentManager(fragmentManager)
            return roomMusicDialog
        }
    }
}
