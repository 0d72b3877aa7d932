package app.ui.binding;

import androidx.viewbinding.ViewBindings;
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

    /**
     * Looks up each view by id; the first missing one throws, naming its id.
     */
    public static SettingItemBinding bind(View rootView) {
        SettingItem v0 = ViewBindings.findChildViewById(rootView, R.id.wellbeing_setting_item);
        if (v0 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.wellbeing_setting_item));
        }
        return new SettingItemBinding((LinearLayout) rootView, v0);
    }
}
