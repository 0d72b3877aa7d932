/*
 * Renders one row of a lazy tag list from the ChooseTagData at the given index, showing its icon,
 * title and selection state in the sheet's TagRow in SWITCH mode, with a TagSwitchCallback bound
 * to that item.
 */
package app.fenrolix

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.evbetro.kotlintree.ui.conversationmanagetags.ConversationTagSheet
import com.evbetro.kotlintree.ui.conversationmanagetags.TagSwitchCallback

/**
 * Content of a tag row with a switch in the tag list.
 */
class TagSwitchRowLambda(
    private val items: List<ChooseTagData>,
    private val fragment: ConversationTagSheet
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        flags: Int
    ) {
        var dirty = if (flags and 0xe == 0) (if (composer.changed(scope)) 4 else 2) or flags else flags
        if (flags and 0x70 == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // The row is skipped only when the composer is skipping and the masked flags equal exactly
        // 146; otherwise items[index] is read, so an index past the list's end throws.
        if (dirty and 0x2db == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val current = items[index]
            fragment.TagRow(
                modifier = null,
                tagIcon = current.tagEntity.tagIcon,
                tagName = current.tagEntity.tagTitle,
                isSelected = current.isSelected,
                callback = TagSwitchCallback(fragment, current),
                action = ConversationTagSheet.TagAction.SWITCH,
                composer = composer,
                modifier2Flags = 2293760,
                modifier2Mask = 1
            )
        }
    }
}
