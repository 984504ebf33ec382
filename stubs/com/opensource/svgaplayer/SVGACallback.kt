// Stand-in for the SVGA player's playback callback (com.opensource.svgaplayer).
package com.opensource.svgaplayer

interface SVGACallback {
    fun onPause()
    fun onFinished()
    fun onRepeat()
    fun onStep(frame: Int, percentage: Double)
}
