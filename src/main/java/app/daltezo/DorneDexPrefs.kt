/*
 * Provides one preferences DataStore for the app and the boolean keys read from it. Callers get
 * the store through getDataStore and then read or write flags with these keys;
 * ShouldShowPromptFlow reads shouldShowPromptKey from each snapshot.
 */
package app.daltezo

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

object DorneDexPrefs {
    /**
     * The delegate belongs to this object, so getDataStore gives every caller the same store for
     * this file name.
     */
    private val Context.prefsDataStore: DataStore<Preferences> by preferencesDataStore("DorneDexDataStore")
    /**
     * The preferencesDataStore delegate builds the store from the application context, so an
     * activity and the application both get the same instance.
     */
    fun getDataStore(context: Context): DataStore<Preferences> {
        return context.prefsDataStore
    }

    /**
     * These strings are the names stored on disk. Changing one makes values saved under the old
     * name read back as absent.
     */
    val isUsageGoalCompletedKey: Preferences.Key<Boolean> = booleanPreferencesKey("preference_is_usage_goal_completed")
    val isCreateDrawerCompletedKey: Preferences.Key<Boolean> = booleanPreferencesKey("preferences_is_create_drawer_completed")
    val isRootWidgetCompletedKey: Preferences.Key<Boolean> = booleanPreferencesKey("preference_is_root_widget_completed")
    val conversationsCompletedKey: Preferences.Key<Boolean> = booleanPreferencesKey("preference_conversations_completed")
    val shouldShowPromptKey: Preferences.Key<Boolean> = booleanPreferencesKey("preference_should_show_prompt")
}
