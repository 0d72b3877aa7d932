/*
 * Launches AddOrRemoveTagCoroutine for one label, passing the selected flag and the view model, on
 * the IO dispatcher in viewModelScope, so the work outlives the click but is cancelled when the
 * view model is cleared.
 */
package com.evbetro.tree.presentation.managetags

import app.label.TreeLabel
import app.managetags.AddOrRemoveTagCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ToggleTagAction(
    private val viewModelOwner: TagsBottomSheetFragment,
    private val tagEntity: TreeLabel, private val selected: Boolean
) :
    () -> Unit {
    override fun invoke() {
        val model = viewModelOwner.viewModel
        model.viewModelScope.launch(
            Dispatchers.IO,
            block = AddOrRemoveTagCoroutine(
                selected,
                model,
                tagEntity
            )
        )
    }
}
