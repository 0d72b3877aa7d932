/*
 * Package queries on a Context: an app's label, whether this app is an enabled notification
 * listener, and whether a package is installed.
 */
package app.launcher

import android.content.Context
import android.content.pm.PackageManager
import android.provider.Settings

fun Context.getAppLabel(packageName: String): String? {
    var appName: String? = ""

    try {
        appName = packageManager.getApplicationLabel(
            packageManager.getApplicationInfo(
                packageName,
                PackageManager.GET_META_DATA
            )
        ) as String
    } catch (e: PackageManager.NameNotFoundException) {
        // An unknown package only prints the stack trace, so the initial value is returned.
        e.printStackTrace()
    }

    return appName
}

fun Context.isNotificationListenerEnabled(): Boolean {
    val flat = Settings.Secure.getString(contentResolver, "enabled_notification_listeners")
    // A substring match of this package name in the enabled-listener setting counts as enabled,
    // and a missing setting counts as disabled.
    return flat?.contains(packageName) ?: false
}

fun Context.isPackageInstalled(packageName: String): Boolean {
    return try {
        packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}
