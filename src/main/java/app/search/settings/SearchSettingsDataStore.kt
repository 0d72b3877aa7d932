/*
 * Reads the search settings from the shared preferences store as two flows that emit only when the
 * stored value changes; a missing hidden-apps flag reads as false.
 */
package app.search.settings

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class SearchSettingsDataStore(val context: Context) {
    val searchEngineNameFlow: Flow<String?> = (
        context.dataStore
            .data
            .map { it[SearchSettingsKeys.searchEngineKey] }
    ).distinctUntilChanged()

    val hiddenAppsFlow: Flow<Boolean> = (
        context.dataStore
            .data
            .map { it[SearchSettingsKeys.hiddenAppsKey] ?: false }
    ).distinctUntilChanged()
}
