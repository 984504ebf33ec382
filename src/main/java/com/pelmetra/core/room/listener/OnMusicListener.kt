/*
 * Adds or removes a song in the music list, passing its position.
 */
package com.pelmetra.core.room.listener

import com.pelmetra.core.util.music.SongInfo

/**
 * @Description: 音乐列表的回调
 */

interface OnMusicListener {
    fun addSong2MusicList(info : SongInfo,position : Int)
    fun deleteSong4MusicList(info : SongInfo,position : Int)
}
