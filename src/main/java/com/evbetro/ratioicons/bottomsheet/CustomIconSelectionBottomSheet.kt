/*
 * Shows a bottom sheet listing the icons of one icon pack, identified by the package name and
 * label given to newInstance, and hands the chosen icon back to the parent fragment.
 * CustomIconsViewModel is taken from the parent fragment's store. This means the sheet must be
 * shown by a fragment through its child fragment manager, or requireParentFragment throws. When
 * the screen reports a selection, Compose forwards it to that view model and then dismisses the
 * sheet. onViewCreated opens the sheet fully expanded.
 */
package com.evbetro.ratioicons.bottomsheet

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.evbetro.ratioicons.screens.customiconscreen.CustomIconSelectionScreen
import com.evbetro.ratioicons.screens.customiconscreen.CustomIconsViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

/**
 * Create the custom icon selection bottom sheet.
 */
@AndroidEntryPoint
class CustomIconSelectionBottomSheet : Hilt_CustomIconSelectionBottomSheet() {

    // Shared with the parent fragment so the selection reaches its view model.
    private val customIconsViewModel: CustomIconsViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    @Composable
    override fun Compose() {
        val arguments = requireArguments()
        // Both reads fall back to an empty string when a key is missing. requireArguments throws
        // if newInstance was bypassed and no Bundle was set.
        val packageNameArgument = arguments.getString(EXTRA_PACKAGE_NAME, "")
        val labelArgument = arguments.getString(EXTRA_LABEL, "")

        CustomIconSelectionScreen(
            iconPackPackage = packageNameArgument,
            iconPackLabel = labelArgument
        ) {
            // The view model belongs to the parent fragment, so the selection is still there for
            // the parent after dismiss removes this sheet.
            customIconsViewModel.onCustomIconSelected(it)
            dismiss()
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.behavior?.state =
            BottomSheetBehavior.STATE_EXPANDED
    }

    companion object {

        private const val EXTRA_PACKAGE_NAME = "package_name"
        private const val EXTRA_LABEL = "label"

        /**
         * Both strings are kept in the argument Bundle under the private keys that Compose reads
         * back, so they survive recreation of the sheet.
         */
        fun newInstance(iconPackPackage: String, iconPackLabel: String): CustomIconSelectionBottomSheet =
                CustomIconSelectionBottomSheet().apply {
                        arguments = bundleOf(
                                EXTRA_PACKAGE_NAME to iconPackPackage,
                                EXTRA_LABEL to iconPackLabel
                        )
                }
    }
}
