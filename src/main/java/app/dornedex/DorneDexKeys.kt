package app.dornedex

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/**
 * Preferences data store holding the post-onboarding state
 */
val Context.dorneDexDataStore: DataStore<Preferences>
        by preferencesDataStore(name = "POST_ONBOARDING_STATE_NAME")
