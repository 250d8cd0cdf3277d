/*
 * Handles incoming push messages by reading the "title" and "body" entries of each message's data
 * map. It first saves them as a MyNotification in the data source and sets the static
 * NewNotification.hasNew flag, then posts the same text as a system notification that opens
 * MainActivity when tapped. On Android O and later, a high-importance channel with a fixed id is
 * registered on every message before posting.
 */
package ml.seebapppp.sibbet.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.provider.Settings
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.google.firebase.messaging.RemoteMessage

import app.notification.data.InfoRepositoryImpl
import app.notification.data.NotificationDataSource

import java.util.Date
import java.util.Random

import ml.seebapppp.sibbet.R
import ml.seebapppp.sibbet.models.MyNotification
import ml.seebapppp.sibbet.models.NewNotification
import ml.seebapppp.sibbet.presentation.MainActivity

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {


    /**
     * Each service instance creates its own InfoRepositoryImpl, and every received message is
     * saved through it.
     */
    @JvmField
    val store: NotificationDataSource = InfoRepositoryImpl()

    override fun onMessageReceived(message: RemoteMessage)
    {
        Log.d("SibBet", "onMessageReceived")
        println("SibBet" + message.data)

        // Missing keys fall back to empty strings, so a message with no title or body still saves
        // an entry with blank text, stamped with the time of receipt.
        val notification = MyNotification().apply {
            this.title = message.data["title"] ?: ""
            this.body = message.data["body"] ?: ""
            this.date = Date(Date().time)
        }
        store.save(notification)
        NewNotification.hasNew = true




        val title = message.data["title"] ?: ""
        val messageBody = message.data["body"] ?: ""


        // tapping the notification opens the main screen
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("data", "")
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once, and request code 0 is the same
        // for every message.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)

        // This builder has no channel id, so on Android O and later the id set further down is
        // what lets the notification appear; older versions ignore channels.
        val notificationBuilder: NotificationCompat.Builder = NotificationCompat.Builder(this)
            .setSmallIcon(R.drawable.ic_logo_sib_bet)
            .setContentTitle(title)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
            .setColor(ContextCompat.getColor(this, R.color.grayLight))
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val NOTIFICATION_CHANNEL_ID: String = "10001"
            val notificationChannel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID,
                "NOTIFICATION_CHANNEL_NAME",
                NotificationManager.IMPORTANCE_HIGH
            )

            notificationChannel.enableLights(true)
            notificationChannel.setLightColor(Color.RED)
            notificationChannel.enableVibration(true)
            notificationChannel.setVibrationPattern(
                longArrayOf(100,
                200,
                300,
                400,
                500,
                400,
                300,
                200,
                400)
            )

            // The id given to the builder must match the channel created next, or Android O and
            // later will not show the notification.
            notificationBuilder.setChannelId(NOTIFICATION_CHANNEL_ID)

            notificationManager.createNotificationChannel(notificationChannel)
        }

        // nextInt(900000) yields 0 to 899999, so ids fall in 100 to 900099; a random id lets each
        // message get its own notification instead of replacing the last one.
        val id = Random().nextInt(900000) + 100
        notificationManager.notify(id, notificationBuilder.build())
    }
}
