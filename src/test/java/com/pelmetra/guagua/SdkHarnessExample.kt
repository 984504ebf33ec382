package com.pelmetra.guagua

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmetra.core.common.SLBaseApplication
import com.pelmetra.core.common.ui.MainActivity
import com.pelmetra.stub.server.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import xuwu.solo.enums.Enum.CommonEnum.CaptchaType

/**
 * Starts the SDK's own harness as Android would (`mvn -B test -Dtest=SdkHarnessExample`): the SDK's
 * Application SLBaseApplication and its MainActivity, on an online device, against the server stand-in;
 * signs in with a seed user's phone and the captcha the stand-in issued, lists the rooms, and saves a PNG
 * of each step under target/screens-sdk/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = SLBaseApplication::class)
class SdkHarnessExample : AppJobTest() {

    @Test
    fun startTheHarness() {
        val server = StubServer.start(0)
        onlineAgainst(server)

        val harness = Robolectric.buildActivity(MainActivity::class.java,
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
        saveScreen(harness, "target/screens-sdk/1-harness.png")
        val phone = "13800000001"
        type(harness.findViewById<TextView>(R.id.phoneedt), phone)
        tap(harness, R.id.tloginbtn)
        waitFor("a captcha") { server.store.captchaFor(phone, CaptchaType.LOGIN_VALUE) != null }
        type(harness.findViewById<TextView>(R.id.yanzhengma), server.store.captchaFor(phone, CaptchaType.LOGIN_VALUE))
        tap(harness, R.id.loginbtn)
        val id = server.store.byPhone(phone).id.toString()
        waitFor("the sign-in") { harness.findViewById<TextView>(R.id.text).text.toString() == id }
        saveScreen(harness, "target/screens-sdk/2-signed-in.png")
        tap(harness, R.id.pbbtn)
        waitFor("the room list") { harness.findViewById<RecyclerView>(R.id.roomrv).childCount > 0 }
        saveScreen(harness, "target/screens-sdk/3-rooms.png")
        server.stop()
    }
}
