/*
 * Pairs a sheet's root view with its container frame, which is found by id inside that root.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;

import com.daldatia.R;

/** The views of layout bottom_sheet_dialog that ContentSheetFragment fills. */
public final class ContentContainer {
    public final View root;
    public final FrameLayout container;

    private ContentContainer(View root, FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    /**
     * findViewById returns null when the root has no view with that id, and that null is stored
     * without a check.
     */
    public static ContentContainer of(View root) {
        return new ContentContainer(root, root.findViewById(R.id.container));
    }
}
