/*
 * Holds views that the caller has already found; nothing here inflates or looks anything up, so
 * each field is whatever was passed, null included. getRoot returns the ConstraintLayout given as
 * rootView.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.evbetro.uicomponents.old.customviews.ThemeableImageView;
import com.evbetro.uicomponents.old.customviews.ThemeableRadioButton;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of view_setting_radio.xml inside a SettingItemRadio; the row itself is the root.
 */
public final class SettingItemRadioBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ThemeableTextView settingItemDescription;
    public final ThemeableImageView settingItemIcon;
    public final ThemeableRadioButton settingItemRadio;
    public final LinearLayout settingItemLayout;
    public final ThemeableTextView settingItemText;

    /**
     * The two ThemeableTextView arguments share a type, so the compiler does not check their
     * order: description comes second and text comes last, with icon, radio and layout between
     * them.
     */
    public SettingItemRadioBinding(ConstraintLayout rootView, ThemeableTextView settingItemDescription, ThemeableImageView settingItemIcon, ThemeableRadioButton settingItemRadio, LinearLayout settingItemLayout, ThemeableTextView settingItemText) {
        this.rootView = rootView;
        this.settingItemDescription = settingItemDescription;
        this.settingItemIcon = settingItemIcon;
        this.settingItemRadio = settingItemRadio;
        this.settingItemLayout = settingItemLayout;
        this.settingItemText = settingItemText;
    }

    @Override
    public View getRoot() {
        // Returns the same object as the public rootView field.
        return rootView;
    }
}
