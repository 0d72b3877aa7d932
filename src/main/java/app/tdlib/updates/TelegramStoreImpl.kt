/*
 * Turns TDLib updates about users, chats and messages into label, thread and message rows in the
 * tree database. Every handler except handleUserFullInfo runs under historyGate, which starts
 * locked, so their writes wait until handleUserFullInfo has stored the current user and unlocked
 * the gate. handleMessage and handleChat first find or create a thread row and then pass a message
 * to persistMessage. persistMessage resolves the sender's label, derives a text preview and any
 * media file details, and inserts one message row.
 */
package app.tdlib.updates

import app.telegram.files.TelegramFileManager
import app.telegram.mapping.ChatMapper
import app.telegram.mapping.UserMapper
import app.tree.model.ChatMessageKey
import app.tree.model.Message2
import app.tree.model.MessageLabel
import app.tree.model.ThreadEntity
import app.tree.repository.TreeRepository
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import org.drinkless.tdlib.TdApi

class TelegramStoreImpl(
    private val treeRepository: TreeRepository,
    private val mediaExtractor: TelegramFileManager
) : TdUpdateHandler {

    /**
     * Set by handleUserFullInfo before the gate opens; persistMessage compares sender ids against
     * it to decide whether a message gets a source.
     */
    private var currentUser: TdApi.User? = null

    // Starts locked; updates wait until the current user has been set.
    private val historyGate = Mutex(locked = true)


    override suspend fun handleUser(user: TdApi.User?) {
        historyGate.withLock {
            if (user == null) return@withLock

            // A label with the same key is updated in place by reusing its id, otherwise a new one
            // is inserted, so repeated updates for one user keep a single row.
            val model = UserMapper.mapToPerson(user, mediaExtractor)
            val existingId = treeRepository.treeDb.labelDao().findByKey(model.key)?.id

            if (existingId == null) {
                treeRepository.treeDb.labelDao().insert(model)
            } else {
                treeRepository.treeDb.labelDao().update(model.copy(id = existingId))
            }
        }
    }


    override suspend fun handleUserFullInfo(user: TdApi.User) {
        currentUser = user

        // For user id 42 the key is "telegram-42".
        val accountKey = "telegram-${user.id}"
        val meLabel = treeRepository.treeDb.labelDao().findByPrefix(accountKey)
        treeRepository.treeDb.messageDao().replaceAll(meLabel)
        // Releases the gate every other handler waits on; it expects a single call, since
        // Mutex.unlock throws IllegalStateException when the mutex is not locked.
        historyGate.unlock()
    }


    override suspend fun handleMessage(message: TdApi.Message?) {
        historyGate.withLock {
            if (message == null) return@withLock

            val chatId = message.chatId
            val serviceThreadId = chatId.toString()
            // The thread key comes from the chat id, so chat 42 gives "telegram-42", and the plain
            // id string is kept as serviceThreadId.
            val accountKey = "telegram-$chatId"

            val existingThreadId = treeRepository.treeDb.threadDao().findByKey(accountKey)?.id
            // With no thread for that key, a placeholder thread with default fields is inserted
            // and linked to itself through ChatMessageKey(newId, newId), the same step handleChat
            // takes for new threads.
            val threadId = existingThreadId ?: run {
                val tree = ThreadEntity(
                    null, 0, "org.telegram.messenger", accountKey, 0L, null, 0, "", "",
                    false, null, false, false, false, false, serviceThreadId
                )
                val newId = treeRepository.treeDb.threadDao().insert(tree)
                treeRepository.treeDb.threadDao().linkMessage(ChatMessageKey(newId, newId))
                newId
            }


            persistMessage(threadId, message)
        }
    }


    override suspend fun handleChat(chat: TdApi.Chat?) {
        historyGate.withLock {

            if (chat == null) return@withLock

            val model = ChatMapper.mapToThread(chat, mediaExtractor)
            var existing = treeRepository.treeDb.threadDao().findByKey(model.key)
            var existingId = existing?.id
            if (existingId == null) {
                // Fall back to matching the thread by its URI
                existing = treeRepository.treeDb.threadDao().findByURI("org.telegram.messenger", model.uri)
                existingId = existing?.id
            }

            // An existing row is overwritten with the mapped chat but keeps its stored avatar path
            // and its mute, pin and archive flags.
            val threadId = if (existingId != null) {
                treeRepository.treeDb.threadDao().update(
                    model.copy(
                        id = existingId,
                        avatarPath = existing?.avatarPath,
                        isMuted = existing?.isMuted ?: false,
                        isPinned = existing?.isPinned ?: false,
                        isArchived = existing?.isArchived ?: false
                    )
                )
                existingId
            } else {
                val newId = treeRepository.treeDb.threadDao().insert(model)
                treeRepository.treeDb.threadDao().linkMessage(ChatMessageKey(newId, newId))
                newId
            }

            // A chat without a last message stops here once its thread is saved; otherwise that
            // message is stored under the resolved thread id.
            val last = chat.lastMessage ?: return@withLock


            persistMessage(threadId, last)
        }
    }


    /**
     * chatId here is the thread row id from the callers, not the Telegram chat id.
     */
    private suspend fun persistMessage(chatId: Long, message: TdApi.Message) {
        // A sender that is neither a user nor a chat ends the call with nothing stored.
        val senderId = when (val sender = message.senderId) {
            is TdApi.MessageSenderUser -> sender.userId
            is TdApi.MessageSenderChat -> sender.chatId
            else -> null
        } ?: return

        val personUri = "telegram-${senderId}"
        // Looks up the sender's label by "telegram-<senderId>" and inserts a bare label when none
        // exists, so each stored message can refer to one.
        val personModel = treeRepository.treeDb.labelDao().findByKey(personUri)?.id
            ?: treeRepository.treeDb.labelDao().insert(
                MessageLabel(null, null, personUri, null, "org.telegram.messenger", true, false, null)
            )
        // Messages sent by the current user carry no source
        val isIncoming = (currentUser?.id?.toLong()) == null || senderId != currentUser?.id?.toLong()
        val sourceId = if (isIncoming) personModel else null

        val content = message.content ?: return

        // Builds a preview per content type; cases that read text or a caption can yield null,
        // such as MessageAudio with a null caption, and such a message is then not stored.
        val textContent = when (val c = content) {
            is TdApi.MessageText -> c.text?.text
            is TdApi.MessageAnimation -> "Shared an animation: ${c.animation.fileName}"
            is TdApi.MessageAudio -> c.caption?.text?.ifEmpty { "New audio" }
            is TdApi.MessageBasicGroupChatCreate -> "Group: ${c.title} has been created"
            is TdApi.MessageCall -> "Call: ${c.duration} seconds"
            is TdApi.MessageChatAddMembers -> "Group: Members added"
            is TdApi.MessageChatChangePhoto -> "Chat photo has been changed"
            is TdApi.MessageChatChangeTitle -> "Chat title has been changed to ${c.title}"
            is TdApi.MessageChatDeleteMember -> "Group member has been removed"
            is TdApi.MessageChatDeletePhoto -> "Chat photo has been removed"
            is TdApi.MessageChatJoinByLink -> "Joined chat by link"
            is TdApi.MessageChatSetTtl -> "The TTL (Time To Live) setting messages in the chat has been changed."
            is TdApi.MessageChatUpgradeFrom -> "A supergroup has been created from this group."
            is TdApi.MessageChatUpgradeTo -> "Group was upgraded to a supergroup and was deactivated as the result."
            is TdApi.MessageContact -> "Shared contant: ${c.contact.firstName} ${c.contact.lastName}"
            is TdApi.MessageContactRegistered -> "Contact has registered with Telegram."
            is TdApi.MessageCustomServiceAction -> "A non-standard action has happened in the chat."
            is TdApi.MessageDocument -> "Shared a document: ${c.document.fileName}"
            is TdApi.MessageLocation -> "Location shared: ${c.location?.latitude},${c.location?.longitude}"
            is TdApi.MessagePhoto -> c.caption?.text?.takeIf { it.isNotEmpty() } ?: "New photo"
            is TdApi.MessagePoll -> "Poll: ${c.poll.question}"
            is TdApi.MessageSticker -> "Sticker shared: ${c.sticker.emoji}"
            is TdApi.MessageSupergroupChatCreate -> "${c.title} has been created"
            is TdApi.MessageUnsupported -> "Unsupported message type"
            is TdApi.MessageVenue -> "Venue shared: ${c.venue?.title}"
            is TdApi.MessageVideo -> c.caption?.text?.takeIf { it.isNotEmpty() } ?: "New video"
            is TdApi.MessageVideoNote -> "Video note shared"
            is TdApi.MessageVoiceNote -> "Voice note shared: ${c.caption}"
            is TdApi.MessageWebsiteConnected -> "Website is connected: ${c.domainName}"
            else -> "New message"
        }

        val textPreview = textContent ?: return

        // Only the six media types below give a mime type, local path and file id; photos use the
        // first entry of their sizes list, and every other type gets three nulls.
        val (mime, path, uri) = when (val c = content) {

            is TdApi.MessagePhoto -> {
                val size = c.photo?.sizes?.firstOrNull()?.photo
                Triple("image/*", mediaExtractor.getLocalPath(size), size?.id?.toString())
            }

            is TdApi.MessageAudio -> {
                val f = c.audio?.audio
                Triple(c.audio?.mimeType, mediaExtractor.getLocalPath(f), f?.id?.toString())
            }

            is TdApi.MessageVideo -> {
                val f = c.video?.video
                Triple(c.video?.mimeType, mediaExtractor.getLocalPath(f), f?.id?.toString())
            }

            is TdApi.MessageDocument -> {
                val f = c.document?.document
                Triple(c.document?.mimeType, mediaExtractor.getLocalPath(f), f?.id?.toString())
            }

            is TdApi.MessageVoiceNote -> {
                val f = c.voiceNote?.voice
                Triple(c.voiceNote?.mimeType, mediaExtractor.getLocalPath(f), f?.id?.toString())
            }

            is TdApi.MessageVideoNote -> {
                val f = c.videoNote?.video
                Triple("video/*", mediaExtractor.getLocalPath(f), f?.id?.toString())
            }

            else -> Triple(null, null, null)
        }

        // A null or empty local path marks the file as unavailable.
        val fileAvailable = !path.isNullOrEmpty()

        // message.date is in seconds and is stored in milliseconds, so 1,000 becomes 1,000,000.
        treeRepository.treeDb.messageDao().insert(
            Message2(
                null, chatId, mime, path, uri, fileAvailable, sourceId, textPreview,
                message.date.toLong() * 1000
            )
        )
    }
}
