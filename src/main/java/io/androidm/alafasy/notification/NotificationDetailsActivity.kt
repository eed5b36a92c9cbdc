/*
 * Shows one notification that the list screen passed in: it reads the parcelled details from the
 * launching intent, fills the header, title, date and body views, and closes when the close icon
 * is tapped.
 */
package io.androidm.alafasy.notification

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatTextView
import io.androidm.alafasy.R
import io.androidm.alafasy.notification.notification_list.NotificationDetails

class NotificationDetailsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_detail)
        // The key must match the one the adapter writes. A launch without this extra throws here
        // because of the non-null assertion.
        val notificationDetails = intent.getParcelableExtra<NotificationDetails>("NOTIFICATION_DETAILS")!!
        findViewById<AppCompatTextView>(R.id.titleTextView).text = notificationDetails.title
        // The title fills two views: the toolbar-style header above and the body heading here.
        findViewById<AppCompatTextView>(R.id.notificationTitleTxt).text = notificationDetails.title
        findViewById<AppCompatTextView>(R.id.dateTextView).text = notificationDetails.sendDateTime
        findViewById<AppCompatTextView>(R.id.subjectTextView).text = notificationDetails.description

        findViewById<ImageView>(R.id.imgClose).setOnClickListener {
            finish()
        }
    }
}
