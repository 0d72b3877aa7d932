/*
 * Builds and posts the usage-goals update notification from a WorkManager background job. The
 * scheduler uses the companion check to decide whether to enqueue this worker at all. That check
 * reads the first value of the repository's boolean flow. doWork takes title and text from string
 * resources, attaches launch intents for tap and for dismissal, and posts the notification on the
 * "Updates" channel before returning success.
 */
package com.daldatia.notifications

import android.app.PendingIntent
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import bindings.getAppComponent
import com.daldatia.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import logging.Logger
import app.notifications3.DelayedNotification
import notifier.sendNotification
import java.util.Calendar

class TalleTiaUpdateWorker(
    private val context: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(context, workerParams) {
    companion object {
        suspend fun showTalleTiaUpdateNotification(context: Context): Boolean {
            val fl: Flow<Boolean> = context.getAppComponent()
                .dorneDexRepository().flw
            // first() suspends until the flow emits once, then stops collecting and returns only
            // that first value.
            val r = fl.first()
            Logger.info("showTalleTiaUpdateNotification=$r")
            return r
        }
    }

    override suspend fun doWork(): Result {
        with(Logger) {
            val seconds = Calendar.getInstance()
            info("doWork seconds=${seconds.get(Calendar.SECOND)}")
            info("sendTalleTiaUpdateNotification")
            // Контент уведомления
            val title = context.getString(R.string.usage_goals_update_title)
            val message = context.getString(R.string.usage_goals_update_message)
            val notification = DelayedNotification(title, message)
            info("notification=$notification")
            // Tapping opens the app's launch activity with a boolean extra set. If
            // getLaunchIntentForPackage returns null, the extra is skipped.
            val pIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            pIntent?.putExtra("com.evbetro.USAGE_GOALS_UPDATE", true)
            // Request codes 1 and 2 differ, so the tap and dismiss PendingIntents stay separate
            // even though both target the launch intent. FLAG_UPDATE_CURRENT refreshes the extras
            // of an existing PendingIntent. Android 12 and later require an explicit mutability
            // flag, which is why FLAG_MUTABLE is added there.
            val pendingIntent = PendingIntent.getActivity(
                context, 1, pIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
            val pDismissedIntent =
                context.packageManager.getLaunchIntentForPackage(context.packageName)
            pDismissedIntent?.putExtra("com.evbetro.USAGE_GOALS_UPDATE_NOTIFICATION_DISMISSED", true)
            val pendingDismissedIntent = PendingIntent.getActivity(
                context, 2, pDismissedIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
            )
            val builder = NotificationCompat.Builder(
                context,
                "Updates"
            ).apply {
                setSmallIcon(R.drawable.ic_inbox)
                setContentTitle(title)
                setContentText(message)
                setStyle(NotificationCompat.BigTextStyle().bigText(message))
                setPriority(NotificationCompat.PRIORITY_DEFAULT)
                setContentIntent(pendingIntent)
                setDeleteIntent(pendingDismissedIntent)
                // Auto-cancel removes the notification when it is tapped. Swiping it away fires
                // the delete intent instead.
                setAutoCancel(true)
            }
            context.sendNotification(builder, "UpdatesUsage Goals")
            return Result.success()
        }
    }
}
