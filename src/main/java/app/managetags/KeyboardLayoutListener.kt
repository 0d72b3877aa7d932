package app.managetags

import androidx.compose.runtime.MutableState
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import com.evbetro.tree.presentation.managetags.TagsBottomSheetFragment.SheetState

/**
 * A listener that detects changes in the keyboard layout state and updates the [keyboardState] accordingly.
 *
 * @param view The view used to detect the visible area of the display.
 * @param keyboardState The mutable state that holds the sheet state.
 */
internal class KeyboardLayoutListener(
    private val view: View,
    private val keyboardState: MutableState<SheetState>
) : ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Runs on every global layout pass, so the state is recomputed from the current frame each
     * time.
     */
    @Override
    override fun onGlobalLayout() {
        // Create a Rect to hold the visible display frame
        val rect = Rect()

        // Get the visible display frame
        view.getWindowVisibleDisplayFrame(rect)

        // Get the height of the root view
        val screenHeight = view.rootView.height

        // Calculate how much of the screen is covered by the keyboard
        val keypadHeight = screenHeight - rect.bottom

        // Set the keyboard state based on whether the keypad height is greater than 15% of the screen height
        keyboardState.value = if (keypadHeight > screenHeight * 0.15) {
            // With a 2000 px root view and a frame bottom of 1600, 400 px is hidden, above the 300
            // px threshold, so Opened.
            SheetState.Opened
        } else {
            // Any hidden height up to 15%, including zero, reads as Closed.
            SheetState.Closed
        }
    }
}
