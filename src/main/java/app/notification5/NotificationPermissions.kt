/*
 * Permission checks for the app. The listener check looks for the flattened component name inside
 * the secure setting that lists enabled listeners. The exact-alarm check asks AlarmManager on
 * Android 12 and later and returns true on older versions.
 */
package app.notification5

import android.app.AlarmManager
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.provider.Settings
import androidx.core.content.ContextCompat

import com.evbetro.bllocjavatree.data.notifications.services.TreeNotificationListener

fun Context.isNotificationListenerEnabled(): Boolean {
    val applicationContext = applicationContext ?: return false
    val cn = ComponentName(applicationContext, TreeNotificationListener::class.java)
    val flat = Settings.Secure.getString(applicationContext.contentResolver, "enabled_notification_listeners")
    // A missing setting counts as disabled.
    return flat?.contains(cn.flattenToString(), false) == true
}

fun Context.canScheduleExactAlarms(): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val alarmManager = ContextCompat.getSystemService(this, AlarmManager::class.java)
        // A missing AlarmManager counts as not allowed.
        alarmManager?.canScheduleExactAlarms() ?: false
    } else {
        true
    }
}
