package app.managetags

import com.evbetro.tree.presentation.managetags.TagsViewModel
import entity.PageInfo

/**
 * A suspended function to update a tag using the view model.
 *
 * @param viewModel The TagsViewModel instance used to update the tag.
 * @param tag The PageInfo representing the current tag to be updated.
 * @param tagToModify The UI state holding the new label and emoji of the tag.
 */
internal suspend fun updateTag(viewModel: TagsViewModel, tag: PageInfo, tagToModify: FenroLixUiState) {
    // Call the use case to update the tag with the new values from tagToModify.
    viewModel.createTagUseCase.execute(tag.copy(label = tagToModify.userInput, emoji = tagToModify.tagIcon))
}
