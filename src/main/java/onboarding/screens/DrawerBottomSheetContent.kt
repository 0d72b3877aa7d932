/*
 * Adapts the onboarding state and the drawer callbacks to PermissionsScreen. It adds two derived
 * callbacks that send TabSelectionAction values through onSelected.
 */
package onboarding.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import onboarding.screens.TabSelectionAction
import app.onboarding.coroutines.OnBoardingState
import app.permissions.PermissionsScreen

@Composable
fun DrawerBottomSheetContent(
    viewState: OnBoardingState,
    closeDrawer: () -> Unit,
    clearSelection: () -> Unit,
    applySelection: () -> Unit,
    dismiss: () -> Unit,
    onSelected: (TabSelectionAction) -> Unit
) {
    // dismiss runs before Apply(false) is sent. The lambda is rebuilt only when dismiss or
    // onSelected changes.
    val onApply = remember(dismiss, onSelected) {
        {
            dismiss()
            onSelected(TabSelectionAction.Apply(false))
        }
    }
    // Sends Reset without dismissing, and is rebuilt only when onSelected changes.
    val onReset = remember(onSelected) { { onSelected(TabSelectionAction.Reset) } }

    PermissionsScreen(
        viewState,
        closeDrawer,
        clearSelection,
        applySelection,
        onApply,
        onReset
    )
}
