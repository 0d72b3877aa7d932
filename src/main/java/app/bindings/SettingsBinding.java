/*
 * Binds a settings root view to one setting row, two switch rows and an action button. bind looks
 * the children up one at a time in a fixed order and throws on the first one missing. A text view
 * must also be present but is not kept. The constructor just stores what it is given.
 */
package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evbetro.uicomponents.buttons.EvbetroButton;
import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;
import com.evbetro.uicomponents.view.SettingItem;
import com.evbetro.uicomponents.view.SettingItemSwitch;

public final class SettingsBinding implements ViewBinding {
    @NonNull
    public final EvbetroButton actionButton;
    @NonNull
    public final SettingItemSwitch enableSwitch;
    @NonNull
    public final SettingItemSwitch notifySwitch;
    @NonNull
    public final ThemeableLinearLayout root;
    @NonNull
    public final SettingItem settingItem;

    public SettingsBinding(@NonNull ThemeableLinearLayout rootView, @NonNull SettingItem settingItem, @NonNull SettingItemSwitch enableSwitch, @NonNull SettingItemSwitch notifySwitch, @NonNull EvbetroButton actionButton) {
        this.root = rootView;
        this.settingItem = settingItem;
        this.enableSwitch = enableSwitch;
        this.notifySwitch = notifySwitch;
        this.actionButton = actionButton;
    }

    @Override
    @NonNull
    public ThemeableLinearLayout getRoot() {
        return this.root;
    }

    /**
     * i holds the id currently being looked up, so the exception names the first absent view; if
     * notifySwitch is missing, for example, i is 2131362649 at the throw.
     */
    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        int i = 2131362646;
        SettingItem settingItem = (SettingItem) ViewBindings.findChildViewById(rootView, 2131362646);
        if (settingItem != null) {
            i = 2131362648;
            SettingItemSwitch enableSwitch = (SettingItemSwitch) ViewBindings.findChildViewById(rootView, 2131362648);
            if (enableSwitch != null) {
                i = 2131362649;
                SettingItemSwitch notifySwitch = (SettingItemSwitch) ViewBindings.findChildViewById(rootView, 2131362649);
                if (notifySwitch != null) {
                    i = 2131362739;
                    EvbetroButton evbetroButton = (EvbetroButton) ViewBindings.findChildViewById(rootView, 2131362739);
                    if (evbetroButton != null) {
                        i = 2131363711;
                        // Found only to confirm that the layout contains it; the reference is
                        // dropped after the null check.
                        ThemeableTextView themeableTextView = (ThemeableTextView) ViewBindings.findChildViewById(rootView, 2131363711);
                        if (themeableTextView != null) {
                            // The root cast happens only after all children are found, so a root
                            // of another type gives ClassCastException, not the missing-view
                            // message.
                            return new SettingsBinding((ThemeableLinearLayout) rootView, settingItem, enableSwitch, notifySwitch, evbetroButton);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
