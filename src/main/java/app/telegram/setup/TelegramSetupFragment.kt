/*
 * Shows a full-height bottom sheet that walks through a Telegram setup flow, one Compose screen
 * per step. The view model's uiState decides which screen is shown, and each screen's buttons call
 * back into view model methods. One-time effects arrive on a separate effects flow, which is
 * collected while the view is started and shown as long toasts. The content shown follows the
 * state, so this fragment keeps no flow state of its own.
 */
package app.telegram.setup

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.evbetro.tree.telegram.setup.presentation.viewmodel.TelegramSetupViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.login.ContentScreen
import app.login.LoginContent
import app.login.LogoutScreen
import app.login.SecondaryScreen
import app.login.SignUpContent
import app.login.TileScreen
import app.ui.textfield.TextFieldFilled
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import telegram.setup.TelegramSetupEffect
import telegram.setup.TelegramSetupStep

class TelegramSetupFragment : BaseComposeBottomSheet() {

    /**
     * viewModels() scopes the model to this fragment, so its state survives configuration changes
     * but not the fragment's removal.
     */
    val viewModel: TelegramSetupViewModel by viewModels()

    @Composable
    override fun Compose() {
        renderContent()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val model = viewModel
        val owner = viewLifecycleOwner
        // The coroutine runs in the view lifecycle's scope, so it is cancelled when the view is
        // destroyed, even if the fragment remains.
        owner.lifecycleScope.launch {
            // repeatOnLifecycle stops collecting when the view falls below STARTED and starts a
            // new collection when it is started again, so toasts are not shown while the sheet is
            // in the background.
            owner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                model.effects.collectLatest { effect ->
                    when (effect) {
                        is TelegramSetupEffect.ShowToast -> Toast.makeText(
                            requireContext(),
                            effect.message,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
            }
        }
    }

    @Composable
    private fun renderContent() {
        // collectAsState recomposes on each new uiState; the whole state goes to every screen,
        // while only currentState picks which screen that is.
        val state by viewModel.uiState.collectAsState()

        // The lambda's currentState parameter is used instead of state.currentState, so during a
        // transition the outgoing screen keeps drawing its own step.
        AnimatedContent(targetState = state.currentState) { currentState ->
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(
                        start = 32.dp,
                        end = 32.dp,
                        bottom = 48.dp
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                when (currentState) {

                    TelegramSetupStep.PhoneNumber -> TileScreen(
                        uiState = state,
                        onClickNext = viewModel::sendPhoneNumber
                    )

                    // Both the login code and password screens return to the phone step through
                    // the same moveToPhoneInputState callback.
                    TelegramSetupStep.LoginCode -> LoginContent(
                        uiState = state,
                        onClickSend = viewModel::sendLoginCode,
                        goBackToPhoneInputState = viewModel::moveToPhoneInputState
                    )

                    TelegramSetupStep.LoginPassword -> SignUpContent(
                        uiState = state,
                        onClickSend = viewModel::sendLoginPassword,
                        goBackToPhoneInputState = viewModel::moveToPhoneInputState
                    )

                    TelegramSetupStep.FullName -> SecondaryScreen(
                        uiState = state,
                        sendFullNameAndLastName = viewModel::sendFullName
                    )

                    // Declining logout only dismisses the sheet and makes no view model call.
                    TelegramSetupStep.Logout -> LogoutScreen(
                        onPositiveButtonClick = viewModel::logoutFromTelegram,
                        onNegativeButtonClick = ::dismiss
                    )

                    TelegramSetupStep.Email ->
                        ContentScreen(
                            uiState = state,
                            sendEmail = viewModel::sendEmail
                        )

                    is TelegramSetupStep.Message -> TextFieldFilled(message = currentState.text)
                }
            }
        }
    }
}
