package app.managetags

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.evbetro.tree.presentation.managetags.TagsBottomSheetFragment
import com.evbetro.tree.presentation.managetags.TagsBottomSheetFragment.TrailingAction
import com.evbetro.tree.presentation.managetags.ToggleTagAction
import entity.PageInfo

/**
 * A class that represents a composable function to display a tag with a switch for toggling. Extends the `(@Composable LazyItemScope.(Int) -> Unit)` function type.
 *
 * @property tags A list of PageInfo objects representing the tags.
 * @property state The current state of the conversation tags UI.
 * @property fragment The TagsBottomSheetFragment instance.
 */
internal class TagSwitchItemContent(
    private val tags: List<PageInfo>,
    private val state: FenroLixUiState,
    private val fragment: TagsBottomSheetFragment,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(item: LazyItemScope, index: Int) {
        // Index must lie within tags, otherwise the lookup throws; the lazy list's item count has
        // to match tags.size.
        val tag = tags[index]
        // Check if the tag is currently selected (by comparing with the chosenTags in the state)
        val isChecked = state.chosenTags?.contains(tag) ?: false
        // Create an action triggered when the switch's state is toggled
        val toggleTagAction = ToggleTagAction(this@TagSwitchItemContent.fragment,tag, isChecked)

        // A null chosenTags counts as nothing selected, so the switch starts off. The action gets
        // the checked value read in this composition.
        this@TagSwitchItemContent.fragment.TagRow(
            label = tag.label,          // Set the label of the tag
            emoji = tag.emoji,            // Set the emoji of the tag
            isChecked = isChecked,        // Bind the switch state to the checked status
            onAction = toggleTagAction,   // Attach the action to the switch
            trailingAction = TrailingAction.SWITCH // Use a switch as the trailing action
        )
    }
}
