/*
 * Declares the call through which a component injects dependencies into a
 * SenderChooserResultBroadcast.
 */
package app.receivers;

import com.evbetro.kotlintiles.talletia.broadcast.SenderChooserResultBroadcast;

public interface SenderChooserResultInjector {
    void inject(SenderChooserResultBroadcast senderChooserResultBroadcast);
}
