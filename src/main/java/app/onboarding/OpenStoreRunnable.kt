/*
 * Opens the store details page for the setting view's package with an ACTION_VIEW intent, and only
 * when the constructor was told the app is not installed.
 */
package app.onboarding

import android.content.Intent
import android.net.Uri
import com.evbetro.kotlintree.ui.messagingservices.MessagingServiceSettingView

internal class OpenStoreRunnable(
    private val installed: Boolean,
    private val settingView: MessagingServiceSettingView
) : Runnable {

    override fun run() {
        // When installed is true, run does nothing.
        if (!installed) {
            val appPackageName = settingView.packageName
            val storeLink = "http://play.google.com/store/apps/details?id=$appPackageName"

            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(storeLink)
            settingView.context.startActivity(intent)
        }
    }
}
