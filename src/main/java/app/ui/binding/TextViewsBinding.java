package app.ui.binding;

import android.view.View;

import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;
import com.google.android.play.core.appupdate.d_2;

import viewbinding.ViewBinding;

public final class TextViewsBinding implements ViewBinding {
    public final ThemeableLinearLayout rootLayoutOverride;
    public final ThemeableTextView subtitleText;
    public final ThemeableTextView titleText;

    public TextViewsBinding(ThemeableLinearLayout rootLayoutOverride, ThemeableTextView titleText, ThemeableTextView subtitleText) {
        this.rootLayoutOverride = rootLayoutOverride;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * The first ID is required but not kept. The next two become titleText and subtitleText, in
     * that order.
     */
    public static TextViewsBinding bind(View view) {
        // The starting value names the first check if that check fails.
        int i = 2131363599;
        if (((ThemeableTextView) d_2.b(2131363599, view)) != null) {
            i = 2131363704;
            ThemeableTextView themeableTextView = (ThemeableTextView) d_2.b(2131363704, view);
            if (themeableTextView != null) {
                i = 2131363706;
                ThemeableTextView themeableTextView2 = (ThemeableTextView) d_2.b(2131363706, view);
                if (themeableTextView2 != null) {
                    // The root view is stored as rootLayoutOverride and must be a
                    // ThemeableLinearLayout, or the cast throws.
                    return new TextViewsBinding((ThemeableLinearLayout) view, themeableTextView, themeableTextView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
