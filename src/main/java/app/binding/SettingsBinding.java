/*
 * Binds the settings screen's views to typed fields, with bind as the entry point. bind looks up
 * 27 ids under the given root in a fixed order, throws at the first id that has no view, and
 * passes the found views, cast by position, to the constructor, which only stores them. getRoot
 * hands back the root that bind was given. The order of the ids array, the casts and the
 * constructor's parameters must stay in step, since nothing but position ties them together.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldatia.ui.main.settings.customview.LockableNestedScrollView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The settings screen: a collapsing header, and for each section a header and the container its
 * fragment goes into.
 */
public final class SettingsBinding implements ViewBinding {
    /**
     * This is the view passed to bind, not one of the looked-up ids; getRoot returns it.
     */
    public final View rootView;
    public final AppBarLayout appbarLayout;
    public final MotionLayout headerMotionLayout;
    public final MotionLayout appBarProgress;
    public final ImageView headerImage;
    public final TextView headerTitle;
    public final TextView headerSubtitle;
    public final LockableNestedScrollView scrollView;
    /**
     * fadeView, settingsDevs and every section header are kept as plain View, so their layout may
     * use any view type.
     */
    public final View fadeView;
    public final View settingsDevs;
    public final View settingsGeneralHeader;
    /**
     * Headers and containers come in pairs, one pair per section, and bind's ids array lists each
     * header right before its container.
     */
    public final FrameLayout settingsGeneralContainer;
    public final View settingsRootHeader;
    public final FrameLayout settingsRootContainer;
    public final View settingsTilesHeader;
    public final FrameLayout settingsTilesContainer;
    public final View settingsTreeHeader;
    public final FrameLayout settingsTreeContainer;
    public final View settingsPermissionsHeader;
    public final FrameLayout settingsPermissionsContainer;
    public final View settingsSearchHeader;
    public final FrameLayout settingsSearchContainer;
    public final View settingsDigitalWellbeingHeader;
    public final FrameLayout settingsDigitalWellbeingContainer;
    public final View settingsAboutHeader;
    public final FrameLayout settingsAboutContainer;
    public final View settingsDevsHeader;
    public final FrameLayout settingsDevsContainer;

    /**
     * Stores the arguments as given; bind is the only method here that checks them, so building
     * the binding directly skips the missing-view check.
     */
    public SettingsBinding(View rootView, AppBarLayout appbarLayout, MotionLayout headerMotionLayout, MotionLayout appBarProgress, ImageView headerImage, TextView headerTitle, TextView headerSubtitle, LockableNestedScrollView scrollView, View fadeView, View settingsDevs, View settingsGeneralHeader, FrameLayout settingsGeneralContainer, View settingsRootHeader, FrameLayout settingsRootContainer, View settingsTilesHeader, FrameLayout settingsTilesContainer, View settingsTreeHeader, FrameLayout settingsTreeContainer, View settingsPermissionsHeader, FrameLayout settingsPermissionsContainer, View settingsSearchHeader, FrameLayout settingsSearchContainer, View settingsDigitalWellbeingHeader, FrameLayout settingsDigitalWellbeingContainer, View settingsAboutHeader, FrameLayout settingsAboutContainer, View settingsDevsHeader, FrameLayout settingsDevsContainer) {
        this.rootView = rootView;
        this.appbarLayout = appbarLayout;
        this.headerMotionLayout = headerMotionLayout;
        this.appBarProgress = appBarProgress;
        this.headerImage = headerImage;
        this.headerTitle = headerTitle;
        this.headerSubtitle = headerSubtitle;
        this.scrollView = scrollView;
        this.fadeView = fadeView;
        this.settingsDevs = settingsDevs;
        this.settingsGeneralHeader = settingsGeneralHeader;
        this.settingsGeneralContainer = settingsGeneralContainer;
        this.settingsRootHeader = settingsRootHeader;
        this.settingsRootContainer = settingsRootContainer;
        this.settingsTilesHeader = settingsTilesHeader;
        this.settingsTilesContainer = settingsTilesContainer;
        this.settingsTreeHeader = settingsTreeHeader;
        this.settingsTreeContainer = settingsTreeContainer;
        this.settingsPermissionsHeader = settingsPermissionsHeader;
        this.settingsPermissionsContainer = settingsPermissionsContainer;
        this.settingsSearchHeader = settingsSearchHeader;
        this.settingsSearchContainer = settingsSearchContainer;
        this.settingsDigitalWellbeingHeader = settingsDigitalWellbeingHeader;
        this.settingsDigitalWellbeingContainer = settingsDigitalWellbeingContainer;
        this.settingsAboutHeader = settingsAboutHeader;
        this.settingsAboutContainer = settingsAboutContainer;
        this.settingsDevsHeader = settingsDevsHeader;
        this.settingsDevsContainer = settingsDevsContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Looks up each view by id; the first missing one throws, naming its id.
     */
    public static SettingsBinding bind(View rootView) {
        // Position i fills views[i] and constructor argument i+1; for example, index 6 is
        // scrollView, which is cast to LockableNestedScrollView. A new view has to go in at the
        // matching spot in this array, the cast list and the constructor.
        int[] ids = {R.id.appbarLayout, R.id.headerMotionLayout, R.id.appBarProgress, R.id.headerImage, R.id.headerTitle, R.id.headerSubtitle, R.id.scrollView, R.id.fadeView, R.id.settingsDevs, R.id.settingsGeneralHeader, R.id.settingsGeneralContainer, R.id.settingsRootHeader, R.id.settingsRootContainer, R.id.settingsTilesHeader, R.id.settingsTilesContainer, R.id.settingsTreeHeader, R.id.settingsTreeContainer, R.id.settingsPermissionsHeader, R.id.settingsPermissionsContainer, R.id.settingsSearchHeader, R.id.settingsSearchContainer, R.id.settingsDigitalWellbeingHeader, R.id.settingsDigitalWellbeingContainer, R.id.settingsAboutHeader, R.id.settingsAboutContainer, R.id.settingsDevsHeader, R.id.settingsDevsContainer};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // ViewBindings.findChildViewById searches the views under rootView, so rootView's own
            // id is not matched.
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            // Ids after the first missing one are never looked up.
            if (views[i] == null) {
                // The message names the id by its full resource name, in the form
                // package:id/entry, so a missing fadeView at index 7 shows up by name.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        // The casts follow the ids order. Indices 0 to 6 and the even indices 10 to 26 are cast,
        // so a view of another type there throws ClassCastException. Indices 7 and 8 and the odd
        // header indices 9 to 25 pass uncast.
        return new SettingsBinding(rootView, (AppBarLayout) views[0], (MotionLayout) views[1], (MotionLayout) views[2], (ImageView) views[3], (TextView) views[4], (TextView) views[5], (LockableNestedScrollView) views[6], views[7], views[8], views[9], (FrameLayout) views[10], views[11], (FrameLayout) views[12], views[13], (FrameLayout) views[14], views[15], (FrameLayout) views[16], views[17], (FrameLayout) views[18], views[19], (FrameLayout) views[20], views[21], (FrameLayout) views[22], views[23], (FrameLayout) views[24], views[25], (FrameLayout) views[26]);
    }
}
