/*
 * Groups a caller-supplied root view with two setting switches so code can reach them through
 * fields; nothing is looked up or checked here, and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import com.evbetro.uicomponents.view.SettingItemSwitch;

import androidx.viewbinding.ViewBinding;

public final class TwoSwitchesBinding implements ViewBinding {
    public final View rootView;

    public final SettingItemSwitch firstSwitch;

    public final SettingItemSwitch secondSwitch;

    public TwoSwitchesBinding(View rootView, SettingItemSwitch firstSwitch,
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
