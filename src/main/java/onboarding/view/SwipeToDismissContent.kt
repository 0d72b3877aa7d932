/*
 * Supplies an empty RowScope composable lambda that draws nothing when invoked.
 */
package onboarding.view

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val SwipeToDismissContent: @Composable RowScope.() -> Unit =
    {}
