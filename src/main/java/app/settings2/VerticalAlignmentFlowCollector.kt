/*
 * Converts each Preferences snapshot into a VerticalAlignment by reading the stored constant name
 * and passing the parsed value downstream, one per snapshot.
 */
package app.settings2

import androidx.datastore.preferences.core.Preferences
import com.evbetro.common.data.settings.VerticalAlignment
import kotlinx.coroutines.flow.FlowCollector

public class VerticalAlignmentFlowCollector(private val collector: FlowCollector<VerticalAlignment>) :
    FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val preferenceData = value[AppSettingsKeys.tilesVerticalAlignment] ?: "CENTER"
        // valueOf throws IllegalArgumentException when the stored name matches no constant, which
        // ends the collection; the default CENTER is parsed the same way.
        collector.emit(VerticalAlignment.valueOf(preferenceData))
    }
}
