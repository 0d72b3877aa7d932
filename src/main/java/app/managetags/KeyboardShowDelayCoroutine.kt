package app.managetags

import com.evbetro.tree.presentation.managetags.TagsBottomSheetFragment
import kotlinx.coroutines.delay

/**
 * A suspended function that waits after the keyboard is shown and then dismisses the popup manager if one is set.
 *
 * @param fragment The TagsBottomSheetFragment instance.
 */
internal suspend fun keyboardShowDelay(fragment: TagsBottomSheetFragment) {
    // The popup is dismissed only after 800 ms; cancelling the coroutine during the delay skips
    // the dismissal.
    delay(800L)// Wait for 800 milliseconds before proceeding

    // Dismiss the popup manager if there is one
    fragment.popupManager?.dismiss()
}
