/*
 * Drives the app's start the way a user would under Robolectric, saving a PNG after each step. It
 * builds the launcher splash activity, taps through its privacy dialog, follows the activity the
 * splash starts, fills in the password sign-in form and follows on to the main page. next() drains
 * the main looper and polls the shadowed activity's started-activity queue, so a screen that
 * starts its successor only after a background reply is still caught. saveScreen draws the
 * activity's decor view and then every showing dialog fragment onto one bitmap. The stub server is
 * started before the splash and stopped once the main page is saved.
 */
package com.pelmetra.guagua

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.pelmetra.guagua.ui.SplashActivity
import com.pelmetra.stub.server.StubServer
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the app as Android would (`mvn -B test -Dtest=StartAppExample`): the launcher activity on an online
 * device, against the server stand-in, signing in with a seed user's password, and saves a PNG of each
 * screen under target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartAppExample : AppJobTest() {

    /**
     * Polls up to 400 rounds, 25 ms apart (about 10 s of wall time), idling the main looper each
     * round so posted work can start the next activity. The first started intent found is built
     * into its activity and taken through setup.
     */
    private fun next(from: Activity): Activity {
        repeat(400) {
            ShadowLooper.idleMainLooper()
            val intent: Intent? = shadowOf(from).nextStartedActivity
            if (intent != null) {
                val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                return Robolectric.buildActivity(type, intent).setup().get()
            }
            // A real sleep, not looper time, so background threads get wall time to answer before
            // the next round.
            Thread.sleep(25)
        }
        throw AssertionError("no screen followed ${from.javaClass.simpleName}")
    }

    @Test
    fun startTheApp() {
        val server = StubServer.start(0)
        onlineAgainst(server)

        val splash = Robolectric.buildActivity(SplashActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        saveScreen(splash, "target/screens/1-splash-privacy.png")
        // single() fails the test unless the splash holds exactly one fragment, the privacy dialog
        // whose agree button is tapped.
        tap(splash.supportFragmentManager.fragments.single().requireView().findViewById<TextView>(R.id.agreebtn_tv))
        val login = next(splash)
        saveScreen(login, "target/screens/2-login.png")
        // A second of looper time lets delayed work on the login screen settle before the form is
        // filled in.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        tap(login.findViewById<TextView>(R.id.loginpwdbtn))
        type(login.findViewById<TextView>(R.id.login_et_id), "13800000001")
        type(login.findViewById<TextView>(R.id.login_et_pwdcode), "abc123")
        tap(login.findViewById<android.widget.CheckBox>(R.id.cb_agreement))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        tap(login.findViewById<TextView>(R.id.tv_login))
        val main = next(login)
        saveScreen(main, "target/screens/3-main.png")
        server.stop()
    }
}

/** Saves a PNG of [activity]'s screen, with the dialogs it shows, as [file]. */
internal fun saveScreen(activity: Activity, file: String) {
    // Pending layout and delayed posts run first, so the screen is drawn as it would be shown.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    val root = activity.window.decorView
    val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    root.draw(canvas)
    // a dialog draws in its own window: over the screen, centred
    (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.filterIsInstance<DialogFragment>()
        ?.mapNotNull { it.dialog?.takeIf { d -> d.isShowing }?.window?.decorView }?.forEach {
            canvas.save()
            // Worked example: a 720×1280 px root (360×640 dp at xhdpi) and a 600×400 dialog give
            // an offset of (60, 440).
            canvas.translate((root.width - it.width) / 2f, (root.height - it.height) / 2f)
            it.draw(canvas)
            canvas.restore()
        }
    val out = File(file)
    // mkdirs creates target/screens on the first save and does nothing once it exists.
    out.parentFile.mkdirs()
    out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
}
