/*
 * Orders app tiles by label, ignoring case through root-locale lowercasing. Labels are
 * NFD-normalized before their strings are compared.
 */
package app.appselector

import app.appselector.AppSelectorAdapter.AdapterItem.AppTileItem
import java.text.Normalizer
import java.util.Locale

val LabelComparator: (AppTileItem, AppTileItem) -> Int =
    { left, right ->
        Normalizer.normalize(
            left.label.lowercase(Locale.ROOT),
            Normalizer.Form.NFD
        ).compareTo(Normalizer.normalize(right.label.lowercase(Locale.ROOT), Normalizer.Form.NFD))
    }
