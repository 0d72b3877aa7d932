/*
 * Exposes the search settings as flows and writes changes back to the same preferences store.
 * Reads go through SearchSettingsDataStore, and the stored engine name is mapped with
 * SearchEngine.fromName on the IO dispatcher. Writes edit the same keys through context.dataStore,
 * so each update appears in the matching read flow.
 */
package app.search.settings

import androidx.datastore.preferences.core.edit
import app.search4.SearchEngineFlow
import app.search4.SearchRepository
import com.evbetro.common.search.SearchEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class DataStoreSearchSettingsRepository(
    private val store: SearchSettingsDataStore,
) : SearchRepository {
    /**
     * A missing stored name stays null and never reaches fromName.
     */
    override val searchEngineFlow: Flow<SearchEngine?> = (
        store
            .searchEngineNameFlow
            .map { it?.let { SearchEngine.fromName(it) } }
    ).flowOn(Dispatchers.IO)

    override val hiddenAppsFlow: Flow<Boolean> get() = store.hiddenAppsFlow

    override fun createSearchEngineFlow(): SearchEngineFlow {
        return SearchEngineFlow(searchEngineFlow as Flow<SearchEngine>)
    }

    override suspend fun updateSearchEngine(searchEngine: SearchEngine) {
        store.context.dataStore.edit {
            // Stores the engine's name, which is the string that searchEngineFlow later passes to
            // fromName.
            it[SearchSettingsKeys.searchEngineKey] = searchEngine.name
        }
    }

    override suspend fun updateHiddenApps(hidden: Boolean) {
        store.context.dataStore.edit { 
            it[SearchSettingsKeys.hiddenAppsKey] = hidden
        }
    }

}
