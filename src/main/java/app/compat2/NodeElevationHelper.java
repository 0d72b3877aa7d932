/*
 * Static wrappers that set a render node's elevation and report whether this app holds the home
 * role.
 */
package app.compat2;

import android.app.role.RoleManager;
import android.graphics.RenderNode;

public final class NodeElevationHelper {
    public static void setNodeElevation(RenderNode renderNode, float elevation) {
        renderNode.setElevation(elevation);
    }

    public static boolean isHomeRoleHeld(RoleManager roleManager) {
        // True only when this app holds the home role.
        return roleManager.isRoleHeld("android.app.role.HOME");
    }
}
