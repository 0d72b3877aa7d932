/*
 * Static helpers that convert a ComponentName to and from its flattened string form, and integer
 * indexes to a tile style or tile type. Companion has a private constructor and no members, so the
 * helpers are called on TileUtils directly.
 */
package app.tiles;

import android.content.ComponentName;

import com.evbetro.uicomponents.view.UsageTileView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TileUtils {
    @NotNull
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    @Nullable
    public static final ComponentName unflattenAppPackage(@Nullable String str) {
        if (str == null) {
            return null;
        }
        return ComponentName.unflattenFromString(str);
    }

    @Nullable
    public static final String flattenAppPackage(@Nullable ComponentName componentName) {
        if (componentName == null) {
            return null;
        }
        return componentName.flattenToString();
    }

    @NotNull
    public static final UsageTileView.TileStyle styleFromIndex(int i) {
        UsageTileView.TileStyle tileStyle;
        if (i == 0) {
            tileStyle = UsageTileView.TileStyle.CLASSIC;
        } else if (i == 1) {
            tileStyle = UsageTileView.TileStyle.HIGHLIGHT_DARK;
        } else if (i == 2) {
            tileStyle = UsageTileView.TileStyle.HIGHLIGHT_BRIGHT;
        } else if (i == 3) {
            tileStyle = UsageTileView.TileStyle.MARKER;
        } else {
            tileStyle = UsageTileView.TileStyle.CLASSIC;
        }
        return tileStyle;
    }

    @NotNull
    public static final TileType tileTypeFromIndex(int i) {
        if (i == 1) {
            return TileType.APP;
        }
        if (i != 2) {
            throw new IllegalStateException("Unknown TileType found: " + i);
        }
        return TileType.WEB_SHORTCUT;
    }
}
