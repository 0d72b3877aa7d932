/*
 * Gives every Context one shared preferences DataStore, created lazily by the delegate, which
 * holds the locked-app set.
 */
package app.applock

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val settingsDataStoreDelegate = preferencesDataStore(name = "applock_settings_preferences")
internal val Context.appLockSettingsDataStore: DataStore<Preferences> by settingsDataStoreDelegate
