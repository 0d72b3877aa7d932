/*
 * Binds a title/subtitle layout with the same guideline and mobile-view ids as TextPairBinding but
 * different title and subtitle ids. The fields keep their themed types. Only the title, subtitle
 * and root are stored.
 */
package app.bindings;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

public final class TextPairLayoutBinding implements ViewBinding {
    @NonNull
    public final ThemeableLinearLayout rootView;
    @NonNull
    public final ThemeableTextView subtitleView;
    @NonNull
    public final ThemeableTextView titleView;

    /**
     * Subtitle comes before title. Both are ThemeableTextView, so swapping the arguments here or
     * in bind compiles but silently exchanges the two views.
     */
    public TextPairLayoutBinding(@NonNull ThemeableLinearLayout rootView, @NonNull ThemeableTextView subtitleView, @NonNull ThemeableTextView titleView) {
        this.rootView = rootView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public ThemeableLinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TextPairLayoutBinding bind(@NonNull View rootView) {
        // i is set before each lookup so the exception reports the first id that was not found.
        int i = 2131362558;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, 2131362558);
        if (guideline != null) {
            i = 2131363599;
            // Only checked for presence; no field holds it.
            ThemeableTextView mobileView = (ThemeableTextView) ViewBindings.findChildViewById(rootView, 2131363599);
            if (mobileView != null) {
                i = 2131363704;
                ThemeableTextView subtitleView = (ThemeableTextView) ViewBindings.findChildViewById(rootView, 2131363704);
                if (subtitleView != null) {
                    i = 2131363706;
                    ThemeableTextView titleView = (ThemeableTextView) ViewBindings.findChildViewById(rootView, 2131363706);
                    if (titleView != null) {
                        // The root cast is done last, after all required children are confirmed
                        // present.
                        return new TextPairLayoutBinding((ThemeableLinearLayout) rootView, subtitleView, titleView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
