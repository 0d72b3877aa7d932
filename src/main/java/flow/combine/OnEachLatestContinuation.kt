/*
 * Runs the action on the value first, then emits that value.
 */
package flow.combine

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.onEachLatest(value: Any?, action: suspend (Any?) -> Unit) {
    action(value)
    emit(value)
}
