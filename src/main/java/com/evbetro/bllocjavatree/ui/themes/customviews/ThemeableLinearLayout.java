/*
 * Linear layout with a themed rounded-rectangle background read from ThemedSpinner attributes;
 * unset colors fall back to the background_0 through background_3 resources. One GradientDrawable
 * is built in loadAttributes, and applyTheme, setCornerRadius and setCornerRadii change it in
 * place, each setting it again so the change shows. setBackground is overridden so that when
 * backgroundVisible is false it passes null instead, hiding the drawable while keeping it for
 * later.
 */
package com.evbetro.bllocjavatree.ui.themes.customviews;

import theme.ThemeListener;
import theme.ThemeProvider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evbetro.bllocjavatree.R;

public class ThemeableLinearLayout extends LinearLayout implements ThemeListener {

    /**
     * The drawable this layout owns; when hidden it is detached from the view but kept.
     */
    public GradientDrawable background;
    public int level;
    /**
     * When false, every setBackground call clears the view's background.
     */
    public boolean backgroundVisible;

    public int colorLevel1, colorLevel2, colorLevel3, colorLevel4;

    public ThemeableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Both are set before loadAttributes, which reads level for the first fill and calls
        // setBackground, where the visibility check applies.
        level = 0;
        backgroundVisible = true;

        loadAttributes(attrs);
    }

    public final void loadAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ThemedSpinner, 0, 0);

        try {
            final float cornerRadius = a.getDimension(R.styleable.ThemedSpinner_thmSpinnerCornerRadius, 0.0f);

            // Each level N falls back to the resource for N minus one: level 2 uses background_1,
            // and level 1 uses background_0.
            this.colorLevel2 = a.getColor(R.styleable.ThemedSpinner_thmSpinnerColorLevel2, getContext().getColor(R.color.background_1));
            this.colorLevel1 = a.getColor(R.styleable.ThemedSpinner_thmSpinnerColorLevel1, getContext().getColor(R.color.background_0));
            this.colorLevel3 = a.getColor(R.styleable.ThemedSpinner_thmSpinnerColorLevel3, getContext().getColor(R.color.background_2));
            this.colorLevel4 = a.getColor(R.styleable.ThemedSpinner_thmSpinnerColorLevel4, getContext().getColor(R.color.background_3));

            // Create a new GradientDrawable
            background = new GradientDrawable();
            // Specify the shape of the Drawable (such as RECTANGLE, OVAL, LINE)
            background.setShape(GradientDrawable.RECTANGLE);
            // Specify the radius of the corners
            background.setCornerRadius(cornerRadius);

            // Specifying a color is optional and if not set the Drawable will be transparent
            // Color can also hold and ARGB to define Alpha

            int fillColor = Color.BLACK;

            // level is still 0 here, so the fill is black until applyTheme below replaces it.
            if (level == 1) {
                fillColor = colorLevel1;
            } else if (level == 2) {
                fillColor = colorLevel2;
            } else if (level == 3) {
                fillColor = colorLevel3;
            } else if (level == 4) {
                fillColor = colorLevel4;
            }

            background.setColor(fillColor);

            setBackground(background);

            applyTheme(ThemeProvider.getInstance(getContext()).getTheme());
        } finally {
            a.recycle();
        }
    }

    @Override
    public final void applyTheme(int level) {
        this.level = level;

        // Levels outside 1 to 4 give a black fill.
        int color = Color.BLACK;

        if (level == 1) {
            color = colorLevel1;
        } else if (level == 2) {
            color = colorLevel2;
        } else if (level == 3) {
            color = colorLevel3;
        } else if (level == 4) {
            color = colorLevel4;
        }

        background.setColor(color);
        setBackground(background);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        applyTheme(ThemeProvider.getInstance(getContext()).getTheme());
    }

    @Override
    public void setBackground(Drawable background) {
        // When hidden, null is passed, so no background is drawn while the stored drawable stays
        // intact.
        if (backgroundVisible) {
            super.setBackground(background);
        } else {
            super.setBackground(null);
        }
    }

    public void setBackgroundVisible(boolean backgroundVisible) {
        this.backgroundVisible = backgroundVisible;

        // Sets the stored drawable again so that the new visibility takes effect at once.
        setBackground(background);
    }

    /**
     * Changes the shared drawable, so a later applyTheme keeps this radius.
     */
    public void setCornerRadius(float newRadius) {
        background.setCornerRadius(newRadius);
        setBackground(background);
    }

    /**
     * The parameters are ordered starting from the top-right, but the array starts at the
     * top-left. Example: (1, 2, 3, 4) gives [4, 4, 1, 1, 2, 2, 3, 3].
     */
    public final void setCornerRadii(float topRight, float bottomRight, float bottomLeft, float topLeft) {
        // Radii pairs in top-left, top-right, bottom-right, bottom-left order
        float[] radii = new float[]{
                topLeft, topLeft,
                topRight, topRight,
                bottomRight, bottomRight,
                bottomLeft, bottomLeft
        };

        background.setCornerRadii(radii);
        setBackground(background);
    }

    /**
     * This constructor does not call loadAttributes: background stays unset, level is 0 and
     * backgroundVisible keeps its default of false.
     */
    public ThemeableLinearLayout(Context context) {
        super(context);
    }
}
