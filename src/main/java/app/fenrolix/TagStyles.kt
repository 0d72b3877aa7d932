/*
 * Holds two composable slots that render the task title hint in the primary content color; the
 * default and selected variants draw the same text and color.
 */
package app.fenrolix

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme2.AppTheme
import widgets.StyledText

object TagStyles {
    val DefaultTagStyle: @Composable () -> Unit = {
        StyledText(
            text = stringResource(R.string.task_title_hint),
            color = AppTheme.colors.content.primary
        )
    }

    val SelectedTagStyle: @Composable () -> Unit = {
        StyledText(
            text = stringResource(R.string.task_title_hint),
            color = AppTheme.colors.content.primary
        )
    }

}
