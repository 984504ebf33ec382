package com.pelmetra.core.widget.svga

import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAImageView

/**
 * Mutable holder pairing an SVGAImageView with a resource string and a dynamic entity, all
 * nullable.
 */
data class SVGAImageViewBean(
        var svgaImageView: SVGAImageView?,
        var resource: String?,
        var dynamicEntity: SVGADynamicEntity?
)
