/*
 * Holds the LinearLayout root and its six permission SettingItem rows as final fields that the
 * constructor sets once. getRoot satisfies ViewBinding by returning that root, and no method here
 * finds or inflates the views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.evbetro.uicomponents.view.SettingItem;

/**
 * The permission rows of the permissions settings screen under a LinearLayout root.
 */
public final class PermissionsBinding implements ViewBinding {
    public final LinearLayout root;

    public final SettingItem settingItemAccessibility;

    public final SettingItem settingItemContacts;

    public final SettingItem settingItemDisplayOverApps;

    public final SettingItem settingItemNotifications;

    public final SettingItem settingItemPhone;

    public final SettingItem settingItemUsageAccess;

    /**
     * Each argument goes unchecked into the field of the same name, so a null passed here stays
     * null.
     */
    public PermissionsBinding(LinearLayout root, SettingItem settingItemAccessibility,
                              SettingItem settingItemContacts, SettingItem settingItemDisplayOverApps,
                              SettingItem settingItemNotifications, SettingItem settingItemPhone,
                              SettingItem settingItemUsageAccess) {
        this.root = root;
        this.settingItemAccessibility = settingItemAccessibility;
        this.settingItemContacts = settingItemContacts;
        this.settingItemDisplayOverApps = settingItemDisplayOverApps;
        this.settingItemNotifications = settingItemNotifications;
        this.settingItemPhone = settingItemPhone;
        this.settingItemUsageAccess = settingItemUsageAccess;
    }

    /**
     * Returns the same LinearLayout held in root, typed as View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
