/*
 * Pairs a dock recycler view with a drop indicator view, both set only through the constructor;
 * getRoot returns the recycler view, so anything treated as the root is that list rather than a
 * parent layout.
 */
package app.ui.binding;

import android.view.View;
import com.evbetro.kotlintiles.ui.dock.DockRecyclerView;
import com.evbetro.kotlintiles.ui.utils.DropIndicatorView;

import androidx.viewbinding.ViewBinding;

public final class DockBinding implements ViewBinding {
    public final DockRecyclerView dockRecyclerView;
    public final DropIndicatorView dropIndicator;

    public DockBinding(DockRecyclerView dockRecyclerView, DropIndicatorView dropIndicator) {
        this.dockRecyclerView = dockRecyclerView;
        this.dropIndicator = dropIndicator;
    }

    // The root view is not kept; its first view stands for it.
    @Override
    public View getRoot() {
        return dockRecyclerView;
    }
}
