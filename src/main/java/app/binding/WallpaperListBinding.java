package app.binding;

import android.view.View;
import com.daldatia.ui.onboarding.setup.wallpaper.OnboardingWallpaperListView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding whose only held view is the onboarding wallpaper list.
 */
public final class WallpaperListBinding implements ViewBinding {
    public final OnboardingWallpaperListView wallpaperList;

    public WallpaperListBinding(OnboardingWallpaperListView wallpaperList) {
        this.wallpaperList = wallpaperList;
    }

    // The root view is not kept; its first view stands for it.
    @Override
    public View getRoot() {
        return wallpaperList;
    }
}
