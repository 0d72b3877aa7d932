/*
 * Inflates a layout whose root is a single switch row, attaches it to a given parent and wraps it
 * in a binding. The root is the only view, so rootView and switchItem hold the same object.
 */
package app.bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.evbetro.uicomponents.view.SettingItemSwitch;

public final class SwitchItemBinding implements ViewBinding {
    @NonNull
    public final SettingItemSwitch rootView;
    @NonNull
    public final SettingItemSwitch switchItem;

    public SwitchItemBinding(@NonNull SettingItemSwitch rootView) {
        this.rootView = rootView;
        this.switchItem = rootView;
    }

    @Override
    @NonNull
    public SettingItemSwitch getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false, so inflate returns the inflated root itself rather than parent,
        // which the cast below relies on. The view is then added to parent by hand.
        View root = inflater.inflate(2131558835, parent, false);
        parent.addView(root);
        if (root == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the layout's root is not a SettingItemSwitch.
        SettingItemSwitch switchItem = (SettingItemSwitch) root;
        return new SwitchItemBinding(switchItem);
    }
}
