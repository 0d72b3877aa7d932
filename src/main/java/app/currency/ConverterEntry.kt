package app.currency

import app.widget.model.ConverterType
import app.widget.model2.ConverterEntity
import units.ConverterUnit

/** One kind of conversion of the converter card (currency, temperature...). */
interface ConverterEntry {
    val type: ConverterType
    val name: Int
    val activeUnits: ArrayList<ConverterUnit>
    val baseUnit: ConverterUnit
    val defaultUnit: ConverterUnit

    fun convert(converterEntity: ConverterEntity, input: Double, left: Boolean): Double

    fun format(input: Double): String
}
