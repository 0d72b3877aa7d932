package currency

import app.data.currency.CurrencyRepository
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** Refreshes the stored currency quotes; [syncContext] is added to the worker's context. */
class CurrencyQuotesUseCase(
    private val repository: CurrencyRepository,
    val syncContext: CoroutineContext = EmptyCoroutineContext
) {
    suspend fun sync() = repository.updateCurrencyQuotes()
}
