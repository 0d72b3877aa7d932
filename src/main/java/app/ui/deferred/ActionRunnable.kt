/*
 * Runs one of several deferred actions, picked by `kind`, against a `target` that the chosen
 * branch casts to the type it needs. Kind 0 opens the system overlay-permission screen for this
 * app's package. Kind 2 shows the tree notifications sheet and then highlights the current
 * setting. Kind 4 sets a download status text, kind 5 calls `e()` when a check passes, and every
 * other kind scrolls a settings scroll view down.
 */
package app.ui.deferred

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import app.compat.MediaHelpers
import app.conversationlist.MediaDownloadHolder
import app.task.TreeNotificationsView
import app.tasks2.TreeSettingsFragment
import com.daldatia.ui.main.settings.SettingsFragment
import com.google.android.exoplayer2.source.rtsp.f_2
import com.google.firebase.messaging.FirebaseMessaging
import com.vungle.ads.internal.b_2
import sheets.ViewSheetFragment
import tracking.ActivityLaunchTracker

/**
 * `target` must match the type cast in the branch for `kind`, or `run` throws ClassCastException.
 * Any value outside 0–5 reaches the `else` branch, so it needs a `SettingsFragment`.
 */
class ActionRunnable(val target: Any, val kind: Int) : java.lang.Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val fragment = target as PermissionsSettingsFragment
                val context = fragment.requireContext()
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION).apply {
                    // The package URI narrows the system screen to this app's own entry instead of
                    // the full list of apps.
                    data = Uri.fromParts("package", context.packageName, null)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                // The tracker is called before `startActivity`, so it is notified even if the
                // launch then throws.
                ActivityLaunchTracker.onExternalLaunch()
                context.startActivity(intent)
            }
            1 -> f_2.m(target as f_2)
            2 -> {
                val fragment = target as TreeSettingsFragment
                val fm = fragment.childFragmentManager
                val tag = TreeNotificationsView.TAG
                // A sheet already registered under `TAG` is reused instead of building a new
                // `ViewSheetFragment`.
                var dialog = fm.findFragmentByTag(tag)
                if (dialog == null) {
                    val context = fragment.requireContext()
                    dialog = ViewSheetFragment(TreeNotificationsView(context), 2)
                }
                // Skipping `show` for a sheet that is already added stops the same fragment from
                // being added twice.
                if (!dialog.isAdded) {
                    (dialog as ViewSheetFragment).show(fragment.parentFragmentManager, tag)
                }
                val binding = fragment.binding
                // This runs whether or not the sheet was shown, and `binding!!` throws if the
                // fragment's view has been destroyed.
                MediaHelpers.highlightChildView(fragment, binding!!.root, fragment.highlightedSettingId, false)
            }
            3 -> b_2.a.b(target as b_2)
            4 -> (target as MediaDownloadHolder.DownloadListener).`this$0`.binding.statusText.setText("Downloaded ")
            5 -> {
                val messaging = target as FirebaseMessaging
                if (messaging.g.b()) {
                    messaging.e()
                }
            }
            else -> {
                val binding = (target as SettingsFragment).binding
                binding!!.scrollView.f(View.FOCUS_DOWN)
            }
        }
    }
}
