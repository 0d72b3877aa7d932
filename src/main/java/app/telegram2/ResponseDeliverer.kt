/*
 * Passes each login message from TelegramClient straight to the wrapped widget action. A null
 * message throws NullPointerException instead.
 */
package app.telegram2

import app.telegram.TelegramClient
import app.widget.compose.WidgetActionLambda

class ResponseDeliverer(onResponse: WidgetActionLambda) : TelegramClient.LoginListener {
    val onResponse: Function1<String, Unit> = onResponse

    override fun deliver(message: String?) {
        onResponse.invoke(message!!)
    }
}
