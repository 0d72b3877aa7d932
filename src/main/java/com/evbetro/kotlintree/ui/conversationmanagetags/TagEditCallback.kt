/*
 * Click handler that switches the tag sheet to Edit for one tag, preloading its name and icon and
 * keeping it as editingTag.
 */
package com.evbetro.kotlintree.ui.conversationmanagetags

import app.fenrolix.ChooseTagData
import kotlinx.coroutines.flow.update

class TagEditCallback(
    private val viewModel: ConversationTagSheet,
    private val tag: ChooseTagData,
) : Function0<Unit> {

    override fun invoke() {
        val model = viewModel.viewModel
        val tagEntity = tag.tag
        model.tagState.update {
            // A tag with a null name or icon throws here.
            it.copy(
                userInput = tagEntity.name!!,
                tagIcon = tagEntity.icon!!,
                currentViewState = TagSheetActions.Edit,
                editingTag = tagEntity
            )
        }
    }
}
