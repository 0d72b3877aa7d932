package app.search4

import com.evbetro.common.search.SearchEngine
import kotlinx.coroutines.flow.Flow

/**
 * Web suggestions for a query, and the stored queries shown for an empty one.
 */
interface SuggestionRepository {
    suspend fun removeQuery(query: String)

    suspend fun storeSearchQuery(query: String)

    fun searchSuggestions(engine: SearchEngine, query: String): Flow<List<String>>
}
