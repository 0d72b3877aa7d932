/*
 * Ties the four tree notification switches to typed fields. bind looks them up by id under a root
 * it is handed, because the layout merges into that view instead of bringing its own root. The
 * constructor only stores what bind found, and getRoot returns the handed-in view.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evbetro.uicomponents.view.SettingItemSwitch;

/**
 * The four switches of the tree notification settings, merged into the view that binds them.
 */
public final class TreeNotificationsBinding implements ViewBinding {
    public final View rootView;

    public final SettingItemSwitch showRatioNotificationsSwitch;

    public final SettingItemSwitch clickOnNotificationOpensRatioSwitch;

    public final SettingItemSwitch ratioColorSwitch;

    public final SettingItemSwitch ratioIconsSwitch;

    public TreeNotificationsBinding(View rootView, SettingItemSwitch showRatioNotificationsSwitch,
                                    SettingItemSwitch clickOnNotificationOpensRatioSwitch,
                                    SettingItemSwitch ratioColorSwitch, SettingItemSwitch ratioIconsSwitch) {
        this.rootView = rootView;
        this.showRatioNotificationsSwitch = showRatioNotificationsSwitch;
        this.clickOnNotificationOpensRatioSwitch = clickOnNotificationOpensRatioSwitch;
        this.ratioColorSwitch = ratioColorSwitch;
        this.ratioIconsSwitch = ratioIconsSwitch;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up each switch by id; the first missing one throws, naming its id.
     */
    public static TreeNotificationsBinding bind(View rootView) {
        // This order is the constructor's order: switches[0] is the show-notifications switch and
        // switches[3] is the icons switch.
        int[] ids = {R.id.show_ratio_notifications_switch, R.id.click_on_notification_opens_ratio_switch,
                R.id.ratio_color_switch, R.id.ratio_icons_switch};
        SettingItemSwitch[] switches = new SettingItemSwitch[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // The result is assigned into a SettingItemSwitch array, so a view of another type
            // under one of these ids throws ClassCastException here.
            switches[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (switches[i] == null) {
                // The loop stops at the first missing id and names it by its full resource name;
                // later ids are not looked up.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new TreeNotificationsBinding(rootView, switches[0], switches[1], switches[2], switches[3]);
    }
}
