/*
 * Batches incoming notifications per messaging package and, once a package has been quiet for one
 * second, marks the affected conversations read and cancels their notifications. onNewNotification
 * adds the id to a per-package pending set under a one-permit semaphore and emits that set. The
 * flow groups events by package and uses mapLatest, so a newer event cancels the pending delay.
 * The event that gets handled clears the pending set. The unread conversations stored locally for
 * the service are then merged with the pending ids and reset in chunks.
 */
package app.notification

import android.content.Context
import android.util.Log
import com.evbetro.bllocjavatree.data.databases.conversations.ChunkIndexFunction
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.data.databases.conversations.customnotifications.IdInService
import flows.groupBy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import services.ConversationIcons
import timber.log.Timber
import java.util.concurrent.atomic.AtomicInteger
import java.util.stream.Collectors

/**
 * Marks conversations as read shortly after new notifications arrive for a messaging package.
 */
class MarkConversationsAsReadHandler(
    private val scope: CoroutineScope,
    private val context: Context,
) {

    private val packages = listOf("com.whatsapp")

    /**
     * With no replay or buffer, an emit waits for the collector started in init, and events
     * emitted while nothing is collecting are dropped.
     */
    private val events = MutableSharedFlow<PackageAndIdsInService>()

    // Events are grouped per package; within a package only the latest event is handled, one second after it arrives.
    private val res = events
        .groupBy { it.pkg }
        .flatMapMerge { (packageName, events) ->
            events
                .mapLatest {
                    // For example, ids A and then B arrive within a second and both events carry
                    // the same set object, so the first is cancelled here and the second handles
                    // {A, B}.
                    delay(1000L)
                    clearConversationIdsNotHandled(it.pkg)
                    markConversationsAsRead(packageName, it.idsInService)
                }
        }

    /**
     * This block must stay after res, because properties and init blocks are initialized in
     * declaration order.
     */
    init {
        scope.launch(Dispatchers.IO) {
            res
                .flowOn(Dispatchers.IO)
                .collect()
        }
    }

    private val mutex = Semaphore(permits = 1)
    private val idsNotHandled: MutableMap<String, MutableSet<IdInService>> = mutableMapOf()

    suspend fun addToConversationIdsNotHandled(servicePackageName: String, idInService: IdInService): Set<IdInService> {
        mutex.acquire()
        val set = try {
            // Returns the live set stored in the map, so later additions also show up in events
            // that were already emitted.
            idsNotHandled.getOrPut(servicePackageName) { mutableSetOf() }.also { it.add(idInService) }
        } finally {
            mutex.release()
        }
        return set
    }

    suspend fun clearConversationIdsNotHandled(servicePackageName: String) {
        mutex.acquire()
        try {
            // Assigns a new set instead of clearing the old one, so the set already passed on to
            // markConversationsAsRead keeps its ids.
            idsNotHandled[servicePackageName] = mutableSetOf()
        } finally {
            mutex.release()
        }
    }

    private suspend fun markConversationsAsRead(
        packageName: String,
        idsInServiceNotHandled: Set<IdInService>,
    ) {
        val ctx = context
        val conversationsRepo = ConversationsRepository.getInstance(ctx)
        // Packages without a service key are skipped entirely, including the notification
        // cancelling below.
        val serviceKey = ConversationIcons.getServiceKey(ctx, packageName) ?: return

        Log.v("MessagesRepository", "tree_freeze_test MessagesRepositorygetUnreadConversationsOnce() called")
        val localUnread = conversationsRepo.dao.getUnreadConversations(serviceKey).first()
        val r1 = localUnread.map { IdInService(it.idInService, it.messagingService) }
        val r2 = idsInServiceNotHandled
        val toMarkAsRead = r1.union(r2)

        try {
            toMarkAsRead
                .map { it.idInService }
                .stream()
                .collect(Collectors.groupingBy(ChunkIndexFunction(AtomicInteger())))
                .values
                .forEach { idsInService: List<String> ->
                    val conversationEntities = conversationsRepo.dao.findConversations(serviceKey, idsInService)
                    Log.d("MessagesRepository", "markConversationsAsRead() 2 called with: unreadConversations = [$conversationEntities]")
                    conversationEntities.forEach  {
                        Log.d("MessagesRepository", "markConversationsAsRead() called with: service = [$serviceKey], idsInService = [$idsInService]")
                        conversationsRepo.resetNotifications(it)
                    }
                }
        } catch (e: Exception) {
            Timber.e(e, "markConversationsAsRead")
        }

        // Runs even when the reset above failed, because that exception is only logged.
        toMarkAsRead
            .forEach {
                NotificationCanceller.cancelNotification(context, it)
            }
    }

    data class PackageAndIdsInService(
        val pkg: String,
        val idsInService: Set<IdInService>,
    )

    fun onNewNotification(
        servicePackageName: String,
        idInService: IdInService,
    ) {
        scope.launch {
            val set = addToConversationIdsNotHandled(servicePackageName, idInService)
            events.emit(PackageAndIdsInService(servicePackageName, set))
        }
    }

}
