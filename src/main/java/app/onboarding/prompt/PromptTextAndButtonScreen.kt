/*
 * Shows an in-process onboarding header above a primary and a secondary button, and forwards each
 * button's tap to its own callback.
 */
package app.onboarding.prompt

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.content.ComposeContentHelper
import app.ui.textfield.HeaderText

object PromptTextAndButtonScreen {

    @Composable
    fun textAndButtonContent(
        modifier: Modifier = Modifier, onButtonClick: () -> Unit,
        onSecondaryClick: () -> Unit
    ) {

        // These are the same side and top insets as the setup prompt screen, so the two screens
        // line up.
        Column(
            modifier = Modifier.padding(
                start = 32.dp,
                top = 36.dp,
                end = 32.dp
            )
        ) {

            HeaderText(
                modifier = Modifier.fillMaxWidth(),
                title = stringResource(id = R.string.onboarding_title_process),
                subtitle = stringResource(id = R.string.onboarding_subtitle_in_process)
            )
            // The progress indicator is turned off. The grant-now button calls onButtonClick and
            // the settings button calls onSecondaryClick. The 36dp top padding spaces the buttons
            // below the header and the 40dp padding closes the bottom.
            ComposeContentHelper.contentWithTitle(
                useCircularProgress = false,
                modifier = com.zipoapps.premiumhelper.util.l_2.e(
                    Modifier
                        .fillMaxWidth()
                )
                    .padding(top = 36.dp, bottom = 40.dp),
                primaryButtonTitle = stringResource(R.string.grant_now),
                primaryButtonOnClick = onButtonClick,
                secondaryButtonTitle = stringResource(id = R.string.settings),
                secondaryButtonOnClick = onSecondaryClick,
            )


        }
    }

}
