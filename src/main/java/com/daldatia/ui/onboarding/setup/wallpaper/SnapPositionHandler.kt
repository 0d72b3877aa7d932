/*
 * Reacts to a snapped position in the wallpaper list by playing a long-press haptic pulse that
 * ignores the view and system haptic settings, then redrawing the list and passing that position's
 * wallpaper to the adapter's selection listener.
 */
package com.daldatia.ui.onboarding.setup.wallpaper

import android.util.Log
import android.view.HapticFeedbackConstants

class SnapPositionHandler(val view: OnboardingWallpaperListView) :
    OnboardingWallpaperListView.SnapPositionListener {
    override fun onPositionChanged(position: Int) {
        view.performHapticFeedback(
            HapticFeedbackConstants.LONG_PRESS,
            HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING or HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
        )

        // The pulse has already played when -1 arrives; only the selection is skipped.
        if (position == -1) return
        Log.d(view.TAG, "onSnapPositionChange: position=$position")
        Log.d(view.TAG, "selectWallpaperOnSnap:")
        (view.adapter as OnboardingWallpaperListView.OnboardingWallpaperListViewAdapter).apply {
            val item = items[position]

            (view.adapter as OnboardingWallpaperListView.OnboardingWallpaperListViewAdapter).apply {
                notifyDataSetChanged()
                itemSelectedListener?.onItemSelected(item, position)
            }
        }
    }
}
