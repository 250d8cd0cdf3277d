package ml.seebapppp.sibbet

import android.view.View
import android.widget.TextView
import configserver.ConfigServer
import ml.seebapppp.sibbet.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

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
        assertEquals(ConfigServer.SLOTS.map { "/$it/app3.json" }, server.requests)
    }
}
