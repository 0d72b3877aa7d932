/*
 * Runs NewsUpdateWorker against an in-memory Room database and a fake NewsApi. The API returns two
 * sources parsed with Moshi and, for any requested source, one fixed article; a NEWSFEED widget
 * with widgetId 1 is stored first. The worker is expected to succeed, to store the sources so that
 * a name search finds one, and to store articles that observeArticles(1) returns together with
 * their source's code.
 */
package app.news.repo

import android.app.Application
import androidx.room.Room
import app.news.api.NewsApi
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.feed.data.WidgetRepositoryImpl
import app.news2.FetchAndSaveNewsSourcesUseCase
import app.news2.UpdateActiveNewsArticlesUseCase
import app.scheduling.WorkScheduler
import app.widget.model.WidgetType
import app.widget.model2.WidgetEntity
import com.daldatia.platform.worker.NewsUpdateWorker
import com.google.common.util.concurrent.Futures
import java.util.UUID
import java.util.concurrent.Executors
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewsSourcesTest {
    @Test
    fun workerStoresParsedSourcesAndTheArticlesOfACardsSource() = runBlocking {
        // The second source has no language field, so parsing must accept it missing.
        val json = """{"success":true,"payload":{"sources":[{"id":"bbc","name":"BBC News","language":"en"},{"id":"lemonde","name":"Le Monde"}]}}"""
        val sources = Moshi.Builder().build().adapter(NewsSourcesResponse::class.java).fromJson(json)!!
        // Fields are given by position; only the title is checked below.
        val article = Article(null, "A. Writer", "Title", "Text", "", null, "2026-01-01")
        val api = object : NewsApi {
            override suspend fun fetchNewsSources(newsSourcesRequest: NewsSourcesRequest) = sources
            // Answers any source id with a map keyed by that same id, so whichever source the use
            // case asks for gets the one article.
            override suspend fun fetchArticles(articlesRequest: ArticlesRequest) =
                ArticlesResponse(true, mapOf(articlesRequest.sourceId to ArticlesPayload(listOf(article))))
        }
        val context = RuntimeEnvironment.getApplication()
        val db = Room.inMemoryDatabaseBuilder(context, FoundationDatabase::class.java).build()
        val repository = NewsRepositoryImpl(api, db)
        val widgets = WidgetRepositoryImpl(db)
        // UpdateActiveNewsArticlesUseCase gets this widget repository, so the stored NEWSFEED
        // widget is what the article update is expected to work from.
        widgets.insertItem(WidgetEntity(widgetType = WidgetType.NEWSFEED, widgetId = 1))
        val executor = Executors.newSingleThreadExecutor()
        // Hand-built parameters so doWork can be called directly; the trailing lambdas complete
        // progress and foreground updates at once.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> Futures.immediateVoidFuture() }, { _, _, _ -> Futures.immediateVoidFuture() })
        // WorkScheduler gets the real application context; only the stored data is checked, not
        // any scheduled work.
        val worker = NewsUpdateWorker(context, params, FetchAndSaveNewsSourcesUseCase(repository),
            UpdateActiveNewsArticlesUseCase(widgets, repository, WorkScheduler(context)))
        assertTrue(worker.doWork() is ListenableWorker.Result.Success)
        // The search text matches only the first source's name, so a single name is expected.
        assertEquals(listOf("BBC News"), repository.searchArticles("BBC").first()!!.map { it.name })

        // The two !! calls require observeArticles(1) to emit a non-null list holding exactly one
        // non-null entry.
        val stored = repository.observeArticles(1).first()!!.single()!!
        // The stored code must be the id of the first source in the reply.
        assertEquals("bbc", stored.news.code)
        assertEquals(listOf("Title"), stored.articles.map { it.title })
        db.close()
    }
}
