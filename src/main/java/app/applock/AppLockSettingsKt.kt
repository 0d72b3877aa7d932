package app.applock

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.news.NewsSourceUtils

private val settingsDataStoreDelegate = NewsSourceUtils.createPreferencesStore(name = "applock_settings_preferences")
/**
 * Declared once at top level, so every Context resolves through the same delegate.
 */
internal val Context.appLockSettingsDataStore: DataStore<Preferences> by settingsDataStoreDelegate
