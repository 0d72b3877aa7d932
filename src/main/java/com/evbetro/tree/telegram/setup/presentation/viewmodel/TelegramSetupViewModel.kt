/*
 * Drives the Telegram sign-in setup screen by merging locally held screen state with the client's
 * authorization state. uiStateFlow holds the hint texts and other screen fields. uiState combines
 * each of its values with the latest client.authorizationState, copies that state in and maps it
 * to the SetupStep the screen shows. On creation the view model first sends FormEvent.Cancelled to
 * the client and then fills the four hint strings from resources.
 */
package com.evbetro.tree.telegram.setup.presentation.viewmodel

import androidx.lifecycle.ViewModel
import auth.state.AuthorizationState
import auth.state.FormEvent
import auth.state.TelegramClient
import bindings.stateFlowFor
import com.evbetro.tree.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import resources.StringResolver
import setup.SetupStep
import setup.TelegramSetupEffect
import telegram.setup.TelegramSetupUiState
import usecases.TelegramAuthStateProvider
import telegram.auth.TelegramCheckPasswordUseCase
import usecases.TelegramRegistrationUseCase
import telegram.auth.TelegramSendCodeUseCase
import usecases.TelegramSessionStore
import usecases.TelegramVerifyEmailUseCase

class TelegramSetupViewModel(
    private val client: TelegramClient,
    private val sessionStore: TelegramSessionStore?,
    private val codeSender: TelegramSendCodeUseCase?,
    private val passwordChecker: TelegramCheckPasswordUseCase?,
    private val emailVerifier: TelegramVerifyEmailUseCase?,
    private val registrationHandler: TelegramRegistrationUseCase?,
    private val authStateProvider: TelegramAuthStateProvider?,
    private val resourcesProvider: StringResolver
) : ViewModel() {

    /**
     * Local part of the screen state; on every combined emission its authState and currentState
     * are replaced by values derived from the authorization state.
     */
    private val uiStateFlow = MutableStateFlow(TelegramSetupUiState())
    val uiState = uiStateFlow
        .combine(client.authorizationState) { stateValues, tdAuthState ->
            stateValues.copy(
                authState = tdAuthState,
                currentState = when (tdAuthState) {
                    // Each AuthorizationState maps to one step: the closing and closed states map
                    // to the phone step, and logging out still maps to Ready.
                    AuthorizationState.AuthorizationStateWaitTdlibParameters,
                    AuthorizationState.AuthorizationStateWaitPhoneNumber,
                    AuthorizationState.AuthorizationStateClosing,
                    AuthorizationState.AuthorizationStateClosed -> SetupStep.Phone
                    AuthorizationState.AuthorizationStateWaitCode,
                    AuthorizationState.AuthorizationStateWaitEmailCode -> SetupStep.Code
                    AuthorizationState.AuthorizationStateWaitEmailAddress -> SetupStep.Email
                    AuthorizationState.AuthorizationStateWaitOtherDeviceConfirmation -> SetupStep.OtherDeviceConfirmation()
                    AuthorizationState.AuthorizationStateWaitRegistration -> SetupStep.Registration
                    AuthorizationState.AuthorizationStateWaitPassword -> SetupStep.Password
                    AuthorizationState.AuthorizationStateReady, AuthorizationState.AuthorizationStateLoggingOut -> SetupStep.Ready
                }
            )
        }.stateFlowFor(this, TelegramSetupUiState())

    /**
     * Unlimited capacity means sends never suspend, and receiveAsFlow hands each effect to only
     * one collector.
     */
    val effects = Channel<TelegramSetupEffect>(Channel.UNLIMITED).receiveAsFlow()

    init {
        client.sendEvent(FormEvent.Cancelled)
        // Read, copy and compareAndSet are retried until no other write lands between the read and
        // the set, so a concurrent update is not lost.
        do {
            val currentState = uiStateFlow.value
            val newState =
                currentState.copy(
                    hintPhone = resourcesProvider.getText(R.string.telegram_setup_phone_hint),
                    hintCode = resourcesProvider.getText(R.string.telegram_setup_code_hint),
                    hintEmail = resourcesProvider.getText(R.string.telegram_setup_email_hint),
                    hintFullName = resourcesProvider.getText(R.string.telegram_setup_full_name_hint)
                )
        } while (!uiStateFlow.compareAndSet(currentState, newState))
    }

    /**
     * Uses the same compare-and-set retry as init, so other fields written at the same time
     * survive.
     */
    fun resetToPhoneStep() {
        do {
            val currentState = uiStateFlow.value
            val newState = currentState.copy(currentState = SetupStep.Phone)
        } while (!uiStateFlow.compareAndSet(currentState, newState))
    }
}
