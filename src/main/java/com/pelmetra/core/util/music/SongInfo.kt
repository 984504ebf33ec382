package com.pelmetra.core.util.music

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * A local song of the room music list; also a row of MusicDao's cachesonginfo table.
 */
@Entity(tableName = "cachesonginfo")
class SongInfo(
    @PrimaryKey
    var songId: String = "", // 歌曲ID，文件路径的md5
    var songName: String? = null, // 歌曲名
    var artist: String? = null, // 歌手
    var songUrl: String? = null, // 本地文件路径
    var duration: Long = 0 // 时长（毫秒）
) : Serializable
