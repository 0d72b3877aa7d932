/*
 * Shows a privacy prompt: a header with title and subtitle, three icon rows of privacy statements,
 * and a full-width chip button that runs onClick. All text comes from string resources, so wording
 * changes belong in the resource files.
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
import app.widget.icon.ResourceIcon
import com.zipoapps.premiumhelper.util.l_2

@Composable
fun ShowPlaceholder(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Side padding of 32 dp and top padding of 36 dp frame every child.
    Column(
        modifier = Modifier.padding(start = 32.dp, top = 36.dp, end = 32.dp)
    ) {
        // The header takes the full width and leaves 32 dp before the first item.
        HeaderText(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 32.dp),
            title = stringResource(R.string.message_chat),
            subTitle = stringResource(R.string.your_chat_are_safe_and_not_used_for_big_tech)
        )
        showSelectionItem(
            title = stringResource(R.string.fully_personal_messages),
            subTitle = stringResource(R.string.messages_are_encrypted_for_your_eyes_only),
            icon = ResourceIcon(R.drawable.ic_fully_encrypted_shared_keys)
        )

        showSelectionItem(
            title = stringResource(R.string.content_never_logged_or_monitored),
            subTitle = stringResource(R.string.no_logs_no_monitoring_your_privacy_matters),
            icon = ResourceIcon(R.drawable.ic_shield)
        )

        // Only this last item gets bottom padding, 36 dp, which separates the rows from the
        // button.
        showSelectionItem(
            modifier = Modifier.padding(bottom = 36.dp),
            title = stringResource(R.string.encrypted_in_transit_stored),
            subTitle = stringResource(R.string.complete_encryption_from_start_to_finish),
            icon = ResourceIcon(R.drawable.ic_encrypted)
        )


        // The button hands onClick straight to ChipButton, so the caller decides what happens
        // next.
        ChipButton(
            modifier = l_2.e(Modifier.fillMaxWidth())
                .padding(bottom = 40.dp),
            text = stringResource(id = R.string.allow),
            true,
            onClick = onClick
        )
    }
}
