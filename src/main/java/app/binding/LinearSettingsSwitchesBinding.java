/*
 * Verifies that an inflated LinearLayout contains seven tile settings views, four items and three
 * switches, and keeps the root plus the three switches. Lookups run in a fixed order in which the
 * numbered items come out of sequence, and the first missing id stops bind with an exception
 * naming it.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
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
     * Parameter order matches bind's lookup order, first, eighth, firstSwitch, ninth, fourth,
     * secondSwitch, thirdSwitch, so swapping two arguments of the same type would still compile
     * and bind the wrong views.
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

    /**
     * Looks up each view by id; the first missing one throws, naming its id.
     */
    public static LinearSettingsSwitchesBinding bind(View rootView) {
        SettingItem v0 = ViewBindings.findChildViewById(rootView, R.id.tile_settings_first);
        if (v0 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tile_settings_first));
        }
        // tile_settings_eighth is tried second, before the first switch, so when it and any later
        // id are both absent the error names eighth.
        SettingItem v1 = ViewBindings.findChildViewById(rootView, R.id.tile_settings_eighth);
        if (v1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tile_settings_eighth));
        }
        SettingItemSwitch v2 = ViewBindings.findChildViewById(rootView, R.id.tile_settings_first_switch);
        if (v2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tile_settings_first_switch));
        }
        SettingItem v3 = ViewBindings.findChildViewById(rootView, R.id.tile_settings_ninth);
        if (v3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tile_settings_ninth));
        }
        SettingItem v4 = ViewBindings.findChildViewById(rootView, R.id.tile_settings_fourth);
        if (v4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tile_settings_fourth));
        }
        SettingItemSwitch v5 = ViewBindings.findChildViewById(rootView, R.id.tile_settings_second_switch);
        if (v5 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tile_settings_second_switch));
        }
        // A view found under this id but of another class fails the implicit SettingItemSwitch
        // cast with ClassCastException.
        SettingItemSwitch v6 = ViewBindings.findChildViewById(rootView, R.id.tile_settings_third_switch);
        if (v6 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tile_settings_third_switch));
        }
        // Throws ClassCastException if rootView is not a LinearLayout; all seven lookups have
        // already passed by then.
        return new LinearSettingsSwitchesBinding((LinearLayout) rootView, v0, v1, v2, v3, v4, v5, v6);
    }
}
