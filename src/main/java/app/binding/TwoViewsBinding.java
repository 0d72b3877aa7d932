package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the root view and the content view, in that order.
 */
public final class TwoViewsBinding implements ViewBinding {
    public final View rootView;

    public final View contentView;

    public TwoViewsBinding(View rootView, View contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
