/*
 * Background work for conversation screens. Kind 0 reads all conversations and hands them to the
 * main thread, kind 1 starts another thread for a notification reader task, and any other kind
 * delegates to vc1.c.
 */
package app.callbacks

import android.os.Handler
import android.os.Looper
import app.notification.whatsapp.WhatsAppNotificationReader
import app.notification.whatsapp.WhatsAppNotificationReaderTask
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.yandex.mobile.ads.impl.m3_2
import com.yandex.mobile.ads.impl.vc1

// Runs one of several conversation actions on a target and an extra argument; [kind] selects which one.
class ConversationActionRunnable(val kind: Int, val target: Any, val extra: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Reads every conversation from the DAO on the calling thread, which is why
                // CallbackAdapter starts this runnable on its own Thread.
                val allConversations = ConversationsRepository.getInstance((target as TagsChangeCallbackView).context).dao.getAll()
                val e = extra as TagsLoadHolder
                val view = e.view
                // Posting to the main looper lets LoadTagsCallback update views. It receives the
                // id and view captured in the holder together with the loaded list.
                Handler(Looper.getMainLooper()).post(LoadTagsCallback(e.id, view, allConversations))
            }
            1 -> {
                val whatsAppNotificationReader = target as WhatsAppNotificationReader
                val e2 = extra as ConversationEntity
                Thread(WhatsAppNotificationReaderTask(0, whatsAppNotificationReader, e2)).start()
            }
            else -> vc1.c(target as vc1, extra as m3_2)
        }
    }
}
