/*
 * Runs one UI action on an untyped target, chosen by kind: 0 dispatches a null result, 1 requests
 * CALL_PHONE and highlights a setting, 2 launches a drawer alignment coroutine, 3 toggles the tree
 * lock behind a biometric prompt, 4 applies a pending fast scroll value, and any other kind
 * scrolls the settings screen. Each branch casts the target to its own type, so a mismatched
 * target and kind throw ClassCastException when run.
 */
package app.selection

import android.widget.Toast
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import app.ui.deferred.PermissionsSettingsFragment
import com.evbetro.kotlintiles.ui.l3fastscroll.FastScrollController
import com.daldatia.R
import com.daldatia.ui.main.settings.SettingsFragment
import com.daldatia.ui.main.settings.tiles.DrawerAlignmentCoroutine
import app.settings.hiddenapps.DrawerSettingsView
import kotlinx.coroutines.launch
import flow.combine.PermissionAware
import app.tasks2.BiometricAuthCallback
import app.tasks2.TreeSettingsFragment
import ui.ActivityUtils
import app.ui2.ResultDispatcher

class SettingsActionTask(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                (target as ResultDispatcher<*>).dispatch(null)
            }
            1 -> {
                val fragment = target as PermissionsSettingsFragment
                val context = fragment.requireContext()
                PermissionAware.requestPermission("android.permission.CALL_PHONE", context, true)
                fragment.highlightSetting()
            }
            2 -> {
                val view = target as DrawerSettingsView
                val vm = view.viewModel
                // Running in viewModelScope ties the coroutine to the view model, so it is
                // cancelled when that view model is cleared.
                vm.viewModelScope.launch(block = DrawerAlignmentCoroutine(vm, null))
            }
            3 -> {
                val fragment = target as TreeSettingsFragment
                // The switch flips at once, before authentication, while the view model's lock
                // state changes only on success.
                fragment.binding!!.firstSwitch.setSwitchState(!fragment.treeLockEnabled)
                val current = fragment.getTreeViewSettings().preferences
                    .getBoolean("preference_tree_lock_enabled", false)
                val binding = fragment.binding!!
                // newState inverts the stored preference, not treeLockEnabled; a stored false
                // gives true and the edit_tree title.
                val newState = !current
                // Prompt callbacks arrive through the main executor, so the view updates inside
                // them run on the UI thread.
                val executor = ContextCompat.getMainExecutor(fragment.requireContext())
                // BiometricPrompt needs a FragmentActivity host, so the cast throws for any other
                // activity.
                val activity = ActivityUtils.findActivity(fragment.requireContext()) as FragmentActivity
                val authCallback = BiometricAuthCallback(fragment, binding, newState)
                val callback = object : BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                        authCallback.onAuthenticationError(errorCode, errString)
                    }

                    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                        authCallback.onAuthenticationSucceeded(result)
                        fragment.getTreeViewModel().setTreeLockEnabled(newState)
                        fragment.updateHighlight()
                    }

                    override fun onAuthenticationFailed() {
                        authCallback.onAuthenticationFailed()
                    }
                }
                val biometricPrompt = BiometricPrompt(activity, executor, callback)
                // Biometric-only prompts need negative button text or build throws; no
                // confirmation lets passive biometrics succeed at once.
                val promptInfo = BiometricPrompt.PromptInfo.Builder()
                    .setTitle(
                        fragment.getString(
                            if (newState) R.string.edit_tree else R.string.view_tree
                        )
                    )
                    .setNegativeButtonText(fragment.getString(R.string.authenticate_to_continue))
                    .setConfirmationRequired(false)
                val info = promptInfo.build()
                // Exceptions from authenticate are shown as a short toast instead of escaping run.
                try {
                    biometricPrompt.authenticate(info)
                } catch (e: Exception) {
                    Toast.makeText(
                        fragment.requireContext().applicationContext,
                        "Authentication error: " + e.message,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
            4 -> {
                val controller = target as FastScrollController
                // Both flags are set before refresh so that refresh sees the copied value as
                // changed.
                controller.current = controller.pending
                controller.hasChanged = true
                controller.shouldRedraw = true
                controller.refresh()
            }
            else -> {
                val fragment = target as SettingsFragment
                fragment.binding!!.scrollView.fullScroll(130)
            }
        }
    }
}
