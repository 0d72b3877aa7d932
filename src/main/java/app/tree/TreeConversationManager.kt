/*
 * Builds the flows a conversation screen collects, all driven by the selected conversation id. The
 * id feeds a chain of repository queries: conversation-and-tags, then conversation-with-tags, then
 * a merge with every tag. A separate entity stream marks conversations read while it compares
 * items. selectConversation is the write side: it sets the id, resets the assembler's page size
 * when the conversation changes, and records the active conversation in the background. Media is
 * held in pendingMedia and copied into currentMedia while mediaFlow is collected.
 */
package app.tree

import Hg.AppContainer
import N3.Conversation
import N3.ConversationAndTags
import O3.ConversationWithTags
import O3.Tag
import Pb.ConversationAssembler
import android.app.Application
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.data.databases.conversations.customnotifications.IdInService
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import s4.MediaItem
import timber.log.Timber

class TreeConversationManager(
    private val app: Application,
    private val selectedConversationId: MutableStateFlow<Long?>,
    private val searchText: MutableStateFlow<String?>,
    val onRefresh: () -> Unit,
) {
    /**
     * Holds the last value emitted by mediaFlow, and is updated only while mediaFlow has a
     * collector.
     */
    var currentMedia: MediaItem? = null

    private val database = ConversationsRepository.getInstance(app)

    private val conversationAssembler = ConversationAssembler(app)

    // Starts with an empty list so collectors get a value before the first messages arrive.
    val conversationMessages = conversationAssembler.messages.onStart { emit(emptyList()) }

    /**
     * Every id is logged, including repeats, and then consecutive duplicates are dropped.
     * flatMapLatest cancels the previous repository query when a new id arrives.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val conversationAndTags: Flow<ConversationAndTags> = selectedConversationId
        .onEach { Timber.d("Selected conversation: %s", it) }
        .distinctUntilChanged()
        .flatMapLatest { id -> database.observeConversationAndTags(id) }
        .flowOn(Dispatchers.IO)

    @OptIn(ExperimentalCoroutinesApi::class)
    val conversationWithTags: Flow<ConversationWithTags?> = conversationAndTags
        .distinctUntilChanged()
        .flatMapLatest { conversation -> database.observeConversationWithTags(conversation) }
        .flowOn(Dispatchers.IO)

    /**
     * Emits only after both sources have produced a value. When there is no conversation, allTags
     * is also empty rather than the full tag list.
     */
    val mergedConversationWithAllTags: Flow<MergedConversationWithAllTags> =
        combine(database.getAllTags(), conversationWithTags) { allTags, conversationWithTags ->
            if (conversationWithTags != null) {
                MergedConversationWithAllTags(conversationWithTags.conversation, conversationWithTags.tags, allTags)
            } else {
                MergedConversationWithAllTags(null, emptyList(), emptyList())
            }
        }.flowOn(Dispatchers.IO)

    // Passes the conversation to the repository whenever another one is selected or it has unread messages.
    val conversationEntity: Flow<ConversationEntity?> = conversationAndTags
        .map { it.conversation }
        .distinctUntilChanged { old, new ->
            if (old?.id != new?.id || (new?.unreadCount ?: -1) > 0) {
                database.markAsRead(new)
            }
            old == new
        }
        .flowOn(Dispatchers.IO)

    val selectedConversation = MappedConversationFlow(conversationEntity, 0)

    val pendingMedia = MutableStateFlow<MediaItem?>(null)

    /**
     * Emits the current media again whenever the selected id changes, even if the media itself is
     * unchanged.
     */
    val mediaFlow: Flow<MediaItem?> = combine(pendingMedia, selectedConversationId) { media, _ -> media }
        .onEach { currentMedia = it }
        .flowOn(Dispatchers.IO)

    val isLoading = MutableStateFlow(false)

    // Resolves the local conversation id for a service identifier, or -1 if there is none.
    suspend fun findConversationId(identifier: IdInService): Long = suspendCoroutine { continuation ->
        val conversation = database.dao.findConversation(identifier.serviceName, identifier.serviceId)
        continuation.resume(conversation?.id ?: -1L)
    }

    fun selectConversation(id: Long) {
        selectedConversationId.value = id
        // The page size resets to 30 only when the conversation switches. Selecting the same
        // conversation again keeps any larger page already loaded.
        if (id != conversationAssembler.currentConversationId.value) {
            conversationAssembler.pageSize.value = 30
        }
        conversationAssembler.currentConversationId.value = id
        // This write runs on IO without being awaited, so the id flows update before it finishes.
        AppContainer.from(app).applicationScope().launch(Dispatchers.IO) {
            database.setActiveConversation(id)
        }
    }

    data class MergedConversationWithAllTags(
        val mergedEntity: Conversation?,
        val selectedTags: List<Tag>,
        val allTags: List<Tag>,
    )

}
