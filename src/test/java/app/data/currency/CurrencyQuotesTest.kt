package app.data.currency

import android.app.Application
import androidx.room.Room
import com.daldatia.data.local.FoundationDatabase
import com.daldatia.data.models.converter.currency.CurrencyQuotesResponse
import com.squareup.moshi.Moshi
import currency.CurrencyQuotesUseCase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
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
    fun quotesReplyIsParsedAndStored() = runBlocking {
        val json = """{"success":true,"payload":{"quotes":{"USDEUR":0.92,"USDGBP":0.79}},"extra":1}"""
        val reply = Moshi.Builder().build().adapter(CurrencyQuotesResponse::class.java).fromJson(json)!!
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FoundationDatabase::class.java).build()
        val repository = CurrencyRepositoryImpl(db, object : CurrencyService {
            override suspend fun fetchQuotes() = reply
        })
        CurrencyQuotesUseCase(repository).sync()
        val quotes = repository.getCurrencyQuotes().associate { it.code to it.value }
        assertEquals(mapOf("EUR" to 0.92, "GBP" to 0.79), quotes)
        db.close()
    }
}
