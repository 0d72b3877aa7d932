package app.drawer;

import androidx.activity.OnBackPressedCallback;

import com.evbetro.kotlintiles.ui.BottomSheetRecyclerViewAdapter;

/**
 * Hardware back while drawer is open → {@link BottomSheetRecyclerViewAdapter#clearSelection()}.
 *
 * <p>Constructed disabled.
 */
public final class DrawerBackCallback extends OnBackPressedCallback {

    public final BottomSheetRecyclerViewAdapter drawerOwner;

    /**
     * @param drawerOwner adapter whose {@link BottomSheetRecyclerViewAdapter#clearSelection()} is invoked on back;
     *                    must not be {@code null}
     */
    public DrawerBackCallback(BottomSheetRecyclerViewAdapter drawerOwner) {
        // Starts disabled, so back presses pass to other handlers until setEnabled(true) is
        // called.
        super(false);

        this.drawerOwner = drawerOwner;
    }

    @Override
    public final void handleOnBackPressed() {
        drawerOwner.clearSelection();
    }
}
