package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.evbetro.bllocjavatree.ui.sections.mainscreen.privaza.PrivaZaContainer;

import androidx.viewbinding.ViewBinding;

/**
 * Keeps the root frame and the tagged-conversations container, both set once.
 */
public final class PrivaZaBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final PrivaZaContainer container;

    public PrivaZaBinding(FrameLayout rootView,
                                      PrivaZaContainer container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
