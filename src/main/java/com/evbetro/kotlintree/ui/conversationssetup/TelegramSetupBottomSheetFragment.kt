/*
 * Runs a bottom-sheet flow for linking a Telegram account: phone number entry, then login code
 * entry, then a ready view that offers logout. The view model's uiState flow picks which
 * composable screen is shown. The screens write typed text and busy flags straight into that flow
 * with update, and the use cases report back through view-model callbacks. One-off effects such as
 * toasts arrive on a separate effects flow, which is collected while the view is started.
 * Dismissing the sheet closes the Telegram client only when no session is present.
 */
package com.evbetro.kotlintree.ui.conversationssetup

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import buttons.FragmentFlowButton
import com.evbetro.bllocjavatree.data.clients.telegram.TelegramStatus
import com.evbetro.kotlintree.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import indicators.LoadingIndicator
import inputs.TelegramTextField
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.conversations.setup.ConversationsSetupInjectFragment
import setup.TelegramSetupCallback
import texts.BodyText
import texts.ContentHeader
import theme.appTheme

class TelegramSetupBottomSheetFragment : ConversationsSetupInjectFragment() {

    /**
     * Scoped to this fragment by viewModels(), so the same instance and its uiState outlive
     * configuration changes while the fragment exists.
     */
    private val viewModel: TelegramSetupViewModel by viewModels()

    override fun dismiss() {
        viewModel.onCleared()
        val callback = TelegramSetupCallback(viewModel)
        viewModel.telegramApi.removeListener(callback)

        // UNKNOWN and LOGGED_OUT both close the client; every other status leaves it open when the
        // sheet goes away.
        when (viewModel.telegramApi.status) {
            TelegramStatus.UNKNOWN -> viewModel.telegramApi.close()
            TelegramStatus.LOGGED_OUT -> viewModel.telegramApi.close()
            else -> {}
        }
        super.dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Opens the sheet fully expanded rather than at peek height, so the input and buttons show
        // at once; the cast requires the superclass to return a BottomSheetDialog, or it throws
        // ClassCastException.
        return super.onCreateDialog(savedInstanceState).apply {
            (this as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val effects = viewModel.effects
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least STARTED, is cancelled on
            // stop and restarts on the next start, so no toast is shown for a stopped view.
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // collectLatest cancels work on an older effect when a newer one arrives; showing
                // a toast does not suspend, so each effect that is received is still shown.
                effects.collectLatest { effect ->
                    when (effect) {
                        is TelegramSetupEffect.ShowToast -> {
                            Toast.makeText(requireContext(), effect.message, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }
    }

    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    override fun Compose() {
        // Reading uiState.value in the content below makes every flow emission recompose this
        // tree.
        val uiState = viewModel.uiState.collectAsState()
        // With the keyboard open, the bottom padding shrinks from 48 dp to 24 dp so the button
        // stays closer to the input.
        val isImeVisible = WindowInsets.isImeVisible

        // Animates between screens only when currentState changes; edits to other fields, such as
        // userInput, recompose the current screen in place.
        AnimatedContent(
            targetState = uiState.value.currentState
        ) { state ->
            Column(
                modifier = Modifier
                    .padding(start = 32.dp, end = 32.dp, bottom = if (isImeVisible) 24.dp else 48.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Every state not listed here falls to the empty else branch and leaves the column
                // blank.
                when (state) {
                    TelegramSetupState.PhoneNumber -> {
                        PhoneScreen(uiState.value)
                    }
                    TelegramSetupState.Code -> {
                        CodeScreen(uiState.value)
                    }
                    TelegramSetupState.Ready -> {
                        Header()
                    }
                    // Completed draws no content: it shows the authorized toast and closes the
                    // sheet, which runs the status check in dismiss.
                    TelegramSetupState.Completed -> {
                        Toast.makeText(context, requireContext().getString(R.string.telegram_authorized_fragment_toast), Toast.LENGTH_SHORT).show()
                        dismiss()
                    }
                    // Loading uses the same layout as CodeScreen, the code input with its code and
                    // retry buttons, and not a spinner screen.
                    TelegramSetupState.Loading -> {
                        LoadingScreen(uiState.value)
                    }
                    else -> {}
                }
            }

        }

    }

    /**
     * The first step: a header, the shared input, and the next button with its loading overlay
     * driven by uiState.isLoading.
     */
    @Composable
    fun PhoneScreen(uiState: TelegramSetupUiState) {
        Spacer(modifier = Modifier.height(36.dp))
        ContentHeader(
            title = stringResource(id = R.string.tile_logo_parameter_telegram),
            subtitle = stringResource(id = 2131888256)
        )
        Spacer(modifier = Modifier.height(36.dp))
        PhoneInput(uiState)
        PhoneNumberSection(uiState.isLoading)
    }

    @Composable
    fun LoadingScreen(uiState: TelegramSetupUiState) {
        Spacer(modifier = Modifier.height(36.dp))
        ContentHeader(
            title = stringResource(id = R.string.tile_logo_parameter_telegram),
            subtitle = stringResource(id = 2131888266)
        )
        Spacer(modifier = Modifier.height(36.dp))
        PhoneInput(uiState)
        CodeSection()
    }

    @Composable
    fun CodeScreen(uiState: TelegramSetupUiState) {
        Spacer(modifier = Modifier.height(36.dp))
        ContentHeader(
            title = stringResource(id = R.string.tile_logo_parameter_telegram),
            subtitle = stringResource(id = 2131888266)
        )
        Spacer(modifier = Modifier.height(36.dp))
        PhoneInput(uiState)
        CodeSection()

    }

    /**
     * Shared by the phone and code steps: both read and write the single userInput field, and the
     * keyboard stays in Phone mode for the digits of either.
     */
    @Composable
    fun PhoneInput(uiState: TelegramSetupUiState) {
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(32.dp))
                .background(appTheme().colors.textFieldBackground)
        ) {
            // A controlled field: each keystroke is copied into uiState, and the shown value comes
            // back from that flow on recomposition.
            TelegramTextField(
                value = uiState.userInput,
                onValueChange = { newValue ->
                    viewModel.uiState.update { it.copy(userInput = newValue) }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .padding(start = 20.dp),
                placeholder = {
                    BodyText(text = uiState.userInputHint, color = appTheme().colors.hintText)
                },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                singleLine = true,
                colors = TextFieldDefaults.textFieldColors(
                    textColor = MaterialTheme.colors.onSurface,
                    backgroundColor = Color.Transparent,
                    cursorColor = MaterialTheme.colors.onSurface,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent
                )
            )
        }
    }

    @Composable
    fun PhoneNumberSection(isLoading: Boolean) {
        Spacer(modifier = Modifier.height(16.dp))
        // The button and the loading indicator share one spot; alpha shows only one of them.
        Box(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The button is faded with alpha rather than removed, so the Box keeps the button's
            // size while loading and the indicator stays centred over the same spot.
            val alpha = if (isLoading) 0f else 1f
            FragmentFlowButton(
                text = stringResource(id = R.string.tiles_setup_fragment_next_button),
                onClick = {
                    var value = viewModel.uiState.value.userInput

                    if (!value.startsWith("+")) {
                        // Prefixes a missing plus sign: "441234" is sent as "+441234", while
                        // "+441234" is sent unchanged and an empty input becomes "+".
                        value = "+$value"
                    }
                    viewModel.uiState.update { it.copy(isLoading = true) }
                    viewModel.phoneNumberUseCase.sendPhoneNumber(value, viewModel::onPhoneNumberSent)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .graphicsLayer { this.alpha = alpha }
            )
            // Its alpha is the inverse of the button's, so exactly one of the two is visible for
            // any value of isLoading.
            LoadingIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(48.dp)
                    .graphicsLayer { this.alpha = if (isLoading) 1f else 0f }
            )
        }

    }

    @Composable
    fun CodeSection() {
        Spacer(modifier = Modifier.height(16.dp))
        // The primary action flags isCheckingCode, then sends the current userInput as the code;
        // the secondary action hands the retry step to the view model.
        FragmentFlowButton(
            text = stringResource(id = R.string.tiles_setup_fragment_code_button),
            secondary = stringResource(id = R.string.tiles_setup_fragment_retry_button),
            onClick = {
                viewModel.uiState.update { it.copy(isCheckingCode = true) }
                val code = viewModel.uiState.value.userInput
                viewModel.loginCodeUseCase.sendLoginCode(code, viewModel::onLoginCodeSent)
            },
            onSecondaryClick = { viewModel.retry() },
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(16.dp))
    }

    @Composable
    fun logoutButton() {
        // Logs out, stores "USER_LOGGED_OUT" as the last login state, confirms with a toast and
        // closes the sheet; in that order, dismiss sees whatever client status logout has left.
        FragmentFlowButton(
            text = stringResource(id = R.string.logout),
            onClick = {
                viewModel.logoutUseCase.logout()
                viewModel.loginStateUseCase.setLastLoginState("USER_LOGGED_OUT")
                Toast.makeText(context, requireContext().getString(R.string.logged_out), Toast.LENGTH_SHORT).show()
                dismiss()
            },
            modifier = Modifier.fillMaxWidth()
        )
    }

    /**
     * Content for the Ready state: the same title header as the other steps above the logout
     * button.
     */
    @Composable
    fun Header() {
        Spacer(modifier = Modifier.height(36.dp))
        ContentHeader(
            title = stringResource(id = R.string.tile_logo_parameter_telegram),
            subtitle = stringResource(id = 2131888262)
        )
        Spacer(modifier = Modifier.height(36.dp))
        logoutButton()
    }

}
