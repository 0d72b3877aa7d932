package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.evbetro.uicomponents.view.SettingItemSwitch;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root, its linear container and one switch item. All three are final.
 */
public final class LinearSwitchBinding implements ViewBinding {
    public final View rootView;

    public final LinearLayout container;

    public final SettingItemSwitch switchItem;

    public LinearSwitchBinding(View rootView, LinearLayout container,
                               SettingItemSwitch switchItem) {
        this.rootView = rootView;
        this.container = container;
        this.switchItem = switchItem;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
