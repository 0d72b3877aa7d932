/*
 * Static wrappers that shift a render node vertically and set stable insets on an insets builder.
 */
package app.compat2;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class StableInsetsHelper {
    public static void offsetNode(RenderNode renderNode, int offset) {
        // Top and bottom move by the same amount, so the node's height is unchanged.
        renderNode.offsetTopAndBottom(offset);
    }

    public static void applyStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
