package app.fenrolix

import com.evbetro.kotlintree.ui.conversationmanagetags.FenroLixViewModel

/**
 * Reloads the tags for the selected conversations.
 */
suspend fun FenroLixViewModel.initSelectedConversations() {
    // Runs the same reload used after a tag is added or removed.
    refreshTags()
}
