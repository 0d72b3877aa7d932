/*
 * Runs CurrencyQuotesUpdateWorker end to end against an in-memory Room database. A fake
 * CurrencyService returns a reply parsed with Moshi from fixed JSON, CurrencyQuotesUseCase passes
 * it to CurrencyRepositoryImpl, and the test reads the stored quotes back. It expects the worker
 * to succeed and each quote to be stored under its target currency code with its rate unchanged.
 */
package app.data.currency

import android.app.Application
import androidx.room.Room
import com.daldatia.data.local.FoundationDatabase
import com.daldatia.data.models.converter.currency.CurrencyQuotesResponse
import com.squareup.moshi.Moshi
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.daldatia.platform.worker.CurrencyQuotesUpdateWorker
import com.google.common.util.concurrent.Futures
import currency.CurrencyQuotesUseCase
import java.util.UUID
import java.util.concurrent.Executors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import remote.CurrencyService

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CurrencyQuotesTest {
    @Test
    fun workerStoresTheParsedQuotesReply() = runBlocking {
        // The top-level extra field is not part of the quotes, so parsing must pass over it.
        val json = """{"success":true,"payload":{"quotes":{"USDEUR":0.92,"USDGBP":0.79}},"extra":1}"""
        val reply = Moshi.Builder().build().adapter(CurrencyQuotesResponse::class.java).fromJson(json)!!
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FoundationDatabase::class.java).build()
        // The fake service returns the same parsed reply on every call, so no network is used.
        val repository = CurrencyRepositoryImpl(db, object : CurrencyService {
            override suspend fun fetchQuotes() = reply
        })
        val executor = Executors.newSingleThreadExecutor()
        // Parameters built by hand so the worker can be constructed and run without WorkManager;
        // the zeros are the run attempt count and generation, and the two trailing lambdas answer
        // progress and foreground updates with already completed futures.
        val params = WorkerParameters(UUID.randomUUID(), Data.EMPTY, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, WorkManagerTaskExecutor(executor), WorkerFactory.getDefaultWorkerFactory(), { _, _, _ -> Futures.immediateVoidFuture() }, { _, _, _ -> Futures.immediateVoidFuture() })
        val worker = CurrencyQuotesUpdateWorker(RuntimeEnvironment.getApplication(), params, CurrencyQuotesUseCase(repository))
        // doWork is called directly, so success here means the quotes were stored by the time it
        // returned.
        assertTrue(worker.doWork() is ListenableWorker.Result.Success)
        val quotes = repository.getCurrencyQuotes().associate { it.code to it.value }
        // Keys USDEUR and USDGBP are expected under EUR and GBP, so the leading USD is dropped
        // when stored.
        assertEquals(mapOf("EUR" to 0.92, "GBP" to 0.79), quotes)
        db.close()
    }
}
