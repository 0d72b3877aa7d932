/*
 * Bundles several callback roles into one object: it validates Long values and lists, rebuilds an
 * ItemGroup from a Bundle, and passes ad click-listener creation to a static helper. Every mode
 * gives the same results in validate and isValid.
 */
package app.ui

import android.os.Bundle
import android.view.View
import app.util.ArrayFixedList
import app.util.FixedList
import app.validation.ListValidator
import app.validation.ValueValidator
import com.yandex.mobile.ads.impl.d60
import com.yandex.mobile.ads.impl.dd_2
import com.yandex.mobile.ads.impl.fl_2
import com.yandex.mobile.ads.impl.kz0
import com.yandex.mobile.ads.impl.wk0
import com.yandex.mobile.ads.impl.z2_2
import com.yandex.mobile.ads.impl.ze1

class BundleValidator(@JvmField val mode: Int) : bd.g_2.a_2, ValueValidator, ListValidator, Yd.n_2.a_2, fl_2 {

    /**
     * Both arguments are ignored, and mode is fixed to 10.
     */
    constructor(source: cd.b_2.a_2, flag: Boolean) : this(10)

    override fun a(
      clickData: dd_2,
      nativeAdView: wk0,
      adConfiguration: z2_2,
      reporter: kz0,
      assetProvider: ze1,
      clickHandler: d60
    ): View.OnClickListener = fl_2.a_2.b(clickData, nativeAdView, adConfiguration, reporter, assetProvider, clickHandler)

    override fun validate(value: Any?): Boolean {
        // A null or non-Long value throws before any mode is checked.
        val longValue = value as Long
        return when (mode) {
            1 -> longValue >= 0L
            2 -> longValue >= 0L
            5 -> longValue >= 0L
            6 -> longValue >= 0L
            7 -> longValue >= 0L
            else -> longValue >= 0L
        }
    }

    override fun fromBundle(bundle: Bundle): bd.g_2 {
        // The formats come from the list stored under key "0", which is 0 in base 36. A missing
        // list gives a group with no formats.
        val parcelableArrayList = bundle.getParcelableArrayList<Bundle>(Integer.toString(0, 36))
        val formats: FixedList<*> = if (parcelableArrayList == null) {
            ArrayFixedList.EMPTY
        } else {
            Yd.a_2.a(bd.P_2.J, parcelableArrayList)
        }
        // The id stored under key "1" defaults to an empty string when it is absent.
        val id = bundle.getString(Integer.toString(1, 36), "")
        return ItemGroup(id, *formats.toArray(emptyArray<bd.P_2>()))
    }

    override fun invoke(p0: Any?) {
        // Only casts the argument. A wrong type throws, and otherwise nothing happens.
        p0 as cd.b_2
    }

    override fun isValid(list: List<*>): Boolean = when (mode) {
        // An empty list is invalid for every mode.
        3 -> list.size >= 1
        else -> list.size >= 1
    }

    companion object {
        @JvmStatic
        fun appendToBuilder(value: Long, suffix: String, builder: StringBuilder): String {
            // Appends to the caller's builder, so the returned string also holds anything that was
            // already in it.
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }
    }
}
