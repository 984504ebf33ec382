/*
 * Keeps shared playback state in one object and reads the device's audio library into SongInfo
 * lists. The current song, play order and playing flag are mutable properties set by callers.
 * querySongInfoInLocal builds a new list on each call and leaves locaMusicList unchanged.
 */
package com.pelmetra.core.util.music

import android.content.Context
import android.provider.MediaStore
import com.pelmetra.core.util.getMd5encode

object MusicManager {

    var currentSongInfo:SongInfo? = null
    var musicPlayorder:MusicPlayOrder = MusicPlayOrder.PLAYSEQUENCE
    var locaMusicList:ArrayList<SongInfo>? = null
    @JvmField
    var isPlaySong:Boolean = false
    fun setPlaySong(isPlaySong: Boolean) {
        this.isPlaySong = isPlaySong
    }

    /**
     * Returns false when no song is current; a null songId matches a current song whose id is also
     * null.
     */
    fun isCurrentSong(songId:String?):Boolean{
        val info = currentSongInfo
        return info != null && info.songId == songId
    }


    suspend fun querySongInfoInLocal(context: Context): ArrayList<SongInfo> {
        val localMusicList: ArrayList<SongInfo> = ArrayList<SongInfo>()
        // No selection is passed, so every external audio row is read, non-music included, ordered
        // by IS_MUSIC.
        val cursor = context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            null,
            null,
            null,
            MediaStore.Audio.Media.IS_MUSIC// 按照是否是音乐文件排序
        )
        // A null cursor gives an empty list; finally closes the cursor even when reading a row
        // throws.
        if (null != cursor) {
            try {
            while (cursor.moveToNext()) {
                val song = SongInfo()
                song.songUrl = cursor.getString(
                    cursor
                        .getColumnIndex(MediaStore.Audio.Media.DATA)
                )
                song.songName = cursor.getString(
                    cursor
                        .getColumnIndex(MediaStore.Audio.Media.TITLE)
                )
                song.duration = cursor
                    .getLong(
                        cursor
                            .getColumnIndex(MediaStore.Audio.Media.DURATION)
                    )
                // The id is the MD5 of the file path, so it stays the same across queries; an
                // empty path hashes the current time instead.
                song.songId =  if (cursor
                        .getString(
                            cursor
                                .getColumnIndex(MediaStore.Audio.Media.DATA)
                        ).length > 0
                ) {
                    getMd5encode(
                        cursor
                            .getString(
                                cursor
                                    .getColumnIndex(MediaStore.Audio.Media.DATA)
                            )
                    )
                } else getMd5encode(System.currentTimeMillis().toString() + "")
                localMusicList.add(song)
            }
            } finally {
            cursor.close()
            }
        }
        return localMusicList
    }
}
