/*
 * Stores, deletes and prunes past search queries in a Room database, and builds suggestion streams
 * for a query. searchSuggestions merges two single-value streams. One proceeds only when the query
 * is empty. The other maps the query through SuggestionsLambda with the chosen engine. Both run on
 * Dispatchers.IO. fetchSuggestions picks the network call by engine, and for JSON array responses
 * it keeps only strings via parseSuggestions.
 */
package app.search

import android.content.Context
import app.search4.SuggestionRepository
import com.evbetro.common.search.SearchEngine
import com.evbetro.kotlintiles.data.search.SearchQueryDb
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.flowOf as SingleValueFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import androidx.room.Room

class SearchRepositoryImpl(
    context: Context,
    val scope: CoroutineScope,
    val suggestionService: SuggestionApi,
) : SuggestionRepository {

    /**
     * The database is built when the repository is constructed, under the name searchQueryDb.
     */
    val queryDao =
        Room.databaseBuilder(context, SearchQueryDb::class.java, "searchQueryDb").build().searchQueryDao()

    override suspend fun removeQuery(query: String) {
        // The work runs in the repository's scope while the caller suspends until it completes. A
        // failure inside the block is rethrown from await.
        scope.async { queryDao.deleteQuery(query) }.await()
    }

    override suspend fun storeSearchQuery(query: String) {
        scope.async {
                // Pruning runs after the insert within the same async block, so it sees the new
                // row.
                queryDao.insert(SearchQueryEntity(query = query, rowId = null))
                queryDao.removeOldQueries()
            }
            .await()
    }

    override fun searchSuggestions(engine: SearchEngine, query: String) =
        merge(
            NonEmptySuggestionFlow(SingleValueFlow(query)).transformLatest {
                SuggestionsFlatMapLambda(this@SearchRepositoryImpl).invoke(this, it)
            },
            FilteredSuggestionFlow(SingleValueFlow(query)).mapLatest {
                SuggestionsLambda(this@SearchRepositoryImpl, engine, query).invoke(it)
            },
        ).flowOn(Dispatchers.IO)

    suspend fun fetchSuggestions(engine: SearchEngine, query: String): List<String> {
        return when (engine) {
            SearchEngine.ECOSIA -> {
                val ecosiaSuggestion = suggestionService.fetchEcosiaSuggestions(query)

                ecosiaSuggestion.suggestions
            }

            SearchEngine.NEEVA -> {
                val neevaSuggestions = suggestionService.fetchNeevaSuggestions(query)

                parseSuggestions(neevaSuggestions)
            }

            SearchEngine.GOOGLE,
            SearchEngine.BING,
            SearchEngine.BRAVE,
            SearchEngine.DUCK_DUCK_GO,
            SearchEngine.META_GER,
            SearchEngine.QWANT,
            SearchEngine.START_PAGE,
            SearchEngine.SWISS_COWS -> {
                val googleSuggestions = suggestionService.fetchGoogleSuggestions(query)

                parseSuggestions(googleSuggestions)
            }
        }
    }

    /**
     * Keeps only strings nested one level inside top-level arrays. For example, ["q", ["a", "b",
     * 1]] gives ["a", "b"]: the top-level "q" is not an array, and the number 1 is not a string.
     */
    fun parseSuggestions(jsonArray: JsonArray): List<String> =
        jsonArray
            .mapNotNull { it as? JsonArray }
            .flatten()
            .mapNotNull { it as? JsonPrimitive }
            .mapNotNull { if (it.isString) it.content else null }
}
