package app.fenrolix

import app.events.ViewEvent
import com.evbetro.kotlintree.ui.conversationmanagetags.FenroLixViewModel

/**
 * Sends a message event with a string resource id.
 */
suspend fun FenroLixViewModel.showAddTagFailure() {
    // Differs from the warning and empty-name messages only by resource id.
    events.send(ViewEvent.ShowMessage(2131888290))
}
