/*
 * Registers a broadcast receiver for the custom notification action as soon as the handler is
 * built. For each broadcast it splits the conversation id into two pieces and looks up the cached
 * action for them and the action key. If there is a typed reply, it forwards the reply through the
 * action's PendingIntent and then stores it. If there is no reply, it fires the action directly.
 * It then always collapses the shade for open-in-app, cancels the notification, launches the
 * cancel use case and logs the extras.
 */
package app.notification

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import androidx.core.app.RemoteInputCompat
import androidx.core.content.ContextCompat
import app.bindings2.getAppComponent
import com.evbetro.bllocjavatree.data.databases.conversations.customnotifications.IdInService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@SuppressLint("WrongConstant")
class NotificationActionHandler(
    private val context: Context,
    private val cache: ActionCache,
) {

    init {
        // Each constructed handler registers its own receiver, so two handlers would each process
        // every broadcast. RECEIVER_NOT_EXPORTED keeps other apps from delivering this action.
        ContextCompat.registerReceiver(
            context,
            object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // The handler's context, not the receiver's parameter, is used for every send
                    // and repository below.
                    val appContext = this@NotificationActionHandler.context
                    val appExtras = intent.extras
                    // Null extras make idInService null, which skips the whole action block. The
                    // id splits on the divider literal: for example "a" + divider + "7" gives
                    // pieces "a" and "7", and any pieces after the second are ignored.
                    val idInService = appExtras?.let { it.getString("EXTRA_CONVERSATION_ID") ?: "" }
                        ?.let { conversationID ->
                            try {
                                val arr = conversationID.split("ID_IN_SERVICE_STRING_DIVIDER")
                                IdInService(arr[0], arr[1])
                            } catch (e: Error) {
                                null
                            }
                        }
                    idInService?.let {
                        // The "" default means a missing action key is looked up as an empty
                        // string rather than null.
                        val notificationActionKey = appExtras?.getString("EXTRA_ACTION_KEY", "")
                        // This is null when the intent has no remote-input results or no
                        // KEY_REPLY_ACTION entry, and that case selects the plain-send branch.
                        val reply = RemoteInput.getResultsFromIntent(intent)
                            ?.getCharSequence("KEY_REPLY_ACTION")?.toString()

                        // A null result makes both branches below do nothing.
                        val customNotificationAction = cache.getCachedAction(
                            it.service, it.id, notificationActionKey!!
                        )

                        if (reply != null) {
                            // Rebuilds each cached remote input so that results can be attached to
                            // a new intent for the original action.
                            customNotificationAction?.remoteInputs?.map { input ->
                                RemoteInputCompat.Builder(input.resultKey)
                                    .setLabel(input.label)
                                    .setChoices(input.choices)
                                    .setAllowFreeFormInput(input.allowFreeFormInput)
                                    .addExtras(input.extras)
                                    .build()
                            }?.toTypedArray()?.let { remoteInputs ->
                                Intent().let { intent ->
                                    Bundle().apply {
                                        // The same reply text is stored under every input's result
                                        // key. For example, two inputs "a" and "b" both receive
                                        // the reply.
                                        remoteInputs.forEach { remoteInput ->
                                            putCharSequence(remoteInput.resultKey, reply)
                                        }
                                    }.let { bundle ->
                                        RemoteInputCompat.addResultsToIntent(
                                            remoteInputs, intent, bundle
                                        )
                                        // This intent is used as the fill-in when sending the
                                        // action's PendingIntent. If the send fails, the stack
                                        // trace is printed and return@let skips storing the reply,
                                        // so a reply is recorded only after a successful send.
                                        try {
                                            customNotificationAction.actionIntent.send(
                                                appContext, 0, intent
                                            )
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            return@let
                                        }
                                        // The reply is written on Dispatchers.IO in the app
                                        // component's scope, so the storage work runs off the
                                        // receiver's thread.
                                        appContext.getAppComponent().coroutineScope().launch(Dispatchers.IO) {
                                            NotificationsRepository(
                                                createNotificationsStateRepo(appContext),
                                                createNotificationsStorageRepo(appContext),
                                            ).insertNotificationReplyInObject(
                                                appContext,
                                                it.service, it.id, reply
                                            )
                                        }
                                    }
                                }
                            }
                        } else {
                            // Without a reply the action is sent with no fill-in intent, and only
                            // a cancelled PendingIntent is caught.
                            try {
                                customNotificationAction?.actionIntent?.send()
                            } catch (e: PendingIntent.CanceledException) {
                                e.printStackTrace()
                            }
                        }
                    }

                    // For the open-in-app key, the system dialogs are closed so the notification
                    // shade collapses. Any exception is logged through Timber and processing
                    // continues.
                    try {
                        if (intent.extras?.getString("EXTRA_ACTION_KEY", "")
                            == "ACTION_KEY_OPEN_IN_APP"
                        ) {
                            appContext.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
                        }
                    } catch (e: Exception) {
                        Timber.e(e, "closeNotificationShadeForOpenInAppAction")
                    }

                    // The id is parsed again here, independent of the earlier block, so the
                    // notification is cancelled even when no cached action was found.
                    intent.extras?.let { it.getString("EXTRA_CONVERSATION_ID") ?: "" }?.let { conversationID ->
                        try {
                            val arr = conversationID.split("ID_IN_SERVICE_STRING_DIVIDER")
                            IdInService(arr[0], arr[1])
                        } catch (e: Error) {
                            null
                        }
                    }?.let {
                        NotificationCanceller.cancelNotification(appContext, it)
                    }

                    // A third parse feeds the cancel use case, which is launched in the app scope
                    // with that scope's own dispatcher.
                    intent.extras?.let { it.getString("EXTRA_CONVERSATION_ID") ?: "" }?.let { conversationID ->
                        try {
                            val arr = conversationID.split("ID_IN_SERVICE_STRING_DIVIDER")
                            IdInService(arr[0], arr[1])
                        } catch (e: Error) {
                            null
                        }
                    }?.let {
                        appContext.getAppComponent().coroutineScope().launch {
                            CancelNotificationUsecase(
                                CancelNotificationRepository(
                                    createServicesStateRepo(appContext),
                                    MessagingRepository(createMessagingDatabaseRepo(appContext)),
                                )
                            ).cancel(appContext, it)
                        }
                    }

                    // Writes every extra key and value to the log at error level.
                    intent.extras?.let { bundle ->
                        val TAG = "NotificationHandlerActi"
                        Log.e(TAG, "Dumping Intent start")
                        for (key: String in bundle.keySet()) {
                            Log.e(TAG, "[" + key + "=" + bundle[key] + "]")
                        }
                        Log.e(TAG, "Dumping Intent end")
                    }

                    // Logs the reply text at debug level whenever remote-input results are
                    // present.
                    RemoteInput.getResultsFromIntent(intent)?.let { reply ->
                        Log.d(
                            "NotificationHandlerActi",
                            "dumpReplyAction() called with: reply = " + reply.getCharSequence("KEY_REPLY_ACTION")
                        )
                    }
                }
            },
            IntentFilter("com.daldatia.action.custom_notification"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }
}
