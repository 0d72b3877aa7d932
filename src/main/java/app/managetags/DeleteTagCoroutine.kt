package app.managetags

import com.evbetro.tree.presentation.managetags.TagsViewModel
import entity.PageInfo

/**
 * A suspended function to delete a tag using the view model and reset the UI state.
 *
 * @param viewModel The TagsViewModel instance used to delete the tag and reset the state.
 * @param tag The PageInfo representing the tag to be deleted.
 */
internal suspend fun deleteTag(viewModel: TagsViewModel, tag: PageInfo) {
    // Call the use case to delete the tag from the repository.
    viewModel.deleteTagUseCase.execute(tag.label)
    // Mode is reset only after the delete call returns; if that call throws, the mode stays
    // unchanged.
    viewModel.resetMode()
}
