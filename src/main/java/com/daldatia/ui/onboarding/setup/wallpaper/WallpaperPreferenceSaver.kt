/*
 * Saves a chosen wallpaper to the onboarding shared preferences as a WallpaperOption in Gson JSON,
 * then smooth-scrolls the list to that position.
 */
package com.daldatia.ui.onboarding.setup.wallpaper

import android.content.Context
import app.onboarding.prefs.OnboardingPrefs
import app.wallpaper.WallpaperItem
import app.wallpaper.WallpaperOption

class WallpaperPreferenceSaver(val wallpaper: OnboardingWallpaper) : OnboardingWallpaper.WallpaperSelectionListener{
    override fun onWallpaperPreferenceChanged(newItem: WallpaperItem, position: Int) {
        val context = wallpaper.context
        val editor = context.getSharedPreferences(OnboardingPrefs.PREFS_NAME, Context.MODE_PRIVATE).edit()
        val option = WallpaperOption(
            newItem.id,
            newItem.name,
            newItem.thumbnailUri.toString(),
            newItem.isSelected,
            newItem.imageUri.toString()
        )
        // apply() writes to disk in the background; each later selection overwrites this key, so
        // only the latest choice is kept.
        editor.putString(OnboardingPrefs.WALLPAPER_KEY, OnboardingPrefs.gson.toJson(option)).apply()
        wallpaper.binding.wallpaperList.smoothScrollToPosition(position)
    }
}
