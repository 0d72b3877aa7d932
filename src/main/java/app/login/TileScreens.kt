package app.login

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.telegram.setup.SubmitPhoneNumberFunction
import app.ui.buttons.LoginFab
import app.ui.progress.LoadingIndicator
import app.ui.textfield.LoginHeader
import telegram.setup.TelegramSetupUiState

/** Composable function to build the main setup screen content. */
@Composable
fun TileScreen(uiState: TelegramSetupUiState, onSubmit: SubmitPhoneNumberFunction) {
    // Local state for the user-entered phone number, reset whenever the ui state's number changes
    val phoneState = remember(uiState.phoneNumber) { mutableStateOf(uiState.phoneNumber) }

    // The header sits between two 36dp spacers. Its strings are loaded by numeric resource id.
    Spacer(Modifier.height(36.dp))
    LoginHeader(title = stringResource(2131888253), subtitle = stringResource(2131888256))
    Spacer(Modifier.height(36.dp))
    // Edits change only the local state. A new uiState.phoneNumber replaces whatever was typed.
    PhoneTextInput(text = phoneState.value, hint = uiState.hintPhone, onUpdate = { phoneState.value = it })

    // Submits the locally typed number, not uiState.phoneNumber. isLoading is passed as enabled,
    // so loading hides the button.
    FabSection(uiState.isLoading, onClick = { onSubmit.invoke(phoneState.value) })
}

/** Submit button that is swapped for a progress indicator while [enabled] is set. */
@Composable
fun FabSection(enabled: Boolean, onClick: () -> Unit) {
    Spacer(Modifier.height(16.dp))
    // Both children stay composed and are only faded by alpha, so the box keeps the button's size
    // when the indicator shows.
    Box(Modifier.fillMaxWidth()) {
        LoginFab(
            modifier = Modifier
                .fillMaxWidth()
                .graphicsLayer { alpha = if (!enabled) 1f else 0f },
            text = stringResource(2131886304),
            onClick = onClick,
        )
        // A 48dp indicator centered over the button, visible exactly when the button is
        // transparent.
        LoadingIndicator(
            Modifier
                .align(Alignment.Center)
                .size(48.dp)
                .graphicsLayer { alpha = if (enabled) 1f else 0f }
        )
    }
}
