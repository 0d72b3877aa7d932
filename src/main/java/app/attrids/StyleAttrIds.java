/*
 * Holds arrays of attribute resource ids, grouped by widget or style, and builds them once in the
 * static initializer when the class is first used. Most color groups list the Dark, Focus, Light
 * and Sun variants of one attribute, in that order. If an array is passed to
 * obtainStyledAttributes, each id's position in it is the index used to read its value back from
 * the TypedArray. Inserting, removing or reordering ids therefore shifts every later index.
 */
package app.attrids;

import com.daldatia.R;

/**
 * Holds only static state, and every field is final and assigned exactly once in the static block
 * below.
 */
public final class StyleAttrIds {
    public static final int[] styleAttrs;
    public static final int[] switchAttrs;
    public static final int[] toolbarAttrs;
    public static final int[] focusAttrs;
    public static final int[] colorAttrs;
    public static final int[] buttonAttrs;
    public static final int[] pickerAttrs;
    public static final int[] rowAttrs;
    public static final int[] dialogAttrs;
    public static final int[] chipAttrs;
    public static final int[] tabAttrs;
    public static final int[] weekdayAttrs;
    public static final int[] spinnerAttrs;
    public static final int[] badgeAttrs;
    public static final int[] emojiAttrs;
    public static final int[] menuAttrs;
    public static final int[] editAttrs;
    public static final int[] cardAttrs;
    public static final int[] listAttrs;
    public static final int[] themeAttrs;

    static {
        // Twenty ids in numeric order, from themeAttr0 at index 0 to themeAttr19 at index 19.
        themeAttrs = new int[]{
                R.attr.themeAttr0, R.attr.themeAttr1, R.attr.themeAttr2, R.attr.themeAttr3, R.attr.themeAttr4, R.attr.themeAttr5, R.attr.themeAttr6, R.attr.themeAttr7, R.attr.themeAttr8, R.attr.themeAttr9,
                R.attr.themeAttr10, R.attr.themeAttr11, R.attr.themeAttr12, R.attr.themeAttr13, R.attr.themeAttr14, R.attr.themeAttr15, R.attr.themeAttr16, R.attr.themeAttr17, R.attr.themeAttr18, R.attr.themeAttr19
        };
        // Eight ids: the four link color variants at indices 0 to 3, then the four text color
        // variants at 4 to 7.
        listAttrs = new int[]{R.attr.linkColorDark, R.attr.linkColorFocus, R.attr.linkColorLight, R.attr.linkColorSun, R.attr.textColorDark, R.attr.textColorFocus, R.attr.textColorLight, R.attr.textColorSun};
        cardAttrs = new int[]{R.attr.selectedTextOnColorDark, R.attr.selectedTextOnColorFocus, R.attr.selectedTextOnColorLight, R.attr.selectedTextOnColorSun, R.attr.selectableTextColorDark, R.attr.selectableTextColorFocus, R.attr.selectableTextColorLight, R.attr.selectableTextColorSun};
        // Thirteen ids. iconBackgroundAttr0 sits at index 0, so each four-variant color group
        // after it starts one index later than in the eight-id arrays.
        editAttrs = new int[]{
                R.attr.iconBackgroundAttr0, R.attr.iconBackgroundColorDark, R.attr.iconBackgroundColorFocus, R.attr.iconBackgroundColorLight, R.attr.iconBackgroundColorSun, R.attr.iconSelectedOnColorDark, R.attr.iconSelectedOnColorFocus, R.attr.iconSelectedOnColorLight, R.attr.iconSelectedOnColorSun,
                R.attr.iconSelectedColorDark, R.attr.iconSelectedColorFocus, R.attr.iconSelectedColorLight, R.attr.iconSelectedColorSun
        };
        // Nine ids, with the corner radius at index 0 ahead of the selected-on and selectable
        // color groups, the same layout as editAttrs.
        menuAttrs = new int[]{R.attr.selectableCornerRadius, R.attr.selectedOnColorDark, R.attr.selectedOnColorFocus, R.attr.selectedOnColorLight, R.attr.selectedOnColorSun, R.attr.selectableColorDark, R.attr.selectableColorFocus, R.attr.selectableColorLight, R.attr.selectableColorSun};
        // Twelve ids in three four-variant groups: progress background, then progress, then thumb.
        emojiAttrs = new int[]{
                R.attr.progressBackgroundColorDark, R.attr.progressBackgroundColorFocus, R.attr.progressBackgroundColorLight, R.attr.progressBackgroundColorSun, R.attr.progressColorDark, R.attr.progressColorFocus, R.attr.progressColorLight, R.attr.progressColorSun,
                R.attr.thumbColorDark, R.attr.thumbColorFocus, R.attr.thumbColorLight, R.attr.thumbColorSun
        };
        badgeAttrs = new int[]{R.attr.badgeAttr0, R.attr.badgeAttr1};
        // Nine ids: the four layout color variants at 0 to 3, the general corner radius at 4, and
        // the per-side radii at 5 to 8 in bottom, left, right, top order.
        spinnerAttrs = new int[]{
                R.attr.layoutColorDark, R.attr.layoutColorFocus, R.attr.layoutColorLight, R.attr.layoutColorSun, R.attr.layoutCornerRadius, R.attr.layoutCornerRadiusBottom, R.attr.layoutCornerRadiusLeft, R.attr.layoutCornerRadiusRight, R.attr.layoutCornerRadiusTop
        };
        weekdayAttrs = new int[]{R.attr.imageBackgroundColorDark, R.attr.imageBackgroundColorFocus, R.attr.imageBackgroundColorLight, R.attr.imageBackgroundColorSun, R.attr.imageFilterColorDark, R.attr.imageFilterColorFocus, R.attr.imageFilterColorLight, R.attr.imageFilterColorSun};
        tabAttrs = new int[]{R.attr.roundedBackgroundColorDark, R.attr.roundedBackgroundColorFocus, R.attr.roundedBackgroundColorLight, R.attr.roundedBackgroundColorSun};
        chipAttrs = new int[]{
                R.attr.chipAttr0, R.attr.chipAttr1, R.attr.chipAttr2, R.attr.chipAttr3, R.attr.chipAttr4, R.attr.chipAttr5, R.attr.chipAttr6, R.attr.chipAttr7
        };
        dialogAttrs = new int[]{R.attr.dialogAttr0, R.attr.dialogAttr1, R.attr.dialogAttr2, R.attr.dialogAttr3};
        rowAttrs = new int[]{
                R.attr.rowAttr0, R.attr.rowAttr1, R.attr.rowAttr2, R.attr.rowAttr3, R.attr.rowAttr4, R.attr.rowAttr5, R.attr.rowAttr6, R.attr.rowAttr7, R.attr.rowAttr8,
                R.attr.rowAttr9, R.attr.rowAttr10, R.attr.rowAttr11
        };
        // Five ids, pickerAttr0 through pickerAttr4.
        pickerAttrs = new int[]{R.attr.pickerAttr0, R.attr.pickerAttr1, R.attr.pickerAttr2, R.attr.pickerAttr3, R.attr.pickerAttr4};
        buttonAttrs = new int[]{R.attr.themeBackgroundColorDark, R.attr.themeBackgroundColorFocus, R.attr.themeBackgroundColorLight, R.attr.themeBackgroundColorSun};
        colorAttrs = new int[]{R.attr.colorAttr0, R.attr.colorAttr1, R.attr.colorAttr2, R.attr.colorAttr3, R.attr.colorAttr4, R.attr.colorAttr5, R.attr.colorAttr6, R.attr.colorAttr7};
        focusAttrs = new int[]{
                R.attr.focusAttr0, R.attr.focusAttr1, R.attr.focusAttr2, R.attr.focusAttr3, R.attr.focusAttr4, R.attr.focusAttr5, R.attr.focusAttr6, R.attr.focusAttr7, R.attr.focusAttr8
        };
        // Five ids: fadingEdgeFlags at index 0, then the edge lengths for bottom, left, right and
        // top.
        toolbarAttrs = new int[]{R.attr.fadingEdgeFlags, R.attr.fadingEdgeLengthBottom, R.attr.fadingEdgeLengthLeft, R.attr.fadingEdgeLengthRight, R.attr.fadingEdgeLengthTop};
        // A single id, so switchChecked is read at index 0.
        switchAttrs = new int[]{R.attr.switchChecked};
        // Twenty-one ids, evbButtonAttr0 through evbButtonAttr20, in numeric order.
        styleAttrs = new int[]{
                R.attr.evbButtonAttr0, R.attr.evbButtonAttr1, R.attr.evbButtonAttr2, R.attr.evbButtonAttr3, R.attr.evbButtonAttr4, R.attr.evbButtonAttr5, R.attr.evbButtonAttr6, R.attr.evbButtonAttr7, R.attr.evbButtonAttr8,
                R.attr.evbButtonAttr9, R.attr.evbButtonAttr10, R.attr.evbButtonAttr11, R.attr.evbButtonAttr12, R.attr.evbButtonAttr13, R.attr.evbButtonAttr14, R.attr.evbButtonAttr15, R.attr.evbButtonAttr16, R.attr.evbButtonAttr17,
                R.attr.evbButtonAttr18, R.attr.evbButtonAttr19, R.attr.evbButtonAttr20
        };
    }

}
