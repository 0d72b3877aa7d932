package app.icon

import android.content.Context
import app.bindings2.nameKey
import app.news.NewsSourceUtils

object IconpackDataStores {
    /**
     * Settings and custom icons live in separate stores, so clearing one leaves the other intact.
     */
    val iconpackDataStoreDelegate = NewsSourceUtils.createPreferencesStore("IconpackDataStoreSettings")
    val iconPackCustomIconsDataStoreDelegate = NewsSourceUtils.createPreferencesStore("IconPackCustomIcons")
    val Context.iconpackDataStore by iconpackDataStoreDelegate
    val Context.iconPackCustomIconsDataStore by iconPackCustomIconsDataStoreDelegate
    val grayScaleEnabledKey = nameKey("is_gray_scale_enabled")
}
