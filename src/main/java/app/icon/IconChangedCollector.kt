/*
 * Signals an icon change by emitting one Unit to this collector.
 */
package app.icon

import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.emitIconChanged() {
    emit(Unit)
}
