/*
 * Injects a SenderChooserResultBroadcast's dependencies on the first onReceive, taking the
 * component from the receiving context; later calls do nothing.
 */
package app.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evbetro.kotlintiles.talletia.broadcast.SenderChooserResultBroadcast;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

public abstract class SenderChooserResultReceiverBase extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object lock = new Object();

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!injected) {
            synchronized (lock) {
                if (!injected) {
                    SenderChooserResultInjector injector =
                            (SenderChooserResultInjector) BroadcastReceiverComponentManager.generatedComponent(context);
                    // This cast throws ClassCastException unless the runtime object is a
                    // SenderChooserResultBroadcast, and the flag then stays false.
                    injector.inject((SenderChooserResultBroadcast) this);
                    injected = true;
                }
            }
        }
    }
}
