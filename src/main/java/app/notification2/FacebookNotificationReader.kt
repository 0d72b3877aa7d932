package app.notification2

import android.app.Notification
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.os.Bundle

import android.os.Handler
import android.os.Looper
import android.service.notification.StatusBarNotification
import android.util.Log
import app.dispatch.TaskSwitchRunnable
import app.notifications.processing.NotificationProcessor
import app.notifications2.TreeNotificationProcessor
import app.ui2.ResultDispatcher
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationEntity
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import java.util.Random

/**
 * Reads notifications from one messaging package and parses their lines into ParsedMessage
 * objects. It then finds or creates the conversation and stores only messages not already stored.
 */
class FacebookNotificationReader(
    context: Context,
    appPackage: String,
) : NotificationProcessor(context, appPackage) {

    /**
     * Car-extension large icons are written under the app's internal files directory.
     */
    private val conversationImageDir = File(context.filesDir, "req_images")

    fun printConversation(conversationEntity: ConversationEntity) {
        Log.d("FBLNotificationReader", "printConversation: $conversationEntity")
    }

    override suspend fun process(sbn: StatusBarNotification?) {
        Log.d(
            "FBLNotificationReader",
            "processNotification() called with: sbn = [$sbn]"
        )
        // shouldHandle accepts every notification, so a null sbn or any other package is dropped
        // here.
        if (null != sbn && sbn.packageName == "com.facebook.mlite") {
            val extras = sbn.notification.extras
            logBundle(extras, "MAIN NOTIFICATION")
            if (extras.containsKey("android.wearable.EXTENSIONS")) {
                val wearableExtensions = extras.getBundle("android.wearable.EXTENSIONS")
                logBundle(wearableExtensions, "WEARABLE EXTENSIONS")
                if (wearableExtensions.containsKey("actions")) {
                    val actions =
                        wearableExtensions.getParcelableArrayList<Notification.Action>("actions")
                    for (action in actions!!) {
                        Log.d(
                            "FBLNotificationReader",
                            "WEARABLE EXTENSIONS action: " + action.title
                        )
                    }
                }
            }
            if (extras.containsKey("android.car.EXTENSIONS")) {
                val carExtensions = extras.getBundle("android.car.EXTENSIONS")
                logBundle(carExtensions, "CAR EXTENSIONS")
                if (carExtensions.containsKey("car_conversation")) {
                    val carExtender = Notification.CarExtender(sbn.notification)
                    val unreadConv = carExtender.unreadConversation
                    Log.d("FBLNotificationReader", "saveNotifications: " + unreadConv.latestTimestamp)
                    val participants = unreadConv.participants
                    for (i in participants.indices) {
                        Log.d(
                            "FBLNotificationReader", "car conversation participant: " + participants[i]
                        )
                    }

                    val messages = unreadConv.messages
                    for (i in messages.indices) {
                        Log.d(
                            "FBLNotificationReader",
                            "car conversation message: " + messages[i]
                        )
                    }
                    // This return leaves process entirely, so car-extension notifications skip the
                    // text parsing below when no TreeNotificationProcessor instance exists.
                    if (TreeNotificationProcessor.instance == null) {
                        return
                    }
                    val bmp = carExtender.getLargeIcon()
                    val compressFormat = Bitmap.CompressFormat.PNG
                    val fileSave = conversationImageDir
                    fileSave.mkdirs()
                    val number = Random()
                    val randomNumber = number.nextInt(10000)
                    // The file name is fixed, so each car-extension notification replaces the
                    // image written by the previous one.
                    val file =
                        File(
                            fileSave,
                            "Image-testFBConversation.png" + ".jpg"
                        )
                    Log.i("ImageCacheUtils", "" + file)
                    if (file.exists()) {
                        file.delete()
                    }
                    try {
                        val out =
                            FileOutputStream(file)
                        // PNG is lossless, so the quality value of 90 has no effect.
                        bmp.compress(compressFormat, 90, out)
                        out.flush()
                        out.close()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
            }

            // Only BigTextStyle and InboxStyle templates are parsed. getString gives null for a
            // missing template, and other styles store nothing.
            val isBigTextStyle = extras
                .getString(Notification.EXTRA_TEMPLATE) != null &&
                    (extras
                        .getString(Notification.EXTRA_TEMPLATE) ==
                            Notification.BigTextStyle::class.java.name)
            val isInboxStyle =
                (extras
                    .getString(Notification.EXTRA_TEMPLATE) != null
                        && extras
                    .getString(Notification.EXTRA_TEMPLATE) == Notification.InboxStyle::class.java.name)

            val title = extras.getString(Notification.EXTRA_TITLE)
            if (isBigTextStyle || isInboxStyle) {
                // The tag must be non-null and hold a colon. "GROUP:12345" gives convType "GROUP"
                // and sNumber "12345", the key used to find the conversation.
                val nTag = sbn.tag!!
                val sNumber = nTag.substring(nTag.indexOf(":") + 1)
                val convType = nTag.substring(0, nTag.indexOf(":"))

                // Tags with any other type prefix are ignored.
                if (convType == "ONE_TO_ONE" ||
                    convType == "GROUP"
                ) {
                    val iGroup = convType == "GROUP"
                    Log.d("FBLNotificationReader", "saveNotifications: iGroup$iGroup$nTag")
                    val notificationGroup = sbn.notification
                    val subject = extras.getString(Notification.EXTRA_TITLE)
                    var notificationString: Array<CharSequence?>?
                    val notificationGroupList =
                        ArrayList<ParsedMessage>()
                    // Inbox style carries one message per line, while big text style is treated as
                    // a single message.
                    if (isInboxStyle) {
                        notificationString =
                            extras
                                .getCharSequenceArray(Notification.EXTRA_TEXT_LINES)
                    } else {
                        notificationString =
                            arrayOf<CharSequence?>(
                                extras.getString(Notification.EXTRA_BIG_TEXT)
                            )
                    }
                    // Lines are read from the last one to the first
                    for (i in notificationString!!.size - 1 downTo 0) {
                        val str = notificationString[i] as String
                        Log.d("FBNotification", "getNotificationFromString: $str")
                        val fbNotification = ParsedMessage()
                        val m1 = str
                        var sender = title
                        // In groups the sender comes from the line: "Ann: hi" gives "Ann", "Ann
                        // sent a photo." gives "Ann", and anything else gives "". One-to-one chats
                        // use the title.
                        if (iGroup) {
                            if (m1.contains(":")) {
                                sender = m1.substring(0, m1.indexOf(":")).trim { it <= ' ' }
                            } else if (!m1.contains(":") && m1.lowercase(Locale.getDefault()).contains(
                                    "sent a"
                                )
                            ) {
                                sender = m1.substring(
                                    0,
                                    m1.lowercase(Locale.getDefault()).indexOf("sent")
                                ).trim { it <= ' ' }
                            } else {
                                sender = ""
                            }
                        }
                        Log.d("FBNotification", "getNotificationFromString: $sender")
                        val type: String
                        // && binds tighter than ||. Group lines with a colon, and one-to-one lines
                        // not starting with "sent a", are text. The rest are "sent a"/"sent an"
                        // lines mapped to a media type.
                        if (iGroup && m1.contains(":") || !iGroup && !m1.lowercase(Locale.getDefault())
                                .startsWith("sent a")
                        ) {
                            type = "text"
                        } else {
                            var withoutSender = m1
                            if (iGroup) {
                                if (!m1.contains(":") && m1.lowercase(Locale.getDefault()).contains(
                                        "sent a"
                                    )
                                ) {
                                    withoutSender = m1.substring(
                                        m1.lowercase(Locale.getDefault()).indexOf("sent")
                                    ).trim { it <= ' ' }
                                } else {
                                    withoutSender = ""
                                }
                            }
                            Log.d("FBNotification", "getMessageType: notificationString -$str")
                            Log.d("FBNotification", "getMessageType: withoutSender -$withoutSender")
                            // Example: "Ann sent an attachment." becomes "sent an attachment.",
                            // then "attachment." after the prefix, then "attachment" once the dot
                            // is dropped, giving "web_link".
                            var withoutSenderSizeStart = "sent a"
                            if (withoutSender.lowercase(Locale.getDefault())
                                    .contains("sent an")
                            ) {
                                // Checked separately because "sent a" is a prefix of "sent an".
                                // Stripping only six characters would leave "n attachment." and a
                                // first word of "n".
                                withoutSenderSizeStart = "sent an"
                            }
                            var messageType = withoutSender.lowercase(Locale.getDefault())
                                .substring(withoutSenderSizeStart.length)
                                .trim { it <= ' ' }
                                .split(" ").toTypedArray()[0]
                            Log.d(
                                "FBNotification",
                                "getMessageType: withoutSender.toLowerCase() -" + withoutSender.lowercase(Locale.getDefault())
                            )
                            Log.d(
                                "FBNotification",
                                "getMessageType: withoutSender.toLowerCase().substring(\"sent a\".length() -" + withoutSender.lowercase(
                                    Locale.getDefault()
                                ).substring(6)
                            )
                            Log.d(
                                "FBNotification",
                                "getMessageType: withoutSender.toLowerCase().substring(\"sent a\".length() -" + withoutSender.lowercase(
                                    Locale.getDefault()
                                ).substring(6)
                            )
                            if (messageType.endsWith(".")) {
                                messageType = messageType.substring(0, messageType.length - 1)
                            }
                            Log.d("FBNotification", "getMessageType: messageType -$messageType")
                            // Any word not listed, including an empty one, falls back to "text".
                            type =
                                when (messageType) {
                                    "sticker" -> "media_sticker"
                                    "photo" -> "media_picture"
                                    "attachment" -> "web_link"
                                    "video" -> "media_video"
                                    "voice" -> "voicenote"
                                    "message" -> "media"
                                    else -> "text"
                                }
                        }

                        fbNotification
                            .type = type
                        if (type == "text" && !iGroup) {
                            fbNotification
                                .text = m1
                        } else if (type == "text" && iGroup) {
                            // Removes every occurrence of the sender, then the leading colon:
                            // "Ann: hi" becomes ": hi", then "hi" after substring and trim.
                            fbNotification
                                .text = m1.replace(sender!!, "").substring(1).trim { it <= ' ' }
                        } else {
                            fbNotification
                                .text = m1
                        }
                        fbNotification
                            .sender = sender

                        Log.d("FBNotification", "getNotificationFromString: NOTIFICATION $fbNotification")

                        notificationGroupList.add( fbNotification)
                    }
                    // This large icon, not the car-extension one, becomes the conversation avatar.
                    val avatarBitmap = sbn.notification.getLargeIcon()
                    Log.d("FBLNotificationReader", "saveNotifications: $sbn")
                    // sNumber is passed as the callback's sender and title as its text. The
                    // callback creates the conversation if findConversation finds none.
                    val cr =
                        ResultDispatcher(
                            ConversationLookupCallback(
                                this,
                                sbn,
                                sNumber,
                                title,
                                iGroup,
                                notificationGroupList,
                                avatarBitmap,
                            )
                        )
                    conversationDatabase.findConversation(
                        sNumber,
                        "facebook_lite",
                        cr
                    )
                }
            }
        }
    }

    override fun shouldHandle(sbn: StatusBarNotification): Boolean {
        return true
    }

    fun logBundle(b: Bundle?, prefix: String?) {
        for (key in b!!.keySet()) {
            Log.d("FBLNotificationReader", prefix + ": " + key + " -- " + b[key])
        }
    }

    /**
     * In one-to-one chats, messages whose sender differs from sender are stored as "sender_self".
     * notificationGroupList is matched against stored notifications in the order process built it.
     */
    fun saveMessages(
        avatarBitmap: Icon?,
        notification: StatusBarNotification,
        conversationEntity: ConversationEntity,
        sender: String?,
        notificationGroupList: java.util.ArrayList<ParsedMessage>
    ) {
        val conversationId = conversationEntity.id
        val instance =
            TreeNotificationProcessor.instance
                ?: return
        // The pending reply is registered before any message is stored. Without an instance or its
        // settings, nothing is stored.
        val replier = instance.notificationSettings ?: return
        replier.registerPendingReply(notification, conversationEntity, "facebook_lite")
        val pendingMessages = ArrayList<PendingMessage>()
        // Every message in one batch gets the same timestamp.
        val currentTimeMillis = System.currentTimeMillis()
        val nr = notificationDatabase
        val entities =
            nr.findNotifications(
                conversationId
            )
        var messageSendBatchSize = 0

        val len = notificationGroupList.size

        // Messages are new until the remaining ones match the stored ones in order;
        // matching stored messages that are not confirmed yet get confirmed
        var i = 0
        // Example: parsed [C, B, A] with stored [B, A] gives only C as new. A suffix counts as
        // stored only if it matches stored entries 0, 1, ... completely, so parsed [C, B, A] with
        // stored [B] stores all three. Entities confirmed during a partial match stay confirmed.
        while (i < len) {
            var got = false
            var j = 0
            var k = i
            val len2 = notificationGroupList.size
            while (k < len2) {
                if (entities.size >= j + 1) {
                    val entity = entities[j]
                    val `val2r` = entity.textContent
                    val confirmed = entity.confirmed
                    if (`val2r` == notificationGroupList[k].text) {
                        if (!confirmed!!) {
                            Log.d("FBLNotificationReader", "confirmNotificationAndSetToRead: ")
                            entity.confirmed = true
                            nr.updateNotification(
                                entity
                            )
                            conversationDatabase
                                .markConversationRead(entity.conversationId, nr)
                        }
                        k++
                        j++
                        got = true
                        continue
                    }
                }
                got = false
                break
            }
            if (got) {
                break
            }
            val fbNotification = notificationGroupList[i]
            val n = PendingMessage()
            n.setParsedMessage(fbNotification)
            n.setTimestamp(currentTimeMillis)
            pendingMessages.add(n)
            i++
        }
        var finalEntity: NotificationEntity? = null
        run {
            // Pending messages are inserted from last to first, so finalEntity ends as
            // pendingMessages[0], built from the first parsed line.
            var i = pendingMessages.size - 1
            while (i >= 0) {
                val processedEntity = pendingMessages[i]
                val fbNotification = processedEntity.getParsedMessage()!!
                Log.d(
                    "FBLNotificationReader",
                    "run: fbNotification.sender: " + fbNotification.sender
                )

                // Outside groups, anyone but the conversation's sender is the user
                var user: String?
                if (!conversationEntity.isGroup) {
                    user =
                        if (fbNotification
                                .sender == sender
                        ) {
                            sender
                        } else {
                            "sender_self"
                        }
                } else {
                    user = fbNotification.sender
                }
                val ct = fbNotification.type
                val text = fbNotification.text
                val timestamp = processedEntity.getTimestamp()
                val self = user == "sender_self"
                // New rows are always replied and unconfirmed. A later batch that matches them in
                // the loop above sets confirmed.
                val replied = true

                val confirmed = false

                val entity =
                    NotificationEntity(
                        conversationId,
                        user!!,
                        "facebook",
                        ct,
                        text,
                        null,
                        timestamp,
                        self,
                        replied,
                        confirmed
                    )

                entity.link = null
                finalEntity = entity
                // Only successful inserts are counted, and the count decides below whether the
                // conversation save is deferred.
                if (nr.insertNotification(
                        entity
                    )
                ) {
                    messageSendBatchSize++
                }
                i--
            }
        }
        // With no new messages nothing below runs, so the avatar and last items stay unchanged.
        if (finalEntity != null) {
            val finalSender = finalEntity.senderName
            val finalTimestamp = finalEntity.time
            // A count since the final timestamp is read only when the latest message is the user's
            // own. Otherwise newMessages is null.
            val newMessages =
                if (finalSender == "sender_self")
                    nr.countMessagesSince(
                        conversationEntity.id,
                        finalTimestamp
                    ) else null
            // Set last items
            val lastTime = conversationEntity.lastTime
            // lastTime only moves forward: a stored 1000 with a final 900 keeps the old last
            // items.
            if (lastTime != null) {
                if (lastTime < finalTimestamp) {
                    conversationEntity.lastTime = finalTimestamp
                    conversationEntity
                        .lastText = finalEntity.textContent
                    conversationEntity
                        .lastSender = finalSender
                }
            } else {
                conversationEntity.lastTime = finalTimestamp
                conversationEntity
                    .lastText = finalEntity.textContent
                conversationEntity
                    .lastSender = finalSender
            }
            // Set avatar
            conversationDatabase
                .saveAvatarIcon(conversationEntity, avatarBitmap, true)
            if (null != newMessages) {
                conversationEntity.messageCount = newMessages
                conversationDatabase.addConversation(conversationEntity, null)
                printConversation(conversationEntity)
            } else {
                val items =
                    nr.findCountableNotifications(
                        conversationEntity.id
                    )
                for (item in items) {
                }
                // If any row was inserted, saving is handed to TaskSwitchRunnable on the main
                // thread after 200 ms and messageCount is not set here. Otherwise it becomes the
                // number of countable notifications.
                if (messageSendBatchSize != 0) {
                    Handler(Looper.getMainLooper())
                        .postDelayed(
                            TaskSwitchRunnable(
                                3,
                                this,
                                conversationEntity
                            ),
                            200
                        )
                } else {
                    conversationEntity.messageCount = items.size
                    conversationDatabase
                        .addConversation(conversationEntity, null)
                    printConversation(conversationEntity)
                }
            }
        }
    }

    /**
     * Pairs a parsed message with the time it will be stored with. The timestamp stays 0 until
     * set.
     */
    class PendingMessage {
        private var parsedMessage: ParsedMessage? = null
        private var timestamp: Long = 0

        fun getParsedMessage(): ParsedMessage? {
            return parsedMessage
        }

        fun setParsedMessage(parsedMessage: ParsedMessage?) {
            this.parsedMessage = parsedMessage
        }

        fun getTimestamp(): Long {
            return timestamp
        }

        fun setTimestamp(timestamp: Long) {
            this.timestamp = timestamp
        }
    }
}
