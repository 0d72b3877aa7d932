package app.dornedex

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class SpecialBooleanFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SpecialBooleanCollector(collector))
    }

    class SpecialBooleanCollector<T>(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<T> {

        /**
         * Upstream elements must be Preferences, or the cast throws. A missing key reads as
         * false, meaning no default-launcher interaction is recorded.
         */
        override suspend fun emit(value: T) {
            val reader = value as Preferences
            val stored =
                reader.get(DorneDexKeys2.defaultLauncherInteraction)
            val result = stored ?: false
            collector.emit(result)
        }
    }
}
