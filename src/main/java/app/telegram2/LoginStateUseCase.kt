package app.telegram2

import app.telegram.TelegramClient

/**
 * Holds the TelegramClient passed in, like the other login use cases.
 */
class LoginStateUseCase(
    telegramAPI: TelegramClient,
) {
    val api: TelegramClient = telegramAPI
}
