package app.notifications.reader

import video.SurfaceHost
import android.graphics.SurfaceTexture
import android.view.Surface
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import com.vungle.ads.j0_2
import com.vungle.ads.r_2
import com.yandex.mobile.ads.impl.u3_2
import com.yandex.mobile.ads.impl.y3_2
import model.Conversation

/**
 * Runs the job selected by type; each case casts arg1 and arg2 and throws ClassCastException on a
 * mismatch.
 */
class DispatchTask(private val type: Int, private val arg1: Any?, private val arg2: Any?) : Runnable {
    override fun run() {
        when (type) {
            0 -> {
                val rd = arg1 as FacebookNotificationReader
                val conv = arg2 as ConversationEntity
                val notifications = rd.notificationDatabase.getNotificationsForConversation(conv.id)
                conv.messageCount = (notifications as java.util.ArrayList<*>).size
                rd.conversationDatabase.addConversation(conv, null)
            }
            1 -> {
                val owner = arg1 as SurfaceHost
                val texture = arg2 as SurfaceTexture
                val surface = Surface(texture)
                val oldTexture = owner.surfaceTexture
                val oldSurface = owner.surface
                // The new surface is installed and announced before the old ones are released, so
                // listeners are never handed a released surface.
                owner.surfaceTexture = texture
                owner.surface = surface
                val listeners = owner.listeners
                for (listener in listeners) {
                    listener.onSurfaceChanged(surface)
                }
                // Either may be null the first time a texture arrives.
                oldTexture?.release()
                oldSurface?.release()
            }
            2 -> {
                val rd4 = arg1 as ConversationsRepository
                val conv2 = arg2 as Conversation
                if (conv2.id != -100L) {
                    rd4.dao.updateConversation(conv2)
                }
            }
            3 -> {
                r_2.a(arg1 as r_2, arg2 as j0_2)
            }
            else -> {
                u3_2.b(arg1 as u3_2, arg2 as y3_2)
            }
        }
    }
}
