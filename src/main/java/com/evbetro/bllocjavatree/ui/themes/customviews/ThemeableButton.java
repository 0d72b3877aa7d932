/*
 * Icon button with a pill-shaped background (corner radius 200) that tints both icon and outline
 * by theme level and by filled or outline mode. ThemedRow attributes supply two color sets, filled
 * and outline, for levels 1 to 4. applyTheme picks the icon tint from the set that matches the
 * mode. The background stroke always uses the outline color for the level; in filled mode the
 * background is also filled with that color, and in outline mode it stays transparent. setIcon
 * chooses a drawable by numeric id, records the mode and then applies the theme again.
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

import androidx.appcompat.widget.AppCompatImageView;

import com.evbetro.bllocjavatree.R;

public class ThemeableButton extends AppCompatImageView implements ThemeListener {

    /**
     * One drawable is created in the constructor and changed in place by applyTheme.
     */
    public final GradientDrawable background;

    public final int outlineColor1, outlineColor2, outlineColor3, outlineColor4;
    public final int filledColor1, filledColor2, filledColor3, filledColor4;

    /**
     * Last applied theme level; colorForStyle reads it when coloring the background.
     */
    public int style = 0;

    /**
     * Stroke width in pixels, cast to int wherever it is used.
     */
    public final float strokeWidth = 2.0f;

    /**
     * Starts false, so the button renders in outline mode until setIcon says otherwise.
     */
    public boolean filled;

    public ThemeableButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ThemedRow, 0, 0);

        try {
            // Missing color attributes in either set fall back to black.
            this.filledColor1 = a.getColor(R.styleable.ThemedRow_thmRowFilledColorLevel1, Color.BLACK);
            this.filledColor2 = a.getColor(R.styleable.ThemedRow_thmRowFilledColorLevel2, Color.BLACK);
            this.filledColor3 = a.getColor(R.styleable.ThemedRow_thmRowFilledColorLevel3, Color.BLACK);
            this.filledColor4 = a.getColor(R.styleable.ThemedRow_thmRowFilledColorLevel4, Color.BLACK);

            this.outlineColor1 =  a.getColor(R.styleable.ThemedRow_thmRowOutlineColorLevel1, Color.BLACK);
            this.outlineColor2 =  a.getColor(R.styleable.ThemedRow_thmRowOutlineColorLevel2, Color.BLACK);
            this.outlineColor3 =  a.getColor(R.styleable.ThemedRow_thmRowOutlineColorLevel3, Color.BLACK);
            this.outlineColor4 =  a.getColor(R.styleable.ThemedRow_thmRowOutlineColorLevel4, Color.BLACK);

            // Create a new GradientDrawable
            background = new GradientDrawable();
            // Specify the shape of the Drawable (such as RECTANGLE, OVAL, LINE)
            background.setShape(GradientDrawable.RECTANGLE);
            // Specify the radius of the corners
            background.setCornerRadius(200.0f);
            // Specify the stroke for corners
            background.setStroke((int) strokeWidth, Color.TRANSPARENT);

            // Specifying a color is optional and if not set the Drawable will be transparent
            // Color can also hold and ARGB to define Alpha
            background.setColor(Color.TRANSPARENT);

            setBackground(background);

            // A 4dp inset on every side keeps the icon clear of the stroke.
            int outerPadding = TypefaceHelper.dpToPx(4, getContext());

            setPadding(outerPadding, outerPadding, outerPadding, outerPadding);

            // The theme is applied here so the colors are correct before the view is first
            // attached.
            applyTheme(ThemeProvider.getInstance(getContext()).getTheme());
        } finally {
            a.recycle();
        }
    }

    @Override
    public final void applyTheme(int level) {
        this.style = level;

        // Stays 0 for levels outside 1 to 4.
        int color = 0;

        if (filled) {
            if (level == 1) {
                color = filledColor1;
            } else if (level == 2) {
                color = filledColor2;
            } else if (level == 3) {
                color = filledColor3;
            } else if (level == 4) {
                color = filledColor4;
            }
        } else {
            if (level == 1) {
                color = outlineColor1;
            } else if (level == 2) {
                color = outlineColor2;
            } else if (level == 3) {
                color = outlineColor3;
            } else if (level == 4) {
                color = outlineColor4;
            }
        }

        setColorFilter(color);

        // Example at level 2: filled gives icon filledColor2 with stroke and fill outlineColor2;
        // outline gives icon outlineColor2, stroke outlineColor2 and a transparent fill.
        if (filled) {
            background.setStroke((int) strokeWidth, colorForStyle(style));
            background.setColor(colorForStyle(style));
        } else {
            background.setStroke((int) strokeWidth, colorForStyle(style));
            background.setColor(Color.TRANSPARENT);
        }

        setBackground(background);
    }

    /**
     * Maps levels 1 to 4 to the outline colors whatever the mode; any other level gives 0.
     */
    public final int colorForStyle(int style) {
        if (style == 1) {
            return this.outlineColor1;
        } else if (style == 2) {
            return this.outlineColor2;
        } else if (style == 3) {
            return this.outlineColor3;
        } else if (style == 4) {
            return this.outlineColor4;
        }

        return 0;
    }

    /**
     * Ids 0 to 6 each pick a symbol; any other id falls back to the same clock icon as id 1. The
     * mode is stored first so that applyTheme at the end uses it.
     */
    public final void setIcon(int id, boolean filled) {
        this.filled = filled;

        switch (id) {
            case 0:
                setImageResource(R.drawable.ic_symbol_gym);
                break;
            case 1:
                setImageResource(R.drawable.ic_time_white);
                break;
            case 2:
                setImageResource(R.drawable.ic_symbol_steps);
                break;
            case 3:
                setImageResource(R.drawable.ic_symbol_heart);
                break;
            case 4:
                setImageResource(R.drawable.ic_symbol_flame);
                break;
            case 5:
                setImageResource(R.drawable.ic_symbol_route);
                break;
            case 6:
                setImageResource(R.drawable.ic_bolt);
                break;

            default:
                setImageResource(R.drawable.ic_time_white);
                break;
        }

        applyTheme(ThemeProvider.getInstance(getContext()).getTheme());
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Applies the provider's current theme each time the view attaches.
        applyTheme(ThemeProvider.getInstance(getContext()).getTheme());
    }
}
