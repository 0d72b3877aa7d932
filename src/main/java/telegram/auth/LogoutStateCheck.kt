package telegram.auth

import auth.state.AuthorizationState

/** Lets through every state but TDLib's wait for parameters, as the logout waits for them. */
class LogoutStateCheck : suspend (AuthorizationState) -> Boolean {
    override suspend fun invoke(state: AuthorizationState): Boolean =
        state != AuthorizationState.AuthorizationStateWaitTdlibParameters
}
