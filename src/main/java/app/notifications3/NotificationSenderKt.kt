/*
 * Builds and posts a notification whose integer ID comes from a string key.
 */
package app.notifications3

import android.content.Context

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

fun Context.sendNotification(nBuilder: NotificationCompat.Builder, id: String) {
    timber.log.Timber.d("sendNotification")
    // Equal strings give equal IDs, so posting again with the same key replaces that notification.
    val notificationID = id.hashCode()
    timber.log.Timber.d("notificationID=$notificationID, id string=$id")
    val nBuilt = nBuilder.build()
    NotificationManagerCompat.from(this).notify(notificationID, nBuilt)
}
