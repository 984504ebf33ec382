package com.pelmetra.guagua

import androidx.recyclerview.widget.RecyclerView
import com.pelmetra.core.task.ui.DailyTaskPageActivity
import org.junit.Test
import org.robolectric.shadows.ShadowLog

class ScratchTest : AppJobTest() {
    @Test
    fun scratch() {
        ShadowLog.stream = System.out
        val me = newUser("13700000901")
        val main = signedIn(me.phone)
        tap(myTab(main).requireView().findViewById(R.id.sl_taskbtn_mf))
        val page = follow(main, DailyTaskPageActivity::class.java)
        repeat(30) { org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(50) }
        println("SCRATCH toDay=" + DailyTaskPageActivity.toDay + " btn=" + text(page, R.id.sl_signinbtn_dtp) + " clickable=" + page.findViewById<android.view.View>(R.id.sl_signinbtn_dtp).isClickable)
        val rv = page.findViewById<RecyclerView>(R.id.sl_signinrv_dtp)
        println("SCRATCH rv items=" + rv.adapter?.itemCount + " children=" + rv.childCount + " h=" + rv.height + " w=" + rv.width + " shown=" + rv.isShown)
        println("SCRATCH frags=" + page.supportFragmentManager.fragments.map { it.javaClass.simpleName + ":" + (it.view != null) })
        val vp = page.findViewById<androidx.viewpager.widget.ViewPager>(R.id.sl_vp)
        val rl = page.findViewById<com.scwang.smart.refresh.layout.SmartRefreshLayout>(R.id.sl_refreshlayout)
        println("SCRATCH state=" + rl.state + " attached=" + rl.isAttachedToWindow + " h=" + rl.height + " header=" + rl.refreshHeader)
        println("SCRATCH auto1=" + rl.autoRefresh())
        repeat(20) { org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(50) }
        println("SCRATCH after auto1 state=" + rl.state + " toDay=" + DailyTaskPageActivity.toDay)
        rl.setRefreshHeader(com.scwang.smart.refresh.header.MaterialHeader(page))
        println("SCRATCH auto2=" + rl.autoRefresh())
        repeat(20) { org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); Thread.sleep(50) }
        println("SCRATCH after auto2 state=" + rl.state + " toDay=" + DailyTaskPageActivity.toDay)
        println("SCRATCH vp=" + vp.adapter?.count + " content=" + page.findViewById<android.view.View>(R.id.sl_contentlayout_dtp).visibility)
    }
}
