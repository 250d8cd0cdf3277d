/*
 * Robolectric tests of MainActivity's start-up against the local config server. They cover the
 * version label shown while loading, and the error state reached once every config slot has been
 * asked. They also cover the buttons with no config and an activity restored from saved state.
 * Each test starts its own server and stops it and Koin afterwards.
 */
package ml.seebapppp.sibbet

import android.os.Bundle
import android.view.View
import android.widget.TextView
import configserver.ConfigServer
import ml.seebapppp.sibbet.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    private lateinit var server: ConfigServer

    @Before
    fun startServer() {
        server = startConfigServer()
    }

    @After
    fun stopAll() {
        server.stop()
        stopKoin()
    }

    @Test
    fun showsLoadingThenErrorAfterAskingEachSlotOnce() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val version = activity.findViewById<TextView>(R.id.txt_version)
        assertEquals(View.VISIBLE, version.visibility)
        assertEquals("SibBet v.6", version.text.toString())

        idleUntil { activity.findViewById<View>(R.id.btn_reload).visibility == View.VISIBLE }
        assertEquals(View.GONE, version.visibility)
        // Each slot's app3.json must be requested exactly once, in SLOTS order, before the reload
        // button appears.
        assertEquals(ConfigServer.SLOTS.map { "/$it/app3.json" }, server.requests)
    }

    @Test
    fun withoutConfigButtonsWaitAndRestoreFetchesAgain() {
        forgetConfig()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        fun web() = shadowOf(activity.getWebPage())
        // These clicks come while no config is loaded. The assertions below expect that none of
        // them, nor the reload click, loads a page or starts an activity.
        for (id in listOf(R.id.btn_refresh, R.id.btn_home, R.id.btn_instagram)) activity.findViewById<View>(id).performClick()
        idleUntil { activity.findViewById<View>(R.id.btn_reload).visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.btn_reload).performClick()
        assertNull(web().lastLoadedUrl)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_reload).visibility)

        // A process killed in the background comes back with its saved state and no config.
        val state = Bundle().also { controller.saveInstanceState(it) }
        val restored = Robolectric.buildActivity(MainActivity::class.java).setup(state).get()
        // The request count shows that the restored activity fetched the config again rather than
        // relying on the saved Bundle.
        idleUntil { server.requests.size == 10 && restored.findViewById<View>(R.id.btn_reload).visibility == View.VISIBLE }
    }
}
