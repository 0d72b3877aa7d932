package app.dornedex

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class SpecialLongFlowAlt(
    private val upstream: Flow<Preferences>
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(SpecialLongAltCollector(collector))
    }

    class SpecialLongAltCollector<T>(
        private val collector: FlowCollector<Long>
    ) : FlowCollector<T> {

        /**
         * Upstream elements must be Preferences, or the cast throws. A missing in-app review
         * last-shown key reads as 0L, never null.
         */
        override suspend fun emit(value: T) {
            val reader = value as Preferences
            val stored =
                reader.get(DorneDexKeys2.inAppReviewPromptLastShown)
            val result = stored ?: 0L
            collector.emit(result)
        }
    }
}
