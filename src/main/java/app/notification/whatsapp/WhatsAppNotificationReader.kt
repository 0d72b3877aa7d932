package app.notification.whatsapp

import android.app.Person
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.service.notification.StatusBarNotification
import android.util.Log
import app.callbacks.ConversationActionRunnable
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationEntity
import com.evbetro.bllocjavatree.data.databases.notificationsdatabase.NotificationEntity
import com.evbetro.bllocjavatree.data.databases.utils.dataobjects.MessageMedia
import kotlinx.coroutines.launch
import logging.Logger2
import messaging.messageType
import processing.NotificationProcessor
import app.notifications2.TreeNotificationProcessor
import strings.isNullOrEmpty
import app.ui2.BundleDumper
import app.ui2.MediaFileCache
import app.ui2.ResultDispatcher

class WhatsAppNotificationReader(
    context: Context,
    name: String
) : NotificationProcessor(context, name) {
    /**
     * Wall-clock milliseconds of the last notification that shouldHandle classed as media. 0 means
     * none has been seen yet.
     */
    var lastMediaTime: Long = 0L

    /**
     * Returns false for null and for media notifications, so only text-like WhatsApp notifications
     * reach process.
     */
    override fun shouldHandle(sbn: StatusBarNotification?): Boolean {
        return if (sbn != null) {
            val extras = sbn.notification.extras
            // A notification without "android.messages" counts as media if it arrives within 5000
            // ms of the last media one. For example, with lastMediaTime = 10000, anything before
            // 15000 is skipped.
            val hasMedia =
                if (extras.containsKey("android.messages")) {
                    val messages = extras.get("android.messages") as Array<out Parcelable>?
                    if (messages != null) {
                        val method = messageType((messages[messages.size - 1] as Bundle).getCharSequence("text"))
                        val uri = (messages.lastOrNull() as? Bundle)?.containsKey("uri") ?: false

                        if (uri || method == "media_picture" || method == "media_sticker") {
                            // Opens the 5 s window in which later notifications without a message
                            // list are treated as part of the same media post.
                            this.lastMediaTime = System.currentTimeMillis()
                            true
                        } else {
                            messages.forEach { (it as Bundle).containsKey("uri") }

                            false.apply { Log.d("WANotificationReader", "hasMedia: $this") }
                        }
                    } else {
                        Log.d("WANotificationReader", "hasMedia: false")
                        false
                    }
                } else this.lastMediaTime >= System.currentTimeMillis() - 5000L



            !hasMedia
        } else false
    }


    override suspend fun process(sbn: StatusBarNotification?) {
        if (sbn != null) {
            // Every early exit below still ends with the final notification log
            run reading@{
                // Only WhatsApp notifications are read. Other packages fall through to the final
                // log.
                if (sbn.packageName != "com.whatsapp") return@reading

                // Initial guess from the channel id. Overridden below when the extras carry
                // android.isGroupConversation.
                var isGroupConversation = sbn.notification.channelId.startsWith("group_chat_")
                val extras = sbn.notification.extras

                // android.app.Person exists from API 28. These blocks only log, and each has its
                // own try so a missing key (thrown by !!) skips just that block.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    try {
                        val messagingUser = extras.getParcelable<Person>("android.messagingUser")!!
                        Log.d("WANotificationReader", "PERSON: android.messagingUser person.getName() " + messagingUser.name)
                        Log.d("WANotificationReader", "PERSON: android.messagingUser person.getKey() " + messagingUser.key)
                        Log.d("WANotificationReader", "PERSON: android.messagingUser person.getUri() " + messagingUser.uri)
                        Log.d(
                            "WANotificationReader",
                            "PERSON: android.messagingUser person.hashCode() " + messagingUser.hashCode()
                        )
                        Log.d(
                            "WANotificationReader",
                            "PERSON: android.messagingUser person.isImportant() " + messagingUser.isImportant()
                        )
                        Log.d(
                            "WANotificationReader",
                            "PERSON: android.messagingUser person.isBot() " + messagingUser.isBot
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        val stylePerson = extras.getParcelable<Person>("android.messagingStyleUser")!!
                        Log.d(
                            "WANotificationReader",
                            "PERSON: android.messagingStyleUserperson.getName() " + stylePerson.name
                        )
                        Log.d(
                            "WANotificationReader",
                            "PERSON: android.messagingStyleUserperson.getKey() " + stylePerson.key
                        )
                        Log.d(
                            "WANotificationReader",
                            "PERSON: android.messagingStyleUserperson.getUri() " + stylePerson.uri
                        )
                        Log.d(
                            "WANotificationReader",
                            "PERSON: android.messagingStyleUserperson.hashCode() " + stylePerson.hashCode()
                        )
                        Log.d(
                            "WANotificationReader",
                            "PERSON: android.messagingStyleUserperson.isImportant() " + stylePerson.isImportant()
                        )
                        Log.d(
                            "WANotificationReader",
                            "PERSON: android.messagingStyleUserperson.isBot() " + stylePerson.isBot
                        )
                        Log.d("WANotificationReader", "CONVERSATION_TITLE PERSON NAMME: -------------------------- ")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        val peopleList = extras.getParcelableArrayList<Parcelable>("android.people.list")!!
                        peopleList.forEach { parcelable ->
                            val person = parcelable as Person
                            Log.d("WANotificationReader", "PERSON: android.people.listperson.getName() " + person.name)
                            Log.d("WANotificationReader", "PERSON: android.people.listperson.getKey() " + person.key)
                            Log.d("WANotificationReader", "PERSON: android.people.listperson.getUri() " + person.uri)
                            Log.d(
                                "WANotificationReader",
                                "PERSON: android.people.listperson.hashCode() " + person.hashCode()
                            )
                            Log.d(
                                "WANotificationReader",
                                "PERSON: android.people.listperson.isImportant() " + person.isImportant()
                            )
                            Log.d(
                                "WANotificationReader",
                                "PERSON: android.people.listperson.isBot() " + person.isBot
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                val userName: String
                val title: String?
                val messages: Array<out Parcelable>?
                val conversationIcon: Icon?
                try {
                    Log.d("WANotificationReader", "saveNotifications: EXTRAS " + BundleDumper.bundleToString(extras))


                    // Our own display name, used to recognise outgoing messages. It is empty when
                    // absent, so only senders with an empty name would match.
                    userName = if (extras.containsKey("android.selfDisplayName")) {
                        extras.getString("android.selfDisplayName") ?: ""
                    } else {
                        ""
                    }


                    if (extras.containsKey("android.isGroupConversation")) {
                        isGroupConversation = extras.getBoolean("android.isGroupConversation")
                    }


                    // Drops a trailing parenthesised suffix, e.g. "Family (3 messages)" becomes
                    // "Family". position > 0 keeps titles that start with '(' unchanged. The trim
                    // removes spaces and control characters up to ' '.
                    var tempTitle = if (extras.containsKey("android.conversationTitle")) {
                        val temp = extras.getString("android.conversationTitle")!!
                        val position = temp.indexOf('(')
                        if (position > 0) {
                            val test = temp.substring(startIndex = 0, endIndex = position)
                            test.trim { it <= ' ' }
                        } else {
                            temp
                        }
                    } else {
                        ""
                    }



                    // In one-to-one chats android.title names the other party. It is replaced by
                    // the conversation title when it equals our own display name.
                    title = if (isGroupConversation) {
                        tempTitle
                    } else {
                        val androidTitle = extras.getString("android.title")
                        if (androidTitle == userName) tempTitle else androidTitle
                    }


                    extras.keySet().forEach { key ->
                        Log.d("WANotificationReader", "CONVERSATION_TITLEr: $key -- ${extras.get(key)}")
                    }


                    val wearableExtensions = extras.getBundle("android.wearable.EXTENSIONS")?.also {
                        it.keySet().forEach { key ->
                            Log.d("WANotificationReader", "wearableExtensions: $key -- ${it.get(key)}")
                        }
                    }

                    // Throws when there are no wearable extensions. The catch keeps this
                    // logging-only step from aborting the read.
                    try {
                        wearableExtensions!!.getParcelableArray("pages")?.forEach { page ->
                            Log.d("WANotificationReader", "WEARABLE PAGE: $page")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    // Any exception while reading the extras aborts the whole notification via
                    // return@reading.
                    messages = if (!extras.containsKey("android.messages")) {
                        null
                    } else {
                        extras.get("android.messages") as Array<out Parcelable>?
                    }

                    conversationIcon = sbn.notification.getLargeIcon()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@reading
                }

                if (messages == null) {
                    Log.d("WANotificationReader", "CONVERSATION_TITLEr: NO MESSAGES")
                    return@reading
                }

                messages.forEach { state ->
                    state as Bundle
                    var sender = if (state.containsKey("sender")) state.getString("sender") else null
                    var message: CharSequence? = if (state.containsKey("text")) state.getCharSequence("text") else null
                    // Messages without a timestamp get 0.
                    var time = if (state.containsKey("time")) state.getLong("time") else 0L

                    if (state.containsKey("type")) {
                        Log.d(
                            "WANotificationReader",
                            "TEST_TYPE  testType: " + state.getString("type")
                        )
                    } else {
                        Log.d("WANotificationReader", "TEST_TYPE  NOTHING")
                    }

                    // senderFinal is compared against the raw sender before it is rewritten below.
                    // In groups it is replaced by the group title, which then drives file names
                    // and the conversation lookup.
                    var senderFinal = if (sender != userName) sender else ""
                    if (isGroupConversation) senderFinal = title

                    // "sender_self" is the marker saveMessageInDb2 uses to flag our own messages,
                    // so this must stay in sync with the checks there.
                    if (sender == userName) {
                        sender = "sender_self"
                    }

                    val typeFinal = messageType(message)

                    val trimmedTitle = senderFinal!!.trim { it <= ' ' }
                    // Messages whose conversation title is blank after trimming are skipped
                    // entirely.
                    if (trimmedTitle != "") {
                        Log.d("WANotificationReader", "saveMessageWA: 1")

                        val finalMessageMedia: MessageMedia? =
                            if (messageType(message) == "media_picture") {
                                Log.d("WANotificationReader", "saveMessageWA: 2")

                                val hasMediaUri = state.containsKey("uri")
                                if (hasMediaUri) {
                                    val mediaUri = state.get("uri").toString()

                                    Log.d("WANotificationReader", "saveMessageWA: 3")

                                    // For example, title "John Doe" with time 1234 gives
                                    // "JohnDoewhatsapp1234.jpeg". When "time" is absent the number
                                    // is 0, so same-titled pictures share a name.
                                    val fileName =
                                        trimmedTitle.replace(" ", "") +
                                            "whatsapp" +
                                            time +
                                            ".jpeg"
                                    MediaDownloadTasks(
                                        mediaUri,
                                        fileName,
                                        "media_picture",
                                        Bitmap.CompressFormat.PNG,
                                        sbn
                                    ).execute()

                                    MessageMedia(
                                        fileName,
                                        "media_picture",
                                        null,
                                        mediaUri
                                    ).also {
                                        Log.d("MediaAdded", "WA Notification $it")
                                    }
                                } else {
                                    // With no uri on the picture, a bulk media download is started
                                    // instead, but only while the listener is connected. If no
                                    // processor instance exists, this message is skipped via
                                    // return@forEach.
                                    TreeNotificationProcessor.instance?.let {

                                        if (TreeNotificationProcessor.listenerConnected) {
                                            it.launch {
                                                it.downloadMediaNotifications()
                                            }
                                        }



                                    } ?: return@forEach
                                    null
                                }
                            } else if ((messageType(message) == "voicenote" || messageType(
                                    message
                                ) == "audio") && state.containsKey("uri")
                            ) {
                                val mediaUri = state.get("uri").toString()
                                val fileName =
                                    trimmedTitle.replace(" ", "") +
                                        "whatsapp" +
                                        time +  ".opus"

                                // Without a processor instance there is no context for the cache
                                // path, so the message is skipped.
                                val rece = TreeNotificationProcessor.instance ?: return@forEach

                                MediaDownloadTasks(
                                    mediaUri, fileName, "audio", Bitmap.CompressFormat.PNG, sbn
                                ).execute()
                                try {
                                    val mediaFileFromCache =
                                        MediaFileCache.getCachedMediaDir(
                                            rece.context,
                                            fileName
                                        )
                                    MessageMedia(
                                        fileName,
                                        "audio",
                                        null,
                                        mediaFileFromCache
                                    ).also {
                                        // Keeps only the text between the last '(' and the final
                                        // character, e.g. "Voice message (0:12)" becomes "0:12".
                                        // If the text is not a plain String the cast fails and the
                                        // text stays as it was.
                                        try {
                                            val message1 = message as String
                                            message =
                                                message1.substring(
                                                    message1.lastIndexOf("(") + 1,
                                                    message1.length - 1
                                                )
                                        } catch (e: Exception) {
                                        }
                                    }
                                } catch (e: Exception) {
                                    // Any failure resolving the cached path leaves the message
                                    // without media instead of dropping it.
                                    null
                                }
                            } else {
                                null
                            }


                        // The shortcut id is the key under which the conversation is looked up and
                        // stored.
                        val conversationId = sbn.notification.shortcutId

                        // Removes the left-to-right mark U+200E so a title with and without it
                        // maps to the same conversation.
                        val finalConversationTitle = trimmedTitle.replace("\u200E", "")

                        Logger2.shared.info(
                            StringBuilder("createConversationAndSaveMessageInDb() called with: finalConversationTitle = [")
                                .append(finalConversationTitle).append("], idInService = [")
                                .append(conversationId).append("], isGroupConversation = [")
                                .append(isGroupConversation).append("], sbn = [")
                                .append(sbn).append("], senderFinal = [")
                                .append(sender).append("], conversationIcon = [")
                                .append(conversationIcon).append("], typeFinal = [")
                                .append(typeFinal).append("], textFinal = [")
                                .append(message).append("], finalMessageMedia = [")
                                .append(finalMessageMedia).append("], timeFinal = [")
                                .append(time).append(']').toString()
                        )

                        val callback =
                            NotificationSaveCallback(
                                this,
                                finalConversationTitle,
                                conversationId,
                                isGroupConversation,
                                sbn,
                                sender,
                                conversationIcon,
                                typeFinal,
                                message,
                                finalMessageMedia,
                                time
                            )
                        val dispatcher = ResultDispatcher(callback)

                        // Lookup is asynchronous. Saving continues in the callback with the values
                        // captured here, not in this loop.
                        conversationDatabase.loadConversation(
                            conversationId,
                            "whatsapp",
                            dispatcher
                        )
                    }
                }
            }
            // Runs after the run block, so every return@reading above still logs the notification.
            val notificationUtils = Logger2.shared
            notificationUtils.tag("NotificationUtils")
            notificationUtils.debug("printNotification: $sbn")
        }

    }




    /**
     * Serialises saves on this reader so the read-modify-write of the conversation row is not
     * interleaved.
     */
    @Synchronized
    fun saveMessageInDb2(
        conversation: ConversationEntity,
        sbn: StatusBarNotification?,
        senderFinal: String?,
        conversationIcon: Icon?,
        typeFinal: String?,
        textFinal: CharSequence?,
        finalMessageMedia: MessageMedia?,
        timeFinal: Long
    ) {
        try {
            Log.d(
                "WANotificationReader",
                "saveMessageInDb() called with: conversation = [" + conversation + "], sbn = [" + sbn + "], senderFinal = [" + senderFinal + "], conversationIcon = [" + conversationIcon + "], typeFinal = [" + typeFinal + "], textFinal = [" + textFinal + "], finalMessageMedia = [" + finalMessageMedia + "], timeFinal = [" + timeFinal + "]"
            )


            // Without a processor or its settings nothing is saved or registered, and no error is
            // raised.
            val r = TreeNotificationProcessor.instance ?: return
            val settings = r.notificationSettings ?: return
            settings.registerNotification(
                sbn,
                conversation,
                "whatsapp"
            )

            val message =
                NotificationEntity(
                    conversation.id,
                    senderFinal,
                    "whatsapp",
                    typeFinal,
                    "$textFinal",
                    null,
                    timeFinal,
                    senderFinal == "sender_self",
                    true,
                    false
                )
            message.media = finalMessageMedia

            val db = notificationDatabase
            val exists = db.saveMessage(message)

            // For our own messages the count from findMessageCount replaces messageCount and the
            // conversation is saved directly. For others usIds is null and the delayed path below
            // runs.
            val usIds = if (senderFinal == "sender_self") {
                db.findMessageCount(conversation.id, timeFinal)

            } else {
                null

            }

            val latestConversationTime = conversation.lastMessageTime
            // The preview is updated when there is no previous time, the message is newer, or the
            // stored time lies more than 2 s in the future, which repairs a bad earlier value.
            if (latestConversationTime == null || latestConversationTime < timeFinal || latestConversationTime > System.currentTimeMillis() + 2000L) {
                // Timestamps more than 2 s ahead are clamped to now. For example, with now =
                // 10000, timeFinal 13000 is stored as 10000.
                conversation.lastMessageTime = if (timeFinal > System.currentTimeMillis() + 2000L) System.currentTimeMillis() else timeFinal
                conversation.lastMessageText = message.textContent
                conversation.lastMessageSender = senderFinal
            }

            conversationDatabase.updateConversation(conversation, conversationIcon, false)

            // Filled in on the object after updateConversation has already run.
            if (conversation.shortIdentifier.isNullOrEmpty()) {
                conversation.shortIdentifier = stripDomain(conversation.identifier)
            }

            if (usIds == null) {
                val messages = notificationDatabase.getMessages(conversation.id)
                messages.forEach { entity ->
                }

                if (exists) {
                    // Posted to the main thread after 200 ms. The saveMessage result selects
                    // DelayedSaveRunnable with 0 or ConversationActionRunnable with 1.
                    Handler(Looper.getMainLooper()).postDelayed(
                        DelayedSaveRunnable(
                            0,
                            this,
                            conversation
                        ), 200L
                    )
                } else {
                    Handler(Looper.getMainLooper()).postDelayed(
                        ConversationActionRunnable(
                            1,
                            this,
                            conversation
                        ), 200L
                    )
                }
            } else {
                conversation.messageCount = usIds.toInt()
                conversationDatabase.saveConversation(conversation, null)
            }
        } catch (e: Exception) {
            // Any failure is only logged, and steps already done, such as the saved message, are
            // not undone.
            Logger2.shared.error(e, "WANotificationReader saveMessageInDb")
            e.printStackTrace()
        }
    }

    companion object {
        @JvmStatic
        fun stripDomain(identifier: String?): String? {
            return if (identifier == null || identifier.isEmpty()) {
                null
            } else {
                val atIndex = identifier.indexOf('@')
                if (atIndex > 0) {
                    identifier.substring(0, atIndex)
                } else {
                    null
                }
            }
        }
    }
}
