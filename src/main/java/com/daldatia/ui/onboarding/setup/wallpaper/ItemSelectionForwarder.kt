/*
 * Relays each wallpaper selection and its position from the list's adapter to the
 * OnboardingWallpaper's listener, when set.
 */
package com.daldatia.ui.onboarding.setup.wallpaper

import app.wallpaper.WallpaperItem

class ItemSelectionForwarder(val wallpaper: OnboardingWallpaper) : OnboardingWallpaperListView.ItemSelectedListener{
    override fun onItemSelected(itemSelected: WallpaperItem, position: Int) { wallpaper.listener?.onWallpaperPreferenceChanged(itemSelected, position)}
}
