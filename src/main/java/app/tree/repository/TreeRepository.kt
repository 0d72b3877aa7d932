/*
 * Serves thread lists from the thread DAO of TreeDB as Flows. filterThreads and searchThreads both
 * unpack the same six item sets from a ThreadFilter. Each picks one of two DAO queries depending
 * on whether any tags are set, and searchThreads also passes the search term. unmergeThreads is a
 * suspending two-step call: it first looks up the thread ids tied to an id, then prunes them.
 */
package app.tree.repository

import app.thread.ThreadFilter
import app.thread.ThreadWithLastMessage
import com.evbetro.tree.data.local.TreeDB
import kotlinx.coroutines.flow.Flow

class TreeRepository(
    val treeDb: TreeDB
) {

    fun filterThreads(filter: ThreadFilter): Flow<List<ThreadWithLastMessage>> {
        // Each show field's items are handed to the DAO unchanged.
        val archived = filter.showArchived.items
        val muted = filter.showMuted.items
        val group = filter.showGroup.items
        val unread = filter.showUnread.items
        val pinned = filter.showPinned.items
        val tags = filter.showTags.items

        val dao = treeDb.threadDao()

        // An empty tag set selects the query that takes no tags argument, instead of passing an
        // empty list.
        return if (tags.isEmpty()) {
            dao.observeAll(
                archived = archived,
                muted = muted,
                group = group,
                unread = unread,
                pinned = pinned
            )
        } else {
            dao.observeRange(
                archived = archived,
                muted = muted,
                group = group,
                unread = unread,
                pinned = pinned,
                tags = tags
            )
        }
    }

    fun searchThreads(query: String, filter: ThreadFilter): Flow<List<ThreadWithLastMessage>> {
        val archived = filter.showArchived.items
        val muted = filter.showMuted.items
        val group = filter.showGroup.items
        val unread = filter.showUnread.items
        val pinned = filter.showPinned.items
        val tags = filter.showTags.items

        val dao = treeDb.threadDao()

        // The same tag rule as filterThreads, here with the search term added.
        return if (tags.isEmpty()) {
            dao.observeSearch(
                term = query,
                archived = archived,
                muted = muted,
                group = group,
                unread = unread,
                pinned = pinned
            )
        } else {
            dao.observeQuery(
                term = query,
                archived = archived,
                muted = muted,
                group = group,
                unread = unread,
                pinned = pinned,
                tags = tags
            )
        }
    }

    suspend fun unmergeThreads(id: Long) {
        // The ids must be fetched before prune can receive them.
        val list = treeDb.threadDao().findThreadIds(id)
        treeDb.threadDao().prune(list)
    }
}
