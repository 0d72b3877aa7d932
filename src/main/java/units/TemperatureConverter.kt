/*
 * Converts temperatures between Celsius, Fahrenheit and Kelvin. It resolves the entity's two unit
 * strings to TemperatureScale entries, normalises the input to Celsius, then converts from Celsius
 * to the target scale. Unit strings are matched against the symbols stored as nameShort (°C, °F,
 * K), not the enum names.
 */
package units

import app.R
import app.currency.ConverterEntry
import app.currency.DoubleFormatter
import app.widget.model.ConverterType
import app.widget.model2.ConverterEntity

class TemperatureConverter() : ConverterEntry {

    override val type: ConverterType = ConverterType.Temperature
    private val nameResId = R.string.temperature
    override val name: Int get() = nameResId
    /**
     * Celsius is the pivot scale, so each scale needs only a to-Celsius and a from-Celsius formula
     * built from these constants.
     */
    private val kelvinOffset = 273.15
    private val fahrenheitOffset = 32
    private val fahrenheitScale = 1.8


    enum class TemperatureScale(
        override val nameFull: Int,
        override val nameShort: String,
        var value: Double,
        val isActive: Boolean,
        override val symbol: String = ""
    ) : ConverterUnit {
        /**
         * No symbol is passed, so symbol takes its default of the empty string for all three
         * scales.
         */
        CELSIUS(R.string.temperature_celcius, "°C", 1.0, true),
        FAHRENHEIT(R.string.temperature_fahrenheit, "°F", 1.0, true),
        KELVIN(R.string.temperature_kelvin, "K", 1.0, true),
    }


    override val activeUnits: ArrayList<ConverterUnit> get() = TemperatureScale.values().filter { it.isActive }.toCollection(ArrayList())
    override val baseUnit: ConverterUnit = TemperatureScale.CELSIUS
    override val defaultUnit: ConverterUnit = TemperatureScale.FAHRENHEIT

    override fun convert(converterEntity: ConverterEntity, input: Double, left: Boolean): Double {

        var tempScaleInput: TemperatureScale? = null
        for (scale in TemperatureScale.values()) {
            if (scale.nameShort == converterEntity.inputUnit) {
                tempScaleInput = scale
                break
            }
        }
        var tempScaleOutput: TemperatureScale? = null
        for (scale in TemperatureScale.values()) {
            if (scale.nameShort == converterEntity.outputUnit) {
                tempScaleOutput = scale
                break
            }
        }

        // right direction
        if (!left) {
            // As in the currency converter, left false swaps the roles, so the entity's outputUnit
            // is converted into its inputUnit.
            for (scale in TemperatureScale.values()) {
                if (scale.nameShort == converterEntity.outputUnit) {
                    tempScaleInput = scale
                    break
                }
            }
            for (scale in TemperatureScale.values()) {
                if (scale.nameShort == converterEntity.inputUnit) {
                    tempScaleOutput = scale
                    break
                }
            }
        }

        requireNotNull(tempScaleOutput)
        requireNotNull(tempScaleInput)

        var conversionValue = input

        // convert to Celsius first, then from Celsius to the target scale
        when(tempScaleInput) {
            TemperatureScale.CELSIUS -> { }
            TemperatureScale.KELVIN -> conversionValue -= kelvinOffset
            // Example: 212 °F gives (212 - 32) / 1.8 = 100 °C, and a Kelvin input of 0 gives
            // -273.15 °C.
            TemperatureScale.FAHRENHEIT -> conversionValue = (conversionValue - fahrenheitOffset) / fahrenheitScale
        }

        when(tempScaleOutput) {
            TemperatureScale.CELSIUS -> { }
            TemperatureScale.KELVIN -> conversionValue += kelvinOffset
            // Continuing the example, 100 °C becomes 373.15 K or (100 * 1.8) + 32 = 212 °F. A
            // same-scale conversion runs both formulas and can differ from the input by
            // floating-point rounding.
            TemperatureScale.FAHRENHEIT -> conversionValue = (conversionValue * fahrenheitScale) + fahrenheitOffset
        }


        return conversionValue
    }

    /**
     * Passes 1 to formatDecimal, against 2 for currency.
     */
    override fun format(input: Double): String = DoubleFormatter.formatDecimal(1, input)


}
