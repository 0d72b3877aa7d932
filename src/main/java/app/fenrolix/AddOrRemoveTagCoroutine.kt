package app.fenrolix

import com.evbetro.kotlintree.ui.conversationmanagetags.FenroLixViewModel

/**
 * Reloads the tags after a tag was added to or removed from a conversation.
 */
suspend fun FenroLixViewModel.addOrRemoveTagFromConversation() {
    // Runs the same reload as initSelectedConversations after any add or remove.
    refreshTags()
}
