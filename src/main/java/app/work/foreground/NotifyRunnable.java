/*
 * Shows a notification under the given id through the service's notification manager when run.
 * Under NotificationManager.notify, reusing an id that is still shown updates that notification
 * instead of adding another.
 */
package app.work.foreground;

import android.app.Notification;

import androidx.work.impl.foreground.SystemForegroundService;

public final class NotifyRunnable implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;
    public final Notification notification;

    public NotifyRunnable(SystemForegroundService service2, int notificationId2, Notification notification2) {
        this.service = service2;
        this.notificationId = notificationId2;
        this.notification = notification2;
    }

    @Override
    public final void run() {
        this.service.mNotificationManager.notify(this.notificationId, this.notification);
    }
}
