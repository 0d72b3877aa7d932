package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Holds the decrease and increase views, in that order.
 */
public final class TwoViewsBinding implements ViewBinding {
    public final View decrease;

    public final View increase;

    public TwoViewsBinding(View decrease, View increase) {
        this.decrease = decrease;
        this.increase = increase;
    }

    // The root view is not kept; its first view stands for it.
    @Override
    public View getRoot() {
        return decrease;
    }
}
