/*
 * Merges base errors with added errors into allErrors and pushes it, with warnings, to observers;
 * the merge is rebuilt lazily, only when marked stale and someone is observing.
 */
package app.diagnostics

class ErrorAggregator {
    val observers = mutableSetOf<(all: List<Throwable>, warnings: List<Throwable>) -> Unit>()
    val errors = mutableListOf<Throwable>()
    var baseErrors: List<Throwable> = emptyList()
    val warnings = mutableListOf<Throwable>()
    val allErrors = mutableListOf<Throwable>()

    var upToDate = true

    fun addError(e: Throwable) {
        errors.add(e)
        notifyObservers()
    }


    fun notifyObservers() {
        upToDate = false
        // With no observers, allErrors stays stale until a later notify finds one.
        if (observers.isEmpty()) return
        updateCombined()
        observers.forEach { it(allErrors, warnings) }
    }

    fun updateCombined() {
        if (upToDate) return
        allErrors.clear()
        allErrors.addAll(baseErrors)
        allErrors.addAll(errors)
        upToDate = true
    }
}
