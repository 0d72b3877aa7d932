/*
 * Declares the app settings Preferences DataStore, exposed as a Context extension backed by one
 * delegate.
 */
package app.settings2

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val dataStoreDelegate = preferencesDataStore("app_settings_preferences")

val Context.appSettingsDataStore by dataStoreDelegate
