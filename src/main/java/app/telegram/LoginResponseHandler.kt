/*
 * Forwards every TDLib login-code response to the listener as text. An Error passes only its
 * message, after logging code and message. Any other object is passed in its string form.
 */
package app.telegram

import android.util.Log
import app.telegram.TelegramClient.ProfileListener as ClickForwarder
import org.drinkless.tdlib.Client
import org.drinkless.tdlib.TdApi

class LoginResponseHandler(
    callback: ClickForwarder,
) : Client.ResultHandler {
    private val callback: TelegramClient.ProfileListener = callback

    override fun onResult(err: TdApi.Object) {
        when (err.getConstructor()) {
            TdApi.Error.CONSTRUCTOR -> {
                Log.e("LauncherTelegramClient", "onResult LOGIN ERROR: $err")
                err as TdApi.Error
                Log.d("SendLoginCodeResponse with code ${err.code}", err.message)
                callback.onProfile(err.message)
            }
            // Ok makes two onProfile calls, so the listener sees the confirmation text first and
            // then the object's string.
            TdApi.Ok.CONSTRUCTOR -> {
                callback.onProfile("Login code accepted")
                callback.onProfile("$err")
            }
            else -> callback.onProfile("$err")
        }
    }
}
