/*
 * Drives the Telegram login screen by mapping the client's auth state string onto a
 * TelegramSetupUiState step. On creation it connects the client and applies the current auth state
 * once. It then adds a TelegramSetupCallback wrapping this model to the client's auth listeners.
 * Every state change uses a compareAndSet retry loop that keeps the untouched fields, and toast
 * effects go out through an unlimited channel.
 */
package com.evbetro.kotlintree.ui.conversationssetup

import androidx.lifecycle.ViewModel
import app.context.ContextHolder
import app.conversations.setup.TelegramSetupCallback
import app.telegram.TelegramClient
import app.telegram2.ChatListRequester
import app.telegram2.FileRequester
import app.telegram2.LoginStateUseCase
import app.telegram2.UserRequester
import com.evbetro.kotlintree.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class TelegramSetupViewModel(
  private val telegramAPI: TelegramClient,
  private val phoneNumberUseCase: UserRequester?,
  private val loginCodeUseCase: FileRequester?,
  private val passwordUseCase: ChatListRequester?,
  private val loginStateUseCase: LoginStateUseCase?,
  private val resourcesProvider: ContextHolder
) : ViewModel() {
  val uiState = MutableStateFlow(TelegramSetupUiState())
  /**
   * Auth state from the previous handleAuthState call; it is null until the first call.
   */
  private var lastAuthState: String? = null

  init {
    telegramAPI.connect2()

    handleAuthState()

    telegramAPI.authListeners.add(TelegramSetupCallback(this))
  }

  /**
   * Declared after init, so it is still uninitialized while init runs, and code reached from init
   * must not send to it.
   */
  val effectChannel = Channel<TelegramSetupEffect>(Channel.UNLIMITED)
  val effects = effectChannel.receiveAsFlow()

  fun showPhoneNumberStep() {
    while (true) {
      val oldUiState = uiState.value
      val loginCodeInputHint = resourcesProvider.context.getString(R.string.phone_number_hint)
      // Clears the input and sets the phone-number hint, which is reread from resources on each
      // retry.
      val newUiState = oldUiState.copy(
        currentState = TelegramSetupState.PhoneNumber,
        userInput = "",
        userInputHint = loginCodeInputHint
      )

      if (uiState.compareAndSet(oldUiState, newUiState)) break
    }
  }

  fun handleAuthState() {
    val lastState = lastAuthState
    val newAuthState = telegramAPI.getState().state
    // Skips only when the stored state is identical (===) both to the "USER_LOGGED_IN" literal and
    // to the new state. A repeat of any other state reruns its branch.
    if (lastState === "USER_LOGGED_IN" && lastState === newAuthState) return

    lastAuthState = newAuthState
    // Unlisted states change nothing on screen, but lastAuthState still records them.
    when (newAuthState) {
      "WAITING_FOR_LOGIN_CODE" -> {
        while (true) {
          val oldUiState = uiState.value
          val loginCodeInputHint =
            resourcesProvider.context.getString(R.string.verification_code_hint)
          val newUiState = oldUiState.copy(
            currentState = TelegramSetupState.LoginCode,
            userInput = "",
            userInputHint = loginCodeInputHint
          )

          if (uiState.compareAndSet(oldUiState, newUiState)) break
        }
      }

      "WAITING_FOR_PASSWORD" -> {
        while (true) {
          val oldUiState = uiState.value
          // Changes only the step and keeps the current input and hint.
          val newUiState = oldUiState.copy(
            currentState = TelegramSetupState.Password
          )

          if (uiState.compareAndSet(oldUiState, newUiState)) break
        }
      }

      "WAITING_FOR_PHONE_NUMBER" -> {
        showPhoneNumberStep()
      }

      "USER_LOGGED_IN" -> {
        // alreadyInCompleteFlow picks Complete over LoggedIn; the flag is read once, before the
        // retry loop.
        if (uiState.value.alreadyInCompleteFlow) {
          while (true) {
            val oldUiState = uiState.value
            val newUiState = oldUiState.copy(
              currentState = TelegramSetupState.Complete
            )

            if (uiState.compareAndSet(oldUiState, newUiState)) break
          }
        } else {
          while (true) {
            val oldUiState = uiState.value
            val newUiState = oldUiState.copy(
              currentState = TelegramSetupState.LoggedIn
            )

            if (uiState.compareAndSet(oldUiState, newUiState)) break
          }
        }
      }
    }
  }
}
