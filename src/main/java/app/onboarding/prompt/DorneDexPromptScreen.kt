/*
 * Lays out the two-step setup prompt: a header, three permission rows and a proceed button. The
 * button's click is the only event handed back to the caller.
 */
package app.onboarding.prompt

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.buttons.ChipButton
import app.ui.form.showSelectionItem
import app.ui.textfield.HeaderText
import app.widget.icon.IconSource

object DorneDexPromptScreen {

    /**
     * Renders the prompt column. Its only output is the onButtonClick callback, which fires when
     * the proceed button is tapped.
     */
    @Composable
    fun promptContent(
        modifier: Modifier = Modifier,
        onButtonClick: () -> Unit
    ) {

        // Insets are 32dp on the sides and 36dp on top, with no bottom inset. The spacing at the
        // bottom comes from the last row's 36dp and the button's 40dp.
        Column(
            modifier = Modifier.padding(
                start = 32.dp,
                top = 36.dp,
                end = 32.dp
            )
        ) {

            // The 32dp bottom padding separates the header from the first permission row.
            HeaderText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 32.dp),
                title = stringResource(id = R.string.two_step_setup),
                subtitle = stringResource(id = R.string.app_needs_to_accomplish_tasks_to_operate)
            )

            // The rows appear in a fixed order: accessibility, usage access, then staying active.
            // Each row pairs a title, an icon resource and a description string.
            showSelectionItem(
                title = stringResource(id = R.string.accessibility_service),
                iconSource = IconSource.ResourceIcon(R.drawable.ic_accessibility_man),
                description = stringResource(id = R.string.required_to_draw_in_foreground)
            )

            showSelectionItem(
                title = stringResource(id = R.string.track_app_usage),
                iconSource = IconSource.ResourceIcon(R.drawable.ic_policy_black_96px),
                description = stringResource(id = R.string.grant_service_et_usage_access)
            )

            // Only the last row carries bottom padding, which opens a 36dp gap above the button.
            showSelectionItem(
                modifier = Modifier.padding(
                    bottom = 36.dp
                ),
                title = stringResource(id = R.string.stay_active),
                iconSource = IconSource.ResourceIcon(R.drawable.ic_switch_100px),
                description = stringResource(id = R.string.use_proceeding_to_allow_background)
            )

            // The full-width modifier goes through the helper l_2.e before the 40dp bottom padding
            // is added to what it returns.
            ChipButton(
                modifier = com.zipoapps.premiumhelper.util.l_2.e(
                    Modifier
                        .fillMaxWidth()
                )
                    .padding(bottom = 40.dp),
                text = stringResource(id = R.string.proceed),
                isSupported = true,
                onClick = onButtonClick
            )
        }
    }
}
