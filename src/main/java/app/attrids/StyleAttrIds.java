package app.attrids;

/**
 * Fixed tables of attribute ids, one array per kind of view. Every array is in ascending numeric
 * order, and an inserted value shifts the position of every later entry.
 */
public final class StyleAttrIds {
    /**
     * final fixes only the array reference. Any caller can still overwrite elements, and every
     * reader of the class would see the change.
     */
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
        // The static block runs once, when the class is first initialised, so all arrays exist
        // before any field is read.
        themeAttrs = new int[]{
                2130969299, 2130969300, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313,
                2130969390, 2130969391, 2130969392, 2130969393, 2130969394, 2130969395, 2130969396, 2130969397, 2130969399, 2130969400
        };
        listAttrs = new int[]{2130969503, 2130969504, 2130969505, 2130969506, 2130970131, 2130970132, 2130970133, 2130970134};
        cardAttrs = new int[]{2130969879, 2130969880, 2130969881, 2130969882, 2130970248, 2130970249, 2130970250, 2130970251};
        editAttrs = new int[]{
                2130969298, 2130969314, 2130969315, 2130969316, 2130969317, 2130969875, 2130969876, 2130969877, 2130969878,
                2130970244, 2130970245, 2130970246, 2130970247
        };
        menuAttrs = new int[]{2130969868, 2130969871, 2130969872, 2130969873, 2130969874, 2130970240, 2130970241, 2130970242, 2130970243};
        emojiAttrs = new int[]{
                2130969800, 2130969801, 2130969802, 2130969803, 2130969808, 2130969809, 2130969810, 2130969811,
                2130970174, 2130970175, 2130970176, 2130970177
        };
        badgeAttrs = new int[]{2130969715, 2130969716};
        spinnerAttrs = new int[]{
                2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501
        };
        weekdayAttrs = new int[]{2130968703, 2130968704, 2130968705, 2130968706, 2130969332, 2130969333, 2130969334, 2130969335};
        tabAttrs = new int[]{2130969324, 2130969325, 2130969326, 2130969327};
        chipAttrs = new int[]{
                2130969261, 2130969262, 2130969263, 2130969264, 2130969265, 2130969266, 2130969267, 2130969268
        };
        dialogAttrs = new int[]{2130969110, 2130969111, 2130969112, 2130969113};
        rowAttrs = new int[]{
                2130968783, 2130968785, 2130968786, 2130968787, 2130968788, 2130968791, 2130968792, 2130968793, 2130968794,
                2130968795, 2130968800, 2130968803
        };
        pickerAttrs = new int[]{2130968750, 2130968751, 2130968752, 2130968753, 2130968754};
        buttonAttrs = new int[]{2130968716, 2130968717, 2130968718, 2130968719};
        colorAttrs = new int[]{2130970151, 2130970152, 2130970153, 2130970154, 2130970155, 2130970156, 2130970157, 2130970158};
        focusAttrs = new int[]{
                2130968957, 2130968958, 2130968959, 2130968960, 2130968961, 2130968962, 2130968963, 2130968964, 2130969885
        };
        toolbarAttrs = new int[]{2130969189, 2130969191, 2130969192, 2130969193, 2130969194};
        // A single-entry table, so position 0 is its only index.
        switchAttrs = new int[]{2130968850};
        // The largest table. Its values are not contiguous, so each position has to be looked up
        // in the table rather than computed from the first id.
        styleAttrs = new int[]{
                2130968677, 2130968782, 2130968805, 2130968806, 2130968807, 2130968808, 2130968809, 2130968810, 2130968811,
                2130968812, 2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968818, 2130968819, 2130968820,
                2130968821, 2130968822, 2130968823
        };
    }

}
