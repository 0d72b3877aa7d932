package app.fenrolix

import com.evbetro.kotlintree.ui.conversationmanagetags.ConversationTagSheet
import kotlinx.coroutines.delay

/**
 * Waits 800 ms after the keyboard shows, then dismisses the popup manager, if there is one.
 */
suspend fun ConversationTagSheet.handleKeyboardShow() {
    // If the coroutine is cancelled during the delay, dismiss never runs.
    delay(800L)
    // popupManager is read after the delay, so a manager set meanwhile is the one dismissed.
    popupManager?.dismiss()
}
