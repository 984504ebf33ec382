// Stand-in for the SVGA player's decoded animation (com.opensource.svgaplayer): no frames are decoded here.
package com.opensource.svgaplayer

class SVGAVideoEntity
