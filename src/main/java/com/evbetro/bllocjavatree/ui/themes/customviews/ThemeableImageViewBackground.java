/*
 * Image view with a themed icon tint and a rounded, filled background, both read from
 * ThemedWeekDay attributes. Each applyTheme call stores the level, sets the icon color filter and
 * builds a new GradientDrawable with corner radius 150, filled with that level's background color.
 * The theme is applied in the constructor and again on every attach.
 */
package com.evbetro.bllocjavatree.ui.themes.customviews;

import theme.ThemeListener;
import theme.ThemeProvider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evbetro.bllocjavatree.R;

public class ThemeableImageViewBackground extends AppCompatImageView implements ThemeListener {

    /**
     * Icon tint colors for levels 1 to 4.
     */
    public final int colorLevel1, colorLevel2, colorLevel3, colorLevel4;
    /**
     * Background fill colors for levels 1 to 4; missing attributes for either set default to
     * black.
     */
    public final int backgroundLevel1, backgroundLevel2, backgroundLevel3, backgroundLevel4;
    /**
     * Last applied theme level, starting at 0.
     */
    public int level = 0;

    public ThemeableImageViewBackground(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ThemedWeekDay, 0, 0);

        try {
            this.colorLevel1 = a.getColor(R.styleable.ThemedWeekDay_thmWeekDayColorLevel1, Color.BLACK);
            this.colorLevel2 = a.getColor(R.styleable.ThemedWeekDay_thmWeekDayColorLevel2, Color.BLACK);
            this.colorLevel3 = a.getColor(R.styleable.ThemedWeekDay_thmWeekDayColorLevel3, Color.BLACK);
            this.colorLevel4 = a.getColor(R.styleable.ThemedWeekDay_thmWeekDayColorLevel4, Color.BLACK);

            this.backgroundLevel1 = a.getColor(R.styleable.ThemedWeekDay_thmWeekDayBackLevel1, Color.BLACK);
            this.backgroundLevel2 = a.getColor(R.styleable.ThemedWeekDay_thmWeekDayBackLevel2, Color.BLACK);
            this.backgroundLevel3 = a.getColor(R.styleable.ThemedWeekDay_thmWeekDayBackLevel3, Color.BLACK);
            this.backgroundLevel4 = a.getColor(R.styleable.ThemedWeekDay_thmWeekDayBackLevel4, Color.BLACK);

            applyTheme(ThemeProvider.getInstance(getContext()).getTheme());
        } finally {
            a.recycle();
        }
    }

    @Override
    public final void applyTheme(int level) {
        this.level = level;

        int color = Color.BLACK;

        // Levels outside 1 to 4 keep a black tint.
        if (level == 1) {
            color = colorLevel1;
        } else if (level == 2) {
            color = colorLevel2;
        } else if (level == 3) {
            color = colorLevel3;
        } else if (level == 4) {
            color = colorLevel4;
        }

        setColorFilter(color);

        // Create a new GradientDrawable
        GradientDrawable background = new GradientDrawable();
        // Specify the radius of the corners
        background.setCornerRadius(150);

        // Specifying a color is optional and if not set the Drawable will be transparent
        // Color can also hold and ARGB to define Alpha

        int fillColor = Color.BLACK;

        // Uses the same level mapping as the tint. Example: level 3 gives tint colorLevel3 with
        // fill backgroundLevel3, while level 0 leaves both black.
        if (level == 1) {
            fillColor = backgroundLevel1;
        } else if (level == 2) {
            fillColor = backgroundLevel2;
        } else if (level == 3) {
            fillColor = backgroundLevel3;
        } else if (level == 4) {
            fillColor = backgroundLevel4;
        }

        background.setColor(fillColor);

        // A fresh drawable is set on every call, so no background state carries over between
        // themes.
        setBackground(background);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Applies the provider's current theme each time the view attaches.
        applyTheme(ThemeProvider.getInstance(getContext()).getTheme());
    }
}
