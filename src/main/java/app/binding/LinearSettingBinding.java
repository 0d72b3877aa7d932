package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.evbetro.uicomponents.view.SettingItem;
import com.evbetro.uicomponents.view.SettingItemSwitch;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root layout, one setting item and one switch, in constructor order.
 */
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
}
