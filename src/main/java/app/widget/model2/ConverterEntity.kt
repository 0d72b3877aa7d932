/*
 * Immutable converter setting that pairs a ConverterType with input and output unit strings under
 * an id.
 */
package app.widget.model2

import app.widget.model.ConverterType

/**
 * Defaults give id 0, ConverterType.Undefined and empty units.
 */
data class ConverterEntity(
    @JvmField
    val id: Long = 0L,

    @JvmField
    val converterType: ConverterType = ConverterType.Undefined,

    @JvmField
    val inputUnit: String = "",

    @JvmField
    val outputUnit: String = "",
)
