/*
 * Declares the one call by which a component injects dependencies into a
 * ClickOnNotificationReceiver.
 */
package app.receivers;

import com.evbetro.kotlintiles.talletia.broadcast.ClickOnNotificationReceiver;

public interface ClickOnNotificationInjector {
    void inject(ClickOnNotificationReceiver clickOnNotificationReceiver);
}
