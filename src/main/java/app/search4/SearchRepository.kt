package app.search4

import com.evbetro.common.search.SearchEngine
import kotlinx.coroutines.flow.Flow

/**
 * The chosen search engine and whether search lists hidden apps.
 */
interface SearchRepository {
    val searchEngineFlow: Flow<SearchEngine?>

    val hiddenAppsFlow: Flow<Boolean>

    fun createSearchEngineFlow(): SearchEngineFlow

    suspend fun updateSearchEngine(searchEngine: SearchEngine)

    suspend fun updateHiddenApps(hidden: Boolean)
}
