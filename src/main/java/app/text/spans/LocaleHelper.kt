/*
 * Converts a Compose locale list into a platform android.os.LocaleList, keeping its order.
 * applyTextLocales sets that list on a Paint, and toLocaleSpan wraps it in a LocaleSpan. Both need
 * API 24 because the platform LocaleList and Paint.setTextLocales first appear there.
 */
package app.text.spans

import android.os.Build
import android.os.LocaleList
import android.text.style.LocaleSpan
import androidx.annotation.RequiresApi
import android.graphics.Paint
import androidx.compose.ui.text.intl.LocaleList as LocaleList2
import java.util.ArrayList
import java.util.Locale

internal object LocaleHelper {
    @RequiresApi(Build.VERSION_CODES.N)
    fun applyTextLocales(
        target: Paint,
        localeList2: LocaleList2
    ) {
        // Presized to the source count; order is kept, so the first Compose locale stays the
        // primary platform locale.
        val list: ArrayList<Locale> = ArrayList<Locale>(localeList2.localeList.size)
        for (locale in localeList2.localeList) {
            list.add(locale.platformLocale)
        }
        val array: Array<Locale> = list.toTypedArray<Locale>()
        val localeList: LocaleList = LocaleList(*array)
        target.setTextLocales(localeList)
    }

    @RequiresApi(Build.VERSION_CODES.N)
    fun toLocaleSpan(localeList2: LocaleList2): Any {
        val list: ArrayList<Locale> = ArrayList<Locale>(localeList2.localeList.size)
        for (locale in localeList2.localeList) {
            list.add(locale.platformLocale)
        }
        val array: Array<Locale> = list.toTypedArray<Locale>()
        // Typed as Any, so callers must attach the returned LocaleSpan to a spannable themselves.
        return LocaleSpan(LocaleList(*array))
    }
}
