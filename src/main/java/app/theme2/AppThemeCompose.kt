package app.theme2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/** Draws [content] in the theme of [themeMode], or of the globally selected mode when null. */
@Suppress("UNCHECKED_CAST")
@Composable
fun AppTheme(themeMode: ThemeMode? = null, content: @Composable () -> Unit) =
    AppThemeKt.AppTheme(themeMode, content as (Composer, Int) -> Unit, currentComposer, 0, if (themeMode == null) 1 else 0)

/** The colours of the theme that AppTheme provides. */
@Composable
fun getLocalColors(): RatioColors = AppThemeKt.getLocalColors(currentComposer)
