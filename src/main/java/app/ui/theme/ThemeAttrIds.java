/*
 * Holds theme attribute ids in a fixed order, so each index stays tied to one attribute and
 * reordering changes what every index refers to.
 */
package app.ui.theme;

public final class ThemeAttrIds {
    public static final int[] ATTR_IDS = new int[]{R.attr.evbetroGrayText, R.attr.evbetroMainHeader, R.attr.evbetroMainSubtitle, R.attr.evbetroSheetBackgroundColor, R.attr.evbetroPanelColor, R.attr.evbetroLightTextColor, R.attr.evbetroViewFlipperStyle};
}
