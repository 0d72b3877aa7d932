package handlers

import app.telegram3.DefaultTelegramClient
import app.telegram3.fetchMeResponse
import kotlinx.coroutines.launch
import org.drinkless.tdlib.Client
import org.drinkless.tdlib.TdApi

/** Takes TDLib's answer to GetMe into the client's scope, off TDLib's thread. */
class MeResultHandler(private val client: DefaultTelegramClient) : Client.ResultHandler {
    override fun onResult(result: TdApi.Object) {
        client.launch { client.fetchMeResponse(result) }
    }
}
