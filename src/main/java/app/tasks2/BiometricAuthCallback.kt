/*
 * Handles the outcome of a biometric prompt for the tree lock. On success it applies the requested
 * value to the first switch, the view model and the stored preference. On an error or a failed
 * attempt it shows a short toast and writes the opposite value back to the switch and the view
 * model.
 */
package app.tasks2

import android.widget.Toast
import androidx.biometric.BiometricPrompt
import app.binding.LinearSettingsPanelBinding

/** Applies the requested lock state when authentication succeeds and reverts the switch otherwise. */
class BiometricAuthCallback(
    private val fragment: TreeSettingsFragment,
    private val binding: LinearSettingsPanelBinding,
    private val enabled: Boolean,
) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        // Duration 0 is Toast.LENGTH_SHORT.
        Toast.makeText(fragment.requireContext().applicationContext, "Authentication error: $errString", 0).show()
        binding.firstSwitch.setSwitchState(!enabled)
        fragment.treeViewModel.updateLockEnabled(!enabled)
    }

    override fun onAuthenticationFailed() {
        Toast.makeText(fragment.requireContext().applicationContext, "Authentication failed", 0).show()
        binding.firstSwitch.setSwitchState(!enabled)
        fragment.treeViewModel.updateLockEnabled(!enabled)
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        binding.firstSwitch.setSwitchState(enabled)
        fragment.treeViewModel.updateLockEnabled(enabled)
        // Only success writes the preference, so a rejected attempt never changes the persisted
        // lock value.
        fragment.treeViewSettings.preferences.edit().putBoolean("preference_tree_lock_enabled", enabled).apply()
    }
}
