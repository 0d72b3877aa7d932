/*
 * Checks SearchRepositoryImpl's suggestions with a fake SuggestionApi. A non-empty query with BING
 * returns the suggestions parsed from the fake's Google-style array, and an empty query returns
 * stored past queries, newest first, with removed ones left out.
 */
package app.search

import android.app.Application
import com.evbetro.common.search.SearchEngine
import com.evbetro.kotlintiles.data.search.EcosiaSuggestion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchSuggestionsTest {

    /** Answers like the suggestion endpoint: the query, then the list of suggestions. */
    private val api = object : SuggestionApi {
        override suspend fun fetchGoogleSuggestions(query: String) =
            Json.parseToJsonElement("""["$query",["$query pictures","$query facts"]]""") as JsonArray
        override suspend fun fetchNeevaSuggestions(query: String) = JsonArray(emptyList())
        override suspend fun fetchEcosiaSuggestions(query: String) = EcosiaSuggestion(query, emptyList())
    }

    @Test
    fun typedQueryGivesWebSuggestionsAndEmptyQueryGivesHistory() = runBlocking {
        val repository = SearchRepositoryImpl(RuntimeEnvironment.getApplication(), CoroutineScope(Dispatchers.IO), api)
        // Only the fake's Google answer holds these suggestions, so BING is expected to be served
        // from that endpoint.
        assertEquals(listOf("fox pictures", "fox facts"), repository.searchSuggestions(SearchEngine.BING, "fox").first())
        repository.storeSearchQuery("red fox")
        repository.storeSearchQuery("otter")
        // Stored queries come back newest first: otter was stored after red fox.
        assertEquals(listOf("otter", "red fox"), repository.searchSuggestions(SearchEngine.BING, "").first())
        repository.removeQuery("otter")
        // Removing otter must leave the other stored query in place.
        assertEquals(listOf("red fox"), repository.searchSuggestions(SearchEngine.BING, "").first())
    }
}
