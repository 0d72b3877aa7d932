/*
 * Declares the call through which a component injects dependencies into a CloseAppReceiver.
 */
package app.receivers;

import com.evbetro.kotlintiles.talletia.broadcast.CloseAppReceiver;

public interface CloseAppInjector {
    void inject(CloseAppReceiver closeAppReceiver);
}
