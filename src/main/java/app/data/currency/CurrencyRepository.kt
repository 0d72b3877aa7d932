/*
 * Declares a refresh of the currency quotes and a read of them.
 */
package app.data.currency

import app.widget.model2.CurrencyQuoteEntity

interface CurrencyRepository {
    suspend fun updateCurrencyQuotes()
    suspend fun getCurrencyQuotes(): List<CurrencyQuoteEntity>
}
