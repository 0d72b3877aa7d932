package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.evbetro.uicomponents.view.EvbetroSlideSelectorWithAccentColor;
import com.evbetro.uicomponents.view.SettingItem;
import com.daldatia.ui.main.widgets.wallpaperchooser.RatioWallpaperListView;

import androidx.viewbinding.ViewBinding;

import databinding.WallpaperChooserInnerBinding;

/**
 * Binding for the wallpaper chooser: the custom wallpaper frame, a nested binding, two setting
 * items, a slide selector and the wallpaper list.
 */
public final class WallpaperChooserBinding implements ViewBinding {
    public final FrameLayout customWallpaper;

    /**
     * This is another binding object, not a view. Its views are reached through it.
     */
    public final WallpaperChooserInnerBinding innerBinding;

    public final SettingItem settingItemDark;

    public final SettingItem settingItemLight;

    public final EvbetroSlideSelectorWithAccentColor slideSelector;

    public final RatioWallpaperListView wallpaperList;

    public WallpaperChooserBinding(FrameLayout customWallpaper,
                                   WallpaperChooserInnerBinding innerBinding,
                                   SettingItem settingItemDark,
                                   SettingItem settingItemLight,
                                   EvbetroSlideSelectorWithAccentColor slideSelector,
                                   RatioWallpaperListView wallpaperList) {
        this.customWallpaper = customWallpaper;
        this.innerBinding = innerBinding;
        this.settingItemDark = settingItemDark;
        this.settingItemLight = settingItemLight;
        this.slideSelector = slideSelector;
        this.wallpaperList = wallpaperList;
    }

    // The root view is not kept; its first view stands for it.
    @Override
    public View getRoot() {
        return customWallpaper;
    }
}
