/*
 * Saves the negation of value through an edit action on the settings repository's data store. It
 * suspends until the edit is done.
 */
package app.task

import androidx.datastore.preferences.core.edit
import app.bindings2.getAppComponent
import app.settings2.SetShowOpenInAppNotificationActionAction

suspend fun NewTreeNotificationsView.UseRatioColorSetter(value: Boolean) {
    val dataStore = getAppComponent(context).settingsRepository()
    dataStore.dataStore.edit(SetShowOpenInAppNotificationActionAction(!value))
}
