package app.binding;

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
     * Takes eleven arguments. Kept: root, firstSwitch (2nd), second (5th) and secondSwitch (6th).
     * Several arguments share a type, so a swapped call still compiles.
     */
    public SettingsPanelBinding(LinearLayout root,
                                SettingItemSwitch firstSwitch, SettingItem first, SettingItem third,
                                SettingItem second, SettingItemSwitch secondSwitch,
                                SettingItem fourth, SettingItem fifth, SettingItem sixth, SettingItem seventh,
                                SettingItemExpandable third_expandable) {
        this.root = root;
        this.firstSwitch = firstSwitch;
        this.second = second;
        this.secondSwitch = secondSwitch;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
