/*
 * Currency units for the converter. The only constant, UNKNOWN, is inactive with rate 1.0. Its
 * value is a var, so changes are shared app-wide.
 */
package app.currency

import androidx.annotation.StringRes
import app.R
import units.ConverterUnit

enum class CurrencyUnit(
    @StringRes
    override val nameFull: Int,
    override val nameShort: String,
    var value: Double,
    val isActive: Boolean,
    override val symbol: String = ""
): ConverterUnit {
    UNKNOWN(R.string.action_mode, " ", 1.0, false)
}
