package app.binding;

import com.evbetro.uicomponents.viewgroups.RoundedCornersLayout;

import t2.a_2;

/**
 * Binding holding a single rounded-corners layout.
 */
public final class RoundedCornersBinding implements a_2 {
    public final RoundedCornersLayout roundedLayout;

    public RoundedCornersBinding(RoundedCornersLayout roundedLayout) {
        this.roundedLayout = roundedLayout;
    }
}
