package com.pelmetra.core.room.ui.activity

import java.io.InputStream

internal object EndGameCallback : (InputStream) -> Unit {

    /**
     * Nothing is read from the stream, so no game-end data is acted on.
     */
    override fun invoke(inputStream: InputStream) {
        //游戏结束回调
    }

}
