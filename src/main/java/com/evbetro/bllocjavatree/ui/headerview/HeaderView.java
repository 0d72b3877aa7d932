/*
 * A vertical drawer item that inflates the header layout, keeps the settings button as headerIcon,
 * and adds an onboarding banner below it while the walkthrough preference is unset. The banner is
 * located by its "onboarding" tag rather than held in a field, so refreshOnboarding and
 * setOnboardingBannerClickListener both reach whichever banner is current. Height changes from
 * layout are handed to HeightChangeNotifier 500 ms later, while visibility changes call the
 * registered OnHeightChangedListener at once.
 */
package com.evbetro.bllocjavatree.ui.headerview;

import app.callbacks.SettingsRunnable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import banner.LabelComposable;

import com.evbetro.bllocjavatree.R;
import com.evbetro.bllocjavatree.ui.TreeView;
import com.evbetro.bllocjavatree.ui.settings.TreeViewSettings;
import com.evbetro.uicomponents.view.SettingItem;

import drawer.DrawerItem;
import drawer.HeightChangeNotifier;

public class HeaderView extends DrawerItem {
    public OnHeightChangedListener heightChangedListener = null;
    public TreeViewSettings settings;
    public View.OnClickListener onboardingClickListener;
    public final ImageView headerIcon;

    public HeaderView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.header_view, this);
        headerIcon = findViewById(R.id.settings_button);

        refreshOnboarding();
    }

    /**
     * Removing any earlier tagged banner first keeps at most one banner in the view however often
     * this runs. The walkthrough flag in settings.preferences then decides whether a new one is
     * added, and a missing key reads as false, so the banner is shown.
     */
    public final void refreshOnboarding() {
        LabelComposable header = findViewWithTag("onboarding");
        if (header != null) {
            removeView(header);
        }

        if (!settings.preferences.getBoolean("preference_has_walkthrough_been_shown", false)) {
            LabelComposable onboardingHeader = new LabelComposable(getContext());
            LayoutInflater.from(onboardingHeader.getContext()).inflate(R.layout.full_height_onboarding, onboardingHeader);
            SettingItem onboardingButton = onboardingHeader.findViewById(R.id.continueSettings);
            onboardingButton.setAction(new SettingsRunnable(onboardingHeader, 7));
            onboardingHeader.setTag("onboarding");
            // The listener set at this moment is attached. A later
            // setOnboardingBannerClickListener updates the live banner by finding it through the
            // same tag.
            onboardingHeader.setOnClickListener(onboardingClickListener);
            addView(onboardingHeader);
        }
    }

    public void setTreeView(final TreeView treeView) {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int wPrev, final int hPrev) {
        super.onSizeChanged(w, h, wPrev, hPrev);

        // Only a real height change is passed on, and it goes through the view's message queue 500
        // ms later rather than during the size callback.
        if (h != hPrev) {
            postDelayed(new HeightChangeNotifier(this, h, hPrev), 500);
        }
    }

    public void setOnHeightChangedListener(final OnHeightChangedListener listener) {
        heightChangedListener = listener;
    }

    public void setOnboardingBannerClickListener(View.OnClickListener listener) {
        onboardingClickListener = listener;
        LabelComposable onboardingBanner = findViewWithTag("onboarding");
        if (onboardingBanner != null) {
            onboardingBanner.setOnClickListener(listener);
        }
    }

    @Override
    public void setVisibility(final int visibility) {
        int previousVisibility = getVisibility();
        super.setVisibility(visibility);
        // Nothing is reported when the visibility is unchanged or no listener is set. The listener
        // gets hPrev, which is the height read after the change when the view was GONE before, and
        // 0 for every other previous state.
        if (previousVisibility != visibility && heightChangedListener != null) {
            int hPrev = previousVisibility == View.GONE ? this.getHeight() : 0;
            int h = previousVisibility == View.GONE ? 0 : this.getHeight();
            heightChangedListener.onHeightChanged(hPrev);
        }
    }

    public interface OnHeightChangedListener {
        public void onHeightChanged(final int pixels);
    }
}
