/*
 * Keeps cached songs in an encrypted Room database behind fire-and-forget save, load and delete
 * calls. The singleton opens the database once in init; each call launches a coroutine on the main
 * dispatcher, so callbacks run on the main thread.
 */
package com.pelmetra.core.db.music

import com.pelmetra.core.db.DBManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.FileUtil
import com.pelmetra.core.util.music.SongInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class SongManager private constructor() : CoroutineScope {
    private var musicDatabase: MusicDatabase? = null
    private var musicDao: MusicDao? = null

    companion object {
        @get:JvmName("instance")
        val instance: SongManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { SongManager() }
        @JvmStatic fun getInstance() = instance
    }

    /**
     * SoloLive's context must be set before the first access to instance, or the !! throws.
     */
    init {
        musicDatabase =
            DBManager.instance.fetchDataBase(SoloLive.instance.sLContext!!.applicationContext,
                FileUtil.DBCACHE_PATH + "/Music",
                MusicDatabase::class.java)
        // If this fails, musicDao stays null: every call then skips the database, yet deleteSong
        // still runs its callback.
        try {
            musicDao = musicDatabase?.musicDao()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main.immediate

    fun saveSong(songInfo: SongInfo) {
        launch {
            musicDao?.saveSong(songInfo)
        }
    }

    /**
     * success is skipped when the DAO or the query result is null.
     */
    fun fetchAllSong(success: (songList: MutableList<SongInfo>) -> Unit) {
        launch {
            musicDao?.fetchtAllSong()?.let {
                success.invoke(it)
            }
        }
    }

    fun deleteSong(songInfo: SongInfo, deleted: () -> Unit = {}) {
        launch {
            musicDao?.deleteSong(songInfo)
            deleted.invoke()
        }
    }

}
