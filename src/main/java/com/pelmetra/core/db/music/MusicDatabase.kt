/*
 * Declares the Room database that holds SongInfo rows and exposes its MusicDao.
 */
package com.pelmetra.core.db.music

import androidx.room.Database
import androidx.room.RoomDatabase
import com.pelmetra.core.util.music.SongInfo

@Database(entities = [SongInfo::class], version = 1, exportSchema = false)
abstract class MusicDatabase : RoomDatabase() {
    abstract fun musicDao(): MusicDao
}
