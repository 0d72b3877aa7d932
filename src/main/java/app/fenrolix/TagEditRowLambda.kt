/*
 * Renders one row of a lazy tag list by reading the ChooseTagData at the given index and passing
 * its icon and title to the sheet's TagRow in EDIT mode, never selected, with a TagEditCallback
 * bound to that item.
 */
package app.fenrolix

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.evbetro.kotlintree.ui.conversationmanagetags.ConversationTagSheet
import com.evbetro.kotlintree.ui.conversationmanagetags.TagEditCallback

/**
 * Content of an editable tag row in the tag list.
 */
class TagEditRowLambda(
    private val items: List<ChooseTagData>,
    private val fragment: ConversationTagSheet
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        flags: Int
    ) {
        // Bits 0xe describe the scope and bits 0x70 the index; when the caller leaves them unset,
        // composer.changed fills them in, so flags 0 with both unchanged gives 2 or 16 = 18.
        var dirty = if (flags and 0xe == 0) (if (composer.changed(scope)) 4 else 2) or flags else flags
        if (flags and 0x70 == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        if (dirty and 0x2db == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val current = items[index]
            fragment.TagRow(
                modifier = null,
                tagIcon = current.tagEntity.tagIcon,
                tagName = current.tagEntity.tagTitle,
                isSelected = false,
                callback = TagEditCallback(fragment, current),
                action = ConversationTagSheet.TagAction.EDIT,
                composer = composer,
                modifier2Flags = 2293760,
                modifier2Mask = 9
            )
        }
    }
}
