/*
 * Turns each preferences snapshot from upstream into the should-show-prompt flag. Upstream is
 * collected only while this flow is collected, and one value is emitted per snapshot.
 */
package app.daltezo

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ShouldShowPromptFlow(private val upstream: Flow<Preferences>) : Flow<Boolean?> {
    override suspend fun collect(collector: FlowCollector<Boolean?>) {
        upstream.collect(ShouldShowPromptCollector(collector))
    }

    private class ShouldShowPromptCollector(private val collector: FlowCollector<Boolean?>) : FlowCollector<Preferences> {
        override suspend fun emit(value: Preferences) {
            // Emits null while the key has never been written, so collectors must handle null
            // separately from false.
            collector.emit(value[DorneDexPrefs.shouldShowPromptKey])
        }
    }
}
