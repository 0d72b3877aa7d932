package app.binding;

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
     * Takes nine arguments. Only root and the switches at positions 3 and 6 are kept. Same-typed
     * arguments can be swapped without a compile error.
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
}
