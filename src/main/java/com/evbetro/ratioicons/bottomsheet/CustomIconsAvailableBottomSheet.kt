/*
 * Shows a bottom sheet hosting CustomIconsAvailableScreen for a single string passed to
 * newInstance. Compose reads the string back from the fragment arguments, falling back to an empty
 * string, and the screen's callback dismisses the sheet. onViewCreated forces the sheet fully
 * expanded.
 */
package com.evbetro.ratioicons.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import com.evbetro.ratioicons.screens.customiconsavailable.CustomIconsAvailableScreen
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

/**
 * Create the bottom sheet showing the custom icons available screen.
 */
@AndroidEntryPoint
class CustomIconsAvailableBottomSheet : Hilt_CustomIconsAvailableBottomSheet() {

    @Composable
    override fun Compose() {
        // requireArguments throws IllegalStateException if the sheet was created without
        // newInstance and so has no argument Bundle.
        val availableCustomIconPack = requireArguments().getString(CUSTOM_ICONS_AVAILABLE, "")
        CustomIconsAvailableScreen(customApp = availableCustomIconPack) {
            dismiss()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The safe cast skips the expansion when the dialog is not a BottomSheetDialog, leaving
        // the default collapsed state.
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state =
            BottomSheetBehavior.STATE_EXPANDED
    }

    companion object Companion {

        private const val CUSTOM_ICONS_AVAILABLE = "custom_apps"

        fun newInstance(availableCustomIcons: String) =
            CustomIconsAvailableBottomSheet().apply {
                arguments = bundleOf(
                    CUSTOM_ICONS_AVAILABLE to availableCustomIcons,
                )
            }
    }
}
