/*
 * Immutable calculator state whose defaults give id 0 and two empty expressions.
 */
package app.widget.model2

data class CalculatorEntity(
    @JvmField
    val id: Long = 0L,

    @JvmField
    val lastExpression: String = "",

    @JvmField
    val currentExpression: String = ""
)
