/*
 * Filter options each expose the values they allow: 0 or 1 flags for Int options, and strings for
 * In.
 */
package app.thread

sealed class FilterOption<T>(open val items: List<T>) {

    data class Value(val show: Boolean) : FilterOption<Int>(listOf(if (show) 1 else 0))

    /**
     * When inactive, both 0 and 1 are allowed. When active, only 1 is allowed, or only 0 if
     * reversed.
     */
    data class Toggle(val isActive: Boolean, val isReversed: Boolean) : FilterOption<Int>(
        if (isActive) listOf(if (isReversed) 0 else 1) else listOf(0, 1)
    )

    data class InverseToggle(val isActive: Boolean) : FilterOption<Int>(
        if (isActive) listOf(0) else listOf(0, 1)
    )

    data class In(override val items: List<String>) : FilterOption<String>(items)
}
