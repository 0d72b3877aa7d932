/*
 * Builds and posts a replacement notification for one incoming status bar notification. run() has
 * the listener copy the original notification into the shared builder and add its actions. It then
 * sets a content intent according to a stored preference, may swap in the app's own small icon,
 * and attaches a delete intent aimed at DismissNotificationReceiver. After that it looks up the
 * conversation for idInService and stops if that conversation is muted. Otherwise it merges the
 * other notifications into a messaging-style notification and posts it under a tag built from the
 * id and service. Any throwable is logged and swallowed, so the caller never sees a failure.
 */
package com.evbetro.bllocjavatree.data.databases.conversations.customnotifications

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.graphics.drawable.Icon
import android.service.notification.StatusBarNotification
import apps.AppKeyProvider
import bindings.getAppComponent
import com.evbetro.bllocjavatree.R
import com.evbetro.bllocjavatree.data.databases.conversations.ConversationsRepository
import flows.awaitFirst
import kotlinx.coroutines.delay
import logging.Logger2
import app.notification.RatioNotificationListener

/**
 * Each job mutates the builder it is given, so one builder should not be shared by two running
 * jobs.
 */
internal class CustomNotificationJob(
    private val ratioNotificationListener: RatioNotificationListener,
    private val sbn: StatusBarNotification,
    private val notificationBuilder: Notification.Builder,
    private val idInService: IdInService,
    private val notifications: Array<StatusBarNotification>
) {
    /**
     * Must be called from a coroutine: both the delay and the settings reads suspend.
     */
    public suspend fun run() {
        try {
            delay(1000)

            val notification = sbn.notification
            // The setters below run after this call, so they override any content intent, icon,
            // colour or delete intent it may have copied over.
            ratioNotificationListener.applyOriginalNotification(notification, notificationBuilder, idInService)

            // awaitFirst suspends until the showActions setting emits, then passes that value on.
            ratioNotificationListener.addNotificationActions(
                notificationBuilder,
                idInService,
                getAppComponent(ratioNotificationListener.context).notificationSettings().showActions.awaitFirst()
            )

            // A stored value that is missing counts as true, so opening in Ratio is the default.
            val openNotificationsInRatio = ratioNotificationListener.treeViewSettings.preferences.getBoolean(
                "preference_click_on_notification_opens_ratio", true
            )

            if (openNotificationsInRatio) {
                val openViewAction = ratioNotificationListener.createOpenInRatioAction(idInService)
                val viewActionIntent = openViewAction.actionIntent
                notificationBuilder.setContentIntent(viewActionIntent)
            } else {
                // The action is built only to obtain its PendingIntent and is never added to the
                // builder.
                val openInAppAction = Notification.Action.Builder(
                    Icon.createWithResource(ratioNotificationListener.context, 2131231500),
                    "Open app",
                    ratioNotificationListener.createActionIntent(
                        "ACTION_KEY_OPEN_IN_APP",
                        idInService
                    )
                )
                    .build()
                notificationBuilder.setContentIntent(openInAppAction.actionIntent)
            }

            val shouldShowImages = getAppComponent(ratioNotificationListener.context).notificationSettings().useAppIcon.awaitFirst()

            // When this is false, the small icon and colour stay as applyOriginalNotification left
            // them.
            if (shouldShowImages) {
                notificationBuilder
                    .setColor(ratioNotificationListener.context.getColor(R.color.icon_tint_for_notifications))
                    .setSmallIcon(
                        Icon.createWithResource(
                            ratioNotificationListener.context,
                            AppKeyProvider.getIconResource(
                                AppKeyProvider.getAppKey(
                                    ratioNotificationListener.context,
                                    sbn.packageName
                                )
                            )
                        )
                    )
            }

            // Swiping the notification away fires a broadcast whose action encodes the id and
            // service, which the receiver decodes again.
            val actionIntent = DismissNotificationReceiver.PendingIntentFactory.createPendingIntent(ratioNotificationListener.context, idInService)

            notificationBuilder.setDeleteIntent(actionIntent)
            // This is built before the mute check, so it is built even for muted conversations
            // that are never posted.
            val customNotification = notificationBuilder.build()
            Logger2.sink.log("Create ratio notification for ${sbn.packageName}")

            // show notification if id for service isn't marked as read
            val conversation = ConversationsRepository.getInstance(ratioNotificationListener.context).dao.findConversation(idInService.id, idInService.service)

            Logger2.sink.log("Returned idInService for ${sbn.packageName} is $idInService")
            Logger2.sink.log("Returned conversation for ${sbn.packageName} is $conversation")

            // A null conversation, meaning none is stored, is not treated as muted and is still
            // posted.
            if (conversation?.muted == true) return

            // If mergeMessages returns null, nothing is posted.
            val messagingStyleNotification = ratioNotificationListener.mergeMessages(
                customNotification,
                notifications,
                idInService
            ) ?: return

            (ratioNotificationListener.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).apply {
                try {
                    // The tag and id 0 identify the notification, so a later post for the same
                    // conversation replaces it. For example, id "42" and service "sms" give the
                    // tag "42ID_IN_SERVICE_STRING_DIVIDERsms".
                    notify(
                        "${idInService.id}ID_IN_SERVICE_STRING_DIVIDER${idInService.service}",
                        0,
                        messagingStyleNotification
                    )
                } catch (e: SecurityException) {
                    // On a SecurityException the post is retried once, with the same tag, using
                    // the listener's text-stripped copy.
                    notify(
                        "${idInService.id}ID_IN_SERVICE_STRING_DIVIDER${idInService.service}",
                        0,
                        ratioNotificationListener.stripMessageText(messagingStyleNotification)
                    )
                }
            }
        } catch (e: Throwable) {
            Logger2.sink.e(e, "showNotificationIfNotRead CustomNotifications2")
        }
    }
}
