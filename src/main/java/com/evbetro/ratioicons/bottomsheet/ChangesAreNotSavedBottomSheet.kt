/*
 * Shows a bottom sheet that hosts ChangesAreNotSavedScreen for one custom icon and one app
 * package, both passed in as fragment arguments. Callers create it through newInstance, which
 * stores the two strings in a Bundle. Compose reads them back with requireArguments, so a sheet
 * built with the plain constructor would throw there. onViewCreated opens the sheet fully, and the
 * screen's callback closes it with dismiss.
 */
package com.evbetro.ratioicons.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import com.evbetro.ratioicons.screens.changesarenotsaved.ChangesAreNotSavedScreen
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

/**
 * Create the bottomsheet showing the changes are not saved screen.
 */
@AndroidEntryPoint
class ChangesAreNotSavedBottomSheet : Hilt_ChangesAreNotSavedBottomSheet() {

    @Composable
    override fun Compose() {
        // A missing key yields the empty-string fallback instead of null, so the screen is never
        // handed a null.
        val selectedCustomIcon =
            requireArguments().getString(SELECTED_CUSTOM_ICON_KEY, "")

        val selectedApp = requireArguments().getString(APP_PACKAGE_NAME, "")
        ChangesAreNotSavedScreen(
            selectedCustomIcon = selectedCustomIcon,
            selectedApp = selectedApp,
        ) {
            dismiss()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // If the dialog is absent or is not a BottomSheetDialog, the chain stops and the state is
        // left alone. Otherwise the sheet opens expanded instead of at its collapsed peek height.
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state =
            BottomSheetBehavior.STATE_EXPANDED
    }

    companion object Companion {
        private const val SELECTED_CUSTOM_ICON_KEY = "selected_custom_icon_key"
        private const val APP_PACKAGE_NAME = "app_package_name"

        /**
         * The values go into the argument Bundle rather than into constructor fields, so the
         * fragment manager can restore them when it recreates the sheet.
         */
        fun newInstance(selectedCustomIconKey: String, appPackageName: String) =
            ChangesAreNotSavedBottomSheet().apply {
                arguments = bundleOf(
                    SELECTED_CUSTOM_ICON_KEY to selectedCustomIconKey,
                    APP_PACKAGE_NAME to appPackageName
                )
            }
    }
}
