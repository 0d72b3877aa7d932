package app.news.repo

import android.app.Application
import androidx.room.Room
import app.news.api.NewsApi
import app.news2.FetchAndSaveNewsSourcesUseCase
import com.daldatia.data.local.FoundationDatabase
import com.daldatia.data.models.news.Article
import com.daldatia.data.models.news.ArticlesPayload
import com.daldatia.data.models.news.ArticlesRequest
import com.daldatia.data.models.news.ArticlesResponse
import com.daldatia.data.models.news.NewsSourcesRequest
import com.daldatia.data.models.news.NewsSourcesResponse
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsSourcesTest {
    @Test
    fun sourcesAreParsedAndStoredThenArticlesOfOne() = runBlocking {
        val json = """{"success":true,"payload":{"sources":[{"id":"bbc","name":"BBC News","language":"en"},{"id":"lemonde","name":"Le Monde"}]}}"""
        val sources = Moshi.Builder().build().adapter(NewsSourcesResponse::class.java).fromJson(json)!!
        val article = Article(null, "A. Writer", "Title", "Text", "", null, "2026-01-01")
        val api = object : NewsApi {
            override suspend fun fetchNewsSources(newsSourcesRequest: NewsSourcesRequest) = sources
            override suspend fun fetchArticles(articlesRequest: ArticlesRequest) =
                ArticlesResponse(true, mapOf(articlesRequest.sourceId to ArticlesPayload(listOf(article))))
        }
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FoundationDatabase::class.java).build()
        val repository = NewsRepositoryImpl(api, db)
        FetchAndSaveNewsSourcesUseCase(repository).fetchAndSave(true)
        assertEquals(listOf("BBC News"), repository.searchArticles("BBC").first()!!.map { it.name })

        val id = repository.saveNewsSource("bbc")
        val stored = repository.observeArticles(id).first()!!.single()!!
        assertEquals("bbc", stored.news.code)
        assertEquals(listOf("Title"), stored.articles.map { it.title })
        db.close()
    }
}
