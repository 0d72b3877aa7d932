/*
 * Maps a user's dismissal of a posted notification back to its IdInService and records it. The
 * factory encodes the id and service into the intent action, joined by a separator. onReceive
 * splits that action apart and hands an UpdateDismissTimeAction to NotificationCanceller's
 * coroutine scope.
 */
package com.evbetro.bllocjavatree.data.databases.conversations.customnotifications

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import kotlinx.coroutines.launch
import logging.Logger2
import app.notification.NotificationCanceller
import app.notification.UpdateDismissTimeAction

@SuppressLint("UnspecifiedImmutableFlag")
class DismissNotificationReceiver : BroadcastReceiver() {

    class PendingIntentFactory {
        companion object {
            fun createPendingIntent(context: Context, idInService: IdInService): PendingIntent {
                val intent = Intent(context, DismissNotificationReceiver::class.java).apply {
                    // Every intent uses REQUEST_CODE 0. The per-conversation action therefore
                    // keeps PendingIntents for different conversations from matching and
                    // overwriting each other.
                    action = "${idInService.id}id_service_separator${idInService.service}"
                }

                return PendingIntent.getBroadcast(
                    context,
                    REQUEST_CODE,
                    intent,
                    if (Build.VERSION.SDK_INT >= 31) {
                        // Android 12 requires an explicit mutability flag. FLAG_UPDATE_CURRENT
                        // reuses an existing matching PendingIntent and updates its extras.
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                )
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 0
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action ?: return
        if (context == null) return

        Logger2.sink.log("Notification dismissed for $action")

        // For example, "7id_service_separatorsms" gives ["7", "sms"]. Any missing part becomes an
        // empty string, and parts after the second are ignored.
        val idAndService = action
            .split("id_service_separator")
        val id = idAndService.getOrNull(0) ?: ""
        val service = idAndService.getOrNull(1) ?: ""
        val idInService = IdInService(
            id,
            service,
        )

        // The update runs asynchronously, so onReceive returns right away.
        NotificationCanceller.launch {
            val dismissAction = UpdateDismissTimeAction(
                context,
                idInService
            )
            dismissAction.run()
        }
    }
}
