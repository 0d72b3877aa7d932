/*
 * Confirms that an inflated LinearLayout holds ten general settings views, two switches, seven
 * items and one expandable item, then keeps the root, the first switch, the second item and the
 * second switch. bind checks the ids one at a time in a fixed order and throws on the first absent
 * one, naming it by resource name.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import com.evbetro.uicomponents.view.SettingItem;
import com.evbetro.uicomponents.view.SettingItemExpandable;
import com.evbetro.uicomponents.view.SettingItemSwitch;

import androidx.viewbinding.ViewBinding;

public final class SettingsPanelBinding implements ViewBinding {
    public final LinearLayout root;

    public final SettingItemSwitch firstSwitch;

    public final SettingItem second;

    public final SettingItemSwitch secondSwitch;

    /**
     * Argument order mirrors bind: firstSwitch, first, third, second, secondSwitch, fourth to
     * seventh, then the expandable item. first, third, fourth to seventh and the expandable item
     * are accepted but not stored.
     */
    public SettingsPanelBinding(LinearLayout root,
                                SettingItemSwitch firstSwitch, SettingItem first, SettingItem third,
                                SettingItem second, SettingItemSwitch secondSwitch,
                                SettingItem fourth, SettingItem fifth, SettingItem sixth, SettingItem seventh,
                                SettingItemExpandable third_expandable) {
        this.root = root;
        this.firstSwitch = firstSwitch;
        // second comes from general_settings_second, which bind finds fourth and passes as the
        // fifth argument counting root.
        this.second = second;
        this.secondSwitch = secondSwitch;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up each view by id; the first missing one throws, naming its id.
     */
    public static SettingsPanelBinding bind(View rootView) {
        // The first switch is checked before any plain item, so a layout that lacks it and others
        // reports general_settings_first_switch.
        SettingItemSwitch v0 = ViewBindings.findChildViewById(rootView, R.id.general_settings_first_switch);
        if (v0 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.general_settings_first_switch));
        }
        SettingItem v1 = ViewBindings.findChildViewById(rootView, R.id.general_settings_first);
        if (v1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.general_settings_first));
        }
        // general_settings_third is tried before general_settings_second; with both absent the
        // message names third.
        SettingItem v2 = ViewBindings.findChildViewById(rootView, R.id.general_settings_third);
        if (v2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.general_settings_third));
        }
        SettingItem v3 = ViewBindings.findChildViewById(rootView, R.id.general_settings_second);
        if (v3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.general_settings_second));
        }
        SettingItemSwitch v4 = ViewBindings.findChildViewById(rootView, R.id.general_settings_second_switch);
        if (v4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.general_settings_second_switch));
        }
        SettingItem v5 = ViewBindings.findChildViewById(rootView, R.id.general_settings_fourth);
        if (v5 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.general_settings_fourth));
        }
        SettingItem v6 = ViewBindings.findChildViewById(rootView, R.id.general_settings_fifth);
        if (v6 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.general_settings_fifth));
        }
        SettingItem v7 = ViewBindings.findChildViewById(rootView, R.id.general_settings_sixth);
        if (v7 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.general_settings_sixth));
        }
        SettingItem v8 = ViewBindings.findChildViewById(rootView, R.id.general_settings_seventh);
        if (v8 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.general_settings_seventh));
        }
        // Looked up last and typed SettingItemExpandable, so a view under this id that is not a
        // SettingItemExpandable throws ClassCastException only after all nine earlier checks have
        // passed.
        SettingItemExpandable v9 = ViewBindings.findChildViewById(rootView, R.id.general_settings_third_expandable);
        if (v9 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.general_settings_third_expandable));
        }
        // Throws ClassCastException if rootView is not a LinearLayout; v3 lands in the second
        // parameter and v2 in the third, matching their ids.
        return new SettingsPanelBinding((LinearLayout) rootView, v0, v1, v2, v3, v4, v5, v6, v7, v8, v9);
    }
}
