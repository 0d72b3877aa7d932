/*
 * Declares the preferences DataStore behind the conversation white list and the key that stores
 * the set of selected package names.
 */
package app.notification.reply

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

internal val Context.dataStore: DataStore<Preferences> by preferencesDataStore("ConversationWhiteListStore")

val selectedPackagesKey = stringSetPreferencesKey("preference_selected_packages")
