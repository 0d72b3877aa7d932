package app.news.api

import Ol.a_2
import Ol.k_2
import Ol.o_2
import com.daldatia.data.models.news.ArticlesRequest
import com.daldatia.data.models.news.ArticlesResponse
import com.daldatia.data.models.news.NewsSourcesRequest
import com.daldatia.data.models.news.NewsSourcesResponse

/**
 * Both calls share the same path argument and differ only in their request and response types.
 * Callers must be in a coroutine.
 */
interface NewsApi {
    @k_2("token: YOUR_API_TOKEN")
    @o_2("news")
    suspend fun fetchNewsSources(
        @a_2 newsSourcesRequest: NewsSourcesRequest
    ): NewsSourcesResponse


    @k_2("token: YOUR_API_TOKEN")
    @o_2("news")
    suspend fun fetchArticles(
        @a_2 articlesRequest: ArticlesRequest
    ): ArticlesResponse
}
