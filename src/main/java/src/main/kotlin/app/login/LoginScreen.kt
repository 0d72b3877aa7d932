/*
 * Lays out the login and sign-up form bodies: a header between two 36dp spacers, one text field
 * and a shared two-action button row. Each form copies its field from uiState into remembered
 * local state and edits only that copy while the user types. The text goes to a callback only when
 * the primary button is pressed. The secondary button runs its callback without passing any text.
 */
package app.login

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.ui.buttons.AppActionButton
import app.ui.textfield.HeaderText
import telegram.setup.TelegramSetupUiState

/**
 * Wraps the action button in 16dp spacers; the primary action calls onLoginSend and the secondary
 * action calls onSubmit.
 */
@Composable
fun LoginButton(
    onLoginSend: () -> Unit,
    onSubmit: () -> Unit,
) {
    Spacer(
        modifier = Modifier
            .height(16.dp)
    )

    AppActionButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.login_action_sent),
        onClick = onLoginSend,
        secondaryText = stringResource(R.string.login_action_email),
        secondaryOnClick = onSubmit
    )

    Spacer(
        modifier = Modifier
            .height(16.dp)
    )
}

@Composable
fun LoginContent(
    uiState: TelegramSetupUiState,
    onEmailChange: (String) -> Unit,
    onLoginSend: () -> Unit,
) {
    // Keyed on uiState.email, so a new email from state discards local edits and reseeds the
    // field; otherwise typing never leaves this composable.
    var email by remember(uiState.email) {
        mutableStateOf(uiState.email)
    }

    Spacer(
        modifier = Modifier
            .height(36.dp)
    )

    HeaderText(
        title = stringResource(R.string.login_title),
        subtitle = stringResource(R.string.login_subtitle)
    )

    Spacer(
        modifier = Modifier
            .height(36.dp)
    )

    TextInput(
        value = email,
        label = uiState.fullName,
        onValueChange = {
            email = it
        }
    )

    // The primary action hands the current local email to onEmailChange; the secondary action
    // calls onLoginSend directly with no text.
    LoginButton(
        onLoginSend = {
            onEmailChange(email)
        },
        onSubmit = onLoginSend
    )
}

@Composable
fun SignUpContent(
    uiState: TelegramSetupUiState,
    onFieldChange: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    // Keyed on uiState.password, so a changed password in state replaces whatever the user has
    // typed locally.
    var password by remember(uiState.password) {
        mutableStateOf(uiState.password)
    }

    Spacer(
        modifier = Modifier
            .height(36.dp)
    )

    HeaderText(
        title = stringResource(R.string.login_title),
        subtitle = stringResource(R.string.login_subtitle)
    )

    Spacer(
        modifier = Modifier
            .height(36.dp)
    )

    CompactTextInput(
        value = password,
        label = uiState.fullName,
        onValueChange = {
            password = it
        }
    )

    // The primary action passes the local password to onFieldChange; the secondary action forwards
    // onSubmit untouched.
    LoginButton(
        onLoginSend = {
            onFieldChange(password)
        },
        onSubmit = onSubmit
    )
}
