/*
 * Binds a title and a subtitle under a ThemeableLinearLayout root. bind checks three ids in nested
 * ifs: the first view must exist but is not kept, and the next two become titleText and
 * subtitleText. The id under check is held in one variable, so the final throw names the first
 * view not found.
 */
package app.ui.binding;

import android.view.View;

import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;
import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class TextViewsBinding implements ViewBinding {
    public final ThemeableLinearLayout rootLayoutOverride;
    public final ThemeableTextView subtitleText;
    public final ThemeableTextView titleText;

    /**
     * The title argument comes before the subtitle, the opposite of the field order; both are
     * ThemeableTextView, so swapping them still compiles.
     */
    public TextViewsBinding(ThemeableLinearLayout rootLayoutOverride, ThemeableTextView titleText, ThemeableTextView subtitleText) {
        this.rootLayoutOverride = rootLayoutOverride;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static TextViewsBinding bind(View view) {
        // Reassigned before each later lookup; with the first view present and the second absent,
        // i holds the second id at the throw.
        int i = 2131363599;
        if (((ThemeableTextView) ViewBindings.findChildViewById(view, 2131363599)) != null) {
            i = 2131363704;
            ThemeableTextView themeableTextView = (ThemeableTextView) ViewBindings.findChildViewById(view, 2131363704);
            if (themeableTextView != null) {
                i = 2131363706;
                ThemeableTextView themeableTextView2 = (ThemeableTextView) ViewBindings.findChildViewById(view, 2131363706);
                if (themeableTextView2 != null) {
                    // The root cast runs last and throws ClassCastException for any root type
                    // other than ThemeableLinearLayout.
                    return new TextViewsBinding((ThemeableLinearLayout) view, themeableTextView, themeableTextView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return rootLayoutOverride;
    }
}
