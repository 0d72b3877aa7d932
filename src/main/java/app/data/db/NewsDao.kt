/*
 * Methods that return Flow give their result at once and keep emitting as the data changes; the
 * suspend methods finish once their single read or write is done.
 */
package app.data.db

import app.widget.model.NewsAndArticle
import app.widget.model2.ArticleEntity
import app.widget.model2.NewsSourceEntity
import kotlinx.coroutines.flow.Flow

/** News sources and their articles in FoundationDatabase; implemented by [NewsSourceDaoImpl]. */
interface NewsDao {
    fun observeSourceArticles(id: Long): Flow<List<NewsAndArticle?>?>
    suspend fun insertSource(source: NewsSourceEntity)
    suspend fun insertArticles(articles: ArrayList<ArticleEntity>)
    fun countSources(): Flow<Long?>
    suspend fun getSourceId(code: String?): Long?
    suspend fun getContentUrls(sourceCode: String?): List<String?>?
    suspend fun getSourceCode(id: Long): String?
    suspend fun insertEntities(entities: Array<NewsSourceEntity>)
    fun searchSources(name: String?): Flow<List<NewsSourceEntity>?>
}
