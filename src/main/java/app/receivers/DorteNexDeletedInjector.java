/*
 * Declares how a component injects dependencies into a DorteNexDeletedNotificationReceiver.
 */
package app.receivers;

import com.evbetro.kotlintiles.talletia.broadcast.DorteNexDeletedNotificationReceiver;

public interface DorteNexDeletedInjector {
    void inject(DorteNexDeletedNotificationReceiver dorteNexDeletedNotificationReceiver);
}
