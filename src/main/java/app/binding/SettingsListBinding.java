/*
 * Validates that an inflated LinearLayout holds nine about settings items and wraps it, keeping
 * the root and the first three items as fields. bind tries the ids in a fixed order in which third
 * is looked up after sixth, and throws on the first one it cannot find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import com.evbetro.uicomponents.view.SettingItem;

import androidx.viewbinding.ViewBinding;

public final class SettingsListBinding implements ViewBinding {
    public final LinearLayout root;

    public final SettingItem first;

    public final SettingItem second;

    public final SettingItem third;

    /**
     * Parameters follow bind's lookup order, not numeric order: third sits seventh, after fourth,
     * fifth and sixth. All are SettingItem, so a misordered call still compiles and would store a
     * wrong view in the third field.
     */
    public SettingsListBinding(LinearLayout root, SettingItem first,
                               SettingItem second, SettingItem fourth,
                               SettingItem fifth, SettingItem sixth,
                               SettingItem third, SettingItem seventh,
                               SettingItem eighth, SettingItem ninth) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up each view by id; the first missing one throws, naming its id.
     */
    public static SettingsListBinding bind(View rootView) {
        // Every lookup here is typed SettingItem, so an id bound to a view of another class throws
        // ClassCastException rather than the NullPointerException.
        SettingItem v0 = ViewBindings.findChildViewById(rootView, R.id.about_settings_first);
        if (v0 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.about_settings_first));
        }
        SettingItem v1 = ViewBindings.findChildViewById(rootView, R.id.about_settings_second);
        if (v1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.about_settings_second));
        }
        // about_settings_fourth is looked up third; with both it and about_settings_third missing,
        // the error names fourth.
        SettingItem v2 = ViewBindings.findChildViewById(rootView, R.id.about_settings_fourth);
        if (v2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.about_settings_fourth));
        }
        SettingItem v3 = ViewBindings.findChildViewById(rootView, R.id.about_settings_fifth);
        if (v3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.about_settings_fifth));
        }
        SettingItem v4 = ViewBindings.findChildViewById(rootView, R.id.about_settings_sixth);
        if (v4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.about_settings_sixth));
        }
        // v5 holds about_settings_third and is passed into the third parameter, which feeds the
        // public third field.
        SettingItem v5 = ViewBindings.findChildViewById(rootView, R.id.about_settings_third);
        if (v5 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.about_settings_third));
        }
        SettingItem v6 = ViewBindings.findChildViewById(rootView, R.id.about_settings_seventh);
        if (v6 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.about_settings_seventh));
        }
        SettingItem v7 = ViewBindings.findChildViewById(rootView, R.id.about_settings_eighth);
        if (v7 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.about_settings_eighth));
        }
        SettingItem v8 = ViewBindings.findChildViewById(rootView, R.id.about_settings_ninth);
        if (v8 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.about_settings_ninth));
        }
        // Mapping: v0, v1 and v5 become first, second and third, while v2, v3, v4, v6, v7 and v8
        // are checked but not kept. rootView must be a LinearLayout.
        return new SettingsListBinding((LinearLayout) rootView, v0, v1, v2, v3, v4, v5, v6, v7, v8);
    }
}
