/*
 * Thin static wrappers that mark a shortcut builder long-lived and set a RenderNode's X
 * translation; the two calls need API 30 and API 29 respectively.
 */
package app.notification;

import android.content.pm.ShortcutInfo;
import android.graphics.RenderNode;

public final class CompatShortcuts {

    public static void applyLongLived(ShortcutInfo.Builder builder) {
        builder.setLongLived(true);
    }

    public static void applyTranslationX(android.graphics.RenderNode node, float value) {
        node.setTranslationX(value);
    }
}
