/*
 * Declares four callbacks in Kotlin's suspend form: each takes a TDLib object plus a Continuation
 * and returns an Object, which may be the suspended marker instead of Unit.
 */
package app.tdlib.updates;

import org.drinkless.tdlib.TdApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspending handlers for TDLib users, messages and chats.
 */
public interface TdUpdateHandler {
    Object handleUser(TdApi.User user, Continuation<? super Unit> continuation);

    /**
     * Takes the same TdApi.User type as handleUser; the two differ here only by name.
     */
    Object handleUserFullInfo(TdApi.User user, Continuation<? super Unit> continuation);

    Object handleMessage(TdApi.Message message, Continuation<? super Unit> continuation);

    Object handleChat(TdApi.Chat chat, Continuation<? super Unit> continuation);
}
