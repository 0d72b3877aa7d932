/*
 * Static wrappers over platform calls. They build the request intent for the home role, set a
 * render node's vertical pivot, and set mandatory gesture insets on an insets builder.
 */
package app.compat2;

import android.app.role.RoleManager;
import android.content.Intent;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class HomeRoleHelper {
    public static Intent createHomeRoleIntent(RoleManager roleManager) {
        // The intent must be launched to show the system prompt, and only then can the role be
        // granted.
        return roleManager.createRequestRoleIntent("android.app.role.HOME");
    }

    public static void setNodePivotY(RenderNode renderNode, float pivotY) {
        renderNode.setPivotY(pivotY);
    }

    public static void applyMandatoryGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
}
