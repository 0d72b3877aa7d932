package app.theme3;

/**
 * Styleable attribute id arrays.
 */
public final class ThemeAttrs {

    /**
     * Each list is in ascending numeric order and has no duplicates.
     */
    public static final int[] styleAttrs = {
            2130969189,
            2130969191,
            2130969192,
            2130969193,
            2130969194
    };
    public static final int[] layoutAttrs = {
            2130968824,
            2130969178,
            2130969179,
            2130969180,
            2130969181,
            2130969184,
            2130969185
    };
}
