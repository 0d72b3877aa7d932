package app.binding;

import android.view.View;

import com.evbetro.uicomponents.view.SettingItemSwitch;

import t2.a_2;

/**
 * Binding exposing the root view and two switch items, in constructor order.
 */
public final class TwoSwitchesBinding implements a_2 {
    public final View rootView;

    public final SettingItemSwitch firstSwitch;

    public final SettingItemSwitch secondSwitch;

    public TwoSwitchesBinding(View rootView, SettingItemSwitch firstSwitch,
                              SettingItemSwitch secondSwitch) {
        this.rootView = rootView;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
    }
}
