/*
 * Two constants, CAMERA and ALBUM, naming where a picture comes from.
 */
package com.pelmetra.core.common

enum class PictureType {
    CAMERA,
    ALBUM
}
