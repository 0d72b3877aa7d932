package app.daltezo

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.bindings2.nameKey
import app.news.NewsSourceUtils

object DorneDexPrefs {
    /**
     * The delegate belongs to this object, so getDataStore6 gives every caller the same store for
     * this file name.
     */
    private val Context.dataStore: DataStore<Preferences> by NewsSourceUtils.createPreferencesStore("DorneDexDataStore")
    fun getDataStore6(context: Context): DataStore<Preferences> {
        return context.dataStore
    }

    /**
     * Values already saved stay under these exact strings, so renaming one makes earlier stored
     * values unreachable.
     */
    val isUsageGoalCompletedKey: Preferences.Key<Boolean> = nameKey("preference_is_usage_goal_completed")
    val isCreateDrawerCompletedKey: Preferences.Key<Boolean> = nameKey("preferences_is_create_drawer_completed")
    val isRootWidgetCompletedKey: Preferences.Key<Boolean> = nameKey("preference_is_root_widget_completed")
    val conversationsCompletedKey: Preferences.Key<Boolean> = nameKey("preference_conversations_completed")
    val shouldShowPromptKey: Preferences.Key<Boolean> = nameKey("preference_should_show_prompt")
}
