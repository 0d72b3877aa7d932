/*
 * Binds an already inflated LinearLayout that holds a search engine item and a hidden-apps switch,
 * failing at once when either id is absent; the result keeps the root and both views.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import com.evbetro.uicomponents.view.SettingItem;
import com.evbetro.uicomponents.view.SettingItemSwitch;

import androidx.viewbinding.ViewBinding;

public final class LinearSettingBinding implements ViewBinding {
    public final LinearLayout root;

    public final SettingItem item;

    public final SettingItemSwitch switchView;

    public LinearSettingBinding(LinearLayout rootView,
                                SettingItem item, SettingItemSwitch switchView) {
        this.root = rootView;
        this.item = item;
        this.switchView = switchView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Looks up each view by id; the first missing one throws, naming its id.
     */
    public static LinearSettingBinding bind(View rootView) {
        // The assignment casts the found view to SettingItem, so an id that is present on a view
        // of another type throws ClassCastException instead of the NullPointerException below.
        SettingItem v0 = ViewBindings.findChildViewById(rootView, R.id.search_engine_item);
        if (v0 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_engine_item));
        }
        SettingItemSwitch v1 = ViewBindings.findChildViewById(rootView, R.id.search_hidden_apps_switch);
        if (v1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.search_hidden_apps_switch));
        }
        // rootView itself must be a LinearLayout or this cast throws; both ids are checked before
        // it, so a missing view is reported first.
        return new LinearSettingBinding((LinearLayout) rootView, v0, v1);
    }
}
