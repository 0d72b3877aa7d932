/*
 * State for the Telegram sign-in setup. It holds the authorization stage, starting at
 * AuthorizationStateWaitTdlibParameters, and the container owning the screen, starting at Initial.
 * It also keeps the user's entries, their hints, and the loading and completed-flow flags.
 */
package telegram.setup

import auth.state.AuthorizationState

data class TelegramSetupUiState(
    val authState: AuthorizationState = AuthorizationState.AuthorizationStateWaitTdlibParameters,
    val currentState: ContainerOwner = ContainerOwner.Initial,

    val phoneNumber: String = "",
    val email: String = "",
    val fullName: String = "",
    val verificationCode: String = "",
    val password: String = "",

    val hintFullName: String = "",
    val hintEmail: String = "",
    val hintPhone: String = "",
    val hintCode: String = "",
    val userInputHint: String = "",

    val alreadyInCompleteFlow: Boolean = false,
    val isLoading : Boolean = false
)
