/*
 * Bottom sheet that, when its prompt buttons fire, sends Option.OptionK to the manager's
 * promptEvents and then dismisses itself. After the view is created, it forces the dialog fully
 * expanded.
 */
package app.onboarding.sheet

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import app.model4.Option
import app.onboarding.prompt.PromptButtons
import app.daltezo.DorneDexManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PromoSheet : ComposeBottomSheetAlt() {

    /**
     * Hilt fills this before Compose runs, so the click callback can use it.
     */
    @Inject lateinit var dorneDexManager: DorneDexManager

    @Composable
    override fun Compose() {
        PromptButtons{
            // The event is sent before dismiss, so it still goes out even though the sheet closes.
            dorneDexManager.promptEvents.h(Option.OptionK)
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
