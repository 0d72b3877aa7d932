package app.dornedex

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class ShouldShowIconsFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ShouldShowIconsCollector(collector))
    }

    class ShouldShowIconsCollector<T>(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<T> {

        /**
         * Upstream elements must be Preferences, or the cast throws. A missing key reads as
         * true, so icons show until it is stored false.
         */
        override suspend fun emit(value: T) {
            val reader = value as Preferences
            val stored =
                reader.get(DorneDexKeys2.showIconsUpdateFp)
            val result = stored ?: true
            collector.emit(result)
        }
    }
}
