/*
 * Binds a layout with a button, three setting switches and a text view under a
 * ThemeableLinearLayout root. bind checks the five children in nested ifs, in the order button,
 * switches one to three, text; the text view must exist but is not kept. One variable tracks the
 * id under check, so the closing throw names the first view not found.
 */
package app.ui.binding;

import android.view.View;

import com.evbetro.uicomponents.buttons.EvbetroButton;
import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;
import com.evbetro.uicomponents.view.SettingItemSwitch;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class SettingSwitchesBinding implements ViewBinding {
    public final EvbetroButton button;
    public final ThemeableLinearLayout rootLayout;
    public final SettingItemSwitch switchOne;
    public final SettingItemSwitch switchThree;
    public final SettingItemSwitch switchTwo;

    /**
     * switchOne, switchTwo and switchThree receive the switches in lookup order, so the first
     * switch found becomes switchOne.
     */
    public SettingSwitchesBinding(ThemeableLinearLayout rootLayout, EvbetroButton button, SettingItemSwitch switchOne, SettingItemSwitch switchTwo, SettingItemSwitch switchThree) {
        this.rootLayout = rootLayout;
        this.button = button;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
    }

    public static SettingSwitchesBinding bind(View view) {
        // Reassigned just before each lookup. If, say, the button and first switch are found but
        // the second is not, i holds the second switch's id at the throw.
        int i = 2131362127;
        EvbetroButton evbetroButton = (EvbetroButton) ViewBindings.findChildViewById(view, 2131362127);
        if (evbetroButton != null) {
            i = 2131363506;
            SettingItemSwitch settingItemSwitch = (SettingItemSwitch) ViewBindings.findChildViewById(view, 2131363506);
            if (settingItemSwitch != null) {
                i = 2131363507;
                SettingItemSwitch settingItemSwitch2 = (SettingItemSwitch) ViewBindings.findChildViewById(view, 2131363507);
                if (settingItemSwitch2 != null) {
                    i = 2131363508;
                    SettingItemSwitch settingItemSwitch3 = (SettingItemSwitch) ViewBindings.findChildViewById(view, 2131363508);
                    if (settingItemSwitch3 != null) {
                        i = 2131363711;
                        // Presence check only; this text view is required but not passed to the
                        // constructor.
                        if (((ThemeableTextView) ViewBindings.findChildViewById(view, 2131363711)) != null) {
                            // The root cast comes last and throws ClassCastException if the root
                            // is not a ThemeableLinearLayout.
                            return new SettingSwitchesBinding((ThemeableLinearLayout) view, evbetroButton, settingItemSwitch, settingItemSwitch2, settingItemSwitch3);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }
}
