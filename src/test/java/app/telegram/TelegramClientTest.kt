package app.telegram

import android.app.Application
import app.context.ContextHolder
import app.messages.sync.JsonCallback
import app.telegram2.ChatListRequester
import app.telegram2.FileRequester
import app.telegram2.LoginStateUseCase
import app.telegram2.UserRequester
import app.ui2.ResultDispatcher
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import com.evbetro.bllocjavatree.data.clients.telegram.TelegramStatus
import com.evbetro.kotlintree.ui.conversationssetup.TelegramSetupState
import com.evbetro.kotlintree.ui.conversationssetup.TelegramSetupViewModel
import org.drinkless.tdlib.TdApi
import org.junit.Assert.assertEquals
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // one TDLib state per process: log in first
class TelegramClientTest {
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        org.junit.Assert.assertTrue(condition())
    }

    private fun loggedInClient(): TelegramClient {
        val app = RuntimeEnvironment.getApplication()
        val client = TelegramClient.getInstance(app)
        val viewModel = TelegramSetupViewModel(client, UserRequester(client), FileRequester(client),
            ChatListRequester(client), LoginStateUseCase(client), ContextHolder(app))
        if (client.state.state == "USER_LOGGED_IN") return client
        waitFor { viewModel.uiState.value.userInputHint == "Phone number" }
        client.sendPhoneNumber("+15550100") {}
        waitFor { viewModel.uiState.value.currentState == TelegramSetupState.LoginCode }
        client.sendLoginCode("12345") {}
        waitFor { viewModel.uiState.value.currentState == TelegramSetupState.LoggedIn }
        return client
    }

    @Test
    fun a_loginMovesFromPhoneNumberThroughCodeToLoggedIn() {
        val client = loggedInClient()
        assertEquals("USER_LOGGED_IN", client.state.state)
        assertEquals(TelegramStatus.LOGGED_IN, client.status)
    }

    @Test
    fun b_aSentMessageComesBackWithTheChatsHistory() {
        val client = loggedInClient()
        val sent = CompletableFuture<String>()
        val text = TdApi.InputMessageText(TdApi.FormattedText("hello", arrayOf()), false, true)
        client.client.send(TdApi.SendMessage(1, 0, 0, null, null, text),
            JsonResultHandler(JsonCallback { sent.complete(it.getString("status")) }))
        assertEquals("OK", sent.get(5, TimeUnit.SECONDS))
        val history = CompletableFuture<ArrayList<TdApi.Message>>()
        client.getChatMessages(1, 0, 0, -1, 10, ArrayList(), ChatsCallback<TdApi.Message> { _, list -> history.complete(list) }, 0)
        assertEquals("hello", (history.get(5, TimeUnit.SECONDS).single().content as TdApi.MessageText).text.text)
    }

    @Test
    fun c_aFileOfAMessageIsFetchedByItsRemoteIdForDownload() {
        val client = loggedInClient()
        val local = java.io.File.createTempFile("photo", ".jpg").apply { writeText("jpeg") }
        val sent = CompletableFuture<TdApi.Object>()
        client.client.send(TdApi.SendMessage(1, 0, 0, null, null, TdApi.InputMessageDocument().apply {
            document = TdApi.InputFileLocal(local.path)
        }), MessageResultHandler(ResultDispatcher<TdApi.Message>("test") { sent.complete(it) }))
        waitFor { shadowOf(Looper.getMainLooper()).idle(); sent.isDone }
        val remoteId = ((sent.get() as TdApi.Message).content as TdApi.MessageDocument).document.document.remote.id
        val downloaded = CompletableFuture<TdApi.File?>()
        client.client.send(TdApi.GetRemoteFile(remoteId, null),
            FileDownloadHandler(client, ResultDispatcher<TdApi.File>{ downloaded.complete(it) }))
        waitFor { shadowOf(Looper.getMainLooper()).idle(); downloaded.isDone }
        assertEquals(local.path, downloaded.get()!!.local.path)
    }
}
