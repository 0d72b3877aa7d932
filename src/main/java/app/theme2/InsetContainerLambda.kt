/*
 * Wraps plain composable content so it fits a slot that also receives an InsetState, which is
 * ignored.
 */
package app.theme2

import inset.container.InsetState
import androidx.compose.runtime.Composer

/** InsetContainer content: renders [content] unless the composer can skip this group. */
class InsetContainerLambda(
    private val content: (Composer, Int) -> Unit,
    private val changed: Int,
) : (InsetState, Composer, Int) -> Unit {
    override fun invoke(
        insetState: InsetState,
        composer: Composer,
        flags: Int,
    ) {
        // Skips only when bits 0x51 read exactly 0x10, e.g. flags 0x12.
        if ((flags and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Shifts changed right 3 and masks 14, e.g. 0x70 gives 14.
            content(composer, (changed shr 3) and 14)
        }
    }
}
