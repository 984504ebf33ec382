/*
 * Robolectric tests that drive the app's personal-page screens from start to finish. Each test
 * signs in through the inherited helpers, taps through real activities and dialogs, and then
 * checks both what the screens show and what the test server's store recorded. The store is a
 * single object that the tests also write directly: they seed users, wallets, albums and rooms
 * before a flow, then put the seeded values back afterwards, several of them inside finally
 * blocks. Private helpers cover the repeated steps: answering the picture selector with a
 * generated PNG, opening a user's profile or the my tab, catching a fan group dialog before its
 * answer, and tapping a list's first item. Some checks read private fields by reflection where the
 * screen exposes no view for the state.
 */
package com.pelmetra.guagua

import android.Manifest
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.NinePatchDrawable
import android.graphics.drawable.ColorDrawable
import androidx.core.graphics.ColorUtils
import androidx.core.view.children
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.pelmetra.core.room.ui.dialog.RoomInputDialog
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.pelmetra.core.personal.ui.activity.ModifyPersonalActivity
import com.pelmetra.core.personal.ui.activity.MyLevelActivity
import com.pelmetra.core.personal.ui.activity.MySkillActivity
import com.pelmetra.core.mall.ui.activity.PropsMallActivity
import com.pelmetra.core.mall.ui.fragment.PropMallFragment
import androidx.recyclerview.widget.RecyclerView
import com.pelmetra.core.gift.ui.fragment.SkillShelvesFragment
import xuwu.solo.enums.Enum.CommonEnum.MoneyType
import com.pelmetra.core.personal.ui.activity.SlPersonalInfoActivity
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.guagua.ui.MainPageActivity
import com.pelmetra.guagua.ui.my.NobleActivity
import com.pelmetra.stub.server.Shop
import android.graphics.Bitmap
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.pelmetra.core.common.ui.activity.ReportActivity
import com.pelmetra.core.common.ui.activity.StrongestPlaymateActivity
import com.pelmetra.guagua.ui.my.BrowseActivity
import com.pelmetra.guagua.ui.my.RelationshipActivity
import com.pelmetra.guagua.ui.my.TreasureActivity
import com.pelmetra.guagua.ui.my.UserAlbumsActivity
import com.pelmetra.guagua.ui.my.set.ModifleDataActivity
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.solosdk.JumpPageType
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import java.io.File
import com.pelmetra.guagua.ui.my.PersonalHomepageActivity
import com.pelmetra.guagua.ui.my.card.dialog.CardAnimDialog
import com.pelmetra.guagua.ui.my.card.ui.CollectionCardActivity
import org.robolectric.shadows.ShadowLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import com.pelmetra.core.common.user.UserManager
import org.junit.Test
import com.pelmetra.core.common.ui.dialog.PlaymateTaskDialog
import com.pelmetra.core.fangroup.ui.dialog.FangroupTaskDialog
import com.pelmetra.core.widget.dialog.UserInfoCardDialog
import com.pelmetra.core.im.ui.IMConversationActivity
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.room.ui.activity.VoiceChatRoomActivity
import com.pelmetra.core.room.ui.activity.FamilyChatRoomActivity
import com.pelmetra.core.fangroup.ui.dialog.FanGroupMemberListDialog
import com.pelmetra.core.room.ui.dialog.CurrencyExchangeDialog
import com.pelmetra.stub.server.Rooms
import com.solvimex.multiitem.adapter.BaseItemAdapter
import xuwu.solo.room.Family
import xuwu.solo.enums.Enum.CommonEnum.PlayOperationType
import xuwu.solo.play.Play

/** The personal-page jobs, from the app's start, against the server stand-in. */
class MeJobsTest : ScreenJobTest() {

    /** Picks one picture (a small PNG file) in the picture selector the activity opened. */
    private fun pickPicture(activity: android.app.Activity) {
        // Holds the intent the activity started for a result, so that the reply built below can be
        // matched to that request.
        var request: ShadowActivity.IntentForResult? = null
        // The condition takes the next pending request off the activity shadow's queue, keeps it,
        // and reports whether there was one, so the wait ends as soon as the selector has been
        // started.
        waitFor("the picture selector") { shadowOf(activity).nextStartedActivityForResult?.also { request = it } != null }
        // A real 4x4 ARGB bitmap is compressed into a temp file, so any code that opens or uploads
        // the path finds a readable PNG.
        val file = File.createTempFile("pic", ".png").apply {
            val bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
            outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        // The single selection the selector would hand back; only the path and the MIME type are
        // filled in.
        val picked = LocalMedia().apply { path = file.path; mimeType = "image/png" }
        // Delivers RESULT_OK for the captured intent, with the selection packed by
        // PictureSelector's own helper, so the activity reads it back the same way it reads a real
        // pick. The !! relies on the wait above having captured a request.
        shadowOf(activity).receiveResult(request!!.intent, android.app.Activity.RESULT_OK, PictureSelector.putIntentResult(arrayListOf(picked)))
    }

    /** A user's profile opened from the main page, once it shows their nickname. */
    private fun profile(main: MainPageActivity, userId: Int, nickname: String): SlPersonalInfoActivity {
        // Opens the profile through the SDK entry point rather than by an explicit intent.
        SoloLive.getInstance().launcherPersonalInfoActivity(main, userId)
        val profile = follow(main, SlPersonalInfoActivity::class.java)
        // Matching the nickname means the profile's user data has arrived, not just its layout.
        // Callers pass the nickname the store holds for userId.
        waitFor("the profile") { profile.findViewById<TextView>(R.id.sl_nickname_pi).text == nickname }
        return profile
    }

    /**
     * Signs in, switches to the my tab and returns the main page once the signed-in nickname
     * appears there, which marks the page's data as loaded.
     */
    private fun myTab(): MainPageActivity = signedIn().also {
        tap(it, R.id.sl_mypage_mp)
        waitFor("my page") { shown(it).contains("小呱") }
    }

    @Test
    fun myPageShowsMySummary() {
        val main = myTab()
        // 10001 is the signed-in user's id; the level entry is found by its string resource, not
        // by its id.
        assertEquals("10001", main.findViewById<TextView>(R.id.sl_uidtext_mf).text.toString())
        assertTrue(shown(main).contains(main.getString(R.string.sl_mylevel)))
        tap(main, R.id.sl_copy_icon) // the uid copied
        // Reads the clipboard back through the system service, so the copy icon must have put
        // exactly the id text there.
        assertEquals("10001", main.getSystemService(android.content.ClipboardManager::class.java).text.toString())
    }

    @Test
    fun myAvatarOpensMyProfile() {
        val main = myTab()
        tap(main, R.id.sl_avatar_mf)
        val profile = follow(main, SlPersonalInfoActivity::class.java)
        // Waiting on the nickname ties the fan count read next to loaded data rather than to the
        // layout's placeholder text.
        waitFor("the profile") { profile.findViewById<TextView>(R.id.sl_nickname_pi).text == "小呱" }
        // 10002, 10003 follow 10001
        assertEquals("2", profile.findViewById<TextView>(R.id.sl_fansnum_pi).text.toString())
    }

    @Test
    fun followAnotherUserFromTheProfile() {
        val main = signedIn()
        // Opens another user's profile (10003), so the title bar offers following instead of
        // editing.
        val profile = profile(main, 10003, "月半")
        // 月半's wealth badge as USERINFO gives it, alone in the profile's badge row: no empty slot before it
        val badges = profile.findViewById<ViewGroup>(R.id.sl_identityview_pi).getChildAt(0) as ViewGroup
        // The badge row fills in asynchronously; a BitmapDrawable in the wealth slot means its
        // image has loaded.
        waitFor("the wealth badge") { badges.findViewById<ImageView>(R.id.sl_wealth_identity).drawable is BitmapDrawable }
        // Collects only the row's direct children that are shown. The list must hold the wealth
        // badge's id alone, so any other visible slot, even an empty one, fails the check.
        assertEquals(listOf(R.id.sl_wealth_identity), (0 until badges.childCount).map { badges.getChildAt(it) }.filter { it.isShown }.map { it.id })
        // The level badge's inner image must draw something; the test keeps polling until it does.
        await("the LV badge's picture") { !drawsNothing(profile.findViewById<View>(R.id.sl_experlevelicon).findViewById(R.id.sl_image)) }
        val page = profile.findViewById<View>(R.id.sl_identityview_pi).parent as ViewGroup // the page's own noble badge: 月半 has none
        // single throws unless exactly one direct child of the page carries the noble badge id, so
        // the check also pins where that view sits; the view must be hidden.
        assertFalse((0 until page.childCount).map { page.getChildAt(it) }.single { it.id == R.id.sl_noblelevel_img }.isShown)
        inSight(profile.findViewById(R.id.sl_sendgiftbtn_cl)) // the foot bar, without a 关注 that nothing wires: the title bar's follows
        // The profile's own follow button stays hidden; following goes through the title bar
        // control tapped below.
        assertFalse(profile.findViewById<View>(R.id.sl_followbtn_pi).isShown)
        // 送礼, 技能 and 私聊 each show a picture, their words on one line under the pictures
        val foot = listOf(R.id.sl_sendgiftbtn_img to R.id.sl_sendgiftbtn_pi, R.id.sl_skillbtn_img to R.id.sl_skillbtn_pi, R.id.sl_talkbtnimg to R.id.sl_talkbtn_pi)
            .map { (picture, word) -> profile.findViewById<ImageView>(picture) to profile.findViewById<TextView>(word) }
        // Returns a view's top edge in screen pixels, the second element written by
        // getLocationOnScreen.
        val top = { v: View -> IntArray(2).apply(v::getLocationOnScreen)[1] }
        foot.forEach { (picture, word) ->
            inSight(picture)
            // Each foot button's picture must draw something once it has been scrolled into sight.
            assertFalse("${word.text}'s picture draws nothing", drawsNothing(picture))
            // The word's top must sit at or below the picture's bottom. For a picture whose top is
            // at 900 px with a height of 60, the word must start at 960 px or lower.
            assertTrue("${word.text} above its picture", top(word) >= top(picture) + picture.height)
        }
        // The labels must appear in this order, read from the three word views paired above.
        assertEquals(listOf("送礼", "技能", "私聊"), foot.map { it.second.text.toString() })
        // Exactly one distinct top among the three labels means they sit on one line.
        assertEquals(1, foot.map { top(it.second) }.distinct().size)
        // The title bar's follow control is a private field with no id to find it by, so it is
        // read by reflection.
        tap(com.pelmetra.core.widget.titlebar.TitleBar::class.java.getDeclaredField("rightLeftView")
            .apply { isAccessible = true }.get(profile.titleBar) as View)
        // Success is judged by the toast, compared with the follow-success string resource.
        waitFor("the follow") { lastToast() == profile.getString(R.string.sl_follow_success) }
        assertTrue(server.store.social.follows(10001, 10003))
        // Undoes the follow in the store, so later tests see 10001 not following 10003.
        server.store.social.unfollow(10001, 10003)
    }

    @Test
    fun editMyNicknameShowsOnMyPage() {
        val main = signedIn()
        val profile = profile(main, 10001, "小呱")
        // On one's own profile, the title bar's right view opens the editor.
        tap(profile.titleBar.rightView)
        val edit = follow(profile, ModifyPersonalActivity::class.java)
        waitFor("my data") { edit.findViewById<TextView>(R.id.sl_nickname_mpi).text == "小呱" }
        tap(edit, R.id.sl_nickname)
        val nick = dialog(edit)
        // The new name goes into the nickname dialog and is completed there. The store is checked
        // only after the editor's own title bar save.
        type(nick.findViewById<TextView>(R.id.sl_nicknameedt_mn), "小呱呱")
        tap(nick.findViewById(R.id.sl_completebtn_mn))
        tap(edit.titleBar.rightView)
        // the edit screen closes once the save is answered (the server's store changes before the answer comes)
        waitFor("the save") { server.store.user(10001).nickname == "小呱呱" && edit.isFinishing }
        // Closing the profile returns to the main page. Its my tab is tapped again, and the wait
        // covers the time until the new name appears there.
        profile.onBackPressed() // back to the main page
        tap(main, R.id.sl_mypage_mp)
        waitFor("the new nickname on my page") { main.findViewById<TextView>(R.id.sl_nickname_mf).text == "小呱呱" }
        // Puts the store's nickname back for other tests that wait on the original name.
        server.store.user(10001).nickname = "小呱"
    }

    @Test
    fun changeMyAvatarInTheProfileEditor() { // the avatar, the default one until a picture is picked
        val main = signedIn()
        val profile = profile(main, 10001, "小呱")
        tap(profile.titleBar.rightView)
        val edit = follow(profile, ModifyPersonalActivity::class.java)
        val avatar = edit.findViewById<android.widget.ImageView>(R.id.sl_avatar_mpi)
        // Any drawable at all confirms the avatar has been set before it is tapped.
        await("my avatar") { avatar.drawable != null }
        tap(avatar)
        // The photo sheet's album button starts the picture selector, which pickPicture then
        // answers.
        tap(dialog(edit).findViewById(R.id.sl_albumbtn_ps))
        pickPicture(edit)
        // the upload's answer, read on the client's thread, hands the editor the picture's address
        await("the picture uploaded") { org.robolectric.util.ReflectionHelpers.getField<String?>(edit, "avatarEdt")?.contains("/upload/album/") == true }
        tap(edit.titleBar.rightView)
        try {
            waitFor("the save") { server.store.user(10001).avatar.contains("/upload/album/") && edit.isFinishing }
        } finally {
            // Restores the default avatar even when the save wait fails, so every test starts from
            // the same avatar.
            server.store.user(10001).avatar = server.store.defaultAvatar
        }
    }

    @Test
    fun myLevelFromMyPage() {
        val main = myTab()
        // The row is reached by its visible label text, taken from the string resource, rather
        // than by an id.
        tapText(main.window.decorView, main.getString(R.string.sl_mylevel))
        val level = follow(main, MyLevelActivity::class.java)
        waitFor("my level") { level.findViewById<TextView>(R.id.sl_name_ml).text == "小呱" }
        // The next-level label must read LV.2 for the signed-in user's experience in the store.
        assertEquals("LV.2", level.findViewById<TextView>(R.id.sl_nextlevel_ml).text.toString())
        // Polled, because the badge image loads after the screen itself.
        await("the LV badge's picture") { !drawsNothing(level.findViewById<View>(R.id.sl_experlevel_ml).findViewById(R.id.sl_image)) }
    }

    @Test
    fun nobleLevelFromMyPage() {
        // noble experience is the diamonds spent: 650, of the 2000 the next level starts at
        val spent = Shop.Stream().apply { moneyType = MoneyType.JEWEL_VALUE; value = -650; desc = "送礼" }
        server.store.shop.wallet(10001).streams.add(spent)
        try {
            val main = myTab()
            tapText(main.window.decorView, main.getString(R.string.sl_noble_level))
            val noble = follow(main, NobleActivity::class.java)
            // other tests of the class spend diamonds too: at least these 650 of the 2000
            val progress = Regex("(\\d+)/2000")
            waitFor("the noble progress") { progress.containsMatchIn(noble.findViewById<TextView>(R.id.sl_levelupprogesscontent_tv).text) }
            // Reads the number out of the same label. The wait above has already matched, so find
            // returns a result here.
            val value = progress.find(noble.findViewById<TextView>(R.id.sl_levelupprogesscontent_tv).text)!!.groupValues[1].toInt()
            // The remaining amount is 2000 minus the progress read. With only this test's 650
            // spent, the label must read 升级还需1350贵族经验; with another 100 spent elsewhere, 750 is
            // read and 1250 expected.
            assertEquals("升级还需${2000 - value}贵族经验", noble.findViewById<TextView>(R.id.sl_levelupprogess_tv).text.toString())
        } finally {
            // Removes the exact stream object added above, leaving every other stream in place.
            server.store.shop.wallet(10001).streams.remove(spent)
        }
    }

    @Test
    fun upgradeASkillWithCoupons() {
        // Seeds the coupon balance before the skill page loads it.
        server.store.shop.wallet(10001).coupon = 750 // enough for five tries at each level up to Lv.6
        val main = myTab()
        tap(main, R.id.sl_skillbtn_mf)
        val skills = follow(main, MySkillActivity::class.java)
        waitFor("the skills") { shown(skills).contains("拥抱(Lv.1)") }
        // The balance just before the first tap, read after the page has loaded.
        val coupons = server.store.shop.wallet(10001).coupon
        tap(skills.findViewById<View>(R.id.sl_skillbtn_sd))
        // Each upgrade try costs 10 coupons, so one try takes the balance from 750 to 740.
        waitFor("the upgrade") { server.store.shop.wallet(10001).coupon == coupons - 10 }
        // Counts the success and the failure toasts together, so any finished try raises the total
        // by one.
        val results = { listOf(R.string.sl_upgrade_success, R.string.sl_upgrade_fail).sumOf { MallPayJobsTest.toasts(skills.getString(it)) } }
        waitFor("its result") { results() == 1 }
        // tried again until it takes (a miss's luck makes the fifth try sure): the page lights two stars of five
        fun upTo(level: Int) {
            // Repeats while the label does not yet show the wanted level. Each pass records the
            // result count, taps, and waits for the count to rise, so no tap is sent before the
            // previous try has been answered.
            while (!shown(skills).contains("拥抱(Lv.$level)")) {
                val tries = results()
                tap(skills.findViewById<View>(R.id.sl_skillbtn_sd))
                waitFor("its result") { results() > tries }
            }
        }
        upTo(2)
        // stars gives one boolean per star. List(5) { it < 2 } is true, true, false, false, false.
        await("two stars") { stars(skills.findViewById(R.id.sl_skilllevelview_sd)) == List(5) { it < 2 } }
        // on to Lv.6: one star of five lit, in the next five levels' colour, not Lv.1's gold
        upTo(6)
        // At Lv.6 only the first of the five stars is lit.
        await("Lv.6's star") { stars(skills.findViewById(R.id.sl_skilllevelview_sd), 2) == List(5) { it < 1 } }
        tap(skills.titleBar.rightView) // 道具商城: the diamond page, a heading row, then the props
        val props = follow(skills, PropsMallActivity::class.java)
        // Takes the cell at index 1 of the visible PropMallFragment's list and checks it as a prop
        // cell.
        propCellSeen(cells(props, R.id.sl_refreshrv, 2) { it is PropMallFragment && it.isVisible }[1])
        // Leaves the mall and returns to the skill page.
        back()
        // 月半's profile lists her skills at her level, one star; its 技能 shelf shows 拥抱 at mine, Lv.6's
        val profile = profile(main, 10003, "月半")
        // The first child of her skill list must show one lit star of five.
        await("her skills") { stars(profile.findViewById<RecyclerView>(R.id.sl_skillrv).getChildAt(0)) == List(5) { it < 1 } }
        // Opens the profile's skill shelf.
        tap(profile, R.id.sl_skillbtn_cl)
        await("拥抱 on the shelf") {
            // Any step of this chain may be null while the shelf is still loading. That makes the
            // comparison false, and the await tries again.
            MallPayJobsTest.fragments(profile).filterIsInstance<SkillShelvesFragment>().firstOrNull { it.currencyType == MoneyType.PROP }
                ?.view?.findViewById<RecyclerView>(R.id.giftshelvesrv_gs)?.children?.firstOrNull { findText(it, "拥抱") != null }
                ?.let { stars(it, 2) } == List(5) { it < 1 }
        }
    }

    @Test
    fun editMyDataOnTheHostScreen() {
        // Seeds an avatar and one album entry for 10001 before signing in; the test's last line
        // resets them.
        server.store.user(10001).apply { avatar = "a.png"; album = mutableListOf("b.png") }
        val main = signedIn()
        // The SDK's event handler opens the host app's editor for the given user id; the !! throws
        // if no handler is registered.
        SoloLive.getInstance().soloEventHandler!!.doEditUserInfo(10001)
        val edit = follow(main, ModifleDataActivity::class.java)
        waitFor("my data") { edit.findViewById<TextView>(R.id.modifle_tv_name).text == "小呱" }
        tap(edit, R.id.modifle_rl_nick)
        // The nickname dialog is a plain Dialog, so it is taken from ShadowDialog's latest one.
        val nick = ShadowDialog.getLatestDialog()
        type(nick.findViewById<TextView>(R.id.dialognick_et_nick), "呱呱")
        tap(nick.findViewById(R.id.dialognick_tv_save))
        // The commit button sends the edit, after which the store is checked for the new name.
        tap(edit, R.id.modifle_tv_commit)
        waitFor("the save") { server.store.user(10001).nickname == "呱呱" }
        // Restores the nickname, the default avatar and an empty album.
        server.store.user(10001).apply { nickname = "小呱"; avatar = server.store.defaultAvatar; album = mutableListOf() }
    }

    @Test
    fun addAPhotoToMyAlbum() {
        val main = signedIn()
        val profile = profile(main, 10001, "小呱")
        // Finds the profile's honor fragment, or returns null while it is not attached.
        val honor = { profile.supportFragmentManager.fragments.filterIsInstance<com.pelmetra.core.personal.ui.fragment.PersonalHonorFragment>().firstOrNull() }
        waitFor("the album loaded") {
            // albumsList is private and read by reflection. A non-null value means the album
            // answer has arrived, so the album title opens a loaded page.
            honor()?.let { f -> f.javaClass.getDeclaredField("albumsList").apply { isAccessible = true }.get(f) } != null
        }
        tap(profile, R.id.sl_albumstitle_tv)
        val albums = follow(profile, UserAlbumsActivity::class.java)
        tap(albums, R.id.sl_upload_tv)
        tap(dialog(albums).findViewById(R.id.sl_albumbtn_ps))
        pickPicture(albums)
        // One item in the adapter means the upload finished and the picture joined the list.
        waitFor("the picture uploaded and shown") { albums.albumAdapter.itemCount == 1 }
        // The store keys its uploads by path; one of them must sit under /upload/album/.
        assertTrue(server.store.social.uploads.keys.any { it.startsWith("/upload/album/") })
        albums.onBackPressed() // leaving saves the album
        waitFor("the album saved") { albums.isFinishing }
        // The store's album holds exactly one entry after the save.
        assertEquals(1, server.store.user(10001).album.size)
    }

    @Test
    fun deleteAPhotoFromMyAlbum() { // from the picture's preview
        // The album entry points at the test server's own port, so the picture loads from that
        // server.
        server.store.user(10001).album = mutableListOf("http://127.0.0.1:${server.port()}/image/album-1.png")
        try {
            val main = signedIn()
            val profile = profile(main, 10001, "小呱")
            await("the album's picture") { profile.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.sl_albums_rv).adapter!!.itemCount == 1 } // the title opens what it lists
            tap(profile, R.id.sl_albumstitle_tv)
            val albums = follow(profile, UserAlbumsActivity::class.java)
            var picture: android.widget.ImageView? = null
            // The lookup repeats on each poll, because the picture's view appears only after the
            // list binds it.
            await("the picture") { picture = albums.findViewById(R.id.sl_pic_img); picture?.drawable != null }
            tap(picture!!)
            // The preview is a plain Dialog. Its delete button asks for confirmation in a second
            // dialog, confirmed next.
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.play_delete))
            tap(dialog(albums).findViewById(R.id.sl_confirmbtn_kkc))
            waitFor("the picture gone") { albums.albumAdapter.itemCount == 0 }
            albums.onBackPressed() // leaving saves the album
            // The store's album is empty once the page has saved on leaving.
            waitFor("the album saved") { server.store.user(10001).album.isEmpty() }
        } finally {
            // Empties the album whether or not the steps above passed.
            server.store.user(10001).album = mutableListOf()
        }
    }

    @Test
    fun treasureLevelShowsWealthProgress() {
        val main = signedIn()
        // Stores the "isLevel" flag as true before the activity is launched.
        com.pelmetra.lib_common.utils.PreferenceTool.putBoolean("isLevel", true)
        LauncherHelper.startActivity(main, TreasureActivity::class.java)
        val level = follow(main, TreasureActivity::class.java)
        // Only the label's prefix is checked, because the amount that follows depends on the
        // store's wallet.
        waitFor("the progress") { level.findViewById<TextView>(R.id.treasure_tv_levelboy).text.startsWith("升级还需") }
    }

    @Test
    fun followBackAFanFromMyFans() {
        val main = signedIn()
        // Jumps to the fans list through the SDK's page-jump type.
        SoloLive.getInstance().soloEventHandler!!.doJump2Page(JumpPageType.FANSLIST)
        val fans = follow(main, RelationshipActivity::class.java)
        // Both fans and both button states must show: one fan already followed back, one not.
        waitFor("my fans") { shown(fans).containsAll(listOf("阿木", "月半", "已回粉", "回粉")) }
        // Tapping 回粉 must make 10001 follow 10003, the fan not yet followed back, as the wait
        // checks in the store.
        tapText(fans.window.decorView, "回粉")
        waitFor("the follow-back") { server.store.social.follows(10001, 10003) }
        // Undoes the follow-back for later tests.
        server.store.social.unfollow(10001, 10003)
    }

    @Test
    fun myFootprintsListWhomIVisited() {
        val main = signedIn()
        // Visiting 10004's profile is what leaves the footprint that the list then shows.
        val profile = profile(main, 10004, "老周")
        // The footprint list opens from the main page through the SDK's page-jump type.
        SoloLive.getInstance().soloEventHandler!!.doJump2Page(JumpPageType.FOOTPRINTLIST)
        val browse = follow(main, BrowseActivity::class.java)
        waitFor("my footprint") { shown(browse).contains("老周") }
    }

    @Test
    fun reportAUserFromTheProfile() {
        // The report entry is found in the dialog left open on the profile.
        val profile = profileMenu(signedIn(), 10003)
        tap(dialog(profile).findViewById(R.id.sl_report_tv))
        val report = follow(profile, ReportActivity::class.java)
        tap(report, R.id.sl_reportbtn_r)
        // Submitting before choosing a reason gives the choose-reason toast instead of a report.
        assertEquals(report.getString(R.string.sl_chose_reportreason), lastToast())
        // Picks the "other" reason, whose field takes free text.
        tap(report, R.id.sl_reportother_r)
        type(report.findViewById<TextView>(R.id.sl_reportreasonedt_r), "骚扰私信")
        // The first item of the evidence list opens the photo sheet.
        tapFirstItem(report.findViewById(R.id.sl_reportrv_r))
        tap(dialog(report).findViewById(R.id.sl_albumbtn_ps))
        pickPicture(report)
        tap(report, R.id.sl_reportbtn_r)
        // The store records each report as a string that starts with the reporter, the kind and
        // the reported user's id.
        waitFor("the report") { server.store.social.reports.any { it.startsWith("10001 REPORT_USER 10003 ") } }
    }

    @Test
    fun signUpAsPlaymateFromTheBanner() {
        val main = signedIn()
        // The banner's action string is routed to the playmate page, as the follow asserts.
        SoloLive.getInstance().dealwithBannerAction(main, "come://partner", main.supportFragmentManager)
        val page = follow(main, StrongestPlaymateActivity::class.java)
        // the layout already reads 我要报名: the page is ready when its answer has made the cards act
        waitFor("the page's answer") { page.findViewById<View>(R.id.sl_playmate_cl).hasOnClickListeners() }
        // Before signing up, the button reads the want-to-sign-up string.
        assertEquals(page.getString(R.string.sl_want_to_sign_up), page.findViewById<TextView>(R.id.sl_sign_up_fd).text.toString())
        tap(page, R.id.sl_playmate_cl)
        // Before signing up, the playmate card answers with a toast instead of opening a page.
        assertEquals(page.getString(R.string.sl_sign_up_playmate_first), lastToast())
        tap(page, R.id.sl_sign_up_fd)
        // Once the sign-up is answered, the button's text turns into the successful-registration
        // string.
        waitFor("the sign-up") { page.findViewById<TextView>(R.id.sl_sign_up_fd).text == page.getString(R.string.sl_successful_registration) }
        tap(page, R.id.sl_achievement_cl)
        follow(page, com.pelmetra.core.common.ui.activity.MineAchievementActivity::class.java)
        back() // from my achievements to the playmate page
        // After signing up, the same card opens the playmate page instead of showing the toast.
        tap(page, R.id.sl_playmate_cl)
        follow(page, com.pelmetra.core.common.ui.activity.MinePlaymateActivity::class.java)
    }

    @Test
    fun olderHomepageFollowsTheUser() {
        val main = signedIn()
        // Starts the homepage by explicit intent, passing the user id 10005 in the "user_id"
        // extra.
        main.startActivity(android.content.Intent(main, PersonalHomepageActivity::class.java).putExtra("user_id", 10005))
        val page = follow(main, PersonalHomepageActivity::class.java)
        // The name that the store holds for 10005 marks the page as loaded.
        waitFor("the homepage") { page.findViewById<TextView>(R.id.tv_name).text == "晴天" }
        tap(page, R.id.tv_follow)
        waitFor("the follow") { server.store.social.follows(10001, 10005) }
        // Undoes the follow for later tests.
        server.store.social.unfollow(10001, 10005)
    }

    @Test
    fun starCardTurnsOver() {
        val main = signedIn()
        LauncherHelper.startActivity(main, CollectionCardActivity::class.java)
        val cards = follow(main, CollectionCardActivity::class.java)
        val list = cards.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        // Twelve items is the number of cards the store's answer produces.
        waitFor("the cards") { list.adapter!!.itemCount == 12 }
        tapFirstItem(list)
        // Tapping a card must leave a showing CardAnimDialog as the latest dialog.
        assertTrue(ShadowDialog.getLatestDialog() is CardAnimDialog && ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun myFanGroupShowsItsName() {
        val main = signedIn()
        // Opens the fan group page through the SDK.
        SoloLive.getInstance().launcherFangroupActivity(main, true)
        val page = follow(main, com.pelmetra.core.fangroup.ui.activity.MyFangroupActivity::class.java)
        // Switches to the page's own fan group tab, found by its label.
        tapText(page.window.decorView, page.getString(R.string.sl_myfangroup))
        // The group is named after 10001's nickname.
        waitFor("my fan group, named after me") { shown(page).contains("小呱") }
    }

    @Test
    fun joinAnAnchorsFanGroup() {
        // Wraps the store the server uses, so the seat and entry changes below are what the room's
        // answers report.
        val rooms = Rooms.of(server.store)
        // Puts 10002 on seat index 1 of room 20001 and then enters it into the room, so the seat
        // list has someone to tap.
        rooms.room(20001).seatList[1].userId = 10002 // 阿木 on a seat of its own room
        rooms.enter(rooms.room(20001), 10002)
        val main = signedIn()
        SoloLive.getInstance().changeRoomByID(main, 20001, true)
        val room = follow(main, FamilyChatRoomActivity::class.java)
        val seats = room.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.sl_micposition_rv)
        await("阿木 on the seat") {
            ((seats.adapter as BaseItemAdapter).dataList.getOrNull(1) as? Family.FamilyMicInfoResponseDataList.Builder)?.userInfo?.userId == 10002 && seats.childCount > 1
        }
        // Tapping the seat opens the user's info card, whose badge fanGroupBeforeItsAnswer then
        // taps.
        tap(seats.getChildAt(1).findViewById(R.id.sl_micposition_fcr))
        val group = fanGroupBeforeItsAnswer(room)
        val join = group.findViewById<View>(R.id.sl_joinfangroupbtn_fg)
        waitFor("the join offer") { join.isShown } // once the group's answer has come: its price and member count written
        val written = listOf(R.id.sl_joinprice_fg, R.id.sl_fangroupnum_fgm).map { group.findViewById<TextView>(it).text.toString() }
        // The price and member labels must carry their prefixes; on failure, the message prints
        // both texts.
        assertTrue("$written", written[0].startsWith("入团价格：") && written[1].startsWith("成员："))
        tap(join)
        // Runs the posted main-thread work, so any prompt the join opens is attached before the
        // search below.
        ShadowLooper.idleMainLooper()
        // the price prompt, when the pay type asks for one
        room.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .firstOrNull { it is DialogFragment && it.view?.findViewById<View>(R.id.sl_confirmbtn_ce) != null }
            ?.let { tap(it.requireView().findViewById(R.id.sl_confirmbtn_ce)) }
        // A wallet stream with this description appears once the join has been paid.
        waitFor("the join") { server.store.shop.wallet(10001).streams.any { it.desc == "加入阿木" } }
        // once the room's word of it has come, the card's badge opens the fan group's tasks, not its member list
        waitFor("the room's word of the join") { com.pelmetra.core.room.manager.RoomManager.getInstance(room).fetchRoomInfo()?.isFans == true }
        // Reopens the info card from the same seat.
        tap(seats.getChildAt(1).findViewById(R.id.sl_micposition_fcr))
        tap(dialogOf(room, UserInfoCardDialog::class.java).requireView().findViewById(R.id.sl_fangroupinfocard_uic))
        // Finding a FangroupTaskDialog is the check.
        dialogOf(room, FangroupTaskDialog::class.java)
        // Takes 10002 back out of room 20001.
        rooms.leave(rooms.room(20001), 10002)
    }

    /** The fan group dialog the shown card's badge opens; before the group's answer comes (the server busy), no 加入粉丝团 with an empty price, nor the anchor's own 粉丝团. */
    private fun fanGroupBeforeItsAnswer(room: androidx.fragment.app.FragmentActivity): View {
        // The badge on the info card that is already showing.
        val badge = dialogOf(room, UserInfoCardDialog::class.java).requireView().findViewById<View>(R.id.sl_fangroupinfocard_uic)
        // Holding the store's monitor blocks any server handler that locks the same store, so the
        // checks inside see the dialog before the group's data arrives. The dialog view is
        // returned once the lock has been released.
        return synchronized(server.store) {
            tap(badge)
            val group = dialogOf(room, FanGroupMemberListDialog::class.java).requireView()
            // Runs the main looper so the dialog is attached and laid out while the answer is
            // still held back.
            ShadowLooper.idleMainLooper()
            assertTrue("the dialog shown", group.isShown)
            assertFalse("加入粉丝团 before the group's answer", group.findViewById<View>(R.id.sl_joinfangroupbtn_fg).isShown)
            assertFalse("the anchor's 粉丝团 before the group's answer", group.findViewById<View>(R.id.sl_fangroupbtn_fg).isShown)
            group
        }
    }

    @Test
    fun topContributorsOfMyProfile() {
        // 阿木 (10002) gives 小呱 two roses from its own app
        asUser("13800000002", ApiUrl.GIFT_COUNTER_V2_GIVE, xuwu.solo.gift.Counter.CounterGiveRequest.newBuilder().setCounterId(102)
            .setGiftNum(2).setPriceType(xuwu.solo.enums.Enum.CommonEnum.MoneyType.JEWEL).setToUserId(10001).build().toByteArray())
        // Signs in only after the gift, so the profile loads with the contribution already stored.
        val main = signedIn()
        SoloLive.getInstance().launcherPersonalInfoActivity(main, 10001)
        val profile = follow(main, SlPersonalInfoActivity::class.java)
        // The ?. covers the view not yet existing while the profile builds its pages.
        waitFor("the contributors") { profile.findViewById<View>(R.id.sl_contribution_cl)?.visibility == View.VISIBLE }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS) // the profile's pages laid out as the clock runs
        tap(profile, R.id.sl_contribution)
        val rank = follow(profile, com.pelmetra.core.personal.ui.activity.UserContributionRankListActivity::class.java)
        // the pull-to-refresh animation runs on the looper's clock
        waitFor("the top contributor") { ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); shown(rank).contains("阿木") }
    }

    @Test
    fun aNewcomerTakesTheRewardOfAPlaymateTask() {
        // 小呱 asked 阿木 to be playmates and 阿木 agreed, from their phones; they follow each other: the first task is done
        asUser("13800000001", ApiUrl.USER_PLAY_INVITE, Play.PlayInviteRequest.newBuilder().setInviteUserid(10002).build().toByteArray())
        // The second phone agrees with PLAY_AGREE, naming 10001 as the inviter.
        asUser("13800000002", ApiUrl.USER_PLAY_OPERATION, Play.PlayOperationRequest.newBuilder().setSendinviteId(10001)
            .setType(PlayOperationType.PLAY_AGREE).build().toByteArray())
        com.pelmetra.stub.server.ImRelay.shared().poll(com.pelmetra.stub.server.Store.imId(10001), 1) // 小呱's Play:Agree:Invite: its phone is not this one
        // 10002's jewel balance before the reward, read after both requests have been made.
        val jewel = wallet(server.store.user(10002)).jewel
        // Signs in with 13800000002, the phone whose user's wallet gets the reward.
        val main = signedIn("13800000002")
        tap(main, R.id.sl_messagepage_mp)
        // Opens the playmate-message conversation from the message tab.
        tap(waitForText(main.window.decorView, "【玩伴消息】"))
        val chat = open(main, IMConversationActivity::class.java)
        // the badge under the title bar (the invite card in the chat has an image of that id too)
        val screen = chat.findViewById<View>(R.id.sl_titlebar_ic).parent as ViewGroup
        // Only the direct children of the title bar's parent are searched. findViewById searches
        // depth first and could return the chat card's image, which has the same id.
        val badge = (0 until screen.childCount).map(screen::getChildAt).first { it.id == R.id.sl_playmate_img }
        waitFor("the playmate badge") { badge.isShown }
        tap(badge)
        val tasks = dialogOf(chat, PlaymateTaskDialog::class.java).requireView()
        tap(waitForText(tasks, "领取"))
        // The reward adds 5 jewels, so a balance of 100 must become 105.
        await("the reward") { wallet(server.store.user(10002)).jewel == jewel + 5 }
        // The task row then reads 已完成.
        waitForText(tasks, "已完成")
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a bubble's nine-patch is decoded as the device decodes it
    fun aFanSeesTheFanGroupTasksAndLevelFromTheAnchorsCard() {
        // Grants RECORD_AUDIO to the Robolectric application, so permission checks in the voice
        // room return granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val main = signedIn()
        SoloLive.getInstance().changeRoomByID(main, 20005, true) // 晴天's voice room
        val room = follow(main, VoiceChatRoomActivity::class.java)
        // The room title from the binding marks the room as loaded.
        waitFor("the room") { room.binding.slRoomtitileVcr.text.toString() == "晴天的声音小屋" }
        // 小呱 joins 晴天's fan group from the anchor's card (the anchor's spot at the room's top), asked the group's price, 10
        tap(room.binding.hostlayoutVcr)
        val group = fanGroupBeforeItsAnswer(room)
        val join = group.findViewById<View>(R.id.sl_joinfangroupbtn_fg)
        waitFor("the join offer") { join.isShown } // once the group's answer has come, its price written
        // The join price label must read exactly 10.
        assertEquals("入团价格：10", group.findViewById<TextView>(R.id.sl_joinprice_fg).text.toString())
        tap(join)
        var ask: View? = null
        // dialogIn returns null until the CurrencyExchangeDialog is attached; its view is kept
        // once found.
        await("the price asked") { ask = MallPayJobsTest.dialogIn(room, CurrencyExchangeDialog::class.java)?.view; ask != null }
        // The prompt must state a cost of 10, matching the price shown.
        assertEquals("本次将消耗10", ask!!.findViewById<TextView>(R.id.sl_title_ce).text.toString())
        tap(ask!!.findViewById(R.id.sl_confirmbtn_ce))
        waitFor("the room's word of the join") { com.pelmetra.core.room.manager.RoomManager.getInstance(room).fetchRoomInfo()?.isFans == true }
        assertTrue(UserManager.userInfo?.attrList?.rankFansSmallImage?.isNotEmpty() == true) // the group's plate kept from the room's word
        tap(room.binding.hostlayoutVcr)
        tap(dialogOf(room, UserInfoCardDialog::class.java).requireView().findViewById(R.id.sl_fangroupinfocard_uic))
        val tasks = dialogOf(room, FangroupTaskDialog::class.java).requireView()
        // The task list shows the rose task before any gift.
        waitForText(tasks, "送出玫瑰")
        // Level 1 with 0 points, before any gift has been given.
        waitForText(tasks, "LV1(0)")
        // 小呱 gives 晴天 ten roses from its knapsack in the room, from its phone: intimacy 100, its fan level there LV2
        server.store.shop.wallet(10001).bag[102] = 10
        asUser("13800000001", ApiUrl.GIFT_COUNTER_V2_GIVE, xuwu.solo.gift.Counter.CounterGiveRequest.newBuilder().setCounterId(102)
            .setGiftNum(10).setIsPackage(true).setToUserId(10005).setRoomId(20005).build().toByteArray())
        // The new level is read from the signed-in user's info on the client, not from the
        // server's store.
        waitFor("my fan level in the room") { UserManager.userInfo?.attrList?.rankFansLevel == 2 }
        // my next line in the room wears the fan group's plate at that level, beside my wealth badge, and my pink bubble behind its words;
        // my frame on my avatar, my name and badges above the words, in a short line
        server.store.shop.wallet(10001).apply { for (d in listOf(301, 303)) { dresses[d] = System.currentTimeMillis() / 1000 + 86400; worn.add(d) } }
        // Closes the task dialog, so the send button can be reached.
        back() // the tasks closed
        tap(room.binding.slSend)
        ShadowLooper.idleMainLooper()
        // single fails unless exactly one RoomInputDialog is attached.
        val input = room.supportFragmentManager.fragments.filterIsInstance<RoomInputDialog>().single().requireView()
        type(input.findViewById<EditText>(R.id.kk_content_ri), "粉丝团升级啦")
        tap(input.findViewById<View>(R.id.kk_sendbtn_ri))
        // All five conditions must hold within the same poll.
        await("my line's plate") {
            // The text view's parent is the chat line. It is null while the line is missing, which
            // keeps the await going.
            val line = findText(room.binding.roomchatrvVcr, "粉丝团升级啦 ")?.parent as? View // the line ends in a space
            line?.findViewById<TextView>(R.id.sl_fangroupname_fgnp)?.takeIf { it.isShown }?.text?.isNotEmpty() == true
                && line.findViewById<ImageView>(R.id.sl_fanlevel_fgnp).drawable is BitmapDrawable
                && line.findViewById<ImageView>(R.id.sl_wealth_identity).drawable is BitmapDrawable
                && line.findViewById<View>(R.id.sl_chatbubble_cc).let { it.background is NinePatchDrawable && within(line.findViewById(R.id.sl_chatcontent_cc), it) }
                && line.findViewById<ImageView>(R.id.sl_frame_cc).drawable is BitmapDrawable
        }
        // The same lookup, once the await has passed, so the !! finds the line.
        val line = findText(room.binding.roomchatrvVcr, "粉丝团升级啦 ")!!.parent as View
        // The frame must enclose the avatar, the name must end above the content, and the line
        // must be shorter than 100 dp. At density 2.0, that means under 200 px.
        assertTrue(within(line.findViewById(R.id.sl_frame_cc), line.findViewById(R.id.sl_avatar_cc))
            && line.findViewById<View>(R.id.sl_name_cc).bottom <= line.findViewById<View>(R.id.sl_chatcontent_cc).top && line.height < 100 * line.resources.displayMetrics.density)
        // my name reads on a dark plate of its own, clear of the badges after it
        val name = line.findViewById<TextView>(R.id.sl_name_cc)
        // The name's background must be a plain colour. This is its colour int, or null for any
        // other drawable.
        val plate = (name.background as? ColorDrawable)?.color
        // The contrast ratio of the text against its plate must be at least 4.5, the WCAG level
        // for normal text; a null plate fails.
        assertTrue("$plate", plate != null && ColorUtils.calculateContrast(name.currentTextColor, plate) >= 4.5)
        // The first shown badge inside the identity row's first group.
        val badge = (line.findViewById<ViewGroup>(R.id.sl_identity_cc).getChildAt(0) as ViewGroup).children.first { it.isShown }
        // The left edges on screen of the name and of that badge.
        val (nameAt, badgeAt) = listOf(name, badge).map { IntArray(2).apply(it::getLocationOnScreen)[0] }
        // The name's right edge must lie left of the badge. A name at 40 px that is 60 px wide
        // needs a badge starting beyond 100 px.
        assertTrue("$nameAt+${name.width} $badgeAt", nameAt + name.width < badgeAt)
        // 小呱 quits the fan group from its fan groups page: the room offers to join it again
        assertFalse(room.binding.slRoomfollowbtnVcr.isShown)
        SoloLive.getInstance().launcherFangroupActivity(room, false)
        val groups = follow(room, com.pelmetra.core.fangroup.ui.activity.MyFangroupActivity::class.java)
        // Finds the row for room 20005's anchor by its text and taps that row's quit button.
        tap(waitForText(groups.window.decorView, "晴天").findViewById(R.id.sl_qutiebtn_fg))
        // Confirms the quit in the dialog.
        tap(dialog(groups).findViewById(R.id.sl_confirmbtn_kkc))
        // The room shows its join button again once the quit has reached it.
        waitFor("the room's fan button") { room.binding.slRoomfollowbtnVcr.isShown }
        // Takes both dresses off; their expiry entries stay in the wallet.
        server.store.shop.wallet(10001).worn.removeAll(listOf(301, 303))
    }

    /**
     * Waits for the list to lay out a child, then taps the first one. If that child has no click
     * listener, it taps the child's own first child instead, for item layouts that keep the
     * listener one level down.
     */
    private fun tapFirstItem(list: androidx.recyclerview.widget.RecyclerView) {
        waitFor("the list") { list.childCount > 0 }
        var v: View = list.getChildAt(0)
        if (!v.hasOnClickListeners()) v = (v as ViewGroup).getChildAt(0)
        tap(v)
    }
}
