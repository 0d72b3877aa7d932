/*
 * Checks that an inflated LinearLayout holds eight tree settings views, six items and two
 * switches, and wraps it; the binding keeps only the root and the two switches as fields. bind
 * looks the ids up one by one and throws on the first absent one, so a layout that lacks any of
 * them fails as soon as bind runs.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import com.evbetro.uicomponents.view.SettingItem;
import com.evbetro.uicomponents.view.SettingItemSwitch;

import androidx.viewbinding.ViewBinding;

public final class LinearSettingsPanelBinding implements ViewBinding {
    public final LinearLayout root;

    public final SettingItemSwitch firstSwitch;

    public final SettingItemSwitch secondSwitch;

    /**
     * Arguments are positional and interleave items and switches exactly as bind finds them; the
     * six plain items are accepted but not kept, and only root, firstSwitch and secondSwitch are
     * stored.
     */
    public LinearSettingsPanelBinding(LinearLayout root,
                                      SettingItem first, SettingItemSwitch firstSwitch,
                                      SettingItem second, SettingItem third,
                                      SettingItemSwitch secondSwitch, SettingItem fourth,
                                      SettingItem fifth, SettingItem sixth) {
        this.root = root;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up each view by id; the first missing one throws, naming its id.
     */
    public static LinearSettingsPanelBinding bind(View rootView) {
        // Lookup order decides which id the error names: with both tree_settings_third and
        // tree_settings_second_switch absent, the message names tree_settings_third because it is
        // tried first.
        SettingItem v0 = ViewBindings.findChildViewById(rootView, R.id.tree_settings_first);
        if (v0 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tree_settings_first));
        }
        SettingItemSwitch v1 = ViewBindings.findChildViewById(rootView, R.id.tree_settings_first_switch);
        if (v1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tree_settings_first_switch));
        }
        SettingItem v2 = ViewBindings.findChildViewById(rootView, R.id.tree_settings_second);
        if (v2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tree_settings_second));
        }
        SettingItem v3 = ViewBindings.findChildViewById(rootView, R.id.tree_settings_third);
        if (v3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tree_settings_third));
        }
        // Typed as SettingItemSwitch, so a view with this id but of another type throws
        // ClassCastException on assignment.
        SettingItemSwitch v4 = ViewBindings.findChildViewById(rootView, R.id.tree_settings_second_switch);
        if (v4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tree_settings_second_switch));
        }
        SettingItem v5 = ViewBindings.findChildViewById(rootView, R.id.tree_settings_fourth);
        if (v5 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tree_settings_fourth));
        }
        SettingItem v6 = ViewBindings.findChildViewById(rootView, R.id.tree_settings_fifth);
        if (v6 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tree_settings_fifth));
        }
        SettingItem v7 = ViewBindings.findChildViewById(rootView, R.id.tree_settings_sixth);
        if (v7 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tree_settings_sixth));
        }
        // v4, the second switch, goes into the sixth argument slot counting root; the cast
        // requires rootView to be a LinearLayout.
        return new LinearSettingsPanelBinding((LinearLayout) rootView, v0, v1, v2, v3, v4, v5, v6, v7);
    }
}
