/*
 * Splits a source flow into per-key group flows. The first value of each key emits a (key, flow)
 * pair downstream, and every value then goes into its key's channel. The finally block closes each
 * channel in the shared map, so each group flow completes when the source ends or throws.
 */
package flow.combine

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.consumeAsFlow

suspend fun FlowCollector<Pair<Any?, Flow<Any?>>>.groupBy(
    source: Flow<Any?>,
    keySelector: (Any?) -> Any?
) {
    val groups = mutableMapOf<Any?, SendChannel<Any?>>()
    try {
        source.collect(GroupByCollector(keySelector, groups, this))
    } finally {
        groups.values.forEach { it.close() }
    }
}

private class GroupByCollector(
    private val keySelector: (Any?) -> Any?,
    private val groups: MutableMap<Any?, SendChannel<Any?>>,
    private val collector: FlowCollector<Pair<Any?, Flow<Any?>>>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val key = keySelector(value)
        val existing = groups[key]
        val channel = existing ?: run {
            // First value for this key: publish a new group flow backed by its own channel.
            val newChannel = Channel<Any?>(32)
            collector.emit(Pair(key, newChannel.consumeAsFlow()))
            groups[key] = newChannel
            newChannel
        }
        channel.send(value)
    }
}
