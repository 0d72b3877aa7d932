package app.widget.model2

/**
 * Has no defaults, so both code and value must be supplied.
 */
data class CurrencyQuoteEntity(
    val code: String,

    val value: Double
)
