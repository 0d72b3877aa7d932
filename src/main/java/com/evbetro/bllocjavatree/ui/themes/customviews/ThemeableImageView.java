/*
 * Image view whose icon tint follows the theme level, with colors read from ThemedTint attributes.
 * The tint is applied in the constructor and again each time the view attaches.
 */
package com.evbetro.bllocjavatree.ui.themes.customviews;

import theme.ThemeListener;
import theme.ThemeProvider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.evbetro.bllocjavatree.R;

public class ThemeableImageView extends AppCompatImageView implements ThemeListener {

    public final int colorLevel1, colorLevel2, colorLevel3, colorLevel4;

    public ThemeableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ThemedTint, 0, 0);

        try {
            // Any missing level attribute defaults to black.
            this.colorLevel1 = a.getColor(R.styleable.ThemedTint_thmTintColorLevel1, Color.BLACK);
            this.colorLevel2 = a.getColor(R.styleable.ThemedTint_thmTintColorLevel2, Color.BLACK);
            this.colorLevel3 = a.getColor(R.styleable.ThemedTint_thmTintColorLevel3, Color.BLACK);
            this.colorLevel4 = a.getColor(R.styleable.ThemedTint_thmTintColorLevel4, Color.BLACK);

            applyTheme(ThemeProvider.getInstance(getContext()).getTheme());
        } finally {
            a.recycle();
        }
    }

    @Override
    public final void applyTheme(int level) {
        // Levels 1 to 4 map directly to colorLevel1 through colorLevel4; any other level keeps
        // black.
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

        // Sets the tint as a color filter on the image.
        setColorFilter(color);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();

        applyTheme(ThemeProvider.getInstance(getContext()).getTheme());
    }
}
