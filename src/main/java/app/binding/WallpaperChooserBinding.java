package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.evbetro.uicomponents.view.EvbetroSlideSelectorWithAccentColor;
import com.evbetro.uicomponents.view.SettingItem;
import com.daldatia.ui.main.widgets.wallpaperchooser.RatioWallpaperListView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for the wallpaper chooser: a root frame, a nested binding, a slide selector and the
 * wallpaper list.
 */
public final class WallpaperChooserBinding implements ViewBinding {
    public final FrameLayout rootView;

    /**
     * This is another binding object, not a view. Its views are reached through it.
     */
    public final ClipScaleLottieBinding innerBinding;

    public final EvbetroSlideSelectorWithAccentColor slideSelector;

    public final RatioWallpaperListView wallpaperList;

    public WallpaperChooserBinding(FrameLayout rootView,
                                   ClipScaleLottieBinding innerBinding,
                                   SettingItem firstItem,
                                   SettingItem secondItem,
                                   EvbetroSlideSelectorWithAccentColor slideSelector,
                                   RatioWallpaperListView wallpaperList) {
        this.rootView = rootView;
        this.innerBinding = innerBinding;
        this.slideSelector = slideSelector;
        this.wallpaperList = wallpaperList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
