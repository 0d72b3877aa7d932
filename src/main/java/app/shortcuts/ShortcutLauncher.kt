/*
 * Starts the shortcut named by an AppShortcutId through the system LauncherApps service, logging
 * and showing a short toast when no activity can handle it.
 */
package app.shortcuts

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.pm.LauncherApps
import android.os.UserHandle
import android.widget.Toast
import androidx.core.content.ContextCompat
import timber.log.Timber

fun AppShortcutId.launchShortcut(context: Context) {
    try {
        // A missing service throws IllegalArgumentException; only ActivityNotFoundException is
        // caught, so it reaches the caller.
        val launcherApps = ContextCompat.getSystemService(context, LauncherApps::class.java)
            ?: throw IllegalArgumentException("LauncherApps is null")
        launcherApps.startShortcut(
            packageName,
            shortcutId,
            null,
            null,
            UserHandle.getUserHandleForUid(userHandleId)
        )
    } catch (e: ActivityNotFoundException) {
        Timber.e(e, "Unable to open shortcut $this")
        Toast.makeText(context, "Unable to open shortcut", Toast.LENGTH_SHORT).show()
    }
}
