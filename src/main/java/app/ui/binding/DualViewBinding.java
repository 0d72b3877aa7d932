package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two views typed as generic View, so callers must cast for specific types.
 */
public final class DualViewBinding implements ViewBinding {
    public final View firstView;
    public final View secondView;

    public DualViewBinding(View firstView, View secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    // The root view is not kept; its first view stands for it.
    @Override
    public View getRoot() {
        return firstView;
    }
}
