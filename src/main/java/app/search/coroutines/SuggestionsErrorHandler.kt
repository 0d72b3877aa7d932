/*
 * Handles a failure in the suggestions stream by logging it and emitting an empty list instead;
 * cancellation is rethrown so the coroutine still cancels.
 */
package app.search.coroutines

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import java.io.IOException
import java.util.concurrent.CancellationException

class SuggestionsErrorHandler() {
    suspend operator fun invoke(
        collector: FlowCollector<List<String>>,
        it: Throwable,
    ) {
        when (it) {
            is CancellationException -> throw it
            is IOException -> Log.e("SearchViewModel", "IOException during autocomplete", it)
            else -> timber.log.Timber.e(it, "Google Autocomplete call failed!")
        }
        collector.emit(emptyList())
    }
}
