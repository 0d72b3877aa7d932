package app.binding;

import android.widget.FrameLayout;

import com.evbetro.bllocjavatree.ui.sections.mainscreen.privaza.PrivaZaContainer;

import t2.a_2;

/**
 * Keeps the root frame and the tagged-conversations container, both set once.
 */
public final class PrivaZaBinding implements a_2 {
    public final FrameLayout rootView;

    public final PrivaZaContainer container;

    public PrivaZaBinding(FrameLayout rootView,
                                      PrivaZaContainer container) {
        this.rootView = rootView;
        this.container = container;
    }
}
