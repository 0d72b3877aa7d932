/*
 * Turns usage-limit events for a target package into user-facing alerts: an in-app bottom sheet, a
 * full-screen dialog activity, and a custom-layout notification. The reminder and limit-reached
 * entry points first check overlay permission. With permission they start LimitDialogActivity and
 * may also post a notification; without it they post the notification only. The paused flag,
 * toggled by pause() and resume(), is the only mutable state and is read only when deciding on
 * that extra notification.
 */
package brarinex

import app.usage.UsageStore

import launcher.getAppLabel

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.RemoteViews

import androidx.core.graphics.drawable.IconCompat
import androidx.fragment.app.FragmentManager

import com.evbetro.kotlintiles.talletia.broadcast.ClickOnNotificationReceiver
import com.evbetro.kotlintiles.talletia.broadcast.CloseAppReceiver
import com.evbetro.kotlintiles.talletia.broadcast.RemindLaterReceiver
import com.evbetro.kotlintiles.talletia.ui.usagelimitreached.LimitDialogActivity
import com.evbetro.kotlintiles.talletia.ui.usagelimitreached.LimitBottomSheetFragment

import k1.l_2
import k1.p_2

import device.MiuiDetector

import appchecker.AppCheckerWrapper

class NotificationUiManager(
    private val context: Context,
    private val limitRepository: AppCheckerWrapper,
    private val usageChecker: UsageStore,
): DragController {

    /**
     * While true, sendNotificationIfDialogIsNotShown posts nothing, but startLimitDialog still
     * runs, so pausing silences only the accompanying notification.
     */
    private var paused = false

    override suspend fun isAppBlocked(packageName: String): Boolean {
        // Any package that usageChecker tracks is reported as blocked; no limit or elapsed time is
        // checked here.
        return usageChecker.isPackageTracked(packageName)
    }

    override fun pause() {
        paused = true
    }

    override fun resume() {
        paused = false
    }

    override fun showLimitReachedSheet(
        packageName: String,
        appName: String,
        fragmentManager: FragmentManager,
        isInApp: Boolean,
        minutesRemaining: Boolean,
        remaining: Int,
        listener: (() -> Unit)?
    ) {
        val limitReachedBottomSheetFragment = LimitBottomSheetFragment.newInstance()
        // The same string keys, including the hyphenated "package-name", are used for the intent
        // extras sent to the receivers and the dialog activity below.
        limitReachedBottomSheetFragment.arguments = Bundle().apply {
            putString("package-name", packageName)
            putString("app_name", appName)
            putBoolean("is_in_app", isInApp)
            putBoolean("minutes_remaining", minutesRemaining)
            putInt("remaining_minutes", remaining)
        }
        // The nullable listener is wrapped so that dismissing the sheet with no listener does
        // nothing.
        limitReachedBottomSheetFragment.dismissCallback = { listener?.invoke() }
        limitReachedBottomSheetFragment.show(fragmentManager, "LimitReachedBottomSheetFragment")
    }

    override suspend fun notifyReminder(targetPackageName: String, minutes: Int) {
        // Either way a notification can appear; with overlay permission it is posted only under
        // the conditions in sendNotificationIfDialogIsNotShown.
        if (Settings.canDrawOverlays(context)) {
            startLimitDialog(targetPackageName, true, minutes)
            sendNotificationIfDialogIsNotShown(
                targetPackageName,
                true,
                minutes,
            )
        } else {
            sendNotification(targetPackageName, minutes, true)
        }
    }

    override suspend fun notifyLimitReached(targetPackageName: String) {
        if (Settings.canDrawOverlays(context)) {
            // The dialog gets null for remaining minutes, while the notification path below is
            // given 5; with minutesRemaining false that 5 is not used, because the out-of-time
            // subtitle formats only the app name.
            startLimitDialog(targetPackageName, false, null)
            sendNotificationIfDialogIsNotShown(
                targetPackageName,
                false,
                5,
            )
        } else {
            sendNotification(targetPackageName, 5, false)
        }
    }

    fun sendNotification(
        targetPackageName: String,
        minutes: Int,
        minutesRemaining: Boolean
    ) {
        val packageInfo = p_2(context)

        // The notification id differs for when minutes are remaining and when the time has elapsed
        val notificationId = if (!minutesRemaining) {
            99
        } else {
            100
        }

        // Title of app in bold
        val appName = context.getAppLabel(targetPackageName)
        val spanText = SpannableString(appName)
        spanText.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            appName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        val title: String = context.getString(R.string.daily_limit_time_reached_title)
        // For a reminder with minutes = 3, time_remaining_description is formatted with 3 and the
        // app label; the out-of-time case ignores minutes.
        val subtitle: String = if (minutesRemaining) {
            context.getString(R.string.time_remaining_description, minutes, spanText)
        } else {
            // Expand span text to complete the sentence
            context.getString(R.string.out_of_time_description, spanText)
        }

        // Large icon bitmap
        val resources = context.resources
        val appIcon = BitmapFactory.decodeResource(resources, R.drawable.type_usage)

        //Custom collapsed and expanded layouts for the notification
        val remoteViewsCollapsed = RemoteViews(
            context.packageName,
            R.layout.attention_notification
        )
        val remoteViewsExpanded = RemoteViews(
            context.packageName,
            R.layout.attention_notification_expanded
        )

        // Both layouts show the same subtitle; only the expanded layout gets the buttons wired
        // below.
        remoteViewsCollapsed.setTextViewText(
            R.id.notification_body_txt,
            subtitle
        )
        remoteViewsExpanded.setTextViewText(
            R.id.notification_body_txt,
            subtitle
        )

        //Set onClick listener for Remind later button
        val remindLaterClickIntentPendingIntent = PendingIntent.getBroadcast(
            context,
            System.currentTimeMillis().toInt(),
            Intent(context, RemindLaterReceiver::class.java).apply {
                // The enclosing getBroadcast takes the current time truncated to an Int as its
                // request code, so successive calls get distinct codes, and FLAG_CANCEL_CURRENT
                // cancels any matching earlier PendingIntent before creating a new one.
                putExtra("package-name", targetPackageName)
                putExtra("minutes_remaining", minutesRemaining)
            },
            PendingIntent.FLAG_CANCEL_CURRENT
        )
        remoteViewsExpanded.setOnClickPendingIntent(
            R.id.notification_remind_later_btn,
            remindLaterClickIntentPendingIntent
        )

        //Set onClick listener for Close app button
        val mutableFlag =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                // From Android 12 (S) a PendingIntent must declare its mutability, so FLAG_MUTABLE
                // is added there; older versions use only FLAG_UPDATE_CURRENT, which refreshes the
                // extras of a matching existing PendingIntent.
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
        val closeAppPendingIntent = PendingIntent.getBroadcast(
            context,
            System.currentTimeMillis().toInt(),
            Intent(context, CloseAppReceiver::class.java).apply {
                // CloseAppReceiver receives only the mode, not the target package.
                putExtra("minutes_remaining", minutesRemaining)
            },
            mutableFlag
        )
        remoteViewsExpanded.setOnClickPendingIntent(
            R.id.notification_close_app_btn,
            closeAppPendingIntent
        )

        // Remind later stays visible only in the out-of-time notification; reminders hide it.
        if (minutesRemaining) {
            remoteViewsExpanded.setViewVisibility(
                R.id.notification_remind_later_btn,
                View.GONE
            )
        }

       //Actually create the notification with icon, views and channel
        val sbn = l_2.l_3(context, "Usage Goals")
            .apply {
                P.icon = R.drawable.type_usage
                i = if (appIcon == null) null else IconCompat(1).apply { b = appIcon }
                e = l_2.l_3.b(title)
                c(-1)
                f = l_2.l_3.b(subtitle)
                c(1)
                F = remoteViewsCollapsed
                G = remoteViewsExpanded
                H = remoteViewsExpanded
                val pendingFlag =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    } else {
                        PendingIntent.FLAG_UPDATE_CURRENT
                    }
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    System.currentTimeMillis().toInt(),
                    Intent(context, ClickOnNotificationReceiver::class.java).apply {
                        // Carries the same package and mode as the remind-later intent. The flags
                        // are chosen by the same version check as mutableFlag above.
                        putExtra("package-name", targetPackageName)
                        putExtra("minutes_remaining", minutesRemaining)
                    },
                    pendingFlag
                )
                h = pendingIntent
                d(128, true)
                e(
                    l_2.j_2().apply { e = l_2.l_3.b(subtitle) }
                )
                l = 2
                d(16, true)
            }
            .a()

        packageInfo.a(notificationId, sbn)
    }

    //Notifies only when the app itself is not in the foreground and the manager is not paused
    private suspend fun sendNotificationIfDialogIsNotShown(
        targetPackageName: String,
        minutesRemaining: Boolean,
        minutes: Int,
    ) {
        // On devices where MiuiDetector.isMiui() is false this returns at once, so there the
        // overlay dialog is the only alert.
        if (!MiuiDetector.isMiui()) {
            return
        }
        val packageFromForeground = limitRepository.getForegroundPackage(context)
        // Skips the notification when this app's own package is in the foreground or the manager
        // is paused; any other foreground package allows it.
        if (packageFromForeground != context.packageName && !paused) {
            sendNotification(
                targetPackageName,
                minutes,
                minutesRemaining,
            )
        }
    }

    /**
     * minutes is null for the limit-reached case, so "remaining_minutes" is then put as a null
     * extra.
     */
    private fun startLimitDialog(targetPackageName: String, minutesRemaining: Boolean, minutes: Int?){
        val intent = Intent(
            context.applicationContext,
            LimitDialogActivity::class.java
        )
        // NEW_TASK is required because the activity is started from the application context, not
        // from an Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putExtra("package-name", targetPackageName)
        intent.putExtra("minutes_remaining", minutesRemaining)
        intent.putExtra("remaining_minutes", minutes)

        context.applicationContext.startActivity(intent)
    }
}
