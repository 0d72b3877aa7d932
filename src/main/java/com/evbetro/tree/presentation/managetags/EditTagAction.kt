/*
 * Switches the tags sheet into rename mode for one label, copying its name and icon into the view
 * model's editable state and marking it as the selected tag.
 */
package com.evbetro.tree.presentation.managetags

import app.label.TreeLabel
import kotlinx.coroutines.flow.update

class EditTagAction(
    private val viewModelOwner: TagsBottomSheetFragment,
    private val tagEntity: TreeLabel
) :
    () -> Unit {
    override fun invoke() {
        viewModelOwner.viewModel.stateHolder.update { state ->
            state.copy(
                userInput = tagEntity.name,
                tagIcon = tagEntity.icon,
                currentViewState = ManageTagsAction.Rename,
                selectedTag = tagEntity
            )
        }
    }
}
