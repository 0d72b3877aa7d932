/*
 * One supplier class whose action depends on id. Id 0 calls showInterstitialAd2 on the fragment's
 * activity. Id 1 returns an MD5 MessageDigest. Any other id runs the selection handler and returns
 * true.
 */
package app.settings.general

import androidx.appcompat.app.AppCompatActivity
import app.compose.selection.SelectionHandler
import app.templates.TemplatesStorage
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

private class SettingsSupplierLambda(
    private val id: Int,
    private val owner: Any
) : Function0<Any?> {
    public operator override fun invoke(): Any? = when (id) {
        0 -> {
            (owner as GeneralSettingsFragment).activity.let {
                // Nothing happens if the activity is null or is not an AppCompatActivity.
                if (it is AppCompatActivity) it.showInterstitialAd2()
            }
            Unit
        }
        // If MD5 is not available, the error is logged through the storage's error logger and null
        // is returned, so callers must handle a missing digest.
        1 -> try {
            MessageDigest.getInstance("MD5")
        } catch (t: NoSuchAlgorithmException) {
            (owner as TemplatesStorage).errorLogger.logError(
                IllegalStateException("Storage cannot work with templates!", t)
            )
            null
        }
        else -> {
            (owner as SelectionHandler).handle()
            true
        }
    }
}
