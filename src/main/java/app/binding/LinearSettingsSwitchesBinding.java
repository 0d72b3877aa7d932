package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.evbetro.uicomponents.view.SettingItem;
import com.evbetro.uicomponents.view.SettingItemSwitch;

import androidx.viewbinding.ViewBinding;

public final class LinearSettingsSwitchesBinding implements ViewBinding {
    public final LinearLayout root;

    public final SettingItemSwitch firstSwitch;

    public final SettingItemSwitch secondSwitch;

    public final SettingItemSwitch thirdSwitch;

    /**
     * Takes eight arguments. Only root and the switches at positions 4, 7 and 8 are kept. Items of
     * the same type can be swapped without a compile error.
     */
    public LinearSettingsSwitchesBinding(LinearLayout root,
                                         SettingItem first, SettingItem eighth,
                                         SettingItemSwitch firstSwitch, SettingItem ninth,
                                         SettingItem fourth, SettingItemSwitch secondSwitch,
                                         SettingItemSwitch thirdSwitch) {
        this.root = root;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
