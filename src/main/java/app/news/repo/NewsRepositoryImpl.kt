/*
 * Keeps a local Room database of news sources and articles in step with a remote news API. Sources
 * are downloaded once and skipped while any are cached, unless a forced refresh is requested;
 * source searches and article views are served as Flows straight from the DAO. Article loading for
 * a source goes through fetchAndSaveNewsArticles, which compares incoming links with stored ones,
 * scrapes page text with Jsoup when they differ, and inserts the results. saveNewsSource and
 * updateActiveArticles both call it with empty keywords.
 */
package app.news.repo

import app.news.api.NewsApi
import app.error.AppError
import app.widget.model.NewsAndArticle
import app.widget.model2.ArticleEntity
import app.widget.model2.NewsSourceEntity
import androidx.room.withTransaction
import com.daldatia.data.local.FoundationDatabase
import com.daldatia.data.models.news.ArticlesRequest
import com.daldatia.data.models.news.NewsSourcesRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import org.jsoup.Jsoup

class NewsRepositoryImpl(
    private val newsService: NewsApi,
    private val db: FoundationDatabase
) : NewsRepository {

    /**
     * Articles are fetched and stored before the local id is looked up, so any fetch error escapes
     * first; a source still missing afterwards raises AppError.NetworkError.
     */
    override suspend fun saveNewsSource(sourceId: String): Long {
        val keywords = ""
        fetchAndSaveNewsArticles(sourceId, keywords)
        val newsSource = db.getNewsSourceDao().getSourceId(sourceId)
        ?: throw AppError.NetworkError.instance
        return newsSource
    }

    override suspend fun refreshSources(forceRefresh: Boolean) {
        if (!forceRefresh) {
            // first() takes a single emission of the count Flow, so any cached source ends the
            // call without a network request.
            val cachedCount = db.getNewsSourceDao().countSources().first()
            if (cachedCount != 0L) {
                return
            }
        }

        val sourcesRequest = NewsSourcesRequest()
        val response = newsService.fetchNewsSources(sourcesRequest)

        // A null success flag counts as failure just like false.
        if (response.success != true) throw AppError.ParseError.instance

        val sourceList = response.payload?.newsSources
        // A null payload, null list or empty list all raise TimeoutError, and nothing is written.
        if (sourceList.isNullOrEmpty()) throw AppError.TimeoutError.instance

        // Each entity gets a null id, and the API's source id is stored as code.
        val sourceEntities = sourceList.map { source ->
            NewsSourceEntity(
                id = null, code = source.id,
                name = source.name,
                description = source.description,
                language = source.language,
                country = source.country,
                url = source.url,
                category = source.category
            )
        }

        // Room's withTransaction rolls back if the insert throws, so the batch is written fully or
        // not at all.
        db.withTransaction { db.getNewsSourceDao().insertEntities(sourceEntities.toTypedArray()) }
    }

    override fun searchArticles(query: String): Flow<List<NewsSourceEntity>?> {
        return db.getNewsSourceDao().searchSources(query)
    }

    override fun observeArticles(sourceId: Long): Flow<List<NewsAndArticle?>?> {
        return db.getNewsSourceDao().observeSourceArticles(sourceId)
    }

    override suspend fun updateActiveArticles(newsSourceId: Long) {
        // An id with no stored code returns quietly without calling the API.
        val sourceCode = db.getNewsSourceDao().getSourceCode(newsSourceId) ?: return
        fetchAndSaveNewsArticles(sourceCode, keywords = "")
    }


    suspend fun fetchAndSaveNewsArticles(sourceId: String, keywords: String) {
        val articleRequest = ArticlesRequest(sourceId = sourceId, keywords = keywords)
        val response = newsService.fetchArticles(articleRequest)

        if (response.success != true) throw AppError.ParseError.instance // Invalid response data

        // Take the first 15 articles from the first source group
        val articleList = response.payload?.values?.firstOrNull()?.articles?.take(15)

        // At most 15 articles are kept from the first payload group; if none remain, NotFoundError
        // is raised.
        if (articleList.isNullOrEmpty()) throw AppError.NotFoundError.instance



        // List equality depends on order and count, so the same links in another order still cause
        // a full re-scrape.
        val incomingArticleUrls = articleList.map { it.link}
        val existingArticleUrls = db.getNewsSourceDao()
            .getContentUrls(sourceId)

        // Check if incoming articles are different from local ones
        if (incomingArticleUrls != existingArticleUrls) {
            val articleEntities =  articleList.mapIndexed {
                        index, article ->

                    val url = article.link ?: ""
                    // Blank links skip the network. Otherwise Jsoup.connect(url).get() makes one
                    // blocking HTTP request per article, and any exception it throws ends the
                    // whole batch before anything is inserted.
                    val extractedContent = if (url.isBlank()) ""
                    else {
                        val document = Jsoup.connect(url).get()
                        val body = document.body()

                        // Use the first known article container found, else the whole body text
                        if (body.getElementsByClass("article__content").isNotEmpty()) {
                            body.getElementsByClass("article__content").text()
                        } else if (body.getElementById("article") != null) {
                            body.getElementById("article")!!.text()
                        } else if (body.getElementsByClass("article-container").isNotEmpty()) {
                            body.getElementsByClass("article-container").text()
                        } else if (body.select("div.article-content").isNotEmpty()) {
                            body.select("div.article-content").text()
                        } else if (body.getElementById("main-content") != null) {
                            body.getElementById("main-content")!!.text()
                        } else if (body.getElementsByTag("main").isEmpty()) {
                            body.text()
                        } else {
                            body.getElementsByTag("main").text()
                        }
                    }

                    // The list position becomes the first argument, so the values run from 0 to
                    // 14, and a missing article source code falls back to the requested sourceId.
                    ArticleEntity(
                         index,
                         article.source?.code ?: sourceId,
                         article.source?.name ?: "",
                         article.author ?: "",
                         article.title ?: "",
                         article.description ?: "",
                         article.link ?: "",
                         article.media,
                         article.timestamp ?: "",
                         extractedContent
                    )
                }

            // The mapped list is copied into an ArrayList because that is the type the DAO insert
            // receives.
            articleEntities.let { entities ->
                db.getNewsSourceDao().insertArticles(ArrayList(entities))
            }
        }
    }
}
