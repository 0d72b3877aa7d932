package app.dornedex

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class SpecialLongFlowSecond(
    private val upstream: Flow<Preferences>
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        upstream.collect(SpecialLongSecondCollector(collector))
    }

    class SpecialLongSecondCollector<T>(
        private val collector: FlowCollector<Long>
    ) : FlowCollector<T> {

        /**
         * Upstream elements must be Preferences, or the cast throws. A missing dismiss
         * timestamp reads as 0L, so unset emits 0, never null.
         */
        override suspend fun emit(value: T) {
            val reader = value as Preferences
            val stored =
                reader.get(DorneDexKeys2.dismissCancelledSubscriptionTimestamp)
            val result = stored ?: 0L
            collector.emit(result)
        }
    }
}
