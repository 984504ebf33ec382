/*
 * Scans the device for local songs and adds them to the saved song list, either one at a time or
 * all at once. One button switches roles through isScanMusic: the first click fills the list from
 * a scan, and a later click saves every scanned song, sends an add-music event and closes.
 * Single-song adds return through the OnMusicListener callback. All coroutines share one Job,
 * which is cancelled in onDestroy.
 */
package com.pelmetra.core.room.ui.activity

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.solvimex.multiitem.adapter.BaseItemAdapter
import com.pelmetra.core.base.SLSimpleActivity
import com.pelmetra.core.common.SLConstant
import com.pelmetra.core.databinding.SlActivityScanmusicBinding
import com.pelmetra.core.db.music.SongManager
import com.pelmetra.core.room.adapter.LocalMusicManager
import com.pelmetra.core.room.listener.OnMusicListener
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.util.setViewClick
import com.pelmetra.core.util.toast
import com.pelmetra.core.util.channelbus.ChannelBus
import com.pelmetra.core.util.channelbus.EventEntity
import com.pelmetra.core.util.channelbus.Events
import com.pelmetra.core.util.music.MusicManager
import com.pelmetra.core.util.music.SongInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * <pre>
 *     desc  : 扫描手机本地音乐-歌曲添加到歌单
 * </pre>
 */
class ScanMusicActivity : SLSimpleActivity<SlActivityScanmusicBinding>(), View.OnClickListener,
    OnMusicListener, CoroutineScope {

    /**
     * Parent of every coroutine launched here, so cancelling it also stops a scan still running.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main.immediate

    /**
     * Stays true until a scan returns at least one song, and decides what the button does.
     */
    private var isScanMusic = true
    /**
     * Keeps the scan result so the add-all branch can save it later.
     */
    private var localMusics: ArrayList<SongInfo>? = null
    private val localMusicAdapter by lazy { BaseItemAdapter() }

    override fun titleBarID(): Int = com.pelmetra.core.R.id.sl_titlebar_sm


    override fun initView() {
        setViewClick(this, binding.slScanmusicbtnSm)
    }

    override fun initData() {
        binding.slMusicrvSm.layoutManager = LinearLayoutManager(this)
        binding.slMusicrvSm.adapter = localMusicAdapter
        // Rows are built in MUSIC_ADD mode with this activity as listener, so a row's add action
        // reaches addSong2MusicList.
        localMusicAdapter.register(SongInfo::class.java, LocalMusicManager(SLConstant.MUSIC_ADD, this))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.pelmetra.core.R.id.sl_scanmusicbtn_sm -> {
                if (isScanMusic) {
                    //扫描本地音乐
                    launch(Dispatchers.Main) {
                        try {
                            localMusics = MusicManager.querySongInfoInLocal(this@ScanMusicActivity)
                            // The mutable field is copied to a local so the null-and-empty check
                            // smart-casts.
                            val musics = localMusics
                            if (musics != null && musics.isNotEmpty()) {
                                localMusicAdapter.setDataItems(musics)
                                binding.slMusicrvSm.isVisible = true
                                binding.slMusiciconSm.isVisible = false
                                // Switching modes here and relabelling the button makes the next
                                // click save everything.
                                isScanMusic = false
                                binding.slScanmusicbtnSm.text = getString(com.pelmetra.core.R.string.sl_addall)
                            } else {
                                isScanMusic = true
                                // On a null or empty result the button is hidden, so no rescan is
                                // possible.
                                binding.slScanmusicbtnSm.isVisible = false
                                toast(getString(com.pelmetra.core.R.string.sl_unfindmusic))
                            }
                        } catch (e: Exception) {
                            // Failures are only printed, and the screen keeps its current state.
                            e.printStackTrace()
                        }
                    }
                } else {
                    localMusics?.forEach {
                        SongManager.getInstance().saveSong(it)
                    }
                    ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_ADDMUSIC))
                    finish()
                }
            }
        }
    }

    override fun addSong2MusicList(songInfo: SongInfo, itemPosition: Int) {
        // The save runs only when doPreventDoubleClick returns true.
        if (OnClickUtils.doPreventDoubleClick()) {
            SongManager.getInstance().saveSong(songInfo)
            // The row is removed so the same song cannot be added twice from this list.
            localMusicAdapter.removeDataItem(itemPosition)
            ChannelBus.getInstance().send(EventEntity(Events.EVENT_SDK_ADDMUSIC))
        }
    }

    override fun deleteSong4MusicList(songInfo: SongInfo, itemPosition: Int) {

    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }
}
