/*
 * Declares two suspend Retrofit POST calls to the same "news" path, one for news sources and one
 * for articles. Each sends its request object as the body with a fixed token header.
 */
package app.news.api

import retrofit2.http.Body as a_2
import retrofit2.http.Headers as k_2
import retrofit2.http.POST as o_2
import com.daldatia.data.models.news.ArticlesRequest
import com.daldatia.data.models.news.ArticlesResponse
import com.daldatia.data.models.news.NewsSourcesRequest
import com.daldatia.data.models.news.NewsSourcesResponse

interface NewsApi {
    @k_2("token: YOUR_API_TOKEN")
    @o_2("news")
    suspend fun fetchNewsSources(
        @a_2 newsSourcesRequest: NewsSourcesRequest
    ): NewsSourcesResponse


    /**
     * Uses the same path and header as fetchNewsSources, so only the body and response types
     * separate the two calls.
     */
    @k_2("token: YOUR_API_TOKEN")
    @o_2("news")
    suspend fun fetchArticles(
        @a_2 articlesRequest: ArticlesRequest
    ): ArticlesResponse
}
