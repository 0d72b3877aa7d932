/*
 * A cold Flow: each collect subscribes to the source and passes every value through
 * ContextMenuVisibilityCollector, so emissions match the source one to one. When the source is the
 * holder's StateFlow, collection never ends on its own.
 */
package contextmenu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits whether a context menu is currently shown
class ContextMenuVisibilityFlow(
    private val visibility: Flow<ContextMenuItems?>
) : Flow<Boolean> {

    override suspend fun collect(
        collector: FlowCollector<Boolean>
    ) {
        visibility.collect(
            ContextMenuVisibilityCollector(collector)
        )
    }

}
