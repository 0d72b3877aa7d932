/*
 * Draws one lazy-column row by passing its index to the given content, and skips that call when
 * the flags show nothing changed.
 */
package app.ui.carousel

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import app.layout.ItemModifier

internal class LazyItemsContentLambda(
    private val itemContent: (ItemModifier, Int, (Int) -> WheelItemStyle, Composer, Int) -> Unit,
    private val onItemClick: (Int) -> WheelItemStyle,
    private val startIndex: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {

    private val itemModifier: ItemModifier = androidx.compose.foundation.layout.c_2.a
    private val itemFlags: Int = 6

    override fun invoke(lazyItem: LazyItemScope, index: Int, composer: Composer, flags: Int) {
        var changed = flags
        // Marks whether the index changed since the last composition.
        if ((changed and 0x70) == 0) {
            // The caller supplied no index bits, so the composer is asked: 32 means the index
            // changed and 16 means it did not.
            changed = changed or if (composer.changed(index)) 32 else 16
        }
        // Mask 0x2d1 leaves out bit 32, so a changed index clears bit 16 and forces the call.
        // Masked flags of exactly 144, while the composer allows skipping, skip the row.
        if ((changed and 0x2d1) == 144 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            itemContent(
                itemModifier,
                index,
                onItemClick,
                composer,
                (itemFlags and 0xe) or 0x180 or (changed and 0x70) or ((startIndex shr 6) and 0x1c00)
            )
        }
    }
}
