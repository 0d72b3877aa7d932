package app.managetags

import com.evbetro.tree.presentation.managetags.TagsViewModel
import entity.PageInfo
import kotlinx.coroutines.flow.update

/**
 * A suspended function that adds or removes a tag from all conversations held by the ViewModel.
 *
 * @param isActive A Boolean indicating whether the tag is currently attached: true removes it, false adds it.
 * @param viewModel The TagsViewModel instance to interact with the data layer.
 * @param tag The tag to be added or removed from the conversations.
 */
internal suspend fun addOrRemoveTagFromConversation(
    isActive: Boolean,
    viewModel: TagsViewModel,
    tag: PageInfo
) {
    // A null tags list skips every use-case call, but the state update below still runs.
    val conversations = viewModel.tags
    // False means the tag is not attached yet, so it is added to each thread.
    if (!isActive) {
        conversations?.forEach {conv->
            // Conversations without a thread id are skipped
            conv.threadId?.let { threadId ->
                viewModel.renameTagUseCase.execute(tag.label, threadId)
            }
        }
    } else {
        // Removal passes the label as tagToRemove for each thread that has an id.
        conversations?.forEach { threadWithLastMessage ->
            threadWithLastMessage.threadId?.let { threadId ->
                viewModel.fetchTagsUseCase.execute(thread = threadId, tagToRemove = tag.label)
            }
        }
    }

    // Update the ViewModel state based on whether the tag was added or removed
    viewModel.stateHolder.update {
        // A null chosenTags stays null, so the selection changes only when a list already exists.
        it.copy(chosenTags = if (!isActive) {
            it.chosenTags?.plus(tag)
        } else {
            it.chosenTags?.minus(tag)
        })
    }
}
