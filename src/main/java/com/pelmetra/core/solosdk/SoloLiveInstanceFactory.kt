/*
 * Function object that builds a new SoloLive on every invoke call.
 */
package com.pelmetra.core.solosdk

/**
 * 懒加载单例工厂，仅在首次使用 SoloLive.instance 时创建。
 */
internal object SoloLiveInstanceFactory : () ->SoloLive {
    override fun invoke() = SoloLive()
}
