/*
 * Binds notification details to RecyclerView rows and opens the detail screen for a tapped row.
 * Each row shows the title, description and send time. Tapping the row's panel starts
 * NotificationDetailsActivity with that item parcelled under the key the activity reads. The
 * adapter keeps the caller's list reference rather than a copy, so items the owner appends show up
 * after it calls notifyDataSetChanged.
 */
package io.androidm.alafasy.notification.notification_list

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import io.androidm.alafasy.R
import io.androidm.alafasy.notification.NotificationDetailsActivity

class NotifiacaionAdaptor(var context: Context, var list: List<NotificationDetails>) :
    RecyclerView.Adapter<NotifiacaionAdaptor.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.headerTextView).text =
            list[position].title
        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.titleTextView).text =
            list[position].description
        viewHolder.itemView.findViewById<AppCompatTextView>(R.id.timeTextView).text =
            list[position].sendDateTime

        // A new listener is set on every bind, so a recycled row replaces the listener it had for
        // its previous item.
        viewHolder.itemView.findViewById<LinearLayout>(R.id.parentPanel)
            .setOnClickListener {
                val intent = Intent(context, NotificationDetailsActivity::class.java)
                // NotificationDetails is Parcelable, so the whole item travels in the intent
                // rather than just an id.
                intent.putExtra("NOTIFICATION_DETAILS", list[position])
                context.startActivity(intent)
            }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_rv_notification, viewGroup, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
