package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Two plain views, kept in the order given to the constructor.
 */
public final class ViewPairBinding implements ViewBinding {
    public final View firstView;
    public final View secondView;

    public ViewPairBinding(View firstView, View secondView) {
        this.firstView = firstView;
        this.secondView = secondView;
    }

    // The root view is not kept; its first view stands for it.
    @Override
    public View getRoot() {
        return firstView;
    }
}
