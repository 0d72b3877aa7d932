/*
 * Converts each Preferences snapshot from upstream into a HorizontalAlignment by looking up the
 * stored drawersHorizontalAlignment string as an enum constant name.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import com.evbetro.common.data.settings.HorizontalAlignment
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HorizontalAlignmentFlow(private val upstream: Flow<Preferences>) : Flow<HorizontalAlignment> {
    override suspend fun collect(collector: FlowCollector<HorizontalAlignment>) {
        upstream.collect(HorizontalAlignmentCollector(collector))
    }

    class HorizontalAlignmentCollector<T>(private val collector: FlowCollector<HorizontalAlignment>):
        FlowCollector<T> {
        /**
         * A missing key falls back to "CENTER", giving HorizontalAlignment.CENTER; a stored string
         * that matches no constant name makes valueOf throw IllegalArgumentException, which
         * propagates out of collect.
         */
        override suspend fun emit(value: T) =
            HorizontalAlignment.valueOf(
                (value as Preferences)[AppSettingsKeys.drawersHorizontalAlignment] ?: "CENTER"
            ).let {
                collector.emit(it)
            }
    }
}
