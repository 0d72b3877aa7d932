/*
 * Stores a TelegramClient privately; no functions are declared here.
 */
package telegram.auth

import auth.state.TelegramClient

class TelegramSendCodeUseCase(
    private val client: TelegramClient,
) {

}
