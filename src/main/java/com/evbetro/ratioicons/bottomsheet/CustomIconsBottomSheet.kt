package com.evbetro.ratioicons.bottomsheet

import android.content.ComponentName
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.fragment.app.viewModels
import com.evbetro.ratioicons.screens.customiconscreen.CustomIconsScreen
import com.evbetro.ratioicons.screens.customiconscreen.CustomIconsViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class CustomIconsBottomSheet : Hilt_CustomIconsBottomSheet() {

    private val customIconsViewModel: CustomIconsViewModel by viewModels()

    @Composable
    override fun Compose() {
        // Arguments come only from newInstance; requireArguments throws if the sheet was built
        // without them.
        val requireArguments = requireArguments()
        // Missing strings fall back to empty, and a missing user handle reads as 0.
        val packageName = requireArguments.getString(EXTRA_PACKAGE_NAME) ?: ""
        val appName = requireArguments.getString(EXTRA_APP_NAME) ?: ""
        // Null when the caller passed no component name.
        val appComponentName: ComponentName? = requireArguments.getParcelable(EXTRA_COMPONENT_NAME)
        val userHandle: Int = requireArguments.getInt(EXTRA_USER_HANDLE)

        CustomIconsScreen(
            appPackageName = packageName,
            appName = appName,
            appComponentName = appComponentName,
            userHandle = userHandle,
            viewModel = customIconsViewModel,
            showCustomIconSelectionBottomSheet = { packageName, appName ->
                showCustomIconSelectionBottomSheet(packageName, appName)
            }
        ) {
            // Trailing lambda: the screen calls it to close this sheet.
            dismiss()
        }

    }

    override fun onDestroy() {
        // The two checks are independent, so if both hold, two unsaved-changes dialogs are shown.
        val uiState = customIconsViewModel.uiState.value

        // If there is a current preview app entity and its icon pack is not the selected icon pack,
        // Show changes are not saved dialog with the idInKeyStore of the preview app entity.
        if (uiState.currentPreviewAppEntity != null && uiState.currentPreviewAppEntity.iconPack != uiState.selectedIconPack) {
            // A preview entity without an id in the key store is passed as an empty key.
            showChangesNotSavedDialog(uiState.currentPreviewAppEntity.idInKeyStore ?: "", uiState.appPackageName)
        }

        // If the user has selected a custom icon,
        // Show changes are not saved dialog with the selected icon's key in store.
        if (uiState.selectedCustomIcon != null) {
            showChangesNotSavedDialog(uiState.selectedCustomIcon?.keyInStore, uiState.appPackageName)
        }

        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when the dialog is not a BottomSheetDialog, and the state is then left as it is.
        val behavior = (dialog as? BottomSheetDialog)?.behavior

        // When the bottom sheet is open, it should be in the expanded state.
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * This dialog appears when the user has unsaved changes while the bottom sheet is being destroyed.
     */
    private fun showChangesNotSavedDialog(selectedCustomIconKey: String?, appPackageName: String) {
        val changesAreNotSavedBottomSheet = ChangesAreNotSavedBottomSheet.newInstance(selectedCustomIconKey, appPackageName)
        // Shown on the parent manager because this sheet and its child manager are being
        // destroyed.
        changesAreNotSavedBottomSheet.show(parentFragmentManager, "javaClass")
    }

    private fun showCustomIconSelectionBottomSheet(iconPackPackage: String, iconPackLabel: String) {
        val customIconSelectionBottomSheet = CustomIconSelectionBottomSheet.newInstance(iconPackPackage, iconPackLabel)
        // The child manager ties the selection sheet's lifetime to this sheet.
        customIconSelectionBottomSheet.show(childFragmentManager, "javaClass")
    }

    companion object {
        private const val EXTRA_PACKAGE_NAME = "package_name"
        private const val EXTRA_APP_NAME = "app_name"
        private const val EXTRA_COMPONENT_NAME = "component_name"
        private const val EXTRA_USER_HANDLE = "user_handle"

        /**
         * This is the only place that sets the keys Compose reads. componentName may be null.
         */
        fun newInstance(packageName: String, appName: String, componentName: ComponentName?, userHandle: Int): CustomIconsBottomSheet {
            val customIconsBottomSheet = CustomIconsBottomSheet()

            val bundle = Bundle()
            bundle.putString(EXTRA_PACKAGE_NAME, packageName)
            bundle.putString(EXTRA_APP_NAME, appName)
            bundle.putParcelable(EXTRA_COMPONENT_NAME, componentName)
            bundle.putInt(EXTRA_USER_HANDLE, userHandle)
            customIconsBottomSheet.arguments = bundle

            return customIconsBottomSheet
        }
    }

}
