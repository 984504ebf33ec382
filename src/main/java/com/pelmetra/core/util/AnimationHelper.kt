/*
 * Wraps Android property animators that slide, fade, flip, rotate and resize views. The object
 * holds no state, and every method except generateRotationAin starts its animators at once and
 * reports progress through a caller-supplied lambda, some at animation start and some at animation
 * end. Slide distances come from the view's current width or height, so a view that has not been
 * laid out yet (size 0) does not visibly move. The slide-in methods also start single-value
 * animators, which animate from the property's current value toward full alpha and the off-screen
 * offset.
 */
package com.pelmetra.core.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.pelmetra.core.widget.EntryStripView

object AnimationHelper {

    //飘屏动画 上进下出
    fun topInAnim(targetView: View?, aniEnd: () -> Unit) {
        // A null view returns without animating, and aniEnd is never called.
        targetView ?: return
        // The offset is the view's height, so a 120px-tall view starts 120px above its laid-out
        // position and slides down to 0 over 300 ms.
        val top = -(targetView.height.toFloat())
        // 礼物交叉出现动画
        val topInAni =
            ObjectAnimator.ofFloat(targetView, "translationY", top, 0f).apply { duration = 300 }
        topInAni.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // onAnimationEnd also runs after the animator is cancelled, so aniEnd fires in
                // that case too.
                aniEnd.invoke()
            }

        })
        topInAni.start()
    }


    fun topOutAnim(targetView: View?, aniEnd: () -> Unit) {
        targetView ?: return
        // This is the reverse of topInAnim: the view moves from 0 up by its own height, ending
        // fully above its laid-out position.
        val top = -(targetView.height.toFloat())
        val topInAni =
            ObjectAnimator.ofFloat(targetView, "translationY", 0f, top).apply { duration = 300 }
        topInAni.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                aniEnd.invoke()
            }

        })
        topInAni.start()
    }

    /**
     * 隐藏
     */
    fun closeSideGiftBar(view: View, aniEnd: () -> Unit) {
        // A view below full alpha is treated as already hidden or hiding, so the call returns
        // without animating and aniEnd is not invoked.
        if (view.alpha < 1)
            return
        val outAin = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f).apply { duration = 500 }
        outAin.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                aniEnd.invoke()
            }
        })
        outAin.start()
    }

    fun showSuperGiftAni(isGift: Boolean, view: View, aniShow: () -> Unit, aniEnd: () -> Unit) {
        // The view enters from the right by its own width and later leaves to the left by the same
        // width.
        val width = view.width.toFloat()
        // 平移是从右到左
        ObjectAnimator.ofFloat(view, "translationX", width).start()
        val songginShowAnimator =
            ObjectAnimator.ofFloat(view, "translationX", width, 0f).apply { duration = 500 }
        songginShowAnimator.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                aniShow.invoke()
            }
        })
        songginShowAnimator.start()
        // startDelay counts from the moment start() is called, and both animators start together.
        // A gift therefore begins hiding 5000 ms after the call, which is 4500 ms after the 500 ms
        // show ends; otherwise hiding begins after 8000 ms.
        val delay = if (isGift) 5 * 1000L else 8 * 1000L
        val songginHideAnimator = ObjectAnimator
            .ofFloat(view, "translationX", 0f, -(width))
            .apply {
                duration = 500
                startDelay = delay
            }
        songginHideAnimator.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // aniShow fires when the entry slide ends, and aniEnd fires when the exit slide
                // ends.
                aniEnd.invoke()
            }

        })

        songginHideAnimator.start()
    }


    fun showSideGiftBar(view: View, aniStart: () -> Unit) {
        view.visibility = View.VISIBLE
        val width = view.width.toFloat()
        // This raises alpha back toward 1, which closeSideGiftBar leaves at 0. closeSideGiftBar
        // only runs when alpha is exactly 1.
        ObjectAnimator.ofFloat(view, "alpha", 1f).start()
        ObjectAnimator.ofFloat(view, "translationX", -(width)).start()
        val songginShowAnimator =
            ObjectAnimator.ofFloat(view, "translationX", -(width), 0f).apply { duration = 1500 }
        songginShowAnimator.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // aniStart runs as the 1500 ms slide begins, not when it finishes.
                aniStart.invoke()
            }
        })
        songginShowAnimator.start()
    }


    fun showBounceAni(textview: TextView?) {
        textview?.let {
            // TextView.setTextSize(float) treats the value as sp. With repeatCount 2 there are
            // three 200 ms passes from 35 to 26, each bouncing near 26, for 600 ms in total.
            val valueAnimator = ValueAnimator.ofFloat(35f, 26f)
            valueAnimator.repeatCount = 2
            valueAnimator.duration = 200
            valueAnimator.interpolator = BounceInterpolator()
            valueAnimator.addUpdateListener { animation -> textview.textSize = animation.animatedValue as Float }
            valueAnimator.start()
        }
    }

    fun rotationAin(targetView: View?, startAngle: Float,endAngle:Float) {
        // The view turns from startAngle to endAngle over 500 ms; passing 0f and 180f flips it
        // halfway around.
        val rotationAniamtor = ObjectAnimator.ofFloat(targetView, "rotation",  startAngle,endAngle).apply { duration = 500 }
        rotationAniamtor.start()
    }

    //飘屏动画 左进
    fun showEntrystripview(view: EntryStripView, aniStart: () -> Unit) {
        view.visibility = View.VISIBLE
        // The negated width places the view one full width to the left of its laid-out position.
        val width = -view.width.toFloat()
        ObjectAnimator.ofFloat(view, "alpha", 1f).start()
        ObjectAnimator.ofFloat(view, "translationX", width).start()
        ObjectAnimator
            .ofFloat(view, "translationX", width, 0f)
            .apply {
                duration = 1500
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        // aniStart runs when the slide begins.
                        aniStart()
                    }
                })
                start()
            }
    }


    fun generateRotationAin(targetView: ImageView): ObjectAnimator {
        // The returned animator is not started. Because it repeats forever, the caller must start
        // it and cancel it. It makes one full turn every 4000 ms at constant speed.
        val rotationAin = ObjectAnimator.ofFloat(targetView, "rotation", 0f, 360f).apply {
            duration = 4000
            interpolator = LinearInterpolator()
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        return rotationAin
    }

    fun slideInLeft(targetView: View, callback: () -> Unit) {
        targetView.visibility = View.VISIBLE
        // The view enters from the left by its own width over 1500 ms.
        val width = -targetView.width.toFloat()
        ObjectAnimator.ofFloat(targetView, "alpha", 1f).start()
        ObjectAnimator.ofFloat(targetView, "translationX", width).start()
        val outAni = ObjectAnimator.ofFloat(targetView, "translationX", width, 0f).apply {
            duration = 1500
        }
        outAni.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                callback()
            }
        })
        outAni.start()
    }

    fun slideOutLeft(targetView: View, callback: () -> Unit) {
        // As in closeSideGiftBar, a view below full alpha returns at once without calling
        // callback.
        if (targetView.alpha < 1)
            return
        val width = -targetView.width.toFloat()
        // The 1200 ms fade starts when the 1500 ms slide starts, so the view is invisible for the
        // last 300 ms of the slide. callback runs only after the slide ends.
        val hideAni = ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f).apply { duration = 1200 }
        val closeAin = ObjectAnimator.ofFloat(targetView, "translationX", 0f, width).apply {
            duration = 1500
        }
        closeAin.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                hideAni.start()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                callback()
            }
        })
        closeAin.start()
    }

    /**
     * 实现翻转的属性动画
     *
     * @param oldView 需要翻转隐藏的view
     * @param newView 待翻转显示的view
     * @param time    动画时间
     */
    fun flipAnimatorYViewShow(
        oldView: View,
        newView: View,
        time: Long,
        callback: () -> Unit
    ) {
        // The old view turns edge-on (0 to 90 degrees) over time. In onAnimationEnd it is set to
        // GONE, and the new view swings from -90 to 0 over the same time. The whole flip takes
        // about twice the given time.
        val animator: ObjectAnimator = ObjectAnimator.ofFloat(oldView, "rotationY", 0f, 90f)
        val animator1: ObjectAnimator =
            ObjectAnimator.ofFloat(newView, "rotationY", -90f, 0f)
        // Tension 2.0 makes the new view rotate past 0 before settling back.
        animator1.interpolator = OvershootInterpolator(2.0f)
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                oldView.visibility = View.GONE
                animator1.setDuration(time).start()
                newView.visibility = View.VISIBLE
                // callback runs as soon as the second half starts, not when the flip completes.
                callback()
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        animator.setDuration(time).start()
    }

    //top 飘出屏幕
    fun slideOutTop(targetView: View?, callback: () -> Unit) {
        targetView ?: return
        val top = -(targetView.height.toFloat())
        // The 1600 ms fade ends 400 ms before the 2000 ms upward slide, and callback waits for the
        // slide to end.
        val hideAni = ObjectAnimator.ofFloat(targetView, "alpha", 1f, 0f).apply { duration = 1600 }
        val closeAin = ObjectAnimator.ofFloat(targetView, "translationY", 0f, top).apply {
            duration = 2000
        }
        closeAin.addListener(object : AnimatorListenerAdapter() {

            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                hideAni.start()
            }

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                callback()
            }
        })
        closeAin.start()
    }

    //飘屏动画 下进
    fun slideInBottom(targetView: View?, callback: () -> Unit) {
        targetView ?: return
        targetView.visibility = View.VISIBLE
        // A positive height places the view one full height below its laid-out position, so it
        // rises into place.
        val bottom = targetView.height.toFloat()
        ObjectAnimator.ofFloat(targetView, "alpha", 1f).start()
        ObjectAnimator.ofFloat(targetView, "translationY", bottom).start()
        val topInAni = ObjectAnimator.ofFloat(targetView, "translationY", bottom, 0f).apply {
            duration = 1500
        }
        topInAni.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // callback runs when the 1500 ms rise begins.
                callback()
            }
        })
        topInAni.start()
    }
}
