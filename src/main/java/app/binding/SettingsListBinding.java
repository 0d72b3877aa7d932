package app.binding;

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
     * Takes ten items in positional order. Only root and the items named first, second and third
     * are kept; third is the seventh argument.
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
}
