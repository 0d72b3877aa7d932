/*
 * Saves the disable-sunmode-on-exit flag to the view model's preference DataStore, suspending
 * until the edit is written.
 */
package app.settings.general

import androidx.datastore.preferences.core.edit

internal class DisableSunmodeOnExitCoroutine(
    private val viewModel: GeneralSettingsViewModel,
    private val enabled: Boolean,
) {
    suspend operator fun invoke() {
        viewModel.repository.dataStore.edit(DisableSunmodeOnExitAction(enabled))
    }
}
