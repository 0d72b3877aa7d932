/*
 * Shows a bottom sheet whose placeholder content dismisses the sheet from its callback, and forces
 * the dialog fully expanded once the view exists.
 */
package app.onboarding.sheet

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import app.onboarding.prompt.ShowPlaceholder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class CloseSheet : ComposeBottomSheetCompact() {

    @Composable
    override fun Compose() {
        ShowPlaceholder {
           dismiss()
        }
    }

    /**
     * Calls super first, then sets the sheet state, so the sheet opens expanded rather than at its
     * default peek height.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
