/*
 * Builds an intent for the usage-access settings screen and preloads ads before launching
 * anything. It then starts that screen from the bound view's context. The Boolean result is always
 * true, whatever the launch does.
 */
package app.ui3

import android.content.Intent
import android.content.Intent.FLAG_ACTIVITY_NEW_TASK
import android.net.Uri
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.provider.Settings
import com.evbetro.kotlintiles.ui.appeditscreen.custom_views.usage.UsageView
import premium.ads.AdsHelperPreloader

/**
 * Opens the system usage access settings screen for this app.
 */
class UsageAccessAction(
    val boundView: UsageView,
) : () -> Boolean {

    override fun invoke(): Boolean {
        val usageAccessSettingsIntent =
            Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).apply {
                // NEW_TASK lets the start succeed even when the view's context is not an Activity.
                addFlags(FLAG_ACTIVITY_NEW_TASK)
                // From API 29 (Q) the intent carries a package URI naming this app; on older
                // versions it has no data.
                if (VERSION.SDK_INT >= VERSION_CODES.Q) data =
                    Uri.fromParts("package", this@UsageAccessAction.boundView.context.packageName, null)
            }
        AdsHelperPreloader.preloadAds()
        this@UsageAccessAction.boundView.context.startActivity(usageAccessSettingsIntent)
        return true
    }
}
