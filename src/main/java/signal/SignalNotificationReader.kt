package signal

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Icon
import android.os.Handler
import android.os.Looper
import android.service.notification.StatusBarNotification
import android.util.Log
import androidx.core.app.NotificationCompat.MessagingStyle
import androidx.core.app.Person
import com.evbetro.bllocjavatree.data.databases.conversations.Conversation
import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationEntity
import com.evbetro.bllocjavatree.data.databases.utils.dataobjects.MessageMedia
import kotlinx.coroutines.sync.Semaphore
import listener.NotificationListener
import readers.NotificationReader
import app.player.TaskRunnable
import app.notifications.reader.PendingTask
import utils.CallbackHolder
import utils.ImageUtil
import java.io.FileNotFoundException

internal class SignalNotificationReader(context: Context) :
    NotificationReader(context, "signal") {
    private val mutex = Semaphore(1)

    override suspend fun process(notification: StatusBarNotification?) {
        if (notification == null || notification.packageName != "org.thoughtcrime.securesms") return

        val notificationObject = notification.notification ?: return
        val messagingStyle = MessagingStyle.extractMessagingStyleFromNotification(notificationObject) ?: return

        saveMessages(
            notification = notification,
            notificationContent = notificationObject,
            style = messagingStyle
        )
    }

    override fun shouldHandle(notification: StatusBarNotification?): Boolean {
        val notificationObject = notification?.notification ?: return true
        val messagingStyle = MessagingStyle.extractMessagingStyleFromNotification(notificationObject) ?: return true
        val lastMessage = messagingStyle.messages.first()

        // False only when the first message has a dataUri or its text contains this prefix; a
        // missing notification or style returns true.
        if (lastMessage.dataUri == null && lastMessage.text?.contains("\ud83d\udcf7") != true) {
            return true
        }

        return false
    }

    fun getConversationTitle(style: MessagingStyle, selfPerson: Person): String {
        style.conversationTitle?.let { return it.toString() }
        // Prefer a message from someone other than the user, matched by key first, then by name
        val otherMessage = style.messages.firstOrNull { it.person?.key != selfPerson.key }
            ?: style.messages.firstOrNull { it.person?.name != selfPerson.name }
        return (otherMessage?.person?.name ?: "TITLE").toString()
    }

    suspend fun getMediaMessage(
        message: MessagingStyle.Message, conversationTitle: String, date: Long
    ): MessageMedia? {
        val mediaUri = message.dataUri ?: return null
        // Spaces, slashes and backslashes are dropped so the name stays one path segment; title
        // "Ann / Bo" with date 1000 gives "AnnBosignal1000.jpeg".
        val conversationFolder = conversationTitle.replace(" ", "").replace("/", "").replace("\\", "")
        val signalMediaFileUri = "${conversationFolder}signal$date.jpeg"
        //if we have already downloaded this file, we can stop here.
        val signalBitmap = ImageUtil.loadImage(context, signalMediaFileUri)
        // An existing file is reused as is; the bitmap is loaded only to test for it.
        if (signalBitmap != null) {
            signalBitmap.recycle()
            Log.d( "SINotificationReader","saveSignalImage() called with: fileUri = $signalMediaFileUri, mediaSourceURI = $mediaUri")
        } else {
            //else try to save the image into storage
            val userFileUri = mediaUri
            // A resolver SecurityException or FileNotFoundException yields null and skips the
            // save; other exceptions propagate.
            val bitmap: Bitmap? = try {
                BitmapFactory.decodeStream(
                    /* is = */ context.contentResolver.openInputStream(userFileUri)
                )
            } catch (e: SecurityException) {
                Log.e("SINotificationReader","saveSignalImage: ",e )
                e.printStackTrace()
                null
            } catch (e: FileNotFoundException) {
                Log.e("SINotificationReader","saveSignalImage: ",e )
                e.printStackTrace()
                null
            }
            if (bitmap != null) {
                val bool = ImageUtil.saveImage(
                    this.context,
                    "conversationMedia",
                    bitmap,
                    signalMediaFileUri,
                    Bitmap.CompressFormat.JPEG
                )
                bitmap.recycle()

                Log.e("SINotificationReader","saveSignalImage: SUCCESS:${bool}")
            }
        }

        // Returned whenever dataUri is set, whatever the outcome of the load or save above.
        return MessageMedia(
            signalMediaFileUri,
            "media_picture",
            null,
            mediaUri.toString()
        )
    }

    /**
     * Matched by name, not key; a sender without a name becomes "sender_other".
     */
    fun getSenderName(message: MessagingStyle.Message, selfPerson: Person) = if (message.person?.name == selfPerson.name) {
        "sender_self"
    } else {
        message.person?.name?.toString() ?: "sender_other"
    }

    suspend fun saveMessages(
        notification: StatusBarNotification,
        notificationContent: Notification,
        style: MessagingStyle
    ) {
        // Semaphore(1) lets one notification's messages be saved at a time without blocking a
        // thread; release sits in finally so a throwing save cannot leave it held.
        mutex.acquire()
        try {
            val selfPerson = style.user
            val isGroupConversation = style.isGroupConversation
            val conversationTitle = getConversationTitle(style, selfPerson)
            // Conversations without a shortcut id are keyed by the notification id as text.
            val conversationId = notificationContent.shortcutId ?: notification.id.toString()
            val conversationIcon = notificationContent.largeIcon

            style.messages.forEach { message ->
                saveMessage(
                    conversationId = conversationId,
                    selfPerson = selfPerson,
                    message = message,
                    isGroup = isGroupConversation,
                    title = conversationTitle,
                    icon = conversationIcon,
                    notification = notification
                )
            }
        } finally {
            mutex.release()
        }
    }

    suspend fun saveMessage(
        conversationId: String,
        selfPerson: Person,
        message: MessagingStyle.Message,
        isGroup: Boolean,
        title: String,
        icon: Icon?,
        notification: StatusBarNotification,
    ) {
       Log.e("SINotificationReader", "saveMessage: ${message.dataUri}")
        val cn = NotificationListener.instance ?: return
        val messageMedia = getMediaMessage(
            message = message,
            conversationTitle = title,
            date = message.timestamp
        )
        if (messageMedia != null) {
            cn.onMediaNotification(notification)
        }

        conversationDatabase.findConversation(
            conversationId,
            "signal",
            CallbackHolder(
                MessageSaveAction(
                    this,
                    title,
                    conversationId,
                    isGroup,
                    notification,
                    message,
                    selfPerson,
                    icon,
                    messageMedia
                )
            )
        )
    }

    /**
     * Holds this reader's monitor, so two saves cannot interleave their read and update of the
     * same conversation fields.
     */
    @Synchronized
    fun saveSignalNotification(
        conversation: Conversation,
        notification: StatusBarNotification,
        sender: String,
        icon: Icon?,
        media: MessageMedia?,
        notificationKey: String,
        text: String,
        timestamp: Long
    ) {
        val cn = NotificationListener.instance ?: return
        val replier = cn.replyManager
        replier?.register(notification, conversation, "signal")
        val entity = NotificationEntity(
            conversation.id,
            sender,
            "signal",
            notificationKey,
            text.toString(),
            null,
            timestamp,
            sender == "sender_self",
            true,
            false
        )
        entity.media = media
        val inserted = notificationDatabase.insert(entity)
        // Only self-sent messages look up an existing reply id, by conversation and exact
        // timestamp; when one is found the conversation takes it and no delayed task is posted.
        val existingReplyId = if (sender == "sender_self") {
            notificationDatabase.getReplyId(conversation.id, timestamp)
        } else {
            null
        }
        val lastMessageTime = conversation.lastMessageTimestamp
        // The last-message fields change only when none is stored, the new message is newer, or
        // the stored time lies more than 2000 ms ahead of the clock, so a bad future value can be
        // overwritten by an older message.
        if (lastMessageTime == null || (lastMessageTime < timestamp) || (lastMessageTime > System.currentTimeMillis() + 2000L)) {
            conversation.lastMessageTimestamp =
                if (timestamp > System.currentTimeMillis() + 2000L) System.currentTimeMillis() else timestamp
            conversation.lastMessage = entity.textContent
            conversation.lastMessageSender = sender
        }
        conversationDatabase.saveConversation(conversation, icon, false)
        if (existingReplyId == null) {
            for (storedNotification in notificationDatabase.getNotifications(conversation.id)) {
            }
            // Runs 200 ms later on the main looper: TaskRunnable with 1 when the insert returned
            // true, otherwise PendingTask with 2.
            if (inserted) {
                Handler(Looper.getMainLooper()).postDelayed(TaskRunnable(1, this, conversation), 200L)
            } else {
                Handler(Looper.getMainLooper()).postDelayed(PendingTask(2, this, conversation), 200L)
            }
        } else {
            conversation.replyId = existingReplyId
            conversationDatabase.updateConversation(conversation, null)
        }
    }

    companion object {

        fun mediaTypeFromText(text: CharSequence?): String {
            val notificationDataMedia: String = "text"
            // The first matching prefix wins, and each needs its trailing space; null text or no
            // match gives "text".
            return when {
                text == null -> "text"
                text.toString().startsWith("\ud83d\udcf7 ") -> "media_picture"
                text.toString().startsWith("\ud83c\udfa5 ") -> "media_video"
                text.toString().startsWith("\ud83d\udccc ") -> "location"
                text.toString().startsWith("\ud83d\udc64 ") -> "contact"
                text.toString().startsWith("\ud83d\udcc4 ") -> "document"
                text.toString().startsWith("\ud83c\udfa4 ") -> "voicenote"
                text.toString().startsWith("\ud83c\udfb5 ") -> "audio"
                text.toString().startsWith("\ud83d\udc7e ") -> "gif"
                text.toString().startsWith("\ud83d\udc9f ") -> "media_sticker"
                else -> notificationDataMedia
            }
        }
    }
}
