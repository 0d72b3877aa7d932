/*
 * Cancels one notification by id through the foreground service's notification manager when run,
 * so the cancel can be posted to a handler or executor.
 */
package app.work.foreground;

import androidx.work.impl.foreground.SystemForegroundService;

public final class CancelNotificationRunnable implements Runnable {
    public final SystemForegroundService service;
    public final int notificationId;

    public CancelNotificationRunnable(SystemForegroundService service2, int notificationId2) {
        this.service = service2;
        this.notificationId = notificationId2;
    }

    @Override
    public final void run() {
        this.service.mNotificationManager.cancel(this.notificationId);
    }
}
