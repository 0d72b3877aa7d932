package app.fenrolix

import app.events.ViewEvent
import app.settings.SwitchChangeListener
import app.ui2.ResultDispatcher
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.data.databases.conversations.FindConversationTask
import com.evbetro.kotlintree.ui.conversationmanagetags.FenroLixViewModel

/**
 * Saves a new tag, or sends a message event when the tag name is empty.
 */
suspend fun FenroLixViewModel.onAddTagDone(tagName: String, emoji: String) {
    // Only a zero-length name is rejected. Whitespace names go on to be saved.
    if (tagName.isEmpty()) {
        events.send(ViewEvent.ShowMessage(2131888291))
        return
    }

    val tagHandler = SwitchChangeListener(this)
    // The save result reaches this view model through tagHandler.
    val tagSaveCallback = ResultDispatcher(tagHandler)

    // Throws ClassCastException if the held repository is another type.
    val repo = repositoryHolder.repository as ConversationsRepository
    // The task runs on the repository's executor
    repo.executor.execute(FindConversationTask(repo, tagName, emoji, tagSaveCallback))
}
