/*
 * Declares two Preferences DataStores as Context extensions, one holding the selected icon pack
 * and gray-scale flag, the other holding custom icon entries, plus the boolean key for gray scale.
 */
package app.icon

import android.content.Context
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.preferencesDataStore

object IconpackDataStores {
    val iconpackDataStoreDelegate = preferencesDataStore("IconpackDataStoreSettings")
    val iconPackCustomIconsDataStoreDelegate = preferencesDataStore("IconPackCustomIcons")
    val Context.iconpackDataStore by iconpackDataStoreDelegate
    val Context.iconPackCustomIconsDataStore by iconPackCustomIconsDataStoreDelegate
    val grayScaleEnabledKey = booleanPreferencesKey("is_gray_scale_enabled")
}
