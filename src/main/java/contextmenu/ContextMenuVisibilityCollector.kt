/*
 * Maps each nullable items value to a Boolean for the downstream collector: true for any entry
 * set, false for null.
 */
package contextmenu

import kotlinx.coroutines.flow.FlowCollector

class ContextMenuVisibilityCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<ContextMenuItems?> {

    override suspend fun emit(value: ContextMenuItems?) {
        collector.emit(value != null)
    }

}
