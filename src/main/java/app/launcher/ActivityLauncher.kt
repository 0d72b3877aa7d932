/*
 * Starts the given activity class from this activity, and logs the error instead of throwing when
 * the launch fails.
 */
package app.launcher

import android.app.Activity
import android.content.Intent
import timber.log.Timber

fun Activity.startMainActivity(launcherClass: Class<*>) {
    try {
        startActivity(Intent().setClass(this, launcherClass))
    } catch (e: Exception) {
        Timber.e(e, "Can not start main activity")
    }
}
