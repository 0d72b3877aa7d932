/*
 * Binds a setting switch and a setting item under a ThemeableLinearLayout root. bind looks up the
 * switch, then the item, holding the id being checked in one variable, so the throw after the
 * nested ifs names the first one not found.
 */
package app.ui.binding;

import android.view.View;

import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout;
import com.evbetro.uicomponents.view.SettingItem;
import com.evbetro.uicomponents.view.SettingItemSwitch;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class SettingSwitchBinding implements ViewBinding {
    public final ThemeableLinearLayout rootLayout;
    public final SettingItem settingItem;
    public final SettingItemSwitch settingSwitch;

    /**
     * The switch argument comes before the item here, the opposite of the field order.
     */
    public SettingSwitchBinding(ThemeableLinearLayout rootLayout, SettingItemSwitch settingSwitch, SettingItem settingItem) {
        this.rootLayout = rootLayout;
        this.settingSwitch = settingSwitch;
        this.settingItem = settingItem;
    }

    public static SettingSwitchBinding bind(View view) {
        int i = 2131363262;
        SettingItemSwitch settingItemSwitch = (SettingItemSwitch) ViewBindings.findChildViewById(view, 2131363262);
        if (settingItemSwitch != null) {
            i = 2131363263;
            SettingItem settingItem = (SettingItem) ViewBindings.findChildViewById(view, 2131363263);
            if (settingItem != null) {
                // The root cast runs only after both children are found; a root of another type
                // throws ClassCastException.
                return new SettingSwitchBinding((ThemeableLinearLayout) view, settingItemSwitch, settingItem);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
