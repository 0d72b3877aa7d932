package ui.search.field

/**
 * Zero-argument action that reports an empty string to its wrapped callback.
 */
internal class ClearSearchAction(private val callback: (String) -> Unit) : Function0<Unit> {
    override fun invoke() = callback("")
}
