/*
 * Wraps a TDLib Client behind the app's TelegramClient and downloader interfaces. Form events
 * become TdApi requests, and every result and update returns through onResult. There the raw
 * authorization state is mirrored into a flow, and users, chats and messages are fed to the store.
 * The client is created on first use: by send, by download, or by a Cancelled event. Each creation
 * pushes the current network type from the settings source. Once authorization reaches Ready, a
 * chain starts: GetChats yields chat ids, each id leads to GetChat, and each chat leads to a
 * history request whose messages reach the store.
 */
package app.telegram3

import app.notification5.CoroutineContextHolder
import app.network.SettingsSnapshot
import app.store.SettingsSource
import app.tdlib.updates.TdUpdateHandler
import app.telegram.files.TelegramFileManager
import app.telegram.mapping.AuthStateFlow
import auth.state.AuthorizationState
import auth.state.FormEvent
import auth.state.TelegramClient
import handlers.MeResultHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.drinkless.tdlib.Client
import org.drinkless.tdlib.TdApi
import app.telegram.TelegramDownloader
import logging.Logger2
import kotlinx.coroutines.suspendCancellableCoroutine

class DefaultTelegramClient(
    private val parameters: TdApi.SetTdlibParameters,
    val store: TdUpdateHandler,
    mediaExtractor: TelegramFileManager,
    private val networkStatusProvider: SettingsSource,
) : TelegramClient, Client.ExceptionHandler, Client.ResultHandler, CoroutineScope by CoroutineContextHolder(),
    TelegramDownloader {
    /**
     * Holds the raw TDLib state. It starts at WaitTdlibParameters, so isActive stays false until a
     * Ready update arrives.
     */
    private val authState: MutableStateFlow<TdApi.AuthorizationState> =
        MutableStateFlow(TdApi.AuthorizationStateWaitTdlibParameters())
    /**
     * Eager sharing starts collecting in this scope at once, so the mapped flow has a value before
     * anyone subscribes.
     */
    private val stateFlow: StateFlow<AuthorizationState> = AuthStateFlow(authState)
        .stateIn(this, SharingStarted.Eagerly, AuthorizationState.AuthorizationStateWaitTdlibParameters)

    override fun isActive(): Boolean = authState.value is TdApi.AuthorizationStateReady

    override fun stateFlow(): StateFlow<AuthorizationState> = stateFlow

    /**
     * Each event becomes at most one request, sent through send, which creates the client if none
     * exists.
     */
    override fun handleCommand(command: FormEvent) {
        when (command) {
            is FormEvent.Credentials -> send(TdApi.RegisterUser(command.first, command.second))
            FormEvent.Dismissed -> send(TdApi.LogOut())
            is FormEvent.CodeInput -> send(TdApi.CheckAuthenticationCode(command.code))
            is FormEvent.Token -> send(
                TdApi.SetAuthenticationPhoneNumber(
                    command.token,
                    TdApi.PhoneNumberAuthenticationSettings(
                        false,
                        false,
                        true,
                        false,
                        null
                    )
                )
            )
            is FormEvent.PasswordInput -> send(TdApi.CheckAuthenticationPassword(command.password))
            is FormEvent.EmailInput -> send(TdApi.SetAuthenticationEmailAddress(command.email))
            // Close is sent through the current client before the reference is cleared, so the
            // next send builds a new Client.
            FormEvent.Empty -> {
                send(TdApi.Close())
                client = null
            }
            // Only creates the client; no request is sent, and the network type follows
            // asynchronously.
            FormEvent.Cancelled -> {
                if (client == null) {
                    client = Client.create(this, this, this)
                    launch { onNetworkChanged(this@DefaultTelegramClient, networkStatusProvider.load()) }
                }
            }
            is FormEvent.Timed -> {
                // In the inner lambda, it is the column index 0 to 2, so each row holds the same
                // three buttons with suffixes 1 to 3.
                val keyboard = Array(3) {
                    Array(3) {
                        TdApi.InlineKeyboardButton(
                            "https://telegram.org?${it + 1}",
                            TdApi.InlineKeyboardButtonTypeUrl()
                        )
                    }
                }
                // The send date is the current time in whole seconds, for example 12,345 ms gives
                // 12.
                send(
                    TdApi.SendMessage(
                        command.chatId,
                        0,
                        0,
                        TdApi.MessageSendOptions(
                            false, false,
                            false, false,
                            TdApi.MessageSchedulingStateSendAtDate((System.currentTimeMillis() / 1000).toInt())
                        ),
                        TdApi.ReplyMarkupInlineKeyboard(keyboard),
                        TdApi.InputMessageText(
                            TdApi.FormattedText(
                                command.message,
                                null
                            ), false, true
                        )
                    )
                )
            }
        }
    }

    override fun onException(e: Throwable) {
        Logger2.sink.log("Telegram onException $e")
    }

    /**
     * Each object is handled in a new coroutine in this scope rather than on the calling thread.
     */
    override fun onResult(obj: TdApi.Object) {
        launch {
            Logger2.sink.log("Telegram onResult $obj")
            when (obj) {
                is TdApi.UpdateAuthorizationState -> {
                    val state = obj.authorizationState
                    // Retries compareAndSet against the value just read until the new state is
                    // stored.
                    while (!authState.compareAndSet(authState.value, state)) {}

                    when (state) {
                        is TdApi.AuthorizationStateWaitTdlibParameters -> {
                            // TDLib asks for parameters first, and they are answered with the ones
                            // passed to the constructor.
                            send(parameters)
                        }
                        is TdApi.AuthorizationStateReady -> {
                            // The GetMe result goes to MeResultHandler, not onResult. The GetChats
                            // result returns here as Chats and fans out below.
                            send(TdApi.GetMe(), MeResultHandler(this@DefaultTelegramClient))
                            send(TdApi.GetChats(TdApi.ChatListMain(), 100))
                        }
                        else -> {}
                    }
                }
                is TdApi.UpdateUser -> store.handleUser(obj.user)
                is TdApi.Error -> Logger2.sink.log("Telegram error ${obj.code}: ${obj.message}")
                is TdApi.Chats -> obj.chatIds.forEach { send(TdApi.GetChat(it)) }
                is TdApi.Chat -> {
                    store.handleChat(obj)
                    // Requests up to 10 of the latest messages; the resulting Messages object is
                    // handled below.
                    send(TdApi.GetChatHistory(obj.id, 0, 0, 10, false))
                }
                is TdApi.UpdateNewMessage -> store.handleMessage(obj.message)
                is TdApi.Message -> store.handleMessage(obj)
                is TdApi.Messages -> obj.messages?.forEach { store.handleMessage(it) }
                is TdApi.UpdateNewChat -> {
                    // handleChat receives the chat before the null check; let guards only the
                    // history request.
                    store.handleChat(obj.chat)
                    obj.chat?.let {
                        send(TdApi.GetChatHistory(it.id, 0, 0, 10, false))
                    }
                }
            }
        }
    }

    /**
     * Null before first use and after an Empty event; only this class replaces it.
     */
    private var client: Client? = null
        private set

    init {
        mediaExtractor.setDownloadListener(this)
        // Any online change pushes a new network type. Because onNetworkChanged goes through send,
        // the first snapshot can itself create the client.
        launch {
            networkStatusProvider.snapshots().collectLatest { onNetworkChanged(this@DefaultTelegramClient, it) }
        }
    }

    // Lazily creates the TDLib client before sending.
    private fun send(function: TdApi.Function, handler: Client.ResultHandler = this) {
        if (client == null) {
            client = Client.create(this, this, this)
            launch { onNetworkChanged(this@DefaultTelegramClient, networkStatusProvider.load()) }
        }
        client?.send(function, handler)
    }

    /**
     * Uses the same lazy creation as send, but the reply goes to a ContinuationResultHandler built
     * on the suspended continuation instead of to onResult.
     */
    override suspend fun download(file: TdApi.DownloadFile): Any = suspendCancellableCoroutine { continuation ->
        val resultHandler = ContinuationResultHandler(continuation)
        if (client == null) {
            client = Client.create(this, this, this)
            launch { onNetworkChanged(this@DefaultTelegramClient, networkStatusProvider.load()) }
        }
        client?.send(file, resultHandler)
    }

    companion object {
        /**
         * Any online snapshot is reported to TDLib as WiFi, and any offline one as no network.
         */
        private fun onNetworkChanged(client: DefaultTelegramClient, update: SettingsSnapshot) {
            if (update.online) {
                client.send(TdApi.SetNetworkType(TdApi.NetworkTypeWiFi()))
            } else {
                client.send(TdApi.SetNetworkType(TdApi.NetworkTypeNone()))
            }
        }
    }
}
