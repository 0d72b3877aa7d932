/*
 * Click handler that toggles one tag on every conversation in the view model's selectedTags,
 * queuing a link or unlink task per conversation on the repository executor, then reloads the
 * selected conversation so the sheet reflects the links.
 */
package com.evbetro.kotlintree.ui.conversationmanagetags

import androidx.lifecycle.viewModelScope
import com.evbetro.bllocjavatree.data.databases.conversations.AddTagLinkTask
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.data.databases.conversations.RemoveTagLinkTask
import app.fenrolix.ChooseTagData
import kotlinx.coroutines.launch

class TagSwitchCallback(
    private val viewModel: ConversationTagSheet,
    private val tag: ChooseTagData,
) : Function0<Unit> {

    override fun invoke() {
        val model = viewModel.viewModel
        val tagId = tag.tag.id
        // A tag already shown as selected is unlinked from each conversation, otherwise linked;
        // with selectedTags null, no task is queued.
        if (tag.isSelected) {
            model.selectedTags?.forEach { conversation ->
                val repository = model.addTagProvider.repository as ConversationsRepository
                repository.executor.execute(RemoveTagLinkTask(repository, conversation.id, tagId))
            }
        } else {
            model.selectedTags?.forEach { conversation ->
                val repository = model.removeTagProvider.repository as ConversationsRepository
                repository.executor.execute(AddTagLinkTask(repository, conversation.id, tagId))
            }
        }
        // Launched in viewModelScope, so the reload is cancelled if the view model is cleared.
        model.viewModelScope.launch {
            FenroLixViewModel.fetchSelectedTag(model)
        }
    }
}
