/*
 * Sends a user's text to a chat model over HTTP and stores both sides of the exchange as
 * notification entries. sendMessage saves the user text, appends it to the shared in-memory
 * history, builds a request, resolves an API key, builds a fresh HTTP client, posts the request,
 * then saves the text of each reply choice and bumps the conversation's timestamp. Both lateinit
 * repositories must be assigned before saveMessage or updateConversation runs. A failure during
 * the request is not rethrown; it is saved as an error message on the model's side.
 */
package app.chatgpt

import Ji.j_2

import Re.h_2

import android.content.Context

import apikey.ApiKeyProvider

import com.evbetro.bllocjavatree.R
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationEntry
import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationsRepository

import d3.g_2

import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.Job

import settings.OpenAiSettings

object ChatGptClient {

    lateinit var notificationsRepository: NotificationsRepository

    lateinit var conversationsRepository: ConversationsRepository

    /**
     * Shared history for the process: it grows with every user message and every reply choice and
     * is never cleared here.
     */
    @JvmField
    val messages = ChatHistory<d3.e_2>()

    @JvmStatic
    fun saveMessage(text: String, fromChatGPT: Boolean) {
        // The sender field separates model replies ("Chat-GPT") from the user's own
        // ("sender_self"), and the timestamp is taken at save time.
        val message = NotificationEntry(
            -1L,
            if (fromChatGPT) "Chat-GPT" else "sender_self",
            "chat-gpt",
            "sms",
            text,
            "",
            System.currentTimeMillis(),
            false,
            false,
            false
        )
        notificationsRepository.insert(message)
    }

    @JvmStatic
    fun updateConversation() {
        try {
            // Uses the fixed id -1L; any failure, such as a missing row, is logged and reported
            // instead of thrown.
            val conversation = conversationsRepository.dao.findById(-1L)
            conversation.updatedAt = System.currentTimeMillis()
            conversationsRepository.update(conversation, null)
        } catch (e: Exception) {
            Pl.a_2.a.g("ChatGptClient.updateConversation(): " + e.message)
            h_2.a().b(e)
        }
    }

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun sendMessage(context: Context, message: String) {
        saveMessage(message, false)

        val userMessage = d3.e_2(f3.d_2.b, message)
        messages.add(userMessage)

        val combined = messages + userMessage

        val request = d3.d_2(combined)

        // The key is loaded from preferences only once per process; a missing preference yields an
        // empty string, which makes the blank check below call ApiKeyProvider.fetch, and a failed
        // fetch is reported and leaves an empty token.
        if (OpenAiSettings.apiKey == null) {
            OpenAiSettings.apiKey = OpenAiSettings.preferences().getString("open_ai_api_key", "")
        }
        // A blank stored key falls back to the provided one.
        val token = OpenAiSettings.apiKey!!.takeUnless { it.isBlank() }
            ?: runCatching { ApiKeyProvider.fetch(context) }
                .onFailure { h_2.a().b(it) }
                .getOrDefault("")

        // A new config, and below a new HTTP client, is built on every call from the token just
        // resolved.
        val config = k3.b_2(
            token,
            k3.a_2(),
            ak.a_2(30.seconds),
            null,
            emptyMap(),
            k3.c_2.b,
            null,
            k3.f_2(),
            k3.d_2.e
        )

        val configure = l3.k_2(config)
        val engineFactory = j_2.b
        val clientConfig = Ji.f_2<Any>()
        configure.invoke(clientConfig)
        val engine = engineFactory.a(clientConfig.d)
        val client = Ji.d_2(engine, clientConfig, true)
        // The !! throws if the client's coroutine context holds no Job; the handler built from the
        // engine runs once that Job completes.
        client.f[Job]!!.invokeOnCompletion(H8.c_2(engine, 1))
        val transport = o3.c_2(client)

        try {
            val block = m3.a_2(request, null)
            val kType = typeOf<d3.b_2>()
            val javaType = kType.javaType
            // The reflected type lets the response body be decoded as d3.b_2; a ClassCastException
            // from the cast lands in the catch below.
            val reply = transport.b(Ka.c_2.k(d3.b_2::class, kType, javaType), block) as d3.b_2
            // Each choice's message joins the history before its text is pulled out, so empty
            // replies still enter it.
            for (choice in reply.d) {
                messages.add(choice.b)
                val modelMessage = choice.b
                val text: String? = if (modelMessage != null) {
                    val content: g_2? = modelMessage.b
                    // Non-text content throws, so the outer catch saves an error message in place
                    // of the reply.
                    if (content != null && content !is d3.v_2) {
                        throw IllegalStateException("Content is not text")
                    }
                    (content as d3.v_2?)?.a
                } else {
                    null
                }
                if (!text.isNullOrEmpty()) {
                    saveMessage(text, fromChatGPT = true)
                }
            }
            // Runs only after every choice has been handled, never on the error path.
            updateConversation()
        } catch (exception: Exception) {
            // Any exception, network or parsing, is formatted into the resource string, with
            // "Unknown error" when it has no message.
            val text = context.getString(R.string.chatgpt_api_key_error, exception.message ?: "Unknown error")
            saveMessage(text, fromChatGPT = true)
        }
    }
}
