/*
 * Reposted notifications send their action taps to a broadcast receiver, which replays the
 * original app's action. The receiver is registered in init, as soon as the class is built. It
 * looks up the stored action, cancels the reposted notification and fires the original
 * PendingIntent. If the user typed a reply, that text goes out as the original action's
 * remote-input results. RatioNotificationSender fills actionsByKey before each repost, and the
 * receiver reads it when the user taps.
 */
package ratio.notification

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.RemoteInput
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.app.RemoteInput as RemoteInputCompat
import androidx.core.content.ContextCompat
import app.logging.Logger2
import app.notification5.NotificationListenerHandle
import app.tree.repository.TreeRepository

@SuppressLint("WrongConstant")
class RatioNotificationActions(
    val context: Context,
    private val treeRepository: TreeRepository
) {
    /**
     * Outer key is the original StatusBarNotification key, which is also the tag of the reposted
     * notification; inner key is the action's index as a string ("0", "1", …). Entries are written
     * by RatioNotificationSender before notify, so a tap can only resolve actions stored by an
     * earlier repost.
     */
    val actionsByKey = mutableMapOf<String, MutableMap<String, Notification.Action>>()

    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // Registered as exported for the custom action string that RatioNotificationSender puts in
        // every action's broadcast Intent.
        ContextCompat.registerReceiver(context, object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null) {
                    return
                }

                // Missing extras become empty strings, so the lookups below find nothing unless an
                // entry was stored under that exact key.
                val idInService = intent.getStringExtra("EXTRA_ID_IN_SERVICE") ?: ""
                val actionKey = intent.getStringExtra("EXTRA_ACTION_KEY") ?: ""

                // Tag plus id 0 matches the notify(key, 0) call in RatioNotificationSender, so the
                // repost goes away on any action tap.
                notificationManager.cancel(idInService, 0)

                val result = RemoteInput.getResultsFromIntent(intent)
                // "KEY_REPLY_ACTION" is the single remote input the sender attaches to actions
                // that had remote inputs.
                val reply = result?.getCharSequence("KEY_REPLY_ACTION")?.toString()

                if (reply != null) {
                    // Forward the typed reply to every remote input of the original action
                    actionsByKey[idInService]?.get(actionKey)?.let { action ->
                        val remoteInputs = action.remoteInputs ?: return

                        val sendIntent = Intent()
                        val bundle = Bundle()
                        // The same text goes under every result key; an original action with
                        // inputs "a" and "b" gets the reply in both.
                        remoteInputs.forEach {
                            bundle.putCharSequence(it.resultKey, reply)
                        }
                        // addResultsToIntent from androidx takes compat inputs, so each platform
                        // input is copied with its label, choices, free-form flag and extras.
                        val remoteInputCompats = remoteInputs.map { remoteInput ->
                            RemoteInputCompat.Builder(remoteInput.resultKey)
                                .setLabel(remoteInput.label)
                                .setChoices(remoteInput.choices)
                                .setAllowFreeFormInput(remoteInput.allowFreeFormInput)
                                .addExtras(remoteInput.extras)
                                .build()
                        }

                        val remoteInputArray = remoteInputCompats.toTypedArray()

                        RemoteInputCompat.addResultsToIntent(
                            remoteInputArray,
                            sendIntent,
                            bundle
                        )

                        try {
                            // sendIntent is the fill-in intent, so the original app reads the
                            // results as if typed in its own notification.
                            action.actionIntent.send(this@RatioNotificationActions.context, 0, sendIntent)
                        } catch (ex: Exception) {
                            Logger2.d(ex)
                        }
                    }
                } else {
                    try {
                        // Without a reply, the original action fires unchanged; no entry means
                        // nothing is sent.
                        actionsByKey[idInService]?.get(actionKey)
                            ?.actionIntent
                            ?.send()
                    } catch (e: Exception) {
                        Logger2.d(e)
                    }
                }
            }
        }, IntentFilter("com.evbetro.tree.data.processor.send.actions"), ContextCompat.RECEIVER_EXPORTED)
    }

    suspend fun dismissNotification(threadId: Long) {
        // The thread's stored tag is the key used to post the repost; an unknown thread or null
        // tag does nothing. emit suspends until collectors of dismissRequests accept it.
        treeRepository.treeDb.threadDao().findById(threadId)?.tag?.let { key ->
            NotificationListenerHandle.dismissRequests.emit(key)
            notificationManager.cancel(key, 0)
        }
    }
}
