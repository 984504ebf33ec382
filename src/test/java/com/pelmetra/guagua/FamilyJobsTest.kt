package com.pelmetra.guagua

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.pelmetra.core.common.ui.fragment.MyFragment
import com.pelmetra.core.util.OnClickUtils
import com.pelmetra.core.family.ui.activity.CreateFamilyActivity
import com.pelmetra.core.family.ui.activity.FamilyPageActivity
import com.pelmetra.core.family.ui.activity.FamilyRecruitListActivity
import com.pelmetra.guagua.ui.MainPageActivity
import com.pelmetra.guagua.ui.familydynamic.ui.FamilyInfoActivity
import com.pelmetra.stub.server.Rooms
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit
import xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType

/** The family jobs (J-FAM), from the app's start against the server stand-in. */
class FamilyJobsTest : AppJobTest() {

    private val rooms get() = Rooms.of(server.store)
    private val family get() = rooms.room(20001)

    /** The seed's families: 20001 (led by 10002, with 10003, takes anyone at once), nobody else in one; no new families. */
    @Before
    fun seedFamilies() = synchronized(server.store) {
        rooms.rooms.values.removeIf { it.id > 20005 }
        rooms.rooms.values.forEach { r -> r.family.keys.removeIf { it == 10001 || it == 10005 } }
        family.family.clear()
        family.family[10002] = FamilyRoleType.ROLE_LEADER
        family.family[10003] = FamilyRoleType.ROLE_COMMON
        family.ownerId = 10002
        server.store.social.family(20001).apply { autoApprove = true; applies.clear() }
        Unit
    }

    // ---- the way there ----

    /** A tap a second after the last (the app's double-tap guard reads the wall clock, which the tests don't wait out). */
    private fun click(view: View) {
        OnClickUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(OnClickUtils, 0L)
        tap(view)
    }

    private fun click(activity: Activity, id: Int) = click(activity.findViewById<View>(id))

    private fun <T : Activity> MainPageActivity.myFamily(expected: Class<T>): Activity {
        click(this, R.id.sl_mypage_mp)
        val my = supportFragmentManager.fragments.filterIsInstance<MyFragment>().single()
        click(my.requireView().findViewById<View>(R.id.sl_familybtn_mf))
        return if (expected == FamilyPageActivity::class.java) {
            val dialog = waitDialog(my.childFragmentManager)
            click(dialog.requireView().findViewById<View>(R.id.img_join_family))
            follow(this, FamilyPageActivity::class.java)
        } else follow(this, expected)
    }

    private fun plaza(phone: String = "13800000001") = signedIn(phone).myFamily(FamilyPageActivity::class.java)

    private fun waitDialog(fm: FragmentManager): DialogFragment {
        var d: DialogFragment? = null
        settle("a dialog " + fm.fragments) { d = fm.fragments.filterIsInstance<DialogFragment>().lastOrNull(); d?.view != null }
        return d!!
    }

    /** Waits as [waitFor] does, with the clock running (lists load after their pull-to-refresh animation). */
    private fun settle(what: String, condition: () -> Boolean) {
        repeat(400) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (condition()) return
            Thread.sleep(25)
        }
        throw AssertionError("timed out waiting for $what; toast: " + ShadowToast.getLatestToast()?.let { toast() })
    }

    /** The item of a list that shows [text]. */
    private fun item(root: View, text: String): View {
        var found: View? = null
        settle("an item with $text") { found = findItem(root, text); found != null }
        return found!!
    }

    private fun toast(): String? = ShadowToast.getLatestToast()?.view?.let {
        (it.findViewById<TextView>(R.id.sl_tip) ?: it.findViewById(R.id.message))?.text?.toString()
    }

    private fun findItem(v: View, text: String): View? {
        if (v is RecyclerView) {
            for (i in 0 until v.childCount) if (shows(v.getChildAt(i), text)) return v.getChildAt(i)
        }
        if (v is ViewGroup) for (i in 0 until v.childCount) findItem(v.getChildAt(i), text)?.let { return it }
        return null
    }

    private fun shows(v: View, text: String): Boolean = when (v) {
        is TextView -> v.text.toString().contains(text)
        is ViewGroup -> (0 until v.childCount).any { shows(v.getChildAt(it), text) }
        else -> false
    }

    private fun shows(a: Activity, text: String) = shows(a.window.decorView, text)

    // ---- J-FAM ----

    @Test
    fun famPlazaListsFamiliesAndOffersCreate() { // J-FAM-03
        val plaza = plaza()
        item(plaza.window.decorView, "呱呱一家人")
        assertTrue(plaza.findViewById<View>(R.id.sl_createbtn_fp).visibility == View.VISIBLE)
    }

    @Test
    fun famRecruitListJoinsAFamily() { // J-FAM-01
        val plaza = plaza()
        click(plaza, R.id.sl_recruitbg)
        val recruit = follow(plaza, FamilyRecruitListActivity::class.java)
        click(item(recruit.window.decorView, "呱呱一家人").findViewById<View>(R.id.sl_applybtn_fr))
        settle("the membership") { family.family[10001] == FamilyRoleType.ROLE_COMMON }
    }

    @Test
    fun famMyFamilyOpensItsRoom() { // J-FAM-02
        val main = signedIn("13800000003")
        click(main, R.id.sl_mypage_mp)
        val my = main.supportFragmentManager.fragments.filterIsInstance<MyFragment>().single()
        click(my.requireView().findViewById<View>(R.id.sl_familybtn_mf))
        var next: Intent? = null
        settle("the family room") { next = shadowOf(main).nextStartedActivity; next != null }
        assertEquals(20001, next!!.getIntExtra("bundle_roomid", next!!.getBundleExtra("bundle")?.getInt("bundle_roomid") ?: 0))
    }

    @Test
    fun famCreateAFamily() { // J-FAM-04
        server.store.shop.wallet(10001).jewel = 2000
        val plaza = plaza()
        val fragment = (plaza as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<com.pelmetra.core.family.ui.fragment.FamilyPageFragment>().single()
        click(plaza, R.id.sl_createbtn_fp)
        val dialog = waitDialog(fragment.childFragmentManager)
        settle("the conditions") { shows(dialog.requireView(), "没有加入家族房间") }
        click(dialog.requireView().findViewById<View>(R.id.sl_createbtn_cf))
        val create = follow(plaza, CreateFamilyActivity::class.java)
        create.findViewById<TextView>(R.id.sl_familynameedt_cf).text = "新家族"
        click(create, R.id.sl_createbtn_cf) // no cover yet
        assertEquals(create.getString(R.string.sl_input_familyinfo), toast())
        pickPicture(create, R.id.sl_familycover_cf)
        click(create, R.id.sl_createbtn_cf)
        settle("the new family") { rooms.familyOf(10001) != 0 }
        assertEquals("新家族", rooms.room(rooms.familyOf(10001)).name)
    }

    @Test
    fun famInfoPageAppliesToJoin() { // J-FAM-06
        server.store.social.family(20001).autoApprove = false
        val plaza = plaza()
        click(item(plaza.window.decorView, "呱呱一家人"))
        val info = follow(plaza, FamilyInfoActivity::class.java)
        settle("the family name") { shows(info, "族员: 2") }
        click(info, R.id.sl_apply_img)
        settle("the application") { server.store.social.family(20001).applies.contains(10001) }
    }

    /** Picks one picture as the user does: the picture dialog's album, the picker's result. */
    private fun pickPicture(activity: Activity, button: Int) {
        click(activity, button)
        val dialog = waitDialog((activity as FragmentActivity).supportFragmentManager)
        click(dialog.requireView().findViewById<View>(R.id.sl_albumbtn_ps))
        val asked = shadowOf(activity).nextStartedActivityForResult
        val file = java.io.File.createTempFile("cover", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val media = com.luck.picture.lib.entity.LocalMedia().apply { path = file.path; cutPath = file.path; mimeType = "image/png" }
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK,
            com.luck.picture.lib.PictureSelector.putIntentResult(arrayListOf(media)))
    }
}
