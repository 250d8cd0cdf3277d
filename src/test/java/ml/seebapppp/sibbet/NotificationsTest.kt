/*
 * Covers push messages from arrival through to the notifications list. It checks storing and
 * posting them, the new-notification flag and badge, filtering the list to the current local day,
 * the empty state, and deleting a row. store is a separate InfoRepositoryImpl, yet it reads back
 * what the service and the list screen saved, so storage is shared between instances.
 * NewNotification.hasNew is a global flag that both the service and MainActivity change, so tests
 * set it explicitly before checking it.
 */
package ml.seebapppp.sibbet

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.main.info.NewNotificationTask
import app.notification.data.InfoRepositoryImpl
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import ml.seebapppp.sibbet.models.MyNotification
import ml.seebapppp.sibbet.models.NewNotification
import ml.seebapppp.sibbet.presentation.MainActivity
import ml.seebapppp.sibbet.presentation.NotificationsViewActivity
import ml.seebapppp.sibbet.services.FirebaseMessagingService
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    /**
     * Reads and writes the same notification storage that the service and the list screen use.
     */
    private val store = InfoRepositoryImpl()

    @After
    fun stopAll() = stopKoin()

    /**
     * Each title gets its own service instance and a message whose body is the title plus " body".
     * The row and posted-notification checks rely on that pairing.
     */
    private fun deliver(vararg titles: String) = titles.forEach {
        Robolectric.setupService(FirebaseMessagingService::class.java)
            .onMessageReceived(RemoteMessage(mapOf("title" to it, "body" to "$it body")))
    }

    private fun startMain(intent: Intent? = null): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        idleUntil { activity.findViewById<View>(R.id.btn_reload).visibility == View.VISIBLE }
        return activity
    }

    private fun openList(intent: Intent? = null): NotificationsViewActivity =
        Robolectric.buildActivity(NotificationsViewActivity::class.java, intent).setup().get()

    /** Titles and bodies of the list's rows, laid out as the screen shows them. */
    private fun rows(activity: NotificationsViewActivity): List<String> {
        val recycler = activity.findViewById<RecyclerView>(R.id.notification_recycler)
        // RecyclerView creates row views only during layout, so it is measured and laid out at
        // 1000 by 4000 px. The tall height leaves room for every row these tests add.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1000, 4000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }.map {
            it.findViewById<TextView>(R.id.txt_title).text.toString() + "/" + it.findViewById<TextView>(R.id.txt_body).text
        }
    }

    @Test
    fun pushIsStoredAndNotifiedAndItsTapOpensMain() {
        val before = Date()
        deliver("Bonus")
        val saved = store.getNotifications().single()
        assertEquals("Bonus" to "Bonus body", saved.title to saved.body)
        // The saved date is taken at delivery time, between before and now.
        assertTrue(saved.date >= before && saved.date <= Date())
        assertTrue(NewNotification.hasNew)

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Bonus", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Bonus body", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("10001", posted.channelId)
        // The content intent's saved Intent is what a tap would start, so it is replayed into
        // MainActivity below.
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)

        // Topics are cleared so the next check sees only what MainActivity subscribes to when it
        // starts.
        FirebaseMessaging.getInstance().topics.clear()
        val main = startMain(tap)
        assertEquals(setOf("android_all"), FirebaseMessaging.getInstance().topics)
        // A push tap without the data extra keeps hasNew set and starts no other screen. Compare
        // the data=1 case below.
        assertTrue(NewNotification.hasNew)
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun badgeFollowsHasNewAndStartClearsItOnlyWhenNothingStored() {
        NewNotification.hasNew = true
        val main = startMain()
        // With nothing stored for today, start-up clears the flag that was set beforehand.
        assertFalse(NewNotification.hasNew)
        val badge = main.findViewById<View>(R.id.badge)
        NewNotification.hasNew = true
        NewNotificationTask(main).run()
        // The looper is idled after each run so that any posted badge update takes effect before
        // the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, badge.visibility)
        NewNotification.hasNew = false
        NewNotificationTask(main).run()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, badge.visibility)

        // Once a notification is stored, start-up keeps hasNew set. An intent with data=1 clears
        // it and forwards to the notifications list.
        deliver("Kept")
        startMain()
        assertTrue(NewNotification.hasNew)
        val opened = startMain(Intent().putExtra("data", "1"))
        assertFalse(NewNotification.hasNew)
        assertEquals(NotificationsViewActivity::class.java.name, shadowOf(opened).nextStartedActivity.component!!.className)
    }

    @Test
    fun listShowsTodaysNewestFirstAndBackFinishes() {
        // 25 hours back falls before today's start, so this row is left out of the list.
        store.save(MyNotification("Old", "Old body", Date(System.currentTimeMillis() - 25 * 3600_000L)))
        deliver("First", "Second")
        val list = openList()
        // Newest first: Second, delivered after First, is the top row.
        assertEquals(listOf("Second/Second body", "First/First body"), rows(list))
        assertEquals(View.GONE, list.findViewById<View>(R.id.txt_empty).visibility)
        list.findViewById<View>(R.id.btn_back).performClick()
        assertTrue(list.isFinishing)
    }

    @Test
    fun todayStartsAtLocalMidnight() {
        val zone = TimeZone.getDefault()
        // A zone other than UTC keeps local midnight apart from UTC midnight. The original default
        // is restored in finally so later tests are not affected.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tehran"))
        try {
            val midnight = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            // One minute before midnight falls on yesterday and is dropped. Exactly midnight is
            // the first instant of today and is kept, so the day start is inclusive.
            store.save(MyNotification("Yesterday", "", Date(midnight - 60_000)))
            store.save(MyNotification("Today", "", Date(midnight)))
            assertEquals(listOf("Today"), store.getNotifications().map { it.title })
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun emptyListShowsEmptyState() {
        store.save(MyNotification("Old", "Old body", Date(System.currentTimeMillis() - 25 * 3600_000L)))
        // Only an old notification is stored, so today's list is empty and the empty views replace
        // the recycler.
        val list = openList()
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.txt_empty).visibility)
        assertEquals(View.VISIBLE, list.findViewById<View>(R.id.img_empty).visibility)
        assertEquals(View.GONE, list.findViewById<View>(R.id.notification_recycler).visibility)
    }

    @Test
    fun deleteAsksThenRemovesOnlyThatNotification() {
        deliver("First", "Second")
        // An explicit intent is passed because deleting finishes this activity and starts it again
        // with an equal intent, which filterEquals checks below.
        val list = openList(Intent(RuntimeEnvironment.getApplication(), NotificationsViewActivity::class.java))
        // Lays out the recycler so that row 0 exists before its delete button is looked up.
        rows(list)
        // Row 0 is the newest, Second, which is why First is what remains after the delete.
        val firstRowDelete = list.findViewById<RecyclerView>(R.id.notification_recycler).getChildAt(0)
            .findViewById<View>(R.id.btn_delete)
        firstRowDelete.performClick()
        // Cancel closes the dialog and changes nothing: both notifications stay and the screen
        // stays open.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel).performClick()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertEquals(2, store.getNotifications().size)
        assertFalse(list.isFinishing)

        firstRowDelete.performClick()
        // Confirming deletes only that notification, then finishes the list and starts it again
        // with the same intent. The fresh list shows just First.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_delete).performClick()
        assertEquals(listOf("First"), store.getNotifications().map { it.title })
        assertTrue(list.isFinishing)
        val again = shadowOf(list).nextStartedActivity
        assertTrue(list.intent.filterEquals(again))
        assertEquals(listOf("First/First body"), rows(openList(again)))
    }
}
