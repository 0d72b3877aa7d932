/*
 * Callbacks that mirror NotificationListenerService events: posted and removed notifications with
 * the current ranking map, ranking updates and listener hint changes. The removal callback also
 * receives an array of notifications.
 */
package app.notification.listener;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

public interface NotificationListener {
    void onNotificationPosted(StatusBarNotification statusBarNotification, NotificationListenerService.RankingMap rankingMap);

    void onListenerHintsChanged(int hints);

    void onNotificationsRemoved(StatusBarNotification statusBarNotification, NotificationListenerService.RankingMap rankingMap, StatusBarNotification[] statusBarNotificationArr);

    void onRankingUpdate(NotificationListenerService.RankingMap rankingMap);
}
