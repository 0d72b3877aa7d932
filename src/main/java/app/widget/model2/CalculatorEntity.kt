package app.widget.model2

/**
 * Defaults give id 0 and empty last and current expression strings.
 */
data class CalculatorEntity(
    val id: Long = 0L,

    val lastExpression: String = "",

    val currentExpression: String = ""
)
