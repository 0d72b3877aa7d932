package app.dornedex

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class SpecialLongFlow(
    private val upstream: Flow<Preferences>
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(SpecialLongCollector(collector))
    }

    class SpecialLongCollector<T>(
        private val collector: FlowCollector<Long>
    ) : FlowCollector<T> {

        /**
         * Upstream elements must be Preferences, or the cast throws. A missing key reads as
         * 0L, so an unset last-shown value emits 0.
         */
        override suspend fun emit(value: T) {
            val reader = value as Preferences
            val stored =
                reader.get(DorneDexKeys2.playstoreReviewPromptLastShown)
            val result = stored ?: 0L
            collector.emit(result)
        }
    }
}
