/*
 * Binds a view that contains an options container and a switch item, throwing on the first absent
 * id; the root is kept as a plain View, so any view type may serve as root.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;

import com.evbetro.uicomponents.view.SettingItemSwitch;

import androidx.viewbinding.ViewBinding;

public final class LinearSwitchBinding implements ViewBinding {
    public final View rootView;

    public final LinearLayout optionsContainer;

    public final SettingItemSwitch switchItem;

    public LinearSwitchBinding(View rootView, LinearLayout optionsContainer,
                               SettingItemSwitch switchItem) {
        this.rootView = rootView;
        this.optionsContainer = optionsContainer;
        this.switchItem = switchItem;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up each view by id; the first missing one throws, naming its id.
     */
    public static LinearSwitchBinding bind(View rootView) {
        // The options container is looked up first, so if both ids are missing the error names
        // options_container.
        LinearLayout v0 = ViewBindings.findChildViewById(rootView, R.id.options_container);
        if (v0 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.options_container));
        }
        SettingItemSwitch v1 = ViewBindings.findChildViewById(rootView, R.id.switch_item);
        if (v1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.switch_item));
        }
        // No cast is applied to rootView here, unlike the LinearLayout-rooted bindings, so only
        // the two children are type-checked.
        return new LinearSwitchBinding(rootView, v0, v1);
    }
}
