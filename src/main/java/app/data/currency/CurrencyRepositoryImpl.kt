/*
 * Fetches quotes from the remote service and stores each as a row through the calculator DAO;
 * getCurrencyQuotes reads every stored row back.
 */
package app.data.currency

import com.daldatia.data.local.FoundationDatabase
import app.widget.model2.CurrencyQuoteEntity
import remote.CurrencyService
import kotlin.Exception

class CurrencyRepositoryImpl(
    private val db: FoundationDatabase,
    private val currencyService: CurrencyService
) : CurrencyRepository {

    override suspend fun updateCurrencyQuotes() {
        try {
            val response = currencyService.fetchQuotes()
            if (response.success != true) return
            val quotes = response.payload.currencyQuotes
            if (quotes.isEmpty()) return
            quotes.forEach { (pairName, price) ->
                // Strip the three-character prefix from the quote key
                val currency = pairName.substring(3)
                val rate = price.toDouble()
                db.getCalculatorDao().insert(CurrencyQuoteEntity(currency, rate))
            }
        } catch (e: Exception) {
            // Exceptions from the fetch, a conversion or an insert are logged and swallowed;
            // quotes inserted before the failure stay stored.
            timber.log.Timber.e(e)
        }
    }

    override suspend fun getCurrencyQuotes(): List<CurrencyQuoteEntity> =
        db.getCalculatorDao().getAll()
}
