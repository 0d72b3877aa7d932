package app.dornedex

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import androidx.datastore.preferences.core.Preferences

class SpecialBooleanFlowThird(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SpecialBooleanThirdCollector(collector))
    }

    class SpecialBooleanThirdCollector<T>(
        private val collector: FlowCollector<Boolean>
    ) : FlowCollector<T> {

        /**
         * Upstream elements must be Preferences, or the cast throws. A missing key reads as
         * false: not dismissed until explicitly stored.
         */
        override suspend fun emit(value: T) {
            val reader = value as Preferences
            val stored =
                reader.get(DorneDexKeys2.inviteFriendsDismissed)
            val result = stored ?: false
            collector.emit(result)
        }
    }
}
