/*
 * Shows the icon pack settings screen in a bottom sheet that opens fully expanded; when the screen
 * passes back a string of available app icons, a nested sheet is opened to show them.
 */
package com.evbetro.ratioicons.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import com.evbetro.ratioicons.screens.iconpacksettings.IconPackSettingsScreen
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IconPackSettingsBottomSheet : Hilt_IconPackSettingsBottomSheet() {

    private fun showCustomIconsAvailableBottomSheet(availableAppIcons: String) {
        val customIconsAvailableBottomSheet = CustomIconsAvailableBottomSheet.newInstance(availableAppIcons)
        // Showing it on the child fragment manager ties the nested sheet to this sheet, so it is
        // removed when this sheet is destroyed.
        customIconsAvailableBottomSheet.show(childFragmentManager, "javaClass")
    }

    @Composable
    override fun Compose() {
        IconPackSettingsScreen {
            showCustomIconsAvailableBottomSheet(it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe cast leaves behavior null for any other dialog type, so the state change is
        // then skipped.
        val behavior = (dialog as? BottomSheetDialog)?.behavior

        // When the bottom sheet is open, it should be in the expanded state.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

}
