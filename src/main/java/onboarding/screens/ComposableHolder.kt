/*
 * Holds a single composable lambda that draws IconContent for the given dark flag.
 */
package onboarding.screens

import androidx.compose.runtime.Composable

object ComposableHolder {

    val iconContent: @Composable (Boolean) -> Unit = { isDark ->
        IconContent(isDark)
    }

}
