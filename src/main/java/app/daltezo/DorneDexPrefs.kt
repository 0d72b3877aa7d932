package app.daltezo

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanKey
import androidx.datastore.preferences.preferencesDataStore

object DorneDexPrefs {
    /**
     * The delegate belongs to this object, so getDataStore gives every caller the same store for
     * this file name.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore("DorneDexDataStore")
    fun getDataStore(context: Context): DataStore<Preferences> {
        return context.dataStore
    }

    /**
     * Values already saved stay under these exact strings, so renaming one makes earlier stored
     * values unreachable.
     */
    val isUsageGoalCompletedKey: Preferences.Key<Boolean> = booleanKey("preference_is_usage_goal_completed")
    val isCreateDrawerCompletedKey: Preferences.Key<Boolean> = booleanKey("preferences_is_create_drawer_completed")
    val isRootWidgetCompletedKey: Preferences.Key<Boolean> = booleanKey("preference_is_root_widget_completed")
    val conversationsCompletedKey: Preferences.Key<Boolean> = booleanKey("preference_conversations_completed")
    val shouldShowPromptKey: Preferences.Key<Boolean> = booleanKey("preference_should_show_prompt")
}
