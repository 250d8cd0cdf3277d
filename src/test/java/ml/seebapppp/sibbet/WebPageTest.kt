/*
 * Robolectric tests of MainActivity's WebView screen with the JSON config in place. They cover
 * link routing, header fields read from cookies, and the layout and login state after each
 * finished page. They also cover the header and drawer buttons, back navigation and the exit
 * dialog, rotation, the offline notice and the file chooser. start() lets the real start-up fetch
 * end, then sets MainActivity.infoModel to cfg, so each test begins with known URLs.
 */
package ml.seebapppp.sibbet

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import com.google.gson.Gson
import configserver.ConfigServer
import java.io.File
import java.time.Duration
import ml.seebapppp.sibbet.models.InfoModelResponse
import ml.seebapppp.sibbet.models.UserLogin
import ml.seebapppp.sibbet.presentation.MainActivity
import ml.seebapppp.sibbet.presentation.NotificationsViewActivity
import org.junit.After
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebPageTest {
    /**
     * The toast text the activity shows while offline, compared as is.
     */
    private val offlineToast = "لطفا اتصال اینترنت خود را بررسی کنید یا از فیلتر شکن استفاده نمایید."
    private lateinit var server: ConfigServer
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    // The config as Gson makes it from the stub's JSON, held as behind the licence check.
    private val cfg = Gson().fromJson(File("stubs/config.json").readText(), InfoModelResponse::class.java)
    /**
     * This is read through the current activity each time, because rotation replaces the activity
     * and its WebView.
     */
    private val web: WebView get() = activity.getWebPage()

    @Before
    fun start() {
        server = startConfigServer()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        idleUntil { shown(R.id.btn_reload) }
        MainActivity.infoModel = cfg
    }

    @After
    fun stop() {
        server.stop()
        stopKoin()
    }

    private fun shown(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE
    /**
     * Runs main-looper tasks due within s seconds; with 0 it runs only what is due now.
     */
    private fun idle(s: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s))
    private fun click(id: Int) = activity.findViewById<View>(id).performClick()
    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
    private fun started() = shadowOf(activity).nextStartedActivity
    /**
     * Takes the next started activity, checks that it is a view intent, and returns the address
     * handed to the outside app.
     */
    private fun viewed() = started().also { assertEquals(Intent.ACTION_VIEW, it.action) }.dataString

    /** Loads [url] through the app; the WebView finishes it as a phone's would. */
    private fun open(url: String) {
        // Without this call the shadow WebView would not call the client's page-started and
        // page-finished callbacks after the load.
        shadowOf(web).performSuccessfulPageLoadClientCallbacks()
        activity.loadPage(url)
        // Putting the url in the shadow history lets web.url and back navigation see it. idle then
        // runs what the callbacks posted.
        shadowOf(web).pushEntryToHistory(url)
        idle()
    }

    @Test
    fun loadsPageRoutesLinksAndFillsHeaderFromCookies() {
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.settings.mixedContentMode)
        activity.loadPage(cfg.url)
        assertTrue(shown(R.id.img_load) && shown(R.id.view_web_page) && !shown(R.id.btn_reload))
        assertEquals(cfg.url, shadowOf(web).lastLoadedUrl)

        val client = shadowOf(web).webViewClient
        // Instagram and Telegram links must leave the WebView and open the configured address, not
        // the clicked link.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://www.instagram.com/p/1"))
        assertEquals(cfg.instagram, viewed())
        assertTrue(client.shouldOverrideUrlLoading(web, "https://t.me/joinchat/x"))
        assertEquals(cfg.telegram, viewed())
        // The check address is caught. The redirect reload button shows and nothing loads, so the
        // last loaded url stays cfg.url.
        assertTrue(client.shouldOverrideUrlLoading(web, cfg.check))
        assertTrue(shown(R.id.redirect_btn_reload))
        assertEquals(cfg.url, shadowOf(web).lastLoadedUrl)
        assertTrue(client.shouldOverrideUrlLoading(web, cfg.url + "football"))
        assertEquals(cfg.url + "football", shadowOf(web).lastLoadedUrl)
        assertTrue(shown(R.id.img_load))
        // A tel: link is not overridden, so the WebView handles it itself.
        assertFalse(client.shouldOverrideUrlLoading(web, "tel:123"))

        val page = cfg.url + "dashboard"
        // The valueless "seen" cookie must not disturb parsing. The name is URL-decoded to "Ali
        // Reza", and amount 1234500 must show as " 12,345 ", that is divided by 100 and grouped by
        // thousands.
        listOf("seen", "name=Ali%20Reza", "amount=1234500", "photo=me.png")
            .forEach { CookieManager.getInstance().setCookie(page, it) }
        open(page)
        assertEquals(page, activity.currentUrl)
        assertTrue(UserLogin.isLogin)
        assertEquals("Ali Reza", text(R.id.txt_user_name))
        assertTrue(text(R.id.txt_amount).contains(" 12,345 "))
        // The photo named in the cookie is fetched from the local server, here as /site/me.png.
        idleUntil { "/site/me.png" in server.requests }
    }

    @Test
    fun finishedPageBindsLayoutAndLoginState() {
        open(cfg.check)
        assertTrue(shown(R.id.redirect_btn_reload) && !shown(R.id.view_web_page))
        assertFalse(UserLogin.isLogin)
        open(cfg.url + "account")
        assertTrue(shown(R.id.view_web_page) && !shown(R.id.redirect_btn_reload) && !shown(R.id.img_load))
        assertTrue(UserLogin.isLogin && shown(R.id.btn_logout) && shown(R.id.txt_user_name) && !shown(R.id.btn_login))
        open(cfg.url + "logged-out")
        assertFalse(UserLogin.isLogin || shown(R.id.btn_logout) || shown(R.id.txt_user_name))
        assertTrue(shown(R.id.btn_login))
    }

    @Test
    fun headerAndDrawerButtons() {
        val held = activity.findViewById<View>(R.id.btn_refresh)
        fun touch(action: Int): Float {
            held.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0f, 0f, 0))
            // Advancing the clock one second lets any alpha change finish before it is read.
            idle(1)
            return held.alpha
        }
        assertEquals(0.5f, touch(MotionEvent.ACTION_DOWN))
        assertEquals(1f, touch(MotionEvent.ACTION_UP))
        for (id in listOf(R.id.btn_refresh, R.id.btn_home, R.id.btn_menu_home, R.id.btn_menu_setting,
                R.id.btn_reload, R.id.redirect_btn_reload)) {
            // Resetting to about:blank first means lastLoadedUrl equals cfg.url only if the click
            // itself loaded it.
            web.loadUrl("about:blank")
            click(id)
            assertEquals(cfg.url, shadowOf(web).lastLoadedUrl)
        }
        for (id in listOf(R.id.btn_instagram, R.id.btn_telegram, R.id.btn_share)) {
            click(id)
            // Each of these buttons must hand cfg.url to an outside app.
            assertEquals(cfg.url, viewed())
        }
        click(R.id.btn_notification)
        assertEquals(NotificationsViewActivity::class.java.name, started().component?.className)
        click(R.id.btn_menu_exit)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backGoesBackAwayFromHomeElseAsksToExit() {
        open(cfg.url)
        open(cfg.url + "football")
        click(R.id.btn_back)
        // goBack is called once, and the shadow history moves to the previous page, cfg.url.
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertEquals(cfg.url, web.url)
        activity.offline = true
        click(R.id.btn_back)
        assertEquals(offlineToast, ShadowToast.getTextOfLatestToast())
        activity.offline = false

        open(cfg.url)
        // On the home address, back opens the exit dialog instead of navigating. Cancel closes it,
        // and exit finishes the activity.
        click(R.id.btn_back)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btn_cancel).performClick()
        assertFalse(dialog.isShowing || activity.isFinishing)
        click(R.id.btn_back)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_exit).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun rotationKeepsPageWithoutRefetchHeaderOnlyInPortrait() {
        open(cfg.url + "football")
        val fetched = server.requests.size
        // Recreates the activity with new qualifiers, as a rotation does. The sleep gives
        // background threads time to post their work before the looper runs it. Returns whether
        // the header shows.
        fun rotate(to: String): Boolean {
            RuntimeEnvironment.setQualifiers(to)
            activity = controller.recreate().get()
            Thread.sleep(300)
            idle()
            assertFalse(shown(R.id.btn_reload) || shown(R.id.redirect_btn_reload))
            return shown(R.id.header_body)
        }
        assertFalse(rotate("+land"))
        assertEquals(cfg.url + "football", web.url)
        assertTrue(rotate("+port"))
        // Rotating must not reach the server again, so the request count stays as it was before
        // the first rotation.
        assertEquals(fetched, server.requests.size)
    }

    @Test
    fun offlineNoticeFollowsConnectivity() {
        val cm = shadowOf(activity.getSystemService(ConnectivityManager::class.java))
        fun network(state: NetworkInfo.State) {
            // DISCONNECTED and CONNECTED exist in both enums, so the detailed state is looked up
            // by name.
            val detail = NetworkInfo.DetailedState.valueOf(state.name)
            cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, true, state))
            // The broadcast lets the activity react to the network info just set.
            activity.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
            idle()
        }
        network(NetworkInfo.State.DISCONNECTED)
        assertTrue(activity.offline)
        repeat(9) { idle(1) } // stepwise: a timed bar would go
        assertEquals(activity.getString(R.string.errorCheckInternet), text(R.id.snackbar_text))

        // Loading while offline must show the toast and load nothing.
        activity.loadPage(cfg.url)
        assertEquals(offlineToast, ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(web).lastLoadedUrl)

        network(NetworkInfo.State.CONNECTED)
        assertFalse(activity.offline)
        // One second after reconnecting, the snackbar must be gone from the view tree.
        idle(1)
        assertNull(activity.findViewById(R.id.snackbar_text))
    }

    @Test
    fun fileChooserHandsPickedUriCameraPathOrNull() {
        // One storage root for both, as on a phone; the camera gets a content uri under it.
        ShadowEnvironment.setExternalStorageDirectory(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).parentFile!!.toPath())
        forgetFileProviderRoots()
        // With one app registered for ACTION_IMAGE_CAPTURE, the chooser must offer exactly one
        // camera intent.
        shadowOf(activity.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "cam"; name = "cam.Camera" } })
        val got = mutableListOf<List<Uri>?>()
        // Opens the chooser, checks the intents the activity builds, and delivers the given
        // result. filePathCallback must be cleared after every result.
        fun choose(resultCode: Int, data: Intent?) {
            shadowOf(web).webChromeClient.onShowFileChooser(web, ValueCallback { got.add(it?.toList()) }, null)
            val r = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_CHOOSER to activity.fileChooserRequestCode, r.intent.action to r.requestCode)
            val content = r.intent.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(Intent.ACTION_GET_CONTENT to "*/*", content.action to content.type)
            val camera = r.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)!!.single() as Intent
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
            assertEquals("content", camera.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.scheme)
            shadowOf(activity).receiveResult(r.intent, resultCode, data)
            assertNull(activity.filePathCallback)
        }
        val picked = Uri.parse("content://pick/7")
        // The three cases are: a picked file gives its uri, a cancel gives null, and OK with no
        // data gives the camera output uri held in cameraImagePath.
        choose(Activity.RESULT_OK, Intent().setData(picked))
        choose(Activity.RESULT_CANCELED, null)
        choose(Activity.RESULT_OK, null)
        val photo = Uri.parse(activity.cameraImagePath)
        assertEquals(listOf(listOf(picked), null, listOf(photo)), got)
    }
}
