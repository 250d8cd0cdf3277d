/*
 * Robolectric tests of the update flow. With a model announcing version 7, the update button
 * downloads an APK from the local server through the downloader and starts the package installer.
 * A missing file only logs onError. Each test serves a fresh temporary folder, and updateScreen
 * forces the update layout by calling the activity's private observer with a successful result.
 */
package ml.seebapppp.sibbet

import android.Manifest
import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.lifecycle.Observer
import app.notification.data.Result
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import configserver.ConfigServer
import java.io.File
import ml.seebapppp.sibbet.models.InfoModelResponse
import ml.seebapppp.sibbet.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class UpdateDownloadTest {
    @get:Rule val files = TemporaryFolder()
    private lateinit var server: ConfigServer
    /**
     * 40,000 bytes cycling through 0 to 250, so a truncated or reordered copy fails the byte
     * comparison. The file also spans several 8192-byte reads, so it produces several progress
     * events.
     */
    private val apk = ByteArray(40_000) { (it % 251).toByte() }

    @Before
    fun startServer() {
        forgetFileProviderRoots()
        files.newFile("sibbet.apk").writeBytes(apk)
        // The server serves files.root under /files/, which is where updateScreen points
        // updateUrl.
        server = startConfigServer(files.root)
    }

    @After
    fun stopAll() {
        server.stop()
        stopKoin()
    }

    /** MainActivity behind the licence check on the update layout (version 7). */
    private fun updateScreen(file: String, started: MainActivity? = null): MainActivity {
        val activity = started ?: Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // When an activity is passed in, started != null ends the wait at once. Otherwise the
        // first config fetch must finish and show reload before the model is replaced.
        idleUntil { activity.findViewById<View>(R.id.btn_reload).visibility == View.VISIBLE || started != null }
        val model = InfoModelResponse(
            updateUrl = "http://127.0.0.1:${ConfigServer.PORT}/files/$file", version = "7", url = "http://site.test/"
        )
        MainActivity.infoModel = model
        val field = MainActivity::class.java.getDeclaredField("infoObserver").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (field.get(activity) as Observer<Result<InfoModelResponse, String>>).onChanged(Result.Success(model))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btn_update).visibility)
        shadowOf(activity.application).grantPermissions(
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        )
        return activity
    }

    @Test
    fun updateButtonDownloadsApkAndStartsInstaller() {
        val activity = updateScreen("sibbet.apk")
        activity.findViewById<View>(R.id.btn_update).performClick()
        val bar = activity.findViewById<TextRoundCornerProgressBar>(R.id.prog_download_update)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.btn_update).visibility)

        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        val install = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.action)
        assertEquals("ml.seebapppp.sibbet.provider", install.data!!.authority)
        // The flags must be exactly the read grant, with nothing else set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, install.flags)
        assertArrayEquals(apk, activity.contentResolver.openInputStream(install.data!!)!!.readBytes())
        // The same bytes must be behind the content uri and in the external cache at
        // SibBet/sibbet-app.apk.
        assertArrayEquals(apk, File(activity.externalCacheDir, "SibBet/sibbet-app.apk").readBytes())
        // The last progress event reports the full size, shown as "%100".
        assertEquals("%100", bar.progressText)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun failedDownloadOnlyLogsAndCancelLoadsSite() {
        val activity = updateScreen("missing.apk")
        activity.findViewById<View>(R.id.btn_cancel).performClick()
        assertEquals("http://site.test/", shadowOf(activity.findViewById<WebView>(R.id.view_web_page)).lastLoadedUrl)

        // Passing the same activity re-applies the model so the update button shows again after
        // cancel.
        updateScreen("missing.apk", activity).findViewById<View>(R.id.btn_update).performClick()
        // For a missing file the downloader gets a status outside 200 to 299 and posts onError.
        // The app is expected to log that under the tag "sibbet".
        idleUntil { ShadowLog.getLogsForTag("sibbet").any { it.msg == "onError" } }
        assertEquals("/files/missing.apk", server.requests.last())
        assertNull(shadowOf(activity).nextStartedActivity)
        assertFalse(activity.isFinishing)
        // The progress bar stays visible after the failure.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.prog_download_update).visibility)
    }
}
