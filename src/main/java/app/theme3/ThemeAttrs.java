/*
 * Holds two attribute id arrays: five fading-edge ids and seven layout ids. When such an array is
 * passed to obtainStyledAttributes, each id's position becomes its index in the result, so
 * reordering the ids changes those indices.
 */
package app.theme3;

import com.daldatia.R;

/**
 * Styleable attribute id arrays.
 */
public final class ThemeAttrs {

    public static final int[] styleAttrs = {
            R.attr.fadingEdgeFlags,
            R.attr.fadingEdgeLengthBottom,
            R.attr.fadingEdgeLengthLeft,
            R.attr.fadingEdgeLengthRight,
            R.attr.fadingEdgeLengthTop
    };
    public static final int[] layoutAttrs = {
            R.attr.layoutAttr0,
            R.attr.layoutAttr1,
            R.attr.layoutAttr2,
            R.attr.layoutAttr3,
            R.attr.layoutAttr4,
            R.attr.layoutAttr5,
            R.attr.layoutAttr6
    };
}
