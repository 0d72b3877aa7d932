package app.data.db

import app.widget.model2.CurrencyQuoteEntity

/** Currency quotes of the converter card (table `currency_quotes`). */
interface CalculatorDao2 {
    suspend fun insert(quote: CurrencyQuoteEntity)
    suspend fun getAll(): List<CurrencyQuoteEntity>
}
