/*
 * Reads Instagram direct-message notifications, turns their text lines into IgNotification entries
 * and stores the ones not yet saved as NotificationEntity rows of a conversation. process filters
 * by channel and package, splits the notification tag into two parts and starts a conversation
 * lookup whose result goes to a ConversationLookupCallback. saveMessagesInDb takes a
 * ConversationEntity and the parsed list, matches the list against the conversation's saved
 * messages, inserts the new ones and updates the conversation's last message, own name and unread
 * count. Both methods work through the shared conversationDatabase and notificationDatabase.
 */
package app.notification3

import logging.Logger2
import app.notifications.reader.PendingTask
import app.notifications2.TreeNotificationProcessor
import app.ui2.ResultDispatcher
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationEntity
import android.content.Context
import android.graphics.drawable.Icon
import android.os.Handler
import android.os.Looper
import android.service.notification.StatusBarNotification
import android.util.Log

class InstagramNotificationReader(context: Context, name: String) :
    app.notifications.processing.NotificationProcessor(context, name) {
    /**
     * Accepts every notification; all filtering by channel, tag and package happens inside
     * process.
     */
    override fun shouldHandle(sbn: StatusBarNotification): Boolean {
        return true
    }

    override suspend fun process(sbn: StatusBarNotification?) {

        Log.d("IGNotificationReader", "processNotification: $sbn")
        if (sbn == null || sbn.notification == null) {
            return
        }
        // A null channelId also fails this comparison, so such notifications end here too.
        if (!"ig_direct".equals(sbn.notification.channelId)) {
            return
        }

        var _id: String
        var _pkg: String
        val xpdId = sbn.tag
        try {
            // For the tag "direct|abc|thread_id:123", _id becomes "abc" (from index 7 up to the
            // character before "thread_id:") and _pkg becomes "123"; a null tag, or one without
            // "thread_id:", throws here and processing stops.
            _id = xpdId.substring(xpdId.indexOf("direct|") + 7, xpdId.indexOf("thread_id:") - 1)
            _pkg = xpdId.substring(xpdId.indexOf("thread_id:") + 10)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }



        Log.d("IGNotificationReader", "saveNotifications() called with: notification = [$sbn]\n$_id")
        if (sbn.packageName == "com.instagram.android") {

            Logger2.tag("NotificationUtils")
            Logger2.debug("printNotification: $sbn")

            val extras = sbn.notification.extras
            // The template extra selects the parsing below: InboxStyle reads the separate text
            // lines, every other template falls back to bigText.
            val isBigText =
                extras.getString("android.template") != null && (extras.getString("android.template") == "android.app.Notification\$BigTextStyle")
            val isInbox =
                extras.getString("android.template") != null && (extras.getString("android.template") == "android.app.Notification\$InboxStyle")
            val _title = extras.getString("android.title")

            for (o in extras.keySet()) {
                Log.d("IGNotificationReader", "title: $o -- " + extras[o])
            }

            Log.d("IGNotificationReader", "saveNotifications: 2222")

            // string to list of models, newest line first

            var igNotifications = ArrayList<IgNotification>()
            // When not InboxStyle this is a one-element array holding bigText, which can be null.
            val messages =
                if (isInbox) extras.getCharSequenceArray("android.textLines") else arrayOf(
                    extras.getString("android.bigText")
                )
            // Walks the lines from last to first, so igNotifications holds them in reverse of the
            // extras order; lines that getNotificationFromString turns into null are dropped.
            for (i in messages!!.size - 1 downTo 0) {

                val notification = IgNotification.getNotificationFromString(messages[i] as String)

                if (notification != null)
                    igNotifications.add(notification)
            }

            var message = ""
            for (notification in igNotifications)
                message += notification.text + " -- "

            Log.d("IGNotificationReader", "INSTAGRAMgetNewNotificationsList: $message")

            val senderName = _title!!.trim()
            val icon = sbn.notification.largeIcon

            // title is the account of the first parsed entry, or null when the list is empty or
            // that entry has no account.
            val title =
                if (igNotifications.size > 0 && igNotifications[0].account != null) igNotifications[0].account else null
            var conversationname: String? = null
            // conversationname ends as the trimmed sender of the last entry in the list whose
            // sender is set and is not "sender_self"; it stays null if no entry qualifies.
            if (igNotifications.size > 0) {
                for (notification in igNotifications) {
                    if (notification.account != null && notification.account != "") {
                        notification.account.trim()
                    }
                    if (notification.sender != null && notification.sender != "sender_self") {
                        conversationname = notification.sender.trim()
                    }

                }
            }

            // The lookup is keyed by the thread part of the tag and "instagram"; the callback
            // receives every value parsed above, since none of it is stored on this object.
            conversationDatabase.findConversation(
                _pkg,
                "instagram",
                ResultDispatcher(
                    ConversationLookupCallback(
                        this,
                        conversationname,
                        title,
                        _pkg,
                        _id,
                        sbn,
                        igNotifications,
                        icon
                    )
                )
            )
        }

    }


    companion object {
        fun printConversation(it: ConversationEntity) {
            Log.d("IGNotificationReader", "printConversation: $it")


        }
    }

    fun saveMessagesInDb(
        icon: Icon?,
        statusBarNotification: StatusBarNotification?,
        conversationEntity: ConversationEntity,
        conversationname: String?,
        igNotifications: ArrayList<IgNotification>
    ) {
        // Becomes true once any insert reports true; that decides between posting a PendingTask
        // and saving the unread count directly.
        var approved = false
        Log.d("IGNotificationReader", "TEST_saveMessagesInDb: 1")

        // Returns before anything is registered or written when the processor singleton or its
        // notificationSettings is null.
        val TreeNotificationProcessor = TreeNotificationProcessor.getInstance()
            ?: return
        val replier = TreeNotificationProcessor.notificationSettings ?: return
        replier.registerPendingReply(
            statusBarNotification,
            conversationEntity,
            "instagram"
        )

        val conversationId = conversationEntity.id

        // Identify not duplicating messages
        val nonDuplicateMessages = ArrayList<QueuedMessage>()
        var savedEntity: NotificationEntity? = null

        // check old messages from the database
        val savedNotifications = notificationDatabase.getNotifications(conversationId)

        // every new message gets the same time
        val timeRead = System.currentTimeMillis()

        // check which messages are saved in db already from the conversation and which messages is gonna be saved:
        // the messages from a start index on are duplicates when they match the saved ones in order
        for (start in igNotifications.indices) {
            // A start index counts as duplicate only if every entry from start to the end of
            // igNotifications equals, by text, the saved rows from index 0 on; e.g. texts [C, B,
            // A] against saved [B, A] add C, then match at start 1 and stop, while saved [B] alone
            // adds all three.
            var isMatch = false
            var savedIndex = 0
            for (j in start until igNotifications.size) {
                val otherMessage = igNotifications[j]
                // The saved rows ran out before the remaining parsed entries did, so this start
                // cannot be a full match.
                if (savedNotifications.size < savedIndex + 1) {
                    isMatch = false
                    break
                }
                val savedEntity = savedNotifications[savedIndex]
                val body = savedEntity.textContent
                val confirmed = savedEntity.confirmed

                if (body != otherMessage.text) {
                    isMatch = false
                    break
                }
                // have found a match!
                // check if saved notification was confirmed reply already
                if (!confirmed) {
                    // A matched row that was unconfirmed is confirmed and its conversation marked
                    // read; this also happens during runs that fail further on, and such rows stay
                    // confirmed.
                    val sender = otherMessage.sender
                    Log.d("IGNotificationReader", "confirmNotificationAndSetToRead: ")
                    savedEntity.confirmed = true
                    notificationDatabase.update(savedEntity)
                    val savedConversationId: Long = savedEntity.conversationId
                    val savedConversation =
                        conversationDatabase.conversationDao.getConversation(savedConversationId)
                    if (savedConversation.ownName == null) {
                        savedConversation.ownName = sender
                        conversationDatabase.addConversation(savedConversation, null)
                    }
                    conversationDatabase.confirmConversationAsRead(savedConversationId, notificationDatabase)
                }
                savedIndex++
                isMatch = true
            }
            // Once a full match is found, this and all later entries are treated as already saved.
            if (isMatch) break
            nonDuplicateMessages.add(
                QueuedMessage(
                    igNotifications[start],
                    timeRead
                )
            )
        }

        Log.d(
            "IGNotificationReader",
            "TEST_saveMessagesInDb: 2 " + if (nonDuplicateMessages == null) "NULL" else {
                var build = "["
                for (m in nonDuplicateMessages.toTypedArray())
                    build += "$m,"
                build + "]"
            }
        )

        // insert in the correct order
        for (i in nonDuplicateMessages.size - 1 downTo 0) {
            val igNotification = nonDuplicateMessages[i].message

            // When ownName is set, only a sender equal to ownName and to neither conversationname
            // nor the conversation name becomes "sender_self"; all others get conversationname,
            // e.g. ownName "me" and sender "me" gives "sender_self", sender "bob" gives
            // conversationname.
            var senderName =
                if (igNotification.sender == conversationname || igNotification.sender == conversationEntity.name)
                    conversationname
                else if (conversationEntity.ownName == null || igNotification.sender == conversationEntity.ownName)
                    "sender_self"
                else
                    conversationname
            // Without a known ownName every inserted message is attributed to conversationname,
            // whatever the branch above chose.
            if (conversationEntity.ownName == null) {
                senderName = conversationname
            }

            val conversationId = conversationEntity.id
            val type = igNotification.messageType
            val textContent = igNotification.text

            // Every row from one call carries the same timeRead, so their times cannot order them;
            // insertion order does.
            val time: Long = nonDuplicateMessages[i].timestamp

            val fromUserSide = senderName == "sender_self"

            val confirmed = true

            val isGroup = false

            savedEntity = NotificationEntity(
                conversationId,
                senderName,
                "instagram",
                type,
                textContent,
                null,
                time,
                fromUserSide,
                confirmed,
                isGroup
            )

            savedEntity.link = igNotification.link

            // A subtitle is stored as quoted content with no quoted sender; without one all quote
            // fields are cleared.
            if (igNotification.subtitle == null) {
                savedEntity.setIsHasQuotedMessage(false)
                savedEntity.setQuotedMessageSender(null)
                savedEntity.setQuotedMessageContent(null)
            } else {
                savedEntity.setIsHasQuotedMessage(true)
                savedEntity.setQuotedMessageSender(null)
                savedEntity.setQuotedMessageContent(igNotification.subtitle)
            }

            Log.d("IGNotificationReader", "TEST_saveMessagesInDb: $savedEntity")
            // After the loop savedEntity is the row from index 0, the first non-duplicate entry in
            // igNotifications order.
            approved = approved or notificationDatabase.insert(savedEntity)

        }


        // Runs only when at least one row was inserted, which also makes first() below non-empty.
        savedEntity?.let {

            val fromUserSide = it.senderName == "sender_self"

            // For a message from the user side the unread count is whatever getUnreadCountAfter
            // returns for rows after its time; other messages leave id null and take the path
            // below.
            val id: Int? = if (fromUserSide)
                notificationDatabase.getUnreadCountAfter(conversationId, it.time)
            else
                null

            // The first non-duplicate entry's account fills ownName once; later calls keep the
            // stored value.
            if (conversationEntity.ownName == null && nonDuplicateMessages.first().message.account !== null) {
                conversationEntity.ownName = nonDuplicateMessages.first().message.account
            }

            // replace the last message when the new one is newer
            if (conversationEntity.lastMessageTime != null) {
                // Last-message fields change only for a strictly newer time; equal times keep the
                // current text and sender.
                if (conversationEntity.lastMessageTime < it.time) {
                    conversationEntity.lastMessageTime = it.time
                    conversationEntity.lastMessageText = it.textContent
                    conversationEntity.lastMessageSender = it.senderName
                }
            } else {
                conversationEntity.lastMessageTime = it.time
                conversationEntity.lastMessageText = it.textContent
                conversationEntity.lastMessageSender = it.senderName
            }

            // The avatar is saved before the branches below, so it is stored whichever path
            // follows.
            conversationDatabase.saveAvatarIcon(conversationEntity, icon, false)

            if (id == null) {
                val notifications2 = notificationDatabase.getUnreadNotifications(conversationEntity.id)
                for (notificationObject in notifications2) {
                }
                // When an insert succeeded, a PendingTask is posted to the main looper with a 200
                // ms delay instead of writing the unread count here.
                if (approved) {
                    Handler(Looper.getMainLooper()).postDelayed(
                        PendingTask(1,this, conversationEntity),
                        200
                    )
                } else {
                    // Otherwise the unread count is the number of unread rows the database returns
                    // for this conversation.
                    conversationEntity.unreadCount = notifications2.size
                    conversationDatabase.addConversation(conversationEntity, null)
                    printConversation(conversationEntity)
                }
            } else {
                // The count from getUnreadCountAfter replaces unreadCount before the conversation
                // is saved.
                conversationEntity.unreadCount = id
                conversationDatabase.addConversation(conversationEntity, null)
                printConversation(conversationEntity)
            }
        }

    }

    /**
     * Pairs a parsed entry with the time it will be stored under; all instances from one call
     * share the same timestamp.
     */
    internal inner class QueuedMessage(var message: IgNotification, var timestamp: Long)
}
