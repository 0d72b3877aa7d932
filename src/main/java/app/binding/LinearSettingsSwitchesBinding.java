package app.binding;

import android.widget.LinearLayout;

import com.evbetro.uicomponents.view.SettingItem;
import com.evbetro.uicomponents.view.SettingItemSwitch;

import t2.a_2;

public final class LinearSettingsSwitchesBinding implements a_2 {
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
}
