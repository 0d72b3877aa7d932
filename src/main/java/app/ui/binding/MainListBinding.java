/*
 * Holds the ten views of the tiles page so callers reach them by field rather than by lookup. The
 * constructor stores each argument in its matching final field and looks nothing up itself, so the
 * caller must supply every view. getRoot returns hintDockView instead of a separate root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.evbetro.kotlintiles.ui.dock.HintDockView;
import com.evbetro.kotlintiles.ui.dock.TilesDock;
import com.evbetro.kotlintiles.ui.mainlist.MainListRecyclerView;
import com.evbetro.kotlintiles.ui.mainlist.OverscrollView;
import com.evbetro.kotlintiles.ui.mainlist.devicelock.GestureView;
import com.evbetro.kotlintiles.ui.renlalia.RenlaLiaView;
import com.evbetro.kotlintiles.ui.utils.DropIndicatorView;
import com.evbetro.uicomponents.viewgroups.DragDropFrameLayout;

/**
 * The views of the tiles page: the tile list, the dock, the drop targets and the gesture and
 * overscroll views.
 */
public final class MainListBinding implements ViewBinding {
    public final HintDockView hintDockView;
    public final DragDropFrameLayout dragDropLayout;
    public final DropIndicatorView dropIndicatorView;
    public final RenlaLiaView renlaLiaView;
    public final FrameLayout fakeDockContainer;
    public final View fakeDockView;
    public final GestureView gestureView;
    public final OverscrollView overscrollView;
    public final MainListRecyclerView recyclerView;
    public final TilesDock tilesDock;

    /**
     * Each argument goes to the field of the same name, and none is checked for null. A null view
     * shows up only when a caller uses that field.
     */
    public MainListBinding(HintDockView hintDockView, DragDropFrameLayout dragDropLayout, DropIndicatorView dropIndicatorView, RenlaLiaView renlaLiaView, FrameLayout fakeDockContainer, View fakeDockView, GestureView gestureView, OverscrollView overscrollView, MainListRecyclerView recyclerView, TilesDock tilesDock) {
        this.hintDockView = hintDockView;
        this.dragDropLayout = dragDropLayout;
        this.dropIndicatorView = dropIndicatorView;
        this.renlaLiaView = renlaLiaView;
        this.fakeDockContainer = fakeDockContainer;
        this.fakeDockView = fakeDockView;
        this.gestureView = gestureView;
        this.overscrollView = overscrollView;
        this.recyclerView = recyclerView;
        this.tilesDock = tilesDock;
    }

    // The root view is not kept; its first view stands for it.
    @Override
    public View getRoot() {
        // Code that adds getRoot() to a parent or measures it therefore works on the hint dock
        // alone.
        return hintDockView;
    }
}
