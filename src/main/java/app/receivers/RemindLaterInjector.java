/*
 * Declares the call through which a component injects dependencies into a RemindLaterReceiver.
 */
package app.receivers;

import com.evbetro.kotlintiles.talletia.broadcast.RemindLaterReceiver;

public interface RemindLaterInjector {
    void inject(RemindLaterReceiver remindLaterReceiver);
}
