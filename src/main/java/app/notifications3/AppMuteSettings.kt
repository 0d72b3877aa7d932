/*
 * Gives any Context one shared Preferences DataStore file, which the mute flow reads and the mute
 * setter edits.
 */
package app.notifications3

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

internal val Context.appMuteSettingsDataStore: DataStore<Preferences> by preferencesDataStore("appmute_settings_preferences")
