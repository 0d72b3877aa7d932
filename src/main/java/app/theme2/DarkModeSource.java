/*
 * Singleton theme source that takes its color from the current theme's card touch-feedback color
 * and its shape style from the luminance of a base color. Each method opens and closes its own
 * replaceable group, keeping the composer's groups balanced.
 */
package app.theme2;

import color.ColorUtils;
import graphics.Color2;
import runtime.Composer;
import styles.ShapeStyle;
import styles.ShapeStyles;
import styles.ThemeSource;

public final class DarkModeSource implements ThemeSource {
    public static final DarkModeSource INSTANCE = new DarkModeSource();

    @Override
    public final long getColor(Composer composer) {
        composer.startReplaceableGroup(2003643341);
        long color = AppThemeKt.getLocalColors(composer).cardColors.touchFeedBack;
        // The luminance result is not used; the color is returned unchanged.
        ColorUtils.luminance(color);
        composer.endReplaceableGroup();
        return color;
    }

    @Override
    public final ShapeStyle getShapeStyle(Composer composer) {
        composer.startReplaceableGroup(-1347268632);
        // A luminance of exactly 0.5 selects square.
        ShapeStyle shapeStyle = ColorUtils.luminance(Color2.baseColor) > 0.5d ? ShapeStyles.rounded : ShapeStyles.square;
        composer.endReplaceableGroup();
        return shapeStyle;
    }
}
