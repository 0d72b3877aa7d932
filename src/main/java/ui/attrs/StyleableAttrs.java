/*
 * Groups the attribute ids of each custom view style into int arrays, the shape Android's
 * obtainStyledAttributes takes. In the TypedArray it returns, each attribute's index is its
 * position in the array passed. Any reorder or insertion therefore shifts the indices that readers
 * of that array depend on. Many arrays repeat one colour in Dark, Focus, Light and Sun variants,
 * four consecutive slots per colour.
 */
package ui.attrs;

import com.daldatia.R;

public final class StyleableAttrs {
    /**
     * Twenty-one entries, where evbButtonAttrN sits at index N, for example evbButtonAttr20 at
     * index 20.
     */
    public static final int[] attrSetA = {R.attr.evbButtonAttr0, R.attr.evbButtonAttr1, R.attr.evbButtonAttr2, R.attr.evbButtonAttr3, R.attr.evbButtonAttr4, R.attr.evbButtonAttr5, R.attr.evbButtonAttr6,
            R.attr.evbButtonAttr7, R.attr.evbButtonAttr8, R.attr.evbButtonAttr9, R.attr.evbButtonAttr10, R.attr.evbButtonAttr11, R.attr.evbButtonAttr12, R.attr.evbButtonAttr13, R.attr.evbButtonAttr14, R.attr.evbButtonAttr15,
            R.attr.evbButtonAttr16, R.attr.evbButtonAttr17, R.attr.evbButtonAttr18, R.attr.evbButtonAttr19, R.attr.evbButtonAttr20};
    public static final int[] attrSetB = {R.attr.option1Text, R.attr.option2Text};
    public static final int[] attrSetC = {R.attr.switchChecked};
    /**
     * Index 0 holds the fading edge flags, then the lengths follow as bottom 1, left 2, right 3,
     * top 4.
     */
    public static final int[] attrSetD = {R.attr.fadingEdgeFlags, R.attr.fadingEdgeLengthBottom, R.attr.fadingEdgeLengthLeft, R.attr.fadingEdgeLengthRight, R.attr.fadingEdgeLengthTop};
    public static final int[] attrSetE = {R.attr.roundedCornerRadius};
    /**
     * progressTheme sits at index 2, progressUsageLimit at 3 and progressUsageTime at 4, among
     * eight entries.
     */
    public static final int[] attrSetF = {R.attr.progressAttr0, R.attr.progressAttr1, R.attr.progressTheme, R.attr.progressUsageLimit, R.attr.progressUsageTime, R.attr.progressAttr5, R.attr.progressAttr6,
            R.attr.progressAttr7};
    public static final int[] attrSetG = {R.attr.storyAttr0, R.attr.storyAttr1, R.attr.storiesCount};
    public static final int[] attrSetH = {R.attr.themeBackgroundColorDark, R.attr.themeBackgroundColorFocus, R.attr.themeBackgroundColorLight, R.attr.themeBackgroundColorSun};
    /**
     * Three four-slot groups: opaque colours at 0 to 3, highlight at 4 to 7, foreground at 8 to
     * 11. For example, blurForegroundColorLight is at 4 × 2 + 2 = 10.
     */
    public static final int[] attrSetI = {R.attr.blurOpaqueColorDark, R.attr.blurOpaqueColorFocus, R.attr.blurOpaqueColorLight, R.attr.blurOpaqueColorSun, R.attr.blurHighlightColorDark, R.attr.blurHighlightColorFocus, R.attr.blurHighlightColorLight,
            R.attr.blurHighlightColorSun, R.attr.blurForegroundColorDark, R.attr.blurForegroundColorFocus, R.attr.blurForegroundColorLight, R.attr.blurForegroundColorSun};
    public static final int[] attrSetJ = {R.attr.roundedBackgroundColorDark, R.attr.roundedBackgroundColorFocus, R.attr.roundedBackgroundColorLight, R.attr.roundedBackgroundColorSun};
    public static final int[] attrSetK = {R.attr.imageBackgroundColorDark, R.attr.imageBackgroundColorFocus, R.attr.imageBackgroundColorLight, R.attr.imageBackgroundColorSun, R.attr.imageFilterColorDark, R.attr.imageFilterColorFocus, R.attr.imageFilterColorLight,
            R.attr.imageFilterColorSun};
    /**
     * Colour variants fill indices 0 to 3, the overall corner radius is at 4, and per-side radii
     * follow as bottom 5, left 6, right 7, top 8.
     */
    public static final int[] attrSetL = {R.attr.layoutColorDark, R.attr.layoutColorFocus, R.attr.layoutColorLight, R.attr.layoutColorSun, R.attr.layoutCornerRadius, R.attr.layoutCornerRadiusBottom, R.attr.layoutCornerRadiusLeft,
            R.attr.layoutCornerRadiusRight, R.attr.layoutCornerRadiusTop};
    public static final int[] attrSetM = {R.attr.lottieBaseColorDark, R.attr.lottieBaseColorFocus, R.attr.lottieBaseColorLight, R.attr.lottieBaseColorSun, R.attr.lottieAccentColorDark, R.attr.lottieAccentColorFocus, R.attr.lottieAccentColorLight,
            R.attr.lottieAccentColorSun};
    public static final int[] attrSetN = {R.attr.tintColorDark, R.attr.tintColorFocus, R.attr.tintColorLight, R.attr.tintColorSun};
    public static final int[] attrSetO = {R.attr.numbersColorDark, R.attr.numbersColorFocus, R.attr.numbersColorLight, R.attr.numbersColorSun};
    /**
     * Background colours fill 0 to 3, progress colours 4 to 7 and thumb colours 8 to 11.
     */
    public static final int[] attrSetP = {R.attr.progressBackgroundColorDark, R.attr.progressBackgroundColorFocus, R.attr.progressBackgroundColorLight, R.attr.progressBackgroundColorSun, R.attr.progressColorDark, R.attr.progressColorFocus, R.attr.progressColorLight,
            R.attr.progressColorSun, R.attr.thumbColorDark, R.attr.thumbColorFocus, R.attr.thumbColorLight, R.attr.thumbColorSun};
    /**
     * Corner radius takes index 0, so the colour groups start at 1: selectedOn at 1 to 4,
     * selectable at 5 to 8.
     */
    public static final int[] attrSetQ = {R.attr.selectableCornerRadius, R.attr.selectedOnColorDark, R.attr.selectedOnColorFocus, R.attr.selectedOnColorLight, R.attr.selectedOnColorSun, R.attr.selectableColorDark, R.attr.selectableColorFocus,
            R.attr.selectableColorLight, R.attr.selectableColorSun};
    /**
     * Thirteen entries: iconBackgroundAttr0 at 0, then background colours at 1 to 4, selectedOn at
     * 5 to 8 and selected at 9 to 12.
     */
    public static final int[] attrSetR = {R.attr.iconBackgroundAttr0, R.attr.iconBackgroundColorDark, R.attr.iconBackgroundColorFocus, R.attr.iconBackgroundColorLight, R.attr.iconBackgroundColorSun, R.attr.iconSelectedOnColorDark, R.attr.iconSelectedOnColorFocus,
            R.attr.iconSelectedOnColorLight, R.attr.iconSelectedOnColorSun, R.attr.iconSelectedColorDark, R.attr.iconSelectedColorFocus, R.attr.iconSelectedColorLight, R.attr.iconSelectedColorSun};
    public static final int[] attrSetS = {R.attr.selectedTextOnColorDark, R.attr.selectedTextOnColorFocus, R.attr.selectedTextOnColorLight, R.attr.selectedTextOnColorSun, R.attr.selectableTextColorDark, R.attr.selectableTextColorFocus, R.attr.selectableTextColorLight,
            R.attr.selectableTextColorSun};
    public static final int[] attrSetT = {R.attr.linkColorDark, R.attr.linkColorFocus, R.attr.linkColorLight, R.attr.linkColorSun, R.attr.textColorDark, R.attr.textColorFocus, R.attr.textColorLight,
            R.attr.textColorSun};
    /**
     * Two entries, hoursMax at index 0 and minutesStep at index 1.
     */
    public static final int[] attrSetU = {R.attr.hoursMax, R.attr.minutesStep};
    /**
     * Eight entries, with settingBold at 0, settingClickable at 3, settingDescription at 4,
     * settingIcon at 5, settingDisabled at 6 and settingText at 7.
     */
    public static final int[] attrSetV = {R.attr.settingBold, R.attr.settingAttr1, R.attr.settingAttr2, R.attr.settingClickable, R.attr.settingDescription, R.attr.settingIcon, R.attr.settingDisabled,
            R.attr.settingText};
}
