/*
 * Logs out through the client's form events and suspends until the authorization state reports
 * closed. It returns early when the state shows no session is signed in.
 */
package telegram.auth

import auth.state.AuthorizationState
import auth.state.FormEvent
import auth.state.TelegramClient
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first

class TelegramLogoutUseCase(
    private val client: TelegramClient,
) {

    suspend fun execute() {

        client.send(FormEvent.Cancelled)
        // WaitTdlibParameters is skipped as a transient state; first suspends until another state
        // arrives and throws if the flow ends first.
        val state = client.authorizationState().filter {
            it != AuthorizationState.AuthorizationStateWaitTdlibParameters
        }.first()

        if (state == AuthorizationState.AuthorizationStateWaitPhoneNumber)
            return
        client.send(FormEvent.Dismissed)
        client.send(FormEvent.Empty)
        // Wait for logout to complete
        client.authorizationState().first {
            it == AuthorizationState.AuthorizationStateClosed
        }
    }
}
