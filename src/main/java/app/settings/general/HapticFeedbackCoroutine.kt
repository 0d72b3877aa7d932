/*
 * Saves the chosen haptic feedback mode string to the view model's preference DataStore,
 * suspending until the edit is written.
 */
package app.settings.general

import androidx.datastore.preferences.core.edit

internal class HapticFeedbackCoroutine(
    private val viewModel: GeneralSettingsViewModel,
    private val feedbackMode: String,
) {
    suspend operator fun invoke() {
        viewModel.repository.dataStore.edit(HapticFeedbackAction(feedbackMode))
    }
}
