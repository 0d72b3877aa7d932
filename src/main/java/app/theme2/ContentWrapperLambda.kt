/*
 * Recomposition callback that re-runs AppTheme with the stored theme mode and content.
 */
package app.theme2

import androidx.compose.runtime.Composer

/** Re-invokes [AppTheme] with the captured arguments. */
class ContentWrapperLambda(
    private val config: ThemeMode?,
    private val content: (Composer, Int) -> Unit,
    private val changed: Int,
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // Sets bit 1 on the stored changed value; the flags passed to invoke are unused.
        AppThemeKt.AppTheme(config, content, composer, changed or 1, this.flags)
    }
}
