/*
 * Opens the theming options bottom sheet from the general settings screen after updating its
 * highlight. It reuses any fragment already registered under the ThemingOptionsView tag and shows
 * the sheet only if it isn't already added.
 */
package app.settings.general

import app.settings.ThemeSettingsView
import com.evbetro.uicomponents.bottomsheet.BottomSheetDialog

class ThemingOptionsRunnable(
    val fragment: GeneralSettingsFragment,
) : Runnable {

    override fun run() {
        fragment.updateHighlight()
        val dialog =
            fragment.parentFragmentManager.findFragmentByTag("ThemingOptionsView") ?: fragment.generalViewModel
                .let {
                    val view = ThemeSettingsView(it, fragment.requireContext())
                    BottomSheetDialog(view)
                }
        if (!dialog.isAdded) {
            (dialog as BottomSheetDialog).show(fragment.parentFragmentManager, "ThemingOptionsView")
        }
    }
}
