package app.managetags

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.evbetro.tree.presentation.managetags.EditTagAction
import com.evbetro.tree.presentation.managetags.TagsBottomSheetFragment
import com.evbetro.tree.presentation.managetags.TagsBottomSheetFragment.TrailingAction
import entity.PageInfo

/**
 * A class that represents a composable function to display a tag in edit mode.
 * Extends the `(@Composable LazyItemScope.(Int) -> Unit)` function type.
 *
 * @property tags A list of PageInfo objects representing the tags.
 * @property fragment The TagsBottomSheetFragment instance.
 */
internal class TagEditItemContent(
    private val tags: List<PageInfo>,
    private val fragment: TagsBottomSheetFragment
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope, index: Int) {
        // Index must lie within tags, otherwise the list lookup throws.
        val tag = tags[index]
        val emoji = tag.emoji
        val editTagAction = EditTagAction(this@TagEditItemContent.fragment,tag)

        // No checked state is passed here. TrailingAction.EDIT selects the edit control instead of
        // a switch, and onAction is bound to this row's tag.
        this@TagEditItemContent.fragment.TagRow(
                label = tag.label,
                emoji = emoji,
                onAction = editTagAction,
                trailingAction = TrailingAction.EDIT
        )
    }
}
