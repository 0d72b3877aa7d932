/*
 * Validates values by mode and restores an ItemGroupArray from a Bundle. Modes 3, 5 and 6 accept
 * doubles between 0 and 1, and every other mode accepts non-negative longs.
 */
package app.ui

import android.os.Bundle
import app.validation.ListValidator
import app.validation.ValueValidator
import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter

class ListBundleValidator(@JvmField val mode: Int) : bd.g_2.a_2, ValueValidator, ListValidator {

    override fun validate(value: Any?): Boolean = when (mode) {
        1 -> (value as Long) >= 0L
        2 -> (value as Long) >= 0L
        3 -> {
            // These modes cast to Double, so passing a Long throws. Both bounds are inclusive, so
            // 0.0 and 1.0 pass.
            val doubleValue = value as Double
            doubleValue >= 0.0 && doubleValue <= 1.0
        }
        5 -> {
            val doubleValue = value as Double
            doubleValue >= 0.0 && doubleValue <= 1.0
        }
        6 -> {
            val doubleValue = value as Double
            doubleValue >= 0.0 && doubleValue <= 1.0
        }
        else -> (value as Long) >= 0L
    }

    override fun fromBundle(bundle: Bundle): bd.g_2 {
        val parcelableArrayList = bundle.getParcelableArrayList<Bundle>(Integer.toString(0, 36))
        // With no list under key "0", an empty ItemGroupArray is returned. Otherwise each nested
        // Bundle becomes an ItemGroup through ItemGroup.CREATOR.
        return if (parcelableArrayList == null) {
            ItemGroupArray()
        } else {
            ItemGroupArray(*Yd.a_2.a(ItemGroup.CREATOR, parcelableArrayList).toArray(emptyArray<ItemGroup>()))
        }
    }

    /**
     * An empty list fails.
     */
    override fun isValid(list: List<*>): Boolean = list.size >= 1

    companion object {
        @JvmStatic
        fun concat(first: String, second: String, third: String, fourth: String): String =
            StringBuilder(first).append(second).append(third).append(fourth).toString()

        @JvmStatic
        fun appendToBuilder(builder: StringBuilder, value: Int, suffix: Char): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }

        @JvmStatic
        fun appendAndLog(builder: StringBuilder, text: String, adapter: GoogleAdManagerMediationAdapter) {
            builder.append(text)
            // The builder keeps the appended text after logging, so repeated calls on the same
            // builder log ever-growing contents.
            adapter.log(builder.toString())
        }
    }
}
