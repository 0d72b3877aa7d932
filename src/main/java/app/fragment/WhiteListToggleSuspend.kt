/*
 * Toggles one application's whitelist selection and saves the resulting set of package names to
 * the context's preferences DataStore.
 */
package app.fragment

import androidx.datastore.preferences.core.edit
import app.model3.WhiteListModel
import com.evbetro.tree.presentation.whitelist.WhiteListViewModel

internal suspend fun WhiteListViewModel.toggleApplication(
    application: WhiteListModel
) {
    val selectedPackages = uiState.value.applications
        .filter { it.isSelected }
        .map { it.app.packageName }

    // The selected packages become a set, so duplicates collapse; a package that is already
    // selected is removed, and any other is added.
    val updatedIds = if (application.app.packageName in selectedPackages) {
        selectedPackages.toMutableSet() - application.app.packageName
    } else {
        selectedPackages.toMutableSet() + application.app.packageName
    }

    context.dataStore.edit { preferences ->
        preferences[ConversationWhiteListKeys.Companion.SELECTED_APPS] = updatedIds
    }
}
