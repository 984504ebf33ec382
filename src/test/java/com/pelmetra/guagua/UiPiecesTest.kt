/*
 * Checks two shared UI pieces on the signed-in main page. The home route grid is fed by a
 * BaseItemAdapter and shows the store's routes in order. The back key raises an SLConfirmDialog
 * that its cancel button removes. Both tests poll with waitFor, because the screen updates after
 * the server's answers arrive.
 */
package com.pelmetra.guagua

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelmetra.core.widget.dialog.SLConfirmDialog
import com.pelmetra.stub.server.Rooms
import com.solvimex.multiitem.adapter.BaseItemAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The list adapter and the dialog base most screens are built on, in screens of the app. */
class UiPiecesTest : AppJobTest() {

    @Test
    fun theHomeRouteGridBindsTheServersRoutes() {
        val main = signedIn()
        val grid = main.findViewById<RecyclerView>(R.id.route_recycler)
        val routes = Rooms.of(server.store).routes.map { it.name }
        // The count is compared with the number of children. This relies on every route fitting on
        // screen, since a RecyclerView only creates children for rows it lays out.
        waitFor("the routes") { grid.childCount == routes.size }
        assertTrue(grid.adapter is BaseItemAdapter)
        // Titles are read child by child in layout order, so the assertion checks both the names
        // and their order against the store.
        assertEquals(routes, (0 until grid.childCount).map {
            grid.getChildAt(it).findViewById<TextView>(R.id.sl_routetitle_tv).text.toString()
        })
    }

    @Test
    fun backOnTheMainPageAsksInAConfirmDialog() {
        val main = signedIn()
        main.onBackPressed() // what the back key calls
        var dialog: SLConfirmDialog? = null
        waitFor("the dialog") {
            // singleOrNull gives null while none, or more than one, is attached, so the wait
            // passes only with exactly one confirm dialog whose window is showing.
            dialog = main.supportFragmentManager.fragments.filterIsInstance<SLConfirmDialog>().singleOrNull()
            dialog?.dialog?.isShowing == true
        }
        val view = dialog!!.requireView()
        assertEquals("退出应用吗？", view.findViewById<TextView>(R.id.sl_content_kkc).text.toString())
        assertTrue(view.findViewById<TextView>(R.id.sl_confirmbtn_kkc).isShown)
        tap(view.findViewById(R.id.sl_cancelbtn_kkc))
        // The wait passes only once cancel has removed the fragment from the manager; a hidden
        // window is not enough.
        waitFor("the dialog to close") { main.supportFragmentManager.fragments.none { it is SLConfirmDialog } }
    }
}
