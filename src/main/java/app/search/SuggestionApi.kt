/*
 * Declares Retrofit endpoints that fetch search suggestions from three public services, each
 * sending the text as query parameter q.
 */
package app.search

import com.evbetro.kotlintiles.data.search.EcosiaSuggestion
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import retrofit2.http.GET
import retrofit2.http.Query

interface SuggestionApi {
    /**
     * The absolute URL replaces Retrofit's base URL, and q is added after the fixed client
     * parameter.
     */
    @GET("https://suggestqueries.google.com/complete/search?client=firefox")
    suspend fun fetchGoogleSuggestions(
        @Query("q") query: String,
    ): JsonArray

    @GET("https://neeva.com/suggest?src=ratioApp")
    suspend fun fetchNeevaSuggestions(
        @Query("q") query: String,
    ): JsonArray

    @GET("https://ac.ecosia.org")
    suspend fun fetchEcosiaSuggestions(
        @Query("q") query: String,
    ): EcosiaSuggestion

    companion object {
        val GOOGLE_BASE_URL: HttpUrl = "https://google.com/".toHttpUrl()

        /**
         * Unknown response fields are skipped instead of failing decoding.
         */
        val JSON = Json { ignoreUnknownKeys = true }
    }
}
