package app.ui.main

import com.daldatia.ui.main.MainActivityViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Returns on the caller's dispatcher once the IO work finishes.
 */
suspend fun openConversation(viewModel: MainActivityViewModel, conversationId: Long) {
    // The conversation is opened off the main thread
    withContext(Dispatchers.IO) {
        viewModel.openConversationOnIo(conversationId)
    }
}
