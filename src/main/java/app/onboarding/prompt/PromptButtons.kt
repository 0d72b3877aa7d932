/*
 * Builds a stateless consent column with a header (title and subtitle), two icon-labelled text
 * blocks and a single full-width chip button that calls onDismiss. The caller's modifier is used
 * twice: once on the column and once as the base of the button's modifier. Anything passed in,
 * such as a size or padding, therefore affects both the column and the button.
 */
package app.onboarding.prompt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.galaxy2.R
import app.ui.buttons.ChipButton
import app.ui.form.showTextBlock
import app.ui.textfield.HeaderText
import app.widget.icon.IconSource
import com.zipoapps.premiumhelper.util.buttonStyle

@Composable
fun PromptButtons(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
) {
    // Derived from the caller's modifier rather than a fresh Modifier, so the caller's settings
    // are repeated on the button on top of fillMaxWidth, buttonStyle and the 40dp bottom padding.
    val buttonModifier = modifier.fillMaxWidth().buttonStyle().padding(bottom = 40.dp)
    Column(
        modifier = modifier.padding(start = 32.dp, top = 36.dp, end = 32.dp),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        HeaderText(
            modifier = Modifier.fillMaxWidth().padding(bottom = 32.dp),
            text = stringResource(R.string.authorize_messages),
            subtitle = stringResource(R.string.authorize_messages_detail)
        )
        showTextBlock(
            text = stringResource(R.string.blorb_requests),
            subtitle = stringResource(R.string.blorb_requests_detail),
            icon = IconSource.ResourceIcon(R.drawable.ic21)
        )
        // Only the second block gets bottom padding, giving 36dp of space before the button.
        showTextBlock(
            modifier = Modifier.padding(bottom = 36.dp),
            text = stringResource(R.string.data_saved),
            subtitle = stringResource(R.string.data_saved_detail),
            icon = IconSource.ResourceIcon(R.drawable.arrow2)
        )
        // The button is always enabled, and a click only forwards to onDismiss.
        ChipButton(
            modifier = buttonModifier,
            text = stringResource(R.string.showExpanded),
            enabled = true,
            onClick = { onDismiss() },
        )
    }
}
