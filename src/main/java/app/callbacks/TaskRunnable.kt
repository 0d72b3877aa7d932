/*
 * Runs one two-argument action chosen by kind, casting first and second to the types that branch
 * needs. Kind 0 reads the tag list and posts it to the main looper for the listener's owner view.
 * Kind 1 adds a value provider to a PremiumCache under its lock. Kind 2 starts a reader task on a
 * new thread, kind 3 updates a conversation, and any other kind passes a list to its target.
 */
package app.callbacks

import android.os.Handler
import android.os.Looper
import app.notifications.reader.FacebookNotificationReader
import app.notifications.reader.PendingTask
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.yandex.mobile.ads.impl.ty0
import model.Conversation
import preference.premium.PremiumCache
import provider.ValueProvider

class TaskRunnable(val kind: Int, val first: Any, val second: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                first as TagMenuView
                second as TagMenuView.OnCompleteListener
                // The tag list is read on whatever thread runs this; only the update of the owner
                // view is posted to the main looper. first supplies just the context, and second
                // must also be a TagsCompleteListener whose owner is a TagMenuView.
                val tagList = ConversationsRepository.getInstance(first.context).dao.tagList

                val owner = (second as TagsCompleteListener).owner as TagMenuView
                Handler(Looper.getMainLooper()).post(TagListUpdater(owner, tagList))
            }

            1 -> {
                first as PremiumCache
                second as ValueProvider<*>

                // Under the cache's lock, a provider that arrives before resolved is set is queued
                // in pending. After that, its value is fetched at once and added to resolved.
                synchronized(first) {
                    if (first.resolved == null) {
                        first.pending.add(second)
                    } else {
                        first.resolved.add(second.get())
                    }
                }
            }

            2 -> {
                first as FacebookNotificationReader
                second as ConversationEntity
                // PendingTask kind 0 runs on a new thread, so the caller does not wait for it.
                Thread(PendingTask(0, first, second)).start()
            }

            3 -> {
                first as ConversationsRepository
                second as Conversation

                // A conversation whose id is -100 is never written; every other id is updated
                // through the dao.
                if (second.id != -100L) first.dao.update(second)
            }

            else -> ty0.d(first as ty0, second as List<*>)
        }
    }

}
