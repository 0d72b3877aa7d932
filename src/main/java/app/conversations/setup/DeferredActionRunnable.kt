/*
 * Runs one deferred action picked by kind, and each branch first casts the owner to the type that
 * kind expects, so a mismatched pairing throws ClassCastException. Kind 0 opens
 * notification-listener access for TreeNotificationListener from the hosting activity. Kind 1
 * refreshes a HeaderTop, and kind 2 confirms the sheet's view model. Every other kind works on an
 * AboutSettingsFragment.
 */
package app.conversations.setup

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.ContextWrapper
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import app.base.fragment.AboutSettingsFragment
import com.evbetro.bllocjavatree.data.notifications.services.TreeNotificationListener
import com.evbetro.kotlintiles.talletia.ui.setusage.SetTalleTiaBottomSheetFragment
import com.daldatia.ui.onboarding.setup.HeaderTop
import com.zipoapps.premiumhelper.c_2
import flow.combine.PermissionAware
import components.ComponentProvider
import premium.ads.preloadAds

class DeferredActionRunnable(val owner: ComponentProvider,
                             val kind: Int): Runnable {

    override fun run() {
        when (this.kind) {
            0 -> { // SupportedAppsDialog

                // The bare cast smart-casts owner for the rest of this branch, so requireContext
                // and the later calls resolve against SupportedAppsDialog.
                this.owner as SupportedAppsDialog

                var activity: Activity? = null

                var context = this.owner.requireContext()

                // Unwraps nested ContextWrappers until a ComponentActivity turns up, because the
                // fragment context may be a themed wrapper rather than the activity itself.
                while (context is ContextWrapper) {
                    if (context is ComponentActivity) {
                        activity = context
                        break
                    }
                    context = context.baseContext
                }
                // If the chain held no ComponentActivity, activity is still null and this cast
                // throws before any intent is built.
                activity as Activity
                // The flattened component name identifies the listener service inside the intent
                // that PermissionAware builds.
                val componentName = ComponentName(this.owner.requireContext(), TreeNotificationListener::class.java).flattenToString()
                try {
                    val intent = PermissionAware.notificationAccessIntent(componentName)
                    intent.addFlags(268435456)
                    preloadAds()
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    val intent2 = Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS")
                    intent2.addFlags(268435456)
                    preloadAds()
                    activity.startActivity(intent2)
                }
            }

            1 -> { // HeaderTop

                HeaderTop.index

                val headerTop = this.owner as HeaderTop

                headerTop.refresh()
            }

            2 -> { // SetTalleTiaBottomSheetFragment

                SetTalleTiaBottomSheetFragment.Companion

                val bottomSheetFrag = this.owner as SetTalleTiaBottomSheetFragment

                bottomSheetFrag.getViewModel().confirm()
            }

            else -> {
                // This branch covers kind 3 and above as well as negative kinds.
                val aboutSettingsFragment = this.owner as AboutSettingsFragment

                var localActivity = aboutSettingsFragment.activity as? AppCompatActivity

                // The call runs only when the fragment is attached to an AppCompatActivity, while
                // clearHighlight runs either way.
                if (localActivity != null) c_2.a_2.a(localActivity)

                aboutSettingsFragment.clearHighlight()
            }

        }
    }

}
