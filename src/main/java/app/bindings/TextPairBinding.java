/*
 * Binds a two-line text layout. bind requires a guideline and three text views, but keeps only the
 * title and subtitle. The fields are typed as View and TextView, which are less specific than the
 * ThemeableTextView instances actually stored.
 */
package app.bindings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evbetro.uicomponents.old.customviews.ThemeableLinearLayout;
import com.evbetro.uicomponents.old.customviews.ThemeableTextView;

public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final View rootView;
    /**
     * Declared as a plain View although bind always stores a ThemeableTextView; using themed
     * methods needs a cast.
     */
    @NonNull
    public final View titleView;
    @NonNull
    public final TextView subtitleView;

    public TextPairBinding(@NonNull View rootView, @NonNull View titleView, @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TextPairBinding bind(@NonNull View rootView) {
        // i tracks the id being searched, so the exception names whichever view was missing first.
        int i = 2131362558;
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, 2131362558);
        if (guideline != null) {
            i = 2131363599;
            // mobileView must exist but is not stored.
            ThemeableTextView mobileView = (ThemeableTextView) ViewBindings.findChildViewById(rootView, 2131363599);
            if (mobileView != null) {
                i = 2131363703;
                ThemeableTextView titleView = (ThemeableTextView) ViewBindings.findChildViewById(rootView, 2131363703);
                if (titleView != null) {
                    i = 2131363707;
                    ThemeableTextView subtitleView = (ThemeableTextView) ViewBindings.findChildViewById(rootView, 2131363707);
                    if (subtitleView != null) {
                        // The root is cast to ThemeableLinearLayout and then stored as a plain
                        // View, so bind fails on any other root type.
                        return new TextPairBinding((ThemeableLinearLayout) rootView, titleView, subtitleView);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
