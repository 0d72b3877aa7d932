package app.binding;

import android.view.View;

import t2.a_2;

/**
 * Holds the decrease and increase views, in that order.
 */
public final class TwoViewsBinding implements a_2 {
    public final View decrease;

    public final View increase;

    public TwoViewsBinding(View decrease, View increase) {
        this.decrease = decrease;
        this.increase = increase;
    }
}
