package app.widget.model2

import app.widget.model.ConverterType

/**
 * Defaults to ConverterType.Undefined, with empty input and output unit strings.
 */
data class ConverterEntity(
    val id: Long = 0L,

    val converterType: ConverterType = ConverterType.Undefined,

    val inputUnit: String = "",

    val outputUnit: String = "",
)
