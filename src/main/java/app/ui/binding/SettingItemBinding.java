package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.evbetro.uicomponents.view.SettingItem;

import androidx.viewbinding.ViewBinding;

/**
 * A linear layout container with one setting item. Both fields are fixed at construction.
 */
public final class SettingItemBinding implements ViewBinding {
    public final LinearLayout container;
    public final SettingItem settingItem;

    public SettingItemBinding(LinearLayout container, SettingItem settingItem) {
        this.container = container;
        this.settingItem = settingItem;
    }

    // The root view is not kept; its first view stands for it.
    @Override
    public View getRoot() {
        return container;
    }
}
