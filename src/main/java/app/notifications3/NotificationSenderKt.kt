package app.notifications3

import android.content.Context

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

fun sendNotification(context: Context, nBuilder: NotificationCompat.Builder, id: String) {
    Pl.a_2.a.a("sendNotification")
    // Equal id strings hash equally, so notify replaces the earlier notification; different ids
    // can collide.
    val notificationID = id.hashCode()
    Pl.a_2.a.a("notificationID=$notificationID, id string=$id")
    val nBuilt = nBuilder.build()
    NotificationManagerCompat.from(context).notify(notificationID, nBuilt)
}
