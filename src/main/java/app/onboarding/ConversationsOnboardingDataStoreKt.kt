/*
 * Declares the preferences DataStore named "DataStoreConversationsSetup" as a Context extension,
 * plus three Boolean preference keys built with nameKey.
 */
package app.onboarding

import android.content.Context
import app.bindings2.nameKey
import app.news.NewsSourceUtils

internal val Context.dataStore by NewsSourceUtils.createPreferencesStore("DataStoreConversationsSetup")

internal val showRatioKey = "preference_show_ratio_notifications_".nameKey()
internal val removeOriginalKey = "preference_remove_original_notifications".nameKey()
internal val walkthroughShownKey = "preference_has_walkthrough_been_shown".nameKey()
