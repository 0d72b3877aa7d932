/*
 * Wraps the given TelegramClient and exposes it unchanged as api.
 */
package app.telegram2

import app.telegram.TelegramClient

class FileRequester(
    telegramAPI: TelegramClient,
) {
    val api: TelegramClient = telegramAPI
}
