/*
 * Holds a setting row's ConstraintLayout and, inside it, the icon, the text, the description and a
 * container. Each is stored as passed to the constructor.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.evbetro.uicomponents.old.customviews.ThemeableImageView;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of setting_item.xml inside a SettingItem; the row itself is the root.
 */
public final class SettingItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ThemeableTextView settingItemDescription;
    public final ThemeableImageView settingItemIcon;
    public final LinearLayout settingItemContainer;
    public final ThemeableTextView settingItemText;

    /**
     * The five views are stored in parameter order, so callers must pass the description before
     * the icon and the container before the text.
     */
    public SettingItemBinding(ConstraintLayout rootView, ThemeableTextView settingItemDescription, ThemeableImageView settingItemIcon, LinearLayout settingItemContainer, ThemeableTextView settingItemText) {
        this.rootView = rootView;
        this.settingItemDescription = settingItemDescription;
        this.settingItemIcon = settingItemIcon;
        this.settingItemContainer = settingItemContainer;
        this.settingItemText = settingItemText;
    }

    @Override
    public View getRoot() {
        // Here the root is the row layout itself, so adding it to a parent brings the icon, texts
        // and container along with it.
        return rootView;
    }
}
