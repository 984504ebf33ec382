/*
 * Room data access for cached SongInfo rows: save, read all and delete, each a suspend call.
 */
package com.pelmetra.core.db.music

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.pelmetra.core.util.music.SongInfo

@Dao
interface MusicDao {
    /**
     * A song whose primary key already exists overwrites the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveSong(songInfo: SongInfo)

    @Query("select * from cachesonginfo")
    suspend fun fetchtAllSong(): MutableList<SongInfo>?

    @Delete
    suspend fun deleteSong(songInfo: SongInfo)
}
