/*
 * Exercises the drawer built from a config's menu. It covers building rows, selection, expanding
 * and collapsing with animation, login state set by the login-check page, logout, and opening and
 * closing the drawer. Each test starts MainActivity and waits for the reload button. It then
 * replaces the static MainActivity.infoModel and calls updateMenu, so the drawer shows the test's
 * config. The looper clock is moved by explicit durations, which lets the collapse be sampled
 * partway through.
 */
package ml.seebapppp.sibbet

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.drawerlayout.widget.DrawerLayout
import app.drawer.menu.ExpandableMenu
import app.drawer.menu.SimpleMenuItem
import java.time.Duration
import ml.seebapppp.sibbet.models.InfoModelResponse
import ml.seebapppp.sibbet.models.MenuModelResponse
import ml.seebapppp.sibbet.models.UserLogin
import ml.seebapppp.sibbet.presentation.MainActivity
import ml.seebapppp.sibbet.presentation.treemenu.DrawerMenuLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class DrawerMenuTest {
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * One plain row and one group with a single child. That is enough to cover both row types and
     * child selection.
     */
    private val menu = arrayListOf(
        MenuModelResponse(title = "Home", url = "https://x.test/home"),
        MenuModelResponse(title = "Games", url = "https://x.test/games",
            childs = arrayListOf(MenuModelResponse(title = "Poker", url = "https://x.test/poker")))
    )

    /** Starts MainActivity (it ends on the error layout), then builds the drawer from [model]. */
    private fun startWith(model: InfoModelResponse): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idleUntil { activity.findViewById<View>(R.id.btn_reload).visibility == View.VISIBLE }
        // infoModel is set only after start-up has settled, and updateMenu rebuilds the drawer
        // from it.
        MainActivity.infoModel = model
        activity.updateMenu()
        return activity
    }

    private fun lastUrl(activity: MainActivity) =
        shadowOf(activity.findViewById<WebView>(R.id.view_web_page)).lastLoadedUrl

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Draws the window frame by frame, as the screen would, so the drawer's slide can settle. */
    private fun frames(activity: MainActivity) {
        val root = activity.window.decorView
        // A bitmap at the window's size gives draw a real target. 30 frames of 20 ms move the
        // clock 600 ms.
        val canvas = Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888))
        repeat(30) { root.draw(canvas); idle(20) }
    }

    @Test
    fun menuIsBuiltFromConfigAndRowsSelectExpandAndLoad() {
        val activity = startWith(InfoModelResponse(menu = menu))
        val layout = activity.findViewById<DrawerMenuLayout>(R.id.menu_tree)
        val rows = (0 until layout.childCount).map { layout.getChildAt(it) }
        val plain = rows.filterIsInstance<SimpleMenuItem>().single()
        val group = rows.filterIsInstance<ExpandableMenu>().single()
        assertEquals("Home", plain.title)
        assertEquals("Games", group.title)
        // Rows take the layout's menuHeight as their content height.
        assertEquals(layout.menuHeight, plain.menuContent.layoutParams.height)
        val child = group.childItems.single()
        assertEquals("Poker", child.title)
        assertEquals(View.GONE, group.subMenuContent.visibility)
        // Dividers start visible because hasDivider defaults to true.
        assertEquals(View.VISIBLE, layout.dividers.valueAt(0).get()!!.visibility)

        plain.menuContent.performClick()
        assertEquals("https://x.test/home", lastUrl(activity))
        assertTrue(plain.menuContent.isSelected)

        // Clicking the group selects and expands it but loads no URL, so the last URL is still the
        // home page.
        group.menuContent.performClick()
        // 300 ms lets the expand animation finish.
        idle(300)
        assertEquals(View.VISIBLE, group.subMenuContent.visibility)
        assertTrue(group.menuContent.isSelected)
        assertFalse(plain.menuContent.isSelected)
        assertEquals("https://x.test/home", lastUrl(activity))

        child.menuContent.performClick()
        assertEquals("https://x.test/poker", lastUrl(activity))
        assertTrue(child.menuContent.isSelected)

        // With the choreographer paused, animation frames run only as idle moves the clock. Each
        // 50 ms step therefore samples one point of the collapse.
        ShadowChoreographer.setPaused(true) // frames come only as the clock moves, as on a screen
        group.menuContent.performClick()
        val heights = List(3) { idle(50); group.subMenuContent.layoutParams.height }
        ShadowChoreographer.setPaused(false)
        // A strictly shrinking series below the open height shows that the collapse animates the
        // height, not that it hides the container at once.
        assertTrue("$heights", heights[0] < group.subMenuHeight && heights[1] < heights[0] && heights[2] < heights[1])
        idle(300)
        // After the animation the container ends GONE, so the group measures as a single row
        // again.
        assertEquals(View.GONE, group.subMenuContent.visibility)
    }

    @Test
    fun loginCheckPageSetsLoginStateAndLogoutClearsCookies() {
        // A finished URL that contains loginCheckFour counts as a guest. A URL without it, such as
        // /profile, counts as logged in.
        val activity = startWith(InfoModelResponse(menu = menu, loginCheckThree = "https://x.test/check",
            loginCheckFour = "/guest", logout = "https://x.test/logout"))
        val web = activity.findViewById<WebView>(R.id.view_web_login_page)
        assertEquals("https://x.test/check", shadowOf(web).lastLoadedUrl)
        val client = shadowOf(web).webViewClient
        val guestShows = listOf(R.id.btn_login, R.id.btn_signup, R.id.img_header_logo)
        val userShows = listOf(R.id.btn_logout, R.id.img_user, R.id.txt_user_name, R.id.txt_amount,
            R.id.btn_deposit, R.id.btn_support)
        // distinct() merges equal visibilities, so a one-element list means every view in the
        // group agrees.
        fun shown(ids: List<Int>) = ids.map { activity.findViewById<View>(it).visibility }.distinct()

        // The query string does not break the match: /guest?x=1 still counts as a guest.
        client.onPageFinished(web, "https://x.test/guest?x=1")
        assertFalse(UserLogin.isLogin)
        assertEquals(listOf(View.VISIBLE), shown(guestShows))
        assertEquals(listOf(View.GONE), shown(userShows))

        client.onPageFinished(web, "https://x.test/profile")
        assertTrue(UserLogin.isLogin)
        assertEquals(listOf(View.GONE), shown(guestShows))
        assertEquals(listOf(View.VISIBLE), shown(userShows))

        val cookies = CookieManager.getInstance()
        // Seeds a cookie, so the later null check proves that logout cleared the store and that a
        // cookie was really there to clear.
        cookies.setCookie("https://x.test", "name=ali")
        activity.findViewById<View>(R.id.btn_logout).performClick()
        assertEquals("https://x.test/logout", lastUrl(activity))
        assertNull(cookies.getCookie("https://x.test"))
    }

    @Test
    fun emptyMenuHidesMoreAndDrawerOpensAndClosesOnRowClick() {
        // Each startWith builds a new activity. This empty-config one is checked only for the
        // hidden menu button.
        val empty = startWith(InfoModelResponse())
        assertEquals(View.GONE, empty.findViewById<View>(R.id.btn_more).visibility)

        val activity = startWith(InfoModelResponse(menu = menu))
        val drawer = activity.findViewById<DrawerLayout>(R.id.layout_drawer)
        activity.findViewById<View>(R.id.btn_more).performClick()
        // DrawerLayout slides by animation, so frames must be drawn while the clock moves before
        // isDrawerOpen turns true.
        frames(activity)
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT))
        val layout = activity.findViewById<DrawerMenuLayout>(R.id.menu_tree)
        (0 until layout.childCount).map { layout.getChildAt(it) }
            .filterIsInstance<SimpleMenuItem>().single().menuContent.performClick()
        frames(activity)
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT))
    }
}
