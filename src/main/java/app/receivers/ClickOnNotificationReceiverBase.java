/*
 * Injects a ClickOnNotificationReceiver's dependencies on its first onReceive. It fetches the
 * component for the receiving context from Hilt's BroadcastReceiverComponentManager and casts it
 * to ClickOnNotificationInjector.
 */
package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evbetro.kotlintiles.talletia.broadcast.ClickOnNotificationReceiver;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class ClickOnNotificationReceiverBase extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        // The volatile flag lets later broadcasts skip locking, and the recheck under the lock
        // stops two racing calls from injecting twice.
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    ClickOnNotificationInjector injector =
                            (ClickOnNotificationInjector) BroadcastReceiverComponentManager.generatedComponent(context);
                    injector.inject((ClickOnNotificationReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
