package app.search.settings

import android.content.Context
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SearchSettingsDataStore(val context: Context) {
    /**
     * Emits null until a search engine is saved.
     */
    val searchEngineNameFlow: Flow<String?> = m0.d_2.s(
        context.dataStore
            .data
            .map { it[SearchSettingsKeys.searchEngineKey] }
    )

    val hiddenAppsFlow: Flow<Boolean> = m0.d_2.s(
        context.dataStore
            .data
            .map { it[SearchSettingsKeys.hiddenAppsKey] ?: false }
    )
}
