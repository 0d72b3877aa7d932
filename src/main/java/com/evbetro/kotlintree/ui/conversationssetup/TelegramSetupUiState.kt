/*
 * Immutable Telegram setup screen state; by default it starts on the phone-number step with empty
 * input.
 */
package com.evbetro.kotlintree.ui.conversationssetup

data class TelegramSetupUiState(
  val currentState: TelegramSetupState = TelegramSetupState.PhoneNumber,
  val userInput: String = "",
  val userInputHint: String = "",
  val alreadyInCompleteFlow: Boolean = false,
  val isLoading: Boolean = false,
)
