package com.pelmetra.core.util

import android.graphics.Rect
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Reads the padding rectangle of a compiled nine-patch chunk (Bitmap.getNinePatchChunk()).
 */
class NinePatchChunk {

    val mPaddings = Rect()

    companion object {

        /**
         * Chunk layout, in native byte order: wasDeserialized (1 byte), numXDivs, numYDivs,
         * numColors (1 byte each), two 4-byte offsets, paddings left, right, top, bottom, a
         * 4-byte colours offset, then the x divs, y divs and colours as ints. Null when data is
         * not a serialized chunk.
         */
        @JvmStatic
        fun deserialize(data: ByteArray?): NinePatchChunk? {
            if (data == null || data.size < 32) return null
            val byteBuffer = ByteBuffer.wrap(data).order(ByteOrder.nativeOrder())
            if (byteBuffer.get().toInt() == 0) return null
            val chunk = NinePatchChunk()
            val numXDivs = byteBuffer.get().toInt() and 0xff
            val numYDivs = byteBuffer.get().toInt() and 0xff
            val numColors = byteBuffer.get().toInt() and 0xff
            if (data.size < 32 + (numXDivs + numYDivs + numColors) * 4) return null
            // xDivs and yDivs offsets
            byteBuffer.int
            byteBuffer.int
            chunk.mPaddings.left = byteBuffer.int
            chunk.mPaddings.right = byteBuffer.int
            chunk.mPaddings.top = byteBuffer.int
            chunk.mPaddings.bottom = byteBuffer.int
            return chunk
        }
    }
}
