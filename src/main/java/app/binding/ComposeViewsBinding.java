/*
 * Stores a root and a content view as plain Views; getRoot returns whichever view was stored as
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeViewsBinding implements ViewBinding {
    public final View rootView;

    public final View contentView;

    /**
     * Uses the ComposeView, not the LinearLayout given first, as the root; the layout argument is
     * not stored.
     */
    public ComposeViewsBinding(LinearLayout layout, ComposeView composeView,
                               LinearLayout contentView) {
        this.rootView = composeView;
        this.contentView = contentView;
    }

    public ComposeViewsBinding(View rootView, View contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
