/*
 * Holds a caller-supplied root and two setting switches; getRoot returns the root.
 */
package app.binding;

import android.view.View;

import com.evbetro.uicomponents.view.SettingItem;
import com.evbetro.uicomponents.view.SettingItemSwitch;

import androidx.viewbinding.ViewBinding;

public final class SettingsSwitchesBinding implements ViewBinding {
    public final View rootView;

    public final SettingItemSwitch firstSwitch;

    public final SettingItemSwitch secondSwitch;

    /**
     * The SettingItem argument is taken but not stored, so only rootView, firstSwitch and
     * secondSwitch stay reachable through this binding.
     */
    public SettingsSwitchesBinding(View rootView,
                                   SettingItem settingItem,
                                   SettingItemSwitch firstSwitch,
                                   SettingItemSwitch secondSwitch) {
        this.rootView = rootView;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
