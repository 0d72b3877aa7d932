package app.telegram3

import org.drinkless.tdlib.TdApi

/**
 * Handles the result of fetchMe(): a returned user is passed to the client's store.
 */
suspend fun DefaultTelegramClient.fetchMeResponse(result: TdApi.Object) {
    // Any result other than a User, such as an error object, is ignored.
    when (result) {
        is TdApi.User -> store.handleUser(result)
    }
}
