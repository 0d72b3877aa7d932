package app.binding;

import com.daldatia.ui.onboarding.setup.wallpaper.OnboardingWallpaperListView;

import t2.a_2;

/**
 * Binding whose only held view is the onboarding wallpaper list.
 */
public final class WallpaperListBinding implements a_2 {
    public final OnboardingWallpaperListView wallpaperList;

    public WallpaperListBinding(OnboardingWallpaperListView wallpaperList) {
        this.wallpaperList = wallpaperList;
    }
}
