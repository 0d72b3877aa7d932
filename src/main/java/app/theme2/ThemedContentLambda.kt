/*
 * Composable body that calls v_2.a with a value from TileDao.a and a lambda wrapping an
 * InsetContainerRenderer.
 */
package app.theme2

import L.r_2
import androidx.compose.runtime.Composer
import M.v_2
import U.a_2
import U.b_2
import inset.container.InsetContainerRenderer

/**
 * Provides [TileDao.a] through [r_2.a_6] around the composable lambda built by [InsetContainerRenderer].
 */
class ThemedContentLambda(
    private val content: a_2,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // Skips only when flags masked by 0xB equal 0x2 and the composer is skipping.
        if ((flags and 0xB) == 0x2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The InsetContainerRenderer gets the stored changed, 1 and content; 0x38 is the final
            // argument to v_2.a.
            v_2.a(r_2.a_6.b(TileDao.a), b_2.b(composer, 576285480, InsetContainerRenderer(changed, 1, content)), composer, 0x38)
        }
    }
}
