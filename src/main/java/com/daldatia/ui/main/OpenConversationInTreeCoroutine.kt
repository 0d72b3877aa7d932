/*
 * Opens a conversation in three ordered steps: it emits TilesSelectedAction, switches to the tree
 * page on the main dispatcher, and then emits the OpenConversation navigation event.
 */
package com.daldatia.ui.main

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.callbacks3.NavigationEvent

class OpenConversationInTreeCoroutine(
    private val viewModel: MainActivityViewModel,
    private val conversationId: Long
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.actions.emit(MainActivityAction.TilesSelectedAction)
        // withContext suspends until the page has been selected, so the navigation event goes out
        // only after the page switch.
        withContext(Dispatchers.Main, SelectTreePageCoroutine(viewModel))
        viewModel.navigationEvents.emit(NavigationEvent.OpenConversation(conversationId))
    }
}
