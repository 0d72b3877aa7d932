/*
 * Keeps the log screen's state and notifies listeners on each change. The collector matches the
 * aggregator's observer signature; it copies the incoming lists, since the aggregator passes its
 * own live lists, then rebuilds counts and texts holding the last 25 entries.
 */
package app.diagnostics

import app.data.holder.TagStateMap

class LogStateHolder (private val tagStateMap: TagStateMap) {
    val listeners = mutableSetOf<(LogState) -> Unit>()
    private val errors = mutableListOf<Throwable>()
    private val warnings = mutableListOf<Throwable>()
    var subscription: ObserverRemover? = null

    private val collector: (all: List<Throwable>, warnings: List<Throwable>) -> Unit = { all, newWarnings ->
        val size = all.size
        errors.clear()
        errors.addAll(all.toList())
        warnings.clear()
        warnings.addAll(newWarnings.toList())
        setState(
            state.copy(
                errorCount = size,
                warningCount = warnings.size,
                errorText = "Last 25 errors:\n" + errors.takeLast(25).joinToString("\n", transform = ErrorFormatter.FORMAT_ERROR),
                warningText = "Last 25 warnings:\n" + warnings.takeLast(25).joinToString("\n", transform = WarningFormatter.FORMAT_WARNING)
            )
        )
    }

    var state = LogState()

    fun setState(newState: LogState) {
        state = newState
        // Listeners run synchronously, in the order they were added.
        listeners.forEach { it(state) }
    }

}
