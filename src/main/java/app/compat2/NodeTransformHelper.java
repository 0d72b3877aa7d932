/*
 * Static wrappers that set a render node's vertical translation, set system gesture insets on a
 * builder, and ask whether the home role exists on the device.
 */
package app.compat2;

import android.app.role.RoleManager;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class NodeTransformHelper {
    public static void setNodeTranslationY(RenderNode renderNode, float translationY) {
        renderNode.setTranslationY(translationY);
    }

    public static void applySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemGestureInsets(insets);
    }

    public static boolean isHomeRoleAvailable(RoleManager roleManager) {
        // Available means the device supports the role, not that this app holds it.
        return roleManager.isRoleAvailable("android.app.role.HOME");
    }
}
