package app.currency

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs
import kotlin.math.pow

object DoubleFormatter {

    /**
     * Formats a Double according to the given decimal places.
     * We allow for truncation and scientific notations as well.
     *
     * @param decimals the total of places after the dot that will be kept
     * @param value the value to format
     * @return the properly formatted String.
     */
    fun formatDecimal(decimals: Int = 3,
                      value: Double
    ): String {
        // Double.toString uses E notation below 1e-3 and at or above 1e7.
        return if (value.toString().contains("E")) {
            if(value < 1) {
                // Scale grows with the exponent: 1.5E-5 has exponent 5, giving scale 8 and
                // "0.00001500".
                val zerosAfterDot = abs(value.toString().split("E")[1].toDouble()).toInt()
                BigDecimal(value.toString()).setScale(3 + zerosAfterDot, RoundingMode.HALF_UP).toString()
            } else {
                if (value.toString().contains(".")) {
                    val firstHalfOfDecimal = value.toString().split("E")[0].toDouble()
                    val exponent = value.toString().split("E")[1].toDouble()
                    val secondHalfOfDecimal = firstHalfOfDecimal.toString().split(".")[1]
                    // Rounds the mantissa to three places and scales back: 1.23456E7 becomes
                    // 1.235E7.
                    val shortDecimal = BigDecimal((value / 10.0.pow(exponent)).toString()).setScale(3, RoundingMode.HALF_UP).toDouble()
                    val final = shortDecimal * 10.0.pow(exponent)
                    final.toString()
                } else {
                    value.toString()
                }
            }
        } else if (value.toString().contains(".")) {
            var integerDigits = value.toString().split(".")[0]
            var decimalDigits = value.toString().split(".")[1]
            if(decimalDigits != "0") {
                // Scale is capped at the existing digit count, so 2.5 stays "2.5" while 2.34567
                // becomes "2.346".
                val scale = decimals.let {
                    if (it >= decimalDigits.length) {
                       decimalDigits.length
                    } else {
                       it
                    }
                }
                BigDecimal(value.toString()).setScale(scale, RoundingMode.HALF_UP).toString()
            } else {
                // Whole values such as 4.0 print as "4".
                integerDigits
            }
        } else {
            value.toString()
        }
    }
}
