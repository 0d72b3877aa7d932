/*
 * Converts each Preferences snapshot from upstream into a VerticalAlignment by reading the
 * tilesVerticalAlignment string and resolving it as an enum constant name.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import com.evbetro.common.data.settings.VerticalAlignment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class VerticalAlignmentFlow(private val upstream: Flow<Preferences>) : Flow<VerticalAlignment> {
    override suspend fun collect(collector: FlowCollector<VerticalAlignment>) {
        upstream.collect(VerticalAlignmentFlowCollector(collector))
    }

    class VerticalAlignmentFlowCollector<T>(private val collector: FlowCollector<VerticalAlignment>):
        FlowCollector<T> {
        /**
         * An absent key resolves to "CENTER" and so VerticalAlignment.CENTER; any other stored
         * text must exactly match a constant name, case included, or valueOf throws
         * IllegalArgumentException out of collect.
         */
        override suspend fun emit(value: T) =
            VerticalAlignment.valueOf(
                (value as Preferences)[AppSettingsKeys.tilesVerticalAlignment] ?: "CENTER"
            ).let {
                collector.emit(it)
            }
    }
}
