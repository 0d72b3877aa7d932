/*
 * Emits ViewEvent.Dismiss through the view model's events, suspending while send does.
 */
package app.fenrolix

import app.events.ViewEvent
import com.evbetro.kotlintree.ui.conversationmanagetags.FenroLixViewModel

/**
 * Sends the dismiss event.
 */
suspend fun FenroLixViewModel.showAddTagSuccess() {
    events.send(ViewEvent.Dismiss)
}
