package app.onboarding.sheet

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import app.model4.DockEvent
import app.onboarding.prompt.promptContent
import app.daltezo.DorneDexManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

// Lets Hilt inject the `dorneDexManager` field below.
@AndroidEntryPoint
class IntroSheet : ComposeBottomSheet() {

    /**
     * Injected by Hilt; receives the dock event when the user acts on the prompt.
     */
    @Inject lateinit var dorneDexManager: DorneDexManager

    /**
     * This function describes what to show on the screen.
     */
    @Composable
    override fun Compose() {
        // This shows the actual content of the sheet.
        promptContent {
            // When the user performs an action, we send an event to the manager.
            dorneDexManager.dockEvents.h(DockEvent.Confirm)
            // Close the sheet.
            dismiss()
        }
    }

    /**
     * This is a standard Android function that is called after the view is created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The base setup runs first, then the sheet's state is changed. The cast below throws
        // ClassCastException if the dialog is not a BottomSheetDialog. STATE_EXPANDED opens the
        // sheet at full height instead of its collapsed peek height.
        super.onViewCreated(view, savedInstanceState)

        // Puts the bottom sheet into its fully expanded state.
        (dialog as BottomSheetDialog).behavior.state = com.google.android.material.bottomsheet.
        BottomSheetBehavior.STATE_EXPANDED
    }
}
