/*
 * Rounded-rectangle container whose fill follows the theme level only while it is highlighted;
 * when not highlighted the fill is 0, which is fully transparent. The four level colors and the
 * corner radius come from ThemedBorderLayout attributes, and a single GradientDrawable is built
 * once and reused on every update. applyTheme stores the level, recolors the drawable and resets
 * the padding, which is wider when highlighted. setHighlighted and attaching to a window both
 * apply the current theme from ThemeProvider again.
 */
package com.evbetro.bllocjavatree.ui.themes.customviews;

import app.font.TypefaceHelper;

import theme.ThemeListener;
import theme.ThemeProvider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evbetro.bllocjavatree.R;

public class ThemeableBorderLayout extends LinearLayout implements ThemeListener {

    /**
     * Fill colors for theme levels 1 through 4, fixed at construction.
     */
    public final int colorLevel1, colorLevel2, colorLevel3, colorLevel4;

    public final GradientDrawable background;
    /**
     * Starts at 0, which colorForStyle maps to transparent until applyTheme sets a real level.
     */
    public int level = 0;

    /**
     * Starts false, so the constructor renders the layout as not highlighted.
     */
    public boolean highlighted;

    public ThemeableBorderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ThemedBorderLayout,
                0, 0);

        try {
            final float cornerRadius = a.getDimension(R.styleable.ThemedBorderLayout_thmBBlCornerRadius, 0.0f);

            // Any missing level attribute falls back to black.
            this.colorLevel1 = a.getColor(R.styleable.ThemedBorderLayout_thmBBlColorLevel1, Color.BLACK);
            this.colorLevel2 = a.getColor(R.styleable.ThemedBorderLayout_thmBBlColorLevel2, Color.BLACK);
            this.colorLevel3 = a.getColor(R.styleable.ThemedBorderLayout_thmBBlColorLevel3, Color.BLACK);
            this.colorLevel4 = a.getColor(R.styleable.ThemedBorderLayout_thmBBlColorLevel4, Color.BLACK);

            // Create a new GradientDrawable
            background = new GradientDrawable();
            // Specify the shape of the Drawable (such as RECTANGLE, OVAL, LINE)
            background.setShape(GradientDrawable.RECTANGLE);
            // Specify the radius of the corners
            background.setCornerRadius(cornerRadius);

            // Specifying a color is optional and if not set the Drawable will be transparent
            // Color can also hold and ARGB to define Alpha
            background.setColor(colorForStyle(level));

            setBackground(background);

            setBackground(background);

            // Replaces the level-0 color set just above with the current theme's color and sets
            // the initial padding.
            applyTheme(ThemeProvider.getInstance(getContext()).getTheme());
        } finally {
            // Runs in finally so the TypedArray is released even if reading an attribute throws.
            a.recycle();
        }
    }

    @Override
    public final void applyTheme(int level) {
        this.level = level;

        // Vertical padding is 5dp in both states; only the horizontal padding depends on the
        // highlight.
        int verticalPadding = TypefaceHelper.dpToPx(5, getContext());

        int horizontalPaddingSmall = TypefaceHelper.dpToPx(5, getContext());
        int horizontalPaddingLarge = TypefaceHelper.dpToPx(9, getContext());

        background.setColor(colorForStyle(this.level));

        setBackground(background);

        // Highlighted: 9dp on each side. Otherwise 5dp, so highlighting widens the layout by 8dp
        // in total.
        if (highlighted) {
            setPadding(horizontalPaddingLarge, verticalPadding, horizontalPaddingLarge, verticalPadding);
        } else {
            setPadding(horizontalPaddingSmall, verticalPadding, horizontalPaddingSmall, verticalPadding);
        }
    }

    /**
     * Returns the level's color only when highlighted and the style is 1 to 4; in every other case
     * it returns 0. Example: highlighted with style 3 gives colorLevel3; not highlighted with any
     * style gives 0.
     */
    public final int colorForStyle(int style) {
        if (highlighted) {
            if (style == 1) {
                return this.colorLevel1;
            } else if (style == 2) {
                return this.colorLevel2;
            } else if (style == 3) {
                return this.colorLevel3;
            } else if (style == 4) {
                return this.colorLevel4;
            }
        }

        return 0;
    }

    /**
     * The highlight changes both color and padding, so the whole theme is applied again rather
     * than just the fill.
     */
    public final void setHighlighted(boolean selected) {
        this.highlighted = selected;

        applyTheme(ThemeProvider.getInstance(getContext()).getTheme());
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Applies the provider's current theme each time the view attaches.
        applyTheme(ThemeProvider.getInstance(getContext()).getTheme());
    }
}
