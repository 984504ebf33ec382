package com.pelmetra.core.util.music

 /**
  * MusicManager starts in PLAYSEQUENCE until musicPlayorder is reassigned.
  */
 enum class MusicPlayOrder {
    PLAYSEQUENCE, // 顺序播放
    PLAYRANDOM,  // 随机播放
    PLAYSINGLECYCLE // 单曲循环
}
