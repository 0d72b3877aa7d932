package app.dornedex

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class SpecialBooleanFlowSecond(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SpecialBooleanSecondCollector(collector))
    }

    class SpecialBooleanSecondCollector<T>(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<T> {

        /**
         * Upstream elements must be Preferences, or the cast throws. A missing key reads as
         * false, so the flag stays off until stored.
         */
        override suspend fun emit(value: T) {
            val reader = value as Preferences
            val stored = reader.get(DorneDexKeys2.userPurchasedRatioEnabled)
            val result = stored ?: false
            collector.emit(result)
        }
    }
}
