/*
 * Saves the negation of value into the settings repository's data store through
 * SetUseRatioIconsForTreeNotificationsAction. It suspends until that edit finishes.
 */
package app.task

import androidx.datastore.preferences.core.edit
import app.bindings2.getAppComponent
import app.settings2.SetUseRatioIconsForTreeNotificationsAction

suspend fun NewTreeNotificationsView.UseRatioIconsSetter(value: Boolean) {
    val dataStore = getAppComponent(context).settingsRepository()
    dataStore.dataStore.edit(SetUseRatioIconsForTreeNotificationsAction(!value))
}
