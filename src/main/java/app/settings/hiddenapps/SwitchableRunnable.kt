/*
 * Dispatches on flags to one of seven actions, each casting the single obj argument. They toggle
 * the drawer-icon setting, toggle data sharing and message actions in tree settings, dismiss a
 * sheet conditionally, start a player, call a static helper, set a download status text, or set up
 * messaging notification delegation. Unlike the sibling runnables, the constructor takes obj
 * before flags and has no second argument.
 */
package app.settings.hiddenapps

import android.content.Context
import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.conversationlist.DownloadController
import app.tasks2.TreeSettingsFragment
import app.tasks2.UpdateDataSharingTask
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.vungle.ads.internal.b_2
import components.ConditionalDismissSheet
import kotlinx.coroutines.launch
import media.PlayerHolder
import premium.ads.onHappyMoment
import settings.tiles.tasks.ShowDrawerIcons
import uf.t_2

// Runs one of several small actions, picked by flags
class SwitchableRunnable(
    private val obj: Any,
    private val flags: Int,
) : Runnable {
    override
	fun run() {
        when (flags) {
            0 -> {
                val drawerSettingsView = obj as DrawerSettingsView
                drawerSettingsView.binding.firstSwitch.setSwitchState(!drawerSettingsView.settingOneChecked)
                val isChecked = !drawerSettingsView.settingOneChecked
                val tileSettingsViewModel = drawerSettingsView.viewModel
                // ShowDrawerIcons receives the inverse of settingOneChecked, read after the switch
                // update, and runs in the view model's scope.
                tileSettingsViewModel.viewModelScope.launch {
                    ShowDrawerIcons(tileSettingsViewModel, isChecked).invoke()
                }
            }

            1 -> {
                val treeSettingsFragment = obj as TreeSettingsFragment
                // binding is asserted with !!, so this branch must run while the fragment's
                // binding exists; otherwise it throws NullPointerException.
                val binding = treeSettingsFragment.binding!!
                val isDataSharingEnabled = !treeSettingsFragment.dataSharingEnabled
                binding.secondSwitch.setSwitchState(isDataSharingEnabled)
                // The message-actions preference defaults to true when unset and is flipped
                // independently of dataSharingEnabled; for example, an unset value is stored as
                // false.
                val messageActionsAvailable =
                    treeSettingsFragment.treeViewSettings.preferences.getBoolean(
                        "preference_show_message_actions",
                        true
                    )
                // apply updates the in-memory preferences at once and writes them to disk in the
                // background.
                treeSettingsFragment.treeViewSettings.preferences.edit()
                    .putBoolean(
                        "preference_show_message_actions", !messageActionsAvailable
                    ).apply()
                val treeViewModel = treeSettingsFragment.treeViewModel
                val isDataSharingEnabled2 =
                    !treeSettingsFragment.dataSharingEnabled
                // The data-sharing update runs in the tree view model's scope, so it may finish
                // after updateHighlight and onHappyMoment have already run.
                treeViewModel.viewModelScope.launch {
                    UpdateDataSharingTask(
                        treeViewModel,
                        isDataSharingEnabled2
                    ).invoke()
                }
                treeSettingsFragment.updateHighlight()
                // onHappyMoment runs only when the fragment's activity is an AppCompatActivity; a
                // null or different activity skips it.
                val baseActivity2 = treeSettingsFragment.activity as? AppCompatActivity
                if (baseActivity2 != null) {
                    onHappyMoment(baseActivity2)
                }
            }

            2 -> {
                val conditionalDismissSheet = obj as ConditionalDismissSheet
                // The sheet is dismissed only if its condition returns true at the moment this
                // runs.
                if (conditionalDismissSheet.condition.invoke()) {
                    conditionalDismissSheet.dismiss()
                }
            }

            3 -> (obj as PlayerHolder).player.start()
            4 -> b_2.a.c(obj as b_2)
            5 -> (obj as DownloadController.Callback).outer.binding.statusText.text = "Downloading..."
            else -> {
                // Prefers the application context and falls back to the messaging context itself
                // when it is null.
                val context = (obj as FirebaseMessaging).context
                var applicationContext: Context? =
                    context.applicationContext
                if (applicationContext == null) {
                    applicationContext = context
                }
                // A stored true for proxy_notification_initialized in the messaging preferences
                // ends the branch early, so the setup below is skipped.
                if (applicationContext.getSharedPreferences(
                        "com.google.firebase.messaging", Context.MODE_PRIVATE
                    ).getBoolean("proxy_notification_initialized", false)
                ) {
                    return
                }
                // Delegation defaults to enabled unless the manifest metadata turns it off
                val delegationEnabled = try {
                    val context2 = context.applicationContext
                    // Missing metadata, a missing key and NameNotFoundException all yield true.
                    // Only an explicit false stored under the key gives false.
                    val metaData =
                        context2.packageManager?.getApplicationInfo(
                            context2.packageName, PackageManager.GET_META_DATA
                        )?.metaData
                    (metaData == null || !metaData.containsKey("firebase_messaging_notification_delegation_enabled") || metaData.getBoolean(
                        "firebase_messaging_notification_delegation_enabled"
                    ))
                } catch (e: PackageManager.NameNotFoundException) {
                    true
                }
                // Below Android Q (API 29) the branch returns without running t_2.
                if (!PlatformVersion.isAtLeastQ()) {
                    Tasks.forResult(null)
                    return
                }
                val taskCompletionSource = TaskCompletionSource<Void>()
                // t_2's run is called directly on this thread rather than posted, with the task
                // source passed in.
                t_2(
                    context, delegationEnabled, taskCompletionSource
                ).run()
                taskCompletionSource.task
            }
        }
    }
}
