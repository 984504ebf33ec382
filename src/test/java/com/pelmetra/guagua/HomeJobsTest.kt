/*
 * Drives the signed-in app's home page under Robolectric. Each test signs in, taps views as a user
 * would, waits for the screens to settle, and then checks two things: what the screens show, and
 * what the test server's store records, such as the user's room, family applications and wallet
 * balances. The private helpers find views across an activity, its nested fragments and its
 * dialogs. They also read the class name of the next started activity from the shadow of the
 * activity or of the application. The store and the app's singletons carry over between tests, so
 * noRoomYet resets the user's room first, and several tests undo their store changes in finally
 * blocks.
 */
package com.pelmetra.guagua

import android.Manifest
import android.app.Activity
import android.graphics.Rect
import android.location.Location
import android.location.LocationManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pelmetra.core.common.ui.activity.RankListActivity
import com.pelmetra.core.common.ui.activity.SearchPageActivity
import com.pelmetra.core.common.ui.fragment.RankListPageFragment
import com.pelmetra.core.common.ui.fragment.SearchUserListFragment
import com.pelmetra.core.family.ui.fragment.FamilyListFragment
import com.pelmetra.core.family.ui.fragment.FamilyRoomListFragment
import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.personal.ui.activity.SlPersonalInfoActivity
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.room.ui.activity.ActiveChatRoomActivity
import com.pelmetra.core.room.ui.activity.FamilyChatRoomActivity
import com.pelmetra.core.room.ui.activity.LiveBroadcastOverActivity
import com.pelmetra.core.room.ui.activity.MarryChatRoomActivity
import com.pelmetra.core.room.ui.activity.VoiceChatRoomActivity
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.widget.MoveInRoomMinView
import com.pelmetra.core.widget.dialog.SLConfirmDialog
import com.pelmetra.core.widget.dialog.SLTipDialog
import com.pelmetra.core.worldPlaza.ui.WorldPlazaActivity
import com.pelmetra.guagua.ui.MainPageActivity
import com.pelmetra.guagua.ui.live.MyliveActivity
import com.pelmetra.guagua.ui.live.StartliveActivity
import com.pelmetra.stub.server.Rooms
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import xuwu.solo.enums.Enum.CommonEnum.MoneyType
import xuwu.solo.enums.Enum.FriendEnum.FollowAct
import xuwu.solo.friend.Friend
import xuwu.solo.room.MarryRoom

/** The home page jobs, from the main page, against the server stand-in. */
class HomeJobsTest : AppJobTest() {

    /**
     * A getter, so it is evaluated on every access and always reads whatever server.store holds at
     * that moment.
     */
    private val rooms get() = Rooms.of(server.store)
    /**
     * The id of the account with phone 13800000001, looked up on each access. The room,
     * collection, family and wallet checks below are keyed by it.
     */
    private val me get() = server.store.byPhone("13800000001").id

    /**
     * Runs before every test, so no test inherits the room a previous test entered.
     */
    @Before
    fun noRoomYet() {
        // the stand-in and the app's singletons outlive a test: the user starts in no room
        synchronized(server.store) {
            // Clears the server side: the user's entry in the inRoom map and, on the next line,
            // their place in every room's online set.
            rooms.inRoom.remove(me)
            rooms.rooms.values.forEach { it.online.remove(me) }
        }
        // Clears the client side as well, so the app does not still hold a room id from an earlier
        // test.
        RoomManager.getInstance(RuntimeEnvironment.getApplication()).roomID = null
    }

    /** Every text shown on [activity] and in its dialogs. */
    private fun texts(activity: FragmentActivity) = texts(activity.window.decorView) +
        fragments(activity).filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.window?.decorView }.flatMap { texts(it) }

    /** The view of the dialog [activity] shows. */
    private fun dialogView(activity: FragmentActivity): View {
        // Without this wait, the last call below would throw because no dialog is showing yet.
        waitFor("a dialog") { fragments(activity).any { it is DialogFragment && it.dialog?.isShowing == true } }
        // Takes the last showing dialog in traversal order, so with stacked dialogs the later one
        // is used. The !! throws if the dialog has no window.
        return fragments(activity).filterIsInstance<DialogFragment>().last { it.dialog?.isShowing == true }.dialog!!.window!!.decorView
    }

    /** A tap on a tab, as a person makes it. */
    private fun tapTab(activity: Activity, id: Int, position: Int) =
        tap(activity.findViewById<TabLayout>(id).getTabAt(position)!!.view)

    /** Whether the home page has its banner buttons' routes, which come with their pictures (not drawn here). */
    private fun bannerButtonsCame(main: MainPageActivity) = fragments(main).filterIsInstance<com.pelmetra.core.common.ui.fragment.MainPageFragment>().any { f ->
        val routes = f.javaClass.getDeclaredField("bannerBtnDataList\$delegate").apply { isAccessible = true }.get(f) as Lazy<*>
        (routes.value as List<*>).isNotEmpty()
    }

    /**
     * Every fragment of the activity, at any depth of child fragment managers.
     */
    private fun fragments(activity: FragmentActivity): List<Fragment> {
        // Depth first, each fragment before its children: fragment A holding children B and C
        // gives [A, B, C].
        fun all(list: List<Fragment>): List<Fragment> = list.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }
        return all(activity.supportFragmentManager.fragments)
    }

    /** The home room list of a FamilyListType. */
    private fun roomList(main: MainPageActivity, type: String) = fragments(main)
        .first { it is FamilyRoomListFragment && it.arguments?.getString("familyType") == type }.requireView()

    /**
     * A short lookup used for every list in these tests; it returns null if the id is absent.
     */
    private fun rv(view: View, id: Int) = view.findViewById<RecyclerView>(id)

    /** The item view showing [text] in a list. */
    private fun item(list: RecyclerView, text: String): View {
        // Only children currently laid out are searched, so items outside the visible part of the
        // list are not found; the tests scroll first where needed.
        await("\"$text\" in the list") { (0 until list.childCount).any { texts(list.getChildAt(it)).contains(text) } }
        // Returns the first attached child whose texts include the text. The wait above guarantees
        // that such a child exists.
        return (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }
    }

    /** The screen the app opens next from [from] or from the application context: its class name. */
    private fun nextScreen(from: Activity): String {
        // Set inside the wait's lambda, because the started activity is only known once the wait
        // succeeds.
        var name: String? = null
        waitFor("a screen to open") {
            // Robolectric's nextStartedActivity removes the intent it returns, so successive calls
            // in one test see successive screens. The application is checked as well for screens
            // started from the application context.
            name = (shadowOf(from).nextStartedActivity ?: shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
                ?.component?.className
            name != null
        }
        return name!!
    }

    @Test
    fun homePageShowsBannersRoutesRanksAndOpensTheRankList() {
        val main = signedIn()
        // The rank strip has to reach exactly three entries.
        waitFor("the rank strip") { rv(main.window.decorView, R.id.sl_ranklist_rv).adapter!!.itemCount == 3 }
        // Only banners of this type are counted, because that is the number the banner pager is
        // expected to hold.
        val banners = rooms.banners.count { it.type == "BANNER_TYPE_UNSPECIFIED" }
        waitFor("$banners banners") { rv(main.window.decorView, R.id.sl_homebanner_mp).adapter!!.itemCount == banners }
        // Each route name in the store must appear somewhere in the route grid.
        waitFor("the route grid") { texts(rv(main.window.decorView, R.id.route_recycler)).containsAll(rooms.routes.map { it.name }) }
        tap(main, R.id.sl_ranklistbg_v)
        assertEquals(RankListActivity::class.java.name, nextScreen(main))
        tap(main, R.id.homerecruitbg) // the recruit icon
        assertEquals(com.pelmetra.core.family.ui.activity.FamilyRecruitListActivity::class.java.name, nextScreen(main))
        // The concatenation is empty only when both the headline name and the ticker text are
        // empty.
        assertEquals("", text(main, R.id.sl_headlinesname_mp) + text(main, R.id.sl_topdmtext_mp)) // no name or text until filled
        tap(main, R.id.headlinebg) // the headline and the world ticker open the world plaza
        assertEquals(WorldPlazaActivity::class.java.name, nextScreen(main))
        tap(main, R.id.sl_topdm_mp)
        assertEquals(WorldPlazaActivity::class.java.name, nextScreen(main))
    }

    // a fresh join opens the screen of the room's classify
    @Test
    fun hotListShowsFamilyAndActivityRoomsAndATapEntersTheRoom() {
        // FamilyListType HOST_USER_FAMILY selects the hot list among the room list fragments.
        val main = signedIn()
        val hot = rv(roomList(main, "HOST_USER_FAMILY"), R.id.sl_recyclerview)
        waitFor("the hot rooms") { (hot.adapter?.itemCount ?: 0) > 1 }
        // Scrolling to the end binds the later items, so item() can find a room that is not among
        // the first rows.
        hot.scrollToPosition(hot.adapter!!.itemCount - 1) // as a person scrolls down the list
        item(hot, "周末派对")
        hot.scrollToPosition(0)
        // The tap goes to the join area inside the item, not to the whole row.
        tap(item(hot, "呱呱一家人").findViewById(R.id.sl_joinroom_cl))
        assertEquals(FamilyChatRoomActivity::class.java.name, nextScreen(main))
        // The server records the user in room 20001 after the join.
        assertEquals(20001, rooms.inRoom[me])
    }

    // the wedding room added to the hot list
    @Test
    fun aWeddingRoomInTheHotListOpensTheWeddingRoomScreen() {
        val main = signedIn()
        // The wedding rooms have their own recycler inside the hot list fragment.
        val marry = rv(roomList(main, "HOST_USER_FAMILY"), R.id.sl_marry_recyclerview)
        waitFor("the wedding room") { marry.childCount == 1 }
        // Checks the format of the wedding time, as yyyy-MM-dd HH:mm after the label, without
        // fixing its value.
        assertTrue(marry.getChildAt(0).findViewById<TextView>(R.id.sl_time_tv).text.matches(Regex("婚礼时间: \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")))
        tap(marry.getChildAt(0))
        assertEquals(MarryChatRoomActivity::class.java.name, nextScreen(main))
        // The server records the user in room 20004.
        assertEquals(20004, rooms.inRoom[me])
    }

    @Test
    fun collectedListPutsMyFamilyFirstThenMyFavourites() {
        // Makes the user a collector of room 20002 and a common member of family room 20001, under
        // the store's lock.
        synchronized(server.store) {
            rooms.room(20002).collectors.add(me)
            rooms.room(20001).family[me] = xuwu.solo.enums.Enum.CommonEnum.FamilyRoleType.ROLE_COMMON
        }
        // The finally block reverts both changes, so later tests see the store as it was.
        try {
            val main = signedIn()
            // Tab 1 of the home tabs shows the collected list.
            tapTab(main, R.id.sl_tablayout_mp, 1)
            val collected = rv(roomList(main, "COLLECT_FAMILY"), R.id.sl_recyclerview)
            // Waits for the favourite to appear before the order is read.
            item(collected, "深夜电台")
            assertTrue(texts(item(collected, "呱呱一家人")).isNotEmpty())
            // Maps each attached row to whichever of the two names it shows, then checks the
            // order. A row showing neither name would make first() throw.
            assertEquals(listOf("呱呱一家人", "深夜电台"),
                (0 until collected.childCount).map { texts(collected.getChildAt(it)) }.map { t -> t.first { it == "呱呱一家人" || it == "深夜电台" } })
        } finally {
            synchronized(server.store) {
                rooms.room(20002).collectors.remove(me)
                rooms.room(20001).family.remove(me)
            }
        }
    }

    @Test
    fun activityCentreRunsTheFirstBannersAction() {
        val main = signedIn()
        // The first banner of the unspecified type; the activity centre is expected to take its
        // title and action from it.
        val first = rooms.banners.first { it.type == "BANNER_TYPE_UNSPECIFIED" }
        waitFor("the activity title") { main.findViewById<TextView>(R.id.sl_activetitle_tv).text.toString() == first.name }
        tap(main, R.id.sl_homeactive_bg)
        assertEquals(RankListActivity::class.java.name, nextScreen(main)) // come://rank
    }

    @Test
    fun searchFindsFamiliesAndUsers() {
        val main = signedIn()
        tap(main, R.id.sl_homesearchbtn_hp)
        // follow() is given the SearchPageActivity class and returns that screen, which the search
        // below uses.
        val search = follow(main, SearchPageActivity::class.java)
        val box = search.findViewById<EditText>(R.id.sl_searchedt_sp)
        type(box, "深夜电台")
        // Triggers the search as the keyboard's search key would.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Tab 1 of the search page lists families.
        tapTab(search, R.id.sl_tablayout_sp, 1)
        val families = rv(fragments(search).first { it is FamilyListFragment }.requireView(), R.id.sl_recyclerview)
        tap(item(families, "深夜电台").findViewById(R.id.sl_applybtn_fl)) // a family not recruiting turns it down
        waitFor("the refusal") { fragments(search).any { it is SLTipDialog } }
        // Neither an application nor a membership of family 20002 may have been recorded.
        assertFalse(me in server.store.social.family(20002).applies || rooms.familyOf(me) == 20002)
        // Dismisses the refusal by tapping the dialog text that matches sl_i_know.
        tap(findText((fragments(search).first { it is SLTipDialog } as DialogFragment).requireView(), search.getString(R.string.sl_i_know))!!)
        type(box, "呱呱")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        try {
            // Family 20001 accepts the request, shown on the next line either as a pending
            // application or as a direct membership.
            tap(item(families, "呱呱一家人").findViewById(R.id.sl_applybtn_fl))
            // Either outcome counts, so the check does not depend on how this family admits
            // members.
            waitFor("the application") { server.store.social.family(20001).applies.contains(me) || rooms.familyOf(me) == 20001 }
        } finally {
            // Removes both possible outcomes, whichever one happened.
            synchronized(server.store) { server.store.social.family(20001).applies.remove(me); rooms.room(20001).family.remove(me) }
        }
        type(box, "月半")
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Tab 0 of the search page lists users.
        tapTab(search, R.id.sl_tablayout_sp, 0)
        item(rv(fragments(search).first { it is SearchUserListFragment }.requireView(), R.id.sl_recyclerview), "月半")
    }

    @Test
    fun nearbyPeopleShowWithTheirDistance() {
        // Location permissions are granted before sign-in so the app can read the location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Puts the device at 39.90, 116.40.
        shadowOf(locations).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 39.90; longitude = 116.40 })
        // The neighbour, with phone 13800000003, is stored 0.01 degrees of latitude north: about
        // 0.01 × 111.2 km ≈ 1.11 km, which is the "1.1" expected below.
        synchronized(server.store) { rooms.locations[server.store.byPhone("13800000003").id] = floatArrayOf(39.91f, 116.40f) }
        val main = signedIn()
        tapTab(main, R.id.sl_hometablayout_hp, 1)
        // The stored location is a float, so it is compared to within 0.001 degrees instead of
        // exactly.
        waitFor("my location at the stand-in") { rooms.locations[me]?.get(0)?.let { Math.abs(it - 39.90f) < 0.001 } == true }
        waitFor("the neighbour") { texts(main).contains("月半") }
        assertTrue(texts(main).any { it.contains("1.1") })
    }

    // an anchor whose room is closed goes through my live and the start-live screen into it
    @Test
    fun anAnchorStartsTheirLiveFromTheHomePage() {
        val room = rooms.room(20005) // 晴天's voice room
        // With the room closed, the anchor has to open it through the start-live path.
        synchronized(server.store) { room.opened = false }
        // The voice room broadcasts, so the recording permission is granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Signs in as the anchor with phone 13800000005.
        val main = signedIn("13800000005")
        tap(main, R.id.sl_homeroombtn_hp)
        val live = follow(main, MyliveActivity::class.java)
        waitFor("my room's card") { live.findViewById<View>(R.id.mylive_rl_list).isShown }
        tap(live, R.id.mylive_rl_list)
        val start = follow(live, StartliveActivity::class.java)
        waitFor("the room types") { start.findViewById<ViewGroup>(R.id.rg_manhole_state_one).childCount > 0 }
        // The agreement box has to be ticked before the commit tap is taken.
        tap(start, R.id.cb) // the anchors' agreement
        tap(start, R.id.startlive_tv_commit)
        val voice = follow(start, VoiceChatRoomActivity::class.java)
        // All three must hold: the client sees itself as broadcaster, and the server has the room
        // open with user 10005 online.
        waitFor("the anchor in the open room") { RoomManager.getInstance(voice).isBroadcaster() && room.opened && 10005 in room.online }
        // her live time counts from the opening (under a minute on a loaded machine), not the clock's minutes and seconds
        waitFor("the live time") { Regex("直播时长：00:[0-5]\\d").matches(voice.binding.slLivetimeVcr.text) }
        inSight(voice.binding.slLivetimeVcr)
        waitFor("the voice room's talk field") { voice.binding.slSend.text == voice.getString(R.string.sl_talkaboultsomething) }
        // a newcomer gives her a 10-diamond gift in the room and follows her; she ends the live with 关闭 → 确定
        val fan = newUser("13900000095").also { synchronized(server.store) { wallet(it).jewel = 100 } }
        // The gift is sent through the API as the fan, into room 20005 and to user 10005, priced
        // in jewel.
        asUser(fan.phone, ApiUrl.GIFT_COUNTER_V2_GIVE, xuwu.solo.gift.Counter.CounterGiveRequest.newBuilder().setRoomId(20005)
            .setCounterId(102).setGiftNum(1).setPriceType(MoneyType.JEWEL).setToUserId(10005).build().toByteArray())
        asUser(fan.phone, ApiUrl.FRIENDFOLLOW, Friend.FollowRequest.newBuilder().setTargetUserId(10005).setAct(FollowAct.ACT_FOLLOW_ADD).build().toByteArray())
        tap(voice.binding.closebtnVcr)
        // Confirms the close in the confirm dialog the close button opens.
        tap(dialogOf(voice, SLConfirmDialog::class.java).requireView().findViewById(R.id.sl_confirmbtn_kkc))
        val over = follow(voice, LiveBroadcastOverActivity::class.java)
        // The over screen has to show the gift's takings and the one new follower.
        waitFor("the live's takings and new fans") { text(over, R.id.sl_roomprofit_lo) == "10钻石" && text(over, R.id.sl_newfans_lo) == "1" }
    }

    /** The family room 20001 entered from [main], then minimised with its close button's dialog, as a person leaves it open. */
    private fun minimiseTheFamilyRoom(main: MainPageActivity) {
        // Enters the room by its id, with the flag set to true.
        SoloLive.getInstance().changeRoomByID(main, 20001, true) // entered by its id, as a room card enters it
        val room = follow(main, FamilyChatRoomActivity::class.java)
        // Waits until both the server and the client's RoomManager agree on room 20001.
        await("in the room") { rooms.inRoom[me] == 20001 && RoomManager.getInstance(room).fetchRoomInfo()?.roomId == 20001 }
        tap(room, R.id.sl_closefroombtn_fcr)
        // Picks the minimise option by its text in the dialog the close button opens.
        tap(findText(dialogView(room), room.getString(R.string.sl_roomminimize))!!)
    }

    // the room minimised from the room screen shows on the main page; a tap returns to it, still in it,
    // also when the room is dragged up onto the 红包 float
    @Test
    fun tappingTheMinimisedRoomReturnsToIt() {
        val main = signedIn()
        minimiseTheFamilyRoom(main)
        // The room's picture inside the floating minimised-room view on the main page.
        val pic = main.findViewById<MoveInRoomMinView>(R.id.iv_solo_minimize).findViewById<View>(R.id.sl_room_pic_img)
        inSight(pic)
        // Runs queued main-looper work for a second so the float is laid out before it is touched.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        main.window.decorView.dispatchWindowFocusChanged(true) // the page's window has the focus, as on a device
        // a finger on the page's window: it drags the room's picture onto 红包, then taps the picture where it covers 红包
        fun touch(action: Int, at: Rect) =
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.exactCenterX(), at.exactCenterY(), 0))
        // Fails unless the view is at least partly visible, and returns its global visible
        // rectangle.
        fun seen(view: View) = Rect().also { assertTrue(view.getGlobalVisibleRect(it)) }
        val envelope = seen(main.findViewById(R.id.sl_redenvelopesview_frc))
        touch(MotionEvent.ACTION_DOWN, seen(pic))
        touch(MotionEvent.ACTION_MOVE, envelope)
        touch(MotionEvent.ACTION_UP, envelope)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS) // it settles at the side
        // Rect.intersect changes the rectangle to the overlap when it returns true, so over is the
        // part of the picture lying on 红包. Tapping its centre hits the picture where it covers 红包.
        val over = seen(pic).also { assertTrue("the room's picture on 红包", it.intersect(envelope)) }
        // A down followed by an up at the same point is a tap.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) touch(action, over)
        val room = follow(main, FamilyChatRoomActivity::class.java)
        waitFor("the room's name") { room.findViewById<TextView>(R.id.sl_froomname_fcr).text == rooms.room(20001).name }
        // About half a second of looper runs and sleeps, so responses still in flight reach the
        // screen before the checks.
        repeat(20) { ShadowLooper.idleMainLooper(); Thread.sleep(25) } // the answers on their way land
        // No exit toast may be the last one, which shows the room was not left.
        assertNotEquals(main.getString(R.string.string_exit_successfully), lastToast())
        assertEquals(20001, rooms.inRoom[me])
    }

    // the minimised room dragged onto the bottom bar is left
    @Test
    fun draggingTheMinimisedRoomToTheBottomBarLeavesIt() {
        val main = signedIn()
        // The drag in this test goes to the float view itself, so coordinates are in the float's
        // own frame.
        val float = main.findViewById<MoveInRoomMinView>(R.id.iv_solo_minimize)
        val pic = float.findViewById<View>(R.id.sl_room_pic_img)
        // x stays at the picture's horizontal centre; only y changes during the drag.
        fun touch(action: Int, y: Float) = float.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, (pic.left + pic.right) / 2f, y, 0))
        minimiseTheFamilyRoom(main)
        inSight(pic)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        main.window.decorView.dispatchWindowFocusChanged(true) // the page's window has the focus, as on a device
        // The window's height stands for its bottom edge, the target of the drag.
        val bottom = main.window.decorView.height.toFloat()
        touch(MotionEvent.ACTION_DOWN, (pic.top + pic.bottom) / 2f)
        touch(MotionEvent.ACTION_MOVE, bottom)
        // While the finger is still down at the bottom, the bar shows the release-to-exit text.
        assertEquals(main.getString(R.string.string_release_exit__room), text(main, R.id.tv_bottom_remove))
        touch(MotionEvent.ACTION_UP, bottom)
        // After release, the float is hidden.
        assertFalse(float.isShown)
    }

    @Test
    fun rankListsShowThisWeeksTopUsers() {
        val main = signedIn()
        tap(main, R.id.sl_ranklistbg_v)
        val ranks = follow(main, RankListActivity::class.java)
        waitFor("the wealth podium") { texts(ranks).containsAll(listOf("阿木", "老周")) }
        // the first on the podium of the page in sight: their profile
        val page = fragments(ranks).first { it is RankListPageFragment && it.view?.getGlobalVisibleRect(android.graphics.Rect()) == true }
        // The name shown in first place on that page, searched for on the profile below.
        val first = page.requireView().findViewById<TextView>(R.id.sl_rankname1_rlp).text.toString()
        tap(page.requireView().findViewById(R.id.sl_rankavatar1_rlp))
        val profile = follow(ranks, SlPersonalInfoActivity::class.java)
        waitFor("$first's profile") { texts(profile).contains(first) }
        back() // from the profile to the rank list
        // Tab 1 of the rank list shows the charm podium.
        tapTab(ranks, R.id.sl_tablayout_rl, 1)
        waitFor("the charm podium") { texts(ranks).containsAll(listOf("月半", "晴天")) }
        // The title bar's right view opens the rules in a web view.
        tap(ranks.findViewById<com.pelmetra.core.widget.titlebar.TitleBar>(R.id.sl_titlebar_rl).rightView) // the rules
        follow(ranks, com.pelmetra.core.common.ui.activity.SLWebViewActivity::class.java)
    }

    @Test
    fun worldPlazaPostsAMessageAndGrabsTheHeadline() {
        val main = signedIn()
        // The balance before anything is paid on this page, used for both cost checks below.
        val jewel = server.store.shop.wallet(me).jewel
        rooms.room(20004).opened = false // a host opens the wedding: the plaza shows its card
        // The user with phone 13800000003 opens wedding 20004 through the API, after the room has
        // been marked closed.
        asUser("13800000003", ApiUrl.ROOM_MARRY_OPEN, MarryRoom.OpenMarryRoomRequest.newBuilder().setWeddingId(20004).build().toByteArray())
        tap(main, R.id.sl_worldplazabtn)
        val plaza = follow(main, WorldPlazaActivity::class.java)
        waitFor("the wedding card") { texts(plaza.findViewById<View>(R.id.sl_talkrv_wp)).contains("老周和晴天正在举行婚礼") }
        // 月半 accepts 阿木's proposal from its phone: the open plaza tells of it
        val proposal = synchronized(server.store) {
            // A proposal from 10002 to 10003, set to the apply status with ring 1.
            server.store.social.newProposal(10002, 10003).apply { ringId = 1; status = xuwu.solo.enums.Enum.RelationEnum.LoverStatusType.STATUS_LOVER_APPLY_VALUE }
        }
        // The user with phone 13800000003 accepts it by its id.
        asUser("13800000003", ApiUrl.RELATION_OPERATION_LOVER_LETTER,
            xuwu.solo.relation.Lover.OperationLoverLetterRequest.newBuilder().setId(proposal.id).setStatus(true).build().toByteArray())
        // The proposal is taken back out of the store once the news has been produced.
        synchronized(server.store) { server.store.social.proposals.remove(proposal) }
        await("the proposal's news") { texts(plaza.findViewById<View>(R.id.sl_talkrv_wp)).any { it.contains("恭喜阿木向月半求婚成功") } }
        type(plaza.findViewById<EditText>(R.id.sl_contentedt_wp), "大家好")
        tap(plaza, R.id.sl_sendbtn_wp)
        // A plaza message costs rooms.world.msgJewel.
        waitFor("the message paid") { server.store.shop.wallet(me).jewel == jewel - rooms.world.msgJewel }
        waitFor("the message in the plaza") { texts(plaza.findViewById<View>(R.id.sl_talkrv_wp)).any { it.contains("大家好") } }
        tap(plaza.findViewById(R.id.sl_grabbtn_wp))
        val grab = dialogView(plaza)
        type(grab.findViewById<EditText>(R.id.sl_contetn_gh), "今晚八点派对")
        tap(grab.findViewById(R.id.sl_submitbtn_gh))
        waitFor("the headline up") { texts(plaza.findViewById<View>(R.id.sl_headlinestext_wp)).contains("今晚八点派对") }
        // The headline then costs rooms.world.topBaseJewel on top of the message.
        assertEquals(jewel - rooms.world.msgJewel - rooms.world.topBaseJewel, server.store.shop.wallet(me).jewel)
        val talk = plaza.findViewById<RecyclerView>(R.id.sl_talkrv_wp)
        // Scrolls up half a screen at a time until the wedding card's button is attached or the
        // top is reached.
        while (talk.findViewById<View>(R.id.start_marryroom_btn) == null && talk.canScrollVertically(-1)) {
            talk.scrollBy(0, -talk.height / 2) // back up to the wedding card
            ShadowLooper.idleMainLooper()
        }
        // The button's grandparent is the card that holds the layout variants.
        val card = talk.findViewById<View>(R.id.start_marryroom_btn).parent.parent as ViewGroup // the wedding card
        // Of the card's children, only sl_world_layout may be shown.
        assertEquals(listOf(R.id.sl_world_layout), (0 until card.childCount).map { card.getChildAt(it) }.filter { it.isShown }.map { it.id }) // the plaza's variant only
        // The first 进入 found in the card has to be the wedding button itself.
        assertEquals(R.id.start_marryroom_btn, findText(card, "进入")!!.id) // its one 进入
        tap(findText(card, "进入")!!) // the wedding card enters it
        assertEquals(MarryChatRoomActivity::class.java.name, nextScreen(plaza))
    }

    @Test
    fun redEnvelopeShowsWhatTheNextOneHolds() {
        val main = signedIn()
        tap(main, R.id.sl_redenvelopesview_frc)
        // Both of the envelope's contents have to be shown before it is closed.
        waitFor("the first envelope's contents") { texts(main).containsAll(listOf("钻石x5", "元宝x10")) }
        val jewel = server.store.shop.wallet(me).jewel
        tap(dialogView(main).findViewById(R.id.sl_closebtn_rer)) // the first opens at once
        // Closing the first envelope credits 5 jewel.
        waitFor("the envelope paid") { server.store.shop.wallet(me).jewel == jewel + 5 }
    }

    @Test
    fun randomRoomBannerJoinsAnOpenRoom() {
        val main = signedIn()
        // Waits for the routes, because the banner button acts on them.
        await("the banner buttons' routes") { bannerButtonsCame(main) }
        tap(main.findViewById(R.id.sl_bannerbtn1)) // come://roomRandom
        val screen = nextScreen(main)
        // The room the server put the user in; the !! fails if the user is in no room.
        val room = rooms.room(rooms.inRoom[me]!!)
        // The screen expected depends on that room's classify. Any classify not listed maps to the
        // voice room screen.
        assertEquals(when (room.classify()) {
            xuwu.solo.enums.Enum.RoomEnum.RoomClassify.ROOM_FAMILY -> FamilyChatRoomActivity::class.java.name
            xuwu.solo.enums.Enum.RoomEnum.RoomClassify.ROOM_ACTIVE -> ActiveChatRoomActivity::class.java.name
            xuwu.solo.enums.Enum.RoomEnum.RoomClassify.ROOM_MARRY -> MarryChatRoomActivity::class.java.name
            else -> com.pelmetra.core.room.ui.activity.VoiceChatRoomActivity::class.java.name
        }, screen)
    }

    // with every room closed: the stand-in's answer shows
    @Test
    fun randomRoomWithNoOpenRoomShowsTheServersMessage() {
        // The open rooms are noted first, so the finally block reopens exactly those.
        val open = rooms.rooms.values.filter { it.opened }
        synchronized(server.store) { open.forEach { it.opened = false } }
        try {
            val main = signedIn()
            await("the banner buttons' routes") { bannerButtonsCame(main) }
            tap(main.findViewById(R.id.sl_bannerbtn1))
            waitFor("the error toast") { lastToast() == "暂无可进入的房间" }
            // No room may have been entered.
            assertNull(rooms.inRoom[me])
        } finally {
            synchronized(server.store) { open.forEach { it.opened = true } }
        }
    }

    // without a location: the stand-in's answer shows
    @Test
    fun nearbyWithoutALocationShowsTheServersMessage() {
        // With the user's location removed from the store, the nearby tab gets no distance and
        // shows the error toast.
        synchronized(server.store) { rooms.locations.remove(me) }
        val main = signedIn()
        tapTab(main, R.id.sl_hometablayout_hp, 1)
        waitFor("the error toast") { lastToast() == "无法获取您的位置" }
    }
}

