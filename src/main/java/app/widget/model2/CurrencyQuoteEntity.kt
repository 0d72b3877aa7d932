/*
 * Pairs a code string with a Double value, and neither field has a default.
 */
package app.widget.model2

data class CurrencyQuoteEntity(
    @JvmField
    val code: String,

    @JvmField
    val value: Double
)
