/*
 * News sources and their articles behind suspend calls and flows; a source is given by a String id
 * when saved but by a Long id when its articles are observed or updated.
 */
package app.news.repo

import app.widget.model.NewsAndArticle
import app.widget.model2.NewsSourceEntity
import kotlinx.coroutines.flow.Flow

interface NewsRepository {
    suspend fun saveNewsSource(sourceId: String): Long
    suspend fun refreshSources(force: Boolean)
    fun searchArticles(query: String): Flow<List<NewsSourceEntity>?>
    fun observeArticles(sourceId: Long): Flow<List<NewsAndArticle?>?>
    suspend fun updateActiveArticles(newsSourceId: Long)
}
