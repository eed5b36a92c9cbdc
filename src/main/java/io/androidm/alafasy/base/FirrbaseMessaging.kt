/*
 * Turns each incoming push data message into a local notification that opens NotificationActivity.
 * onMessageReceived parses the JSON carried in the "body" data entry, takes the title and text
 * from it and hands them to sendNotification. sendNotification builds the notification, makes sure
 * its channel exists on Android O and later, and posts it.
 */
package io.androidm.alafasy.base

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import io.androidm.alafasy.R
import io.androidm.alafasy.notification.notification_list.NotificationActivity
import org.json.JSONObject

class FirrbaseMessaging : FirebaseMessagingService() {

    private fun sendNotification(title: String, message: String?) {
        val intent = Intent(this, NotificationActivity::class.java)
        // FLAG_ACTIVITY_CLEAR_TOP closes any activities stacked above an existing
        // NotificationActivity instead of piling a new one on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later; FLAG_ONE_SHOT
        // lets this intent fire only once.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0 /* Request code */,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
        notificationBuilder.setSmallIcon(R.mipmap.app_icon).setContentTitle(title)
            .setContentText(message).setAutoCancel(true).setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "Channel human readable title",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        // The fixed id 0 makes each new notification replace the one still showing rather than add
        // another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d("notification", remoteMessage.data["body"] as String)
        // Throws, and no notification is posted, if "body" is missing or is not a JSON object
        // holding both TITLE and NotificationMgs strings.
        val jsonObject = JSONObject(remoteMessage.data["body"] as String)
        val title = jsonObject.getString("TITLE")
        val text = jsonObject.getString("NotificationMgs")
        sendNotification(title, text)
        remoteMessage.notification
    }

    override fun onNewToken(token: String) {
    }
}
