/*
 * Holds a shared composable that shows the app's long placeholder string as filled text in the
 * theme's secondary text color.
 */
package app.notes.ui2

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import app.theme2.appTheme
import app.ui.textfield.FilledTextField

internal object EditorDefaults {
    internal val emptyStateLambda: @Composable () -> Unit = {
        FilledTextField(
            text = stringResource(R.string.the_biggest_note_take_app_on_android_effort_to_maintain_but_with_little_help_i_will_carry_this),
            color = appTheme().colors.secondaryText,
        )
    }
}
