package app.dornedex

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class SpecialBooleanFlowAlt(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SpecialBooleanAltCollector(collector))
    }

    class SpecialBooleanAltCollector<T>(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<T> {

        /**
         * Upstream elements must be Preferences, or the cast throws. A missing legacy-alert
         * key reads as true, so the alert counts as enabled by default.
         */
        override suspend fun emit(value: T) {
            val reader = value as Preferences
            val stored =
                reader.get(DorneDexKeys2.legacyUserAlertEnabled)
            val result = stored ?: true
            collector.emit(result)
        }
    }
}
