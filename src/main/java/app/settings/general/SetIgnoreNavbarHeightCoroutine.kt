package app.settings.general

import androidx.datastore.preferences.core.edit

internal class SetIgnoreNavbarHeightCoroutine(
    private val viewModel: GeneralSettingsViewModel,
    private val ignore: Boolean,
) {
    suspend operator fun invoke() {
        // DataStore applies this edit atomically and suspends until it is persisted.
        viewModel.repository.dataStore.edit(SetIgnoreNavbarHeightAction(ignore))
    }
}
