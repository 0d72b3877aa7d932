package auth.state

import kotlinx.coroutines.flow.StateFlow

/** The Telegram account of the new inbox: its authorization state and the form events that drive it. */
interface TelegramClient {
    fun isActive(): Boolean

    fun stateFlow(): StateFlow<AuthorizationState>

    fun handleCommand(command: FormEvent)

    fun authorizationState(): StateFlow<AuthorizationState> = stateFlow()

    fun send(command: FormEvent) = handleCommand(command)

    val authorizationState: StateFlow<AuthorizationState> get() = stateFlow()

    fun sendEvent(command: FormEvent) = handleCommand(command)
}
