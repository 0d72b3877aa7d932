/*
 * Shows the first onboarding step as a column. The column holds a full-width header with a title
 * and subtitle, and below it a note block with a button. The primary click of the note block calls
 * onNext and the secondary click calls onSkip.
 */
package onboarding.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.buttons.TextFieldContent
import app.ui.textfield.HeaderText

@Composable
fun IntroStep(
    modifier: Modifier = Modifier,
    onSkip: () -> Unit,
    onNext: () -> Unit,
) {
    Column(
        modifier = modifier,
    ) {
        // The 32dp horizontal padding matches the start and end padding of the note block below,
        // so both align.
        HeaderText(
            modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            title = stringResource(R.string.welcome_to_some_launcher),
            subtitle = stringResource(R.string.text_forward_note_onboarding),
        )
        // A top padding of 36dp separates the note from the header, and 40dp at the bottom leaves
        // space under the button.
        TextFieldContent(
            modifier =
            com.zipoapps.premiumhelper.util.l_2.e(
                Modifier
                    .fillMaxWidth(),
            ).padding(
                start = 32.dp,
                top = 36.dp,
                end = 32.dp,
                bottom = 40.dp,
            ),
            text = stringResource(R.string.text_some_note),
            onClick = onNext,
            onSecondaryClick = onSkip,
            buttonText = stringResource(
                R.string.lez_go,
            ),
        )
    }
}
