/*
 * Deferred actions. Kind 0 calls notifyDone on a merge view, kind 1 opens the language picker
 * sheet from general settings and then requests an interstitial ad, and any other kind delegates
 * to sl1.j.
 */
package app.callbacks

import androidx.appcompat.app.AppCompatActivity
import app.settings.LanguagePickerView
import app.settings.general.GeneralSettingsFragment
import app.settings.general.SettingsSupplierLambda
import app.ui.ViewBottomSheet
import premium.ads.showInterstitialAd2
import com.yandex.mobile.ads.impl.sl1

// Runs one of several deferred actions; [kind] selects which one.
class MultiActionRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (target as MergeConversationsView).notifyDone()
            1 -> {
                val g = target as GeneralSettingsFragment
                g.updateHighlight()
                val fragmentManager = g.parentFragmentManager
                // Tag for LanguagePickerView used by ViewBottomSheet
                val tag = "LanguagesView"
                // An existing sheet under the tag is reused; a new one is built only when the
                // fragment manager has none.
                val languagePickerViewSheet = fragmentManager.findFragmentByTag(tag) ?: ViewBottomSheet(
                    LanguagePickerView(g.requireContext()),
                    SettingsSupplierLambda(g, 0)
                )
                // The sheet is shown only when not already added. The ad call runs either way when
                // the activity is an AppCompatActivity and is skipped otherwise.
                if (!languagePickerViewSheet.isAdded)
                    (languagePickerViewSheet as ViewBottomSheet).show(g.parentFragmentManager, tag)
                (g.activity as? AppCompatActivity)?.showInterstitialAd2()
            }
            else -> sl1.j(target as sl1)
        }
    }
}
